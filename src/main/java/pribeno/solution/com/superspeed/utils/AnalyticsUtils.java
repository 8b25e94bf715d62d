/*
 * Writes each event as one info log line, "event=value", under a fixed tag; the context is not
 * used.
 */
package pribeno.solution.com.superspeed.utils;

import android.content.Context;
import android.util.Log;

/**
 * Event logging; no analytics backend is wired in, so events go to the log.
 */
public class AnalyticsUtils {

    private static final String TAG = "AnalyticsUtils";

    public static void logEvent(Context context, String event, String value) {
        Log.i(TAG, event + "=" + value);
    }
}
