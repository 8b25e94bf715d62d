/*
 * Drives a big-file cleaning screen through permission checks, a scan, a user-confirmed clean and
 * an ad-framed completion view. initViews requests storage permissions, then
 * checkUsageAccessThenScan decides whether startScan runs a ScanTask. ScanTask reports back
 * through onFinish and onScanFinished while a timer-driven progress counter fills the bar up to a
 * random cap. After the scan, the clean button opens CleanConfirmDialog; confirming removes the
 * selected rows and hands them to BigFileCleanTask, and MSG_CLEAN_DONE on handler then leads
 * through showCompleteAds to showCleanComplete. Flags such as scanFinished, scanReady and
 * completeScheduled order these asynchronous steps.
 */
package pribeno.solution.com.superspeed.ui.big_file;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvatro.base.vmobile.ads.AdsUtils;
import com.zenvatro.base.vmobile.task.RxJava2;
import com.zenvatro.base.vmobile.task.UITask;

import app.core.AppApplication;
import app.ui.base.ActivityStack;
import app.drawables.AnimationIds;
import app.drawables.DrawableIds;
import app.drawables.LayoutIds;
import app.drawables.StringRes;
import app.drawables.ViewIds;
import app.ui.base2.AdsBaseActivity;
import app.callback2.CleanProgressListener;
import app.callback2.ScanListener;
import app.callback2.TimeListener;
import app.databinding2.RubbishCleanBindingBase;
import app.cleaner.core.main.widget.dialog.LoadingDialogFragment;
import app.cleaner.core.main.widget.complete.CompleteAdapter;
import app.cleaner.core.main.widget.complete.CompleteDataFactory;
import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.fgchecker.AppChecker;
import pribeno.solution.com.superspeed.permissions.Permissions;
import pribeno.solution.com.superspeed.permissions.PermissionCallback;
import pribeno.solution.com.superspeed.utils.AnimatorUtils;
import pribeno.solution.com.superspeed.utils.DisplayUtils;
import pribeno.solution.com.superspeed.utils.ExecutorUtils;
import pribeno.solution.com.superspeed.utils.ObjectUtils;
import pribeno.solution.com.superspeed.utils.PermissionUtils;
import pribeno.solution.com.superspeed.utils.PrefUtils;
import pribeno.solution.com.superspeed.utils.FormatUtils;
import pribeno.solution.com.superspeed.utils.ToastUtils;
import pribeno.solution.com.superspeed.utils.UiThreadUtils;
import pribeno.solution.com.superspeed.view.ViewUtils;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;

/**
 * Implements ScanListener so that the ScanTask created in startScan, which gets this activity as
 * its listener, calls back into onFinish and onScanFinished.
 */
public class JunkBigFileActivity extends AdsBaseActivity<RubbishCleanBindingBase> implements ScanListener {
    /**
     * Set on the first call to showCleanComplete, so later calls schedule nothing. This covers the
     * case where both ad callbacks in showCompleteAds fire.
     */
    private boolean completeScheduled;

    /**
     * Called on every tick of scheduleProgressTick and posts the work to the UI thread. progress
     * is cast to int before rounding, so 37.0 shows as "37%"; it only ever moves in whole steps,
     * so the cast drops nothing.
     */
    private void updateProgressUi() {
        UiThreadUtils.post(new Action() {
            @Override
            public void run() throws Exception {
                JunkBigFileActivity.this.cleanText.setText(String.valueOf(Math.round((int) JunkBigFileActivity.this.progress)) + "%");
                JunkBigFileActivity.this.progressBar.setProgress(Math.round((int) JunkBigFileActivity.this.progress));
                // Bar width is barWidth * progress / 100 px, at MATCH_PARENT height.
                // Example: barWidth 6 px at progress 50 gives 3 px.
                JunkBigFileActivity.this.memoryBar.setLayoutParams(new RelativeLayout.LayoutParams((int) ((JunkBigFileActivity.this.barWidth * JunkBigFileActivity.this.progress) / 100.0f), RelativeLayout.LayoutParams.MATCH_PARENT));
                // totalText shows the percentage only while scanning; onScanFinishedUi later
                // overwrites it with the formatted total size.
                JunkBigFileActivity.this.totalText.setText(DisplayUtils.format(JunkBigFileActivity.this.progress) + " %");
            }
        });
    }

    /**
     * Waits 500 ms, then switches from the clean-done layout to the complete view on the UI
     * thread. The complete view starts fully transparent and fades in over 350 ms while cleanDone
     * fades out over 300 ms. The recycler is built and filled only after the fade-in ends.
     */
    private void showCleanComplete() {
        if (!this.completeScheduled) {
            this.completeScheduled = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    JunkBigFileActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            // canReturnToApp goes back to true here, after startScan or
                            // startCleanTask cleared it. justCleaned is true only after
                            // startCleanAnimation, so that path shows "You just cleaned!" and the
                            // startCleanTask path shows "Cleaned just now".
                            JunkBigFileActivity.this.canReturnToApp = true;
                            ((TextView) JunkBigFileActivity.this.findViewById(ViewIds.textComplete)).setText(JunkBigFileActivity.this.justCleaned ? "You just cleaned!" : "Cleaned just now");
                            JunkBigFileActivity.this.findViewById(ViewIds.completeView).setAlpha(0.0f);
                            JunkBigFileActivity.this.findViewById(ViewIds.completeView).setVisibility(View.VISIBLE);
                            // headerHeight is read after completeView becomes visible. nestScroll
                            // is then parked so that only a header-height strip sits above the
                            // bottom edge. Example: screen height 2000 px and header 300 px put
                            // nestScroll at y 1700.
                            JunkBigFileActivity.this.headerHeight = JunkBigFileActivity.this.findViewById(ViewIds.viewHeaderComplete).getHeight();
                            JunkBigFileActivity.this.findViewById(ViewIds.nestScroll).setY(ScreenUtil.getScreenHeight(JunkBigFileActivity.this) - JunkBigFileActivity.this.headerHeight);
                            AnimatorUtils.fadeOut(JunkBigFileActivity.this.findViewById(ViewIds.cleanDone), 300);
                            AnimatorUtils.fadeIn(JunkBigFileActivity.this.findViewById(ViewIds.completeView), 350).addListener(new AnimatorListenerAdapter() {
                                public void onAnimationEnd(Animator animator) {
                                    super.onAnimationEnd(animator);
                                    JunkBigFileActivity.this.recyclerAdapter = new CompleteAdapter(JunkBigFileActivity.this);
                                    ((RecyclerView) JunkBigFileActivity.this.findViewById(ViewIds.recyclerView)).setLayoutManager(new LinearLayoutManager(JunkBigFileActivity.this));
                                    ((RecyclerView) JunkBigFileActivity.this.findViewById(ViewIds.recyclerView)).setAdapter(JunkBigFileActivity.this.recyclerAdapter);
                                    JunkBigFileActivity.this.recyclerAdapter.setItems(CompleteDataFactory.create(JunkBigFileActivity.this, 4));
                                    // AnimatorUtils.translateY gets -headerHeight + 15 with
                                    // duration 1000. For a 300 px header the target is -285.
                                    AnimatorUtils.translateY(JunkBigFileActivity.this.findViewById(ViewIds.nestScroll), 1000, -JunkBigFileActivity.this.headerHeight + 15);
                                    JunkBigFileActivity.this.scheduleAlarmByTitle(JunkBigFileActivity.this, "junk_file");
                                }
                            });
                            // KEY_COMPLETE is stored as soon as the fade-in starts, before the
                            // recycler is filled.
                            PrefUtils.put(JunkBigFileActivity.this, "KEY_COMPLETE", Boolean.valueOf(true));
                        }
                    });
                }
            }, 500);
        }
    }

    /**
     * Runs once MSG_CLEAN_DONE has been handled. It loads both native ad slots, reveals cleanDone
     * and starts the TimerView with 600. When the timer finishes and 200 ms more pass, a
     * full-screen ad is requested. Both onCloseAds and onShow call showCleanComplete, and the
     * completeScheduled guard keeps the completion from running twice.
     */
    private void showCompleteAds() {
        ((AdsNativeView) findViewById(ViewIds.adsOne)).loadAds();
        ((AdsNativeView) findViewById(ViewIds.adsTwo)).loadAds();
        findViewById(ViewIds.cleanDone).setVisibility(View.VISIBLE);
        ((TimerView) findViewById(ViewIds.timer)).
                start(600, new TimerView.OnTimeViewListener() {
                    @Override
                    public void onTimeViewFinish() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AdsUtils.getInstance().showAdsFull(new AdsUtils.OnListenerAds() {
                                    @Override
                                    public void onCloseAds() {
                                        showCleanComplete();
                                    }

                                    @Override
                                    public void onShow(boolean isShow, String providerName) {
                                        showCleanComplete();
                                    }
                                });
                            }
                        }, 200);
                    }
                });
    }

    /**
     * startScan calls this when ViewUtils.hasUsageAccess is false. It shows the cleaning layout
     * without running any clean task and still ends in MSG_CLEAN_DONE. An existing startTime is
     * kept, so the wait is measured from the earliest pending call.
     */
    private void startCleanAnimation() {
        if (this.startTime == 0) {
            this.startTime = System.currentTimeMillis();
        }
        // Makes showCleanComplete pick the "You just cleaned!" text.
        this.justCleaned = true;
        this.mainListLayout.setVisibility(View.GONE);
        this.cleanMainLayout.setVisibility(View.VISIBLE);
        // Starts the endless back-and-forth movement of the test view; see animateViewUp.
        animateViewUp(findViewById(ViewIds.test), 250);
        // After a random wait of 0 to 3800 ms in 200 ms steps, MSG_CLEAN_DONE is sent so that at
        // least about 1500 ms pass since startTime. Example: a 400 ms wait gives time 400, so the
        // message follows 1100 ms later. A 2000 ms wait exceeds 1200, so the message is sent at
        // once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis() - JunkBigFileActivity.this.startTime;
                if (time > 1200) {
                    if (JunkBigFileActivity.this.handler != null) {
                        JunkBigFileActivity.this.handler.sendEmptyMessage(MSG_CLEAN_DONE);
                    }
                } else if (JunkBigFileActivity.this.handler != null) {
                    JunkBigFileActivity.this.handler.sendEmptyMessageDelayed(MSG_CLEAN_DONE, Math.abs(1500 - time));
                }
                // Back to 0 so the next startCleanAnimation records a fresh start time.
                JunkBigFileActivity.this.startTime = 0;
            }
        }, new Random().nextInt(20) * 200);
    }

    /**
     * Sent by startCleanAnimation and by the BigFileCleanTask onStart callback. handler reacts to
     * no other what value.
     */
    private static final int MSG_CLEAN_DONE = 105;
    private ImageView backButton;
    private RelativeLayout cleanButton;
    private TextView cleanText;
    private RelativeLayout scanDoneLayout;
    private RelativeLayout scanJunkLayout;
    private TextView totalLabel;
    private TextView totalSizeText;
    private TextView suffixText;

    private LinearLayout mainListLayout;
    private RelativeLayout cleanMainLayout;
    private RelativeLayout cleanDoneLayout;
    private ListView listView;
    /**
     * Used as a bar rather than for text. updateProgressUi sets its width from progress, and
     * onScanFinishedUi stretches it with scaleX.
     */
    private TextView memoryBar;
    /**
     * Created anew by each startScan. onScanFinishedUi, updateScanVisibility(false) and
     * animateListLayout read it, so they depend on startScan having run.
     */
    private BigFileAdapter appAdapter;
    /**
     * First holds the scan result from onFinish. When the list hides before cleaning, it is
     * replaced by the selected rows, and startCleanTask passes whatever it holds at that moment to
     * BigFileCleanTask.
     */
    private List<AppProcessInfo> appList = new ArrayList();
    private ProgressBar progressBar;
    private TextView totalText;
    private TextView sizeCleanText;
    private TextView sizeCleanCharText;
    /**
     * Summed from appList entries in onScanFinishedUi and shown in totalText and totalLabel.
     */
    private long totalMemory = 0;

    private CleanConfirmDialog cleanDialog;
    private LoadingDialogFragment accessibilityDialog;
    private AppChecker appChecker;

    /**
     * True after BigFileAdapter last reported a size of zero or less. The clean button is then
     * shown again, with its in-animation, only when the total turns positive.
     */
    private boolean wasEmpty;
    /**
     * Set when the user accepts the usage-access dialog. onActivityResult acts only while it is
     * set and clears it after handling one result.
     */
    private boolean awaitingUsagePermission;
    /**
     * Set once closeReceiver is registered, so that onDestroy unregisters it only then.
     */
    private boolean receiverRegistered;

    /**
     * Pixel width for 2 dp, set in bindViews. Both the bar width in updateProgressUi and the
     * scaleX target in onScanFinishedUi derive from it.
     */
    private int barWidth;
    /**
     * Scan percentage that scheduleProgressTick advances by 1 every 50 ms.
     */
    private float progress;
    /**
     * Random cap from 65 to 89. Ticks stop once progress passes it, and onScanFinished fills the
     * rest up to 100.
     */
    private int targetProgress;
    /**
     * Set by onScanFinished; it ends the tick chain.
     */
    private boolean scanFinished;
    /**
     * Set 400 ms after the bar is run up in onScanFinished. Until then, confirming the clean
     * dialog does nothing.
     */
    private boolean scanReady;
    private boolean justCleaned;

    /**
     * Reacts only after the usage-access dialog's onAccept, whatever the request code. If access
     * is granted, it dismisses the dialog if still attached and starts the scan. If not, it only
     * shows a toast. The flag is cleared in both cases, so a second result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.awaitingUsagePermission) {
            if (PermissionUtils.isGranted(this)) {
                if (this.accessibilityDialog != null && !this.accessibilityDialog.isDetached()) {
                    this.accessibilityDialog.dismiss();
                }
                startScan();
            } else {
                ToastUtils.show(this, "You need to accept permissions to perform this function!");
            }
            this.awaitingUsagePermission = false;
        }
    }

    private View rootView;

    @Override
    public void onBackPressed() {
        // When this is the only activity in ActivityStack, it requests a full-screen ad with no
        // listener. It then launches the home activity named by ActivityStack in the configured
        // package, with KEY_IN_APP_OPEN, and finishes. With more activities on the stack, the
        // default back behaviour applies.
        if (ActivityStack.getActivities().size() == 1) {
            AdsUtils.getInstance().showAdsFull(null);
            Intent open = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setAction(Intent.ACTION_VIEW);
            open.setClassName(AppApplication.getInstance().getConfig().packageName, ActivityStack.getHomeActivityName());
            open.setComponent(new ComponentName(AppApplication.getInstance().getConfig().packageName, ActivityStack.getHomeActivityName()));
            open.putExtra("KEY_IN_APP_OPEN", true);
            startActivity(open);
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Stops the foreground checker and unregisters closeReceiver if it was registered. An
     * exception from either is printed and swallowed, so super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        try {
            if (this.appChecker != null) {
                this.appChecker.stop();
            }
            if (this.receiverRegistered) {
                unregisterReceiver(this.closeReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Receives the action registered in showAccessibilityDialog. On a match it calls
     * finishActivity(9856), which finishes an activity this one started for result with request
     * code 9856.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            System.out.println("JunkCleanActivity.onReceive " + intent.getAction());
            if (intent.getAction().equals("com.mobile.settings.junk_clean.action")) {
                JunkBigFileActivity.this.finishActivity(9856);
            }
        }
    };

    /**
     * Replaces any attached accessibility dialog with a new one keyed KEY_ACCESSIBILITY. Accepting
     * opens the system accessibility settings with request code 9999, registers closeReceiver and
     * shows a tip. Cancelling does nothing.
     */
    private void showAccessibilityDialog() {
        // Same rule as in checkUsageAccessThenScan. A detached dialog causes no new dialog to be
        // shown.
        if (this.accessibilityDialog == null || (this.accessibilityDialog != null && !this.accessibilityDialog.isDetached())) {
            // dismissAllowingStateLoss can close the old dialog even after the activity state has
            // been saved, where dismiss would throw.
            if (this.accessibilityDialog != null) {
                this.accessibilityDialog.dismissAllowingStateLoss();
            }
            this.accessibilityDialog = new LoadingDialogFragment();
            // dialogKey is static, so the value set last applies to every LoadingDialogFragment
            // instance.
            LoadingDialogFragment.dialogKey = "KEY_ACCESSIBILITY";
            this.accessibilityDialog.setListener(new LoadingDialogFragment.Listener() {
                public void onAccept() {
                    Intent accessibility = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                    JunkBigFileActivity.this.startActivityForResult(accessibility, 9999);
                    IntentFilter intent = new IntentFilter();
                    intent.addAction("com.mobile.settings.junk_clean.action");
                    JunkBigFileActivity.this.registerReceiver(JunkBigFileActivity.this.closeReceiver, intent);
                    JunkBigFileActivity.this.receiverRegistered = true;
                    PermissionUtils.showTip(JunkBigFileActivity.this, JunkBigFileActivity.this.getString(StringRes.clean_permission_msg));
                }

                public void onCancel() {
                }
            });
            this.accessibilityDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * setAnimation attaches the animation without starting it, so it plays when the button is next
     * drawn.
     */
    private void animateCleanButtonIn() {
        Animation buttonIn = AnimationUtils.loadAnimation(this, AnimationIds.btn_in_animation);
        this.cleanButton.setAnimation(buttonIn);
    }

    private boolean hasAccessPermission() {
        return true;
    }

    /**
     * Plays the out-animation; animateCleanButtonOut sets the button to GONE when it ends.
     */
    private void hideCleanButton() {
        animateCleanButtonOut(false);
    }

    /**
     * Starts the list zoom-out. Its listener captures the selection at the start and starts the
     * clean task at the end; see animateListLayout.
     */
    private void hideListThenClean() {
        animateListLayout(true);
    }

    // Message 105 hides the cleaning screen after a random delay and shows the result ads
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive while the activity is finishing are dropped.
            if (!JunkBigFileActivity.this.isFinishing()) {
                if (!ObjectUtils.isEmpty(msg)) {
                    if (msg.what == JunkBigFileActivity.MSG_CLEAN_DONE) {
                        // The random wait is 2000 to 3999 ms. isFinishing is checked again after
                        // it, since the screen may have closed in the meantime.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (JunkBigFileActivity.this.isFinishing()) {
                                    return;
                                }
                                JunkBigFileActivity.this.cleanMainLayout.setVisibility(View.GONE);
                                JunkBigFileActivity.this.showCompleteAds();
                            }
                        }, new Random().nextInt(2000) + 2000);
                    }
                }
            }
        }
    };

    /**
     * Each tick runs 50 ms after the previous one and reschedules itself. Example: with
     * targetProgress 70 and progress at 0, progress climbs to 71 over 71 ticks, about 3.55 s, then
     * stops because 71 > 70. A scan that finishes sooner ends the chain earlier.
     */
    private void scheduleProgressTick() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (JunkBigFileActivity.this.isFinishing() || JunkBigFileActivity.this.scanFinished || JunkBigFileActivity.this.progress > JunkBigFileActivity.this.targetProgress) {
                    return;
                }
                JunkBigFileActivity.this.progress = JunkBigFileActivity.this.progress + 1.0f;
                JunkBigFileActivity.this.updateProgressUi();
                JunkBigFileActivity.this.scheduleProgressTick();
            }
        }, 50);
    }

    /**
     * Closes the previous CleanConfirmDialog, if any, before a new one is shown.
     */
    private void dismissScanDialog() {
        if (this.cleanDialog != null) {
            this.cleanDialog.dismissDialog();
        }
    }

    /**
     * Runs at the start of each scan. It clears both scan flags, picks a cap of 65 to 89
     * (nextInt(25) gives 0 to 24), shows the scanning layout and starts the tick chain.
     */
    private void resetScanState() {
        this.scanFinished = false;
        this.scanReady = false;
        this.targetProgress = new Random().nextInt(25) + 65;
        updateScanVisibility(true);
        scheduleProgressTick();
    }

    /**
     * With usage access, it builds a fresh BigFileAdapter and runs ScanTask on
     * ExecutorUtils.THREAD_POOL, with this activity as both context and ScanListener. Without it,
     * no scan runs and startCleanAnimation leads to the completion view.
     */
    private void startScan() {
        if (ViewUtils.hasUsageAccess(this)) {
            resetScanState();
            this.appAdapter = new BigFileAdapter(this, new TimeListener() {
                // The texts come from adapter.getTotalSize(), but the button logic uses the
                // totalSize argument. Example: 0 hides the button and sets wasEmpty, and a later
                // positive value shows it again with its in-animation. A positive value while
                // wasEmpty is false changes nothing.
                public void onProgress(long totalSize) {
                    JunkBigFileActivity.this.totalSizeText.setText(FormatUtils.formatNumber(JunkBigFileActivity.this.appAdapter.getTotalSize()));
                    JunkBigFileActivity.this.suffixText.setText(FormatUtils.formatUnit(JunkBigFileActivity.this.appAdapter.getTotalSize()));
                    if (JunkBigFileActivity.this.wasEmpty && totalSize > 0) {
                        JunkBigFileActivity.this.wasEmpty = false;
                        JunkBigFileActivity.this.cleanButton.setVisibility(View.VISIBLE);
                        JunkBigFileActivity.this.animateCleanButtonIn();
                    } else if (totalSize <= 0) {
                        JunkBigFileActivity.this.hideCleanButton();
                        JunkBigFileActivity.this.wasEmpty = true;
                    }
                }
            });
            this.listView.setAdapter(this.appAdapter);
            new ScanTask(this, this).executeOnExecutor(ExecutorUtils.THREAD_POOL, new Void[0]);
            return;
        }
        this.canReturnToApp = false;
        startCleanAnimation();
    }

    /**
     * Caches the layout's views and sets the starting state. Both clean layouts are hidden, and
     * the list stays disabled until onScanFinishedUi enables it after a non-empty scan.
     */
    private void bindViews() {
        // Example: on a screen where DisplayUtils maps 1 dp to 3 px, barWidth is 6 px.
        this.barWidth = DisplayUtils.dp2px(this, 2);
        this.backButton = findViewById(ViewIds.back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.progressBar = findViewById(ViewIds.progress_view_01);
        this.cleanText = findViewById(ViewIds.tvClean);
        this.memoryBar = findViewById(ViewIds.rubbish_FileBack);
        this.totalText = findViewById(ViewIds.rubbish_TotalTV);
        this.sizeCleanText = findViewById(ViewIds.sizeClean);
        this.sizeCleanCharText = findViewById(ViewIds.sizeCleanChar);
        this.cleanButton = findViewById(ViewIds.rubbish_CleanBtn);
        this.scanDoneLayout = findViewById(ViewIds.scanDone);
        this.scanJunkLayout = findViewById(ViewIds.scanJunk);
        this.totalLabel = findViewById(ViewIds.total);
        this.totalSizeText = findViewById(ViewIds.total_size);
        this.suffixText = findViewById(ViewIds.suffix);
        this.mainListLayout = findViewById(ViewIds.rubbish_MainLay);
        this.listView = findViewById(ViewIds.rubbish_List);
        this.cleanMainLayout = findViewById(ViewIds.cleanMain);
        this.cleanMainLayout.setVisibility(View.GONE);
        this.cleanDoneLayout = findViewById(ViewIds.cleanDone);
        this.cleanDoneLayout.setVisibility(View.GONE);
        this.listView.setEnabled(false);
        this.cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCleanConfirmDialog();
            }
        });
    }

    private BigFileCleanTask cleanTask;
    private long startTime = 0;
    private int headerHeight;
    private CompleteAdapter recyclerAdapter;

    /**
     * Called when the list zoom-out ends. It shows the cleaning layout and runs BigFileCleanTask
     * over appList, cancelling any earlier task first.
     */
    private void startCleanTask() {
        this.canReturnToApp = false;
        this.mainListLayout.setVisibility(View.GONE);
        this.cleanMainLayout.setVisibility(View.VISIBLE);
        animateViewUp(findViewById(ViewIds.test), 250);
        System.out.println("TaskRemoveBigFile" + this.appList);
        if (this.cleanTask != null) {
            this.cleanTask.cancel(true);
        }
        this.cleanTask = new BigFileCleanTask(this, this.appList, new CleanProgressListener() {
            public void onStart() {
                // When the task reports its start, this waits a random 0 to 3800 ms, then sends
                // MSG_CLEAN_DONE so that at least about 2500 ms pass since startTime. startTime is
                // only set by startCleanAnimation. While it is 0, time equals the current epoch
                // milliseconds, exceeds 2000, and the message goes out at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        long time = System.currentTimeMillis() - JunkBigFileActivity.this.startTime;
                        if (time > 2000) {
                            if (JunkBigFileActivity.this.handler != null) {
                                JunkBigFileActivity.this.handler.sendEmptyMessage(MSG_CLEAN_DONE);
                            }
                        } else if (JunkBigFileActivity.this.handler != null) {
                            JunkBigFileActivity.this.handler.sendEmptyMessageDelayed(MSG_CLEAN_DONE, Math.abs(2500 - time));
                        }
                        JunkBigFileActivity.this.startTime = 0;
                    }
                }, new Random().nextInt(20) * 200);
            }

            public void onProgress(long progress) {
            }

            public void onFinish() {
            }
        });
        this.cleanTask.execute(new Void[0]);
    }

    /**
     * Called from the ramp thread in onScanFinished, or directly when the bar is already full. It
     * moves to the UI thread and waits 400 ms before setting scanReady. An empty appList shows the
     * no-data view and hides the clean button. Otherwise the list becomes checkable, totals are
     * summed and shown, and the clean button appears only for a positive total.
     */
    private void onScanFinishedUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        JunkBigFileActivity.this.scanReady = true;
                        if (ObjectUtils.isEmpty(JunkBigFileActivity.this.appList)) {
                            JunkBigFileActivity.this.findViewById(ViewIds.viewNoData).setVisibility(View.VISIBLE);
                            JunkBigFileActivity.this.findViewById(ViewIds.viewLoading).setVisibility(View.GONE);
                            JunkBigFileActivity.this.scanJunkLayout.setVisibility(View.GONE);
                            JunkBigFileActivity.this.animateCleanButtonIn();
                            JunkBigFileActivity.this.cleanButton.setVisibility(View.GONE);
                            return;
                        }
                        JunkBigFileActivity.this.cleanText.setText(JunkBigFileActivity.this.getString(StringRes.str_clean));
                        JunkBigFileActivity.this.cleanText.setBackgroundResource(DrawableIds.bg_button_app);
                        JunkBigFileActivity.this.appAdapter.setCheckEnabled(true);
                        JunkBigFileActivity.this.listView.setEnabled(true);
                        JunkBigFileActivity.this.findViewById(ViewIds.viewLoading).setVisibility(View.GONE);
                        // Adds each scanned item's memory to totalMemory. Items of 10 MB and 5 MB,
                        // starting from 0, give 15 MB.
                        for (int i = 0; i < JunkBigFileActivity.this.appList.size(); i++) {
                            JunkBigFileActivity.this.totalMemory = JunkBigFileActivity.this.totalMemory + JunkBigFileActivity.this.appList.get(i).getMemory();
                        }
                        // Runs after the sum, so totalLabel shows the new total.
                        JunkBigFileActivity.this.updateScanVisibility(false);
                        JunkBigFileActivity.this.totalText.setText(FormatUtils.formatSize(JunkBigFileActivity.this.totalMemory));
                        if (JunkBigFileActivity.this.totalMemory > 0) {
                            JunkBigFileActivity.this.cleanButton.setVisibility(View.VISIBLE);
                            JunkBigFileActivity.this.animateCleanButtonIn();
                        }
                        // Scales the bar from 1 to barWidth * 2 / its current width. Example:
                        // barWidth 6 px and width 3 px gives scaleX 4.0. A width under 1 px counts
                        // as 1, so the scale stays finite.
                        ObjectAnimator.ofFloat(JunkBigFileActivity.this.memoryBar, "scaleX", 1.0f, (float) ((JunkBigFileActivity.this.barWidth * 2.0d) / Math.max(1, JunkBigFileActivity.this.memoryBar.getLayoutParams().width))).setDuration(1200).start();
                    }
                }, 400);
            }
        });
    }

    /**
     * Opens a fresh confirm dialog on each tap of the clean button. Confirming does nothing before
     * scanReady. After that, the list is hidden and cleaned and ViewUtils.markBigFileCleaned is
     * called. Cancelling does nothing.
     */
    private void showCleanConfirmDialog() {
        dismissScanDialog();
        this.cleanDialog = new CleanConfirmDialog();
        this.cleanDialog.setListener(new CleanConfirmDialog.Listener() {
            public void onConfirm() {
                if (JunkBigFileActivity.this.scanReady) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        JunkBigFileActivity.this.hideListThenClean();
                        ViewUtils.markBigFileCleaned(JunkBigFileActivity.this);
                    } else if (JunkBigFileActivity.this.hasAccessPermission()) {
                        JunkBigFileActivity.this.hideListThenClean();
                        ViewUtils.markBigFileCleaned(JunkBigFileActivity.this);
                    } else {
                        JunkBigFileActivity.this.showAccessibilityDialog();
                    }
                }
            }

            public void onCancel() {
            }
        });
        this.cleanDialog.show(getSupportFragmentManager(), "");
    }

    public void checkUsageAccessThenScan() {
        // On Android 8.0 (API 26) and up, when PermissionUtils.isGranted is false, a
        // KEY_DATA_ACCESS dialog is shown instead of scanning, and cancelling it closes the
        // screen. On older versions, or once the permission is granted, the scan starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!PermissionUtils.isGranted(JunkBigFileActivity.this)) {
                if (this.accessibilityDialog == null || (this.accessibilityDialog != null && !this.accessibilityDialog.isDetached())) {
                    this.accessibilityDialog = new LoadingDialogFragment();
                    LoadingDialogFragment.dialogKey = "KEY_DATA_ACCESS";
                    this.accessibilityDialog.setListener(new LoadingDialogFragment.Listener() {
                        public void onCancel() {
                            JunkBigFileActivity.this.finish();
                        }

                        public void onAccept() {
                            // Set before settings open, so the coming onActivityResult is handled.
                            JunkBigFileActivity.this.awaitingUsagePermission = true;
                            Intent usageAccessIntent = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                            usageAccessIntent.addCategory("android.intent.category.DEFAULT");
                            usageAccessIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of
                            // the back stack and the recents list once the user leaves it.
                            usageAccessIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            usageAccessIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            JunkBigFileActivity.this.startActivityForResult(usageAccessIntent, 101);
                            PermissionUtils.showTip(JunkBigFileActivity.this, JunkBigFileActivity.this.getString(StringRes.clean_permission_msg));
                            // Stops any checker left from an earlier accept, so only one checker
                            // runs.
                            if (JunkBigFileActivity.this.appChecker != null) {
                                JunkBigFileActivity.this.appChecker.stop();
                            }
                            JunkBigFileActivity.this.appChecker = new AppChecker();
                            // Reopen this screen once usage access has been granted in the settings
                            JunkBigFileActivity.this.appChecker.whenAny(new AppChecker.Listener() {
                                public void onForeground(String process) {
                                    // Acts only when the grant is in place and this activity class
                                    // is on top of ActivityStack. Other foreground reports are
                                    // ignored and the checker keeps running.
                                    if (PermissionUtils.isGranted(JunkBigFileActivity.this) && ActivityStack.getTopActivity().getClass().getName().equals(JunkBigFileActivity.class.getName())) {
                                        // Clearing the stack first makes the new instance replace
                                        // this one instead of stacking on top of it.
                                        ActivityStack.finishAll();
                                        Intent open = new Intent(JunkBigFileActivity.this, JunkBigFileActivity.class);
                                        open.putExtra("KEY_IN_APP_OPEN", true);
                                        JunkBigFileActivity.this.startActivity(open);
                                        JunkBigFileActivity.this.appChecker.stop();
                                        JunkBigFileActivity.this.appChecker = null;
                                    }
                                }
                            }).timeout(1000).start(JunkBigFileActivity.this);
                        }
                    });
                    this.accessibilityDialog.show(getSupportFragmentManager(), "");
                }
            } else {
                startScan();
            }
        } else {
            startScan();
        }
    }


    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_junk_big_file;
    }

    @Override
    protected void initViews() {
        // Sets the binding root as the content view, binds views and shows the main list. It then
        // starts the permission chain that leads to the scan.
        canReturnToApp = true;
        rootView = binding.getRoot();
        setContentView(rootView);

        bindViews();

        binding.rubbishMainLay.setVisibility(View.VISIBLE);
        findViewById(ViewIds.mainListApp).setVisibility(View.VISIBLE);

        // Storage permissions are requested only on API 23 and up. Older versions go straight to
        // checkUsageAccessThenScan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS_STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            Permissions.Options options = new Permissions.Options();
            options.setTitle("Info");
            options.setMessage("Warning");
            // A grant continues on the UI thread into checkUsageAccessThenScan.
            Permissions.request(JunkBigFileActivity.this, PERMISSIONS_STORAGE, null, options, new PermissionCallback() {
                @Override
                public void onGranted() {
                    JunkBigFileActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            System.out.println("Permissions.check");
                            JunkBigFileActivity.this.checkUsageAccessThenScan();
                        }
                    });
                }

                @Override
                public void onDenied(Context context, ArrayList<String> permission) {
                    ToastUtils.show(JunkBigFileActivity.this, "You need to accept permissions to perform this function!");
                    // After a refusal it waits 500 ms so the toast shows. It then closes the
                    // screen if openedInApp is set, otherwise it opens the home activity the same
                    // way as onBackPressed.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (JunkBigFileActivity.this.openedInApp) {
                                JunkBigFileActivity.this.finish();
                            } else {
                                Intent open = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setAction(Intent.ACTION_VIEW);
                                open.setClassName(AppApplication.getInstance().getConfig().packageName, ActivityStack.getHomeActivityName());
                                open.setComponent(new ComponentName(AppApplication.getInstance().getConfig().packageName, ActivityStack.getHomeActivityName()));
                                open.putExtra("KEY_IN_APP_OPEN", true);
                                startActivity(open);
                                finish();
                            }
                        }
                    }, 500);
                }
            });
        } else {
            checkUsageAccessThenScan();
        }
    }

    /**
     * Switches between the scanning and scan-done layouts. Only the scan-done branch fills the
     * totals; it reads appAdapter, so it depends on startScan having run.
     */
    private void updateScanVisibility(boolean scanning) {
        this.scanDoneLayout.setVisibility(scanning ? View.GONE : View.VISIBLE);
        this.scanJunkLayout.setVisibility(scanning ? View.VISIBLE : View.GONE);
        if (!scanning) {
            this.totalLabel.setText("Total: " + FormatUtils.formatSize(this.totalMemory));
            this.totalSizeText.setText(FormatUtils.formatNumber(this.appAdapter.getTotalSize()));
            this.suffixText.setText(FormatUtils.formatUnit(this.appAdapter.getTotalSize()));
        }
    }

    /**
     * Plays a layout animation over the list's children: zoom-out when hide is true, zoom-in
     * otherwise. Only the hiding run changes data. At its start the selected rows move into
     * appList and leave the adapter, and at its end startCleanTask is posted.
     */
    private void animateListLayout(boolean hide) {
        int defaultAnimation = AnimationIds.zoom_in_anim;
        Animation animationScanLayout = AnimationUtils.loadAnimation(this, hide ? AnimationIds.zoom_out_anim : defaultAnimation);
        LayoutAnimationController controller = new LayoutAnimationController(animationScanLayout);
        // Children animate from first to last.
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        this.listView.setLayoutAnimation(controller);
        listView.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation arg0) {
                if (hide) {
                    UiThreadUtils.post(new Action() {
                                           @Override
                                           public void run() throws Exception {
                                               startCleanTask();
                                           }
                                       }
                    );
                }
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationStart(Animation arg0) {
                if (hide) {
                    // getSelectedList has to run before removeSelected, or the selection would
                    // already be gone when appList is read.
                    appList = appAdapter.getSelectedList();
                    appAdapter.removeSelected();
                    appAdapter.notifyDataSetChanged();
                }
            }
        });
        listView.startLayoutAnimation();
    }

    /**
     * Called by ScanTask with its result list. On the UI thread, it replaces appList and the
     * adapter data only when the size differs. It then shows the list's summed size in the
     * sizeClean texts. The local totalMemory shadows the field, so the field sum built in
     * onScanFinishedUi is not touched.
     */
    @Override
    public void onFinish(final List<AppProcessInfo> list, String rootPath) {
        if (!isFinishing()) {
            RxJava2.execute(new UITask() {
                public void doInUIThread() {
                    if (appList.size() != list.size()) {
                        appList = list;
                        appAdapter.setData(list);
                        listView.invalidate();
                        long totalMemory = 0;
                        for (int i = 0; i < list.size(); i++) {
                            totalMemory += list.get(i).getMemory();
                        }
                        sizeCleanText.setText(FormatUtils.formatNumber(totalMemory));
                        sizeCleanCharText.setText(FormatUtils.formatUnit(totalMemory));
                    }
                }
            });
        }
    }

    /**
     * Ends the tick chain and runs the bar from its current value to 100 in 20 ms steps on a
     * background thread, posting each step to the UI thread. Example: at 71, remaining is 29, so
     * 30 steps show 71 to 100 in about 600 ms. onScanFinishedUi is called at step 28, after 99 is
     * posted and before 100. At 100 or more, onScanFinishedUi is called at once.
     */
    @Override
    public void onScanFinished() {
        if (!isFinishing()) {
            this.scanFinished = true;
            final int current = this.progressBar.getProgress();
            if (current < 100) {
                final int remaining = 100 - current;
                // Runs the progress up to 100% in steps of 20 ms
                Runnable runnable = new Runnable() {
                    public void run() {
                        for (int i = 0; i < remaining + 1; i++) {
                            final int step = i;
                            JunkBigFileActivity.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    JunkBigFileActivity.this.cleanText.setText(String.valueOf(current + step) + "%");
                                    JunkBigFileActivity.this.progressBar.setProgress(current + step);
                                }
                            });
                            try {
                                Thread.sleep(20);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            if (i == remaining - 1) {
                                JunkBigFileActivity.this.onScanFinishedUi();
                            }
                        }
                    }
                };
                new Thread(runnable).start();
                return;
            }
            onScanFinishedUi();
        }
    }

    @Override
    public void onProgress(long curValue, long maxValue) {
    }

    /**
     * Moves the view by height px along Y over 870 ms. Each time a move ends, the opposite move
     * starts, so the view keeps swinging between its start and start + height. Example: 250 moves
     * it down 250 px, then back up 250 px, and so on.
     */
    public void animateViewUp(final View view, final float height) {
        view.animate().translationYBy(height).setDuration(870).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                JunkBigFileActivity.this.animateViewUp(view, -height);
            }
        });
    }

    /**
     * setAnimation starts the out-animation on the next draw. The button stays in the layout while
     * it plays and becomes GONE only when it ends.
     */
    private void animateCleanButtonOut(boolean hide) {
        final Animation buttonOut = AnimationUtils.loadAnimation(this, AnimationIds.btn_out_animation);
        this.cleanButton.setAnimation(buttonOut);
        buttonOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                cleanButton.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }
}
