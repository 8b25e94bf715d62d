/*
 * Hosts the home screen behind a navigation drawer and, once attached to a window, starts the
 * app's background work. Right away it runs the open-app ad logic and pushes the notification
 * token. After a 3.5 s delay it starts the removal and charging services or jobs and binds
 * AlarmService. In that same step it fetches the notification config, whose response is saved and
 * turned into alarms, caches the installed-app list that NewAppActivity reads back, and records a
 * charging entry. EventBus registration follows onStart and onStop, and the back key goes through
 * the drawer and an exit dialog that may show a closing ad.
 */
package pribeno.solution.com.superspeed.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import app.drawables.LayoutIds;
import app.drawables.ViewIds;
import app.ui.base2.AdsBaseActivity;
import app.databinding2.DrawerBindingBase;
import app.storage.db.ChargingDao;
import ui.home.ExitDialog;
import ui.home.HomeFragment;

import com.zenvatro.base.vmobile.ads.AdsOpenExitUtils;
import com.zenvatro.base.vmobile.ads.AdsUtils;
import com.zenvatro.base.vmobile.db.DatabaseUtil;
import com.zenvatro.base.vmobile.db.model.TableDeviceInfo;
import com.zenvatro.base.vmobile.firebase.TokenNotiUtil;
import com.zenvatro.base.vmobile.task.IOTask;
import com.zenvatro.base.vmobile.task.RxJava2;
import com.zenvatro.base.vmobile.task.Task;
import com.zenvatro.base.vmobile.task.UITask;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pribeno.solution.com.superspeed.alarm2.AlarmService;
import pribeno.solution.com.superspeed.alarm2.Model.AlarmModel;
import pribeno.solution.com.superspeed.alarm2.Model.NotifyItem;
import pribeno.solution.com.superspeed.alarm2.Model.NotifyResponse;
import pribeno.solution.com.superspeed.alarm2.MyAlarmDataBase;
import pribeno.solution.com.superspeed.api.BaseObserver;
import pribeno.solution.com.superspeed.api.VMApi;
import pribeno.solution.com.superspeed.bean.AdsShowModel;
import pribeno.solution.com.superspeed.bean.ChargingModel;
import pribeno.solution.com.superspeed.bean.FileApkModel;
import pribeno.solution.com.superspeed.bean.FinishModel;
import pribeno.solution.com.superspeed.bean.ListAppModel;
import pribeno.solution.com.superspeed.bean.MessageEvent;
import pribeno.solution.com.superspeed.notify.InteractiveNotification;
import pribeno.solution.com.superspeed.permissions.PermissionCallback;
import pribeno.solution.com.superspeed.permissions.Permissions;
import pribeno.solution.com.superspeed.service.ChargingAppJobService;
import pribeno.solution.com.superspeed.service.ChargingAppService;
import pribeno.solution.com.superspeed.service.RemoveAppJobService;
import pribeno.solution.com.superspeed.service.RemoveAppService;
import pribeno.solution.com.superspeed.ui.menu.MenuDrawerFragment;
import pribeno.solution.com.superspeed.ui.menu.MenuDrawerItem;
import com.zenvatro.maxlockapp.ui.menu.MenuItemClickListener;
import pribeno.solution.com.superspeed.utils.ObjectUtils;
import pribeno.solution.com.superspeed.utils.PrefUtils;

public class MainNewMainActivity extends AdsBaseActivity<DrawerBindingBase> {
    /**
     * Null until setupNavDrawer runs from initViews' onPostExecute; onBackPressed ignores the back
     * key until then.
     */
    private MenuDrawerFragment menuDrawer;
    /**
     * Set only in onServiceConnected after bindAlarmService binds; while it is null, addAlarm
     * stores alarms without calling setSingleAlarm.
     */
    private AlarmService.MyBinder alarmBinder;
    private boolean isAlarmBound;
    /**
     * Stays null when alarms already exist at startup, since bindAlarmService then does not bind;
     * onDestroy unbinds only a non-null connection.
     */
    public ServiceConnection alarmConnection = null;
    /**
     * Read from the launch intent in onAttachedToWindow and reset to false once the open-app ad is
     * requested.
     */
    private boolean showAdsFromNotify=false;
    /**
     * Holds the delayed start runnable so onDestroy can cancel it.
     */
    private final Handler startHandler = new Handler();
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void scheduleJob(Context context,String name,int idActionClean) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        ComponentName serviceName = new ComponentName(context.getPackageName(), name);
        JobInfo jobInfo = new JobInfo.Builder(idActionClean, serviceName)
                .setMinimumLatency(1000)
                .setPersisted(true)
                .setBackoffCriteria(TimeUnit.MILLISECONDS.toMillis(10), JobInfo.BACKOFF_POLICY_LINEAR)
                .build();
        jobScheduler.schedule(jobInfo);
    }
    private void fetchNotificationConfig() {
        // The device row read in preIO is handed to updateUI, which issues the config request and
        // then schedules the reminder alarm.
        RxJava2.execute(new Task<TableDeviceInfo>() {
            @Override
            public void updateUI(TableDeviceInfo tableDeviceInfo) {
                System.out.println("callApiIpInfo" + tableDeviceInfo);
                // A missing device row still sends the request, with empty strings for both device
                // ID and country.
                VMApi.getConfigPhoneCleaner(tableDeviceInfo == null ? "" : tableDeviceInfo.deviceID,
                        tableDeviceInfo == null ? "" : tableDeviceInfo.country,
                        new BaseObserver<NotifyResponse>() {
                            @Override
                            protected void addDisposableManager(Disposable disposable) {
                            }

                            @Override
                            protected void onResponse(NotifyResponse notifyResponse) {
                                // The response is saved under this class's name before scheduling,
                                // so it is stored even on the path where scheduleNotifications
                                // passes it to updateAlarms.
                                PrefUtils.putValue(MainNewMainActivity.this, MainNewMainActivity.class.getName(), notifyResponse);
                                scheduleNotifications(MainNewMainActivity.this, notifyResponse);
                            }

                            @Override
                            protected void onFailure() {
                            }
                        });

                // Placed after the request call rather than inside a callback, so it does not
                // depend on a response or a failure.
                MainNewMainActivity.this.scheduleReminderAlarm(MainNewMainActivity.this);
            }

            @Override
            public TableDeviceInfo preIO() {
                return DatabaseUtil.getInstance(getApplicationContext()).getTabDeviceInfo();
            }
        });

    }



    private void startBackgroundServices(Context context) {
        // Only API 26 takes this branch (O up to but not including O_MR1), and it starts both
        // services in the foreground. API 27 and up schedule jobs instead; below 26 nothing starts
        // here, which is why the callers below O use startServices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            Intent removeAppIntent = new Intent(context, RemoveAppService.class);
            context.startForegroundService(removeAppIntent);
            Intent chargingAppIntent = new Intent(context, ChargingAppService.class);
            context.startForegroundService(chargingAppIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            scheduleJob(context,RemoveAppJobService.class.getName(),112);
            scheduleJob(context,ChargingAppJobService.class.getName(),113);
        }
    }

    private void loadInstalledApps(Context context) {
        RxJava2.execute(new Task<ListAppModel>() {
            @Override
            public ListAppModel preIO() {
                final PackageManager pm = context.getPackageManager();
                //get a list of installed apps.
                List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
                ListAppModel newModel=new ListAppModel();
                newModel.list=new ArrayList<>();

                // One entry per installed package; nameApk is null when getAppLabel can't resolve
                // the package.
                for (ApplicationInfo packageInfo : packages) {

                    FileApkModel apkModel = new FileApkModel();
                    apkModel.nameApk = getAppLabel(context,packageInfo.packageName);
                    apkModel.packageName = packageInfo.packageName;
                    newModel.list.add(apkModel);

                }

                return newModel;
            }

            @Override
            public void updateUI(ListAppModel listAppModel) {

                // The list is saved only while the activity is still alive; NewAppActivity reads
                // it back under the same key to name an uninstalled app.
                if(context!=null&&!isFinishing()) {
                    PrefUtils.putValue(context,ListAppModel.class.getName(),listAppModel);
                }
            }
        });

    }

    /**
     * Gets the application label. We use ApplicationInfo because we only have the package name.
     * @param packageName the package name of the app.
     * @return the application label.
     */
    private String getAppLabel(Context context,String packageName) {

        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        try {
            System.out.println("here is final package name " + packageName);
            applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            String label = (String) packageManager.getApplicationLabel(applicationInfo);
            System.out.println("here is final package name-->" + label);
            return label;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package is not found, so callers get null instead of a label.
        return null;
    }

    public void scheduleNotifications(Context c, NotifyResponse notifyResponse) {
        if(c==null){
            return;
        }
        // Two paths. An empty alarm table with a response that has a list gets one new alarm per
        // item. Any other case, including a null response or a table that already holds alarms,
        // goes to updateAlarms on an IO task.
        List<AlarmModel> alarmList = new MyAlarmDataBase(c).getAllAlarms();
        if(alarmList.size()==0&&notifyResponse!=null&&notifyResponse.list!=null) {

            for (NotifyItem notifyItem : notifyResponse.list) {

                final Calendar calendar = Calendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");

                // offset_time_show_notify is in minutes, as the alarms use it. For example,
                // 10:00:00 with an offset of 90 gives "11:30:00".
                calendar.setTimeInMillis(calendar.getTimeInMillis() + notifyItem.offset_time_show_notify * 60000L);
                // Only the time of day is kept, so an offset that crosses midnight wraps: 23:30:00
                // plus 60 gives "00:30:00".
                addAlarm(c, formatter.format(calendar.getTime()), notifyItem);
                Log.i("setAlarmUtils", formatter.format(calendar.getTime()));

            }
            // Returning here keeps the freshly added alarms from also being passed to
            // updateAlarms.
            return;
        }

        RxJava2.execute(new IOTask() {
            @Override
            public void doInIOThread() {

                System.out.println("SAM:->update");
                updateAlarms(c, alarmList, notifyResponse);




            }
        });

    }

    public void addAlarm(Context c, String formattedTime,NotifyItem notifyItem) {
        if(c==null){
            return;
        }
        Random random = new Random();
        // A random code in 1..100, since nextInt(100) yields 0..99. Nothing here compares it with
        // the codes of other alarms, so two alarms may share one.
        String repeatCode = String.valueOf(random.nextInt(100)+1);
        MyAlarmDataBase myDatabase = new MyAlarmDataBase(c);
        long id = myDatabase.addAlarm(new AlarmModel(
                notifyItem.type, formattedTime, "conventional",
                "every day", repeatCode, "Bell", "true",notifyItem.title,notifyItem.getTextButton(),notifyItem.message,
                notifyItem.offset_time_show_notify));
        // The row is read back by its new id and written again with the same values given to the
        // constructor, so the stored row and the alarm handed to the service match.
        AlarmModel alarm = myDatabase.getAlarm(id);
        alarm.setTitle(notifyItem.type);
        alarm.setTime(formattedTime);
        alarm.setRepeatType("every day");
        alarm.setRepeatCode(repeatCode);
        alarm.setWakeType("conventional");
        alarm.setActive("true");
        alarm.setRing("Bell");
        alarm.setTitleContent(notifyItem.title);
        alarm.setStrButton(notifyItem.getTextButton());
        alarm.setMessage(notifyItem.message);
        alarm.setTimeOffset(notifyItem.offset_time_show_notify);
        myDatabase.updateAlarm(alarm);
        Log.i("setAlarmUtils",":"+alarmBinder);
        // The binder exists only after AlarmService connects; an alarm added before that is stored
        // but is not handed to setSingleAlarm here.
        if (alarmBinder != null) {
            Log.i("setAlarmUtils","111111");
            alarmBinder.setSingleAlarm(this,alarm);
        }

    }

    private void saveChargingRecord(){
        ChargingDao dao = new ChargingDao(this);
        // Keyed by title: the insert is skipped whenever a record with this title already exists,
        // however often the app starts.
        if (dao.exists("charging_battery_device")) return;
        ChargingModel model = new ChargingModel();
        model.title = "charging_battery_device";
        model.time_start = System.currentTimeMillis();
        model.active = 1;
        dao.insert(model);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is consumed. It is cleared after posting MessageEvent(1), so later results post
        // nothing until something sets it again.
        if( PrefUtils.getBoolean(this,"KEY_COMPLETE")){
            EventBus.getDefault().post(new MessageEvent(1));
            PrefUtils.putValue(this,"KEY_COMPLETE",false);

        }
    }

    private void fixStoredToken(){
        String token=PrefUtils.getString(getApplicationContext(),"KEY_TOKEN");
        if(!ObjectUtils.isEmpty(token)){
            // Removes every "20" from the token and, unless the token was exactly that text
            // followed by one "20", passes the text to onEvent. For example, "ab20" gives "ab",
            // and "ab20" equals the token, so nothing happens. "a20b" also gives "ab", but "ab20"
            // differs, so onEvent("ab") runs. A token with no "20" at all triggers onEvent with
            // itself.
            String fixToken=token.replaceAll(String.valueOf(20),"");
            String fixToken2=fixToken+String.valueOf(20);
            if (!fixToken2.equals(token)){
                onEvent(fixToken);
            }
        }

    }

    @Override
    public int getContainerId() {
        return ViewIds.flContent;
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_main_new;
    }

    @Override
    protected void initViews() {
        // doInBackground does nothing; the task only moves the fragment and drawer setup to a
        // later main-thread callback, after initViews has returned.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                return null;
            }

            // Views, fragments and menuDrawer are touched on the main thread only.
            @Override
            protected void onPostExecute(Void result) {
                addFragment(HomeFragment.newInstance(), null);
                setupNavDrawer ();
            }
        }.execute(new Void[0]);
    }

    private void setupNavDrawer() {
        menuDrawer = (MenuDrawerFragment) getSupportFragmentManager().findFragmentById(ViewIds.navigation_drawer);
        // Attaches the drawer fragment found in the layout to the binding's DrawerLayout; every
        // menu item click simply toggles the drawer.
        menuDrawer.setupDrawer(ViewIds.navigation_drawer, ((DrawerBindingBase) this.binding).drawerLayout);
        menuDrawer.setItemClickListener(new MenuItemClickListener<MenuDrawerItem>() {
            @Override
            public void onItemClick(MenuDrawerItem item, int position) {
                toggleMenu();
            }
        });
    }

    public void toggleMenu() {
        menuDrawer.toggleDrawer();
    }
    private void startServices(){

        // Plain startService, reached from the delayed start only when the SDK is below O; newer
        // versions go through startBackgroundServices.
        Intent intent_clean_apk = new Intent(this, RemoveAppService.class);
        startService(intent_clean_apk);
        Intent intent_battery_charge = new Intent(this, ChargingAppService.class);
        startService(intent_battery_charge);


    }

    private void bindAlarmService(){
        MyAlarmDataBase dataBase = new MyAlarmDataBase(this);
        List<AlarmModel> alarmModels = dataBase.getAllAlarms();
        // Starts and binds AlarmService only when no alarm is stored yet. With existing alarms
        // nothing is bound, and both alarmBinder and alarmConnection stay null.
        if (alarmModels.size()==0){
            Intent intent = new Intent(this, AlarmService.class);
            startService(intent);
            alarmConnection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    alarmBinder = (AlarmService.MyBinder) service;
                    isAlarmBound = true;
                    Log.d("AddActivity", "Binding service");
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    isAlarmBound = false;
                }
            };
            // Binding completes later, in onServiceConnected, so the steps that follow in the
            // delayed start can run before alarmBinder exists.
            bindService(intent, alarmConnection, BIND_AUTO_CREATE);
        }
    }
    private ExitDialog exitDialog;
    private void showExitDialog() {
        // Dismissing any previous dialog first keeps at most one exit dialog on screen.
        dismissExitDialog();
        exitDialog = new ExitDialog();
        exitDialog.setListener(new ExitDialog.ExitListener() {
            @Override
            public void onExit() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A loaded closing ad is shown instead of quitting; otherwise
                        // finishAffinity closes this activity and those below it in the task.
                        if (AdsOpenExitUtils.getInstance().checkAdsPopupLoadedFinish()) {
                            showFinishAds();
                        } else {
                            finishAffinity();
                        }
                    }
                });


            }
        });
        exitDialog.show(getSupportFragmentManager(), "");
    }

    private void dismissExitDialog() {
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        System.out.println("xxxxxxx11111");
        // Until the drawer fragment is set up, back presses are swallowed. After that, a closed
        // drawer brings up the exit dialog and an open one is toggled.
        if (menuDrawer == null) {
            return;
        } else if (!menuDrawer.isDrawerOpen()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showExitDialog();
                }
            });

            return;
        } else {
            toggleMenu();
            return;
        }

    }

    @Override
    protected void onDestroy() {
        // The start work waits 3.5 s; a screen closed before then does not run it.
        startHandler.removeCallbacksAndMessages(null);
       try{
           // The connection stays registered from bindService on, whether or not it is connected
           // now. unbindService throws IllegalArgumentException for a connection that is not
           // registered; the catch lets destroy continue in that case.
           if(alarmConnection!=null) {
               unbindService(alarmConnection);
           }
       }catch (IllegalArgumentException e){
           e.printStackTrace();
       }
        // Both battery-optimize preferences are reset to zero on every destroy, one as a long and
        // one as an int.
        PrefUtils.putValue(this,"time.battery.optimize",0l);
        PrefUtils.putValue(this,"time.change.battery.optimize",0);
        super.onDestroy();
    }

    private void showFinishAds() {
        AdsOpenExitUtils.getInstance().showAdsFullFinish(new AdsUtils.OnListenerAdsFinishApplication() {
            @Override
            public void onFinish(boolean isFinish) {

                // onFinish(false) posts FinishModel and tears ads down only if the popup still
                // reports loaded. onFinish(true) clears every sticky event before tearing down.
                if (!isFinish) {
                    EventBus.getDefault().post(new FinishModel());
                    if (AdsOpenExitUtils.getInstance().checkAdsPopupLoadedFinish()) {
                        System.out.println("XXXXXonDestroy2");
                        AdsUtils.getInstance().onDestroy();
                    }
                } else {
                    EventBus.getDefault().removeAllStickyEvents();
                    System.out.println("XXXXXonDestroy1");
                    AdsUtils.getInstance().onDestroy();
                }
            }
        });
    }


    /**
     * Nhận sự kiện để show quảng cáo ở các màn ngoài app
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onShowAds(AdsShowModel event) {
        // An event with isShowAds false is not removed, so it stays sticky and reaches this method
        // again on each registration.
        if (event == null || !event.isShowAds)
            return;
        // Consumed here, so the next registration in onStart does not show the ad again.
        EventBus.getDefault().removeStickyEvent(event);
        AdsUtils.getInstance().showAdsFull(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering delivers any pending sticky AdsShowModel to onShowAds; onStop unregisters,
        // so events arrive only while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        RxJava2.execute(new UITask() {
            @Override
            public void doInUIThread() {
                Intent intent=getIntent();
                // KEY_IN_APP_OPEN skips only the ad logic in this task; the menu click handler,
                // the delayed start and the token update below still run.
                boolean openAppAdsOpen=intent.getBooleanExtra("KEY_IN_APP_OPEN",false);
                if(openAppAdsOpen){
                    return;
                }
                // Defaults to true, so a launch intent without this extra shows the open-app ad;
                // an explicit false falls back to showAdsFull.
                showAdsFromNotify = getIntent().getBooleanExtra("KEY_SHOW_ADS_FROM_NOTIFY", true);
                System.out.println("isFinishTimeConfig->BD" + showAdsFromNotify);
                if (showAdsFromNotify) {
                    showAdsFromNotify = false;
                    AdsUtils.getInstance().showFullAdsOpenApp(MainNewMainActivity.this, new AdsUtils.OnCallApiAds() {
                        @Override
                        public void onSuccess(boolean isSuccess) {
                            AdsUtils.getInstance().showAdsFullOpenApp(MainNewMainActivity.this);

                        }
                    });

                } else {
                    AdsUtils.getInstance().showAdsFull(null);
                }
            }
        });
        ((DrawerBindingBase) this.binding).menuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleMenu();
            }
        });


        startHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // On API 28 and up the background work starts only after FOREGROUND_SERVICE is
                // granted, and nothing retries after a denial; older versions start it directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    String[] permission = new String[]{Manifest.permission.FOREGROUND_SERVICE};
                    Permissions.Options options = new Permissions.Options();
                    options.setInfo("Info");
                    options.setWarning("Warning");
                    Permissions.request(MainNewMainActivity.this, permission, null, options, new PermissionCallback() {
                        @Override
                        public void onGranted() {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                startBackgroundWork();
                            } else {
                                startServices();
                            }
                        }

                        @Override
                        public void onDenied(Context context, ArrayList<String> deniedPermissions) {

                        }
                    });
                }else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startBackgroundWork();
                    } else {
                        startServices();
                    }
                }


                // These steps run in this order on every path, whatever the permission outcome.
                // bindAlarmService comes before fetchNotificationConfig, but its binder may arrive
                // later.
                bindAlarmService();
                fixStoredToken();
                fetchNotificationConfig();
                loadInstalledApps(MainNewMainActivity.this);
                saveChargingRecord();
                AdsUtils.getInstance().loadAdsNativeExitApp(MainNewMainActivity.this);
                InteractiveNotification interactiveNotification = new InteractiveNotification(getApplicationContext());
                interactiveNotification.show();
            }
        }, 3500);
        // Not delayed: the token update runs on each window attach, ahead of the 3.5 s start.
        TokenNotiUtil.updateToken(MainNewMainActivity.this.getApplicationContext());

    }

    private void startBackgroundWork() {
        // Called only where the SDK is O or higher; startBackgroundServices then uses foreground
        // services on API 26 and jobs on 27 and up.
        startBackgroundServices(MainNewMainActivity.this);
    }



}
