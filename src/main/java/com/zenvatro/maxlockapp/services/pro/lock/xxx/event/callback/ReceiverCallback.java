/*
 * Single-method callback; EventDispatcher calls it on the thread that called dispatch.
 */
package com.zenvatro.maxlockapp.services.pro.lock.xxx.event.callback;

import android.content.Context;
import android.content.Intent;

/**
 * Gets every broadcast that a registered receiver hands to EventDispatcher.
 */
public interface ReceiverCallback {
    void onCallbackReceived(Context context, Intent intent);
}
