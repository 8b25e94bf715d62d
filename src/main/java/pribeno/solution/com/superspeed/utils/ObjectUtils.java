/*
 * The emptiness checks delegate to app.core.util.ActivityUtils. The package check needs the
 * context stored by AppUtils.prepare and treats a lookup failure as not installed.
 */
package pribeno.solution.com.superspeed.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import app.core.util.ActivityUtils;

/**
 * Emptiness checks (the same rules as app.core.util.ActivityUtils) and an installed-package check.
 */
public class ObjectUtils {

    public static boolean isEmpty(Object value) {
        return ActivityUtils.isEmpty(value);
    }

    public static boolean isNotEmpty(Object value) {
        return ActivityUtils.isNotEmpty(value);
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    /** Whether the package is installed on this device (false before AppInitializer.init ran). */
    public static boolean isPackageInstalled(String packageName) {
        Context context = AppUtils.getContext();
        if (context == null || isEmpty(packageName)) return false;
        try {
            // Flags 0 asks only for basic package info. A package that is not found throws
            // NameNotFoundException, which becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
