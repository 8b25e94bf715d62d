/*
 * Model shared by storage and the app list. LitePalSupport persists the non-transient fields as a
 * table row, while the transient fields only describe how an instance is drawn in the list. The
 * same class therefore stands for stored apps and for header and spacer rows built with the
 * type-and-title constructor.
 */
package com.zenvatro.maxlockapp.model.app;

import android.content.pm.ApplicationInfo;

import org.litepal.crud.LitePalSupport;

/**
 * One app row of the lock list (LitePal table, columns packageName, appName, isLocked, ...) and,
 * with its view fields, one row of the list shown on screen: type 0 app, 1 header, 2 spacer,
 * 3 ad. An empty instance is also posted on the EventBus to say the app list was reloaded.
 */
public class CommLockInfo extends LitePalSupport {
    private String packageName;
    private String appName;
    private boolean isLocked;
    private boolean isSetUnlock;
    private boolean isFaviterApp;

    // screen-only fields, not stored
    private transient ApplicationInfo appInfo;
    private transient boolean isSysApp;
    private transient String topTitle;
    private transient boolean mostSensitive;
    private transient int positionView;
    /**
     * Defaults to 0, so every instance is an app row unless setType or the type-and-title
     * constructor changes it.
     */
    private transient int type;

    public CommLockInfo() {
    }

    /**
     * Only the package name is set; LoadAppListService builds such instances to name the rows it
     * deletes.
     */
    public CommLockInfo(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Builds an app row whose name is left null; AppInfoUtils.loadAppDetails fills the label later
     * because it is empty.
     */
    public CommLockInfo(String packageName, boolean isLocked, boolean isFaviterApp) {
        this.packageName = packageName;
        this.isLocked = isLocked;
        this.isFaviterApp = isFaviterApp;
    }

    /** A list row that is not an app: the title is shown by headers (type 1). */
    public CommLockInfo(int type, String title) {
        this.type = type;
        this.topTitle = title;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public boolean isSetUnlock() {
        return isSetUnlock;
    }

    public void setSetUnlock(boolean setUnlock) {
        isSetUnlock = setUnlock;
    }

    public boolean isFaviterApp() {
        return isFaviterApp;
    }

    public void setFaviterApp(boolean faviterApp) {
        isFaviterApp = faviterApp;
    }

    public ApplicationInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(ApplicationInfo appInfo) {
        this.appInfo = appInfo;
    }

    public boolean isSysApp() {
        return isSysApp;
    }

    public void setSysApp(boolean sysApp) {
        isSysApp = sysApp;
    }

    public String getTopTitle() {
        return topTitle;
    }

    public void setTopTitle(String topTitle) {
        this.topTitle = topTitle;
    }

    public boolean isMostSensitive() {
        return mostSensitive;
    }

    public void setMostSensitive(boolean mostSensitive) {
        this.mostSensitive = mostSensitive;
    }

    public int getPositionView() {
        return positionView;
    }

    public void setPositionView(int positionView) {
        this.positionView = positionView;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Shows only package, lock state and row type, enough to tell rows apart in logs.
        return "CommLockInfo{" + packageName + ", locked=" + isLocked + ", type=" + type + "}";
    }
}
