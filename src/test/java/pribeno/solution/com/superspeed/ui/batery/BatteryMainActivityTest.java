/*
 * Opens BatteryMainActivity over fake installed apps and checks the listed count, the title, that
 * every launchable user app is killed, the battery gauge, and the cooldown path. KillRecorder, set
 * as a shadow through @Config, collects the packages asked to be killed in a static list. setUp
 * empties that list because static state outlives a single test. Each test waits on a visible
 * state of the screen through KillableApps.await rather than on a fixed delay.
 */
package pribeno.solution.com.superspeed.ui.batery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

import app.cleaner.speed.core.R;
import pribeno.solution.com.superspeed.view.ViewUtils;
import testutil.KillableApps;

/** Battery saver (J6): Save power, and the path within the cooldown. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = KillableApps.KillRecorder.class)
public class BatteryMainActivityTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // KILLED is static and would otherwise still hold kills from an earlier test.
        KillableApps.KillRecorder.KILLED.clear();
    }

    private static String text(BatteryMainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void savePowerKillsTheRunningAppsAndShowsOptimized() throws Exception {
        Set<String> installed = new HashSet<>();
        for (int i = 0; i < 8; i++) {
            KillableApps.install(context, "com.example.app" + i, 0);
            installed.add("com.example.app" + i);
        }
        // setup() takes the activity through create, start and resume before any view is read.
        BatteryMainActivity activity = Robolectric.buildActivity(BatteryMainActivity.class).setup().get();
        View savePower = activity.findViewById(R.id.savePower);
        // The Save power button showing is the sign that the scan has ended and the list is
        // filled.
        KillableApps.await(activity, () -> savePower.getVisibility() == View.VISIBLE, 20);
        int listed = ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount();
        // 5 to 9 of the 9 launchable apps (these and this app, whose icon the test has not set)
        assertTrue("listed " + listed, listed >= 4 && listed <= 9);
        // The title carries the same number as the list, e.g. 6 rows give "6 apps are draining
        // your battery".
        assertEquals(listed + " apps are draining your battery", text(activity, R.id.titleBatterSelect));

        savePower.performClick();
        // The click starts the kill, and "optimized!" marks its end.
        KillableApps.await(activity, () -> "optimized!".equals(text(activity, R.id.textComplete)), 40);
        // every launchable user app is stopped, not only the listed ones
        assertEquals(installed, new HashSet<>(KillableApps.KillRecorder.KILLED));
        // A finished save starts the cooldown, so this check now returns false.
        assertFalse(ViewUtils.canOptimizeBattery(context));
    }

    @Test
    public void withFiveOrFewerAppsAllAreListed() throws Exception {
        // Two apps, within the five-or-fewer case where every app is listed.
        KillableApps.install(context, "com.example.app0", 0);
        KillableApps.install(context, "com.example.app1", 0);
        BatteryMainActivity activity = Robolectric.buildActivity(BatteryMainActivity.class).setup().get();
        View savePower = activity.findViewById(R.id.savePower);
        KillableApps.await(activity, () -> savePower.getVisibility() == View.VISIBLE, 20);
        // both (this app, also launchable, has no icon here and drops out of the list)
        assertEquals(2, ((ListView) activity.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void theGaugeStopsAtTheBatteryLevel() throws Exception {
        // The sticky broadcast carries only a level, with no scale, and is in place before the
        // activity starts.
        context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50));
        for (int i = 0; i < 8; i++) {
            KillableApps.install(context, "com.example.app" + i, 0);
        }
        BatteryMainActivity activity = Robolectric.buildActivity(BatteryMainActivity.class).setup().get();
        View savePower = activity.findViewById(R.id.savePower);
        KillableApps.await(activity, () -> savePower.getVisibility() == View.VISIBLE, 20);
        // the gauge climbs from 0 in 10 ms steps, each on its own thread
        long end = System.currentTimeMillis() + 2000;
        // Keeps pumping the activity for 2 s of wall time so all the gauge threads can finish.
        KillableApps.await(activity, () -> System.currentTimeMillis() > end, 5);
        // The gauge view's private field shown must be exactly 50: it climbs to the level and no
        // further.
        assertEquals(50f, (float) ReflectionHelpers.getField(activity.findViewById(R.id.SOC), "shown"), 0f);
    }

    @Test
    public void withinTheCooldownTheResultComesWithoutKilling() throws Exception {
        KillableApps.install(context, "com.example.app", 0);
        // Starts the cooldown before the screen opens, so the screen takes the path that only
        // shows the result.
        ViewUtils.markOptimized(context);
        BatteryMainActivity activity = Robolectric.buildActivity(BatteryMainActivity.class).setup().get();
        KillableApps.await(activity, () -> "You had just optimized!".equals(text(activity, R.id.textComplete)), 20);
        // Nothing was killed on that path.
        assertTrue(KillableApps.KillRecorder.KILLED.isEmpty());
    }
}
