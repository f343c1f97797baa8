/*
 * Shows a long custom toast with a left- or right-facing robot beside the message, and always
 * posts the work to the activity's UI thread. showToastOnUiThread inflates the chosen layout, sets
 * the text and robot image, places the toast at the matching bottom corner and starts the arm
 * animation. showRandomToast picks a side at random.
 */
package com.galmerix.lib.ads.recomand.tools;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galmerix.lib.AppResources;

import java.util.Random;

public class RobotToast {


    /**
     * These two layout ids also act as the side selector: the rest of the class compares the
     * layout argument against them.
     */
    public final static int LAYOUT_LEFT = AppResources.LayoutIds.galmerix_mess_left;
    public final static int LAYOUT_RIGHT = AppResources.LayoutIds.galmerix_mess_right;

    @SuppressLint("RtlHardcoded")
    public static Animation createArmAnimation(Activity activity, Toast toast, int layout) {
        Animation animationArm = null;
        if (layout == LAYOUT_LEFT) {
            animationArm = AnimationUtils.loadAnimation(activity, AppResources.AnimRes.galmerix_mess_arm_left);
            toast.setGravity(Gravity.LEFT | Gravity.BOTTOM, 0, 0);
        }
        if (layout == LAYOUT_RIGHT) {
            toast.setGravity(Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
            animationArm = AnimationUtils.loadAnimation(activity, AppResources.AnimRes.galmerix_mess_arm_right);
        }
        return animationArm;
    }


    /**
     * layout is expected to be LAYOUT_LEFT or LAYOUT_RIGHT; any other layout gets the right robot
     * image and no corner gravity.
     */
    public static void showToastOnUiThread(final Activity activity, final String message, final int layout, final int textAlign) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    View toastLayout = activity.getLayoutInflater().inflate(layout, activity.findViewById(AppResources.IdRes.root_layout_toast));
                    TextView textToast = toastLayout.findViewById(AppResources.IdRes.tv_content_toast);
                    ImageView imgRobotBody = toastLayout.findViewById(AppResources.IdRes.img_body_robot);
                    ImageView imgHand = toastLayout.findViewById(AppResources.IdRes.img_hand_robot);
                    textToast.setText(message);
                    textToast.setGravity(textAlign);
                    // Only an exact match with LAYOUT_LEFT picks the left robot; every other value
                    // falls to the right one.
                    if (layout == LAYOUT_LEFT) {
                        setLeftRobot(imgRobotBody);
                    } else {
                        setRightRobot(imgRobotBody);
                    }

                    Toast toast = new Toast(activity);
                    toast.setView(toastLayout);
                    toast.setDuration(Toast.LENGTH_LONG);

                    // has robot,add arm animation
                    if (imgHand.getVisibility() != View.GONE) {
                        // When the arm view is GONE, this call is skipped, and with it the gravity
                        // set in createArmAnimation, so the toast keeps its default position.
                        imgHand.startAnimation(createArmAnimation(activity, toast, layout));
                    }
                    toast.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }


    private static void setLeftRobot(ImageView robotView) {
        robotView.setImageResource(AppResources.DrawableRes.galmerix_mess_robo_left);
    }

    private static void setRightRobot(ImageView robotView) {
        robotView.setImageResource(AppResources.DrawableRes.galmerix_mess_robo_right);
    }

    /**
     * show random left/right toast
     */
    public static void showRandomToast(Activity activity, String message) {
        // nextInt(2) returns 0 or 1, so each side is equally likely: 0 gives the left layout and 1
        // the right, both with centered text.
        int rand = new Random().nextInt(2);
        switch (rand) {
            case 0:
                showToastOnUiThread(activity, message, LAYOUT_LEFT, Gravity.CENTER);
                break;
            default:
                showToastOnUiThread(activity, message, LAYOUT_RIGHT, Gravity.CENTER);
                break;
        }
    }
}
