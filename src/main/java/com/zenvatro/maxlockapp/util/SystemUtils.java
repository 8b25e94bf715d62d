/*
 * Decides whether the lock watcher may be started, using the two permission checks from
 * PermissionChecker.
 */
package com.zenvatro.maxlockapp.util;

import android.content.Context;

import lib.common.core.base.utils.PermissionChecker;

public class SystemUtils {
    /**
     * The lock watcher needs usage access (to see the app on top) and the overlay permission (to
     * draw the lock over it); without both, starting it is pointless.
     */
    public static boolean canStartLockService(Context context) {
        // A null context gives false before either check sees it; both checks must pass.
        return context != null && PermissionChecker.isGranted(context) && PermissionChecker.canDrawOverlay(context);
    }
}
