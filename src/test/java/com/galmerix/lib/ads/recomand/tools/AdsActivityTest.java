/*
 * Runs the ads screen against a local server that serves a JSON file. It checks that ads load into
 * the grid, that a forced reload refreshes it, that cells show pictures and open links, and that
 * the screen finishes when the server is unreachable or sends no ads. AdsCache is static, so each
 * test starts from an empty, unloaded cache and points AdsManager's base URL at its own server.
 * Loading runs on real threads, so the waits mix real sleeps with advancing the main looper's
 * clock.
 */
package com.galmerix.lib.ads.recomand.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.DataSetObserver;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.RenmeLix.HotMovie.R;
import com.galmerix.lib.ads.AdsManager;
import com.galmerix.lib.ads.AdsPreferences;
import com.galmerix.lib.ads.recomand.model.AdsItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GetInstallerPackageNameMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import adserver.StubAdServer;

@RunWith(RobolectricTestRunner.class)
@GetInstallerPackageNameMode(GetInstallerPackageNameMode.Mode.REALISTIC)
public class AdsActivityTest {

    /**
     * Only serve sets this, and a test that stops the server itself sets it back to null so
     * tearDown does not stop it again.
     */
    private StubAdServer server;

    @Before
    public void setUp() {
        // The cache outlives each test, so clearing it here keeps ads and the loaded flag from
        // leaking between tests.
        AdsCache.cachedAds.clear();
        AdsCache.loaded = false;
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private void serve(Path adsFile) throws Exception {
        // Port 0 lets the system choose a free port, and the resulting address becomes the base
        // URL for every later load.
        server = StubAdServer.start(0, adsFile);
        AdsManager.BASE_URL = server.baseUrl();
    }

    /** Lets real time and the main looper's clock run until done, as a device would. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 20 ms of real time for the loader threads, then moves the main looper
        // 20 ms so posted callbacks run. After 10 s, about 500 rounds, the final assert fails with
        // a timeout.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Installs a package, and gives the app's own package an installer too, as a store install would. */
    public static void install(String packageName) {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo installed = new PackageInfo();
        installed.packageName = packageName;
        shadowOf(packageManager).installPackage(installed);
        // The app's own package gets an installer too, so a lookup of its installer finds one, as
        // on a store-installed device.
        packageManager.setInstallerPackageName(packageName, "com.android.vending");
        packageManager.setInstallerPackageName(RuntimeEnvironment.getApplication().getPackageName(), "com.android.vending");
    }

    private static AdsActivity open() {
        return Robolectric.buildActivity(AdsActivity.class).setup().get();
    }

    private static ListAdapter grid(AdsActivity activity) {
        return ((GridView) activity.findViewById(R.id.storeGrid)).getAdapter();
    }

    @Test
    public void loadsTheServersAdsIntoTheGrid() throws Exception {
        serve(Paths.get("stubs/adserver/ads.json"));
        install("com.example.purplepuzzle");

        AdsActivity activity = open();
        waitFor(() -> AdsCache.loaded);

        ListAdapter adapter = grid(activity);
        // The grid holds two ads in the server's order, and the server's mmo value is kept in
        // AdsPreferences.
        assertEquals(2, adapter.getCount());
        assertEquals("Red Runner", ((AdsItem) adapter.getItem(0)).getAds_text());
        assertEquals("No Picture", ((AdsItem) adapter.getItem(1)).getAds_text());
        assertEquals("2", AdsPreferences.getInstance().getMmo());
        assertFalse(activity.isFinishing());

        // The observer is registered only after the first load, so only the forced reload can set
        // the flag.
        AtomicBoolean refreshed = new AtomicBoolean();
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshed.set(true);
            }
        });
        AdsCache.loaded = false;
        AdsManager.loadAds(activity, true);
        waitFor(() -> AdsCache.loaded);
        assertTrue("the grid refreshes when the ads arrive", refreshed.get());
        // Two ads remain after the reload, so the same ads were not added a second time.
        assertEquals(2, adapter.getCount());

        GridView gridView = (GridView) activity.findViewById(R.id.storeGrid);
        View cell = adapter.getView(0, null, gridView);
        assertEquals("Red Runner", ((TextView) cell.findViewById(R.id.ads_text)).getText().toString());
        ImageView image = (ImageView) cell.findViewById(R.id.ads_image);
        // The picture loads asynchronously, so the test waits for the image view to get a
        // drawable; the loaded bitmap is 96 px wide.
        waitFor(() -> image.getDrawable() != null);
        assertEquals("the stand-in's 96 px image", 96, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        cell.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://example.com/red-runner"), intent.getData());

        View noPicture = adapter.getView(1, null, gridView);
        Drawable fail = ((ImageView) noPicture.findViewById(R.id.ads_image)).getDrawable();
        // The second ad's cell shows the load_fail drawable with no wait.
        assertEquals(R.drawable.load_fail, shadowOf(fail).getCreatedFromResId());
    }

    @Test
    public void loadsOnlyWhenTheCacheIsEmptyOrForced() throws Exception {
        serve(Paths.get("stubs/adserver/ads.json"));
        // Stopping the server at once leaves a base URL where nothing answers, and one ad sits in
        // the cache before the screen opens.
        server.stop();
        server = null;
        AdsCache.cachedAds.add(new AdsItem("", "", "9", "", "https://example.com/cached", "Cached", "com.example.cached", ""));

        AdsActivity activity = open();
        // Real time and the looper get a chance to run any load. The flag staying false and the
        // single cell show that a nonempty cache keeps the screen from loading.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdsCache.loaded);
        assertEquals(1, grid(activity).getCount());

        AdsManager.loadAds(activity, true);
        waitFor(() -> AdsCache.loaded);
        // The forced load fails against the dead address but still sets the flag, and the screen
        // finishes.
        assertTrue("a server that does not answer finishes the screen", activity.isFinishing());
    }

    @Test
    public void anEmptyAdListFinishesTheScreen() throws Exception {
        File empty = File.createTempFile("ads", ".json");
        empty.deleteOnExit();
        // The served response has an empty ad list.
        Files.write(empty.toPath(), "{\"result\":\"1\",\"message\":\"\",\"all_ads\":[]}".getBytes());
        serve(empty.toPath());

        AdsActivity activity = open();
        waitFor(() -> AdsCache.loaded);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backFinishesAndMoreOpensTheStore() throws Exception {
        AdsCache.cachedAds.add(new AdsItem("", "", "9", "", "https://example.com/cached", "Cached", "com.example.cached", ""));
        AdsActivity activity = open();
        // The button row is the second child of the grid's parent; its second button opens the
        // store and its first finishes the screen.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.storeGrid).getParent()).getChildAt(1);

        ((Button) buttons.getChildAt(1)).performClick();
        // Opening the store starts an activity without finishing this one, so the later back press
        // is what finishes it.
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        ((Button) buttons.getChildAt(0)).performClick();
        assertTrue(activity.isFinishing());
    }
}
