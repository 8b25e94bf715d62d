package app.core.listener;

/**
 * Implemented by the Application: opens a screen of the app by type (0 splash, 1 home). The
 * cleaner screens and notifications call it under the names onAction and notifyNightTime.
 */
public interface AppStateListener {

    void launchByType(int type);

    default void onAction(int type) {
        launchByType(type);
    }

    default void notifyNightTime(int type) {
        launchByType(type);
    }
}
