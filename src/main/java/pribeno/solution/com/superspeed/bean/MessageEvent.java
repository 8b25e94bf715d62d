/*
 * Carries only an int type, set once in the constructor and read directly by subscribers.
 */
package pribeno.solution.com.superspeed.bean;

/**
 * EventBus event posted by the cleaner home when a cleaning screen it opened has completed.
 */
public class MessageEvent {
    public int type;

    public MessageEvent(int type) {
        this.type = type;
    }
}
