/*
 * Static icon cache keyed by package name. loadAppDetails fills it during list loading and also
 * records the package manager. getIcon reads the cache and, on a miss, loads the icon through that
 * recorded manager and caches it. Both call init themselves, so no setup call is needed first.
 */
package com.zenvatro.maxlockapp.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.zenvatro.maxlockapp.model.app.CommLockInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fills the label of each listed app and keeps its icon, so the list rows can show the icon
 * without asking the package manager again (see utils.AppIconUtils).
 */
public class AppInfoUtils {
    private static Map<String, Drawable> icons;
    /**
     * The last PackageManager seen, from loadAppDetails or setPackageManager; while it is null,
     * getIcon cannot fill misses.
     */
    private static PackageManager packageManager;

    public static synchronized void init() {
        if (icons == null) {
            // A ConcurrentHashMap rejects null keys and values, which is why the icon and package
            // name are checked before put.
            icons = new ConcurrentHashMap<>();
        }
    }

    /** Forgets the kept icons; they are loaded again on the next list load. */
    public static synchronized void reset() {
        if (icons != null) {
            icons.clear();
        }
    }

    /** Sets the app label when missing and keeps the app icon. Needs info.getAppInfo(). */
    public static void loadAppDetails(PackageManager pm, CommLockInfo info) {
        init();
        packageManager = pm;
        ApplicationInfo appInfo = info.getAppInfo();
        if (appInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(info.getAppName())) {
            // An existing name is kept; only a null or empty label is replaced.
            info.setAppName(String.valueOf(pm.getApplicationLabel(appInfo)));
        }
        Drawable icon = pm.getApplicationIcon(appInfo);
        if (icon != null && info.getPackageName() != null) {
            icons.put(info.getPackageName(), icon);
        }
    }

    /** The kept icon of the package; loaded through the last package manager seen if not kept. */
    public static Drawable getIcon(String packageName) {
        init();
        Drawable icon = icons.get(packageName);
        if (icon == null && packageManager != null) {
            try {
                icon = packageManager.getApplicationIcon(packageName);
                icons.put(packageName, icon);
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown or uninstalled package gives null and caches nothing, so the next
                // call looks it up again.
                return null;
            }
        }
        return icon;
    }

    /** Lets icons be looked up before the first list load. */
    public static void setPackageManager(PackageManager pm) {
        packageManager = pm;
    }
}
