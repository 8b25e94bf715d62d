/*
 * Drives the real MaxLockApp from plain Activity controllers and onTrimMemory. It counts the
 * marker lines the app prints by pointing System.out at an in-memory stream for that part. Each
 * assertion depends on the order of starts and stops before it, so the steps cannot be reordered
 * independently. The second part posts sticky ResetServiceEvents on the default EventBus and reads
 * alarms from the shadow AlarmManager.
 */
package com.zenvatro.maxlockapp.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.AlarmManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.os.Looper;
import com.zenvatro.base.vmobile.model.ResetServiceEvent;
import com.zenvatro.maxlockapp.MaxLockApp;
import com.zenvatro.maxlockapp.receiver.LockKillBroadcastReceiver;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Locker lifecycle: the app is told when it goes to the background and back; a sticky reset event sets the kill alarm. */
@RunWith(RobolectricTestRunner.class)
public class AppLifecycleCallbacksTest {

    /** MaxLockApp's onAppForegrounded / onAppBackgrounded print these lines, their only effect. */
    private static final String FOREGROUND = "MaxLockApp-onAppForegrounded", BACKGROUND = "MaxLockApp-onAppBackgrounded";

    /**
     * Counts occurrences by splitting on the marker. Limit -1 keeps trailing empty pieces, so a
     * marker at the very end still counts: "aXbX" split on "X" gives 3 pieces, count 2. The marker
     * is treated as a regex, and these markers have no special characters.
     */
    private static int count(ByteArrayOutputStream out, String line) {
        return out.toString().split(line, -1).length - 1;
    }

    @Test
    public void backgroundAndForegroundReachTheAppAndAStickyResetSetsTheKillAlarm() {
        MaxLockApp app = (MaxLockApp) RuntimeEnvironment.getApplication();
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer before counts are read.
        System.setOut(new PrintStream(out, true));
        try {
            // The first started screen prints one foreground line.
            ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
            assertEquals(1, count(out, FOREGROUND));
            // moving between the app's own screens is no trip to the background
            ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
            // Stopping the first screen while the second is still started prints nothing.
            first.pause().stop();
            assertEquals(0, count(out, BACKGROUND));
            second.pause().stop();
            // Stopping the second, the last started screen, prints the first background line.
            assertEquals(1, count(out, BACKGROUND));
            // Starting it again makes two foreground lines.
            second.start();
            assertEquals(2, count(out, FOREGROUND));
            // the UI hidden while a screen is still started counts once
            app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
            // Two UI_HIDDEN calls move the background count from 1 to 2, not 3.
            assertEquals(2, count(out, BACKGROUND));
        } finally {
            // Restored in finally, so a failed assertion does not swallow later test output.
            System.setOut(console);
        }

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ResetServiceEvent noReset = new ResetServiceEvent(false);
        EventBus.getDefault().postSticky(noReset);
        // Idling lets main-thread subscribers handle the event before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // With false, no alarm is set and the event stays sticky.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        assertSame(noReset, EventBus.getDefault().getStickyEvent(ResetServiceEvent.class));

        // With true, exactly one alarm is expected: RTC_WAKEUP, aimed at LockKillBroadcastReceiver
        // and about 3000 ms ahead, with 2000 ms allowed for run time. The sticky event is then
        // consumed, so getStickyEvent returns null.
        EventBus.getDefault().postSticky(new ResetServiceEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, alarms.getScheduledAlarms().size());
        ScheduledAlarm kill = alarms.getScheduledAlarms().get(0);
        assertEquals(LockKillBroadcastReceiver.class.getName(), shadowOf(kill.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(AlarmManager.RTC_WAKEUP, kill.type);
        assertEquals(System.currentTimeMillis() + 3000, kill.triggerAtTime, 2000);
        assertNull(EventBus.getDefault().getStickyEvent(ResetServiceEvent.class));
    }
}
