/*
 * Holds one process-wide LiveData of Integer, created with the class, so every caller of
 * getInstance observes and posts the same value.
 */
package lib.core.app.manager;

import androidx.lifecycle.MutableLiveData;

/**
 * App-wide observable state; the notification's "home" action posts 0, CleanApplication starts that screen.
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();
    private final MutableLiveData<Integer> state = new MutableLiveData<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public MutableLiveData<Integer> getState() {
        return state;
    }
}
