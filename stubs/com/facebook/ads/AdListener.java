// Stand-in for the Facebook Audience Network interface of the same name: ad event callbacks (no ads are served here; loads end in the no-fill callback).
package com.facebook.ads;

public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
