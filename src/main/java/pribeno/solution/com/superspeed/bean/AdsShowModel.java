/*
 * Carries a single flag chosen by the posting screen; the class has no behaviour.
 */
package pribeno.solution.com.superspeed.bean;

/**
 * EventBus event posted by a cleaner screen that returns to the cleaner home: show the interstitial there.
 */
public class AdsShowModel {
    public boolean isShowAds;

    public AdsShowModel(boolean isShowAds) {
        this.isShowAds = isShowAds;
    }
}
