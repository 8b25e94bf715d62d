package com.zenvatro.maxlockapp.listener;

/**
 * Callback that reports whether an action succeeded or failed.
 */
public interface ActionCallback {
    public void onSuccess();

    public void onFailure();

}
