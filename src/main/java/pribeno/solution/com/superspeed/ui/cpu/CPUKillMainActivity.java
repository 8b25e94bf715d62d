/*
 * Runs the cooling screen: it kills the processes handed over by CPUCoolerMainActivity, animates a
 * speed gauge, shows a countdown with ads, then reveals a result view. initViews reads the process
 * list, picks a target speed, starts the kill and starts runSpeedLoop. The loop waits for
 * killFinished and the target speed before calling showTimerAd. When the countdown finishes, a
 * full-screen ad is shown. showCompleteView runs when that ad closes or fails to show, reveals the
 * results, schedules the "cpu_cooler" alarm and stores KEY_COMPLETE.
 */
package pribeno.solution.com.superspeed.ui.cpu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenvatro.base.vmobile.ads.AdsUtils;

import app.drawables.LayoutIds;
import app.drawables.ViewIds;
import app.databinding2.CpuKillBinding;
import app.feature.result.DecorationUtils;
import app.feature.result.ProcessAdapter;
import app.ui.base2.AdsBaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Random;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.manager.ProcessManager;
import pribeno.solution.com.superspeed.manager.bean.AppProcessInfornBean;
import pribeno.solution.com.superspeed.utils.ActivityUtils;
import pribeno.solution.com.superspeed.utils.AnimatorUtils;
import pribeno.solution.com.superspeed.utils.PrefUtils;
import pribeno.solution.com.superspeed.utils.UiThreadUtils;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.snowingview.utils.ScreenUtil;

public class CPUKillMainActivity extends AdsBaseActivity<CpuKillBinding> {

    /**
     * Set on the main thread after the kill observable emits; the speed loop only lets the gauge
     * wind down once this is true.
     */
    private boolean killFinished;
    /**
     * Random value from 25 to 29 that the gauge climbs to, one unit per 100 ms tick.
     */
    private int targetSpeed;
    private int headerHeight;
    private ProcessAdapter adapter;
    private boolean completeShown;
    /**
     * Replaced in initViews by the list from the launching intent.
     */
    private ArrayList<AppProcessInfo> processes = new ArrayList<>();

    @SuppressLint("CheckResult")
    private void killProcesses() {
        // Each emission sets killFinished; errors have no handler here.
        ProcessManager.getInstance().killAppWithPidObservale(processes)
                .observeOn(io.reactivex.schedulers.Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {

                // Posting with zero delay sets the flag on a later pass of the main looper, not
                // inside the callback itself.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        killFinished = true;
                    }
                }, 0);
            }
        });
    }


    private void showCompleteView() {
        // Both ad callbacks can lead here, and this flag makes the reveal run only once.
        if (completeShown) return;

        completeShown = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        canReturnToApp = true;
                        findViewById(ViewIds.completeView).setAlpha(0);
                        findViewById(ViewIds.completeView).setVisibility(View.VISIBLE);

                        // The header height is read after the complete view becomes visible, and
                        // is used both to place the result content and to size the later scroll.
                        headerHeight = findViewById(ViewIds.viewHeaderComplete).getHeight();

                        // Puts the result content at the bottom edge, leaving exactly the header's
                        // height on screen.
                        binding.resultContent.setY(ScreenUtil.getScreenHeight(CPUKillMainActivity.this) - headerHeight);

                        AnimatorUtils.fadeIn(binding.timerLayout, 300);

                        AnimatorUtils.fadeIn(findViewById(ViewIds.completeView), 350).addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);

                                adapter = new ProcessAdapter(CPUKillMainActivity.this);
                                binding.recyclerView.setLayoutManager(new LinearLayoutManager(CPUKillMainActivity.this));
                                binding.recyclerView.setAdapter(adapter);
                                adapter.addDecoration(DecorationUtils.createSpacing(CPUKillMainActivity.this, 2));

                                // Slides the scroll view up by the header height less 15 px over
                                // one second, after the list adapter is attached.
                                AnimatorUtils.translateY(findViewById(ViewIds.nestScroll), 1000, -headerHeight + 15);

                                scheduleAlarmByTitle(CPUKillMainActivity.this, "cpu_cooler");

                            }
                        });

                        // Written as soon as the reveal starts, without waiting for the fade to
                        // finish.
                        PrefUtils.put(CPUKillMainActivity.this, "KEY_COMPLETE", true);

                    }
                });
            }
        }, 500);
    }

    /**
     * Both ad views are loaded on every call. The switch from scan layout to timer happens only
     * while the scan layout is still visible, so the timer starts once.
     */
    private void showTimerAd() {

        binding.adsViewOne.loadAds();

        binding.adsViewTwo.loadAds();

        if (binding.scanLayout.getVisibility() != View.VISIBLE) return;
        binding.scanLayout.setVisibility(View.GONE);
        binding.timerLayout.setVisibility(View.VISIBLE);


        final TimerView timerView = findViewById(ViewIds.timer);
        // The timer starts with 600; when it finishes, the full-screen ad request follows 200 ms
        // later.
        timerView.start(600, new TimerView.OnTimeViewListener() {
            @Override
            public void onTimeViewFinish() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When the ad closes, the results are shown. When it reports it could not
                        // show (isShow false), the results are shown right away instead.
                        AdsUtils.getInstance().showAdsFull(new AdsUtils.OnListenerAds() {
                            @Override
                            public void onCloseAds() {
                                showCompleteView();
                            }

                            @Override
                            public void onShow(boolean isShow, String message) {
                                if (!isShow) {
                                    showCompleteView();
                                }
                            }
                        });
                    }
                }, 200);

            }
        });

    }

    /**
     * Re-posts itself every 100 ms until speedView.stop() returns true, then moves on to the
     * timer. It stops once the activity is destroyed.
     */
    public void runSpeedLoop() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) return;
                // While speeding, the gauge gains 1 per tick until it reaches targetSpeed.
                // Otherwise it loses 1 per tick.
                if (binding.speedView.isSpeed()) {
                    if (binding.speedView.getSpeed() < targetSpeed)
                        binding.speedView.setSpeed(1);
                } else
                    binding.speedView.setSpeed(-1);

                // After the kill is done and the gauge has reached the target, speeding is
                // switched off, so later ticks take the decreasing branch.
                if (killFinished && binding.speedView.getSpeed() >= targetSpeed)
                    binding.speedView.setSpeed(false);

                // Each tick ends by either handing over to the timer or scheduling the next tick,
                // so only one chain of ticks is ever pending.
                if (binding.speedView.stop()) {
                    showTimerAd();
                } else {
                    runSpeedLoop();
                }
            }
        }, 100);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_cpu_kill;
    }

    @Override
    protected void initViews() {
        if (getIntent() != null) {
            // Reads the list under the same class-name key that CPUCoolerMainActivity used to
            // store it.
            processes = getIntent().getParcelableArrayListExtra(AppProcessInfornBean.class.getName());
        }

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // nextInt(5) yields 0–4, so the target is 25–29.
        targetSpeed = new Random().nextInt(5) + 25;

        killProcesses();

        binding.settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.openSetting(CPUKillMainActivity.this);
            }
        });


        // The snow animation and the speed loop are each queued through
        // UiThreadUtils.runOnMainThread, after the kill request has been issued.
        UiThreadUtils.runOnMainThread(new Action() {
            @Override
            public void run() throws Exception {
                binding.snowView.startFall();
            }
        });
        UiThreadUtils.runOnMainThread(new Action() {
            @Override
            public void run() throws Exception {
                runSpeedLoop();
            }
        });
        UiThreadUtils.runOnMainThread(new Action() {
            @Override
            public void run() throws Exception {
            }
        });
    }
}
