/*
 * Drives the memory-boost screen under Robolectric, with the KillRecorder shadow installed so that
 * kills land in KillRecorder.KILLED and no real process is touched. Each test installs fake apps,
 * builds the activity with setup(), and polls with KillableApps.await until the list adapter fills
 * or the completion text changes. KILLED is static and shared by every test, so setUp empties it
 * before each one. The cooldown tests stamp the clean time before the activity is built, so the
 * screen takes its rocket-only path.
 */
package pribeno.solution.com.superspeed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Handler;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.drawables.ViewIds;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.view.ViewUtils;
import testutil.KillableApps;

/** Phone boost (J5): the list, Boost killing the checked apps, and the cooldown path. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = KillableApps.KillRecorder.class)
public class MemoryCleanMainActivityTest {

    /**
     * The same application the activity sees, used both to install packages and to stamp the
     * cooldown time.
     */
    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Set by open() or by the test itself, and it must be set before text() runs, or text() throws
     * a NullPointerException.
     */
    private MemoryCleanMainActivity activity;

    @Before
    public void setUp() {
        // KILLED is a static list that outlives each test, so without this, kills from an earlier
        // test would break the equality and isEmpty checks.
        KillableApps.KillRecorder.KILLED.clear();
    }

    private String text(int id) {
        // Casts to TextView, so the id must name a TextView in the activity's layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the screen as the home tile does, with n apps installed, and waits for the list. */
    private ListAdapter open(int n) throws InterruptedException {
        // Installs com.example.app0 to app(n-1) with flags 0, so none of them is marked as a
        // system app.
        for (int i = 0; i < n; i++) {
            KillableApps.install(context, "com.example.app" + i, 0);
        }
        activity = Robolectric.buildActivity(MemoryCleanMainActivity.class).setup().get();
        ListView list = activity.findViewById(ViewIds.memory_appList);
        // The list fills off the main thread, so this polls for a non-empty adapter within a bound
        // of 10 and fails instead of hanging.
        KillableApps.await(activity, () -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10);
        return list.getAdapter();
    }

    @Test
    public void boostKillsTheCheckedAppsAndShowsBoosted() throws Exception {
        ListAdapter adapter = open(30);
        int count = adapter.getCount();
        // 10 to 29 of the 31 launchable apps (these and this app), less this app if picked
        assertTrue("listed " + count, count >= 9 && count <= 29);
        // Before any row is unchecked, the header counts every listed row; for example, 20 rows
        // gives "20 apps slow down your phone".
        assertEquals(count + " apps slow down your phone", text(ViewIds.memory_size));

        ((ListView) activity.findViewById(ViewIds.memory_appList)).getChildAt(0).performClick();
        // Clicking row 0 unchecks it, so the header drops by one, and the expected kill list below
        // starts at index 1.
        assertEquals((count - 1) + " apps slow down your phone", text(ViewIds.memory_size));
        List<String> checked = new ArrayList<>();
        // Names are collected in adapter order, so the equality with KILLED also checks that the
        // kills follow list order.
        for (int i = 1; i < count; i++) {
            checked.add(((AppProcessInfo) adapter.getItem(i)).getProcessName());
        }
        activity.findViewById(ViewIds.memory_cleanBtn).performClick();
        // Boost runs off the main thread, so this waits for the completion text before KILLED is
        // read.
        KillableApps.await(activity, () -> "Boosted!".equals(text(ViewIds.textComplete)), 30);
        assertEquals(checked, KillableApps.KillRecorder.KILLED);
    }

    @Test
    public void withinTheCooldownOnlyTheRocketPlays() throws Exception {
        // One app is installed so that the screen would find something to kill if it ran a boost.
        KillableApps.install(context, "com.example.app", 0);
        // ProcessKillTask stamps this at each boost
        ViewUtils.putCurrentTime(context, ViewUtils.KEY_MEMORY_CLEAN_TIME);
        activity = Robolectric.buildActivity(MemoryCleanMainActivity.class).setup().get();
        KillableApps.await(activity, () -> "You had just optimized!".equals(text(ViewIds.textComplete)), 30);
        // An empty KILLED shows that the cooldown path skipped the boost altogether.
        assertTrue(KillableApps.KillRecorder.KILLED.isEmpty());
    }

    @Test
    public void leavingDuringTheRocketStopsTheBalls() {
        ViewUtils.putCurrentTime(context, ViewUtils.KEY_MEMORY_CLEAN_TIME);
        ActivityController<MemoryCleanMainActivity> controller = Robolectric.buildActivity(MemoryCleanMainActivity.class).setup();
        // The activity is torn down before any idling; if message 1 outlived destroy, it would
        // keep reposting on a finished activity.
        controller.pause().stop().destroy();
        // message 1 spawns a ball and posts itself again
        assertFalse(((Handler) ReflectionHelpers.getField(controller.get(), "handler")).hasMessages(1));
    }

    @Test
    public void withFewerAppsThanThePickSomeAreStillListed() throws Exception {
        // 5 to 8 of the 9 launchable apps (these and this app), less this app if picked
        int count = open(8).getCount();
        // Follows the comment above: 5 to 8 picked, less one if this app was among them, so 4 to
        // 8.
        assertTrue("listed " + count, count >= 4 && count <= 8);
    }

    @Test
    public void withFiveOrFewerAppsAllAreListed() throws Exception {
        // the 3 of the 4 launchable apps that are not this app
        assertEquals(3, open(3).getCount());
    }
}
