/*
 * Static fan-out point: receivers call dispatch, and each registered callback gets the context and
 * intent in turn.
 */
package com.zenvatro.maxlockapp.services.pro.lock.xxx.event;

import android.content.Context;
import android.content.Intent;

import com.zenvatro.maxlockapp.services.pro.lock.xxx.event.callback.ReceiverCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Hands broadcasts from the dynamic receivers on to the registered callbacks. Callbacks are held
 * weakly, so a destroyed service is dropped without an unregister call, and registering the same
 * callback twice keeps one entry.
 */
public class EventDispatcher {

    private static final Set<ReceiverCallback> callbacks =
            Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<ReceiverCallback, Boolean>()));

    public static void register(ReceiverCallback callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    public static void dispatch(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) return;
        List<ReceiverCallback> targets;
        synchronized (callbacks) {
            // Copies the set while holding its lock, so callbacks run without the lock and can
            // register others without breaking the loop. The copy also holds the callbacks
            // strongly until the loop ends.
            targets = new ArrayList<>(callbacks);
        }
        for (ReceiverCallback callback : targets) {
            try {
                callback.onCallbackReceived(context, intent);
            } catch (Exception e) {
                // A callback that throws is logged and skipped, so the rest still run.
                e.printStackTrace();
            }
        }
    }
}
