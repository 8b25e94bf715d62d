package pribeno.solution.com.superspeed.ui.batery.optimize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

    private static int minutes(BatteryOptimizeNewActivity activity) {
        return 60 * Integer.parseInt(((TextView) activity.findViewById(ViewIds.tvHourLeft1)).getText().toString())
                + Integer.parseInt(((TextView) activity.findViewById(ViewIds.tvMinuteLeft1)).getText().toString());
    }

    @Test
    public void optimizeShowsTheGainedTimeKillsTheAppsAndShowsOptimized() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        KillableApps.KillRecorder.KILLED.clear();
        KillableApps.install(context, "com.example.a", 0);
        KillableApps.install(context, "com.example.b", 0);
        // 135 minutes gained so far
        PrefUtils.putLong(context, "time.battery.optimize", 135 * 60_000L);
        Intent intent = new Intent(context, BatteryOptimizeNewActivity.class)
                .putExtra("activities.extras.batteryPercentage", 80)
                .putExtra("KEY_IN_APP_OPEN", true)
                .putExtra("activities.extras.times", 1);
        BatteryOptimizeNewActivity activity = Robolectric.buildActivity(BatteryOptimizeNewActivity.class, intent).setup().get();

        TextView done = activity.findViewById(ViewIds.textComplete);
        KillableApps.await(activity, () -> "optimized!".equals(done.getText().toString()), 60);
        // the stored 135 minutes plus the gain, which for times 1 is below (135 / 100 * 10) * 2
        assertTrue("shown " + minutes(activity), minutes(activity) >= 135 && minutes(activity) < 155);
        assertEquals(new HashSet<>(Arrays.asList("com.example.a", "com.example.b")), new HashSet<>(KillableApps.KillRecorder.KILLED));
        assertFalse(ViewUtils.canOptimize(context));
    }
}
