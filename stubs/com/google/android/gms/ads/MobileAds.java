// Stand-in for the Google Mobile Ads class of the same name: initialize only records the call (no ads are served here; loads end in the no-fill callback).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private static volatile String applicationId;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        MobileAds.applicationId = applicationId;
    }
}
