/*
 * Tracks app visibility by counting started activities. The first start while in the background
 * reports foreground; reaching zero started activities, or a UI-hidden trim, reports background.
 * Both paths share the background flag, so each change is reported once even when both signals
 * fire. The instance must be registered as activity lifecycle callbacks and as component callbacks
 * for both signals to arrive.
 */
package com.zenvatro.maxlockapp.listener;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Tells the callback when the app comes to the foreground (first activity started)
 * and when it goes to the background (last activity stopped, or the UI hidden).
 */
public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    private final AppVisibilityListener callback;
    private int started;
    /**
     * Starts true so the very first activity start counts as coming to the foreground.
     */
    private boolean background = true;

    public AppLifecycleCallbacks(AppVisibilityListener callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        if (background) {
            background = false;
            if (callback != null) callback.onAppForegrounded();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The guard keeps the count from going below zero on a stop that had no counted start.
        if (started > 0) started--;
        if (started == 0) toBackground();
    }

    @Override
    public void onTrimMemory(int level) {
        // The flag check in toBackground means that if the count has already reached zero, this
        // trim reports nothing more.
        if (level == TRIM_MEMORY_UI_HIDDEN) toBackground();
    }

    private void toBackground() {
        if (!background) {
            background = true;
            if (callback != null) callback.onAppBackgrounded();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
