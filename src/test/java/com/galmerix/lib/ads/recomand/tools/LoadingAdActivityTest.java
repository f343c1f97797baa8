/*
 * Checks that the loading screen is started for a result, fades in and out, and shows a progress
 * bar. It finishes after the time given in its intent, or after one second when that is absent.
 */
package com.galmerix.lib.ads.recomand.tools;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.RenmeLix.HotMovie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LoadingAdActivityTest {

    private static void assertFinishesAfter(Activity activity, long ms) {
        // Idling one millisecond short of the delay, then one more, pins the finish to the exact
        // delay: for 500, the screen is still open at 499 and finishing at 500.
        ShadowLooper.idleMainLooper(ms - 1, MILLISECONDS);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startShowsTheLoadingScreenForTheGivenTime() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingAdActivity.start(caller, 500);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        // The start helper uses request code 3 and targets the loading activity by class.
        assertEquals(3, started.requestCode);
        assertEquals(LoadingAdActivity.class.getName(), started.intent.getComponent().getClassName());

        // The activity is created from the started intent, so the 500 ms delay reaches it through
        // that intent.
        LoadingAdActivity loading = Robolectric.buildActivity(LoadingAdActivity.class, started.intent).create().get();
        assertEquals(R.anim.fadein, shadowOf(loading).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fadeout, shadowOf(loading).getPendingTransitionExitAnimationResourceId());
        ViewGroup content = (ViewGroup) loading.findViewById(android.R.id.content);
        // The content root's first child holds the progress bar as its own first child.
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof ProgressBar);
        assertFinishesAfter(loading, 500);
    }

    @Test
    public void closesAfterOneSecondWithoutTheExtra() {
        assertFinishesAfter(Robolectric.buildActivity(LoadingAdActivity.class).create().get(), 1000);
    }
}
