/*
 * Tests the ad helper's static calls on a plain activity under Robolectric. It covers opening
 * links as view intents, checking installed packages and network state, and asking for storage
 * permission. It also checks that debug logging stays silent and that the signature check throws
 * for the test app.
 */
package com.galmerix.lib.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.galmerix.lib.ads.recomand.tools.AdsActivityTest;
import com.galmerix.lib.ads.recomand.tools.AdsCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GetInstallerPackageNameMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC)
public class AdsManagerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void linksOpenAsViewIntentsAndAMissingHandlerIsNoError() {
        AdsManager.openLink(activity, "https://example.com/a");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The data of openLink only has to end with the URL, while openLinkDirect must use it
        // exactly.
        assertTrue(intent.getDataString().endsWith("https://example.com/a"));

        AdsManager.openLinkDirect(activity, "https://example.com/b");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/b", intent.getDataString());

        // From here on, starting an activity that nothing can handle throws, so these two calls
        // pass only if both handle that case without throwing.
        shadowOf(activity.getApplication()).checkActivities(true);
        AdsManager.openLink(activity, "https://example.com/c");
        AdsManager.openLinkDirect(activity, "https://example.com/d");
    }

    @Test
    public void tellsInstalledPackagesFromOthers() {
        // The helper installs a package and gives it an installer; the app's own package also
        // counts as installed.
        AdsActivityTest.install("com.example.installed");
        assertTrue(AdsManager.isPackageInstalled(activity, "com.example.installed"));
        assertTrue(AdsManager.isPackageInstalled(activity, activity.getPackageName()));
        assertFalse(AdsManager.isPackageInstalled(activity, "com.example.missing"));
    }

    @Test
    public void withoutANetworkNoAdsAreLoaded() {
        // Robolectric starts with an active network; clearing it makes the check fail.
        assertTrue(AdsManager.isNetworkAvailable(activity));
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(AdsManager.isNetworkAvailable(activity));

        // With no network, the load must leave the loaded flag false.
        AdsCache.loaded = false;
        AdsManager.loadAds(activity, true);
        assertFalse(AdsCache.loaded);
    }

    @Test
    public void asksForStorageOnlyWhileItIsNotGranted() {
        // Without the grant and without forcing, one request for write storage goes out with
        // request code 0.
        AdsManager.requestStoragePermission(activity, false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(0, request.requestCode);

        // On the main thread a forced request must return, or the dialog could never be answered;
        // the grant only ends the wait if the call hangs.
        Thread grant = new Thread(() -> {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(activity.getApplication()).grantPermissions(permission.WRITE_EXTERNAL_STORAGE);
        });
        // If the forced call returns before the grant thread's 3 s sleep ends, the thread is still
        // alive; interrupting it then cancels the late grant.
        grant.start();
        AdsManager.requestStoragePermission(activity, true);
        assertTrue(grant.isAlive());
        grant.interrupt();

        Activity granted = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(granted.getApplication()).grantPermissions(permission.WRITE_EXTERNAL_STORAGE);
        // Once the permission is held, even a forced call requests nothing.
        AdsManager.requestStoragePermission(granted, true);
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }

    @Test
    public void debugLoggingIsOff() {
        AdsLog.logDebug("not shown");
        // Nothing is logged under the ads tag, so debug output is switched off.
        assertTrue(ShadowLog.getLogsForTag(AdsLog.logTag).isEmpty());
    }

    @Test
    public void theSignatureCheckDoesNotPassAnUnsignedApp() {
        // For the test app the check throws a NullPointerException instead of returning a result.
        assertThrows(NullPointerException.class, () -> AdsManager.isSignatureValid(activity));
    }
}
