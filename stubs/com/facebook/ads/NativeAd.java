// Stand-in for the Facebook Audience Network class of the same name: a native ad that never loads (no ads are served here; loads end in the no-fill callback).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {

    private final String placementId;
    private volatile NativeAdListener adListener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports onError(this, AdError.NO_FILL) later on the main thread, unless destroyed first. */
    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            NativeAdListener listener = adListener;
            if (listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Drops the listener, so a pending no-fill report is not delivered. */
    @Override
    public void destroy() {
        adListener = null;
    }
}
