/*
 * Checks that PatternChecker keeps one pattern per application, that only that exact sequence of
 * cells matches it, and that saving again replaces it. Runs under a plain Application, so none of
 * the app's own start-up code is involved.
 */
package com.zenvatro.maxlockapp.ui.pass;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.zenvatro.maxlockapp.util.PatternChecker;
import com.zenvatro.maxlockapp.widget.LockPatternView.Cell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatternCheckerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Turns dot indexes into cells row by row: index 5 becomes row 5 / 3 = 1, column 5 % 3 = 2.
     */
    private static List<Cell> cells(int... indexes) {
        Cell[] out = new Cell[indexes.length];
        for (int i = 0; i < indexes.length; i++) out[i] = Cell.of(indexes[i] / 3, indexes[i] % 3);
        return Arrays.asList(out);
    }

    @Test
    public void savedPatternIsTheOnlyOneThatUnlocks() {
        PatternChecker checker = new PatternChecker(context);
        assertFalse(checker.hasPattern());
        // With nothing saved, no drawing matches.
        assertFalse(checker.checkPattern(cells(0, 1, 2, 5)));

        checker.savePattern(cells(0, 1, 2, 5));
        // A new checker on the same context still finds the pattern, so it is stored rather than
        // kept in the instance.
        PatternChecker later = new PatternChecker(context);
        assertTrue(later.hasPattern());
        assertTrue(later.checkPattern(cells(0, 1, 2, 5)));
        // Same dots in another order is another pattern.
        assertFalse(later.checkPattern(cells(5, 2, 1, 0)));
        // A prefix of the saved pattern does not match either.
        assertFalse(later.checkPattern(cells(0, 1, 2)));
    }

    @Test
    public void savingReplacesTheOldPattern() {
        PatternChecker checker = new PatternChecker(context);
        checker.savePattern(cells(0, 1, 2, 5));
        checker.savePattern(cells(6, 4, 2, 5, 8));
        assertFalse(checker.checkPattern(cells(0, 1, 2, 5)));
        assertTrue(checker.checkPattern(cells(6, 4, 2, 5, 8)));
    }
}
