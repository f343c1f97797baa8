/*
 * Declares the Retrofit endpoint that sends a POST with no body and returns the full ads list.
 */
package com.galmerix.lib.ads.recomand.a;

import com.galmerix.lib.ads.recomand.model.AdsResponse;

import retrofit2.Call;
import retrofit2.http.POST;

public interface AdsApi {
    @POST("chipo_adword/all_ads_chplay.php")
    Call<AdsResponse> fetchAllAds();
}
