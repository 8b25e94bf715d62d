/*
 * Builds the analytics event for an unlock: the caller's type string goes into a Bundle that is
 * sent through the inherited logEvent.
 */
package com.zenvatro.maxlockapp.analytics;

import android.content.Context;
import android.os.Bundle;

import app.core.util.EventLogger;

public class UnlockEventLogger extends EventLogger{
	
	private final static String EVENT_UNLOCK_NEW = "un_lock_new";
	private final static String PARAM_TYPE = "type";

    public UnlockEventLogger() {
    }

    public static void logUnlockEvent(Context context, String type) {
        Bundle params = new Bundle();
        params.putString(PARAM_TYPE, type);
        logEvent(context, EVENT_UNLOCK_NEW, params);
    }
}
