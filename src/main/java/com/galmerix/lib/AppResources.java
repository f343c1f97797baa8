/*
 * Gathers the app's resource ids into constants grouped by resource kind, with each nested class
 * mirroring one inner class of R. The ads, store grid, loading screen and robot toast code reads
 * ids from here instead of naming R directly.
 */
package com.galmerix.lib;

import com.RenmeLix.HotMovie.R;

/**
 * The library's resource ids, taken from the R class that aapt makes for the app.
 */
public final class AppResources {

    /**
     * Layouts the library inflates: the store screen, one grid cell, the loading screen and the
     * two robot toast sides.
     */
    public static final class LayoutIds {
        public static final int gui_galmerix_store = R.layout.gui_galmerix_store;
        public static final int ads_grid_item = R.layout.ads_grid_item;
        public static final int loading_ad_activity = R.layout.loading_ad_activity;
        public static final int galmerix_mess_left = R.layout.galmerix_mess_left;
        public static final int galmerix_mess_right = R.layout.galmerix_mess_right;
    }

    /**
     * View ids looked up inside those layouts; the grid adapter finds ads_image and ads_text in
     * each cell.
     */
    public static final class IdRes {
        public static final int storeGrid = R.id.storeGrid;
        public static final int ads_image = R.id.ads_image;
        public static final int ads_text = R.id.ads_text;
        public static final int root_layout_toast = R.id.root_layout_toast;
        public static final int tv_content_toast = R.id.tv_content_toast;
        public static final int img_body_robot = R.id.img_body_robot;
        public static final int img_hand_robot = R.id.img_hand_robot;
    }

    /**
     * Images for an ad picture that fails to load and for the robot body on each toast side.
     */
    public static final class DrawableRes {
        public static final int load_fail = R.drawable.load_fail;
        public static final int galmerix_mess_robo_left = R.drawable.galmerix_mess_robo_left;
        public static final int galmerix_mess_robo_right = R.drawable.galmerix_mess_robo_right;
    }

    /**
     * Screen fade transitions and the two robot arm animations.
     */
    public static final class AnimRes {
        public static final int fadein = R.anim.fadein;
        public static final int fadeout = R.anim.fadeout;
        public static final int galmerix_mess_arm_left = R.anim.galmerix_mess_arm_left;
        public static final int galmerix_mess_arm_right = R.anim.galmerix_mess_arm_right;
    }
}
