/*
 * Runs the junk scan and clean screen. The flow goes from a storage permission request, through an
 * optional usage-access dialog, to a bound RubbishService that scans and reports five groups of
 * junk into rubbishItems, which an expandable list shows while a simulated percentage counter
 * runs. Tapping the clean button hands the checked items back to the service and swaps in an
 * animated cleaning screen. uiHandler messages 102 to 105 then drive ball and icon animations and
 * a timer. An interstitial ad and a completion panel follow. When no scan is allowed, the cleaning
 * animation and completion run without a service.
 */
package pribeno.solution.com.superspeed.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvatro.base.vmobile.ads.AdsUtils;

import app.core.AppApplication;
import app.ui.base.ActivityStack;

import app.drawables.AnimationIds;
import app.drawables.DrawableIds;
import app.drawables.LayoutIds;
import app.drawables.StringRes;
import app.drawables.ViewIds;
import app.ui.base2.AdsBaseActivity;
import app.databinding2.JunkScanLayoutBinding;
import app.storage.db.InstallDao;
import app.callback2.CleanProgressListener;
import app.callback2.ProcessTimeListener;
import app.callback2.ResultListener;
import app.listener.ViewToggleListener;
import app.cleaner.core.main.widget.complete.CompleteAdapter;
import app.cleaner.core.main.widget.complete.CompleteDataFactory;
import app.cleaner.core.main.adapter.RubbishAdapter;
import app.cleaner.core.main.widget.dialog.LoadingDialogFragment;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.bean.RubbishItemInfor;
import pribeno.solution.com.superspeed.bean.TimeConfigActive;
import pribeno.solution.com.superspeed.fgchecker.AppChecker;
import pribeno.solution.com.superspeed.permissions.Permissions;
import pribeno.solution.com.superspeed.permissions.PermissionCallback;
import pribeno.solution.com.superspeed.service.RubbishService;
import pribeno.solution.com.superspeed.utils.ToastUtils;
import pribeno.solution.com.superspeed.utils.ObjectUtils;
import pribeno.solution.com.superspeed.utils.DisplayUtils;
import pribeno.solution.com.superspeed.utils.PermissionUtils;
import pribeno.solution.com.superspeed.utils.PrefUtils;
import pribeno.solution.com.superspeed.utils.ActivityUtils;
import pribeno.solution.com.superspeed.utils.FormatUtils;
import pribeno.solution.com.superspeed.utils.UiThreadUtils;
import pribeno.solution.com.superspeed.utils.AnimatorUtils;
import pribeno.solution.com.superspeed.view.ViewUtils;
import pribeno.solution.com.superspeed.view.CustomExpandListView;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;

public class RubbishCleanMainActivity
        extends AdsBaseActivity<JunkScanLayoutBinding> {

    /**
     * Assigned in initViews; getStringRes and every view built in code depend on it, so nothing
     * here may run before initViews.
     */
    private Context context;

    private View rootView;
    private CompleteAdapter completeAdapter;
    /**
     * Size in pixels of 50 dp, used as the icon height when computing where the thrown balls end
     * vertically.
     */
    private int iconSize = 0;
    private int ballAreaHeight;
    /**
     * Set only after the accessibility dialog registers junkCleanReceiver, so onDestroy
     * unregisters only a receiver that was actually registered.
     */
    private boolean receiverRegistered;
    /**
     * Becomes true when showScanResult runs. Until then the clean button click and
     * selectionListener updates are ignored, and startCleaning does nothing.
     */
    private boolean scanComplete = false;
    /**
     * Time of the first cleaning progress report, or 0. It resets to 0 once message 105 is
     * scheduled, so each cleaning pass measures its own elapsed time.
     */
    private long scanStartTime = 0;
    private int headerHeight;
    /**
     * Set by message 105. It stops the 102 ball loop, hides the ball layer on the next frame, and
     * makes the first ball that ends play the icon exit animation.
     */
    private boolean cleanFinishing = false;
    /**
     * True when the cleaning animation ran without a scan; the completion text then reads "You
     * just cleaned!" instead of "Cleaned just now".
     */
    private boolean justCleaned;
    /**
     * Latches after the first showCompleteView call, because both ad callbacks call it and the
     * panel must be built once.
     */
    private boolean completeScheduled;
    /**
     * Simulated scan percentage as a float, advanced by one per 50 ms tick in scheduleProgress and
     * read by updateProgressUi.
     */
    private float progress;
    /**
     * Only read here. Message 102 throws balls only while it is positive, and it is subtracted
     * when computing the balls' and falling items' vertical end points.
     */
    private int statusBarHeight;
    /**
     * Set when the usage-access settings screen is opened, so that the result for request 101 is
     * checked against that permission once and then cleared.
     */
    private boolean waitingUsageAccess;
    /**
     * Same as waitingUsageAccess, but for the accessibility settings opened from
     * showAccessibilityDialog; it is checked only inside the request 101 branch.
     */
    private boolean waitingAccessibility;
    /**
     * Stops scheduleProgress. startScanProgress clears it, and scanListener.onStart sets it before
     * filling the bar to 100 on its own thread.
     */
    private boolean progressDone;
    /**
     * Random ceiling of 65 to 89 for the simulated counter, chosen in startScanning.
     */
    private int targetProgress;
    /**
     * The last usage or accessibility dialog shown. It is dismissed in onActivityResult once the
     * permission is granted.
     */
    private LoadingDialogFragment permissionDialog;
    /**
     * Foreground watcher created when the usage-access settings open. It is stopped and replaced
     * on each accept, and stopped in onDestroy.
     */
    private AppChecker appChecker;


    private LinearLayout titleReturnLayout;
    private ImageView titleReturnImage;
    private LinearLayout mainLayout;
    private RelativeLayout topLayout;
    private TextView totalText;
    private TextView selectedText;
    private TextView fileBackText;
    private RelativeLayout appLockLayout;
    private CustomExpandListView rubbishList;
    private RelativeLayout cleanButton;
    private RelativeLayout cleanAnimLayout;
    private RelativeLayout dragBallLayout;
    private ImageView animImage;
    private TextView animText;
    private TextView animTip;
    /**
     * Screen size in pixels, read in bindViews. All ball and falling-item coordinates and the
     * progress strip width are computed from these.
     */
    private int screenWidth, screenHeight;

    /**
     * True while no size has been selected. The clean button in-animation then plays only on the
     * first positive selection after zero, not on every change.
     */
    private boolean waitingForFirstSize = true;

    /**
     * Group list shared with rubbishAdapter and passed to the service for cleaning. Groups sit at
     * indices 0 to 4 in the order app cache, system cache, log, temp, APK.
     */
    private List<RubbishItemInfor> rubbishItems = new ArrayList<>();
    private RubbishAdapter rubbishAdapter;
    private RubbishService rubbishService;
    private TextView sizeCleanText;
    private TextView sizeCleanUnitText;
    private ProgressBar progressBar;
    private TextView progressText;

    private RelativeLayout scanDoneLayout;
    private RelativeLayout scanJunkLayout;
    private TextView totalLabelText;
    private TextView totalSizeText;
    private TextView suffixText;
    private ImageView backImage;
    private RelativeLayout cleanMainLayout;
    private RelativeLayout cleanDoneLayout;

    /**
     * Receives the RubbishService binder after bindService in startScanning. Scan results start
     * flowing only after the listener is attached here.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName arg0, IBinder service) {
            // Clears scanComplete on every (re)connection so the clean button stays inert until
            // the new scan's results are shown.
            scanComplete = false;
            rubbishService = ((RubbishService.LocalBinder) service).getService();
            rubbishService.setScanListener(scanListener);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared so onDestroy does not stop a service that is gone; startCleaning still reads
            // this field directly.
            rubbishService = null;
        }
    };


    /**
     * Created on the main thread, so all four message types run on the UI thread. onDestroy nulls
     * the field, and every sender checks it for null before sending.
     */
    @SuppressLint("HandlerLeak") private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages still queued after the activity starts finishing are dropped here rather
            // than touching views being torn down.
            if (isFinishing()) {
                return;
            }
            if (ObjectUtils.isEmpty(msg)) {
                return;
            }
            switch (msg.what) {
                case 102:
                    if (!cleanFinishing) {
                        // Each 102 tick throws one falling item (104) and six balls (103). The i %
                        // 2 value alternates the ball side 0, 1, 0, 1, 0, 1, so three balls come
                        // from each edge.
                        if (statusBarHeight > 0) {
                            //开始左右移动小球
                            if (uiHandler != null) {
                                uiHandler.sendEmptyMessage(104);
                            }
                            //仅仅抛6个小球
                            for (int i = 0; i < 6; i++) {
                                Message message = new Message();
                                message.what = 103;
                                message.arg1 = i % 2;
                                if (uiHandler != null) {
                                    // Each ball gets its own delay of 50 to 99 ms, so the six
                                    // balls do not all start on the same frame.
                                    uiHandler.sendMessageDelayed(message, 50 + (long) new Random().nextInt(50));
                                }
                            }
                        }
                        if (uiHandler != null) {
                            // Re-arms itself every 800 ms. The loop ends only when cleanFinishing
                            // is true at the moment a 102 arrives.
                            uiHandler.sendEmptyMessageDelayed(102, 800);
                        }
                    }
                    break;
                case 103:
                    // arg1 carries the side, 0 for the left edge and 1 for the right.
                    spawnBallAnimation(msg.arg1);//随机抛球
                    break;
                case 104:
                    spawnFallingItem();
                    break;
                case 105:
                    // Ends the cleaning screen after a random 2000 to 3999 ms. Setting
                    // cleanFinishing stops the ball loop and triggers the icon exit animation, and
                    // showAds starts the timer-and-ad path to the completion panel.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isFinishing()) {
                                return;
                            }
                            //清理完毕后的处理
                            cleanFinishing = true;
                            cleanMainLayout.setVisibility(View.GONE);
                            showAds();
                        }
                    }, 2000 + (long) new Random().nextInt(2000));
                    break;
            }
        }
    };


    /**
     * Registered in showAccessibilityDialog's accept handler for a single custom action.
     */
    private BroadcastReceiver junkCleanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("JunkCleanActivity.onReceive " + intent.getAction());
            if (intent.getAction().equals("com.mobile.settings.junk_clean" + ".action")) {
                // Finishes any activity this one started with request code 9856.
                finishActivity(9856);
            }
        }
    };

    /**
     * Handles returns from the settings screens. Only request code 101 is examined; any other code
     * ends the whole task with finishAffinity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            // Each waiting flag is consumed after one check, so a later result with code 101
            // cannot trigger a second scan or clean.
            if (waitingUsageAccess) {
                if (PermissionUtils.isGranted(this)) {
                    if (permissionDialog != null && !permissionDialog.isDetached()) {
                        permissionDialog.dismiss();
                    }
                    // Usage access granted: the scan starts only now, after the dialog is
                    // dismissed.
                    startScanning();
                } else {
                    ToastUtils.show(this, "" + "You need to accept permissions to perform this function!");
                }
                waitingUsageAccess = false;
            }
            System.out.println("DKMMMMMMM");
            // Reached only under request code 101, like the usage branch above. isAccessGranted
            // always returns true here, so startCleaning runs whenever the flag is set.
            if (waitingAccessibility) {
                if (isAccessGranted()) {
                    if (permissionDialog != null && !permissionDialog.isDetached()) {
                        permissionDialog.dismiss();
                    }
                    startCleaning();
                    ViewUtils.markJunkCleaned(context);
                } else {
                    ToastUtils.show(this, "" + "You need to accept permissions to perform this function!");
                }
                waitingAccessibility = false;
            }
        } else {
            finishAffinity();
        }
    }

    /**
     * Guards addDefaultItems so the five empty placeholder groups are inserted only for the first
     * onFinish callback.
     */
    private boolean firstResult = true;
    /**
     * Scan callbacks from RubbishService. onFinish fills the groups, and onStart is what ends the
     * scan UI, finishing the progress bar and calling showScanResult.
     */
    private ResultListener scanListener = new ResultListener() {
        @Override
        public void onStart() {
            if (isFinishing()) {
                return;
            }
            // Stops scheduleProgress before the bar is topped up here, so the two counters do not
            // both write the progress views.
            progressDone = true;
            int sumProgress = progressBar.getProgress();
            if (sumProgress < 100) {
                final int tmpProgress = sumProgress;
                // For example, a bar at 72 gives thisTime 28. The thread then shows 72, 73, and so
                // on up to 100 at 20 ms per step, which takes about 0.58 s.
                final int thisTime = 100 - sumProgress;
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Runs on a plain background thread, so each view write is posted with
                        // runOnUiThread; the sleep paces the steps.
                        for (int i = 0; i < thisTime + 1; i++) {
                            final int finalI = i;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressText.setText(String.valueOf(tmpProgress + finalI) + "%");
                                    progressBar.setProgress(tmpProgress + finalI);
                                }
                            });

                            try {
                                Thread.sleep(20);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Fires on the second-to-last step, when the posted value is 99.
                            // showScanResult posts to the UI thread and waits 400 ms, so the bar
                            // reaches 100 before the list appears.
                            if (i == thisTime - 1) {
                                showScanResult();
                            }
                        }
                    }
                };
                new Thread(runnable).start();
            } else {
                // A bar already at 100 skips the animation and shows the result at once.
                showScanResult();
            }
        }

        @Override
        public void onProgress(long progress, long max) {
            if (isFinishing()) {
            }
        }

        // May be called more than once. Each non-empty list replaces its group, matched by icon,
        // or is inserted at that group's fixed index, and the totals are recomputed after every
        // call.
        @Override
        public void onFinish(List<AppProcessInfo> cacheList, List<AppProcessInfo> systemList,
                             List<AppProcessInfo> logFiles, List<AppProcessInfo> tempFiles,
                             List<AppProcessInfo> unnecessaryApks, List<AppProcessInfo> adFiles, String text) {
            if (isFinishing()) {
                return;
            }

            // Shows the service-supplied summary text until showScanResult replaces it with the
            // selected-size string.
            selectedText.setText(text);
            // The placeholders guarantee all five groups exist at fixed indices before any real
            // list is placed.
            if (firstResult) {
                firstResult = false;
                addDefaultItems();
            }

            // ================================
            // 1) App cache (clean_rubbish_type0)
            // ================================
            if (cacheList != null && cacheList.size() > 0) {
                RubbishItemInfor item = new RubbishItemInfor(
                        DrawableIds.ic_app_cache,
                        getStringRes(StringRes.clean_rubbish_type0),
                        true, cacheList
                );
                // The placeholder added by addDefaultItems is normally found, so set replaces it;
                // the insert at index 0 only happens if no group with this icon exists.
                int index = indexOfIcon(DrawableIds.ic_app_cache);
                if (index >= 0) {
                    rubbishItems.set(index, item);
                } else if (null != rubbishItems) {
                    rubbishItems.add(0, item);
                }
            }

            // ================================
            // 2) System cache (clean_rubbish_type1)
            // ================================
            if (systemList != null && systemList.size() > 0) {
                RubbishItemInfor item = new RubbishItemInfor(
                        DrawableIds.ic_system_cache,
                        getStringRes(StringRes.clean_rubbish_type1),
                        true, systemList
                );
                int index = indexOfIcon(DrawableIds.ic_system_cache);
                if (index >= 0) {
                    rubbishItems.set(index, item);
                } else if (null != rubbishItems) {
                    rubbishItems.add(1, item);
                }
            }

            // ================================
            // 3) File Log (clean_rubbish_type2)
            // ================================
            if (logFiles != null && logFiles.size() > 0) {
                // Lọc những phần tử rỗng đường dẫn
                for (int i = logFiles.size() - 1; i >= 0; i--) {
                    // Removes entries with a null item or an empty path, walking backwards so a
                    // removal does not shift indices that are still to be checked. App and system
                    // cache lists are not filtered this way.
                    if (isEmptyPath(logFiles.get(i))) {
                        logFiles.remove(i);
                    }
                }
                RubbishItemInfor item = new RubbishItemInfor(
                        DrawableIds.ic_log_file,
                        getStringRes(StringRes.clean_rubbish_type2),
                        true, logFiles
                );
                int index = indexOfIcon(DrawableIds.ic_log_file);
                if (index >= 0) {
                    rubbishItems.set(index, item);
                } else if (null != rubbishItems) {
                    rubbishItems.add(2, item);
                }
            }

            // ================================
            // 4) File tạm (clean_rubbish_type3)
            // ================================
            if (tempFiles != null && tempFiles.size() > 0) {
                // Same backward filter of pathless entries as for log files.
                for (int i = tempFiles.size() - 1; i >= 0; i--) {
                    if (isEmptyPath(tempFiles.get(i))) {
                        tempFiles.remove(i);
                    }
                }
                RubbishItemInfor item = new RubbishItemInfor(
                        DrawableIds.ic_temp_file,
                        getStringRes(StringRes.clean_rubbish_type3),
                        true, tempFiles
                );
                int index = indexOfIcon(DrawableIds.ic_temp_file);
                if (index >= 0) {
                    rubbishItems.set(index, item);
                } else if (null != rubbishItems) {
                    rubbishItems.add(3, item);
                }
            }

            // ================================
            // 5) Unnecessary APK (clean_rubbish_type4)
            // ================================
            if (unnecessaryApks != null && unnecessaryApks.size() > 0) {
                // The ic_obs_apk group takes its children from unnecessaryApks.
                for (int i = unnecessaryApks.size() - 1; i >= 0; i--) {
                    // Same backward filter of pathless entries, applied to the APK list.
                    if (isEmptyPath(unnecessaryApks.get(i))) {
                        unnecessaryApks.remove(i);
                    }
                }
                RubbishItemInfor item = new RubbishItemInfor(
                        DrawableIds.ic_obs_apk,
                        getStringRes(StringRes.clean_rubbish_type4),
                        true, unnecessaryApks
                );
                int index = indexOfIcon(DrawableIds.ic_obs_apk);
                if (index >= 0) {
                    rubbishItems.set(index, item);
                } else if (null != rubbishItems) {
                    rubbishItems.add(4, item);
                }
            }

            // Pushes the updated list to the adapter and refreshes the total size header.
            refreshTotals();
        }

        // Linear search that returns the index of the first group whose icon matches, or -1 for an
        // empty list or no match.
        private int indexOfIcon(int iconRes) {
            if (null != rubbishItems && rubbishItems.size() > 0) {
                for (int i = 0; i < rubbishItems.size(); i++) {
                    if (rubbishItems.get(i).getIconRes() == iconRes) {
                        return i;
                    }
                }
            }
            return -1;
        }

        // Inserts five empty groups at indices 0 to 4 so each result type has a stable slot. Any
        // exception thrown while building them is swallowed.
        private void addDefaultItems() {
            try {
                // Resets the simulated counter to 0, so a still-running scheduleProgress starts
                // counting again from zero toward targetProgress.
                progress = 0;

                RubbishItemInfor junk0 = new RubbishItemInfor(
                        DrawableIds.ic_app_cache,
                        getStringRes(StringRes.clean_rubbish_type0),
                        true, new ArrayList<>()
                );
                if (rubbishItems != null) {
                    rubbishItems.add(0, junk0);
                }

                RubbishItemInfor junk1 = new RubbishItemInfor(
                        DrawableIds.ic_system_cache,
                        getStringRes(StringRes.clean_rubbish_type1),
                        true, new ArrayList<>()
                );
                if (rubbishItems != null) {
                    rubbishItems.add(1, junk1);
                }

                RubbishItemInfor junk2 = new RubbishItemInfor(
                        DrawableIds.ic_log_file,
                        getStringRes(StringRes.clean_rubbish_type2),
                        true, new ArrayList<>()
                );
                if (null != rubbishItems) {
                    rubbishItems.add(2, junk2);
                }
                RubbishItemInfor junk3 = new RubbishItemInfor(
                        DrawableIds.ic_temp_file,
                        getStringRes(StringRes.clean_rubbish_type3),
                        true, new ArrayList<>()
                );
                if (null != rubbishItems) {
                    rubbishItems.add(3, junk3);
                }
                RubbishItemInfor junk4 = new RubbishItemInfor(
                        DrawableIds.ic_obs_apk,
                        getStringRes(StringRes.clean_rubbish_type4),
                        true, new ArrayList<>()
                );
                if (rubbishItems != null) {
                    rubbishItems.add(4, junk4);
                }

            } catch (Exception ignored) {
            }
        }
    };

    /**
     * A null entry counts as empty, so the filters in onFinish remove it along with entries whose
     * path is null or empty.
     */
    private boolean isEmptyPath(AppProcessInfo info) {
        if (info != null) {
            return TextUtils.isEmpty(info.getPath());
        }
        return true;
    }

    /**
     * Sum of all group sizes, accumulated in showScanResult and shown in the totals header.
     */
    private long totalCleanSize = 0;
    /**
     * Cleaning callbacks from RubbishService. onProgress shows the running size, onFinish starts
     * the ball loop, and onStart schedules message 105, which ends the cleaning screen.
     */
    private CleanProgressListener cleanListener = new CleanProgressListener() {
        @Override
        public void onStart() {
            if (isFinishing()) {
                return;
            }
            Handler handler = new Handler();
            // Waits a random multiple of 200 ms from 0 to 3800 before deciding when message 105
            // fires.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    long time = System.currentTimeMillis() - scanStartTime;

                    // For example, if 800 ms have passed since the first progress report, 105 is
                    // sent after 1700 ms. If scanStartTime is still 0, the elapsed value is the
                    // whole clock time, which exceeds 2000, so 105 is sent at once.
                    if (time > 2000) {
                        if (uiHandler != null) {
                            uiHandler.sendEmptyMessage(105);
                        }
                    } else {
                        if (uiHandler != null) {
                            uiHandler.sendEmptyMessageDelayed(105, Math.abs(2500 - time));
                        }
                    }
                    // Reset so the next timing starts fresh from the next first progress report.
                    scanStartTime = 0;
                }
            }, new Random().nextInt(20) * 200);
        }

        @Override
        public void onProgress(long size) {
            if (isFinishing()) {
                return;
            }
            // Only the first report of a pass sets the start time; later reports only update the
            // size text.
            if (scanStartTime == 0) {
                scanStartTime = System.currentTimeMillis();
            }
            String formattedSize = FormatUtils.formatSize(size);
            animText.setText(formattedSize);
        }

        @Override
        public void onFinish() {
            // Makes the ball layer visible before message 102 starts filling it.
            dragBallLayout.setVisibility(View.VISIBLE);
            if (uiHandler != null) {
                uiHandler.sendEmptyMessage(102);
            }
        }
    };

    /**
     * Told by the adapter whenever the checked size changes; it updates the headers and shows or
     * hides the clean button.
     */
    private ProcessTimeListener selectionListener = new ProcessTimeListener() {
        @Override
        public void onProgress(long size) {
            // Changes reported while the list is still loading are ignored, so the button cannot
            // appear before the scan result is shown.
            if (scanComplete) {
                selectedText.setText(String.format(getStringRes(StringRes.memory_selected), FormatUtils.formatSize(size)));
                totalSizeText.setText(FormatUtils.formatNumber(rubbishAdapter.getSelectedSize()));
                updateHeaderVisibility(false);
                // For example, unchecking everything gives 0: the button slides out and the flag
                // is re-armed. Checking an item of 512 bytes then slides it back in once; further
                // positive changes leave it alone.
                if (size <= 0) {
                    playButtonOutAnimation();
                    waitingForFirstSize = true;
                } else if (waitingForFirstSize && size > 0) {
                    waitingForFirstSize = false;
                    cleanButton.setVisibility(View.VISIBLE);
                    playButtonInAnimation();
                }
            }
        }

        @Override
        public void onProcess(AppProcessInfo rubInfo) {
        }
    };

    /**
     * When this is the only activity on the stack, back goes through finishWithAds, which reopens
     * a launcher target. If that throws, the activity simply finishes.
     */
    @Override
    public void onBackPressed() {
        if (ObjectUtils.isNotEmpty(ActivityStack.getActivities()) && ActivityStack.getActivities().size() == 1) {
            try {
                finishWithAds();
            } catch (Exception e) {
                finish();
                e.printStackTrace();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * All cleanup steps share one try, so an exception in one skips the rest; super.onDestroy
     * always runs.
     */
    @Override
    protected void onDestroy() {
        try {
            if (null != appChecker) {
                appChecker.stop();
            }
            if (null != rubbishService) {
                rubbishService.stopScan();
                rubbishService.onDestroy();
            }
            // Unbinding is unconditional, and any exception it throws is caught by the surrounding
            // try.
            unbindService(serviceConnection);
            if (receiverRegistered) {
                unregisterReceiver(junkCleanReceiver);
            }
            if (uiHandler != null) {
                uiHandler.removeCallbacks(null);
            }
            // Nulling the handler makes scheduleProgress and all message senders stop, because
            // each checks it for null.
            uiHandler = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Shows the accessibility permission dialog. Accepting opens the system accessibility
     * settings, registers junkCleanReceiver and shows a guide tip.
     */
    private void showAccessibilityDialog() {
        // A new dialog is created when none exists or when the previous one is not detached. A
        // detached previous dialog suppresses showing another.
        if (permissionDialog == null || permissionDialog != null && !permissionDialog.isDetached()) {
            LoadingDialogFragment fragment = permissionDialog = new LoadingDialogFragment();
            // The key is a static field, so it selects this dialog's content for whichever
            // instance is shown next.
            LoadingDialogFragment.dialogKey = "KEY_ACCESSIBILITY";
            fragment.setListener(new LoadingDialogFragment.Listener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onAccept() {
                    // Set notice flag waiting for accessibility permission.
                    waitingAccessibility = true;
                    // Open Accessibility Settings
                    Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                    // Started with request code 9999, while onActivityResult examines only code
                    // 101.
                    startActivityForResult(intent, 9999);
                    // Listen broadcast event
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("com.mobile.settings.junk_clean" + ".action");
                    // Register
                    registerReceiver(junkCleanReceiver, filter);
                    // Set flag has registered broadcast receiver.
                    receiverRegistered = true;
                    // Show guider
                    PermissionUtils.showTip(RubbishCleanMainActivity.this, getString(StringRes.clean_permission_msg));
                }
            });
            fragment.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * setAnimation attaches the animation so it plays on the button's next draw, rather than
     * starting it at once.
     */
    private void playButtonInAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, AnimationIds.btn_in_animation);
        cleanButton.setAnimation(animation);
    }

    /**
     * Same attach-on-next-draw approach; the button is hidden only once the out-animation ends.
     */
    private void playButtonOutAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, AnimationIds.btn_out_animation);
        cleanButton.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                cleanButton.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adds a centred check icon that spins and grows, then spins again while shrinking, and
     * finishes the activity when the whole set ends.
     */
    private void playOkIconAnimation() {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(DrawableIds.ok);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(params);
        cleanAnimLayout.addView(imageView);

        ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "rotationY", 0, 360);
        animator1.setDuration(1000);

        ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView, "rotationY", 0, 360);
        animator2.setDuration(1000);
        animator2.setStartDelay(500);
        animator2.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator animatorScale1 = ObjectAnimator.ofFloat(imageView, "scaleY", 0, 1.2f);
        animatorScale1.setDuration(1000);
        ObjectAnimator animatorScale2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.2f, 0);
        animatorScale2.setDuration(1000);
        animatorScale2.setStartDelay(500);
        animatorScale2.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator animatorScale3 = ObjectAnimator.ofFloat(imageView, "scaleX", 0, 1.2f);
        animatorScale3.setDuration(1000);
        ObjectAnimator animatorScale4 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.2f, 0);
        animatorScale4.setDuration(1000);
        animatorScale4.setStartDelay(500);
        animatorScale4.setInterpolator(new AccelerateInterpolator());

        AnimatorSet set = new AnimatorSet();
        // The first rotation and both scale-ups run together for 1000 ms. Each follow-up starts
        // 500 ms after its partner ends, so the set runs from 0 to about 2500 ms.
        set.playTogether(animator1, animatorScale1, animatorScale3);
        set.play(animator2).after(animator1);
        set.play(animatorScale2).after(animatorScale1);
        set.play(animatorScale4).after(animatorScale3);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The activity finishes from this path whether or not the completion panel has
                // been shown.
                RubbishCleanMainActivity.this.finish();
            }
        });
        set.start();
    }

    /**
     * Tilts the cleaning icon away and scales it to nothing over 1200 ms, then chains to
     * playOkIconAnimation.
     */
    private void playIconExitAnimation() {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(animImage, "rotationX", 0, 90);
        animatorX.setDuration(1000);
        ObjectAnimator scaleOut1 = ObjectAnimator.ofFloat(animImage, "scaleY", 1f, 0);
        scaleOut1.setDuration(1200);
        ObjectAnimator scaleOut2 = ObjectAnimator.ofFloat(animImage, "scaleX", 1f, 0);
        scaleOut2.setDuration(1200);
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateInterpolator());
        set.playTogether(animatorX, scaleOut1, scaleOut2);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                playOkIconAnimation();
            }
        });
        set.start();
    }

    // Records the clean time and starts cleaning the scanned items
    private void startCleaning() {
        // Does nothing until a scan has been shown, which also ensures rubbishService was
        // connected at some point.
        if (scanComplete) {
            InstallDao installDao = new InstallDao(context);
            // Keeps one record titled JUNK_FILE holding the time of the latest clean: it is
            // updated if present and inserted otherwise.
            if (installDao.exists("JUNK_FILE")) {
                TimeConfigActive configActive = new TimeConfigActive();
                configActive.title = "JUNK_FILE";
                configActive.time = System.currentTimeMillis();
                installDao.update(configActive);
            } else {
                TimeConfigActive configActive = new TimeConfigActive();
                configActive.title = "JUNK_FILE";
                configActive.time = System.currentTimeMillis();
                installDao.insert(configActive);
            }
            // Flag from the base class, cleared while cleaning runs; showCompleteView sets it back
            // to true.
            canReturnToApp = false;
            mainLayout.setVisibility(View.GONE);
            cleanMainLayout.setVisibility(View.VISIBLE);

            // Starts the endless up-and-down bounce of the test view by 250 px.
            translateView(findViewById(ViewIds.test), 250);

            // The service cleans the current groups and reports back through cleanListener, which
            // drives the rest of the cleaning screen.
            rubbishService.startClean(rubbishItems, cleanListener);


        }
    }

    /**
     * Advances the scan progress by one step every 50 ms up to the target.
     */
    private void scheduleProgress() {
        // A null handler means onDestroy ran, so no further tick is scheduled.
        if (null == uiHandler) return;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || progressDone) {
                    return;
                }
                // The counter stops one past the target. For example, a target of 65 ends at 66
                // after 66 ticks, about 3.3 s, and then waits for scanListener.onStart.
                if (progress <= targetProgress) {
                    // Calculate of progress
                    progress += 1;
                    updateProgressUi();
                    scheduleProgress();
                }
            }
        }, 50);
    }

    /**
     * Adds a 50 dp tile holding one of three random icons at a random x along the top of the ball
     * layer. It falls to the middle of the screen while shrinking to nothing.
     */
    private void spawnFallingItem() {
        int itemSize = DisplayUtils.dp(context,50f);
        // The x position ranges from 0 to screenWidth minus one tile width, so the tile always
        // starts fully on screen.
        int itemX = new Random().nextInt(screenWidth - itemSize);
        RelativeLayout.LayoutParams coverParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
        RelativeLayout coverLay = new RelativeLayout(this);
        coverLay.setBackgroundResource(DrawableIds.fall_apps_stry);
        coverParams.setMargins(itemX, 0, 0, 0);
        coverLay.setLayoutParams(coverParams);

        ImageView iconView = new ImageView(this);
        int random = new Random().nextInt(3);
        if (0 == random) {
            iconView.setImageDrawable(context.getResources().getDrawable(DrawableIds.clean_rubbish_bigfile));
        } else if (1 == random) {
            iconView.setImageDrawable(context.getResources().getDrawable(DrawableIds.clean_rubbish_memory));
        } else if (2 == random) {
            iconView.setImageDrawable(context.getResources().getDrawable(DrawableIds.clean_rubbish_residual));
        }
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(DisplayUtils.dp(context,30f),DisplayUtils.dp(context,30f));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconView.setLayoutParams(params);
        coverLay.addView(iconView);
        dragBallLayout.addView(coverLay);

        // Moves the tile's left edge to the horizontal centre. For example, 1920 px height, a 150
        // px tile, a 72 px status bar and statusBarHeight 0 give a drop of (1920 - 150 - 72) / 2 =
        // 849 px.
        TranslateAnimation animationX = new TranslateAnimation(0.0f,
                screenWidth / 2 - itemX,
                0.0f, (screenHeight - DisplayUtils.dp(context,50f) - DisplayUtils.getStatusBarHeight(context) - statusBarHeight) / 2);
        animationX.setDuration(1000);
        animationX.setInterpolator(new AccelerateInterpolator());

        // Shrinks around the tile's own centre over the same second as the fall.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());

        AnimationSet animationSet = new AnimationSet(false);
        // Keeps the tile at its end state, shrunk to zero, after the animation; the tile view
        // itself stays in the layout.
        animationSet.setFillAfter(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(animationX);

        coverLay.startAnimation(animationSet);
    }

    private RelativeLayout.LayoutParams createCenterParams() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        return params;
    }

    /**
     * Clears progressDone first, because a finished earlier scan may have left it true, and then
     * starts the 50 ms ticks.
     */
    private void startScanProgress() {
        progressDone = false;
        scheduleProgress();
    }

    /**
     * Scans only when ViewUtils allows both permission and cleaning. Otherwise it goes straight to
     * the cleaning animation without binding the service.
     */
    private void startScanning() {
        if (ViewUtils.hasPermissions(this) && ViewUtils.canCleanJunk(this)) {
            justCleaned = false;
            // For example, nextInt(25) returning 10 gives a target of 75; the range is 65 to 89.
            targetProgress = new Random().nextInt(25) + 65;
            startScanProgress();
            topLayout.setVisibility(View.VISIBLE);
            findViewById(ViewIds.mainListApp).setVisibility(View.VISIBLE);

            Intent intent = new Intent(this, RubbishService.class);
            // BIND_AUTO_CREATE starts the service if needed. The scan results arrive through
            // serviceConnection and scanListener.
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } else {
            // Without the required permissions, or within the cooldown after a clean, the scan is
            // skipped and the cleaning animation runs on its own.
            canReturnToApp = false;
            startCleanAnimation();
        }
    }

    /**
     * Looks up every view, wires the click and header listeners, and puts the screen into its
     * scanning state: scanning header shown, cleaning panels hidden, list disabled.
     */
    private void bindViews() {
        titleReturnLayout = findViewById(ViewIds.titleReturn);
        titleReturnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        backImage = findViewById(ViewIds.back);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        titleReturnImage = findViewById(ViewIds.titleReturnImage);
        titleReturnImage.setImageResource(DrawableIds.icon_return_white);


        mainLayout = findViewById(ViewIds.rubbish_MainLay);
        topLayout = findViewById(ViewIds.rubbish_TopLay);
        topLayout.setVisibility(View.GONE);
        totalText = findViewById(ViewIds.rubbish_TotalTV);
        selectedText = findViewById(ViewIds.rubbish_SelectTV);
        fileBackText = findViewById(ViewIds.rubbish_FileBack);
        appLockLayout = findViewById(ViewIds.app_LockLay);
        rubbishList = findViewById(ViewIds.rubbish_List);
        cleanButton = findViewById(ViewIds.rubbish_CleanBtn);
        cleanAnimLayout = findViewById(ViewIds.rubbish_CleanAnimLay);
        dragBallLayout = findViewById(ViewIds.rubbish_DrapBallLay);
        animText = findViewById(ViewIds.rubbish_AnimTV);
        animTip = findViewById(ViewIds.rubbish_AnimTip);
        animImage = findViewById(ViewIds.rubbish_AnimImg);
        // Screen dimensions come from DisplayUtils.getScreenSize with selectors 2 and 3 and are
        // stored as width and height.
        screenWidth = (int) DisplayUtils.getScreenSize(context, 2);
        screenHeight = (int) DisplayUtils.getScreenSize(context, 3);
        iconSize = DisplayUtils.dp(context,50f);

        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the scan result is shown are ignored.
                if (!scanComplete) {
                    return;
                }
                // Below Android O the clean starts directly. On newer versions it goes through
                // isAccessGranted, which always returns true here, so the dialog branch is not
                // reached.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    startCleaning();
                    ViewUtils.markJunkCleaned(context);
                } else if (isAccessGranted()) {
                    startCleaning();
                    ViewUtils.markJunkCleaned(context);
                } else {
                    // Notify request permission
                    showAccessibilityDialog();
                }
            }
        });
        // The adapter shares rubbishItems and reports selection changes to selectionListener.
        rubbishAdapter = new RubbishAdapter(this, rubbishList, rubbishItems, selectionListener);
        rubbishList.setGroupIndicator(null);
        rubbishList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        rubbishList.setAdapter(rubbishAdapter);

        View groupHeader = getLayoutInflater().inflate(LayoutIds.listview_rubbish_groud, rubbishList, false);
        // The pinned header is refilled from the adapter each time a group toggles, so it always
        // mirrors the group at the top.
        rubbishList.setDockingHeader(groupHeader, new ViewToggleListener() {
            @Override
            public void onItemToggled(View groupHeader, final int groupPosition, boolean isExpanded) {
                if (rubbishAdapter != null && !isFinishing()) {
                    ImageView directionImage = groupHeader.findViewById(ViewIds.rubbish_group_direct);
                    // The arrow points down (0) for a collapsed group and is turned 180 degrees
                    // for an expanded one.
                    if (rubbishList.isGroupExpanded(groupPosition)) {
                        directionImage.setRotation(180);
                    } else {
                        directionImage.setRotation(0);
                    }
                    final TextView nameView = groupHeader.findViewById(ViewIds.rubbish_group_name);
                    nameView.setText(rubbishAdapter.getGroup(groupPosition).getName());

                    //Update checked status
                    final ImageView imgCheckView = groupHeader.findViewById(ViewIds.rubbish_group_check);
                    if (rubbishAdapter.getCheckDrawable(groupPosition) != null) {
                        imgCheckView.setImageDrawable(rubbishAdapter.getCheckDrawable(groupPosition));
                    }
                    //Update Size
                    TextView sizeView = groupHeader.findViewById(ViewIds.rubbish_group_size);
                    sizeView.setText(FormatUtils.formatSize(rubbishAdapter.getGroup(groupPosition).getGroupSize(false)));
                    ImageView iconView = groupHeader.findViewById(ViewIds.rubbish_group_icon);
                    iconView.setImageResource(rubbishAdapter.getGroup(groupPosition).getIconRes());

                    ImageView checkImage = groupHeader.findViewById(ViewIds.rubbish_group_check);
                    ProgressBar scanningProgress = groupHeader.findViewById(ViewIds.package_scanning);
                    // Shows the checkbox once the adapter is marked scanDone and the spinner
                    // before that.
                    checkImage.setVisibility(rubbishAdapter.scanDone ? View.VISIBLE : View.GONE);
                    scanningProgress.setVisibility(rubbishAdapter.scanDone ? View.GONE : View.VISIBLE);

                    View checkLayout = groupHeader.findViewById(ViewIds.rubbish_group_checkLay);
                    checkLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Flips the group's check and copies it to every child, then redraws
                            // so the list and selectionListener see the new totals.
                            rubbishAdapter.getGroup(groupPosition)
                                    .setChecked(!rubbishAdapter.getGroup(groupPosition).getChecked());
                            List<AppProcessInfo> childList = rubbishAdapter.getGroup(groupPosition).getChildList();
                            for (int i = 0; i < childList.size(); i++) {
                                childList.get(i).setCheck(rubbishAdapter.getGroup(groupPosition).getChecked());
                            }
                            rubbishAdapter.notifyDataSetChanged();
                        }
                    });
                    // Tapping the pinned header toggles its group, the same as tapping the group
                    // row.
                    groupHeader.findViewById(ViewIds.mainHeader).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rubbishList.isGroupExpanded(groupPosition)) {
                                rubbishList.collapseGroup(groupPosition);
                            } else {
                                rubbishList.expandGroup(groupPosition);
                            }
                        }
                    });
                }
            }
        });
        sizeCleanText = findViewById(ViewIds.sizeClean);
        sizeCleanUnitText = findViewById(ViewIds.sizeCleanChar);
        progressBar = findViewById(ViewIds.progress_view_01);
        progressText = findViewById(ViewIds.tvClean);

        scanDoneLayout = findViewById(ViewIds.scanDone);
        scanJunkLayout = findViewById(ViewIds.scanJunk);
        totalLabelText = findViewById(ViewIds.total);

        totalSizeText = findViewById(ViewIds.total_size);

        suffixText = findViewById(ViewIds.suffix);

        // True selects the "scanning" header; showScanResult later switches to the result header.
        updateHeaderVisibility(true);

        cleanMainLayout = findViewById(ViewIds.cleanMain);
        cleanMainLayout.setVisibility(View.GONE);
        cleanDoneLayout = findViewById(ViewIds.cleanDone);
        cleanDoneLayout.setVisibility(View.GONE);
        // The list stays disabled until showScanResult enables it.
        rubbishList.setEnabled(false);
    }

    /**
     * Plays a zoom-in on the list rows one after another in normal order.
     */
    private void startListAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, AnimationIds.zoom_in_anim);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        rubbishList.setLayoutAnimation(controller);
        rubbishList.startLayoutAnimation();
    }

    /**
     * Sets the adapter data and sums getGroupSize(false) over all groups. The number and its unit
     * are written to separate views.
     */
    private void refreshTotals() {
        rubbishAdapter.setData(rubbishItems);
        long value = 0;
        for (int i = 0; i < rubbishItems.size(); i++) {
            value += rubbishItems.get(i).getGroupSize(false);
        }
        sizeCleanText.setText(FormatUtils.formatNumber(value));
        sizeCleanUnitText.setText(FormatUtils.formatUnit(value));
    }

    // Check permission usage
    private void checkUsagePermission() {
        // Below Android O no usage-access check is made and the scan starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startScanning();
        } else {
            // Request usage permission
            if (!PermissionUtils.isGranted(this)) {
                // Same condition as in showAccessibilityDialog: an existing detached dialog
                // suppresses a new one.
                if (permissionDialog == null || permissionDialog != null && !permissionDialog.isDetached()) {
                    LoadingDialogFragment fragment = permissionDialog = new LoadingDialogFragment();
                    LoadingDialogFragment.dialogKey = "KEY_DATA_ACCESS";
                    fragment.setListener(new LoadingDialogFragment.Listener() {
                        @Override
                        public void onCancel() {
                            // Declining usage access closes the screen, because the scan cannot
                            // run.
                            finish();
                        }

                        @Override
                        public void onAccept() {
                            // Set flag hold for usage permission
                            waitingUsageAccess = true;

                            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                            // Opens the settings screen in a new, cleared task that keeps no
                            // history and stays out of recents.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            startActivityForResult(intent, 101);

                            PermissionUtils.showTip(RubbishCleanMainActivity.this, getString(StringRes.clean_permission_msg));

                            if (appChecker != null) {
                                appChecker.stop();
                            }

                            // Watches the foreground app while the user is in settings.
                            // timeout(1000) is applied before start.
                            appChecker = new AppChecker();
                            appChecker.whenAny(new AppChecker.Listener() {
                                @Override
                                public void onForeground(String process) {

                                    if (PermissionUtils.isGranted(RubbishCleanMainActivity.this)) {
                                        // Acts only when usage access is now granted and this
                                        // activity class is on top. It then clears the stack and
                                        // relaunches this screen with KEY_IN_APP_OPEN, so the scan
                                        // starts in a fresh instance.
                                        if (ActivityStack.getTopActivity().getClass().getName().equals(
                                                RubbishCleanMainActivity.class.getName())) {
                                            System.out.println("isFinishTimeConfig + callAPI");
                                            ActivityStack.finishAll();
                                            Intent intent = new Intent(RubbishCleanMainActivity.this,
                                                    RubbishCleanMainActivity.class);
                                            intent.putExtra("KEY_IN_APP_OPEN", true);
                                            startActivity(intent);
                                            appChecker.stop();
                                            appChecker = null;
                                        }
                                    }
                                }
                            })
                                    .timeout(1000)
                                    .start(RubbishCleanMainActivity.this);
                        }
                    });
                    permissionDialog.show(getSupportFragmentManager(), "");
                }
            } else {
                startScanning();
            }
        }
        // The rate button is wired on every path through this method, whether or not a dialog was
        // shown.
        findViewById(ViewIds.rateApp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.rateApp(RubbishCleanMainActivity.this);
            }
        });
    }

    // Shows the scan result list once the progress reached 100%
    private void showScanResult() {
        // Callable from the background progress thread. It hops to the UI thread and then waits
        // 400 ms so the bar's last step is drawn first.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scanComplete = true;
                        progressText.setText(getString(StringRes.str_clean));
                        progressText.setBackgroundResource(DrawableIds.bg_button_app);
                        rubbishAdapter.setScanDone(true);
                        rubbishList.setEnabled(true);
                        int groupIndex = 0;
                        for (int i = 0; i < rubbishItems.size(); i++) {
                            // Adds every group size to totalCleanSize, which then feeds both the
                            // total text and the header label.
                            totalCleanSize += rubbishItems.get(i).getGroupSize(false);
                        }
                        updateHeaderVisibility(false);
                        totalText.setText(FormatUtils.formatSize(totalCleanSize));
                        selectedText.setLayoutParams(createCenterParams());
                        selectedText.setText(String.format(getStringRes(StringRes.memory_selected),
                                FormatUtils.formatSize(rubbishAdapter.getSelectedSize())));
                        // Expands every group so the layout animation runs over all rows; the loop
                        // below then collapses them.
                        for (int i = 0; i < rubbishItems.size(); i++) {
                            rubbishList.expandGroup(i);
                        }
                        startListAnimation();
                        // The clean button appears only when the scan found something, meaning a
                        // total above zero.
                        if (totalCleanSize > 0) {
                            cleanButton.setVisibility(View.VISIBLE);
                            playButtonInAnimation();
                        }
                        double width = screenWidth;
                        double backWidth = fileBackText.getLayoutParams().width;
                        ObjectAnimator animator = ObjectAnimator.ofFloat(fileBackText, "scaleX",
                                1.0f, (float) (width * 2.0 / backWidth));
                        animator.setDuration(1200);
                        animator.start();
                        // Collapses group indices from 0 up to getCount(); any exception thrown
                        // during this is ignored.
                        try {
                            int count = rubbishList.getCount();
                            for (; groupIndex < count; groupIndex++) {
                                rubbishList.collapseGroup(groupIndex);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }, 400);
            }
        });
    }

    /**
     * Writes the counter to the bar, the percent text, the strip width and the total text on the
     * UI thread, because scheduleProgress ticks arrive from a Handler.
     */
    private void updateProgressUi() {
        UiThreadUtils.runOnUi(new Action() {
            @Override
            public void run() throws Exception {
                // The cast truncates to a whole percent, so 72.9 shows as 72.
                progressText.setText(String.valueOf(Math.round((int) progress)) + "%");
                progressBar.setProgress(Math.round((int) progress));
                // The strip width tracks the percentage. For example, 1080 px at 50 gives 540 px,
                // the value showScanResult later reads as backWidth.
                fileBackText.setLayoutParams(new RelativeLayout.LayoutParams((int) ((screenWidth * progress) / 100), RelativeLayout.LayoutParams.MATCH_PARENT));
                totalText.setText(DisplayUtils.formatFloat(progress) + " %");
            }
        });
    }

    /**
     * Builds the completion panel once, 500 ms after the first call. It slides a scrollable list
     * up from the bottom of the screen and sets up the reminder alarm.
     */
    private void showCompleteView() {
        if (completeScheduled) {
            return;
        }
        completeScheduled = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                RubbishCleanMainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        canReturnToApp = true;
                        TextView completeText = findViewById(ViewIds.textComplete);
                        // The wording depends on whether this run skipped the scan (justCleaned)
                        // or cleaned scanned items.
                        completeText.setText(justCleaned ? "You just cleaned!" : "Cleaned just now");
                        findViewById(ViewIds.completeView).setAlpha(0f);
                        findViewById(ViewIds.completeView).setVisibility(View.VISIBLE);
                        headerHeight = findViewById(ViewIds.viewHeaderComplete).getHeight();
                        // The header height is read after the panel becomes visible. The scroll
                        // view is then placed so that only the header shows at the bottom of the
                        // screen.
                        findViewById(ViewIds.nestScroll).setY(ScreenUtil.getScreenHeight(RubbishCleanMainActivity.this) - headerHeight);
                        AnimatorUtils.fadeOut(findViewById(ViewIds.cleanDone), 300);
                        AnimatorUtils.fadeIn(findViewById(ViewIds.completeView), 350)
                                .addListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        // The list is filled only after the fade-in ends, so the
                                        // RecyclerView is populated on a visible, laid-out panel.
                                        completeAdapter = new CompleteAdapter(RubbishCleanMainActivity.this);
                                        ((RecyclerView) findViewById(ViewIds.recyclerView)).setLayoutManager(new LinearLayoutManager(RubbishCleanMainActivity.this));
                                        ((RecyclerView) findViewById(ViewIds.recyclerView)).setAdapter(completeAdapter);

                                        completeAdapter.setItems(CompleteDataFactory.create(RubbishCleanMainActivity.this, 0));

                                        // AnimatorUtils.translateY is given 1000 and -headerHeight
                                        // + 15 for the scroll view, which brings it up from its
                                        // position at the bottom edge.
                                        AnimatorUtils.translateY(
                                                findViewById(ViewIds.nestScroll), 1000, -headerHeight + 15);
                                        RubbishCleanMainActivity.this
                                                .scheduleAlarmByTitle(RubbishCleanMainActivity.this, "junk_file");
                                    }
                                });
                        // Records in preferences that the completion screen has been reached.
                        PrefUtils.put(RubbishCleanMainActivity.this, "KEY_COMPLETE", true);
                    }
                });
            }
        }, 500);
    }

    /**
     * Loads both native ads, shows the clean-done panel and starts a 600 ms timer, after which a
     * full-screen ad leads to the completion panel.
     */
    private void showAds() {
        ((AdsNativeView) findViewById(ViewIds.adsOne)).loadAds();
        ((AdsNativeView) findViewById(ViewIds.adsTwo)).loadAds();
        findViewById(ViewIds.cleanDone).setVisibility(View.VISIBLE);

        ((TimerView) findViewById(ViewIds.timer)).start(3 * 200L, new TimerView.OnTimeViewListener() {
            @Override
            public void onTimeViewFinish() {
                // After the timer and a further 200 ms, the full-screen ad is requested. Both of
                // its callbacks open the completion panel, and completeScheduled keeps that to a
                // single build.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdsUtils.getInstance().showAdsFull(new AdsUtils.OnListenerAds() {
                            @Override
                            public void onShow(boolean show, String message) {
                                showCompleteView();
                            }

                            @Override
                            public void onCloseAds() {
                                showCompleteView();
                            }
                        });
                    }
                }, 200);

            }
        });
    }

    /**
     * Runs the cleaning screen without scanned data. It shows the cleaning panel and bounce, then
     * sends message 105 after a delay, as cleanListener.onStart does.
     */
    private void startCleanAnimation() {
        // Launches that carry the open_app extra wait a fixed 5000 ms; others wait a random 0 to
        // 3800 ms in 200 ms steps.
        boolean isOpenAppFromNotify = getIntent() != null && getIntent().hasExtra("open_app");
        System.out.println("isOpenAppFromNotify" + isOpenAppFromNotify);
        // Makes showCompleteView show "You just cleaned!".
        justCleaned = true;
        mainLayout.setVisibility(View.GONE);
        cleanMainLayout.setVisibility(View.VISIBLE);

        translateView(findViewById(ViewIds.test), 250);

        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long time = System.currentTimeMillis() - scanStartTime;
                // No cleaning progress reports arrive on this path, so scanStartTime is normally
                // 0. Elapsed time is then the whole clock value, above 1200, and 105 is sent at
                // once.
                if (time > 1200) {

                    //清理完毕后的处理
                    if (uiHandler != null) {
                        uiHandler.sendEmptyMessage(105);
                    }
                } else {


                    //清理完毕后的处理
                    if (uiHandler != null) {
                        // For example, 400 ms elapsed gives a further wait of 1100 ms.
                        uiHandler.sendEmptyMessageDelayed(105, Math.abs(1500 - time));
                    }
                }

                scanStartTime = 0;
            }
        }, isOpenAppFromNotify ? 5000 : (new Random().nextInt(20) * 200));
    }

    // Shows an interstitial and reopens the launching app before finishing
    @Override
    public void finishWithAds() {
        // Requests a full-screen ad with no listener, so the code below runs without waiting for
        // it.
        AdsUtils instance = AdsUtils.getInstance();
        Intent intent = null;
        instance.showAdsFull(null);
        // With a configured package name and a home activity name other than one fixed string, the
        // target comes from the settings key and value. Otherwise it is the configured package
        // plus ActivityStack's home activity name.
        if (!ObjectUtils.isEmpty(AppApplication.getInstance().getConfig().packageName)
                && !"com.applock.maxlock.lockapp/".equals(ActivityStack.getHomeActivityName())) {
            try {
                intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER")
                        .setAction("android.intent.action.VIEW")
                        .setClassName(AppApplication.getInstance().getSettings().key,
                                AppApplication.getInstance().getSettings().value)
                        .setComponent(new ComponentName(AppApplication.getInstance().getSettings().key,
                                AppApplication.getInstance().getSettings().value));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                intent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER")
                        .setAction("android.intent.action.VIEW")
                        .setClassName(AppApplication.getInstance().getConfig().packageName,
                                ActivityStack.getHomeActivityName())
                        .setComponent(new ComponentName(AppApplication.getInstance().getConfig().packageName,
                                ActivityStack.getHomeActivityName()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Building the intent can throw. In that case nothing is launched, but the activity still
        // finishes.
        if (intent != null) {
            intent.putExtra("KEY_IN_APP_OPEN", true);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Entry for setting up the screen: it shows the binding's root, binds views and marks the list
     * visible. On Android M and later it requests storage access first, and only then runs the
     * usage-access check that leads to the scan.
     */
    @Override
    protected void initViews() {
        System.out.println("isFinishTimeConfig + initActivity");
        canReturnToApp = true;
        progress = 0;
        rootView = binding.getRoot();
        setContentView(rootView);
        context = this;
        bindViews();
        topLayout.setVisibility(View.VISIBLE);
        findViewById(ViewIds.mainListApp).setVisibility(View.VISIBLE);
        // Runtime storage permissions are requested only from Android M on; older versions go
        // straight to checkUsagePermission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            Permissions.Options options = new Permissions.Options();
            options.setTitle("Info");
            options.setMessage("Warning");
            Permissions.request(this, permissions, null, options, new PermissionCallback() {
                @Override
                public void onGranted() {
                    // The callback may arrive off the UI thread, so the check is posted to it.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            System.out.println("Permissions.check");
                            checkUsagePermission();
                        }
                    });
                }

                @Override
                public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                    ToastUtils.show(RubbishCleanMainActivity.this, "" + "You need to accept permissions to perform this function!");
                    // Waits 500 ms so the toast is seen. If the screen was not opened from inside
                    // the app, launchByType(1) runs before finishing.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (openedInApp) {
                                finish();
                            } else {
                                AppApplication.getInstance().getListener().launchByType(1);
                                finish();
                            }
                        }
                    }, 500);
                }
            });
        } else {
            checkUsagePermission();
        }

    }

    /**
     * Layout resource id returned to the base activity.
     */
    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_rubbish_clean;
    }

    /**
     * Throws one 10 dp ball from beside or above the screen along a curve toward the middle, then
     * hides it. The first ball to end after cleanFinishing becomes true starts the icon exit
     * animation.
     */
    private void spawnBallAnimation(int side) {
        final float[] curPos = new float[2];
        int startX, startY, endX, endY;
        final int ballSize = DisplayUtils.dp(context,10f);
        int duration = 1000;
        final ImageView ball = new ImageView(this);
        ball.setImageResource(DrawableIds.back_coner_white);
        RelativeLayout.LayoutParams coverParams =
                new RelativeLayout.LayoutParams(ballSize, ballSize);
        // Added before its position is set; the translation from the path moves it each frame.
        dragBallLayout.addView(ball, coverParams);
        //左右两侧
        startX = new Random().nextInt(15 * ballSize) - ballSize * 5;
        // Side 0 starts x in [-5, 10) ball widths and side 1 in [screenWidth - 10, screenWidth +
        // 5) ball widths. For example, with 30 px balls, side 0 gives -150 up to 299.
        if (side == 1) {
            startX = new Random().nextInt(15 * ballSize) + screenWidth - ballSize * 10;
        }
        //起始位置Y轴随机
        startY = new Random().nextInt(5 * ballSize);
        // A ball whose start x lies inside the screen starts one ball height above the top edge;
        // one starting off-screen keeps its random y.
        if (startX > 0 && startX < screenWidth) {
            //屏幕正上方
            startY = -ballSize;
        }
        // nextInt needs a positive bound, so ballAreaHeight / 2 must exceed 2 × ballSize, that is
        // ballAreaHeight > 40 dp. Otherwise this throws.
        int defaultEndX = (screenWidth - ballAreaHeight) / 2 + ballSize + new Random().nextInt(ballAreaHeight / 2 - ballSize * 2);
        // Balls starting more than three ball widths right of the left edge end right of centre.
        // All others reuse defaultEndX as their end x.
        endX = startX > ballSize * 3 ? new Random().nextInt(ballAreaHeight / 2) + screenWidth / 2 : defaultEndX;
        // Every ball aims for the same height, half of the screen height minus the status bar and
        // icon height.
        endY = (screenHeight - statusBarHeight - iconSize) / 2;

        final Path path = new Path();
        path.moveTo(startX, startY);
        // The control point sits straight below the start, so the ball drops first and then curves
        // sideways to its end.
        path.quadTo(startX, (startY + endY) / 2.0f, endX, endY);
        final PathMeasure pathMeasure = new PathMeasure(path, false);

        // Animates a distance along the curve from 0 to its full length over 1000 ms. The
        // accelerating interpolator makes the ball speed up as it falls.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, pathMeasure.getLength());
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Once cleaning finishes, each frame hides the whole ball layer instead of moving
                // the ball.
                if (cleanFinishing) {
                    dragBallLayout.setVisibility(View.GONE);
                    return;
                }
                float value = (Float) (valueAnimator.getAnimatedValue());
                pathMeasure.getPosTan(value, curPos, null);
                ball.setTranslationX(curPos[0]);
                ball.setTranslationY(curPos[1]);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ball.setVisibility(View.GONE);
                // The flag is cleared here, so only the first ball to end after cleaning finishes
                // plays the exit animation; balls ending later do not replay it.
                if (cleanFinishing) {
                    //播放结束动画
                    cleanFinishing = false;
                    dragBallLayout.setVisibility(View.GONE);
                    playIconExitAnimation();
                }
            }
        });

        // A ball built after cleanFinishing was set is added but never animated.
        if (!cleanFinishing) {
            valueAnimator.start();
        }
    }

    /**
     * Resolves strings through the context field, so it requires initViews to have run.
     */
    private String getStringRes(int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * True shows the "scanning" header; false shows the result header with the total and the
     * selected size as a number and a unit.
     */
    private void updateHeaderVisibility(boolean empty) {
        scanDoneLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        scanJunkLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (!empty) {
            String text = "Total: " + FormatUtils.formatSize(totalCleanSize);
            totalLabelText.setText(text);
            totalSizeText.setText(FormatUtils.formatNumber(rubbishAdapter.getSelectedSize()));
            suffixText.setText(FormatUtils.formatUnit(rubbishAdapter.getSelectedSize()));
        }
    }

    /**
     * Moves the view by value over 870 ms with deceleration, then calls itself with the opposite
     * sign. For example, 250 bounces the view down 250 px and back without end.
     */
    public void translateView(View view, float value) {
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        view.animate().translationYBy(value).setDuration(870).setInterpolator(decelerateInterpolator).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                translateView(view, -value);
            }
        });
    }

    /**
     * Always returns true, so callers take the granted path on every Android version.
     */
    private boolean isAccessGranted() {
        return true;
    }
}
