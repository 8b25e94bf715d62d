// Stand-in for the Google Mobile Ads class of the same name: a full-screen ad that never loads (no ads are served here; loads end in the no-fill callback).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private String adUnitId;
    private volatile AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports onAdFailedToLoad(ERROR_CODE_NO_FILL) later on the main thread. */
    public void loadAd(AdRequest request) {
        // Nothing checks that the ad unit id was set first; the Google Mobile Ads InterstitialAd
        // throws IllegalStateException in that case.
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing is ever loaded, so there is nothing to show. */
    public void show() {
    }
}
