/*
 * Reads the status bar height from the platform's own dimension resource.
 */
package com.zenvatro.maxlockapp.util;

import android.content.Context;

/**
 * Status bar measurements.
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    /** Height of the system status bar in pixels, or 0 when the system does not say. */
    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such resource, and the check below
        // turns that into a height of 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
