/*
 * Runs a battery-saving screen in one of two ways, chosen in initViews by
 * ViewUtils.canOptimizeBattery. In the full path, LoadAppsTask picks random launchable apps off
 * the UI thread and builds offscreen icon views. addIconViews flies those icons to the center,
 * then shows a selectable app list and sweeps the gauge up to the level the battery receiver
 * reported. The save button moves the chosen apps into a grid, starts the kill observable and
 * plays the explosion, then startTimerAndAds runs a timer, a full-screen ad and the completion
 * panel. In the short path, initViews goes straight to startTimerAndAds after a delay. The steps
 * share the handler, iconViews, selectedApps, appAdapter and the static lastBitmap.
 */
package pribeno.solution.com.superspeed.ui.batery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvatro.base.vmobile.ads.AdsUtils;

import app.cleaner.speed.core.R;
import app.ui.base2.AdsBaseActivity;
import app.callback2.ProcessListener;
import app.databinding2.BatteryMainBinding;
import app.cleaner.speed.core.ui.complete.CompleteAppsAdapter;
import app.cleaner.speed.core.ui.complete.CompleteItemProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.manager.ProcessManager;
import pribeno.solution.com.superspeed.utils.ActivityUtils;
import pribeno.solution.com.superspeed.utils.AnimatorUtils;
import pribeno.solution.com.superspeed.utils.BatteryTimer;
import pribeno.solution.com.superspeed.utils.DisplayUtils;
import pribeno.solution.com.superspeed.utils.PrefUtils;
import pribeno.solution.com.superspeed.view.ViewUtils;
import pribeno.solution.com.superspeed.widget.battery.SOCGauge;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;
import pribeno.solution.com.superspeed.widget.textview.TextViewApp;

import tyrantgit.explosionfield.ExplosionField;

/**
 * binding, canReturnToApp and scheduleAlarmByTitle are not declared here, so they come from
 * AdsBaseActivity, which is typed with BatteryMainBinding.
 */
public class BatteryMainActivity extends AdsBaseActivity<BatteryMainBinding> {

    public static final String logTag = BatteryMainActivity.class.getSimpleName();
    /**
     * Subset chosen by pickRandomApps; iconViews and appProcessInfos are built from it in the same
     * order.
     */
    private ArrayList<ApplicationInfo> randomApps;
    private Handler handler;
    /**
     * One ImageView per random app, filled in LoadAppsTask, added to the container by addIconViews
     * and cleared in onDestroy.
     */
    private List<ImageView> iconViews;
    private ExplosionField explosionField;
    private Runnable refreshRunnable;
    private RelativeLayout loadingLayout;
    private RelativeLayout dataContentLayout;
    /**
     * Number of icons added by the last addIconViews run; AnimatorEndListener compares it with 2.
     */
    private int addedCount;
    private ListView appListView;
    private RecyclerView runningAppsView ;
    private RelativeLayout runBatteryLayout ;
    private RelativeLayout scanDoneLayout ;
    /**
     * Static, so it is shared by every instance and overwritten on each drawableToBitmap call.
     */
    private static Bitmap lastBitmap;
    private TextViewApp savePowerButton;
    /**
     * Raised once per icon built in LoadAppsTask and lowered once per finished fly animation.
     */
    private int animatingCount = 0;
    /**
     * Lets AnimatorEndListener set the list adapter at most once.
     */
    private boolean showFirstAdapter = true;
    private SOCGauge socGauge;
    /**
     * Latest "level" extra from the battery broadcast, 0 when the extra is absent; the gauge sweep
     * stops here.
     */
    private int batteryLevel;
    private RunningAppsAdapter runningAdapter;
    private ArrayList<ApplicationInfo> launchableApps = new ArrayList<>();
    private ArrayList<AppProcessInfo> appProcessInfos = new ArrayList<>();
    /**
     * Filled by the save button with the adapter's selected items; addAll appends, so a second
     * click adds the items again.
     */
    private ArrayList<AppProcessInfo> selectedApps = new ArrayList<>();
    private AppListAdapter appAdapter;
    /**
     * Start value of the gauge sweep; nothing here changes it from 0.
     */
    private int batteryTarget = 0;
    /**
     * Only stores the level; animateGauge reads it later as the sweep's upper bound.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            batteryLevel = intent.getIntExtra("level", 0);
        }
    };
    private TextViewApp titleText;
    /**
     * Captured once in initViews; it picks the text shown when the completion panel appears.
     */
    private boolean hasOptimized;
    /**
     * Height of the completion header; used both to place the scroll view and to slide it up.
     */
    private int headerHeight;
    private CompleteAppsAdapter completeAdapter;
    /**
     * Guards showCompleteView, which both ad callbacks may call.
     */
    private boolean completionStarted;

    /**
     * Add the icon views to the container
     *
     */
    private void addIconViews() {
        // Reset because the loop recounts the icons as it adds them.
        addedCount = 0;
        for (int i = 0; i < iconViews.size(); i++) {
            final ImageView icon = iconViews.get(i);
            if (icon == null) {
                continue;
            }
            // Add the view
            binding.rltContainer.addView(icon);
            addedCount++;
            // The handler exists only in the full path, so in the other path icons are added but
            // never animated.
            if (null != handler) {
                // Animate the view
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            animateIconAway(icon, 2000);
                        }
                    }
                }, i * 200);
                // The list step is posted at the same delay as the last icon's start, not after it
                // lands; with 10 icons the list appears at 1800 ms while the last icon flies until
                // 3800 ms.
                if (i == iconViews.size() - 1) {

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {

                                // Hides the save button until the list zoom-in ends;
                                // animateListLayout(false) shows it again in its end callback.
                                savePowerButton.setVisibility(View.GONE);
                                appAdapter.setItems(appProcessInfos);
                                appListView.setAdapter(appAdapter);
                                showLoading(false);
                                animateListLayout(false);
                                // The sweep starts at batteryTarget (0) and counts up to
                                // batteryLevel.
                                animateGauge(batteryTarget);
                                // The title carries the count of items the adapter currently marks
                                // as selected.
                                titleText.setText(String.format(getString(R.string.title_batter_app_select), appAdapter.getSelectedItems().size()));
                            }
                        }
                    }, i * 200);
                }

            }
        }
    }


    /**
     * Explodes the views of the selected apps in the grid; half a second after the listener fires,
     * the screen is marked optimized and moves on to the timer and ads. The isAnimated flag is
     * ignored.
     */
    private void playKillAnimation() {
        ItemAnimationUtils.explodeItems(selectedApps, runningAppsView, explosionField, new ItemAnimationUtils.OnFinishListener() {
            @Override
            public void onFinish(boolean isAnimated) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewUtils.markOptimized(BatteryMainActivity.this);
                        startTimerAndAds();
                    }
                }, 500);

            }
        });

    }
    @SuppressLint("CheckResult")
    private void killRunningApps() {
        // The emitted Long values are ignored and the subscription is not kept, which is why
        // CheckResult is suppressed.
        ProcessManager.getInstance().killAllBatteryRunningAppObserable()
                .observeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                    }
                });
    }

    /**
     * Called from the end of the zoom-out list animation; shows the selected apps in a 6-column
     * grid.
     */
    private void showRunningPanel() {
        runBatteryLayout.setVisibility(View.VISIBLE);
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 6);
        runningAppsView.setLayoutManager(layoutManager);
        System.out.println("showRunningBattery" + selectedApps);
        runningAdapter = new RunningAppsAdapter(selectedApps);
        runningAppsView.setAdapter(runningAdapter);

        startRefreshLoop();
        // Leaves the grid on screen for 2 s before the kill and the explosion start together.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                killRunningApps();
                playKillAnimation();
            }
        },2000);
    }

    /**
     * Both onCloseAds and onShow call this, so without the flag the panel would be built twice.
     */
    private void showCompleteView() {
        if (!completionStarted) {
            completionStarted = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Set back to true here after the save button set it to false during
                            // the optimization.
                            canReturnToApp = true;
                            findViewById(R.id.completeView).setAlpha(0f);
                            findViewById(R.id.completeView).setVisibility(View.VISIBLE);
                            // headerHeight is read here and reused after the fade-in, so both
                            // placements use the same value.
                            headerHeight = findViewById(R.id.viewHeaderComplete).getHeight();
                            // Pushes the scroll view down so only a header-high band shows at the
                            // bottom. For example, with a 2000 px screen and a 300 px header, Y
                            // becomes 1700.
                            binding.nestScrollView.setY(ScreenUtil.getScreenHeight(BatteryMainActivity.this) - headerHeight);
                            AnimatorUtils.fadeOut(binding.cleanDoneLayout, 300);
                            AnimatorUtils.fadeIn(findViewById(R.id.completeView), 350).addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    ((TextView) findViewById(R.id.textComplete)).setText(hasOptimized ? "optimized!" : "You had just optimized!");
                                    completeAdapter = new CompleteAppsAdapter(BatteryMainActivity.this);
                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(BatteryMainActivity.this));
                                    binding.recyclerView.setAdapter(completeAdapter);
                                    // Fills the completion list with three items from
                                    // CompleteItemProvider.
                                    completeAdapter.setItems(CompleteItemProvider.getItems(BatteryMainActivity.this, 3));

                                    // Slides the scroll over 1000 ms using -headerHeight + 15,
                                    // which is -285 for a 300 px header.
                                    AnimatorUtils.translateY(findViewById(R.id.nestScroll), 1000, -headerHeight + 15);

                                    scheduleAlarmByTitle(BatteryMainActivity.this, "battery_save");
                                }
                            });
                            // Written as soon as the fade-in starts, not when it ends.
                            PrefUtils.putValue(BatteryMainActivity.this, "KEY_COMPLETE", true);
                        }
                    });
                }
            }, 500);
        }
    }

    /**
     * Load the native ads, show the clean done layout and start the timer
     * that leads to the full screen ad.
     */
    private void startTimerAndAds() {
        ((AdsNativeView) findViewById(R.id.adsOne)).loadAds();
        ((AdsNativeView) findViewById(R.id.adsTwo)).loadAds();
        // Hides every other panel, because both the full path and the short path end up here.
        runBatteryLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        dataContentLayout.setVisibility(View.GONE);
        binding.cleanDoneLayout.setVisibility(View.VISIBLE);

        ((TimerView) findViewById(R.id.timer)).start(600, new TimerView.OnTimeViewListener() {
            @Override
            public void onTimeViewFinish() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdsUtils.getInstance().showAdsFull(new AdsUtils.OnListenerAds() {
                            @Override
                            public void onCloseAds() {
                                showCompleteView();
                            }

                            @Override
                            public void onShow(boolean isShow, String msg) {
                                showCompleteView();
                            }
                        });
                    }
                }, 200);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Any exception is printed and skipped so super.onDestroy still runs; the steps after the
        // one that throws are not reached.
        try {
            if (null != handler) {
                handler.removeCallbacksAndMessages(null);
            }
            handler = null;
            if (null != refreshRunnable) {
                refreshRunnable = null;
            }
            if (null != explosionField) {
                explosionField.clear();
            }
            if (null != iconViews) {
                iconViews.clear();
            }
            // lastBitmap holds only the last bitmap made by drawableToBitmap, so only that one is
            // recycled here.
            if (null != lastBitmap) {
                lastBitmap.recycle();
            }
            if (null != binding.socGauge) {
                binding.socGauge.onDestroy();
            }
            if (null != batteryReceiver) {
                // initViews registers the receiver on both paths, so it is always unregistered
                // here.
                unregisterReceiver(batteryReceiver);
            }
            System.gc();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    public void startRefreshLoop() {
        // Replaces any handler made in initViews. onDestroy clears the posts of this one only.
        handler = new Handler();
        // Reposts itself until onDestroy removes it
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(this, 500);
            }
        };
        // The first run comes after 100 ms, then every 500 ms; the runnable does nothing but
        // repost itself.
        handler.postDelayed(refreshRunnable, 100);
    }


    /**
     * Removing all views first lets the same ImageViews be added again, since addView throws if a
     * child already has a parent.
     */
    public void restartIconAnimation() {
        binding.rltContainer.removeAllViews();
        addedCount = 0;
        addIconViews();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_battery;
    }

    @Override
    protected void initViews() {

        appListView = findViewById(R.id.listView);
        loadingLayout = findViewById(R.id.loadingBatter);
        dataContentLayout = findViewById(R.id.dataContent);
        savePowerButton = findViewById(R.id.savePower);
        socGauge = findViewById(R.id.SOC);
        runBatteryLayout = findViewById(R.id.runBattery);
        runningAppsView = findViewById(R.id.gv);
        titleText = findViewById(R.id.titleBatterSelect);
        scanDoneLayout = findViewById(R.id.scanDone);

        // Read before the branch so the completion text reflects the state at entry, before
        // markOptimized changes it.
        hasOptimized = ViewUtils.canOptimizeBattery(this);

        // Full path: scan apps, animate icons, let the user pick apps. Otherwise the screen skips
        // straight to the timer and ads.
        if (ViewUtils.canOptimizeBattery(this)) {
            canReturnToApp = true;
            explosionField = ExplosionField.attach2Window(this);

            iconViews = new ArrayList<ImageView>();
            handler = new Handler();
            BatteryTimer.init(this);
            BatteryTimer.getInstance().start(30 * 1000, 1000, logTag);
            showLoading(true);
            // onPostExecute runs on the UI thread after initViews returns, so appAdapter is
            // assigned before addIconViews uses it.
            new LoadAppsTask().execute();
            appAdapter = new AppListAdapter(BatteryMainActivity.this, new ProcessListener() {
                @Override
                public void onProcess(AppProcessInfo message) {
                    // Keeps the title count in step with each change to the selection.
                    titleText.setText(String.format(getString(R.string.title_batter_app_select), appAdapter.getSelectedItems().size()));
                }
            });
        } else {
            // An "open_app" extra gives a 5000 ms wait; otherwise the wait is random, between 1000
            // and 1999 ms.
            boolean isOpenAppFromNotify = false;
            if (getIntent() != null && getIntent().hasExtra("open_app")) {
                isOpenAppFromNotify = true;
            }
            System.out.println("isOpenAppFromNotify" + isOpenAppFromNotify);
            runBatteryLayout.setVisibility(View.VISIBLE);
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startTimerAndAds();
                }
            }, isOpenAppFromNotify ? 5000 : new Random().nextInt(1000) + 1000);
        }
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current level
        // soon after registering.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        savePowerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // appAdapter is only created in the full path, so in the other path the click does
                // nothing.
                if (appAdapter != null && selectedApps != null) {
                    // Cleared while the optimization runs; showCompleteView and the full-path
                    // setup set it to true.
                    canReturnToApp = false;
                    selectedApps.addAll(appAdapter.getSelectedItems());
                    // The zoom-out end callback opens the running panel, so selectedApps must be
                    // filled before this call.
                    animateListLayout(true);
                    animateSaveButton(false);
                }
            }
        });
        binding.rateAppText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.rateApp(BatteryMainActivity.this);
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Load random launchable apps installed in the device and build the
     * flying icon views for them.
     */
    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Cleared first so a rerun of the task does not append to the previous list.
            if (appProcessInfos != null) {
                appProcessInfos.clear();
            }
            // filterLaunchable shuffles the list, so pickRandomApps can take the first entries and
            // still get a random subset.
            launchableApps = filterLaunchable((ArrayList<ApplicationInfo>) getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA));
            randomApps = pickRandomApps(launchableApps);

            List<Drawable> iconDrawables = new ArrayList<Drawable>();
            // Each icon is drawn into a new bitmap; drawableToBitmap returns null when loadAppIcon
            // found no icon.
            for (ApplicationInfo app : randomApps) {
                if (isFinishing()) {
                    // Cancelling flags the task so the icon animation is not started after the
                    // activity finishes.
                    cancel(true);
                }
                Drawable drawable = loadAppIcon(BatteryMainActivity.this, app.packageName);
                Bitmap bitmap = drawableToBitmap(drawable);
                iconDrawables.add(new BitmapDrawable(bitmap));
            }
            for (ApplicationInfo app : randomApps) {
                try {
                    if (isFinishing()) {
                        cancel(true);
                    }
                    // An app whose package lookup fails is left out, so this list can be shorter
                    // than randomApps.
                    appProcessInfos.add(new AppProcessInfo(app.loadLabel(getPackageManager()).toString(), getPackageManager().getApplicationIcon(app.packageName), 0, app.packageName, null, 1, true));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

            }
            // Icons are 400 by 400 and start at random positions outside the screen, from which
            // animateIconAway flies them in.
            for (int i = 0; i < iconDrawables.size(); i++) {
                if (isFinishing()) {
                    cancel(true);
                }
                animatingCount++;
                ImageView animatedIcon = new ImageView(BatteryMainActivity.this);
                animatedIcon.setImageDrawable(iconDrawables.get(i));
                animatedIcon.setLayoutParams(new RelativeLayout.LayoutParams(400, 400));
                int randomPositionX = randomOffscreenPosition(DisplayUtils.getScreenWidth(BatteryMainActivity.this), 2, true);
                int randomPositionY = randomOffscreenPosition(DisplayUtils.getScreenHeight(BatteryMainActivity.this), 2, false);

                animatedIcon.setX(randomPositionX);
                animatedIcon.setY(randomPositionY);
                iconViews.add(animatedIcon);
            }
            iconDrawables.clear();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Starts the icon flight only when the task was not cancelled and the screen is still
            // open.
            if (!isCancelled() && !isFinishing()) {
                restartIconAnimation();
            }
        }
    }


    /**
     * Pick random apps to make funny icons flying animations.
     *
     * @param apps launchable apps to pick from
     * @return list of app informations
     */
    private ArrayList<ApplicationInfo> pickRandomApps(ArrayList<ApplicationInfo> apps) {
        ArrayList<ApplicationInfo> randomApps = new ArrayList<>();
        int appCount;
        Random random = new Random();
        // Target count is 5 to 39.
        appCount = random.nextInt(35) + 5;
        // Enough apps: takes the first appCount from the already shuffled list.
        if (appCount <= apps.size()) {
            for (int i = 0; i < appCount; i++) {
                randomApps.add(apps.get(i));
                System.out.println("randomApps random apps result <=" + appCount + " >>" + randomApps.size());
            }
        } else if (apps.size() > 5) {
            // Fewer apps than appCount: takes between 5 and size - 1 of them. For example, 20 apps
            // gives 5 to 19. With 5 or fewer launchable apps, all of them are taken.
            int addNumber = random.nextInt(apps.size() - 5) + 5;

            for (int i = 0; i < addNumber; i++) {
                randomApps.add(apps.get(i));
                System.out.println("randomApps random apps result >= " + addNumber + " >>" + randomApps.size());
            }
        } else {
            // 5 or fewer launchable apps: all of them are used.
            randomApps.addAll(apps);
        }
        System.out.println("randomApps random apps size" + randomApps.size());
        return randomApps;
    }


    /**
     * ShowView loadding.
     *
     * @param loading state when loading.
     */

    private void showLoading(boolean loading) {
        // Also hides the running panel, so only the loading view or the content is visible.
        runBatteryLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        dataContentLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    /**
     * Animate the speed and percentage gauge
     *
     * @param target destination of percentage
     */
    private void animateGauge(final int target) {
        // Sets one value, then a new thread waits 10 ms and calls again with target + 1 until
        // target reaches batteryLevel. For example, with level 80 the gauge gets 0, 1, … 80, which
        // takes about 0.8 s.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                socGauge.setValue(target);
            }
        });
        // Run in background
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // If we are below the target, then keep animating
                if (target < batteryLevel) {
                    animateGauge(target + 1);
                }
            }
        }).start();
    }

    /**
     * @param list found ready
     * @return readdy apps
     */
    private ArrayList<ApplicationInfo> filterLaunchable(ArrayList<ApplicationInfo> list) {
        ArrayList<ApplicationInfo> newList = new ArrayList<>();
        for (ApplicationInfo applicationInfo : list) {
            try {

                // Only packages with a launch intent are kept; a lookup error skips that app.
                Intent intent = getPackageManager().getLaunchIntentForPackage(applicationInfo.packageName);
                if (intent != null) {
                    newList.add(applicationInfo);
                    System.out.println("<<< applist Size" + newList.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Shuffling here is what makes pickRandomApps' take-the-first-N choice random.
        Collections.shuffle(newList);
        return newList;
    }

    /**
     * Convert drawable to bitmap.
     *
     * @param drawable the draw is being converted.
     * @return bitmap image.
     */

    @SuppressLint("WrongConstant")
    public static Bitmap drawableToBitmap(Drawable drawable) {

        // A null drawable gives a null bitmap, and lastBitmap keeps its previous value.
        if (drawable == null) {
            return null;
        }

        // Get intrinsic width and height
        int width = drawable.getIntrinsicWidth();
        // Bitmap.createBitmap throws for a width or height of 0 or less, so the drawable must have
        // a positive intrinsic size.
        int height = drawable.getIntrinsicHeight();

        // Generate a bitmap
        lastBitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        // Opaque drawables use RGB_565 at 2 bytes per pixel; others keep alpha with ARGB_8888 at 4
        // bytes.
        Canvas canvas = new Canvas(lastBitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);

        return lastBitmap;
    }

    /**
     * Load the icon of the app from package manager
     *
     * @param context        context of current screen.
     * @param packageName    package whose icon is loaded.
     * @return icon of launchable app.
     */
    public static Drawable loadAppIcon(Context context, String packageName) {
        Drawable drawable = null;
        PackageInfo packageInfo = null;
        try {
            // Returns null when the package lookup throws or has no application info.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (packageInfo != null && packageInfo.applicationInfo != null) {
                drawable = packageInfo.applicationInfo.loadIcon(context.getPackageManager());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return drawable;

    }

    /**
     * Animate the layout of app list for the phone.
     *
     * @param zoomOut true zooms the list out, false zooms it in.
     */
    private void animateListLayout(final boolean zoomOut) {

        // Create the animation controller
        int resId = R.anim.zoom_in_anim;
        if (zoomOut) {
            resId = R.anim.zoom_out_anim;
        }
        // Each list child gets the animation in normal order.
        Animation animation = AnimationUtils.loadAnimation(BatteryMainActivity.this, resId);
        LayoutAnimationController animController = new LayoutAnimationController(animation);
        animController.setOrder(LayoutAnimationController.ORDER_NORMAL);
        // Apply the animation to the list view
        appListView.setLayoutAnimation(animController);
        appListView.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // With zoomOut, the selected items are dropped from the list as the animation
                // starts.
                if (zoomOut) {
                    appAdapter.removeSelectedItems();
                    appAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The zoom-out end leads to the running panel; the zoom-in end brings the save
                // button back.
                if (zoomOut) {
                    showRunningPanel();
                } else {
                    animateSaveButton(true);

                }
            }
        });

        appListView.startLayoutAnimation();
    }

    /**
     * Animate the save button in or out
     *
     * @param show true shows the button, false hides it.
     */
    private void animateSaveButton(final boolean show) {
        if (savePowerButton == null) {
            return;
        }
        // Set the animation
        int resID = R.anim.btn_out_animation;
        if (show) {
            resID = R.anim.btn_in_animation;
        }
        Animation anim = AnimationUtils.loadAnimation(BatteryMainActivity.this, resID);
        // The button is made visible before the in-animation; when hiding, GONE is set only after
        // the out-animation ends.
        if (show) {
            savePowerButton.setVisibility(View.VISIBLE);
        }
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!show) {
                    savePowerButton.setVisibility(View.GONE);
                }
            }
        });
        // setAnimation only attaches the animation; startNow starts it at once.
        savePowerButton.setAnimation(anim);
        anim.startNow();
    }

    /**
     * Animate an icon view flying to the center of the screen while it
     * rotates and shrinks
     *
     * @param v      view is being animated.
     * @param duration duration of the animation.
     */
    private void animateIconAway(final View v, final int duration) {
        // Rotate 720 degrees
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(v, "rotation", 0f, 720f);

        // Translate X to center of the screen
        ObjectAnimator translateXAnimator = ObjectAnimator.ofFloat(v, "translationX",
                (DisplayUtils.getScreenWidth(this) / 2) - (v.getWidth() / 2));
        // Translate Y to center of the screen
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(v, "translationY",
                (DisplayUtils.getScreenHeight(this) / 2) - (v.getWidth() / 2) - 15f);
        // Fade out animator, not added to the set
        ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f);
        // Scale to 0 linearly
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(v, "scaleY", 1f, 0f);

        // Each translation animator has one value, so it starts from the view's current
        // translation (the offscreen start set in LoadAppsTask) and ends at the center. For
        // example, with a 1080 px width and a 400 px icon, X ends at 540 - 200 = 340. The icons
        // are square, so half the width also centers Y.
        AnimatorSet scaleSet = new AnimatorSet();
        scaleSet.play(rotateAnimator).with(translateXAnimator).
                with(translateYAnimator).with(scaleXAnimator).with(scaleYAnimator);
        // All parts run together for duration ms. The alpha animator is not part of the set.
        scaleSet.setDuration(duration);
        // The end listener does the per-icon bookkeeping.
        scaleSet.addListener(new AnimatorEndListener());
        scaleSet.start();
    }

    /**
     * Generate a random position outside the screen for the icon view animation
     *
     * @param bound           max target of animation.
     * @param offscreenPixels area animation.
     * @param left            true for the x axis, false for the y axis
     * @return the position.
     */
    private int randomOffscreenPosition(int bound, int offscreenPixels, boolean left) {
        // Draws from [offscreenPixels, bound - 1]; bound must exceed offscreenPixels, or nextInt
        // gets a non-positive argument.
        int random = new Random().nextInt(bound - offscreenPixels) + offscreenPixels;
        // Upper half maps past the far edge and lower half maps before the near edge. For a 1080
        // px width: 700 becomes 1240, and 300 becomes -840.
        if (left) {
            if (random >= (DisplayUtils.getScreenWidth(this) / 2)) {
                random += (DisplayUtils.getScreenWidth(this) / 2);
            } else {
                random = -(random + (DisplayUtils.getScreenWidth(this) / 2));
            }
        } else {
            if (random >= (DisplayUtils.getScreenHeight(this) / 2)) {
                random += (DisplayUtils.getScreenHeight(this) / 2);
            } else {
                random = -(random + (DisplayUtils.getScreenHeight(this) / 2));
            }
        }
        return random;
    }

    /**
     * Add a listener to the animation for the purpose of keeping track of the
     * animation states.
     */
    class AnimatorEndListener implements Animator.AnimatorListener {
        /**
         * Runs once per icon when its flight set ends.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            // Track the number of icons still animating
            animatingCount--;
            // addedCount equals the number of icons added, so this early adapter set runs only
            // when exactly two icons flew.
            if (showFirstAdapter && addedCount == 2) {
                appListView.setAdapter(appAdapter);
                System.out.println("DKM1111");
                showFirstAdapter = false;
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            // Not used
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            // Not used
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // Not used
        }
    }
}
