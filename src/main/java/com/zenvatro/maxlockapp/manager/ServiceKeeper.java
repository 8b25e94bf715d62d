/*
 * Static helpers that start the three lock services, arm AlarmManager broadcasts and a periodic
 * WorkManager job that bring them back, and send kill broadcasts to stop them. Most work is posted
 * to the main looper, so it runs later on the main thread whatever thread calls in. When a start
 * fails or a kill is requested, startResetActivity opens ResetLockServiceActivity if no app
 * activity is open. Alarms use PendingIntent flags 0, so a repeated call with the same request
 * code and receiver replaces the earlier alarm instead of adding one.
 */
package com.zenvatro.maxlockapp.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.zenvatro.maxlockapp.receiver.LockKillBroadcastReceiver;
import com.zenvatro.maxlockapp.receiver.LockRestarterBroadcastReceiver;
import com.zenvatro.maxlockapp.services.PeriodWorker;
import com.zenvatro.maxlockapp.services.pro.lock.xxx.GuardJackyService;
import com.zenvatro.maxlockapp.services.pro.lock.xxx.JobAwakenService;
import com.zenvatro.maxlockapp.services.pro.lock.xxx.LockJackyService;
import com.zenvatro.maxlockapp.util.SystemUtils;

import app.ui.base.ActivityStack;
import app.core.util.ActivityUtils;
import app.drawables.CleanApplication;

import jack.com.servicekeep.ResetLockServiceActivity;
import jack.com.servicekeep.receiver.AlarmEveryReceiver;
import jack.com.servicekeep.receiver.AlarmServiceReceiver;
import jack.com.servicekeep.receiver.AlarmSleepReceiver;

import java.util.concurrent.TimeUnit;

public class ServiceKeeper {
  /**
   * Extra key on the restart and kill intents; its value is startSourceValue or killAction.
   */
  public static String typeKey="type";
  public static String startSourceValue="startlockserviceFromAM";
  /**
   * Shared by the restarter, service and kill alarms; they stay separate PendingIntents only
   * because each one targets a different receiver class.
   */
  public static int alarmRequestCode=95374;
  public static int everyRequestCode=6789;
  public static String killFromAppAction="kill_service_max_lock_from_app";
  public static String killAction="kill_service_max_lock";
  public static final CharSequence lockServiceName = "lockservice";

  public static void scheduleRestarterAlarm (Context context) {
    if (context == null) return;
    Intent intent =new Intent(context, LockRestarterBroadcastReceiver.class);
    intent.putExtra(typeKey,startSourceValue);

    // A later call matches this PendingIntent, so set replaces the pending alarm and only the
    // newest restart time is kept.
    PendingIntent alarmNoReboot =PendingIntent.getBroadcast(context,alarmRequestCode,  intent,   0);
    AlarmManager alarms =(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    // Screen on: below API 27 the alarm fires after 10 minutes (600000 ms), otherwise after 30
    // minutes (1800000 ms). Screen off: 0 * 60000 + 30000 gives 30 seconds.
    if(isScreenOn(context)){
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {

        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10 * 60000, alarmNoReboot);
      } else {
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 30 * 60000, alarmNoReboot);
      }
    }else{
      alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 0 * 60000 + 30000, alarmNoReboot);
    }
  }

  public static void schedulePeriodicWork(Context context) {
    // Runs only on API 27 and up. The 300000 ms period is five minutes, which WorkManager raises
    // to its 15-minute minimum. KEEP leaves an existing job named pull_work_app untouched, so
    // repeated calls do not reset its schedule.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
      PeriodicWorkRequest task =
          new PeriodicWorkRequest.Builder(PeriodWorker.class,
              300000,
              TimeUnit.MILLISECONDS).build();
      WorkManager.getInstance(context).enqueueUniquePeriodicWork("pull_work_app",
          ExistingPeriodicWorkPolicy.KEEP, task);
    }
  }

    public static void scheduleSleepAlarm(Context context) {
      if (context == null) return;
      PendingIntent alarmNoReboot =
          PendingIntent.getBroadcast(context, 0,
              new Intent(context, AlarmSleepReceiver.class), 0);
      AlarmManager alarms =
          (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      // Elapsed-realtime clock, so time spent asleep counts. The first fire is after three minutes
      // (180000 ms), then roughly every three minutes. Inexact delivery lets the system shift each
      // fire.
      alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
          SystemClock.elapsedRealtime() + 3 * 60000, 3 * 60000, alarmNoReboot);
    }

    public static void scheduleEveryAlarm(Context context) {
      if (context == null) return;
      Intent intent = new Intent(context, AlarmEveryReceiver.class);
      PendingIntent alarmNoReboot =
          PendingIntent.getBroadcast(context, everyRequestCode, intent, 0);
      AlarmManager alarms =
          (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      // Same pattern on a 30-minute scale: first after 1800000 ms, then about every 1800000 ms.
      alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
          SystemClock.elapsedRealtime() + 30 * 60000, 30 * 60000,  alarmNoReboot);
    }

    public static void scheduleServiceAlarm(Context context) {
      if (context == null) return;
      Intent intent = new Intent(context, AlarmServiceReceiver.class);
      PendingIntent alarmNoReboot =
          PendingIntent.getBroadcast(context, alarmRequestCode, intent, 0);
      AlarmManager alarms =
          (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
      // One-shot wall-clock alarm five minutes (300000 ms) ahead; a repeat call moves it rather
      // than adding a second one.
      alarms.set(AlarmManager.RTC_WAKEUP,
          System.currentTimeMillis() + 5 * 60000, alarmNoReboot);
    }

    /**
     * context must be non-null. On the main thread it arms a kill broadcast three seconds ahead,
     * then tries the reset activity.
     */
    public static void scheduleKillAlarm(Context context) {
      new Handler(Looper.getMainLooper()).post(()->{
        System.out.println("resetAlarmKillAppService:2");
          Intent intent = new Intent(context, LockKillBroadcastReceiver.class);
          intent.putExtra(typeKey,killAction);
        PendingIntent alarmNoReboot =
            PendingIntent.getBroadcast(context, alarmRequestCode, intent, 0);
        AlarmManager alarms =
            (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.set(AlarmManager.RTC_WAKEUP,
          System.currentTimeMillis() +3000, alarmNoReboot);
        startResetActivity(context);
      });
    }

    public static void startLockServicesBackground(Context context) {
      // Returns at once when SystemUtils.canStartLockService refuses; otherwise everything below
      // runs later on the main thread.
      if(!SystemUtils.canStartLockService(context)) return;
      new Handler(Looper.getMainLooper()).post(()->{
        scheduleRestarterAlarm(context);
        // Below API 26 only the lock and guard services start, with no catch. From API 26 a
        // refused background start throws IllegalStateException, a RuntimeException. That sends a
        // broadcast to NeedBroadcastReceiver, which retries through NeedJobService.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
          context.startService(new Intent(context, LockJackyService.class));
          context.startService(new Intent(context, GuardJackyService.class));
        } else {
          try {
            context.startService(new Intent(context, LockJackyService.class));
            context.startService(new Intent(context, GuardJackyService.class));
            context.startService(new Intent(context, JobAwakenService.class));
          } catch (RuntimeException e) {
            System.out.println("xxxxxx_startLockAppBackground:run");
            context.sendBroadcast(new Intent(context, NeedBroadcastReceiver.class));
          } catch (Exception e) {
            System.out.println("xxxxxx_startLockAppBackground:e");
            context.sendBroadcast(new Intent(context, NeedBroadcastReceiver.class));
            e.printStackTrace();
          }
        }
        // Reached whether or not the starts succeeded, since the catch branches absorb the
        // failure.
        CleanApplication.getInstance().startKeepAlive();
        CleanApplication.getInstance().startDaemon();

      });
    }

  /**
   * Sends the killAction broadcast at once. Then, on the main thread, it arms the same broadcast
   * as an alarm three seconds later, arms the five-minute service alarm, and tries the reset
   * activity.
   */
  public static void killLockServices(Context ctx) {
    if(ctx == null) return;
    System.out.println("kill_trace:8");
    Intent intent = new Intent(ctx,LockKillBroadcastReceiver.class);
    intent.putExtra(typeKey,killAction);
    ctx.sendBroadcast(intent);
    // Both calls only request a collection, which the runtime may ignore.
    Runtime.getRuntime().gc();
    System.gc();

    new Handler(Looper.getMainLooper()).post(()->{
      System.out.println("kill_trace:7");
      Intent alarmIntent = new Intent(ctx,LockKillBroadcastReceiver.class);
      alarmIntent.putExtra(typeKey,killAction);
      PendingIntent alarmNoReboot =
          PendingIntent.getBroadcast(ctx, alarmRequestCode, alarmIntent, 0);
      AlarmManager alarms =
          (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
      alarms.set(AlarmManager.RTC_WAKEUP,
          System.currentTimeMillis() +3000, alarmNoReboot);
    });
    // Posted after the alarm runnable on the same main looper, so it runs second; any failure is
    // only printed.
    new Handler(ctx.getMainLooper()).post(()-> {
      try {
        System.out.println("AlarmServiceReceiverxxxxxxxxxx");
        scheduleServiceAlarm(ctx);
        startResetActivity(ctx);
      } catch (Exception e) {
        e.printStackTrace();
      }
    });
  }

  public static void startServiceClass(Context context, Class<?> cls) {
    if(context == null) return;
    context.startService(new Intent(context,cls));
  }

  /**
   * Null is checked inside the runnable, and startResetActivity posts again, so the launch happens
   * one more main-loop turn later. The try covers only that posting.
   */
  public static void startResetActivityAsync(Context context) {
    new Handler(Looper.getMainLooper()).post(()->{
      if(context == null) return;
      try {
        startResetActivity(context);
      } catch (Exception e) {
        e.printStackTrace();
      }
    });
  }

  public static void startResetActivity(Context context) {
    Handler handler =new Handler(Looper.getMainLooper());
    handler.post(()->{
      // Launches only when ActivityUtils.isEmpty reports the ActivityStack list empty, so an open
      // app screen suppresses it. NEW_TASK is needed for a context that is not an activity, and
      // NO_HISTORY drops the activity from the back stack once the user leaves it.
      if(ActivityUtils.isEmpty(ActivityStack.getActivities())){
        Intent intent =new Intent(context, ResetLockServiceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        context.startActivity(intent);
      }
    });
  }

  public static boolean isScreenOn(Context context) {
      PowerManager pm =(PowerManager) context.getSystemService(Context.POWER_SERVICE);
      // Below API 20 it uses isScreenOn. From API 20 it uses isInteractive, which reports whether
      // the device is ready for interaction.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
        return pm.isScreenOn();
      } else {
        return pm.isInteractive();
      }
    }

}
