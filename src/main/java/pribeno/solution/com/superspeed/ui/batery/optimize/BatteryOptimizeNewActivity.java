/*
 * Runs a battery-optimize screen in stages. initViews reads the stored optimize time and works out
 * an estimate. When optimizing is not allowed it skips straight to the ad-and-timer stage;
 * otherwise a background task loads launchable apps while a loading view shows. Once the window is
 * attached, a value animator counts the shown hours and minutes up by the estimate, and two
 * seconds after it ends the scan stage starts a refresh loop and subscribes to a ProcessManager
 * observable. App icons reach the grid in batches of ten, and each batch's fade-in ends by loading
 * the next. The kill result shows two native ads and a countdown, then a full-screen ad, and
 * either ad callback opens the one-time completion view; handlers, the animator, a static bitmap
 * and the battery receiver are shared across stages and released in onDestroy.
 */
package pribeno.solution.com.superspeed.ui.batery.optimize;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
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
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenvatro.base.vmobile.ads.AdsUtils;

import app.drawables.AnimationIds;
import app.drawables.LayoutIds;
import app.drawables.StringRes;
import app.drawables.ViewIds;
import app.ui.base2.AdsBaseActivity;
import app.databinding2.CleanResultBinding;
import app.speed.clean.core.ui.result.ResultAdapter;
import app.speed.clean.core.ui.result.ResultItemFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.manager.ProcessManager;
import pribeno.solution.com.superspeed.ui.batery.optimize.adapter.AppIconAdapter;
import pribeno.solution.com.superspeed.utils.ActivityUtils;
import pribeno.solution.com.superspeed.utils.AnimatorUtils;
import pribeno.solution.com.superspeed.utils.BatteryTimer;
import pribeno.solution.com.superspeed.utils.PrefUtils;
import pribeno.solution.com.superspeed.view.ViewUtils;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;

public class BatteryOptimizeNewActivity extends AdsBaseActivity<CleanResultBinding> {
    public static final String TAG = BatteryOptimizeNewActivity.class.getSimpleName();

    private ValueAnimator animator;
    /**
     * Raw "level" extra of the latest battery broadcast, not scaled to a percentage; it is 0 until
     * one arrives and is the upper bound animateLevel counts toward.
     */
    private int batteryLevel;
    /**
     * Stored optimize time in milliseconds, divided by 60,000 for the minutes shown and raised in
     * memory by the estimate when the count-up ends.
     */
    private long batteryOptimizeTime;
    private int batteryPercentage;
    private RelativeLayout dataLayout;
    /**
     * Minutes the count-up adds, worked out in initViews from the stored time.
     */
    private int estimatedMinutes;
    /**
     * Icons the grid shows now, at most ten; the adapter is built over this list, and
     * loadNextIcons clears and refills it rather than replacing it.
     */
    private ArrayList<BitmapDrawable> displayedIcons;
    /**
     * Icons not yet shown, filled by LoadAppsTask in app order and drained from the front ten at a
     * time.
     */
    private ArrayList<BitmapDrawable> pendingIcons;
    /**
     * Result of ViewUtils.canOptimize at start; false skips the app load, count-up and scan, and
     * changes the completion text.
     */
    private boolean canOptimize;
    /**
     * Created in initViews for the post-count-up delay, then replaced in startRefreshLoop;
     * onDestroy clears whichever instance the field holds at that point.
     */
    private Handler handler;
    private Runnable refreshRunnable;
    private AppIconAdapter appAdapter;
    private ArrayList<ApplicationInfo> installedApps;
    private LayoutAnimationController layoutAnimation;
    private ResultAdapter resultAdapter;
    private RelativeLayout loadingLayout;
    private RelativeLayout runBatteryLayout;
    /**
     * Set on the first showCompletion call so the two ad callbacks cannot open the completion view
     * twice.
     */
    private boolean completeShown;
    /**
     * Measured height of the completion header, used to place the scroll view so only a
     * header-high strip shows, then to slide it up.
     */
    private int headerHeight;
    private List<ImageView> imageViews;
    private int processCount;
    /**
     * Start value for animateLevel; it is never reassigned in this class.
     */
    private int startLevel = 0;
    private ArrayList<ApplicationInfo> launchableApps = new ArrayList<>();
    private ArrayList<AppProcessInfo> processInfos = new ArrayList<>();

    /**
     * Holds the bitmap drawableToBitmap made last; being static, it is shared by every instance,
     * and onDestroy recycles it.
     */
    private static Bitmap cachedBitmap;

    /**
     * Reached 2 s after the count-up ends: it swaps the loading view for the data view, then
     * starts the level counter and the scan. processInfos is assigned at construction and never
     * set to null here, so the check passes.
     */
    private void onScanComplete() {
        if (processInfos != null) {
            setLoadingState(false);
            animateLevel(startLevel);
            startScan();
        }
    }

    /**
     * Binds appAdapter to displayedIcons, the list that loadNextIcons later refills in place.
     */
    private void initAdapters() {
        pendingIcons = new ArrayList<>();
        displayedIcons = new ArrayList<>();
        appAdapter = new AppIconAdapter(this, displayedIcons);
    }

    private void startAnimations() {
        // Time animation
        animator = ValueAnimator.ofInt(0, estimatedMinutes);
        // Estimates of an hour or more count for 15 s and shorter ones for 10 s; e.g. 59 gives 10
        // s and 60 gives 15 s.
        if (estimatedMinutes >= 60) {
            animator.setDuration(15000L);
        } else {
            animator.setDuration(10000L);
        }
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                // Shown minutes are the stored minutes plus the animated count; with 300 stored
                // and an estimate of 30, the display climbs from 5 h 0 to 5 h 30.
                long minutes = batteryOptimizeTime / (60 * 1000) + ((Integer) valueAnimator.getAnimatedValue()).intValue();
                updateTimeText(minutes);

            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // The stored time grows only when both the estimate and the battery percentage
                // extra are nonzero, and the change stays in this field.
                if (!(estimatedMinutes == 0 || batteryPercentage == 0)) {
                    batteryOptimizeTime += estimatedMinutes * 60000L;
                }

                binding.scanningText.setText(StringRes.scanning_others);
                // Posted on the handler from initViews, so onDestroy's removeCallbacksAndMessages
                // drops it if the screen closes first; the 2 s pause holds the scanning-others
                // text.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onScanComplete();
                    }
                }, 2000);
            }
        });
        animator.start();
        // Sets the text from the stored time alone, with no minutes added yet.
        updateTimeText(batteryOptimizeTime / (60 * 1000));
        Animation rotateAnimation, incrementTimeAnimation;
        // Spins the second square image during the count-up.
        rotateAnimation = AnimationUtils.loadAnimation(this, AnimationIds.rotate);
        binding.secondImageSquare.startAnimation(rotateAnimation);

        incrementTimeAnimation = new AlphaAnimation(0.0f, 1.0f);
        incrementTimeAnimation.setDuration(500);
        AnimationSet set2 = new AnimationSet(true);
        set2.addAnimation(incrementTimeAnimation);
        // Built here for the icon grid: each child fades in over 500 ms and starts 0.3 × 500 = 150
        // ms after the one before; updateAdapter applies it.
        layoutAnimation = new LayoutAnimationController(set2, .3f);
    }

    /**
     * Runs on the UI thread after each batch and goes on only when the batch is full (ten) or
     * nothing is pending, so 23 icons show as 10, 10 and then 3.
     */
    private void updateAdapter() {
        binding.scanningText.setText(StringRes.scanning_app);

        if (displayedIcons.size() != 10 && !pendingIcons.isEmpty()) {
            return;
        }
        binding.gridView.setAdapter(appAdapter);
        binding.gridView.setLayoutAnimation(layoutAnimation);
        binding.gridView.setLayoutAnimationListener(new Animation.AnimationListener() {
            // When the grid's fade-in ends, the next ten icons load, chaining batch after batch
            // until pendingIcons is empty.
            public void onAnimationEnd(Animation animation) {
                if (pendingIcons.size() > 0) {
                    loadNextIcons();
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
    }

    @SuppressLint("CheckResult")
    private void killRunningApps() {
        // The later observeOn decides, so accept runs on the main thread, where showAdsAndTimer's
        // view changes happen; each emitted value calls ViewUtils.markOptimized and moves to the
        // ad stage.
        ProcessManager.getInstance().killAllBatteryRunningAppObserable()
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        ViewUtils.markOptimized(BatteryOptimizeNewActivity.this);
                        showAdsAndTimer();
                    }
                });
    }

    /**
     * Moves up to ten icons from the front of pendingIcons into displayedIcons. It can run on the
     * LoadAppsTask thread, so only the grid update is sent to the UI thread.
     */
    private void loadNextIcons() {
        displayedIcons.clear();
        for (int i = 0; i < 10 && !pendingIcons.isEmpty(); i++) {
            displayedIcons.add(pendingIcons.get(0));
            pendingIcons.remove(0);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateAdapter();
            }
        });
    }

    /**
     * Shows the running view, starts the refresh loop and, 100 ms later, the kill subscription.
     */
    private void startScan() {
        runBatteryLayout.setVisibility(View.VISIBLE);
        startRefreshLoop();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                killRunningApps();
            }
        }, 100);

    }

    /**
     * Runs once, because both ad callbacks call it and completeShown turns away later calls. After
     * 500 ms it fades the done layout out and the completion view in, then fills the result list
     * and slides the scroll view up.
     */
    private void showCompletion() {
        if (!completeShown) {
            completeShown = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            canReturnToApp = true;
                            // Set to alpha 0 before it becomes visible, so fadeIn brings it up
                            // from fully transparent.
                            findViewById(ViewIds.completeView).setAlpha(0);
                            findViewById(ViewIds.completeView).setVisibility(View.VISIBLE);
                            headerHeight = findViewById(ViewIds.viewHeaderComplete).getHeight();

                            // Places the scroll view so only a header-high strip sits at the
                            // bottom of the screen; the later translateY slides it up from there.
                            binding.nestScrollView.setY(ScreenUtil.getScreenHeight(BatteryOptimizeNewActivity.this)
                                    - headerHeight);

                            AnimatorUtils.fadeOut(binding.cleanDoneLayout, 300);

                            AnimatorUtils.fadeIn(findViewById(ViewIds.completeView), 350).addListener(new AnimatorListenerAdapter() {
                                public void onAnimationEnd(Animator animator) {
                                    super.onAnimationEnd(animator);

                                    ((TextView) findViewById(ViewIds.textComplete)).setText(!canOptimize ? "You had just optimized!" : "optimized!");
                                    resultAdapter = new ResultAdapter(BatteryOptimizeNewActivity.this);
                                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(BatteryOptimizeNewActivity.this));
                                    binding.recyclerView.setAdapter(resultAdapter);

                                    resultAdapter.setItems(ResultItemFactory.create(BatteryOptimizeNewActivity.this, 3));

                                    AnimatorUtils.translateY(findViewById(ViewIds.nestScroll), 1000, -headerHeight + 15);
                                    scheduleAlarmByTitle(BatteryOptimizeNewActivity.this, "battery_save");
                                }
                            });
                            // Stored as soon as the fade-in starts, not when it ends.
                            PrefUtils.put(BatteryOptimizeNewActivity.this, "KEY_COMPLETE", true);
                        }
                    });
                }
            }, 500);
        }
    }

    /**
     * Shared end of both paths: the kill result, and the delayed call from initViews when
     * optimizing is not allowed. It hides the three stage layouts, shows the done layout with its
     * countdown, and when the countdown finishes waits 200 ms before the full-screen ad.
     */
    private void showAdsAndTimer() {
        ((AdsNativeView) findViewById(ViewIds.adsOne)).loadAds();
        ((AdsNativeView) findViewById(ViewIds.adsTwo)).loadAds();

        runBatteryLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        dataLayout.setVisibility(View.GONE);
        binding.cleanDoneLayout.setVisibility(View.VISIBLE);
        ((TimerView) findViewById(ViewIds.timer)).start(600, new TimerView.OnTimeViewListener() {
            @Override
            public void onTimeViewFinish() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Whether the ad is closed or reports its show result, showCompletion
                        // follows; completeShown keeps it to one run.
                        AdsUtils.getInstance().showAdsFull(new AdsUtils.OnListenerAds() {
                            @Override
                            public void onCloseAds() {
                                showCompletion();

                            }

                            @Override
                            public void onShow(boolean isShow, String message) {
                                showCompletion();
                            }
                        });
                    }
                }, 200);

            }
        });
    }

    public void startRefreshLoop() {
        // Replaces the handler field, so onDestroy's cleanup reaches this loop; the first run
        // comes 100 ms after the call.
        handler = new Handler();
        // Re-posts itself every 500 ms until removed in onDestroy
        this.refreshRunnable = new Runnable() {
            public void run() {
                handler.postDelayed(this, 500L);
            }
        };
        handler.postDelayed(this.refreshRunnable, 100L);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Animations wait for window attachment, after initViews has set the time values they use.
        // They lead on to the scan, so they run only when optimizing is allowed.
        if (canOptimize) {
            startAnimations();
        }
    }

    @Override
    protected void onDestroy() {
        // Errors in cleanup are caught and printed so super.onDestroy still runs.
        try {
            if (animator != null) {
                // cancel would still run the end listener, which goes on to the scan
                animator.removeAllListeners();
                animator.cancel();
            }
            if (handler != null) {
                // Drops the refresh loop and any delayed post still pending on the current
                // handler.
                handler.removeCallbacksAndMessages(null);
            }
            handler = null;
            if (refreshRunnable != null) {
                refreshRunnable = null;
            }

            if (imageViews != null) {
                imageViews.clear();
            }
            // Recycles only the most recent bitmap from drawableToBitmap, the one the static field
            // holds.
            if (cachedBitmap != null) {
                cachedBitmap.recycle();
            }

            if (batteryReceiver != null) {
                // The receiver is set at declaration and registered in initViews on both paths, so
                // it is unregistered here.
                unregisterReceiver(batteryReceiver);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        // The percentage defaults to 100 when the extra is absent.
        batteryPercentage = getIntent().getIntExtra("activities.extras.batteryPercentage", 100);
        this.batteryOptimizeTime = PrefUtils.getLong(this, "time.battery.optimize");
        if (getIntent().getIntExtra("activities.extras.times", 1) == 1) {
            // With the times extra at 1 (its default), the estimate is a tenth of the stored
            // minutes, rounded down to tens, times a random factor in [0, 2); e.g. 18,000,000 ms
            // is 300 min, and 300/100×10 = 30, which gives 0 to 59.
            this.estimatedMinutes = (int) ((this.batteryOptimizeTime / 60 / 1000 / 100 * 10) * (Math.random() * 2));
        } else {
            // The integer quotient is 0 until the stored time reaches 10,000 minutes, so the
            // estimate stays 0 below that; from there it is that quotient times the stored minutes.
            this.estimatedMinutes = (int) ((this.batteryOptimizeTime / 60 / 1000 / 100 / 100) * (batteryOptimizeTime / 60 / 1000));
        }
        loadingLayout = findViewById(ViewIds.loadingBatter);
        dataLayout = findViewById(ViewIds.dataContent);
        runBatteryLayout = findViewById(ViewIds.runBattery);

        canOptimize = ViewUtils.canOptimize(this);
        // When optimizing is not allowed, the app load, count-up and scan are skipped, and the
        // ad-and-timer stage starts after 3,000 to 3,999 ms.
        if (!ViewUtils.canOptimize(this)) {
            runBatteryLayout.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAdsAndTimer();
                }
            }, 3000 + new Random().nextInt(1000));
        } else {
            initAdapters();
            canReturnToApp = true;
            imageViews = new ArrayList<>();

            handler = new Handler();
            BatteryTimer.init(this);
            BatteryTimer.getInstance().start(30000, 1000, TAG);
            // The loading view shows while LoadAppsTask builds the icon and app lists off the UI
            // thread.
            setLoadingState(true);
            new LoadAppsTask().execute();
        }

        // Battery changes come as a sticky broadcast, so the current level arrives right after
        // registering.
        registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));

        binding.rateAppText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.rateApp(BatteryOptimizeNewActivity.this);
            }
        });
        findViewById(ViewIds.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_battery_new;
    }

    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            batteryLevel = intent.getIntExtra("level", 0);
        }
    };

    /**
     * Each step sleeps 10 ms on a new thread and re-reads batteryLevel. Starting at 0 with level
     * 80, it runs for level = 0..81.
     */
    private void animateLevel(final int level) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (level <= batteryLevel) {
                    animateLevel(level + 1);
                }
            }
        }).start();
    }

    public static Drawable loadAppIcon(Context context, String packageName) {
        Drawable drawable = null;
        try {
            // Returns null when the package or its info is missing, and lookup exceptions are
            // swallowed.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (!(packageInfo == null || packageInfo.applicationInfo == null)) {
                drawable = packageInfo.applicationInfo.loadIcon(context.getPackageManager());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    /**
     * Splits whole minutes into hours and remainder, e.g. 135 gives 2 and 15; the update is posted
     * to the UI thread so any thread may call this.
     */
    private void updateTimeText(final long minutesPassed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final int mins = (int) (minutesPassed % 60L);
                final int hrs = (int) (minutesPassed / 60L);
                binding.hourLeftText.setText(String.valueOf(hrs));
                binding.minuteLeftText.setText(String.valueOf(mins));
            }
        });
    }

    /**
     * runBatteryLayout is always hidden, and the loading and data views are shown one at a time.
     */
    private void setLoadingState(boolean visible) {
        runBatteryLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        dataLayout.setVisibility(!visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps only apps the package manager has a launch intent for, skipping any whose lookup
     * throws, then shuffles them so the grid order differs each run. The local list shadows the
     * field of the same name.
     */
    private ArrayList<ApplicationInfo> filterLaunchable(ArrayList<ApplicationInfo> list) {
        ArrayList<ApplicationInfo> launchableApps = new ArrayList<>();

        for (ApplicationInfo info : list) {
            try {
                Intent intent = getPackageManager().getLaunchIntentForPackage(info.packageName);
                if (intent != null) {
                    launchableApps.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Collections.shuffle(launchableApps);
        return launchableApps;
    }

    private class LoadAppsTask extends AsyncTask<Void, Void, Void> {
        private LoadAppsTask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on a background thread. The first pass turns every app icon into a bitmap for
         * pendingIcons; the second builds processInfos and, when it reaches ten entries, hands the
         * first batch of icons to the grid.
         */
        protected Void doInBackground(Void... params) {
            if (processInfos != null) {
                processInfos.clear();
            }
            launchableApps = filterLaunchable(
                    (ArrayList) getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA)
            );
            installedApps = launchableApps;
            ArrayList tempPendingIcons = new ArrayList<>();
            // pendingIcons points at the list while it fills, and the list is complete before the
            // second pass can call loadNextIcons.
            pendingIcons = tempPendingIcons;
            for (ApplicationInfo info : installedApps) {
                if (isFinishing()) {
                    cancel(true);
                }
                Drawable drawable = loadAppIcon(BatteryOptimizeNewActivity.this, info.packageName);
                Bitmap bitmap = drawableToBitmap(drawable);
                tempPendingIcons.add(new BitmapDrawable(bitmap));
            }
            boolean firstBatch = true;
            for (ApplicationInfo info : installedApps) {
                try {
                    if (isFinishing()) {
                        cancel(true);
                    }
                    // An app whose icon lookup throws NameNotFoundException is left out of
                    // processInfos, though its icon is already in pendingIcons.
                    AppProcessInfo runningAppInfo = new AppProcessInfo(info.loadLabel(getPackageManager()).toString(), getPackageManager().getApplicationIcon(info.packageName), 0, info.packageName, null, 1, true);
                    processInfos.add(runningAppInfo);
                    // Fires once, so later batches come from the grid's animation listener; with
                    // fewer than ten entries it is not reached.
                    if (processInfos.size() == 10 && firstBatch) {
                        loadNextIcons();
                        firstBatch = false;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            processCount = processInfos.size();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (isCancelled() || !isFinishing()) {
                return;
            }
        }
    }

    @SuppressLint({"WrongConstant"})
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A null drawable, which loadAppIcon returns on failure, gives null.
        if (drawable == null) {
            return null;
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // An opaque drawable needs no alpha and gets RGB_565. Every other opacity gets ARGB_8888.
        cachedBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(cachedBitmap);
        // Bounds match the bitmap, so the whole drawable is drawn at its intrinsic size.
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return cachedBitmap;
    }
}
