/*
 * Thin wrappers around permission and toast calls. isGranted delegates to PermissionChecker.
 * showTip shows its toast through the application context, so it does not rely on the calling
 * activity staying alive.
 */
package pribeno.solution.com.superspeed.utils;

import android.content.Context;
import android.widget.Toast;

import lib.common.core.base.utils.PermissionChecker;

/**
 * Usage access (needed on API 26+ before a scan) and the tip shown while the user is in Settings.
 */
public class PermissionUtils {

    /** Usage access granted (always true before Lollipop). */
    public static boolean isGranted(Context context) {
        return PermissionChecker.isGranted(context);
    }

    /** A long toast, so the tip stays readable over the Settings screen just opened. */
    public static void showTip(Context context, String message) {
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
}
