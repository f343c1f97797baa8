/*
 * Single-method callback with no arguments, named for refreshing ads.
 */
package com.galmerix.lib.ads.recomand.tools;

public interface AdsRefreshListener {
  void onRefresh();
}
