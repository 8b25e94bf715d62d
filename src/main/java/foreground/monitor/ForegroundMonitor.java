/*
 * Polls for the package name of the foreground app and hands each result to listeners on the main
 * thread. The constructor picks a provider by API level. start runs the first poll after one
 * interval on a single-thread scheduler, and each poll schedules a fresh task, so polling repeats
 * until stop shuts the scheduler down. A poll sends its result to the listener registered for that
 * package, or else to the default listener, and to the general listener every time.
 */
package foreground.monitor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import foreground.provider.ForegroundAppProvider;
import foreground.provider.PreLollipopProvider;
import foreground.provider.UsageStatsProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ForegroundMonitor {


    /**
     * The interval is read at every reschedule, so a change made after start takes effect from the
     * next poll.
     */
    int intervalMillis = 1000;

    Map<String,ForegroundListener> listenersByPackage = new HashMap<>();
    // notified when no listener is registered for the foreground package
    ForegroundListener defaultListener;
    ForegroundListener listener;

    ForegroundAppProvider provider ;

    ScheduledExecutorService scheduler;
    Runnable pollTask;

    Handler mainHandler = new Handler(Looper.getMainLooper());

    public ForegroundMonitor() {
        if (UsageAccessChecker.isLollipopOrLater())
            provider = new UsageStatsProvider();
        else
            provider = new PreLollipopProvider();
    }

    /**
     * 设置轮询间隔
     */
    public ForegroundMonitor setIntervalMillis(int millis){
        intervalMillis = millis;
        return this;
    }

    /**
     * 设置回调
     */
    public ForegroundMonitor setListener(ForegroundListener listener){
        this.listener= listener;
        return this;
    }

    public void start(Context context){
        pollTask = createPollTask(context.getApplicationContext());
        scheduler = new ScheduledThreadPoolExecutor(1);

        scheduler.schedule(pollTask, intervalMillis, TimeUnit.MILLISECONDS);
    }

    public void stop(){
        if (scheduler!=null){
            scheduler.shutdownNow();
            scheduler =null;
        }
        // Clearing the task and the scheduler lets the next start build fresh ones.
        pollTask = null;
    }

    private Runnable createPollTask(final Context context){
        return new Runnable() {
            @Override
            public void run() {
                notifyForeground(context);
                // Scheduling a new task after each poll spaces runs by work time plus interval.
                // With 1000 ms and a 200 ms provider query, polls start about 1200 ms apart and
                // never overlap.
                scheduler.schedule(createPollTask(context), intervalMillis, TimeUnit.MILLISECONDS);
            }
        };
    }

    private void notifyForeground(Context context){
        String packageName = getForegroundApp(context);
        if (packageName!=null){
            boolean matchForPackage = false;
            // Package keys are matched ignoring case, and the default listener is used only when
            // no key matched.
            for (String pkg : listenersByPackage.keySet()) {
                if (pkg.equalsIgnoreCase(packageName)){
                    matchForPackage = true;
                    dispatchForeground(listenersByPackage.get(packageName), packageName);
                }
            }
            if (!matchForPackage && defaultListener !=null){
                dispatchForeground(defaultListener, packageName);
            }
        }
        // This check sits outside the null check, so the general listener is also called, with
        // null, when no foreground package was found.
        if (listener !=null){
            dispatchForeground(listener, packageName);
        }
    }

    void dispatchForeground(final ForegroundListener listener, final String packageName){
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onForeground(packageName);
            }
        });
    }

    public interface ForegroundListener{
        void onForeground(String packageName);
    }

    public String getForegroundApp(Context context) {

        return provider.getForegroundApp(context);
    }
}
