/*
 * Checks that robot toasts show the message in the chosen side's layout, with that side's robot,
 * bottom gravity and long duration. It also checks that the arm animation leaves another layout
 * and the toast's gravity alone.
 */
package com.galmerix.lib.ads.recomand.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.RenmeLix.HotMovie.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RobotToastTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Checks the latest toast: its text, and the robot and gravity of the side it shows. */
    private static void assertToast(String message, boolean left) {
        // The toast is posted to the main thread, so the looper runs before the latest toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        View view = toast.getView();
        assertEquals(message, ((TextView) view.findViewById(R.id.tv_content_toast)).getText().toString());
        ImageView robot = (ImageView) view.findViewById(R.id.img_body_robot);
        assertEquals(left ? R.drawable.galmerix_mess_robo_left : R.drawable.galmerix_mess_robo_right,
                shadowOf(robot.getDrawable()).getCreatedFromResId());
        // The gravity passed in is replaced: each toast sits at the bottom, on the robot's side.
        assertEquals((left ? Gravity.LEFT : Gravity.RIGHT) | Gravity.BOTTOM, toast.getGravity());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }

    @Test
    public void showsTheMessageWithTheRobotOfEachSide() {
        RobotToast.showToastOnUiThread(activity, "left side", RobotToast.LAYOUT_LEFT, Gravity.CENTER);
        assertToast("left side", true);
        RobotToast.showToastOnUiThread(activity, "right side", RobotToast.LAYOUT_RIGHT, Gravity.CENTER);
        assertToast("right side", false);

        // The random side is read back from the toast's gravity, and the robot must match that
        // side.
        RobotToast.showRandomToast(activity, "either side");
        Toast toast = ShadowToast.getLatestToast();
        assertToast("either side", (toast.getGravity() & Gravity.LEFT) == Gravity.LEFT);
    }

    @Test
    public void armAnimationSetsTheGravityOnlyForTheTwoLayouts() {
        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.TOP, 0, 0);
        // For this other layout the call returns null and leaves the toast's gravity as it was.
        assertNull(RobotToast.createArmAnimation(activity, toast, R.layout.loading_ad_activity));
        assertEquals(Gravity.TOP, toast.getGravity());
    }
}
