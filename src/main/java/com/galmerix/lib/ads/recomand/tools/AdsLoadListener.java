/*
 * Callback pair reporting whether an ads load succeeded or failed.
 */
package com.galmerix.lib.ads.recomand.tools;

public interface AdsLoadListener {

  void onAdsLoaded();

  void onAdsFailed();
}
