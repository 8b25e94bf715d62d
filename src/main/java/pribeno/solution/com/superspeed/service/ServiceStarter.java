/*
 * Starts the app-removal and charging background components, choosing how by platform level, so
 * callers can run it from anywhere that has a context. Each component is found by class name at
 * run time and is skipped when its class cannot be loaded. A failed start or schedule is printed
 * and swallowed, so a call never throws from that step. Calling it again re-schedules the jobs
 * under the same ids and does not add new ones.
 */
package pribeno.solution.com.superspeed.service;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.concurrent.TimeUnit;

/**
 * (Re)starts the cleaner's background services the way the rest of the cleaner does: below API 26
 * plain services, on API 26 foreground services, from API 27 persisted jobs 112 and 113 (1 s
 * latency). A service class that is not in the app is skipped.
 */
public class ServiceStarter {

    /**
     * Fully qualified names used both for the Class.forName check and as the Intent or
     * ComponentName target, so each must match the real class and package exactly.
     */
    static final String REMOVE_APP_SERVICE = "pribeno.solution.com.superspeed.service.RemoveAppService";
    static final String CHARGING_APP_SERVICE = "pribeno.solution.com.superspeed.service.ChargingAppService";
    static final String REMOVE_APP_JOB = "pribeno.solution.com.superspeed.service.RemoveAppJobService";
    static final String CHARGING_APP_JOB = "pribeno.solution.com.superspeed.service.ChargingAppJobService";

    public static void start(Context context) {
        // A null context does nothing.
        if (context == null) return;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startService(context, REMOVE_APP_SERVICE, false);
            startService(context, CHARGING_APP_SERVICE, false);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            startService(context, REMOVE_APP_SERVICE, true);
            startService(context, CHARGING_APP_SERVICE, true);
        } else {
            scheduleJob(context, REMOVE_APP_JOB, 112);
            scheduleJob(context, CHARGING_APP_JOB, 113);
        }
    }

    /**
     * Returns false only for ClassNotFoundException; other loading errors, such as a LinkageError,
     * propagate to the caller.
     */
    private static boolean exists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    private static void startService(Context context, String className, boolean foreground) {
        if (!exists(className)) return;
        Intent intent = new Intent().setClassName(context, className);
        try {
            // The version is checked again here so startForegroundService is never reached below
            // API 26, even if a caller passes true.
            if (foreground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (RuntimeException e) {
            // Runtime failures such as the IllegalStateException from background start limits are
            // only printed, and the other component is still started.
            e.printStackTrace();
        }
    }

    private static void scheduleJob(Context context, String className, int jobId) {
        if (!exists(className)) return;
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Without a scheduler service the job is skipped silently.
        if (scheduler == null) return;
        try {
            // JobScheduler replaces a pending job that has the same id, so repeated calls keep one
            // job each under 112 and 113. setPersisted needs the boot-completed permission, and
            // without it schedule throws into the catch below.
            scheduler.schedule(new JobInfo.Builder(jobId, new ComponentName(context.getPackageName(), className))
                    .setMinimumLatency(1000)
                    .setPersisted(true)
                    .setBackoffCriteria(TimeUnit.MILLISECONDS.toMillis(10), JobInfo.BACKOFF_POLICY_LINEAR)
                    .build());
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
