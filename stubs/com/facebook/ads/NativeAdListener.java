// Stand-in for the Facebook Audience Network interface of the same name: adds the media callback of native ads (no ads are served here; loads end in the no-fill callback).
package com.facebook.ads;

public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
