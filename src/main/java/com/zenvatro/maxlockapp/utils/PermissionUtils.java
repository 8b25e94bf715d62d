/*
 * Permission checks for locking, forwarded to PermissionChecker, plus a setup step that hands the
 * activity's package manager to AppInfoUtils.
 */
package com.zenvatro.maxlockapp.utils;

import android.app.Activity;
import android.content.Context;

import com.zenvatro.maxlockapp.util.AppInfoUtils;

import lib.common.core.base.utils.PermissionChecker;

/** The two permissions locking needs: usage access and drawing over other apps. */
public class PermissionUtils {

    public static boolean canDrawOverlays(Context context) {
        return PermissionChecker.canDrawOverlay(context);
    }

    public static boolean hasAllPermissions(Context context) {
        // A null context gives false without reaching PermissionChecker; these are the same two
        // checks as SystemUtils.canStartLockService.
        return context != null && PermissionChecker.isGranted(context) && canDrawOverlays(context);
    }

    /**
     * Run when a screen that shows the app list opens: makes app icons available to the list
     * before the first list load.
     */
    public static void prepare(Activity activity) {
        if (activity != null) {
            // A null activity leaves whatever package manager was set before.
            AppInfoUtils.setPackageManager(activity.getPackageManager());
        }
    }
}
