package com.zm.common.util;

import android.content.res.Resources;

/**
 * Screen size and dp conversion from the system display metrics. Kotlin reads static getters
 * only as functions, so the size is also kept in the screenWidth / screenHeight fields, taken
 * when the class loads.
 */
public class ScreenUtils {

    public static final int screenWidth = getScreenWidth();
    public static final int screenHeight = getScreenHeight();

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Rounded to the nearest pixel.
     */
    public static int dpToPxInt(float dp) {
        return Math.round(dpToPx(dp));
    }
}
