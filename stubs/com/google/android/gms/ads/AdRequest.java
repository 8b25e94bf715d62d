// Stand-in for the Google Mobile Ads class of the same name: an empty request built by AdRequest.Builder (no ads are served here; loads end in the no-fill callback).
package com.google.android.gms.ads;

public final class AdRequest {

    /** The error code every load reports through AdListener.onAdFailedToLoad. */
    static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
