/*
 * Application base that publishes itself as a static instance and starts the app's background
 * pieces. onCreate stores the instance, routes each AppManager state value to the current
 * listener's launchByType, and on a new thread sets up VMClient, ProcessManager and then
 * AppInitializer. setupComponents and releaseComponents extend the parent hooks with a
 * notification and a ServiceStarter call.
 */
package app.drawables;

import app.core.AppApplication;
import com.zenvatro.maxlockapp.manager.ServiceKeeper;
import lib.core.app.manager.AppManager;
import pribeno.solution.com.superspeed.api.VMClient;
import pribeno.solution.com.superspeed.manager.ProcessManager;
import pribeno.solution.com.superspeed.notify.InteractiveNotification;
import pribeno.solution.com.superspeed.service.ServiceStarter;
import pribeno.solution.com.superspeed.utils.AppInitializer;

public abstract class CleanApplication extends AppApplication {

    /**
     * The instance is null until onCreate runs, and getInstance returns it unchecked.
     */
    private static CleanApplication instance;

    public static CleanApplication getInstance() {
        return instance;
    }

    @Override
    public void setupComponents() {
        super.setupComponents();
        // The notification is shown from a new thread, so setupComponents returns before it is
        // built.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new InteractiveNotification(getApplicationContext()).show();
            }
        }).start();
    }

    @Override
    public void releaseComponents() {
        super.releaseComponents();
        ServiceStarter.start(getApplicationContext());
    }

    /** Keeps the lock service coming back: the periodic worker (ServiceKeeper.startLockServicesBackground). */
    public void startKeepAlive() {
        ServiceKeeper.schedulePeriodicWork(this);
    }

    /** The repeating "every" alarm that restarts the lock service through its receiver. */
    public void startDaemon() {
        ServiceKeeper.scheduleEveryAlarm(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The shortcut notification's "home" button posts 0 here: the app starts again from its
        // start screen.
        AppManager.getInstance().getState().observeForever(type -> {
            // State values that arrive while no listener is set are dropped, not queued.
            if (getListener() != null) {
                getListener().launchByType(type);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                VMClient.getInstance(getApplicationContext());
                ProcessManager.init(getApplicationContext());
                // Only AppInitializer is guarded. An exception from VMClient or ProcessManager
                // ends the thread before AppInitializer runs.
                try {
                    AppInitializer.init(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
