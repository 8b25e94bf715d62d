/*
 * Checks where the splash sends the user by calling navigateToNext() directly and reading the
 * activity it started. With no pattern saved it goes to pattern creation; otherwise it goes to the
 * unlock screen, marked as coming from the main flow. A third test makes sure that a splash
 * destroyed while offline leaves no new java.util.Timer thread behind.
 */
package com.zenvatro.maxlockapp.ui.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zenvatro.maxlockapp.ui.pass.CreatePwdActivity;
import com.zenvatro.maxlockapp.ui.splash.SplashActivity;
import com.zenvatro.maxlockapp.util.PatternChecker;
import com.zenvatro.maxlockapp.widget.LockPatternView.Cell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** Where the launcher goes once the splash is done. */
@RunWith(RobolectricTestRunner.class)
public class SplashRouteTest {

    private Intent next() {
        // Only create() is run and navigateToNext() is called by hand, so the route is checked
        // without waiting for the splash's own timing.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        splash.navigateToNext();
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunCreatesAPattern() {
        // Robolectric starts each test with a fresh application, so nothing is saved here and the
        // first-run route is taken.
        assertEquals(CreatePwdActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void laterRunsAskForThePattern() {
        new PatternChecker(RuntimeEnvironment.getApplication()).savePattern(
                Arrays.asList(Cell.of(0, 0), Cell.of(0, 1), Cell.of(0, 2), Cell.of(1, 2)));
        Intent next = next();
        assertEquals(GestureSelfUnlockActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("lock_from_lock_main_activity", next.getStringExtra("lock_from"));
    }

    @Test
    public void aSplashClosedWhileOfflineLeavesNoTimerRunning() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // offline, the splash polls for a connection on a timer thread
        shadowOf(network).setActiveNetworkInfo(null);
        // Timer threads already alive are recorded first, so threads left over from earlier tests
        // are not counted against this one.
        Set<Thread> before = timerThreads();
        Robolectric.buildActivity(SplashActivity.class).create().destroy();
        // The pause gives a cancelled timer's thread time to end before the threads are counted
        // again.
        Thread.sleep(600);
        Set<Thread> left = timerThreads();
        left.removeAll(before);
        assertTrue(left.isEmpty());
    }

    private static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its threads "Timer-" plus a number by default, so the prefix
            // picks them out among all live threads.
            if (thread.getName().startsWith("Timer-")) timers.add(thread);
        }
        return timers;
    }
}
