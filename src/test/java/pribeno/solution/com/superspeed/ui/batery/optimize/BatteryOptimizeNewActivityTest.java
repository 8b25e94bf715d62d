/*
 * Opens BatteryOptimizeNewActivity with a fixed set of extras. It checks the saved time shown,
 * which apps are killed, and that both the cooldown and leaving early stop any kill. Two
 * launchable apps are installed before every test. KillRecorder, a shadow set through @Config,
 * lists kill requests in a static list that is cleared first. The saved time is seeded in
 * preferences in milliseconds and read back from the hour and minute fields.
 */
package pribeno.solution.com.superspeed.ui.batery.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.HashSet;

import app.drawables.ViewIds;
import pribeno.solution.com.superspeed.utils.PrefUtils;
import pribeno.solution.com.superspeed.view.ViewUtils;
import testutil.KillableApps;

/** Battery optimize (J7), opened as the home's BatteryFragment opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = KillableApps.KillRecorder.class)
public class BatteryOptimizeNewActivityTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        KillableApps.KillRecorder.KILLED.clear();
        KillableApps.install(context, "com.example.a", 0);
        KillableApps.install(context, "com.example.b", 0);
    }

    /**
     * Reads the shown time as total minutes, e.g. hours "2" and minutes "15" give 135.
     */
    private static int minutes(BatteryOptimizeNewActivity activity) {
        return 60 * Integer.parseInt(((TextView) activity.findViewById(ViewIds.tvHourLeft1)).getText().toString())
                + Integer.parseInt(((TextView) activity.findViewById(ViewIds.tvMinuteLeft1)).getText().toString());
    }

    /** times: 1, or 2 for a second tap within 10 s. */
    private ActivityController<BatteryOptimizeNewActivity> open(int times) {
        // Battery percentage 80 and the in-app flag are the same for every test; only times
        // changes.
        Intent intent = new Intent(context, BatteryOptimizeNewActivity.class)
                .putExtra("activities.extras.batteryPercentage", 80)
                .putExtra("KEY_IN_APP_OPEN", true)
                .putExtra("activities.extras.times", times);
        return Robolectric.buildActivity(BatteryOptimizeNewActivity.class, intent).setup();
    }

    private static void awaitText(BatteryOptimizeNewActivity activity, String text) throws InterruptedException {
        // The completion text is the state that every path ends in.
        TextView done = activity.findViewById(ViewIds.textComplete);
        KillableApps.await(activity, () -> text.equals(done.getText().toString()), 60);
    }

    /** Runs the main looper on for the given span of its clock. */
    private static void runFor(BatteryOptimizeNewActivity activity, long millis) throws InterruptedException {
        long end = SystemClock.uptimeMillis() + millis;
        KillableApps.await(activity, () -> SystemClock.uptimeMillis() > end, 60);
    }

    @Test
    public void optimizeShowsTheGainedTimeKillsTheAppsAndShowsOptimized() throws Exception {
        // 135 minutes gained so far
        PrefUtils.putLong(context, "time.battery.optimize", 135 * 60_000L);
        BatteryOptimizeNewActivity activity = open(1).get();

        awaitText(activity, "optimized!");
        // the stored 135 minutes plus the gain, which for times 1 is below (135 / 100 * 10) * 2
        assertTrue("shown " + minutes(activity), minutes(activity) >= 135 && minutes(activity) < 155);
        // Both apps installed in setUp are killed.
        assertEquals(new HashSet<>(Arrays.asList("com.example.a", "com.example.b")), new HashSet<>(KillableApps.KillRecorder.KILLED));
        // A finished optimize starts the cooldown.
        assertFalse(ViewUtils.canOptimize(context));
    }

    @Test
    public void aSecondTapCountsTheGainInMinutes() throws Exception {
        // 10,000 minutes gained so far
        PrefUtils.putLong(context, "time.battery.optimize", 10_000 * 60_000L);
        BatteryOptimizeNewActivity activity = open(2).get();

        awaitText(activity, "optimized!");
        // With times 2, the shown total stays between the stored 10,000 minutes and twice that.
        assertTrue("shown " + minutes(activity), minutes(activity) >= 10_000 && minutes(activity) <= 20_000);
    }

    @Test
    public void withinTheCooldownNothingIsKilled() throws Exception {
        // Sets the cooldown before opening, so the screen shows the result without killing.
        ViewUtils.markOptimized(context);
        BatteryOptimizeNewActivity activity = open(1).get();

        awaitText(activity, "You had just optimized!");
        // past the end of the 10 s time animation that the scan path plays
        runFor(activity, 15_000);
        // Even after the scan path's animation would have ended, nothing is killed.
        assertTrue(KillableApps.KillRecorder.KILLED.isEmpty());
    }

    @Test
    public void leavingDuringTheTimeAnimationStopsTheScan() throws Exception {
        ActivityController<BatteryOptimizeNewActivity> controller = open(1);
        // Leaves 2 s into the 10 s time animation.
        runFor(controller.get(), 2000);
        // Tears the screen down before the animation ends.
        controller.pause().stop().destroy();

        // The screen is gone, so no activity is passed. The clock runs past the point where a scan
        // that was still running would have killed.
        runFor(null, 15_000);
        assertTrue(KillableApps.KillRecorder.KILLED.isEmpty());
    }
}
