// Stand-in for the Google Mobile Ads class of the same name: an empty banner FrameLayout (no ads are served here; loads end in the no-fill callback).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private volatile AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports onAdFailedToLoad(ERROR_CODE_NO_FILL) later on the main thread. */
    public void loadAd(AdRequest request) {
        // Nothing checks that the ad size and ad unit id were set first; the Google Mobile Ads
        // AdView throws IllegalStateException in that case.
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /** Drops the listener, so a pending no-fill report is not delivered. */
    public void destroy() {
        adListener = null;
    }
}
