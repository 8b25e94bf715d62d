/*
 * LitePal-persisted record holding only a package name; each saved instance is one favourite, and
 * nothing here prevents duplicates.
 */
package com.zenvatro.maxlockapp.model.app;

import org.litepal.crud.LitePalSupport;

/** A package marked as favourite; its apps are sorted ahead of the others. */
public class FaviterInfo extends LitePalSupport {
    private String packageName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
