/*
 * Screen that shows recommended ads in a grid backed by the shared AdsCache list, then asks
 * AdsManager to load ads. Because the adapter holds that same list object, refreshAds only has to
 * signal a data change once the list has been updated elsewhere.
 */
package com.galmerix.lib.ads.recomand.tools;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.galmerix.lib.AppResources;
import com.galmerix.lib.ads.AdsManager;
import com.galmerix.lib.ads.recomand.AdsGridAdapter;

public class AdsActivity extends Activity {

    private GridView gridView;
    private AdsGridAdapter adapter;


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutIds.gui_galmerix_store);

        gridView = findViewById(AppResources.IdRes.storeGrid);
        // set up adapter

        adapter = new AdsGridAdapter(this, AdsCache.cachedAds);
        // The adapter wraps the AdsCache.cachedAds list object itself, so changes to that list
        // appear after notifyDataSetChanged; reassigning cachedAds to a new list would leave this
        // grid on the old one.
        gridView.setAdapter(adapter);

        // Started only after the adapter is attached, so a later refreshAds call finds the adapter
        // set.
        AdsManager.loadAds(this, false);

    }

    public void refreshAds() {
        adapter.notifyDataSetChanged();
    }


    public void onBackClick(View v) {
        onBackPressed();
    }

    public void onMoreClick(View v) {
        AdsManager.openStoreIntent(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
