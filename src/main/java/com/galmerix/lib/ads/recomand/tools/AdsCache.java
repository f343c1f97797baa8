/*
 * Process-wide static store holding fetched ads and a loaded flag, shared by every screen in the
 * app.
 */
package com.galmerix.lib.ads.recomand.tools;

import com.galmerix.lib.ads.recomand.model.AdsItem;

import java.util.ArrayList;

public class AdsCache {
    public static boolean loaded = false;
    public static ArrayList<AdsItem> cachedAds = new ArrayList<>();

}
