/*
 * Runs the two-drawing pattern flow. The screen passes each finished drawing to handlePattern
 * together with its pending pattern and stage. handlePattern picks the next stage, and updateStage
 * pushes it to the view with the message, widget mode and clearing. The screen must keep what
 * setStage and setPendingPattern give it, because the presenter stores no stage.
 */
package com.zenvatro.maxlockapp.ui.pass.contract;

import android.content.Context;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.maxlockapp.model.LockStage;
import com.zenvatro.maxlockapp.util.PatternChecker;
import com.zenvatro.maxlockapp.widget.LockPatternView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rules of recording a pattern: the first drawing needs at least
 * {@link PatternChecker#MIN_PATTERN_SIZE} dots, the second must repeat it. The screen keeps the
 * stage and the pending (first) pattern and passes them back with every drawing.
 */
public class PatternPresenter {
    private Context context;
    private PatternContractView view;

    public PatternPresenter(Context context, PatternContractView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * @param pattern the drawing just finished
     * @param pending the accepted first drawing, or null
     * @param stage   the screen's current stage
     */
    public void handlePattern(List<LockPatternView.Cell> pattern, List<LockPatternView.Cell> pending, LockStage stage) {
        if (view == null || pattern == null) {
            return;
        }
        switch (stage) {
            case Introduction:
            case ChoiceTooShort:
                // A drawing with exactly MIN_PATTERN_SIZE dots is accepted; only strictly fewer
                // dots fail.
                if (pattern.size() < PatternChecker.MIN_PATTERN_SIZE) {
                    updateStage(LockStage.ChoiceTooShort);
                } else {
                    // Passes a copy, so later changes to the list passed in do not alter the
                    // pending pattern.
                    view.setPendingPattern(new ArrayList<>(pattern));
                    updateStage(LockStage.FirstChoiceValid);
                }
                break;
            case NeedToConfirm:
            case ConfirmWrong:
                // List equality compares cells in order, so the same dots drawn in another order
                // count as wrong; a null pending pattern always fails.
                if (pending != null && pending.equals(pattern)) {
                    updateStage(LockStage.ChoiceConfirmed);
                } else {
                    updateStage(LockStage.ConfirmWrong);
                }
                break;
            default:
                // FirstChoiceValid moves on at once and ChoiceConfirmed ends the flow.
                break;
        }
    }

    public void updateStage(LockStage stage) {
        if (view == null) {
            return;
        }
        // The view learns the new stage first, so its stored stage is current before the calls for
        // that stage run.
        view.setStage(stage);
        switch (stage) {
            case Introduction:
                view.setPendingPattern(null);
                view.showMessage(R.string.lock_recording_intro_header);
                view.setPatternState(true, LockPatternView.DisplayMode.Correct);
                view.clearPattern();
                break;
            case ChoiceTooShort:
                view.showMessage(context.getString(R.string.lock_recording_pattern_too_short,
                        PatternChecker.MIN_PATTERN_SIZE), true);
                view.setPatternState(true, LockPatternView.DisplayMode.Wrong);
                view.onPatternError();
                break;
            case FirstChoiceValid:
                view.onPatternDrawn();
                // FirstChoiceValid never lasts: after onPatternDrawn the flow goes straight to
                // NeedToConfirm, which clears the widget for the second drawing.
                updateStage(LockStage.NeedToConfirm);
                break;
            case NeedToConfirm:
                view.showMessage(R.string.lock_need_to_confirm);
                view.setPatternState(true, LockPatternView.DisplayMode.Correct);
                view.clearPattern();
                break;
            case ConfirmWrong:
                view.showMessage(context.getString(R.string.lock_need_to_confirm_wrong), true);
                view.setPatternState(true, LockPatternView.DisplayMode.Wrong);
                view.onPatternErrorReset();
                break;
            case ChoiceConfirmed:
                // Input is turned off before onPatternSaved, so no further drawing arrives once
                // the pattern is saved.
                view.setPatternState(false, LockPatternView.DisplayMode.Correct);
                view.onPatternSaved();
                break;
        }
    }

    public void release() {
        // After release both entry points return at their view check, so the cleared context is
        // never read.
        view = null;
        context = null;
    }
}
