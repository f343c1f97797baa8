/*
 * Fade-in placeholder screen that closes itself after a delay passed in the launching intent. It
 * is started for result, so the caller receives onActivityResult when it closes.
 */
package com.galmerix.lib.ads.recomand.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.galmerix.lib.AppResources;

public class LoadingAdActivity extends Activity {

    public static String EXTRA_DURATION = "duration";

    public static void start(Activity activity, long time) {
        Intent intent = new Intent(activity, LoadingAdActivity.class);
        intent.putExtra(EXTRA_DURATION, time);
        // Request code 3 identifies this screen's result in the caller's onActivityResult.
        activity.startActivityForResult(intent, 3);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(AppResources.AnimRes.fadein, AppResources.AnimRes.fadeout);
        setContentView(AppResources.LayoutIds.loading_ad_activity);
        if (getIntent() == null) {
            finish();
        } else {
            // Defaults to 1000 ms when the extra is missing; for example, start(activity, 2500)
            // keeps the screen up for 2.5 seconds.
            long time = getIntent().getLongExtra(EXTRA_DURATION, 1000);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, time);
        }
    }
}
