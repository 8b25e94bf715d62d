// Stand-in for the IronSource mediation class of the same name: a custom banner size in dp (no ads are served here; loads end in the no-fill callback).
package com.ironsource.mediationsdk;

public class ISBannerSize {

    private final int width;
    private final int height;

    public ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
