/*
 * View side of the pattern-recording contract: PatternPresenter picks the stage and calls these
 * methods to update the message, the pattern widget and the pending pattern.
 */
package com.zenvatro.maxlockapp.ui.pass.contract;

import com.zenvatro.maxlockapp.model.LockStage;
import com.zenvatro.maxlockapp.widget.LockPatternView;

import java.util.List;

/**
 * What a pattern-recording screen does for {@link PatternPresenter}.
 */
public interface PatternContractView {

    void setStage(LockStage stage);

    void clearPattern();

    /** The first drawing was too short: show it as wrong, then clear it. */
    void onPatternError();

    /** The confirmation did not match: show it as wrong, then clear it. */
    void onPatternErrorReset();

    /** The first drawing was accepted. */
    void onPatternDrawn();

    void onPatternCancelled();

    /** Both drawings matched; the screen saves its pending pattern. */
    void onPatternSaved();

    /**
     * Receives a copy of the first drawing, or null to forget it when the flow restarts.
     */
    void setPendingPattern(List<LockPatternView.Cell> pattern);

    void showMessage(int resId);

    void showMessage(String message, boolean isError);

    void onRetry();

    /**
     * Passing enabled as false blocks input, as happens after saving.
     */
    void setPatternState(boolean enabled, LockPatternView.DisplayMode mode);
}
