/*
 * Registers a single BroadcastReceiver on the application context between start and stop and
 * routes three system broadcasts to the current callback. The started flag makes repeated start or
 * stop calls do nothing. The application context outlives every screen, so the receiver stays
 * registered until stop is called. The callback can be swapped or cleared at any time, and with
 * none set, broadcasts are ignored.
 */
package app.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.ui.callback.ActionCallback;

/**
 * Watches the device being locked or the app being left: screen off, or the home/recents key,
 * reports onConfirm (the app went out of sight); the user unlocking the device reports onCancel
 * (the app is shown again).
 */
public class AppLockMonitor {

    private final Context context;
    /**
     * Read on every broadcast, so setCallback takes effect at the next one.
     */
    private ActionCallback callback;
    private boolean started;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // A missing callback, intent or action ends handling quietly.
            if (callback == null || intent == null || intent.getAction() == null) return;
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_OFF:
                    callback.onConfirm();
                    break;
                case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                    // Only the homekey and recentapps reasons count; any other or missing reason
                    // is ignored.
                    String reason = intent.getStringExtra("reason");
                    if ("homekey".equals(reason) || "recentapps".equals(reason)) callback.onConfirm();
                    break;
                case Intent.ACTION_USER_PRESENT:
                    callback.onCancel();
                    break;
                default:
                    break;
            }
        }
    };

    public AppLockMonitor(Context context) {
        // Prefers the application context so the registration holds no Activity; the given context
        // is used only if that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    public void start() {
        if (started) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(receiver, filter);
        started = true;
    }

    public void stop() {
        if (!started) return;
        // Cleared before unregistering, so even a failed unregister leaves the monitor able to
        // start again.
        started = false;
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
    }
}
