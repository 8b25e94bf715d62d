/*
 * Two-step builder: register wraps a receiver, and bindTo reads the ReceiverFilter annotation on
 * the receiver's class into an IntentFilter and registers the receiver with the given context.
 */
package com.zenvatro.maxlockapp.services.pro.lock.xxx.event.register;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.zenvatro.maxlockapp.services.pro.lock.xxx.event.annotation.ReceiverFilter;

/**
 * Registers a receiver for the actions its class names in {@link ReceiverFilter}:
 * {@code ReceiverRegistrar.register(receiver).bindTo(context)}. The registration lives as long as
 * the context it is bound to.
 */
public class ReceiverRegistrar {

    private final BroadcastReceiver receiver;

    private ReceiverRegistrar(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    public static ReceiverRegistrar register(BroadcastReceiver receiver) {
        return new ReceiverRegistrar(receiver);
    }

    public void bindTo(Context context) {
        if (context == null || receiver == null) return;
        ReceiverFilter filter = receiver.getClass().getAnnotation(ReceiverFilter.class);
        // A missing or empty annotation registers nothing, without any error.
        if (filter == null || filter.value().length == 0) return;
        IntentFilter intentFilter = new IntentFilter();
        for (String action : filter.value()) {
            // Skips repeated actions; SystemEventReceiver lists UNINSTALL_PACKAGE twice.
            if (!intentFilter.hasAction(action)) {
                intentFilter.addAction(action);
            }
        }
        // The two-argument registerReceiver passes no permission or handler, so onReceive runs on
        // the main thread.
        context.registerReceiver(receiver, intentFilter);
    }
}
