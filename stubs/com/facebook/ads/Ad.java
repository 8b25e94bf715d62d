// Stand-in for the Facebook Audience Network interface of the same name: the ad passed to listener callbacks (no ads are served here; loads end in the no-fill callback).
package com.facebook.ads;

public interface Ad {

    void loadAd();

    void destroy();
}
