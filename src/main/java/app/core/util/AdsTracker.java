/*
 * Every call logs under the single event name ads_click, with type as its only parameter, through
 * EventLogger.logEvent.
 */
package app.core.util;

import android.content.Context;
import android.os.Bundle;

/**
 * Logs ad events (network name as the "type" parameter).
 */
public class AdsTracker extends EventLogger {

    public static void logAdsEvent(Context context, String type) {
        Bundle params = new Bundle();
        params.putString("type", type);
        logEvent(context, "ads_click", params);
    }
}
