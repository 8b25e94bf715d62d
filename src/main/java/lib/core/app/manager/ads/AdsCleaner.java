/*
 * A single static call that empties ActivityStack; it keeps no state of its own.
 */
package lib.core.app.manager.ads;

import app.ui.base.ActivityStack;

/**
 * Drops the tracked activities before the app is reopened from a notification (the same reset
 * the Application does before relaunching the splash screen).
 */
public class AdsCleaner {

    public static void clean() {
        ActivityStack.clearAll();
    }
}
