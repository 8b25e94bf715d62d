/*
 * Checks LockPatternView's touch handling through PatternInputListener. A stroke becomes an
 * ordered list of cells, and dots crossed between touched dots are filled in. Strokes are ignored
 * while input is disabled, and a new stroke replaces a Wrong display with Correct. The view is
 * created bare and laid out at 300x300 by PatternDrawing, and detected keeps the last pattern the
 * callback reported.
 */
package com.zenvatro.maxlockapp.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LockPatternViewTest {
    private LockPatternView view;
    /**
     * Stays null until the callback fires, which is how the disabled-input case is detected.
     */
    private List<LockPatternView.Cell> detected;

    @Before
    public void setUp() {
        view = new LockPatternView(RuntimeEnvironment.getApplication());
        PatternInputListener listener = new PatternInputListener(view);
        listener.setCallback(pattern -> detected = pattern);
        view.setOnPatternListener(listener);
    }

    @Test
    public void touchesAreTurnedIntoCells() {
        PatternDrawing.draw(view, 0, 4, 8, 5);
        assertEquals(Arrays.asList(LockPatternView.Cell.of(0, 0), LockPatternView.Cell.of(1, 1),
                LockPatternView.Cell.of(2, 2), LockPatternView.Cell.of(1, 2)), detected);
    }

    @Test
    public void aDotPassedOverIsAdded() {
        // From the top-left to the top-right corner the finger crosses the top-middle dot.
        PatternDrawing.draw(view, 0, 2, 8);
        // The crossed dots, (0,1) between dots 0 and 2 and (1,2) between dots 2 and 8, appear in
        // stroke order.
        assertEquals(Arrays.asList(LockPatternView.Cell.of(0, 0), LockPatternView.Cell.of(0, 1),
                LockPatternView.Cell.of(0, 2), LockPatternView.Cell.of(1, 2), LockPatternView.Cell.of(2, 2)),
                detected);
    }

    @Test
    public void disabledInputIsIgnoredAndANewStrokeResetsWrong() {
        view.disableInput();
        PatternDrawing.draw(view, 0, 1, 2, 5);
        assertNull(detected);

        view.enableInput();
        view.setDisplayMode(LockPatternView.DisplayMode.Wrong);
        // The Wrong mode set just before must be replaced by Correct once this stroke is read.
        PatternDrawing.draw(view, 6, 7, 8, 5);
        assertEquals(4, detected.size());
        assertEquals(LockPatternView.DisplayMode.Correct, view.getDisplayMode());
        assertEquals(4, view.getPattern().size());

        view.clearPattern();
        assertTrue(view.getPattern().isEmpty());
    }
}
