/*
 * Checks the unlock screen against a pattern saved before each test. A wrong drawing is marked
 * wrong and later cleared without leaving the screen. The right one either opens home or just
 * closes, depending on the "lock_from" extra the screen was opened with. Each test builds the
 * screen through open() and draws on its pattern view with real touch events from PatternDrawing.
 * It then reads the result from the view's display mode and from Robolectric's record of started
 * activities.
 */
package com.zenvatro.maxlockapp.ui.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.maxlockapp.ui.home.HomeActivity;
import com.zenvatro.maxlockapp.util.PatternChecker;
import com.zenvatro.maxlockapp.widget.LockPatternView;
import com.zenvatro.maxlockapp.widget.LockPatternView.Cell;
import com.zenvatro.maxlockapp.widget.PatternDrawing;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Later runs: the app's own pattern screen. */
@RunWith(RobolectricTestRunner.class)
public class GestureSelfUnlockActivityTest {

    @Before
    public void savePattern() {
        // The saved cells (0,0), (1,1), (2,2), (2,1) are dot indexes 0, 4, 8, 7 in row-by-row
        // order (index = row * 3 + column), which is why the tests draw 0, 4, 8, 7 as the right
        // pattern.
        new PatternChecker(RuntimeEnvironment.getApplication()).savePattern(
                Arrays.asList(Cell.of(0, 0), Cell.of(1, 1), Cell.of(2, 2), Cell.of(2, 1)));
    }

    private GestureSelfUnlockActivity open(String lockFrom) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GestureSelfUnlockActivity.class)
                .putExtra("lock_package_name", RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("lock_from", lockFrom);
        // setup() runs create, start and resume, so the pattern view is attached and takes touches
        // before the test draws.
        return Robolectric.buildActivity(GestureSelfUnlockActivity.class, intent).setup().get();
    }

    @Test
    public void wrongPatternShowsErrorThenTheRightOneOpensHome() {
        GestureSelfUnlockActivity activity = open("lock_from_lock_main_activity");
        LockPatternView view = activity.findViewById(R.id.unlock_lock_view);

        // Dots 0, 1, 2, 5 share only the first dot with the saved pattern, so this drawing must be
        // refused.
        PatternDrawing.draw(view, 0, 1, 2, 5);
        assertEquals(LockPatternView.DisplayMode.Wrong, view.getDisplayMode());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The wrong drawing is cleared after a moment, ready for another try.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue(view.getPattern().isEmpty());

        PatternDrawing.draw(view, 0, 4, 8, 7);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromInsideTheAppTheRightPatternJustCloses() {
        GestureSelfUnlockActivity activity = open("lock_not_from_lock_main_activity");
        PatternDrawing.draw(activity.findViewById(R.id.unlock_lock_view), 0, 4, 8, 7);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
