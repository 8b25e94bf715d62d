/*
 * Callback pair called by AppLifecycleCallbacks; its flag makes the two calls alternate.
 */
package com.zenvatro.maxlockapp.listener;

/**
 * Told when the app goes to the background and when it comes back to the foreground.
 */
public interface AppVisibilityListener {
    public void onAppBackgrounded();

    public void onAppForegrounded();

}
