/*
 * A plain event object with two public mutable fields, set by its only constructor; it has no
 * behaviour.
 */
package pribeno.solution.com.superspeed.ads;

/**
 * Posted after a native ad page tried to load: keyClass names the screen it is meant for,
 * notify is true when an ad is shown and false when none could be loaded.
 */
public class ChangeAds {

    public String keyClass;
    public boolean notify;

    public ChangeAds(String keyClass, boolean notify) {
        this.keyClass = keyClass;
        this.notify = notify;
    }
}
