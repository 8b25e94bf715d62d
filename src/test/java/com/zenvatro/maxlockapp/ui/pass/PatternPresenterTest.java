/*
 * Tests PatternPresenter's recording rules without a real screen. On every call the presenter is
 * handed the current stage and pending first drawing, and it reports the new ones back through the
 * view interface. So FakeScreen stores what it is given, and draw() passes those values back in,
 * as a screen would. Each test then reads the stage, pending pattern, message, error flag, display
 * mode and saved flag left on the fake.
 */
package com.zenvatro.maxlockapp.ui.pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.maxlockapp.model.LockStage;
import com.zenvatro.maxlockapp.ui.pass.contract.PatternContractView;
import com.zenvatro.maxlockapp.ui.pass.contract.PatternPresenter;
import com.zenvatro.maxlockapp.widget.LockPatternView;
import com.zenvatro.maxlockapp.widget.LockPatternView.Cell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The recording rules: at least four dots, then the same pattern again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatternPresenterTest {

    /** Keeps what a screen would keep, like CreatePwdActivity does. */
    static class FakeScreen implements PatternContractView {
        /**
         * Starts at Introduction, the stage a fresh recording begins in, and changes only through
         * setStage.
         */
        LockStage stage = LockStage.Introduction;
        List<Cell> pending;
        String message;
        boolean error;
        boolean saved;
        /**
         * Set only through setPatternState; the enabled flag passed with it is not kept.
         */
        LockPatternView.DisplayMode mode;

        @Override public void setStage(LockStage stage) { this.stage = stage; }
        @Override public void clearPattern() { }
        @Override public void onPatternError() { error = true; }
        @Override public void onPatternErrorReset() { error = true; }
        @Override public void onPatternDrawn() { }
        @Override public void onPatternCancelled() { }
        @Override public void onPatternSaved() { saved = true; }
        @Override public void setPendingPattern(List<Cell> pattern) { pending = pattern; }
        /**
         * Stores the resolved text, so tests can compare it with strings formatted the same way.
         */
        @Override public void showMessage(int resId) { message = RuntimeEnvironment.getApplication().getString(resId); }
        @Override public void showMessage(String msg, boolean isError) { message = msg; }
        @Override public void onRetry() { }
        @Override public void setPatternState(boolean enabled, LockPatternView.DisplayMode mode) { this.mode = mode; }
    }

    private FakeScreen screen;
    private PatternPresenter presenter;

    /**
     * Dot index to cell, row by row: 6 becomes (2,0) and 5 becomes (1,2).
     */
    private static List<Cell> cells(int... indexes) {
        List<Cell> out = new ArrayList<>();
        for (int i : indexes) out.add(Cell.of(i / 3, i % 3));
        return out;
    }

    private void draw(int... indexes) {
        // The stage and pending pattern passed in are whatever the presenter last reported, so
        // consecutive calls act like consecutive drawings on one screen.
        presenter.handlePattern(cells(indexes), screen.pending, screen.stage);
    }

    private String string(int resId, Object... args) {
        return RuntimeEnvironment.getApplication().getString(resId, args);
    }

    @Before
    public void setUp() {
        screen = new FakeScreen();
        presenter = new PatternPresenter(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void tooFewDotsAreRefused() {
        // Three dots are one under the minimum of four that the message names.
        draw(0, 1, 2);
        assertEquals(LockStage.ChoiceTooShort, screen.stage);
        assertNull(screen.pending);
        assertTrue(screen.error);
        assertEquals(LockPatternView.DisplayMode.Wrong, screen.mode);
        assertEquals(string(R.string.lock_recording_pattern_too_short, 4), screen.message);

        // Starting from ChoiceTooShort, a four-dot drawing is taken as the first drawing and waits
        // for confirmation.
        draw(0, 1, 2, 5);
        assertEquals(LockStage.NeedToConfirm, screen.stage);
        assertEquals(cells(0, 1, 2, 5), screen.pending);
        assertEquals(string(R.string.lock_need_to_confirm), screen.message);
    }

    @Test
    public void aDifferentSecondDrawingIsAMismatch() {
        draw(0, 1, 2, 5);
        // Adding dot 8 makes a different pattern, even though it begins with the pending one.
        draw(0, 1, 2, 5, 8);
        assertEquals(LockStage.ConfirmWrong, screen.stage);
        assertTrue(screen.error);
        assertEquals(string(R.string.lock_need_to_confirm_wrong), screen.message);
        assertEquals(false, screen.saved);

        // Another try at confirming still works.
        draw(0, 1, 2, 5);
        assertEquals(LockStage.ChoiceConfirmed, screen.stage);
        assertTrue(screen.saved);
    }

    @Test
    public void resetStartsOver() {
        draw(0, 1, 2, 5);
        // Going back to Introduction is what a reset does: the pending drawing is dropped and the
        // intro message is shown.
        presenter.updateStage(LockStage.Introduction);
        assertNull(screen.pending);
        assertEquals(string(R.string.lock_recording_intro_header), screen.message);
        // The old first drawing is forgotten: this one is a new first drawing.
        draw(6, 7, 8, 5);
        assertEquals(LockStage.NeedToConfirm, screen.stage);
        assertEquals(cells(6, 7, 8, 5), screen.pending);
        assertEquals(Arrays.asList(Cell.of(2, 0), Cell.of(2, 1), Cell.of(2, 2), Cell.of(1, 2)), screen.pending);
    }
}
