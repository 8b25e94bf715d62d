/*
 * Subclasses such as AdsTracker call the static logEvent. Each call writes one info-level line
 * tagged EventLogger, printing {} when params is null.
 */
package app.core.util;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Base of the app's event loggers; no analytics backend is wired in, so events go to the log.
 */
public class EventLogger {

    private static final String TAG = "EventLogger";

    public static void logEvent(Context context, String event, Bundle params) {
        Log.i(TAG, event + " " + (params != null ? params.toString() : "{}"));
    }
}
