// Stand-in for the Facebook Audience Network class of the same name: initialize only records the call (no ads are served here; loads end in the no-fill callback).
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    private static volatile boolean initialized;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
