/*
 * Runs a memory boost screen with three paths, chosen in initViews. If the SHOW_GONE_ANIM_EXTRA
 * intent flag is true, it jumps straight to the results. If ViewUtils.canBoostMemory is false,
 * only the rocket animation plays. Otherwise it scans apps, lets the user deselect entries, and
 * animates a rocket while ProcessKillTask works through the selected entries. RxJava2.execute
 * passes the list built in preIO to updateUI, and the clean button leads through
 * animateAppList(true) to prepareAllAppsAnim and startRocketAnim. A Handler message loop spawns
 * decorative balls while isScanning is true. The ending shows a timer, a full-screen ad and a
 * result list; isCompleteScheduled makes that final step run once.
 */
package pribeno.solution.com.superspeed.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvatro.base.vmobile.ads.AdsUtils;
import com.zenvatro.base.vmobile.task.RxJava2;
import com.zenvatro.base.vmobile.task.Task;

import app.drawables.AnimationIds;
import booster.app.core.main.ColorIds;
import app.drawables.DrawableIds;
import app.drawables.LayoutIds;
import app.drawables.StringRes;
import app.drawables.ViewIds;
import booster.app.core.main.adapter.AppListAdapter;
import app.callback2.ProcessKillListener;
import app.callback2.ProcessListener;
import app.databinding2.ResultBaseBinding;
import booster.app.core.main.result.list.ProcessResultAdapter;
import booster.app.core.main.result.list.ResultItemFactory;
import app.task.ProcessKillTask;
import app.ui.base2.AdsBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.bean.MemoryCleanListInfor;
import process.list.ProcessUtils;
import pribeno.solution.com.superspeed.utils.ActivityUtils;
import pribeno.solution.com.superspeed.utils.AnimatorUtils;
import pribeno.solution.com.superspeed.utils.DisplayUtils;
import pribeno.solution.com.superspeed.utils.DrawableUtils;
import pribeno.solution.com.superspeed.utils.ExecutorUtils;
import pribeno.solution.com.superspeed.utils.PrefUtils;
import pribeno.solution.com.superspeed.view.ViewUtils;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;

/**
 * onClick only reacts to the clean button. onProcess is the ProcessListener callback: it
 * recomputes the selected memory from the adapter and updates the button and the count text.
 */
public class MemoryCleanMainActivity extends AdsBaseActivity<ResultBaseBinding> implements View.OnClickListener, ProcessListener {

    private Context context;
    private View contentView;
    private LinearLayout titleLayout;
    private LinearLayout backLayout;
    private TextView sizeText;
    private RelativeLayout bottomLayout;
    private ListView appListView;
    private ImageView loadingImage;
    private LinearLayout cleanButton;
    private TextView doneTextView;
    private TextView doneTipTextView;
    private AppListAdapter appAdapter;
    /**
     * Gets a single running-group header entry in initAppList. The list is emptied when the clean
     * animation starts.
     */
    private List<MemoryCleanListInfor> groupList;
    /**
     * Holds the sum of every loaded entry's memory, in bytes. It is reset to zero at the start of
     * each updateUI pass.
     */
    private long totalMemory;
    /**
     * Gets the memory of checked entries added to it in updateUI. onProcess replaces it with the
     * adapter's value, and a value of zero or less hides the clean button.
     */
    private long selectedMemory;
    private int screenWidth;
    private int screenHeight;
    private LinearLayout animTopLayout;
    private RelativeLayout curIndexLayout;
    private RelativeLayout animLayout;
    private TextView curIndexText1;
    private TextView curIndexText2;
    private TextView allAppsText;
    private ImageView rocketImage;
    private TextView currentAppText;
    /**
     * Measured size of allAppsText, filled in by the one-time pre-draw listener. It sizes the
     * counter window and sets how far each number slides in animateIndexChange.
     */
    private int allAppsWidth;
    private int allAppsHeight;
    /**
     * Position of curIndexText1 recorded in prepareAllAppsAnim. It is restored after every slide
     * so the next slide starts from the same place.
     */
    private float indexStartX;
    private float indexStartY;
    /**
     * Captured from the adapter when the clean animation starts, and then handed to
     * ProcessKillTask. On the rocket-only path nothing assigns it, so allAppsText shows an empty
     * string.
     */
    private List<AppProcessInfo> selectedApps;
    private RelativeLayout scanLoadingLayout;
    /**
     * Negation of ViewUtils.canBoostMemory, set in initViews. It decides between a timed rocket
     * launch and a real ProcessKillTask run, and it picks the completion headline.
     */
    private boolean isOptimizedRecently;
    private int headerHeight;
    private ProcessResultAdapter boostAdapter;
    /**
     * Guards showCompleteView. Both ad callbacks call it, and only the first call schedules the
     * completion view.
     */
    private boolean isCompleteScheduled;
    /**
     * The one list instance handed to the adapter through setItems. updateUI clears and refills
     * it, so the adapter sees the same object each time.
     */
    private List<AppProcessInfo> appInfoList = new ArrayList<>();
    /**
     * Tracks the last state passed to setCleanButtonVisible. onProcess uses it so it does not
     * replay the in-animation on every selection change.
     */
    private boolean isCleanButtonShown = true;
    /**
     * Keeps the ball loop in the handler running. prepareAllAppsAnim sets it to true;
     * boostListener.onFinish and showResultAndAds set it to false.
     */
    private boolean isScanning = true;
    /**
     * Intent boolean extra key. When the extra is true, initViews skips the scan and the
     * animations and goes straight to showResultAndAds(false).
     */
    public static String SHOW_GONE_ANIM_EXTRA = "ShowGoneAnim";


    private boolean wasPaused = false;
    private ActivityManager activityManager = null;
    private PackageManager packageManager = null;
    /**
     * Both scan branches skip a process whose name is contained in this string. The check is
     * String.contains, so it matches substrings, not whole names.
     */
    private String excludedProcesses = "";
    /**
     * Message 1 drives the ball loop. Each pass spawns a ball and posts itself again after
     * nextInt(3) * 1000 ms, which is 0, 1000 or 2000 ms; a 0 reposts at once. Once isScanning is
     * false, the next pass removes pending messages and stops the loop.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (!isScanning) {
                    handler.removeMessages(1);
                } else {
                    spawnBall();
                    handler.sendEmptyMessageDelayed(1, new Random().nextInt(3) * 1000);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        // This stops the ball loop and clears the balls and tiles still animating inside
        // animLayout.
        handler.removeMessages(1);
        // Guards the cleanup so an exception from removeAllViews is printed and does not prevent
        // super.onDestroy from running.
        try {
            if (animLayout != null) {
                animLayout.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wasPaused) {
            wasPaused = false;
        }
    }

    /**
     * Looks up the list-screen views and wires the title back button to finish the activity. It
     * also sends clean-button clicks to onClick.
     */
    private void bindViews() {
        titleLayout = findViewById(ViewIds.titleLay);
        backLayout = findViewById(ViewIds.titleReturn);

        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemoryCleanMainActivity.this.finish();
            }
        });
        sizeText = findViewById(ViewIds.memory_size);
        bottomLayout = findViewById(ViewIds.memory_bottomLay);
        appListView = findViewById(ViewIds.memory_appList);
        loadingImage = findViewById(ViewIds.memory_loadingImg);
        cleanButton = findViewById(ViewIds.memory_cleanBtn);
        doneTextView = findViewById(ViewIds.doneText);
        doneTipTextView = findViewById(ViewIds.doneTextTip);
        // The tip text stays hidden. Only the main done text gets the memory_fast_statues string.
        doneTipTextView.setVisibility(View.GONE);
        doneTextView.setText(getStringRes(StringRes.memory_fast_statues));

        scanLoadingLayout = findViewById(ViewIds.scanLoading);
        cleanButton.setOnClickListener(this);
    }

    /**
     * Only the animated paths call this. On the SHOW_GONE_ANIM_EXTRA path these fields stay null,
     * which is why showResultAndAds and onDestroy check animLayout for null.
     */
    private void bindAnimViews() {
        animLayout = findViewById(ViewIds.memory_anim_main);
        animTopLayout = findViewById(ViewIds.memory_anim_topLay);
        curIndexLayout = findViewById(ViewIds.curIndexLay);
        curIndexText1 = findViewById(ViewIds.curIndexTV1);
        curIndexText2 = findViewById(ViewIds.curIndexTV2);
        allAppsText = findViewById(ViewIds.memory_anim_all);
        rocketImage = findViewById(ViewIds.memory_anim_rocket);
        currentAppText = findViewById(ViewIds.memory_anim_app);
    }

    /**
     * The clean button stays hidden until updateUI makes it visible once loading has finished.
     */
    private void initAppList() {
        cleanButton.setVisibility(View.GONE);
        groupList = new ArrayList<>();
        groupList.add(new MemoryCleanListInfor(getStringRes(StringRes.memory_group_running)));
        appAdapter = new AppListAdapter(this, this);
        appListView.setAdapter(appAdapter);
        appListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Starts the ball loop and shows the starting counter values 1 and 2 next to the total from
     * selectedApps. It records where curIndexText1 starts, swaps the scan and title views for the
     * animation layer, and begins the rocket sequence.
     */
    private void prepareAllAppsAnim() {
        DisplayUtils.initStatusBar(this);
        isScanning = true;
        handler.sendEmptyMessage(1);
        curIndexText1.setText("1");
        curIndexText2.setText("2");
        allAppsText.setText("" + (selectedApps != null ? selectedApps.size() : ""));
        indexStartX = curIndexText1.getX();
        indexStartY = curIndexText1.getY();

        scanLoadingLayout.setVisibility(View.GONE);
        titleLayout.setVisibility(View.GONE);
        animLayout.setVisibility(View.VISIBLE);
        // Once allAppsText has been measured, the counter window is sized to match it.
        // curIndexText2 gets a top padding of allAppsHeight so it sits just below the visible
        // window. The listener removes itself so this sizing runs only on the first pre-draw.
        allAppsText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                allAppsWidth = allAppsText.getMeasuredWidth();
                allAppsHeight = allAppsText.getMeasuredHeight();
                curIndexLayout.setLayoutParams(new LinearLayout.LayoutParams(allAppsWidth,
                        allAppsHeight));
                curIndexText2.setPadding(0, allAppsHeight, 0, 120);
                allAppsText.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        startRocketAnim();
    }

    /**
     * Adds one ball to animLayout at a random size, picked from 30, 50, 80, 100 or 150 px. For
     * example, sizeIndex 3 gives a 100 px ball. It also picks a random left margin across the
     * screen width and a top from four bands: 0, a quarter, a fifth or half of the screen height.
     * Balls are never removed here; onDestroy clears them.
     */
    private void spawnBall() {
        int[] ballTops = new int[]{0, screenHeight / 4, screenHeight / 5, screenHeight / 2};
        int sizeIndex = new Random().nextInt(5);
        int size = new int[]{30, 50, 80, 100, 150}[sizeIndex];
        RelativeLayout animBall = new RelativeLayout(this);
        animBall.setBackgroundResource(DrawableIds.row_ball);
        RelativeLayout.LayoutParams ballParams = new RelativeLayout.LayoutParams(size, size);
        // Random.nextInt needs a positive bound, so screenWidth must already be set. initViews
        // sets it before any path that starts the loop.
        ballParams.leftMargin = new Random().nextInt(screenWidth);
        ballParams.topMargin = ballTops[new Random().nextInt(4)];
        try {
            animLayout.addView(animBall, ballParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        animBall.startAnimation(AnimationUtils.loadAnimation(this, AnimationIds.boost_ball_run));
    }

    /**
     * Builds the list of app entries off the list screen. preIO produces the entries and updateUI
     * shows them, totals their memory and reveals the clean button.
     */
    private void loadAppList() {
        activityManager = (ActivityManager) this
                .getSystemService(ACTIVITY_SERVICE);
        packageManager = this.getApplicationContext().getPackageManager();
        sizeText.setVisibility(View.GONE);
        RxJava2.execute(new Task<List<AppProcessInfo>>() {
            @Override
            public void updateUI(List<AppProcessInfo> appProcessInfos) {
                // If the activity is finishing, the UI update is skipped. This also covers preIO
                // returning null after an isFinishing check.
                if (MemoryCleanMainActivity.this.isFinishing())
                    return;
                // With false, the list only plays the zoom-in layout animation. selectedApps is
                // not captured here.
                animateAppList(false);
                loadingImage.setVisibility(View.GONE);
                findViewById(ViewIds.textLoading).setVisibility(View.GONE);
                loadingImage.setAnimation(null);
                totalMemory = 0;
                appInfoList.clear();
                // Every pass refreshes the adapter and restarts the fade-in on sizeText. The count
                // always comes from the full list size: for example, 12 entries give "12 apps slow
                // down your phone".
                for (AppProcessInfo info : appProcessInfos) {
                    totalMemory += info.getMemory();
                    if (info.isCheck()) {
                        selectedMemory += info.getMemory();
                    }
                    appInfoList.add(info);
                    appAdapter.notifyDataSetChanged();
                    sizeText.setVisibility(View.VISIBLE);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                    alphaAnimation.setInterpolator(new DecelerateInterpolator());
                    alphaAnimation.setDuration(1000);

                    AnimationSet set = new AnimationSet(false);
                    set.addAnimation(alphaAnimation);
                    set.addAnimation(alphaAnimation);

                    sizeText.setAnimation(set);
                    sizeText.setText("" + appProcessInfos.size() + " apps slow down your phone");
                }
                // The adapter gets appInfoList itself. Later changes to that list show up after a
                // notifyDataSetChanged.
                appAdapter.setItems(appInfoList);
                appAdapter.notifyDataSetChanged();
                setCleanButtonVisible(true);
            }

            @Override
            public List<AppProcessInfo> preIO() {
                List<AppProcessInfo> appList = new ArrayList<>();
                // On API levels above M, entries come from installed apps that have a launch
                // intent instead of from running processes. In this branch no pid is recorded.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    System.out.println("when version is greater than M INIT doIN");
                    List<ApplicationInfo> applications = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
                    ArrayList<ApplicationInfo> applicationsFiltered = filterLaunchableApps((ArrayList<ApplicationInfo>) applications);
                    ArrayList<ApplicationInfo> pickedApps = pickRandomApps(applicationsFiltered);
                    for (int i = 0; i < pickedApps.size(); i++) {
                        // Stops early with null when the activity is closing. updateUI then
                        // returns on its own isFinishing check.
                        if (isFinishing())
                            return null;
                        ApplicationInfo info = pickedApps.get(i);
                        // The app's own package and any excluded process names are left out.
                        if (!info.processName.equals(context.getPackageName())
                                && !excludedProcesses.contains(info.processName)) {
                            AppProcessInfo appProcessInfo = new AppProcessInfo();
                            appProcessInfo.setProcessName(info.processName);
                            appProcessInfo.setUid(info.uid);
                            appProcessInfo.setCheck(true);
                            try {
                                ApplicationInfo applicationInfo = packageManager
                                        .getApplicationInfo(info.processName, 0);
                                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                                    appProcessInfo.setSystem(true);
                                } else {
                                    appProcessInfo.setSystem(false);
                                    appProcessInfo.setCheck(true);

                                    appProcessInfo.setAppIcon(applicationInfo
                                            .loadIcon(packageManager));
                                    appProcessInfo
                                            .setAppName(applicationInfo
                                                    .loadLabel(packageManager)
                                                    .toString());
                                    // The memory figure here is random, not measured. nextInt(50)
                                    // + 5 gives 5 to 54, and multiplying by 1024 twice turns that
                                    // into bytes. For example, a roll of 10 gives 15 * 1024 * 1024
                                    // = 15728640.
                                    int kb = (new Random().nextInt(50) + 5) * 1024;
                                    appProcessInfo.setMemory(kb * 1024);

                                    appList.add(appProcessInfo);
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                            }
                        }
                    }
                } else {
                    // API M and below: entries come from the running processes that ProcessUtils
                    // returns, and each one keeps its pid.
                    List<ActivityManager.RunningAppProcessInfo> appProcessList = ProcessUtils.getRunningAppProcesses(context);
                    String pkgList = "";
                    for (int i = 0; i < appProcessList.size(); i++) {
                        if (isFinishing())
                            return null;
                        ActivityManager.RunningAppProcessInfo appProcess = appProcessList
                                .get(i);
                        if (!appProcess.processName.equals(context.getPackageName())
                                && !excludedProcesses.contains(appProcess.processName)) {
                            AppProcessInfo appProcessInfo = new AppProcessInfo();
                            appProcessInfo.setProcessName(appProcess.processName);
                            appProcessInfo.setPid(appProcess.pid);
                            appProcessInfo.setUid(appProcess.uid);
                            appProcessInfo.setCheck(true);
                            try {
                                ApplicationInfo applicationInfo = packageManager
                                        .getApplicationInfo(appProcess.processName, 0);
                                if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                                    appProcessInfo.setSystem(true);
                                } else {
                                    appProcessInfo.setSystem(false);
                                    appProcessInfo.setCheck(true);

                                    appProcessInfo.setAppIcon(applicationInfo
                                            .loadIcon(packageManager));
                                    appProcessInfo
                                            .setAppName(applicationInfo
                                                    .loadLabel(packageManager)
                                                    .toString());
                                    // Asks ActivityManager for the memory info of this one pid.
                                    // The total private dirty value is in kB, so multiplying by
                                    // 1024 gives bytes. For example, 20480 kB becomes 20971520.
                                    int[] myMempid = new int[]{appProcess.pid};
                                    android.os.Debug.MemoryInfo[] memoryInfo = activityManager
                                            .getProcessMemoryInfo(myMempid);
                                    int memSize = memoryInfo[0].getTotalPrivateDirty() * 1024;
                                    appProcessInfo.setMemory(memSize);
                                    pkgList = pkgList + '\''
                                            + appProcessInfo.getAppPkg() + '\'';
                                    appList.add(appProcessInfo);
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                            }
                        }
                    }
                }
                return appList;
            }
        });
    }

    /**
     * The rocket moves to the center, then shakes. Next it either launches after a delay or starts
     * ProcessKillTask on selectedApps, whose onFinish performs the launch.
     */
    private void startRocketAnim() {
        final Animation shakeAnim = AnimationUtils.loadAnimation(this, AnimationIds.boost_rocket_shake);
        final Animation toCenterAnim = AnimationUtils.loadAnimation(this, AnimationIds.boost_rocket_to_center);
        rocketImage.startAnimation(toCenterAnim);
        toCenterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The "open_app" extra only changes the delay in the recently optimized case: 5000
                // ms instead of a random 1000 to 1999 ms.
                boolean isOpenAppFromNotify = getIntent() != null && getIntent().hasExtra("open_app");
                System.out.println("isOpenAppFromNotify" + isOpenAppFromNotify);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The rocket stays centered after the move animation ends.
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                rocketImage.setLayoutParams(params);
                // The top counter is hidden while the rocket shakes. currentAppText shows the name
                // of each app as it is processed.
                animTopLayout.setVisibility(View.GONE);
                currentAppText.setVisibility(View.VISIBLE);
                rocketImage.startAnimation(shakeAnim);
                if (isOptimizedRecently) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            launchRocketToTop();
                        }
                    }, isOpenAppFromNotify ? 5000 : new Random().nextInt(1000) + 1000);
                } else {
                    // Kills the selected entries with boostListener as the callback. Its
                    // onProcessKilled and onFinish calls drive the counter, the flying icons and
                    // the launch.
                    new ProcessKillTask(getApplicationContext(), selectedApps, boostListener).executeOnExecutor(ExecutorUtils.EXECUTOR, new Void[0]);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * onFinish clears isScanning and launches the rocket at once, so kill progress keeps arriving
     * while the rocket flies off.
     */
    private ProcessKillListener boostListener = new ProcessKillListener() {
        @Override
        public void onFinish() {
            isScanning = false;

            launchRocketToTop();
        }

        @Override
        public void onProcessKilled(AppProcessInfo app, int current) {
            // Each processed app first drops in as an icon tile, whatever the value of current.
            addFlyingIcon(app);
            // When current is 0, the initial 1 and 2 are left alone. For current 3, the texts
            // become 4 and 5. animateIndexChange(3) then shows 3 sliding out and 4 sliding in, and
            // ends with 4 in place and 5 waiting below.
            if (current > 0) {
                curIndexText1.setText("" + (current + 1));
                curIndexText2.setText("" + (current + 2));
                animateIndexChange(current);
            }
            currentAppText.setPadding(0, 80, 0, 80);
            currentAppText.setText(String.format(getResources()
                    .getString(StringRes.memory_speeding), app.getAppName()));
        }
    };

    /**
     * Plays the rocket's exit. When it ends, the rocket is hidden and the result flow starts.
     */
    private void launchRocketToTop() {
        Animation launchAnim = AnimationUtils.loadAnimation(this, AnimationIds.boost_rocket_center_to_top);
        launchAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the hide and the result flow until after the animation callback
                // has returned.
                rocketImage.post(new Runnable() {
                    @Override
                    public void run() {
                        rocketImage.setVisibility(View.GONE);
                        showResultAndAds(true);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        rocketImage.startAnimation(launchAnim);
    }

    /**
     * Runs once, 500 ms after the first call. It shows the complete view and places the result
     * panel off the bottom edge. After the fade-in it fills the result list and slides the panel
     * up.
     */
    private void showCompleteView() {
        if (!isCompleteScheduled) {
            isCompleteScheduled = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            canReturnToApp = true;
                            ((TextView) findViewById(ViewIds.textComplete))
                                    .setText(isOptimizedRecently ? "You had just optimized!" : "Boosted!");
                            MemoryCleanMainActivity.this.findViewById(ViewIds.completeView).setAlpha(0f);
                            MemoryCleanMainActivity.this.findViewById(ViewIds.completeView).setVisibility(View.VISIBLE);
                            // The header height is read after completeView becomes visible. The
                            // panel's y is the screen height minus that height, so only the header
                            // shows at first.
                            headerHeight = findViewById(ViewIds.viewHeaderComplete).getHeight();
                            MemoryCleanMainActivity.this
                                    .findViewById(ViewIds.nestScroll)
                                    .setY(
                                            ScreenUtil.getScreenHeight(MemoryCleanMainActivity.this)
                                                    - headerHeight);
                            // The timer screen fades out over 300 ms while the complete view fades
                            // in over 350 ms, starting from the alpha 0 set above.
                            AnimatorUtils.fadeOut(findViewById(ViewIds.cleanDone), 300);

                            AnimatorUtils.fadeIn(findViewById(ViewIds.completeView), 350).addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    super.onAnimationEnd(animation);
                                    boostAdapter = new ProcessResultAdapter(MemoryCleanMainActivity.this);
                                    ((RecyclerView) MemoryCleanMainActivity.this.findViewById(ViewIds.recyclerView))
                                            .setLayoutManager(new LinearLayoutManager(MemoryCleanMainActivity.this));
                                    ((RecyclerView) MemoryCleanMainActivity.this.findViewById(ViewIds.recyclerView))
                                            .setAdapter(boostAdapter);
                                    // ResultItemFactory.createItems is called with 1, and the
                                    // returned items fill the RecyclerView's new adapter.
                                    boostAdapter.setItems(ResultItemFactory.createItems(MemoryCleanMainActivity.this, 1));

                                    // AnimatorUtils.translateY gets -headerHeight + 15 over 1000
                                    // ms, moving the panel up against its header.
                                    AnimatorUtils.translateY(MemoryCleanMainActivity.this.findViewById(ViewIds.nestScroll), 1000, -headerHeight + 15);
                                    onBoostFinished();
                                    scheduleAlarmByTitle(MemoryCleanMainActivity.this, "phone_booster");
                                }
                            });

                            // KEY_COMPLETE is saved as soon as the fade-in starts, without waiting
                            // for the fade to end.
                            PrefUtils.saveValue(MemoryCleanMainActivity.this, "KEY_COMPLETE", true);
                        }
                    });
                }
            }, 500);
        }
    }

    /**
     * Shows the cleanDone screen and starts the TimerView with 600. When the timer finishes, it
     * waits 200 ms and requests the full-screen ad. Both the close callback and the show callback
     * go to showCompleteView, whose guard keeps the completion step to one run.
     */
    private void showAdThenComplete() {
        findViewById(ViewIds.cleanDone).setVisibility(View.VISIBLE);
        ((TimerView) findViewById(ViewIds.timer)).start(600, new TimerView.OnTimeViewListener() {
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
                            public void onShow(boolean visible, String errorCodeAds) {
                                showCompleteView();
                            }
                        });
                    }
                }, 200);

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_memory_clean;
    }

    /**
     * context must be assigned before bindViews, because bindViews calls getStringRes, which reads
     * context.getResources().
     */
    @Override
    protected void initViews() {
        // Reads ActivityManager memory info, sets the binding root as the content view and wires
        // the shared buttons. It then picks one of the three paths.
        DisplayUtils.initStatusBar(this);
        context = this;

        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        contentView = binding.getRoot();
        setContentView(contentView);

        bindViews();
        findViewById(ViewIds.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(ViewIds.rateApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.rateApp(MemoryCleanMainActivity.this);
            }
        });
        if (getIntent().getBooleanExtra(SHOW_GONE_ANIM_EXTRA, false)) {
            showResultAndAds(false);
        } else {
            // spawnBall and addFlyingIcon use random bounds based on these screen sizes, so they
            // are set before any animated path starts.
            screenWidth = getResources().getDisplayMetrics().widthPixels;
            screenHeight = getResources().getDisplayMetrics().heightPixels;
            bindAnimViews();
            // The flag holds the negation of ViewUtils.canBoostMemory. When it is true, the
            // list scan and ProcessKillTask are skipped and only the rocket sequence plays.
            isOptimizedRecently = !ViewUtils.canBoostMemory(this);
            // Rocket-only path: no list is loaded. prepareAllAppsAnim starts right away, and
            // startRocketAnim later takes the timed-launch branch.
            if (isOptimizedRecently) {
                canReturnToApp = false;
                prepareAllAppsAnim();
            } else {
                canReturnToApp = true;
                resetDefaults();
                initAppList();
                // Scan path: a tinted spinner runs while loadAppList builds the entries, and
                // updateUI hides it.
                loadingImage.setImageDrawable(DrawableUtils.getTintedDrawable(context,
                        DrawableIds.boost_image_loading, ColorIds.ringColor));
                loadingImage.startAnimation(AnimationUtils.loadAnimation(this, AnimationIds.boost_progress_a));
                loadAppList();
            }
        }
    }

    private void resetDefaults() {
    }

    /**
     * Plays three 500 ms animators together. The old number fades out and slides up by
     * allAppsHeight while the next number fades in. The texts are set at the start and reset at
     * the end, so the widgets are back in place for the next call.
     */
    private void animateIndexChange(int current) {
        AnimatorSet as = new AnimatorSet();
        as.setInterpolator(new LinearInterpolator());
        ObjectAnimator oldFadeOut = ObjectAnimator.ofFloat(curIndexText1, "alpha", new float[]{1, 0});
        oldFadeOut.setDuration(500);
        ObjectAnimator nextFadeIn = ObjectAnimator.ofFloat(curIndexText2, "alpha", new float[]{0, 1});
        nextFadeIn.setDuration(500);
        ObjectAnimator oldSlideUp = ObjectAnimator.ofFloat(curIndexText1, "translationY", new float[]{0, -allAppsHeight});
        oldSlideUp.setDuration(500);
        final int i = current;
        // The translation value runs from 0 down to -allAppsHeight, so the padding of
        // curIndexText2 shrinks in step and the next number rises. For example, with allAppsHeight
        // 60 and a value of -30, the padding is 30.
        oldSlideUp.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                curIndexText2.setPadding(0, (int) (allAppsHeight + ((Float) animation.getAnimatedValue()).floatValue()), 0, 120);
            }
        });
        oldSlideUp.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                curIndexText1.setText("" + i);
                curIndexText2.setText("" + (i + 1));
            }

            // Snaps curIndexText1 back to its recorded position at full alpha, with the new
            // number. curIndexText2 goes back below the window, ready for the next slide.
            @Override
            public void onAnimationEnd(Animator animation) {
                curIndexText1.setText("" + (i + 1));
                curIndexText1.setX(indexStartX);
                curIndexText1.setY(indexStartY);
                curIndexText1.setAlpha(1);
                curIndexText2.setPadding(0, allAppsHeight, 0, 120);
                curIndexText2.setText("" + (i + 2));
            }
        });
        as.playTogether(new Animator[]{oldFadeOut, oldSlideUp, nextFadeIn});
        as.start();
    }

    /**
     * With false, the list zooms in after loading. With true, the list zooms out and
     * prepareAllAppsAnim runs when the layout animation ends.
     */
    private void animateAppList(final boolean isFirst) {
        if (appAdapter != null && appListView != null) {
            int id = AnimationIds.zoom_in_anim;
            if (isFirst) {
                // The selection is read before groupList is cleared and the adapter refreshed in
                // onAnimationStart.
                selectedApps = appAdapter.getSelectedApps();
                id = AnimationIds.zoom_out_anim;
            }
            Animation animation = AnimationUtils.loadAnimation(this, id);
            LayoutAnimationController controller = new LayoutAnimationController(animation);
            // Children animate in list order.
            controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
            appListView.setLayoutAnimation(controller);
            appListView.setLayoutAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    if (isFirst) {
                        groupList.clear();
                        appAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (isFirst) {
                        prepareAllAppsAnim();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            appListView.startLayoutAnimation();
        }
    }

    /**
     * Reads through the context field, so it works only after initViews has assigned it.
     */
    private String getStringRes(int id) {
        return context.getResources().getString(id);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.memory_cleanBtn) {
            // Hides the clean button and starts the zoom-out, which captures selectedApps and then
            // leads to the rocket sequence.
            canReturnToApp = false;
            setCleanButtonVisible(false);
            animateAppList(true);
        }
    }

    /**
     * Drops a tile with the app's icon from the top to a random height. After the fall it spins
     * and shrinks to nothing, while its background clears and its image becomes a star. Tiles stay
     * inside animLayout until onDestroy clears it.
     */
    private void addFlyingIcon(AppProcessInfo app) {
        DisplayUtils.initStatusBar(this);
        // One random index picks from both arrays, so the icon is always 18 dp smaller than its
        // tile. For example, index 2 gives a 54 dp tile with a 36 dp icon, before conversion to
        // pixels.
        int sizeIndex = new Random().nextInt(6);
        int itemSize = new int[]{50, 52, 54, 56, 58, 60}[sizeIndex];
        int iconSize = new int[]{32, 34, 36, 38, 40, 42}[sizeIndex];
        itemSize = DisplayUtils.dpToPx(context, itemSize);
        iconSize = DisplayUtils.dpToPx(context, iconSize);
        int padding = DisplayUtils.dpToPx(context, 10);
        // The fall target is somewhere from 0 up to screenHeight - itemSize - padding, exclusive.
        // nextInt needs that bound to be positive.
        int top = new Random().nextInt(screenHeight - itemSize - padding);

        final RelativeLayout itemLayout = new RelativeLayout(context);
        itemLayout.setBackgroundResource(DrawableIds.back_coner_grey);
        RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
        // The left margin runs from padding up to screenWidth - itemSize - padding, exclusive,
        // which keeps at least padding pixels free on each side.
        itemParams.leftMargin = padding + new Random().nextInt(screenWidth - itemSize - 2 * padding);
        itemLayout.setLayoutParams(itemParams);
        final ImageView itemImg = new ImageView(context);
        itemImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        itemImg.setImageDrawable(app.getIcon());
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        itemLayout.addView(itemImg, iconParams);
        animLayout.addView(itemLayout);
        AnimatorSet itemAnimSet = new AnimatorSet();
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(itemLayout, "translationY", new float[]{0, top});
        // The fall time scales with the distance. For example, a top of 960 on a 1920 px screen
        // gives 1000 * 960 / 1920 = 500 ms.
        translationAnim.setDuration((long) ((float) (1000 * top) / screenHeight));
        translationAnim.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(itemLayout, "rotation", new float[]{0, 360});
        rotationAnim.setDuration(1000);
        rotationAnim.setInterpolator(new AccelerateInterpolator());
        rotationAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                itemLayout.setBackgroundColor(MemoryCleanMainActivity.this.getResources().getColor(ColorIds.trans_00));
                itemImg.setImageResource(DrawableIds.boost_img_bling_star);
            }
        });
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(itemLayout, "scaleX", new float[]{1, 0});
        scaleXAnim.setDuration(1000);
        scaleXAnim.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(itemLayout, "scaleY", new float[]{1, 0});
        scaleYAnim.setDuration(1000);
        scaleYAnim.setInterpolator(new AccelerateInterpolator());
        itemAnimSet.play(translationAnim);
        // The rotation and both scales start together once the fall ends, and each lasts 1000 ms.
        itemAnimSet.play(rotationAnim).after(translationAnim);
        itemAnimSet.play(scaleXAnim).after(translationAnim);
        itemAnimSet.play(scaleYAnim).after(translationAnim);
        itemAnimSet.start();
    }

    private void onBoostFinished() {
    }

    /**
     * Called when the selection changes. The selected memory comes fresh from the adapter, and the
     * button is hidden at zero or below. It is shown again only if it was hidden, so the
     * in-animation does not replay.
     */
    @Override
    public void onProcess(AppProcessInfo info) {
        selectedMemory = 0;
        selectedMemory = appAdapter.getSelectedMemory();
        if (selectedMemory <= 0) {
            setCleanButtonVisible(false);
        } else if (!isCleanButtonShown) {
            setCleanButtonVisible(true);
        }
        // The count text is the number of selected apps, not the number of loaded apps.
        sizeText.setText("" + appAdapter.getSelectedApps().size() + " apps slow down your phone");
    }

    /**
     * Stops the ball loop, starts loading both native ad views, hides the list and animation
     * screens, and calls ViewUtils.setScanFinished with false. It then runs the timer-and-ad step.
     */
    private void showResultAndAds(boolean needAnim) {
        isScanning = false;
        ((AdsNativeView) findViewById(ViewIds.adsOne)).loadAds();
        ((AdsNativeView) findViewById(ViewIds.adsTwo)).loadAds();
        titleLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        if (animLayout != null) {
            animLayout.setVisibility(View.GONE);
        }
        ViewUtils.setScanFinished(this, false);

        showAdThenComplete();
    }

    /**
     * Keeps only apps that PackageManager returns a launch intent for. An exception on one app is
     * printed and that app is skipped.
     */
    private ArrayList<ApplicationInfo> filterLaunchableApps(ArrayList<ApplicationInfo> apps) {
        ArrayList<ApplicationInfo> launchableApps = new ArrayList<>();
        for (ApplicationInfo item : apps) {
            try {
                if (getPackageManager().getLaunchIntentForPackage(item.packageName) != null) {
                    launchableApps.add(item);
                    System.out.println("<<< applist Size" + launchableApps.size());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return launchableApps;
    }

    /**
     * Does nothing when cleanButton is null. Showing makes the button visible at once and plays
     * the in-animation. Hiding plays the out-animation first and sets GONE only when it ends, so
     * the button is seen leaving.
     */
    private void setCleanButtonVisible(boolean visible) {
        if (cleanButton != null) {
            isCleanButtonShown = visible;
            Animation animation = AnimationUtils.loadAnimation(this, visible ? AnimationIds.btn_in_animation : AnimationIds.btn_out_animation);
            if (visible) {
                cleanButton.setVisibility(View.VISIBLE);
            } else {
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        cleanButton.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            cleanButton.setAnimation(animation);
            animation.startNow();
        }
    }

    /**
     * The target count is 10 to 29. When the list holds at least that many, the first N entries
     * are taken in list order. With fewer (but more than five), the first 5 to size - 1 are taken,
     * as the battery saver does; with five or fewer all are taken.
     */
    private ArrayList<ApplicationInfo> pickRandomApps(List<ApplicationInfo> apps) {
        ArrayList<ApplicationInfo> randomApps = new ArrayList<ApplicationInfo>();
        Random rand = new Random();
        // The target count is nextInt(20) + 10, which gives 10 to 29.
        int randomNum = rand.nextInt(20) + 10;
        if (randomNum <= apps.size()) {
            for (int i = 0; i < randomNum; i++) {
                randomApps.add(apps.get(i));
                System.out.println("randomApps random apps result <=" + randomNum + " >>" + randomApps.size());
            }
        } else if (apps.size() > 5) {
            // For example, with 8 apps this is nextInt(3) + 5, so the first 5, 6 or 7 apps are
            // taken.
            int actualNum = rand.nextInt(apps.size() - 5) + 5;
            for (int i = 0; i < actualNum; i++) {
                randomApps.add(apps.get(i));
                System.out.println("randomApps random apps result >= " + actualNum + " >>" + randomApps.size());
            }
        } else {
            randomApps.addAll(apps);
        }
        System.out.println("randomApps random apps size" + randomApps.size());
        return randomApps;
    }
}
