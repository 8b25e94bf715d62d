/*
 * Callbacks a lock window uses to report closing or a successful unlock.
 */
package com.zenvatro.maxlockapp.lock;

import android.view.View;

public interface LockWindowListener {

    void onClose(View lock);

    // Unlocked
    void onUnlocked();

}
