/*
 * Top-level server reply: the inherited result and message plus the all_ads array, which Gson
 * parses into a list of AdsItem.
 */
package com.galmerix.lib.ads.recomand.model;

import com.google.gson.annotations.SerializedName;
import com.galmerix.lib.ads.recomand.a.BaseResponse;

import java.util.ArrayList;

public class AdsResponse extends BaseResponse {

    @SerializedName("all_ads")
    private ArrayList<AdsItem> ads;

    public ArrayList<AdsItem> getAds_all() {
        return ads;
    }

    public void setAds_all(ArrayList<AdsItem> ads) {
        this.ads = ads;
    }

    @Override
    public String toString() {
        return "AdsResponse [ads_all=" + ads + "]";
    }

}
