/*
 * The app's main screen: a drawer menu around a content container that shows HomeFragment, plus
 * scheduling of notification alarms from a remote config. When attached to the window it loads the
 * cached app config that the menu's share and more-apps entries read. It then asks for the usage
 * permission after a short delay, starts and binds AlarmService when no alarm rows exist, and
 * fetches the notification config. The fetched config is cached and passed to scheduleAlarms. That
 * method inserts one row per config item into an empty alarm table, or updates the existing rows
 * by title. saveAlarm hands each new row to the bound service through alarmBinder, which is set
 * only once the service connection reports in.
 */
package com.zenvatro.maxlockapp.ui.home;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.core.view.GravityCompat;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.base.vmobile.ads.AdsUtils;
import com.zenvatro.base.vmobile.db.DatabaseUtil;
import com.zenvatro.base.vmobile.db.model.TableDeviceInfo;
import com.zenvatro.base.vmobile.task.IOTask;
import com.zenvatro.base.vmobile.task.RxJava2;
import com.zenvatro.base.vmobile.task.Task;
import com.zenvatro.maxlockapp.MaxLockApp;
import com.zenvatro.maxlockapp.ui.base.BaseLockActivity;
import com.zenvatro.maxlockapp.databinding.ContainerDrawerBinding;
import com.zenvatro.maxlockapp.manager.ServiceKeeper;
import com.zenvatro.maxlockapp.model.menu.MenuItem;
import com.zenvatro.maxlockapp.ui.menu.MenuDrawerFragment;
import com.zenvatro.maxlockapp.ui.menu.MenuItemClickListener;
import com.zenvatro.maxlockapp.ui.pass.ChangePassActivity;
import pribeno.solution.com.superspeed.ui.policy.PrivacyPolicyMainActivity;
import com.zenvatro.maxlockapp.utils.PermissionUtils;
import com.zenvatro.maxlockapp.dialog.PermissionDialog;

import app.ui.base.ActivityStack;
import app.model.response.AppConfigResponse;
import app.core.util.ActivityUtils;
import app.util.CacheUtils;
import lib.common.core.base.utils.IntentUtils;
import lib.common.core.base.utils.PermissionChecker;
import foreground.monitor.ForegroundMonitor;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;

import pribeno.solution.com.superspeed.activity.MainNewMainActivity;
import pribeno.solution.com.superspeed.alarm2.AlarmService;
import pribeno.solution.com.superspeed.alarm2.Model.AlarmModel;
import pribeno.solution.com.superspeed.alarm2.Model.NotifyItem;
import pribeno.solution.com.superspeed.alarm2.Model.NotifyResponse;
import pribeno.solution.com.superspeed.alarm2.MyAlarmDataBase;
import pribeno.solution.com.superspeed.alarm2.MyAlarmReceiver;
import pribeno.solution.com.superspeed.api.BaseObserver;
import pribeno.solution.com.superspeed.api.VMApi;
import pribeno.solution.com.superspeed.utils.PrefUtils;

public class HomeActivity extends BaseLockActivity<ContainerDrawerBinding> {
    /**
     * Cached config read in onAttachedToWindow; the share and more-apps menu entries do nothing
     * while it or their link is null or empty.
     */
    private AppConfigResponse selectedApp;

    /**
     * Package-private so HomeRestartCallback can replace and stop it; onDestroy stops whatever is
     * left.
     */
    ForegroundMonitor foregroundWatcher;
    /**
     * Set only by the connection made in startAlarmService, so it stays null when alarm rows
     * already existed at attach time or before the service connects.
     */
    private AlarmService.MyBinder alarmBinder;
    private boolean serviceBound;
    /**
     * Non-null only after startAlarmService has bound; onDestroy unbinds only in that case.
     */
    public ServiceConnection serviceConnection = null;

    private MenuDrawerFragment menuFragment;

    private void closeDrawer() {
        if (binding.drawerLayout != null) {
            binding.drawerLayout.closeDrawers();
        }
    }

    private void fetchPhoneCleanerConfig() {
        // Device info is read from the local table in preIO and passed to updateUI, which sends it
        // to the config API.
        RxJava2.execute(new Task<TableDeviceInfo>() {
            @Override
            public TableDeviceInfo preIO() {
                return DatabaseUtil.getInstance(getApplicationContext()).getTabDeviceInfo();
            }

            @Override
            public void updateUI(TableDeviceInfo data) {
                System.out.println("callApiIpInfo" + data);
                // A missing device row sends empty strings for both the device id and the country
                // rather than skipping the request.
                String deviceId = data == null ? "" : data.deviceID;
                String country = data == null ? "" : data.country;
                VMApi.getConfigPhoneCleaner(deviceId, country, new BaseObserver<NotifyResponse>() {
                    @Override
                    protected void onResponse(NotifyResponse data) {
                        // The response is cached under the MainNewMainActivity class name before
                        // alarms are built from it.
                        PrefUtils.putObject(HomeActivity.this, MainNewMainActivity.class.getName(), data);
                        scheduleAlarms(HomeActivity.this, data);
                    }

                    @Override
                    protected void onFailure() {

                    }

                    @Override
                    protected void addDisposableManager(io.reactivex.disposables.Disposable disposable) {

                    }
                });
                // Runs right after the request is sent, not after the reply, so the hourly
                // broadcast is scheduled even when the API call fails.
                scheduleNextAlarm(HomeActivity.this);
            }
        });
    }

    private void setupDrawer() {
        // Looks the menu up by fragment id, so the layout must hold the drawer fragment under
        // navigation_drawer before this runs.
        menuFragment = (MenuDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        menuFragment.setupDrawerToggle(R.id.navigation_drawer, binding.drawerLayout);
        menuFragment.setItemClickListener(new MenuItemClickListener<MenuItem>() {
            @Override
            public void onItemClick(MenuItem menuItem, int position) {
                // The menu item's type picks the action: 0 share, 1 store page, 2 change password,
                // 3 more apps, 4 privacy policy.
                int type = menuItem.type;
                switch (type) {
                    case 0:
                        if (selectedApp != null && ActivityUtils.isNotEmpty(selectedApp.linkShare)) {
                            // The inherited needsRefresh flag is set only when an outside screen
                            // is actually opened; a missing link leaves it untouched.
                            needsRefresh = true;
                            IntentUtils.shareText(HomeActivity.this, selectedApp.linkShare);
                        }
                        break;

                    case 1:
                        needsRefresh = true;
                        IntentUtils.openStore(HomeActivity.this, "com.applock.smartlock.protector.lock");
                        break;

                    case 3:
                        if (selectedApp != null && ActivityUtils.isNotEmpty(selectedApp.linkMoreApps)) {
                            needsRefresh = true;
                            IntentUtils.openUrl(HomeActivity.this, selectedApp.linkMoreApps);
                        }
                        break;

                    case 2:
                        Bundle bundle = new Bundle();
                        // The flag tells ChangePassActivity it was opened to change the password;
                        // a full-screen ad is then requested with no callback.
                        bundle.putBoolean("key_change_pass", true);
                        openActivityWithExtras(ChangePassActivity.class, bundle);
                        AdsUtils.getInstance().showAdsFull(null);
                        break;

                    case 4:
                        openActivity(PrivacyPolicyMainActivity.class);
                        AdsUtils.getInstance().showAdsFull(null);
                        break;
                }
            }
        });
    }

    @Override
    public int getContainerId() {
        return R.id.container;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For this request code, a permission still missing on return opens a plain
        // PermissionDialog again, without the restart callback used in onAttachedToWindow.
        if (requestCode == 10101) {
            if (!PermissionChecker.isGranted(this)) {
                PermissionDialog dialog = new PermissionDialog();
                PermissionChecker.requestPermission(this, dialog);
            }
        }
    }

    private boolean isDrawerOpen() {
        return (binding.drawerLayout != null && binding.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    private void openDrawer() {
        if (binding.drawerLayout != null) {
            binding.drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        selectedApp = CacheUtils.getObject(this, AppConfigResponse.class.getName(), AppConfigResponse.class);
        // The 300 ms delay lets the window settle before the dialog; its HomeRestartCallback
        // restarts the screen once the permission is granted.
        new Handler().postDelayed(() -> {
            if (!PermissionChecker.isGranted(HomeActivity.this)) {
                PermissionChecker.requestPermission(HomeActivity.this, PermissionDialog.newInstance(new HomeRestartCallback(this)));
            }
        }, 300);
        ActivityStack.setHomeActivityName(HomeActivity.class.getName());
        // The order matters: the alarm service is bound before the config is fetched, so saveAlarm
        // can reach the binder if the connection has arrived by then.
        MaxLockApp.getInstance().setupComponents();
        startAlarmService();
        fetchPhoneCleanerConfig();
    }

    /**
     * super is not called, so Back never finishes the activity by default. Leaving goes through
     * exitApp.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void onBackPressed() {
        System.out.println("onBackPressed_2");
        if (isDrawerOpen()) {
            toggleDrawer();
            return;
        }
        // exitApp is posted through runOnUiThread, and the inner Runnable's run() is invoked
        // directly, so it executes within that same posted step.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Runnable() {
                    @Override
                    public void run() {
                        exitApp();
                    }
                }.run();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public void initData() {
        // Calling run() instead of start() executes the lambda on the calling thread, so the
        // fragment is shown before setupDrawer and PermissionUtils.prepare run.
        new Thread(() -> {
            System.out.println("HomeFragment- initData");
            showFragment(new HomeFragment());
            setupDrawer();
            PermissionUtils.prepare(this);
        }).run();
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void onDestroy() {
        if (foregroundWatcher != null) {
            foregroundWatcher.stop();
        }

        try {
            if (serviceConnection != null) {
                // unbindService throws IllegalArgumentException when the connection is not
                // registered; the catch keeps teardown going so super.onDestroy still runs.
                unbindService(serviceConnection);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment's data is reloaded on every resume, which rebuilds its pager and app list.
        if (getCurrentFragment() != null) {
            getCurrentFragment().loadData();
        }
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // The lock services start only when every permission PermissionUtils checks is already
        // held.
        if (PermissionUtils.hasAllPermissions(this)) {
            System.out.println("good_look");
            ServiceKeeper.startLockServicesBackground(this);
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
        getCurrentFragment().loadData();
    }

    public void scheduleAlarms(final Context context, final NotifyResponse data) {
        if (context == null) {
            return;
        }
        MyAlarmDataBase db = new MyAlarmDataBase(context);
        final List<AlarmModel> alarms = db.getAllAlarms();
        // New rows are built only when the table is empty and the config has a list; otherwise
        // existing rows are refreshed on the IO task, which with an empty table leaves nothing to
        // update.
        if (alarms.size() == 0 && data != null && data.list != null) {
            for (NotifyItem item : data.list) {
                Calendar calendar = Calendar.getInstance();
                // Each item gets its own calendar set to the current time, so every offset counts
                // from the moment of this call.
                DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                // The offset is in minutes. At 10:15:00 an offset of 60 stores "11:15:00". Only
                // the time of day is kept, not the date.
                calendar.setTimeInMillis(calendar.getTimeInMillis() + (item.offset_time_show_notify * 60000L));
                saveAlarm(context, dateFormat.format(calendar.getTime()), item);
                Log.i("setAlarmUtils", dateFormat.format(calendar.getTime()));
            }
            return;
        }
        RxJava2.execute(new IOTask() {
            @Override
            public void doInIOThread() {
                System.out.println("JACKY:->update");
                updateAlarms(context, alarms, data);
            }
        });
    }

    public void saveAlarm(final Context context, String start, NotifyItem item) {
        if (context == null) {
            return;
        }
        Random rand = new Random();
        // nextInt(100) + 1 yields a number from 1 to 100, stored as the repeat code.
        int randomNum = rand.nextInt((100 - 1) + 1) + 1;
        String alarmCodes = String.valueOf(randomNum);
        MyAlarmDataBase db = new MyAlarmDataBase(context);
        AlarmModel itemInserted;
        // The row is inserted, read back by the returned id, every field is set again, and it is
        // written once more before being scheduled.
        itemInserted = db.getAlarm(db.addAlarm(new AlarmModel(item.type, start, "conventional", "every day", alarmCodes, "Bell", "true", item.title, item.getTextButton(), item.message, item.offset_time_show_notify)));
        itemInserted.setTitle(item.type);
        itemInserted.setTime(start);
        itemInserted.setRepeatType("every day");
        itemInserted.setRepeatCode(alarmCodes);
        itemInserted.setWakeType("conventional");
        itemInserted.setActive("true");
        itemInserted.setRing("Bell");
        itemInserted.setTitleContent(item.title);
        itemInserted.setStrButton(item.getTextButton());
        itemInserted.setMessage(item.message);
        itemInserted.setTimeOffset(item.offset_time_show_notify);
        db.updateAlarm(itemInserted);
        Log.i("setAlarmUtils", ":" + alarmBinder);
        // With no binder connected yet, the row is stored but not scheduled by this call.
        if (alarmBinder != null) {
            Log.i("setAlarmUtils", "111111");
            alarmBinder.setSingleAlarm(this, itemInserted);
        }
    }

    // Schedules a broadcast about one hour from now, truncated to the minute.
    public void scheduleNextAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, MyAlarmReceiver.class);
        intent.putExtra("flag", "2221");
        // Example: at 10:15:42 this is 11:15:42; the format and parse below rebuild it as
        // 11:15:00.
        long nextAlarmInMilliseconds = System.currentTimeMillis() + 1000 * 60 * 60;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nextAlarmInMilliseconds);
        long l = calendar.getTimeInMillis();
        System.out.println("JACKY->getTimeInMillis:" + l);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm");
        String currentDateandTime = sdf.format(calendar.getTime());
        // The formatted text is split on the space into date and time, then each part on ':' to
        // get year, month, day, hour and minute.
        String[] parts = currentDateandTime.split(" ");
        String[] date = parts[0].split(":");
        String[] time = parts[1].split(":");
        System.out.println("JACKY:->" + date[0] + "->" + date[1] + "->" + date[2]);

        Calendar cl = new GregorianCalendar();
        cl.set(Calendar.YEAR, Integer.valueOf(date[0]));
        // Calendar months start at 0, so the formatted month is reduced by one.
        cl.set(Calendar.MONTH, Integer.valueOf(date[1]) - 1);
        cl.set(Calendar.DAY_OF_MONTH, Integer.valueOf(date[2]));
        cl.set(Calendar.HOUR_OF_DAY, Integer.valueOf(time[0]));
        cl.set(Calendar.MINUTE, Integer.valueOf(time[1]));
        // Zeroing seconds and milliseconds truncates the trigger time to the minute.
        cl.set(Calendar.SECOND, 0);
        cl.set(Calendar.MILLISECOND, 0);

        System.out.println("JACKY:->TIME" + Integer.valueOf(time[0]) + "SS" + Integer.valueOf(time[1]));
        long triggerAt;
        // A rebuilt time that is not in the future is pushed a full day ahead.
        if (cl.getTimeInMillis() > System.currentTimeMillis()) {
            triggerAt = cl.getTimeInMillis();
        } else {
            triggerAt = cl.getTimeInMillis() + AlarmManager.INTERVAL_DAY;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // setExact is used from KitKat on; the fixed request code and intent give an equal
            // PendingIntent each time, and AlarmManager replaces an earlier alarm set with an
            // equal PendingIntent.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, PendingIntent.getBroadcast(context, 2221, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, PendingIntent.getBroadcast(context, 2221, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }

    public void updateAlarms(Context context, List<AlarmModel> alarms, NotifyResponse data) {
        MyAlarmDataBase db = new MyAlarmDataBase(context);
        for (AlarmModel item : alarms) {
            Log.i("setAlarmUtils", item.getTime());
            // Each row is matched to a config item by its title, which saveAlarm set to the item's
            // type.
            item.setUpdate(data.getItem(item.getTitle()));
            db.updateAlarm(item);
        }
    }

    /**
     * Public so HomeFragment's back icon can open and close the drawer.
     */
    public void toggleDrawer() {
        if (isDrawerOpen()) {
            closeDrawer();
        } else {
            openDrawer();
        }
    }

    private void startAlarmService() {
        MyAlarmDataBase db = new MyAlarmDataBase(HomeActivity.this);
        List<AlarmModel> alarms = db.getAllAlarms();
        // The service is started and bound only when the alarm table is empty, which is the case
        // in which scheduleAlarms will insert rows and needs the binder.
        if (alarms.size() == 0) {
            Intent alarmServiceIntent = new Intent(HomeActivity.this, AlarmService.class);
            startService(alarmServiceIntent);
            serviceConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                    HomeActivity.this.alarmBinder = (AlarmService.MyBinder) iBinder;
                    HomeActivity.this.serviceBound = true;
                    Log.d("AddActivity", "Binding service");
                }

                @Override
                public void onServiceDisconnected(ComponentName componentName) {
                    HomeActivity.this.serviceBound = false;
                }
            };
            bindService(alarmServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }
}
