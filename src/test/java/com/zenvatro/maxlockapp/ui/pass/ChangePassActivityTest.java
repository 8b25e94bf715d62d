/*
 * Checks the change-pattern screen. Drawing a new pattern twice replaces the saved one. After the
 * Home key, the screen asks for the saved pattern again when it comes back, even when the unlock
 * screen itself was left with Home. The Home key is simulated as the system's close-dialogs
 * broadcast with reason "homekey", and leaving and returning are simulated as ActivityController
 * lifecycle steps.
 */
package com.zenvatro.maxlockapp.ui.pass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.maxlockapp.ui.lock.GestureSelfUnlockActivity;
import com.zenvatro.maxlockapp.util.PatternChecker;
import com.zenvatro.maxlockapp.widget.LockPatternView;
import com.zenvatro.maxlockapp.widget.LockPatternView.Cell;
import com.zenvatro.maxlockapp.widget.PatternDrawing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChangePassActivityTest {
    /**
     * OLD is dots 0, 1, 2, 5 and NEW is dots 6, 4, 2, 5 (index = row * 3 + column), matching the
     * indexes drawn below.
     */
    private static final List<Cell> OLD = Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2), Cell.of(1, 2));
    private static final List<Cell> NEW = Arrays.asList(Cell.of(2, 0), Cell.of(1, 1), Cell.of(0, 2), Cell.of(1, 2));

    private ChangePassActivity open() {
        Intent intent = new Intent().putExtra("key_change_pass", true);
        return Robolectric.buildActivity(ChangePassActivity.class, intent).setup().get();
    }

    @Test
    public void aNewPatternDrawnTwiceReplacesTheOldOne() {
        new PatternChecker(org.robolectric.RuntimeEnvironment.getApplication()).savePattern(OLD);
        ChangePassActivity activity = open();
        LockPatternView view = activity.findViewById(R.id.lock_pattern_view);

        PatternDrawing.draw(view, 6, 4, 2, 5);
        // The first drawing is recorded and the second, identical one confirms it; only then is
        // the pattern saved.
        PatternDrawing.draw(view, 6, 4, 2, 5);

        PatternChecker checker = new PatternChecker(activity);
        assertTrue(checker.checkPattern(NEW));
        assertFalse(checker.checkPattern(OLD));
        assertEquals(activity.getString(R.string.label_change_pass_parten_sucsses), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void comingBackAfterHomeAsksForThePattern() {
        new PatternChecker(org.robolectric.RuntimeEnvironment.getApplication()).savePattern(OLD);
        Intent intent = new Intent().putExtra("key_change_pass", true);
        ActivityController<ChangePassActivity> controller =
                Robolectric.buildActivity(ChangePassActivity.class, intent).setup().visible();
        ChangePassActivity activity = controller.get();

        // The Home key: the system closes its dialogs with reason "homekey".
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // Idling the main looper lets the posted broadcast reach the screen's receiver before the
        // lifecycle steps run.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Pause and stop stand for going to the background, and restart, start and resume for
        // coming back, which is when the unlock screen is expected to start.
        controller.pause().stop().restart().start().resume();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GestureSelfUnlockActivity.class.getName(), next.getComponent().getClassName());
        // This "lock_from" value is the one whose right pattern only closes the unlock screen,
        // returning here instead of opening home.
        assertEquals("lock_not_from_lock_main_activity", next.getStringExtra("lock_from"));
    }

    @Test
    public void leavingTheUnlockScreenWithHomeStillLocks() {
        new PatternChecker(org.robolectric.RuntimeEnvironment.getApplication()).savePattern(OLD);
        Intent intent = new Intent().putExtra("key_change_pass", true);
        ActivityController<ChangePassActivity> controller =
                Robolectric.buildActivity(ChangePassActivity.class, intent).setup().visible();
        ChangePassActivity activity = controller.get();
        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");

        activity.sendBroadcast(home);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        controller.pause().stop().restart().start().resume();
        Intent unlock = shadowOf(activity).getNextStartedActivity();
        // The unlock screen now covers this one, so this screen is paused while the unlock screen
        // is built from the captured intent.
        controller.pause();
        GestureSelfUnlockActivity lock = Robolectric.buildActivity(GestureSelfUnlockActivity.class, unlock).setup().get();

        // Home again, now from the pattern screen: it closes, and the screen below asks again.
        activity.sendBroadcast(home);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(lock.isFinishing());
        // The controller is already paused, so the return continues from stop.
        // getNextStartedActivity already consumed the first unlock intent, so this one is new.
        controller.stop().restart().start().resume();
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(GestureSelfUnlockActivity.class.getName(), again.getComponent().getClassName());
    }
}
