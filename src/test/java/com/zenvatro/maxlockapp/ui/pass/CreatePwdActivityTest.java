/*
 * Walks the first-run pattern screen through a whole recording with real touches: a too-short
 * drawing, a mismatched confirmation, a reset, and a matching pair that gets saved. Each step is
 * checked through the tip text. The end is checked through the saved pattern, the "app_lock_state"
 * preference, and the home screen starting while this one finishes.
 */
package com.zenvatro.maxlockapp.ui.pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.maxlockapp.ui.home.HomeActivity;
import com.zenvatro.maxlockapp.util.PatternChecker;
import com.zenvatro.maxlockapp.util.PreferenceStore;
import com.zenvatro.maxlockapp.widget.LockPatternView;
import com.zenvatro.maxlockapp.widget.LockPatternView.Cell;
import com.zenvatro.maxlockapp.widget.PatternDrawing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** First run: draw a pattern twice, it is saved, the lock is on and home opens. */
@RunWith(RobolectricTestRunner.class)
public class CreatePwdActivityTest {

    @Before
    public void initPrefs() {
        // MaxLockApp does this at start; harmless twice, needed under a plain Application.
        PreferenceStore.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void drawingTheSamePatternTwiceSavesItAndOpensHome() {
        CreatePwdActivity activity = Robolectric.buildActivity(CreatePwdActivity.class).setup().get();
        LockPatternView view = activity.findViewById(R.id.lock_pattern_view);
        TextView tip = activity.findViewById(R.id.lock_tip);

        // Too few dots: refused with its message.
        PatternDrawing.draw(view, 0, 1);
        // The 4 is the minimum dot count the message is formatted with, and two dots fall short of
        // it.
        assertEquals(activity.getString(R.string.lock_recording_pattern_too_short, 4), tip.getText().toString());

        // First drawing, then a different one: mismatch message.
        PatternDrawing.draw(view, 0, 1, 2, 5);
        assertEquals(activity.getString(R.string.lock_need_to_confirm), tip.getText().toString());
        // Dots 0, 4, 8, 5 differ from the pending 0, 1, 2, 5, so this drawing is a failed
        // confirmation.
        PatternDrawing.draw(view, 0, 4, 8, 5);
        assertEquals(activity.getString(R.string.lock_need_to_confirm_wrong), tip.getText().toString());

        // Reset starts over: the next drawing is a new first one.
        activity.findViewById(R.id.btn_reset).performClick();
        assertEquals(activity.getString(R.string.lock_recording_intro_header), tip.getText().toString());
        PatternDrawing.draw(view, 6, 7, 8, 5);
        assertEquals(activity.getString(R.string.lock_need_to_confirm), tip.getText().toString());
        // Nothing is stored until a drawing is confirmed, and the reset also dropped the earlier
        // first drawing.
        assertFalse(new PatternChecker(activity).hasPattern());

        PatternDrawing.draw(view, 6, 7, 8, 5);

        // Dots 6, 7, 8, 5 are cells (2,0), (2,1), (2,2), (1,2), with row = index / 3 and column =
        // index % 3.
        assertTrue(new PatternChecker(activity).checkPattern(Arrays.asList(
                Cell.of(2, 0), Cell.of(2, 1), Cell.of(2, 2), Cell.of(1, 2))));
        // The lock is expected to be switched on at the moment the pattern is saved.
        assertTrue(PreferenceStore.getInstance().getBoolean("app_lock_state"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
