// Stand-in for the Facebook Audience Network interface of the same name: adds the display and dismiss callbacks (no ads are served here; loads end in the no-fill callback).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
