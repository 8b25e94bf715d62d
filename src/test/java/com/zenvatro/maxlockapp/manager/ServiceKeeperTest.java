/*
 * Exercises ServiceKeeper's static start and schedule methods and the receivers, activity and
 * services they reach, observed only through Robolectric shadows. These cover started services,
 * started activities, scheduled alarms, pending jobs and WorkManager's database. setUp clears the
 * activity stack, sets up WorkManager, grants overlay permission and drains both start queues, so
 * each helper call reports only what happened since its previous call. alarmFor locates an alarm
 * by its receiver class and asserts its request code, type, trigger time and repeat interval.
 */
package com.zenvatro.maxlockapp.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.os.SystemClock;

import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.zenvatro.maxlockapp.receiver.LockKillBroadcastReceiver;
import com.zenvatro.maxlockapp.receiver.LockRestarterBroadcastReceiver;
import com.zenvatro.maxlockapp.services.pro.lock.xxx.GuardJackyService;
import com.zenvatro.maxlockapp.services.pro.lock.xxx.JobAwakenService;
import com.zenvatro.maxlockapp.services.pro.lock.xxx.LockJackyService;
import com.zenvatro.maxlockapp.ui.lock.GestureSelfUnlockActivity;

import app.ui.base.ActivityStack;
import jack.com.servicekeep.ResetLockServiceActivity;
import jack.com.servicekeep.receiver.AlarmEveryReceiver;
import jack.com.servicekeep.receiver.AlarmServiceReceiver;
import jack.com.servicekeep.receiver.AlarmSleepReceiver;
import testutil.WorkManagers;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

/** J13 keep-alive: start gate, alarms, their receivers, the reset screen and the helper services. */
@RunWith(RobolectricTestRunner.class)
public class ServiceKeeperTest {
    /**
     * Compared with equals against startedServices, which keeps start order, so the three services
     * must start in this order.
     */
    private static final List<String> LOCK_SERVICES = Arrays.asList(LockJackyService.class.getName(),
            GuardJackyService.class.getName(), JobAwakenService.class.getName());

    private Application context;
    /**
     * The shadow of the application's AlarmManager; the scheduled list is read in place and alarms
     * are fired through it.
     */
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ActivityStack.clearAll();
        WorkManagers.init(context);
        ShadowSettings.setCanDrawOverlays(true);
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        startedServices();
        resets();
    }

    /**
     * Idles the main looper first so posted starts happen, then drains the shadow's queue. Because
     * the queue is drained, a second call returns only later starts.
     */
    private List<String> startedServices() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(context).getNextStartedService()) != null; ) names.add(i.getComponent().getClassName());
        return names;
    }

    /** Reset screens opened since the last call. */
    private List<Intent> resets() {
        // Other started activities are drained too and discarded, so they never show up in a later
        // call.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> found = new ArrayList<>();
        for (Intent i; (i = shadowOf(context).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(ResetLockServiceActivity.class.getName())) found.add(i);
        }
        return found;
    }

    /**
     * Checks only the first alarm whose intent targets the receiver. Trigger time is allowed 5000
     * ms of slack, because callers compute the expected time after scheduling.
     */
    private ScheduledAlarm alarmFor(Class<?> receiver, int requestCode, int type, long triggerAt, long interval) {
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                assertEquals(requestCode, shadowOf(alarm.operation).getRequestCode());
                assertEquals(type, alarm.type);
                assertEquals(triggerAt, alarm.triggerAtTime, 5000);
                assertEquals(interval, alarm.interval);
                return alarm;
            }
        }
        throw new AssertionError("no alarm for " + receiver.getSimpleName());
    }

    @Test
    public void withBothPermissionsTheLockServicesStartAndTheKeepAliveIsSet() throws Exception {
        ServiceKeeper.startLockServicesBackground(context);
        assertEquals(LOCK_SERVICES, startedServices());
        long now = System.currentTimeMillis();
        // 30 * 60000 ms is 30 minutes. The restarter alarm is one-shot, with interval 0.
        ScheduledAlarm restarter = alarmFor(LockRestarterBroadcastReceiver.class, 95374, AlarmManager.RTC_WAKEUP, now + 30 * 60000, 0);
        assertEquals("startlockserviceFromAM", shadowOf(restarter.operation).getSavedIntent().getStringExtra("type"));
        // This alarm repeats every 30 minutes on the elapsed-realtime clock, so its expected
        // trigger is based on SystemClock.elapsedRealtime, not on wall time.
        alarmFor(AlarmEveryReceiver.class, 6789, AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 30 * 60000, 30 * 60000);
        // The unique work name pull_work_app must hold exactly one request.
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("pull_work_app").get();
        assertEquals(1, work.size());
        // The WorkSpec is read on another thread, because Room by default refuses queries on the
        // main thread, which the test runs on.
        WorkSpec spec = Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(context)
                .getWorkDatabase().workSpecDao().getWorkSpec(work.get(0).getId().toString())).get();
        // 300000 ms asked for; WorkManager's shortest period is 15 minutes
        assertEquals(PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS, spec.intervalDuration);
    }

    @Test
    public void withoutOverlayOrUsageAccessNothingStarts() {
        // With overlay permission refused, nothing starts.
        ShadowSettings.setCanDrawOverlays(false);
        ServiceKeeper.startLockServicesBackground(context);
        assertEquals(Collections.emptyList(), startedServices());
        ShadowSettings.setCanDrawOverlays(true);
        // With overlay granted but usage access set to ignored, still nothing starts and no alarm
        // is set, so the gate needs both.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_IGNORED);
        ServiceKeeper.startLockServicesBackground(context);
        assertEquals(Collections.emptyList(), startedServices());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void eachAlarmReachesItsReceiverWhoseResetScreenStartsTheServices() {
        // The screen is reported off for the whole test; the alarms expected below are those
        // scheduled in that state.
        shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).setIsInteractive(false);
        ServiceKeeper.scheduleRestarterAlarm(context);
        ServiceKeeper.scheduleSleepAlarm(context);
        ServiceKeeper.scheduleEveryAlarm(context);
        ServiceKeeper.scheduleServiceAlarm(context);
        ServiceKeeper.scheduleKillAlarm(context);
        assertEquals(1, resets().size()); // the kill alarm also opens the reset screen at once
        long now = System.currentTimeMillis();
        long elapsed = SystemClock.elapsedRealtime();
        // Expected: restarter 30 s one-shot; sleep every 3 min with request code 0; every 30 min;
        // service 5 min one-shot; kill 3 s one-shot. RTC alarms use wall time and ELAPSED alarms
        // use elapsed time.
        List<ScheduledAlarm> set = Arrays.asList(
                alarmFor(LockRestarterBroadcastReceiver.class, 95374, AlarmManager.RTC_WAKEUP, now + 30000, 0),
                alarmFor(AlarmSleepReceiver.class, 0, AlarmManager.ELAPSED_REALTIME_WAKEUP, elapsed + 3 * 60000, 3 * 60000),
                alarmFor(AlarmEveryReceiver.class, 6789, AlarmManager.ELAPSED_REALTIME_WAKEUP, elapsed + 30 * 60000, 30 * 60000),
                alarmFor(AlarmServiceReceiver.class, 95374, AlarmManager.RTC_WAKEUP, now + 5 * 60000, 0),
                alarmFor(LockKillBroadcastReceiver.class, 95374, AlarmManager.RTC_WAKEUP, now + 3000, 0));
        Intent reset = null;
        for (ScheduledAlarm alarm : set) {
            // Each fired alarm must open exactly one reset screen. The receiver's short class name
            // is the assertion message, so a failure names the alarm.
            alarms.fireAlarm(alarm);
            List<Intent> opened = resets();
            assertEquals(shadowOf(alarm.operation).getSavedIntent().getComponent().getShortClassName(), 1, opened.size());
            // Only the last reset intent is kept; it builds the screen below.
            reset = opened.get(0);
        }
        // Creating the reset screen is enough to start the three services in order and to leave
        // the screen finishing.
        ResetLockServiceActivity screen = Robolectric.buildActivity(ResetLockServiceActivity.class, reset).create().get();
        assertEquals(LOCK_SERVICES, startedServices());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void onlyKnownTypesRestartAndNeverOverAnOpenAppScreen() {
        // Type extras neither receiver knows open no reset screen.
        new LockKillBroadcastReceiver().onReceive(context, new Intent().putExtra("type", "other"));
        new LockRestarterBroadcastReceiver().onReceive(context, new Intent().putExtra("type", "other"));
        assertEquals(0, resets().size());
        // kill_service_max_lock_from_app and lockservice each open one.
        new LockKillBroadcastReceiver().onReceive(context, new Intent().putExtra("type", "kill_service_max_lock_from_app"));
        new LockRestarterBroadcastReceiver().onReceive(context, new Intent().putExtra("type", "lockservice"));
        assertEquals(2, resets().size());

        // An app screen is created here with lock_from set to lock_not_from_lock_main_activity, so
        // it is open during the checks below.
        Robolectric.buildActivity(GestureSelfUnlockActivity.class,
                new Intent(context, GestureSelfUnlockActivity.class).putExtra("lock_from", "lock_not_from_lock_main_activity")).create();
        // Drains whatever that screen started, so the last check sees only what the reset screen
        // starts.
        startedServices();
        // With that screen open, the every-alarm receiver opens no reset screen, and a reset
        // screen created directly finishes without starting any service.
        new AlarmEveryReceiver().onReceive(context, new Intent(context, AlarmEveryReceiver.class));
        assertEquals(0, resets().size());
        ResetLockServiceActivity screen = Robolectric.buildActivity(ResetLockServiceActivity.class).create().get();
        assertTrue(screen.isFinishing());
        assertEquals(Collections.emptyList(), startedServices());
    }

    @Test
    public void aRefusedDirectStartGoesThroughTheJobService() {
        // The receiver leaves job id 6996 pending in JobScheduler.
        new NeedBroadcastReceiver().onReceive(context, new Intent(context, NeedBroadcastReceiver.class));
        assertNotNull(((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(6996));
        // Handling an empty intent in NeedJobService then starts the three lock services.
        Robolectric.buildService(NeedJobService.class).create().get().onHandleWork(new Intent());
        assertEquals(LOCK_SERVICES, startedServices());
    }

    @Test
    public void jobAwakenSchedulesItsJobWhichStartsTheLockServiceOnlyWhenNotRunning() {
        // startCommand schedules job id 1 with a delay of at least 50 ms and at most 500 ms,
        // persisted across reboots.
        JobAwakenService awaken = Robolectric.buildService(JobAwakenService.class).create().startCommand(0, 1).get();
        JobInfo job = ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(1);
        assertEquals(50, job.getMinLatencyMillis());
        assertEquals(500, job.getMaxExecutionDelayMillis());
        assertTrue(job.isPersisted());
        // onStartJob is called directly with null parameters. While no running service is
        // reported, only LockJackyService starts.
        awaken.onStartJob(null);
        assertEquals(LOCK_SERVICES.subList(0, 1), startedServices());

        // Once the shadow ActivityManager lists LockJackyService as running, the same call starts
        // nothing.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, LockJackyService.class);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        awaken.onStartJob(null);
        assertEquals(Collections.emptyList(), startedServices());
    }

    @Test
    public void guardRestartsAndRebindsTheLockServiceWhenItsBindingDrops() {
        // Starting the guard binds to the lock service once.
        Robolectric.buildService(GuardJackyService.class).create().startCommand(0, 1);
        List<ServiceConnection> bound = shadowOf(context).getBoundServiceConnections();
        assertEquals(1, bound.size());
        assertEquals(LOCK_SERVICES.subList(0, 1), startedServices()); // the shadow lists a bind as a start
        // Dropping that binding starts the lock service again and binds a second time, so two
        // connections are listed.
        bound.get(0).onServiceDisconnected(new ComponentName(context, LockJackyService.class));
        assertEquals(Collections.nCopies(2, LockJackyService.class.getName()), startedServices());
        assertEquals(2, shadowOf(context).getBoundServiceConnections().size());
    }
}
