/*
 * Shows an ad's image in an ImageView through Picasso, with the load_fail drawable as fallback.
 */
package com.galmerix.lib.ads.recomand.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.galmerix.lib.AppResources;
import com.galmerix.lib.ads.recomand.model.AdsItem;

public class AdsImageLoader {

    public Context context;

    public AdsImageLoader(Context context) {
        this.context = context;
    }


    public final void loadImage(ImageView img, AdsItem ads) {
        // A null or empty image URL skips Picasso and shows the failure drawable at once;
        // otherwise Picasso loads asynchronously and uses the same drawable if the load fails.
        if (!TextUtils.isEmpty(ads.getAds_image())) {

            Picasso.with(context)
                    .load(ads.getAds_image())
                    .error(AppResources.DrawableRes.load_fail)
                    .into(img);

        } else {
            img.setImageResource(AppResources.DrawableRes.load_fail);
        }
    }

}
