/*
 * Empty marker event that asks the ad page to load a native ad.
 */
package ui.ads;

public class AdsRefreshEvent {

    public AdsRefreshEvent() {

    }
}
