/*
 * Plays a back-and-forth sweep animation while running apps are listed on an IO thread, then hands
 * that list to CPUKillMainActivity. The list arrives through an Rx observer that appends to
 * processes and sets loaded. The sweep alternates between animateForward and animateBackward; each
 * end callback checks loaded and animationCount. Once loading is done and at least four passes
 * have run, navigateToKill starts the next screen with the list and finishes this one.
 */
package pribeno.solution.com.superspeed.ui.cpu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import app.drawables.LayoutIds;
import app.drawables.ViewIds;
import app.databinding2.CpuCoolerBinding;
import app.ui.base2.AdsBaseActivity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.manager.ProcessManager;
import pribeno.solution.com.superspeed.manager.bean.AppProcessInfornBean;
import pribeno.solution.com.superspeed.utils.DisplayUtils;
import pribeno.solution.com.superspeed.utils.TranslateAnimUtils;

public class CPUCoolerMainActivity extends AdsBaseActivity<CpuCoolerBinding> {


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_cpu_cooler;
    }

    /**
     * Collects every list emitted by the observable and is passed on unchanged to the next screen.
     */
    private ArrayList<AppProcessInfo> processes = new ArrayList<>();

    /**
     * Set by both onNext and onError, so a failed lookup still lets the sweep move on, with
     * whatever processes holds.
     */
    private boolean loaded;
    private RelativeLayout innerLayout;
    /**
     * Counts finished sweep passes; it is read before it is incremented in each end callback.
     */
    private int animationCount;

    @Override
    protected void initViews() {
        innerLayout = findViewById(ViewIds.innerLay);

        findViewById(ViewIds.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The lookup runs on the Rx IO scheduler, and results are delivered on the main thread,
        // where the animation callbacks also read loaded and processes.
        ProcessManager.getInstance().getRunningAppListObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<List<AppProcessInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<AppProcessInfo> appProcessInfos) {
                        System.out.println("AppProcessInfornBean" + appProcessInfos);
                        processes.addAll(appProcessInfos);
                        loaded = true;
                    }

                    @Override
                    public void onError(Throwable e) {
                        loaded = true;
                    }

                    @Override
                    public void onComplete() {

                    }
                });


        startSweep();

    }

    private void startSweep() {
        // The first pass starts 200 ms after initViews, on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        animateForward();
                    }
                });

            }
        }, 200);
    }

    /**
     * Skips when the activity is already finishing or the list has not arrived. This prevents a
     * second start if another end callback gets here.
     */
    private void navigateToKill() {
        if (isFinishing()) return;
        if (!loaded || isFinishing())
            return;
        Intent intent = new Intent(this, CPUKillMainActivity.class);
        // The key is the class name of AppProcessInfornBean; CPUKillMainActivity reads the list
        // back with the same key.
        intent.putParcelableArrayListExtra(AppProcessInfornBean.class.getName(), processes);
        intent.putExtra("KEY_IN_APP_OPEN", true);
        startActivity(intent);
        // Finishing removes this screen, so Back from the kill screen does not return to the
        // sweep.
        finish();
    }

    private void animateForward() {

        AnimatorSet animatorSet = new AnimatorSet();
        // Moves innerLayout between half a screen width plus and minus half of 270 dp. On a 1080
        // px screen where 270 dp is 810 px, those positions are 945 and 135. animateBackward uses
        // the same pair in reverse order.
        animatorSet.play(TranslateAnimUtils.createTranslation(innerLayout, DisplayUtils.getScreenWidth(this) / 2 + DisplayUtils.dp2px(this, 270) / 2, DisplayUtils.getScreenWidth(this) / 2 - DisplayUtils.dp2px(this, 270) / 2));
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (loaded) {
                    // The end callbacks see counts 0, 1, 2 and 3 in turn. So when loading finished
                    // early, navigation happens at the end of the fourth pass; otherwise the sweep
                    // keeps bouncing until loaded is set.
                    if (animationCount >= 3) {
                        navigateToKill();
                    } else animateBackward();
                } else animateBackward();
                animationCount++;
            }
        });
        animatorSet.start();
    }

    private void animateBackward() {

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(TranslateAnimUtils.createTranslation(innerLayout, DisplayUtils.getScreenWidth(this) / 2 - DisplayUtils.dp2px(this, 270) / 2, DisplayUtils.getScreenWidth(this) / 2 + DisplayUtils.dp2px(this, 270) / 2));
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (loaded) {
                    if (animationCount >= 3) {
                        navigateToKill();
                    } else animateForward();
                } else animateForward();
                animationCount++;
            }
        });
        animatorSet.start();
    }
}
