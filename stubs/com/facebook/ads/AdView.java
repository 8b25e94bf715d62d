// Stand-in for the Facebook Audience Network class of the same name: an empty banner FrameLayout (no ads are served here; loads end in the no-fill callback).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private final String placementId;
    private final AdSize adSize;
    private volatile AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports onError(this, AdError.NO_FILL) later on the main thread, unless destroyed first. */
    @Override
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (listener != null) {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    /** Drops the listener, so a pending no-fill report is not delivered. */
    @Override
    public void destroy() {
        adListener = null;
    }
}
