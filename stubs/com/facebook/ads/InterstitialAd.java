// Stand-in for the Facebook Audience Network class of the same name: a full-screen ad that never loads (no ads are served here; loads end in the no-fill callback).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final String placementId;
    private volatile InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports onError(this, AdError.NO_FILL) later on the main thread, unless destroyed first. */
    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            InterstitialAdListener listener = adListener;
            if (listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void show() {
    }

    /** Drops the listener, so a pending no-fill report is not delivered. */
    @Override
    public void destroy() {
        adListener = null;
    }
}
