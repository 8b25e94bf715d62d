/*
 * Adds chainable setters over ForegroundMonitor; each one forwards to the base setter and returns
 * this.
 */
package pribeno.solution.com.superspeed.fgchecker;

import foreground.monitor.ForegroundMonitor;

/**
 * The foreground poll under the names the cleaner screens use: {@code whenAny(listener)},
 * {@code timeout(ms)} (the poll period), {@code start(ctx)}, {@code stop()}. The listener hears
 * every poll on the main thread, with the foreground package or null when it is unknown.
 */
public class AppChecker extends ForegroundMonitor {

    /**
     * Empty sub-interface so callers can name the listener type through AppChecker.
     */
    public interface Listener extends ForegroundMonitor.ForegroundListener {
    }

    public AppChecker whenAny(Listener listener) {
        setListener(listener);
        return this;
    }

    public AppChecker timeout(int millis) {
        setIntervalMillis(millis);
        return this;
    }
}
