/*
 * A Context-taking type that WindowEvents constructs once per instance.
 */
package com.zenvatro.maxlockapp.lock;

import android.content.Context;

public class EventsInitializer {
    public EventsInitializer(Context context) {
    }
}
