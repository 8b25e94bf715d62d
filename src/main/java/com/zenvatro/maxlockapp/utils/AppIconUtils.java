/*
 * Looks up an app's icon by package name by delegating to AppInfoUtils.getIcon.
 */
package com.zenvatro.maxlockapp.utils;

import android.graphics.drawable.Drawable;

import com.zenvatro.maxlockapp.util.AppInfoUtils;

public class AppIconUtils {
    /** The icon of an installed package, or null when it is unknown. */
    public static Drawable getAppIcon(String packageName) {
        return AppInfoUtils.getIcon(packageName);
    }
}
