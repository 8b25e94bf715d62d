/*
 * Declares two no-argument callbacks, onAppHidden and onAppShown, for implementers.
 */
package com.zenvatro.maxlockapp.callback;

public interface LockStateListener {

    void onAppHidden();

    void onAppShown();
}
