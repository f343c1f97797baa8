/*
 * Writes debug messages to Android's log under logTag, only while loggingEnabled is true and the
 * message is non-empty.
 */
package com.galmerix.lib.ads;

import android.text.TextUtils;
import android.util.Log;

public class AdsLog
{
    public static String logTag = "HOTMOVIE_ADS =========>";
    private static boolean loggingEnabled = false;

    public static void logDebug(String message)
    {
        if (loggingEnabled && !TextUtils.isEmpty(message))
        {
            Log.d(logTag, message);
        }
    }
}
