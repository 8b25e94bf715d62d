package pribeno.solution.com.superspeed.bean;

/**
 * Sticky EventBus event: the stored battery time values changed, so the battery page shows them
 * again.
 */
public class ChangeBattery {
}
