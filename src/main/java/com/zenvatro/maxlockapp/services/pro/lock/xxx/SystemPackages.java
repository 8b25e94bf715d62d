/*
 * Fixed-list lookup that answers whether a package name is one of two installer packages.
 */
package com.zenvatro.maxlockapp.services.pro.lock.xxx;

import java.util.Arrays;
import java.util.List;

/**
 * Packages that can remove apps (the package installer and uninstaller). When one of them comes
 * to the front, LockJackyService shows this app's own lock with the uninstall tip.
 */
public class SystemPackages {

    private static final List<String> PACKAGES = Arrays.asList(
            "com.android.packageinstaller",
            "com.google.android.packageinstaller");

    public static boolean isSystemPackage(String packageName) {
        // A null name returns false before the list is searched; the match is exact and
        // case-sensitive.
        return packageName != null && PACKAGES.contains(packageName);
    }
}
