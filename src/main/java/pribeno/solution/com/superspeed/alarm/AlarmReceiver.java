/*
 * On each alarm broadcast, posts the alarm's notification and then restarts two background
 * workers. On API 26 only they start as foreground services, and on API 27 and above as delayed
 * persisted jobs; older releases start nothing here.
 */
package pribeno.solution.com.superspeed.alarm;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.concurrent.TimeUnit;

import pribeno.solution.com.superspeed.service.ChargingAppJobService;
import pribeno.solution.com.superspeed.service.ChargingAppService;
import pribeno.solution.com.superspeed.service.RemoveAppJobService;
import pribeno.solution.com.superspeed.service.RemoveAppService;

public class AlarmReceiver extends BroadcastReceiver {

    /**
     * Builds a persisted job, which outlasts a reboot, with a minimum latency of 1 second.
     * Scheduling again under the same jobId replaces the job pending under that id.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startJobService(Context context, String className, int jobId) {
        JobScheduler jobScheduler =
                (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        ComponentName componentName = new ComponentName(context.getPackageName(), className);
        // A persisted job needs the app to hold RECEIVE_BOOT_COMPLETED; the backoff works out to
        // 10 ms, linear.
        JobInfo jobInfo = new JobInfo.Builder(jobId, componentName)
                .setMinimumLatency(1 * 1000)
                .setPersisted(true)
                .setBackoffCriteria(TimeUnit.MILLISECONDS.toMillis(10), JobInfo.BACKOFF_POLICY_LINEAR)
                .build();
        jobScheduler.schedule(jobInfo);
    }

    private void startBackgroundServices(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            // startForegroundService requires each started service to call startForeground soon
            // after, or the system treats it as an error.
            context.startForegroundService(new Intent(context, RemoveAppService.class));
            context.startForegroundService(new Intent(context, ChargingAppService.class));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                // Distinct fixed ids, 112 and 113, keep the two jobs apart.
                startJobService(context, RemoveAppJobService.class.getName(), 112);
                startJobService(context, ChargingAppJobService.class.getName(), 113);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The notification is fully posted before the services start, because addNotify runs its
        // work on this thread.
        new NotificationHandler(context, intent).addNotify();
        startBackgroundServices(context);
    }
}
