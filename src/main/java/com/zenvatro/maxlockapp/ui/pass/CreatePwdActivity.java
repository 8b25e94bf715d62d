/*
 * Screen for recording an unlock pattern: either the first one during setup, or a replacement when
 * opened with a true key_change_pass extra. Drawn patterns go to PatternPresenter with the pending
 * pattern and stage, and the presenter drives the view through the PatternContractView callbacks.
 * On save, PatternChecker stores the pending pattern. A change-pass run then closes with a toast,
 * while a first run writes lock preferences and opens HomeActivity. After a save, detaching from
 * the window starts loading an exit native ad.
 */
package com.zenvatro.maxlockapp.ui.pass;

import android.view.View;
import android.widget.Toast;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.base.vmobile.ads.AdsUtils;
import com.zenvatro.maxlockapp.databinding.GestureLockLayoutBaseBinding;
import com.zenvatro.maxlockapp.model.LockStage;
import com.zenvatro.maxlockapp.ui.home.HomeActivity;
import com.zenvatro.maxlockapp.ui.pass.contract.PatternContractView;
import com.zenvatro.maxlockapp.ui.pass.contract.PatternPresenter;
import com.zenvatro.maxlockapp.util.PatternChecker;
import com.zenvatro.maxlockapp.util.PreferenceStore;
import com.zenvatro.maxlockapp.util.StatusBarUtils;
import com.zenvatro.maxlockapp.util.WindowStyler;
import com.zenvatro.maxlockapp.widget.LockPatternView;
import com.zenvatro.maxlockapp.widget.PatternInputListener;

import app.core.ui.BaseActivity;

import java.util.List;

public class CreatePwdActivity extends BaseActivity<GestureLockLayoutBaseBinding> implements View.OnClickListener, PatternContractView {
    private List<LockPatternView.Cell> pendingPattern = null;
    private LockStage stage = LockStage.Introduction;
    private PatternChecker patternChecker;
    private PatternInputListener patternListener;
    /**
     * False unless the key_change_pass extra is present and true; it picks the initial tip text
     * and where onPatternSaved leads.
     */
    private boolean fromChangePass;
    /**
     * Set on save so that onDetachedFromWindow loads the exit native ad only after a pattern has
     * been stored.
     */
    private boolean saved;
    private PatternPresenter presenter;

    private void goToHome() {
        // Both lock preferences are written before HomeActivity opens, so they are in place when
        // it starts.
        PreferenceStore.getInstance().putBoolean("app_lock_state", true);
        PreferenceStore.getInstance().putBoolean("is_lock", false);
        openActivityMaybeFinish(HomeActivity.class, true);
    }

    private void setupPatternView() {
        patternChecker = new PatternChecker(this);
        patternListener = new PatternInputListener(binding.lockPatternView);
        patternListener.setCallback(pattern -> presenter.handlePattern(pattern, pendingPattern, stage));
        binding.lockPatternView.setOnPatternListener(patternListener);
        binding.lockPatternView.setTactileFeedbackEnabled(true);
    }

    private void resetToIntroduction() {
        presenter.updateStage(LockStage.Introduction);
        binding.lockTip.setText(getString(R.string.lock_recording_intro_header));
    }

    @Override
    public void initView() {
        WindowStyler.setTransparentStatusBar(this);
        // Top padding equal to the status bar height keeps the top layout below the now
        // transparent status bar.
        binding.topLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);

    }

    protected void setupResetButton() {
        binding.resetButton.setOnClickListener(this);
    }

    @Override
    public void setStage(LockStage stage) {
        this.stage = stage;
    }

    @Override
    public void clearPattern() {
        binding.lockPatternView.clearPattern();
    }

    @Override
    public void onPatternError() {
        binding.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        // Cancelling any pending reset first keeps one clear scheduled, restarting the 300 ms
        // delay on each error.
        binding.lockPatternView.removeCallbacks(resetRunnable);
        binding.lockPatternView.postDelayed(resetRunnable, 300);
    }

    @Override
    public void onPatternErrorReset() {
        binding.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        binding.lockPatternView.removeCallbacks(resetRunnable);
        binding.lockPatternView.postDelayed(resetRunnable, 300);
    }

    @Override
    public void onPatternDrawn() {

    }

    @Override
    public void onPatternCancelled() {

    }

    @Override
    public void onPatternSaved() {
        saved = true;
        patternChecker.savePattern(pendingPattern);
        // A change-pass run returns to its caller with a toast; first setup goes on to the home
        // screen.
        if (fromChangePass) {
            finish();
            Toast.makeText(this, getString(R.string.label_change_pass_parten_sucsses), Toast.LENGTH_SHORT).show();
        } else {
            goToHome();
        }
        // Clearing and disabling the view stops further drawing while the screen is leaving.
        clearPattern();
        binding.lockPatternView.setEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_pwd;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_reset) {
            resetToIntroduction();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.release();
    }

    @Override
    public void onDetachedFromWindow() {
        if (saved) {
            AdsUtils.getInstance().loadAdsNativeExitApp(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void initData() {
        // Without the extra, fromChangePass stays false and the layout's default tip text is kept.
        if (hasExtra("key_change_pass")) {
            fromChangePass = getExtras().getBoolean("key_change_pass");
        }

        if (fromChangePass) {
            binding.lockTip.setText(getString(R.string.lock_recording_change_pass));
        }

        // The presenter is created before the pattern listener, whose callback calls it when a
        // pattern is drawn.
        presenter = new PatternPresenter(this, this);
        setupPatternView();
        setupResetButton();

    }

    @Override
    public void setPendingPattern(List<LockPatternView.Cell> pattern) {
        pendingPattern = pattern;
    }

    @Override
    public void showMessage(int resId) {
        binding.lockTip.setText(resId);
    }

    /**
     * The isError flag doesn't change how the message is shown.
     */
    @Override
    public void showMessage(String msg, boolean isError) {
        binding.lockTip.setText(msg);
    }

    @Override
    public void onRetry() {
        clearPattern();
    }

    @Override
    public void setPatternState(boolean enabled, LockPatternView.DisplayMode mode) {
        if (enabled) {
            binding.lockPatternView.enableInput();
        } else {
            binding.lockPatternView.disableInput();
        }
        binding.lockPatternView.setDisplayMode(mode);
    }

    private final Runnable resetRunnable = () -> binding.lockPatternView.clearPattern();
}
