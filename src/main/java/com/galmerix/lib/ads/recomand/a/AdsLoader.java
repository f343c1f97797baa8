/*
 * Builds a Retrofit client on the shared ads base URL with a Gson converter and starts an
 * asynchronous fetch of all ads. The parsed AdsResponse, or the failure, goes to the caller's
 * callback.
 */
package com.galmerix.lib.ads.recomand.a;

import com.galmerix.lib.ads.AdsManager;
import com.galmerix.lib.ads.recomand.model.AdsResponse;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdsLoader {

    protected Callback<?> callback;

    public void loadAds(Callback<AdsResponse> callback) {
        this.callback = callback;
        AdsApi adsApi = createApi();
        // enqueue returns at once and reports through the callback; a new Retrofit client is built
        // on each loadAds call.
        adsApi.fetchAllAds().enqueue(callback);
    }

    private AdsApi createApi() {
        return createService(AdsApi.class, AdsManager.BASE_URL);
    }


    /**
     * Gson maps the JSON body onto the response type, so model field annotations must match the
     * server's keys.
     */
    private <S> S createService(Class<S> serviceClass, final String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(serviceClass);

    }
}
