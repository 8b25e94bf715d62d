/*
 * Opens RunningAppListActivity with a time per battery percent and a list of apps in its extras.
 * It checks the level, the remaining time, the rows, a live battery change, and the default rate.
 * Battery state comes from sticky broadcasts, so the screen finds the last one on start and gets
 * later ones while open. Each step idles the main looper before reading views.
 */
package pribeno.solution.com.superspeed.ui.batery.optimize;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.util.ArrayList;
import java.util.Arrays;
import app.cleaner.speed.core.R;
import app.drawables.ViewIds;
import pribeno.solution.com.superspeed.bean.FileAppOptimize;

/** J8: the running-app battery list shows the level, "Remaining: XhYm" and the apps from its extras. */
@RunWith(RobolectricTestRunner.class)
public class RunningAppListActivityTest {

    /**
     * A battery-changed intent with both level and scale extras, which the test sends sticky.
     */
    private static Intent battery(int level, int scale) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, scale);
    }

    private static String text(RunningAppListActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLevelTheRemainingTimeAndTheAppsAndFollowsTheBattery() {
        Application context = RuntimeEnvironment.getApplication();
        // Sent before the screen opens, so it is the state the screen finds on start.
        context.sendStickyBroadcast(battery(50, 100));
        ArrayList<FileAppOptimize> apps = new ArrayList<>(Arrays.asList(
                new FileAppOptimize("com.example.maps", "Maps"), new FileAppOptimize("com.example.mail", "Mail")));
        // 90,000 ms per percent. The apps go in under FileAppOptimize's class name as the key.
        Intent intent = new Intent(context, RunningAppListActivity.class)
                .putExtra("activities.extras.timePerLevel", 90_000L)
                .putParcelableArrayListExtra(FileAppOptimize.class.getName(), apps);
        RunningAppListActivity activity = Robolectric.buildActivity(RunningAppListActivity.class, intent).setup().get();
        // Runs the main-thread work left after setup before any view is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("50", text(activity, ViewIds.textView));
        assertEquals("Remaining: 1h15m", text(activity, ViewIds.timeRemaining)); // 90 s x 50
        ListView list = activity.findViewById(ViewIds.listView);
        assertEquals(2, list.getAdapter().getCount());
        // Rows keep the order of the extras list.
        assertEquals("Maps", ((TextView) list.getChildAt(0).findViewById(R.id.runningAppName)).getText().toString());
        assertEquals("Mail", ((TextView) list.getChildAt(1).findViewById(R.id.runningAppName)).getText().toString());

        // a later battery change is shown live
        context.sendStickyBroadcast(battery(40, 100));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("40", text(activity, ViewIds.textView));
        // 90 s × 40 = 3,600 s. Minutes show without a leading zero.
        assertEquals("Remaining: 1h0m", text(activity, ViewIds.timeRemaining));

        // without a time per level the estimate is the home page's: 540 s per percent by default
        Intent noRate = new Intent(intent);
        noRate.removeExtra("activities.extras.timePerLevel");
        RunningAppListActivity estimated = Robolectric.buildActivity(RunningAppListActivity.class, noRate).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The level is now 40 from the last sticky broadcast: 540 s × 40 = 21,600 s = 6 h.
        assertEquals("Remaining: 6h0m", text(estimated, ViewIds.timeRemaining));
    }
}
