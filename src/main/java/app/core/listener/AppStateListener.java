/*
 * A one-method callback; the type codes are plain ints with no range check here.
 */
package app.core.listener;

/**
 * Implemented by the Application: opens a screen of the app by type (0 splash, 1 home).
 */
public interface AppStateListener {

    void launchByType(int type);
}
