/*
 * Screen for drawing a new unlock pattern to replace the current one, under a toolbar with a back
 * button and a banner ad. Each finished pattern goes to PatternPresenter together with the pending
 * pattern and the current stage. The presenter answers through the PatternContractView callbacks,
 * which set the stage, store the pending pattern, show messages and change the pattern view. When
 * the presenter reports the pattern saved, PatternChecker stores the pending pattern and the
 * screen closes.
 */
package com.zenvatro.maxlockapp.ui.pass;

import android.view.View;
import android.widget.Toast;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.base.vmobile.ads.BannerUtils;
import com.zenvatro.maxlockapp.ui.base.BaseLockActivity;
import com.zenvatro.maxlockapp.databinding.GestureLockBaseBinding;
import com.zenvatro.maxlockapp.model.LockStage;
import com.zenvatro.maxlockapp.ui.pass.contract.PatternContractView;
import com.zenvatro.maxlockapp.ui.pass.contract.PatternPresenter;
import com.zenvatro.maxlockapp.util.PatternChecker;
import com.zenvatro.maxlockapp.widget.LockPatternView;
import com.zenvatro.maxlockapp.widget.PatternInputListener;
import com.zenvatro.maxlockapp.widget.ToolbarApp;

import java.util.List;

public class ChangePassActivity extends BaseLockActivity<GestureLockBaseBinding> implements View.OnClickListener, PatternContractView {
    /**
     * Pattern held between the first draw and its confirmation; it is null until the presenter
     * sets it, and onPatternSaved stores this value.
     */
    private List<LockPatternView.Cell> pendingPattern = null;
    private LockStage stage = LockStage.Introduction;
    private PatternChecker patternChecker;
    private PatternInputListener patternListener;
    private PatternPresenter presenter;

    private void setupPatternView() {
        patternChecker = new PatternChecker(this);
        patternListener = new PatternInputListener(binding.lockPatternView);
        // The callback reads pendingPattern and stage each time a pattern is drawn, so the
        // presenter always receives the latest values it set.
        patternListener.setCallback(pattern -> presenter.handlePattern(pattern, pendingPattern, stage));
        binding.lockPatternView.setOnPatternListener(patternListener);
        binding.lockPatternView.setTactileFeedbackEnabled(true);
    }

    /**
     * The reset button returns the presenter to the Introduction stage and restores the intro tip
     * text.
     */
    private void resetToIntroduction() {
        presenter.updateStage(LockStage.Introduction);
        binding.lockTip.setText(getString(R.string.lock_recording_intro_header));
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
        // Cancelling any pending clear before posting keeps a single clear scheduled, so repeated
        // errors restart the 300 ms delay instead of stacking.
        binding.lockPatternView.removeCallbacks(clearRunnable);
        binding.lockPatternView.postDelayed(clearRunnable, 300);
    }

    @Override
    public void onPatternErrorReset() {
        binding.lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        binding.lockPatternView.removeCallbacks(clearRunnable);
        binding.lockPatternView.postDelayed(clearRunnable, 300);
    }

    @Override
    public void onPatternDrawn() {

    }

    @Override
    public void onPatternCancelled() {

    }

    @Override
    public void onPatternSaved() {
        // The pattern is stored before the screen closes; clearing and disabling the view
        // afterwards stops further drawing while it leaves.
        patternChecker.savePattern(pendingPattern);
        onBackPressed();
        Toast.makeText(this, getString(R.string.label_change_pass_parten_sucsses), Toast.LENGTH_SHORT).show();
        clearPattern();
        binding.lockPatternView.setEnabled(false);
    }

    @Override
    public void onAttachedToWindow() {
        // The banner is requested into the view with id banner once the window is attached.
        BannerUtils.getInstance().loadBanner(this, R.id.banner);
        super.onAttachedToWindow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pass ;
    }

    @Override
    public void onClick(View v) {
        // Only the reset button is routed through this listener.
        if (v.getId() == R.id.btn_reset) {
            resetToIntroduction();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter created in initData.
        presenter.release();
    }

    @Override
    public void initData() {
        binding.lockTip.setText(getString(R.string.lock_recording_change_pass));
        // The presenter is created before the pattern listener, whose callback calls it on the
        // first drawn pattern.
        presenter = new PatternPresenter(this, this);
        setupPatternView();
        setupResetButton();

    }

    @Override
    public void initViews() {
        binding.toolbar.setTitleToolbar(getString(R.string.label_change_pass));
        binding.toolbar.setIconLeftToolbar(R.drawable.ic_back_left_arrow);
        binding.toolbar.setOnClickItemToolbar(new ToolbarApp.OnToolbarItemClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {

            }
        });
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
     * The isError flag doesn't change the display; errors and notices both go to the same tip
     * text.
     */
    @Override
    public void showMessage(String msg, boolean isError) {
        binding.lockTip.setText(msg);
    }

    @Override
    public void onRetry() {
        clearPattern();
    }

    /**
     * Input is enabled or disabled as asked, and the display mode is applied in both cases.
     */
    @Override
    public void setPatternState(boolean enabled, LockPatternView.DisplayMode mode) {
        if (enabled) {
            binding.lockPatternView.enableInput();
        } else {
            binding.lockPatternView.disableInput();
        }
        binding.lockPatternView.setDisplayMode(mode);
    }

    private final Runnable clearRunnable = () -> binding.lockPatternView.clearPattern();
}
