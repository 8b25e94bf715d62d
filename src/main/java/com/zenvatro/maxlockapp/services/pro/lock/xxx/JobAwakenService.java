/*
 * JobScheduler service that starts LockJackyService when it is not found among running services.
 * When started as a plain service, onStartCommand schedules job id 1 for this class: persisted
 * across reboots, run after at least 50 ms and forced by 500 ms, so onStartJob follows shortly.
 * When the service is destroyed or its task is removed, sendKillBroadcast sends
 * LockKillBroadcastReceiver a killAction broadcast at once. It also sets an RTC_WAKEUP alarm that
 * sends the same broadcast about 3 seconds later.
 */
package com.zenvatro.maxlockapp.services.pro.lock.xxx;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenvatro.maxlockapp.manager.ServiceKeeper;
import com.zenvatro.maxlockapp.receiver.LockKillBroadcastReceiver;

import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint("SpecifyJobSchedulerIdRange")
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class JobAwakenService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        Log.e("TAG", "onStartJob");
        // Matches on the fully qualified class name of LockJackyService.
        boolean isRunning = isServiceRunning(this, LockJackyService.class.getName());
        if (!isRunning) {
            Intent intent = new Intent(this, LockJackyService.class);
            startService(intent);
        }
        // Returning false tells JobScheduler the work is done within this call, so jobFinished is
        // never needed.
        return false;
    }

    public boolean isServiceRunning(Context context, String className) {
        boolean isRunning = false;
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 100 running services are examined; a service beyond that count reads as
        // not running.
        List<ActivityManager.RunningServiceInfo> servicesList = activityManager.getRunningServices(100);
        // An empty list returns false at once, the same result the loop would give.
        if (servicesList.size() <= 0) {
            return isRunning;
        }
        for (int i = 0; i < servicesList.size(); i++) {
            if (servicesList.get(i).service.getClassName().toString().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a job stopped early is not rescheduled.
        return false;
    }

    @Override
    public void onDestroy() {
        sendKillBroadcast();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int networkType = JobInfo.NETWORK_TYPE_ANY;
        long minimumLatency = 50;
        long deadlineDuration = 500;
        boolean isRequireCharging = false;
        boolean isPersist = true;
        boolean isRequireDeviceIdle = false;

        ComponentName serviceName = new ComponentName(this, JobAwakenService.class);
        // With a fixed id of 1, each schedule call replaces the pending job instead of adding
        // another.
        JobInfo.Builder jobInfoBuilder = new JobInfo.Builder(1, serviceName);
        jobInfoBuilder.setRequiresDeviceIdle(isRequireDeviceIdle); // 设备可以处于活动状态
        jobInfoBuilder.setPersisted(isPersist); // 设置设备重启后，是否重新执行任务
        // TimeUnit.MILLISECONDS.toMillis returns its argument unchanged, so these values stay at
        // 50 and 500 milliseconds.
        jobInfoBuilder.setMinimumLatency(TimeUnit.MILLISECONDS.toMillis(minimumLatency)); // 任务最少延迟时间
        jobInfoBuilder.setOverrideDeadline(TimeUnit.MILLISECONDS.toMillis(deadlineDuration)); // 任务deadline，当到期没达到指定条件也会开始执行
        jobInfoBuilder.setRequiredNetworkType(networkType); // 执行的最小网络
        jobInfoBuilder.setRequiresCharging(isRequireCharging); // 是否要插上充电器

        JobInfo jobInfo = jobInfoBuilder.build();
        JobScheduler jobScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        jobScheduler.schedule(jobInfo);
        return Service.START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        sendKillBroadcast();
        super.onTaskRemoved(rootIntent);
    }

    public void sendKillBroadcast() {
        System.out.println("svc_trace:6");
        Intent killIntent = new Intent(this, LockKillBroadcastReceiver.class);
        // killAction is one of the two types LockKillBroadcastReceiver answers by calling
        // ServiceKeeper.startResetActivityAsync.
        killIntent.putExtra(ServiceKeeper.typeKey, ServiceKeeper.killAction);
        sendBroadcast(killIntent);
        sendKillBroadcastDelayed();
    }

    private void sendKillBroadcastDelayed() {
        System.gc();
        // Builds the PendingIntent and sets the alarm on the main thread, after the immediate
        // broadcast has been sent.
        new Handler(Looper.getMainLooper()).post(() -> {
            System.out.println("svc_trace:4");
            Intent broadcastIntent = new Intent(getApplicationContext(), LockKillBroadcastReceiver.class);
            broadcastIntent.putExtra(ServiceKeeper.typeKey, ServiceKeeper.killAction);

            // The request code and intent are the same on every call, so repeated calls yield the
            // same PendingIntent, and setting it again replaces the earlier alarm.
            PendingIntent restartServiceIntent = PendingIntent.getBroadcast(
                    getApplicationContext(),
                    ServiceKeeper.alarmRequestCode,
                    broadcastIntent, 0);
            AlarmManager alarmService = (AlarmManager) getApplicationContext()
                    .getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP at now plus 3000 ms fires about 3 seconds later in wall-clock time and
            // can wake a sleeping device.
            alarmService.set(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + 3000,
                    restartServiceIntent);
        });
    }
}
