/*
 * Turns a list of ad items into grid cells, each showing the ad's picture and text and opening its
 * link when tapped. The adapter reads the list's size and entries on every call and copies
 * nothing. Whoever fills the list must call notifyDataSetChanged for the grid to redraw.
 */
package com.galmerix.lib.ads.recomand;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galmerix.lib.AppResources;
import com.galmerix.lib.ads.AdsManager;
import com.galmerix.lib.ads.recomand.model.AdsItem;
import com.galmerix.lib.ads.recomand.tools.AdsImageLoader;

import java.util.List;

/**
 * Grid cells over the list it is given (the shared cache), so a refresh shows the list as it is now.
 */
public class AdsGridAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<AdsItem> ads;
    private final AdsImageLoader imageLoader;

    public AdsGridAdapter(Activity activity, List<AdsItem> ads) {
        this.activity = activity;
        this.ads = ads;
        // One image loader per adapter, tied to the activity, serves every cell.
        this.imageLoader = new AdsImageLoader(activity);
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public AdsItem getItem(int position) {
        return ads.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so the same id names a different ad after the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell keeps its old content, so the image, text and click listener below are
        // all set again on every call.
        View cell = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(AppResources.LayoutIds.ads_grid_item, parent, false);
        final AdsItem item = getItem(position);
        imageLoader.loadImage((ImageView) cell.findViewById(AppResources.IdRes.ads_image), item);
        ((TextView) cell.findViewById(AppResources.IdRes.ads_text)).setText(item.getAds_text());
        // The listener captures this call's item and replaces any listener left on the cell from
        // an earlier position.
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdsManager.openLinkDirect(activity, item.getAds_link());
            }
        });
        return cell;
    }
}
