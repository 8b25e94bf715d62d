// Stand-in for the Facebook Audience Network class of the same name: the 50 dp banner size constant (no ads are served here; loads end in the no-fill callback).
package com.facebook.ads;

public final class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
