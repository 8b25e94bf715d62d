// Stand-in for the Google Mobile Ads class of the same name: the banner size constant (no ads are served here; loads end in the no-fill callback).
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
