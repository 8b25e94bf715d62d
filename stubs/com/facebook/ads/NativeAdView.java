// Stand-in for the Facebook Audience Network class of the same name: renders a native ad into a view; here the view is empty, as no ad is ever loaded (no ads are served here; loads end in the no-fill callback).
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView {

    private NativeAdView() {
    }

    public static View render(Context context, NativeAd nativeAd) {
        return new FrameLayout(context);
    }
}
