/*
 * Static helpers for an in-app ad list. loadAds fetches ads through AdsLoader, filters them into
 * the shared AdsCache, and then tells an AdsActivity to refresh or close. The other methods open
 * links or the store, check installed packages and network state, request storage permission, and
 * inspect the app's signing certificate. AdsCache.cachedAds and AdsCache.loaded are the shared
 * state: loadAds writes them from the Retrofit callback, and isNetworkAvailable gates each fetch.
 * isPackageInstalled decides which fetched ads are kept.
 */
package com.galmerix.lib.ads;

import android.Manifest.permission;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Looper;
import android.text.TextUtils;

import com.galmerix.lib.ads.recomand.a.AdsLoader;
import com.galmerix.lib.ads.recomand.model.AdsItem;
import com.galmerix.lib.ads.recomand.model.AdsResponse;
import com.galmerix.lib.ads.recomand.tools.AdsActivity;
import com.galmerix.lib.ads.recomand.tools.AdsCache;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsManager {
    public static final String placeholderA;
    public static final String placeholderB;
    /**
     * Single-character digit strings "0" to "4", assigned in the static block below.
     */
    public static final String digitZero;
    public static final String digitOne;
    public static final String digitTwo;
    public static final String digitThree;
    public static final String digitFour;
    public static final String placeholderH;
    public static final String placeholderI;
    public static String placeholderJ;
    public static String placeholderK;
    public static String placeholderL;
    public static String placeholderM;
    public static String placeholderN = String.valueOf(new char[]{});
    public static String placeholderO = String.valueOf(new char[]{});
    public static String placeholderP = String.valueOf(new char[]{});
    public static String placeholderQ;
    public static final String placeholderR;
    public static final String placeholderS;
    public static final String placeholderT;
    public static final String placeholderU;
    public static final String placeholderV;
    public static final String placeholderW;
    public static final String placeholderX;
    public static final String placeholderY;
    public static final String placeholderZ;
    /**
     * Value that isSignatureValid looks for inside the certificate's character form.
     */
    private static String signatureHash;
    // The ad server's address; it must end with '/'. By default the stand-in ad server on this machine.
    public static String BASE_URL = "http://127.0.0.1:8080/";

    static {
        // Each field above without an initializer gets its value here, once, as the class loads.
        // The final ones cannot change afterwards, while the non-final ones stay reassignable by
        // other code.
        placeholderJ = String.valueOf(new char[]{});
        placeholderK = String.valueOf(new char[]{});
        placeholderL = String.valueOf(new char[]{});
        placeholderM = String.valueOf(new char[]{});
        placeholderQ = String.valueOf(new char[]{});
        placeholderZ = String.valueOf(new char[]{});
        placeholderY = String.valueOf(new char[]{});
        placeholderX = String.valueOf(new char[]{});
        placeholderW = String.valueOf(new char[]{});
        placeholderV = String.valueOf(new char[]{});
        placeholderU = String.valueOf(new char[]{});
        placeholderT = String.valueOf(new char[]{});
        placeholderS = String.valueOf(new char[]{});
        placeholderR = String.valueOf(new char[]{});
        placeholderB = String.valueOf(new char[]{});
        placeholderA = String.valueOf(new char[]{});
        digitZero = String.valueOf(new char[]{'0'});
        digitOne = String.valueOf(new char[]{'1'});
        digitTwo = String.valueOf(new char[]{'2'});
        digitThree = String.valueOf(new char[]{'3'});
        digitFour = String.valueOf(new char[]{'4'});
        placeholderH = String.valueOf(new char[]{});
        placeholderI = String.valueOf(new char[]{});
        signatureHash = String.valueOf(new char[]{});
    }

    public static void openLink(Activity activity, String str) {
        try {
            // Prepends a fixed prefix to str before parsing. A missing handler app is swallowed
            // silently, so the caller cannot tell whether anything opened.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(new char[]{}) + str)));
        } catch (ActivityNotFoundException e) {
        }
    }

    public static void openLinkDirect(Activity activity, String link) {
        try {
            // Same as openLink but uses the link unchanged, for callers that already hold a full
            // URI.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
        }
    }

    // getInstallerPackageName throws for packages that are not installed
    public static final boolean isPackageInstalled(Activity activity, String packageName) {
        // Any return from the lookup counts as installed, even if the installer name is null. Only
        // an IllegalArgumentException leaves this false.
        boolean installed = false;
        try {
            activity.getPackageManager().getInstallerPackageName(packageName);
            installed = true;
        } catch (IllegalArgumentException e) {
        }
        return installed;
    }

    public static void openStoreIntent(Context context) {
        Intent intent = new Intent(String.valueOf(new char[]{}));
        intent.setData(Uri.parse(String.valueOf(new char[]{})));
        // Unlike openLink, an ActivityNotFoundException is not caught here and reaches the caller.
        context.startActivity(intent);
    }

    public static void loadAds(final Activity activity, boolean force) {
        // A fetch happens only when the cache is empty or force is true, and only while a
        // connected network exists. Otherwise the cached list is reused and no callback runs.
        if ((AdsCache.cachedAds.isEmpty() || force) && isNetworkAvailable(activity)) {
            new AdsLoader().loadAds(new Callback<AdsResponse>() {
                @Override
                public void onResponse(Call<AdsResponse> call, Response<AdsResponse> response) {
                    if (response.isSuccess() && response.body() != null) {
                        // The cache is cleared only on a successful response with a body. An
                        // unsuccessful response, or one without a body, keeps the previous ads and
                        // leaves loaded unchanged.
                        AdsCache.cachedAds.clear();
                        if (!(response.body().getAds_all() == null || response.body().getAds_all().isEmpty())) {
                            for (AdsItem adsItem : response.body().getAds_all()) {
                                if (adsItem != null) {
                                    String packageName = adsItem.getPackage_name();
                                    // Ads for apps already on the device are dropped. For example,
                                    // with three ads of which one package is installed, two reach
                                    // the cache.
                                    if (!AdsManager.isPackageInstalled(activity, packageName)) {
                                        AdsCache.cachedAds.add(adsItem);
                                    } else if (activity.getPackageName().equals(packageName) && !TextUtils.isEmpty(adsItem.getUse_admob())) {
                                        AdsPreferences.getInstance().setMmo(adsItem.getUse_admob().trim());
                                    }
                                }
                            }
                        }
                        // Marks loading as finished even when every ad was filtered out, so
                        // readers can tell "no ads" apart from "not yet loaded".
                        AdsCache.loaded = true;
                        // Only an AdsActivity reacts: it closes when nothing is left to show, and
                        // otherwise redraws from the refreshed cache.
                        if (activity != null && (activity instanceof AdsActivity)) {
                            if (AdsCache.cachedAds.isEmpty()) {
                                activity.finish();
                            } else {
                                ((AdsActivity) activity).refreshAds();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<AdsResponse> call, Throwable t) {
                    // A network failure also counts as finished loading, and it closes an
                    // AdsActivity since it has nothing new to display.
                    AdsCache.loaded = true;
                    if (activity != null && (activity instanceof AdsActivity)) {
                        activity.finish();
                    }
                }
            });
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static void requestStoragePermission(Activity activity, boolean forceComplete) {
        // Below Android M the permission is granted at install time, so nothing is asked. Request
        // code 0 is what onRequestPermissionsResult will receive.
        if (VERSION.SDK_INT >= Build.VERSION_CODES.M && activity.checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{permission.WRITE_EXTERNAL_STORAGE}, 0);
            if(forceComplete && Looper.myLooper() != Looper.getMainLooper()) {
                // blocks a background caller until the permission has been granted; the main
                // thread must not wait, as it shows the dialog that grants it
                while (activity.checkSelfPermission(permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    try {
                        // Polls once per second and never times out. If the user denies the
                        // permission, a background caller stays here indefinitely, and an
                        // interrupt only prints a trace before polling resumes.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // Uses the single active network. No network, or one that is not connected, yields false
        // before availability is checked.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return false;
        }
        if (!activeNetworkInfo.isConnected()) {
            return false;
        }
        return activeNetworkInfo.isAvailable();
    }

    // checks whether the first signing certificate of this app contains the expected value
    public static boolean isSignatureValid(final Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reads the first signature as its hexadecimal character form and performs a substring
        // test against signatureHash.
        return new String(packageInfo.signatures[0].toChars()).contains(signatureHash);
    }

}
