// Stand-in for the Google Mobile Ads class of the same name: holds the NativeAd.Image type (no ads are served here; loads end in the no-fill callback).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {

        public abstract Drawable getDrawable();
    }
}
