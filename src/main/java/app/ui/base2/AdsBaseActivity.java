/*
 * Base activity with data binding: on a launch from outside the app it clears the activity stack,
 * resets ads state and starts ads loading, waiting up to six seconds for a network when offline. A
 * launch carrying KEY_IN_APP_OPEN skips that path. While its window is attached an AppLockMonitor
 * runs, and its confirm and cancel callbacks set needsUnlock so that the next onResume starts the
 * unlock screen in the lock package. Back navigation is gated by canReturnToApp and ends either in
 * finishWithAds, which relaunches a home activity and closes the task, or in finishing with
 * RESULT_OK. The class also schedules alarm broadcasts to MyAlarmReceiver, stores alarm updates,
 * and swaps fragments into the container.
 */
package app.ui.base2;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenvatro.base.vmobile.ads.AdsUtils;
import com.zenvatro.base.vmobile.task.IOTask;
import com.zenvatro.base.vmobile.task.RxJava2;

import org.greenrobot.eventbus.EventBus;

import app.core.AppApplication;
import app.ui.base.ActivityStack;
import app.ui.callback.ActionCallback;
import app.core.util.ActivityUtils;
import app.core.util.AppLockMonitor;
import app.core.util.NetworkUtil;
import app.drawables.AnimationIds;
import pribeno.solution.com.superspeed.ads.LoadingDialogFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import pribeno.solution.com.superspeed.alarm2.Model.AlarmModel;
import pribeno.solution.com.superspeed.alarm2.Model.NotifyResponse;
import pribeno.solution.com.superspeed.alarm2.MyAlarmDataBase;
import pribeno.solution.com.superspeed.alarm2.MyAlarmReceiver;
import pribeno.solution.com.superspeed.bean.AdsShowModel;
import pribeno.solution.com.superspeed.utils.AnalyticsUtils;
import pribeno.solution.com.superspeed.utils.MemoryUtils;
import pribeno.solution.com.superspeed.utils.ObjectUtils;
import pribeno.solution.com.superspeed.utils.ToastUtils;

/**
 * Subclasses supply getLayoutId and initViews and can set canReturnToApp to allow leaving with
 * back.
 */
public abstract class AdsBaseActivity<VB extends ViewDataBinding> extends app.ui.base.BaseActivity {

    /**
     * Assigned in onCreate before initViews runs, so it is usable there and later.
     */
    protected VB binding;
    /**
     * True when the starting intent carries KEY_IN_APP_OPEN, as intents from finishWithAds do.
     * False means an outside launch, which runs the stack reset and ads start in onCreate.
     */
    protected boolean openedInApp = false;
    private Timer splashTimer;
    /**
     * Counted up by SplashTimerTask in 200 ms steps on the timer thread. It is private and never
     * reset.
     */
    private int elapsedMillis;
    /**
     * True unless an outside launch finds no network. In that case SplashTimerTask calls initAds
     * instead of onCreate.
     */
    private boolean shouldCallApi;
    /**
     * Gates onBackPressed: while false, back only shows a toast. Nothing in this class sets it.
     */
    protected boolean canReturnToApp;
    /**
     * Set by the lock monitor callbacks and consumed once by onResume.
     */
    protected boolean needsUnlock;
    /**
     * Class name of the ActivityStack top when the window attached. The callbacks compare the
     * later top against it.
     */
    private String lastActivityName;
    private AppLockMonitor lockObserver;

    /**
     * Passes this activity to the AdsUtils singleton. Called from onCreate when online, or from
     * SplashTimerTask.
     */
    private void initAds() {
        AdsUtils.getInstance().callApiWithInit(this);
    }

    /**
     * The first tick comes after 200 ms and then one every 200 ms, on the Timer's own background
     * thread.
     */
    public void startSplashTimer() {
        this.splashTimer = new Timer();
        this.splashTimer.schedule(new SplashTimerTask(), 200L, 200L);
    }

    /**
     * Layout resource that onCreate hands to DataBindingUtil.setContentView.
     */
    protected abstract int getLayoutId();

    /**
     * Called last in onCreate, after binding is set and this activity is pushed onto
     * ActivityStack.
     */
    protected abstract void initViews();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With an empty stack there is no name to compare later, so no monitor is started.
        if (ActivityStack.getTopActivity() == null) return;
        lastActivityName = ActivityStack.getTopActivity().getClass().getName();
        // Stops any earlier monitor, so repeated attaches leave only one running.
        if (lockObserver != null) {
            lockObserver.stop();
            lockObserver = null;
        }
        lockObserver = new AppLockMonitor(this);
        lockObserver.setCallback(new ActionCallback() {
            @Override
            public void onConfirm() {
                // Finishes the gesture unlock screen if it is on top, so the next check sees
                // whatever was beneath it.
                if (ActivityUtils.isValid(ActivityStack.getTopActivity() )) {
                    if (ActivityStack.getTopActivity().getClass().getName().contains("GestureSelfUnlockActivity")) {
                        ActivityStack.getTopActivity().finish();
                    }
                }
                // needsUnlock is set only when the current top has the same class as the one
                // recorded at attach time. onResume then starts the unlock screen.
                if (ActivityUtils.isValid(ActivityStack.getTopActivity() )) {
                    if (ActivityStack.getTopActivity().getClass().getName().equals(lastActivityName)) {
                        needsUnlock = true;
                    }
                }
            }

            @Override
            public void onCancel() {
                // Same steps as onConfirm: drop the unlock screen, then flag an unlock if the
                // recorded activity is on top.
                if (ActivityUtils.isValid(ActivityStack.getTopActivity() )) {
                    if (ActivityStack.getTopActivity().getClass().getName().contains("GestureSelfUnlockActivity")) {
                        ActivityStack.getTopActivity().finish();
                    }
                }
                if (ActivityUtils.isValid(ActivityStack.getTopActivity() )) {
                    if (ActivityStack.getTopActivity().getClass().getName().equals(lastActivityName)) {
                        needsUnlock = true;
                    }
                }
            }
        });
        // Runs until onDestroy or the next onAttachedToWindow stops it.
        lockObserver.start();
    }

    @Override
    public void onBackPressed() {
        // Outside launch: leaving relaunches the home target through finishWithAds. If that
        // throws, the activity just finishes.
        if (!this.openedInApp) {
            if (this.canReturnToApp) {
                try {
                    finishWithAds();
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            } else {
                ToastUtils.showToast(this, "Function is active , you cannot return at this time ...");
            }
        } else if (this.canReturnToApp) {
            // With an empty ActivityStack no branch runs and the activity stays open.
            if (ActivityStack.getTopActivity() != null) {
                if (!ActivityStack.isHomeActivityOnTop()) {
                    try {
                        finishWithAds();
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                } else {
                    // The sticky post keeps the event for subscribers that register later. The
                    // original intent is returned as the result to the caller.
                    EventBus.getDefault().postSticky(new AdsShowModel(true));
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                }
            }
        } else {
            ToastUtils.showToast(this, "Function is active , you cannot return at this time ...");
        }
        System.gc();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on each create. It is cleared below only when an outside launch finds no network.
        this.shouldCallApi = true;
        this.binding = DataBindingUtil.setContentView(this, getLayoutId());
        if (getIntent() != null) {
            // A missing extra defaults to false, so any start without it counts as an outside
            // launch.
            this.openedInApp = getIntent().getBooleanExtra("KEY_IN_APP_OPEN", false);
            if (!this.openedInApp) {
                // Without a connection, turn Wi-Fi on and let the splash timer call the ads API later
                if (!NetworkUtil.isNetworkConnected(this)) {
                    WifiManager wifimanager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifimanager.isWifiEnabled() == false) {
                        wifimanager.setWifiEnabled(true);
                    }
                    // The timer polls connectivity until it comes up or 6000 ms pass, then calls
                    // initAds.
                    startSplashTimer();
                    this.shouldCallApi = false;
                }
                System.out.println("isFinishTimeConfig + callAPI");
                AnalyticsUtils.logEvent(this, "open_app", "not_splash");
                // Ads state is torn down and the stack cleared before the push below, so after an
                // outside launch this activity is the only stack entry.
                AdsUtils.getInstance().onDestroy();
                ActivityStack.clearAll();
                if (this.shouldCallApi) {
                    initAds();
                }
            }
            System.out.println("LoadingDialogFragment" + this.openedInApp);
        }
        // The push comes after clearAll so this instance survives the reset.
        ActivityStack.push(this);
        initViews();
    }

    protected void onDestroy() {
        MemoryUtils.clearMemory();
        ActivityStack.remove(this);
        // The lock monitor started when the window attached, and the offline timer, end with the
        // activity.
        if (lockObserver != null) {
            lockObserver.stop();
            lockObserver = null;
        }
        if (splashTimer != null) {
            splashTimer.cancel();
        }
        // Dismisses every dialog except LoadingDialogFragment before super.onDestroy.
        dismissAllDialogs(getSupportFragmentManager());
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        System.gc();
        super.onDetachedFromWindow();
    }

    protected void onResume() {
        super.onResume();
        // Cleared before the launch, so one callback trigger leads to one unlock screen.
        if (needsUnlock) {
            needsUnlock = false;
            Bundle bundle = new Bundle();
            bundle.putString("lock_package_name", AppApplication.getInstance().getConfig().lockPackageName);
            bundle.putString("lock_from", "lock_not_from_lock_main_activity");
            // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the application
            // context, not an activity. The component names the lock package and unlock class
            // explicitly.
            Intent intent = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setAction(Intent.ACTION_VIEW)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setClassName(AppApplication.getInstance().getConfig().lockPackageName, "com.zenvatro.maxlockapp.ui.lock.GestureSelfUnlockActivity")
                    .setComponent(new ComponentName(AppApplication.getInstance().getConfig().lockPackageName, "com.zenvatro.maxlockapp.ui.lock.GestureSelfUnlockActivity"));

            intent.putExtras(bundle);
            getApplicationContext().startActivity(intent);

        }

    }

    public void finishWithAds() {
        // The target depends on whether the lock package is installed and on the recorded home
        // activity name.
        boolean lockAppInstalled = ObjectUtils.isPackageInstalled(AppApplication.getInstance().getConfig().lockPackageName);
        Intent intent = null;
        // Lock package missing and a different home name: the settings key is used as the package
        // and the value as the class to launch.
        if (!lockAppInstalled && !ActivityStack.getHomeActivityName().equals("com.applock.maxlock.lockapp/")) {
            try {
                intent = new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_LAUNCHER)
                        .setAction(Intent.ACTION_VIEW)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setClassName(AppApplication.getInstance().getSettings().key, AppApplication.getInstance().getSettings().value)
                        .setComponent(new ComponentName(AppApplication.getInstance().getSettings().key, AppApplication.getInstance().getSettings().value));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Otherwise the home activity named by ActivityStack is launched inside the lock
                // package.
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setClassName(AppApplication.getInstance().getConfig().lockPackageName,
                                ActivityStack.getHomeActivityName())
                        .setComponent(new ComponentName(AppApplication.getInstance().getConfig().lockPackageName,
                                ActivityStack.getHomeActivityName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // intent stays null when building it threw. Then nothing is started, but finishAffinity
        // still runs.
        if (intent != null) {
            // KEY_IN_APP_OPEN true makes the started activity's onCreate skip the outside-launch
            // reset and ads start.
            intent.putExtra("KEY_IN_APP_OPEN", true);
            intent.putExtra("KEY_SHOW_ADS_FROM_NOTIFY", false);
            getApplicationContext().startActivity(intent);
        }
        // Finishes this activity and those below it in the task that share its affinity.
        finishAffinity();
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void onEvent(String event) {
    }

    private class SplashTimerTask extends TimerTask {
        SplashTimerTask() {
        }

        public void run() {
            try {
                // Example: after 30 ticks elapsedMillis is 6000, and initAds runs even offline.
                // The exact equality is reached because 6000 is a multiple of 200.
                elapsedMillis += 200;
                if (elapsedMillis == 6000) {
                    System.out.println("SplashActivity->6000ms");
                    if (splashTimer != null) {
                        splashTimer.cancel();
                    }
                    initAds();
                } else if (NetworkUtil.isNetworkConnected(AdsBaseActivity.this)) {
                    System.out.println("SplashActivity->" + elapsedMillis + "ms");
                    if (splashTimer != null) {
                        splashTimer.cancel();
                    }
                    initAds();
                }
            } catch (Exception e) {
            }
        }
    }

    public void addFragment(BaseFragment fragment, Bundle args, boolean addAnimation) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (addAnimation) {
            // The first pair animates the commit. The second pair plays when the back stack pops
            // this transaction.
            transaction.setCustomAnimations( AnimationIds.enter_from_right,AnimationIds.exit_to_left,
                    AnimationIds.enter_from_left, AnimationIds.exit_to_right);
        }
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
            }
        });
        if (args != null) {
            fragment.setArguments(args);
        }
        // Replace removes the fragments in the container. addToBackStack lets back restore them.
        transaction.replace(getContainerId(), fragment);
        transaction.addToBackStack(null);
        // Commits even after the state is saved instead of throwing. The change can be lost if the
        // activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same as the three-argument form, without animations.
     */
    public void addFragment(BaseFragment fragment, Bundle args) {
        this.addFragment(fragment,args,false);
    }

    public  void scheduleAlarmByTitle(final Context context, String title) {
        // A null context schedules nothing.
        if (context == null) return;
        // The database read and alarm setup run on the IO thread through RxJava2.execute.
        RxJava2.execute(new IOTask() {
            @Override
            public void doInIOThread() {
                MyAlarmDataBase myAlarmDataBase = new MyAlarmDataBase(context);
                List<AlarmModel> allAlarms = myAlarmDataBase.getAllAlarms();
                if (ObjectUtils.isEmpty(allAlarms)) return;
                AlarmModel alarmModel = null;
                // If several alarms share the title, the last one in the list wins.
                for (AlarmModel candidate : allAlarms) {
                    if (candidate.getTitle().equals(title)) {
                        alarmModel = candidate;
                    }
                }
                if (ObjectUtils.isEmpty(alarmModel)) return;
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                // PendingIntent matching ignores extras, so this intent without "flag" still
                // matches the one set earlier with the same request code.
                Intent cancelIntent = new Intent(getApplicationContext(), MyAlarmReceiver.class);
                // Request code 1000 + ID, for example 1007 for ID 7. It is the same code used
                // below, so each alarm has one slot that gets replaced.
                alarmManager.cancel(PendingIntent.getBroadcast(getApplicationContext(), 1000 + alarmModel.getID(), cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT));

                System.out.println("DEV->alarmModel.getTimeOffset():" + alarmModel.getTimeOffset());

                // The offset is in minutes: an offset of 30 adds 30 × 60 × 1000 = 1,800,000 ms.
                long nextUpdateTimeMillis = System.currentTimeMillis() + alarmModel.getTimeOffset() * 60L * 1000L;
                System.out.println("DEV->xxx" + nextUpdateTimeMillis);
                Intent i = new Intent(context, MyAlarmReceiver.class);
                i.putExtra("flag", Integer.toString(alarmModel.getID()));

                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(nextUpdateTimeMillis);
                long calendarMillis = calendar.getTimeInMillis();
                System.out.println("DEV->getTimeInMillis:" + calendarMillis);

                // Formatting to minutes and parsing back drops the seconds from the target time.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm");
                String dateAndTime[] = simpleDateFormat.format(calendar.getTime()).split(" ");
                String dateParts[] = dateAndTime[0].split(":");
                String timeParts[] = dateAndTime[1].split(":");
                System.out.println("DEV:->" + dateParts[0] + "->" + dateParts[1] + "->" + dateParts[2]);

                // Trigger time truncated to the minute; if that has already passed, move it to the next day
                Calendar triggerCalendar = new GregorianCalendar();
                triggerCalendar.set(Calendar.YEAR, Integer.valueOf(dateParts[0]));
                triggerCalendar.set(Calendar.MONTH, Integer.valueOf(dateParts[1]) - 1);
                triggerCalendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(dateParts[2]));
                triggerCalendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(timeParts[0]));
                triggerCalendar.set(Calendar.MINUTE, Integer.valueOf(timeParts[1]));
                triggerCalendar.set(Calendar.SECOND, 0);
                triggerCalendar.set(Calendar.MILLISECOND, 0);
                System.out.println("DEV:->TIME" + Integer.valueOf(timeParts[0]) + "SS" + Integer.valueOf(timeParts[1]));
                // Example: at 10:15:40 with offset 30 the trigger is 10:45:00, which is in the
                // future and is used. With offset 0 it is 10:15:00, already past, so 86,400,000 ms
                // are added and it fires the next day at 10:15.
                long timeInMillis = triggerCalendar.getTimeInMillis() > System.currentTimeMillis() ? triggerCalendar.getTimeInMillis() : triggerCalendar.getTimeInMillis() + 24 * 60 * 60 * 1000;
                // setExact is used from API 19 on. Below that, set is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    int flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, PendingIntent.getBroadcast(context, 1000 + alarmModel.getID(), i, flags));
                } else {
                    int flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
                    alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, PendingIntent.getBroadcast(context, 1000 + alarmModel.getID(), i, flags));
                }
                System.out.println("DEV:->" + alarmModel.getID());
                System.out.println("DEV:" + calendar.getTime());
            }
        });
    }

    /**
     * Schedules one reminder for about an hour from now, under the fixed request code 2221, so a
     * new call replaces the previous one.
     */
    public void scheduleReminderAlarm(Context context) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, MyAlarmReceiver.class);
        // The extra is put as an int here.
        i.putExtra("flag", 2221);
        // 1000 × 60 × 60 = 3,600,000 ms, one hour.
        long nextUpdateTimeMillis = System.currentTimeMillis() + 1000 * 60 * 60;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nextUpdateTimeMillis);
        long calendarMillis = calendar.getTimeInMillis();
        System.out.println("DEV->getTimeInMillis:" + calendarMillis);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm");
        String dateAndTime[] = simpleDateFormat.format(calendar.getTime()).split(" ");
        String dateParts[] = dateAndTime[0].split(":");
        String timeParts[] = dateAndTime[1].split(":");
        System.out.println("DEV:->" + dateParts[0] + "->" + dateParts[1] + "->" + dateParts[2]);

        // Trigger time truncated to the minute; if that has already passed, move it to the next day
        Calendar triggerCalendar = new GregorianCalendar();
        triggerCalendar.set(Calendar.YEAR, Integer.valueOf(dateParts[0]));
        triggerCalendar.set(Calendar.MONTH, Integer.valueOf(dateParts[1]) - 1);
        triggerCalendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(dateParts[2]));
        triggerCalendar.set(Calendar.HOUR_OF_DAY, Integer.valueOf(timeParts[0]));
        triggerCalendar.set(Calendar.MINUTE, Integer.valueOf(timeParts[1]));
        triggerCalendar.set(Calendar.SECOND, 0);
        triggerCalendar.set(Calendar.MILLISECOND, 0);
        System.out.println("DEV:->TIME" + Integer.valueOf(timeParts[0]) + "SS" + Integer.valueOf(timeParts[1]));
        // Truncating now plus one hour removes under 60 s, so the trigger still lies ahead and the
        // next-day branch normally does not apply.
        long timeInMillis = triggerCalendar.getTimeInMillis() > System.currentTimeMillis() ? triggerCalendar.getTimeInMillis() : triggerCalendar.getTimeInMillis() + 24 * 60 * 60 * 1000;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
            manager.setExact(AlarmManager.RTC_WAKEUP, timeInMillis, PendingIntent.getBroadcast(context, 2221, i, flags));
        } else {
            int flags = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT;
            manager.set(AlarmManager.RTC_WAKEUP, timeInMillis, PendingIntent.getBroadcast(context, 2221, i, flags));
        }
    }

    /**
     * Each model gets the response item looked up by its title and is written back. An empty list
     * changes nothing.
     */
    public void updateAlarms(Context context, List<AlarmModel> alarmModels, NotifyResponse alarm) {
        MyAlarmDataBase myAlarmDataBase = new MyAlarmDataBase(context);
        for (AlarmModel alarmModel : alarmModels) {
            Log.i("setAlarmUtils", alarmModel.getTime());
            alarmModel.setUpdate(alarm.getItem(alarmModel.getTitle()));
            myAlarmDataBase.updateAlarm(alarmModel);
        }

    }

    /**
     * Dismisses dialog fragments in fm without a state-loss check.
     */
    public static void dismissAllDialogs(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        System.out.println("dismissAllDialogs" + fragments);
        // A null list ends the call with nothing dismissed.
        if (fragments == null) {
            return;
        }
        for (Fragment each : fragments) {
            // LoadingDialogFragment is matched by exact class name, so subclasses of it are still
            // dismissed. Non-dialog fragments are skipped entirely.
            if (each != null && each instanceof DialogFragment && !each.getClass().getName().equals(LoadingDialogFragment.class.getName())) {
                ((DialogFragment) each).dismissAllowingStateLoss();
                // Recurses into the child manager of each dismissed dialog that is still added, so
                // nested dialogs close too.
                if (each != null && each.isAdded()) {
                    FragmentManager childFm = each.getChildFragmentManager();
                    if (childFm != null) {
                        dismissAllDialogs(childFm);
                    }
                }
            }
        }

    }
}
