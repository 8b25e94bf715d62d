/*
 * Answers whether usage access and drawing over other apps are allowed, counting both as granted
 * on versions that have no such permission. It shows a given dialog fragment only on a live
 * FragmentActivity. hasUsagePermission and showPermissionDialog are plain aliases of isGranted and
 * requestPermission.
 */
package lib.common.core.base.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import foreground.monitor.UsageAccessChecker;

/**
 * Usage-access and overlay permission checks, and showing the dialog that leads to the settings.
 */
public class PermissionChecker {

    /** Usage access granted (always true before Lollipop). */
    public static boolean isGranted(Context context) {
        return !UsageAccessChecker.isLollipopOrLater() || UsageAccessChecker.hasUsageStatsPermission(context);
    }

    public static boolean hasUsagePermission(Context context) {
        return isGranted(context);
    }

    public static boolean canDrawOverlay(Context context) {
        // Before API 23, Settings.canDrawOverlays does not exist, so the method returns true
        // without asking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /** Shows the permission dialog over the activity, if it is alive. */
    public static void requestPermission(Activity activity, DialogFragment dialog) {
        // Only a FragmentActivity has a support fragment manager, and a finishing or destroyed
        // activity should not get a new dialog, so these cases return without showing.
        if (!(activity instanceof FragmentActivity) || dialog == null
                || activity.isFinishing() || activity.isDestroyed()) return;
        // The dialog's class name is the fragment tag.
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), dialog.getClass().getName());
    }

    public static void showPermissionDialog(Activity activity, DialogFragment dialog) {
        requestPermission(activity, dialog);
    }
}
