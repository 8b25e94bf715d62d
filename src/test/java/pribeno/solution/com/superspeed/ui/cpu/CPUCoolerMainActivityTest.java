/*
 * Drives the CPU cooler flow end to end under Robolectric. Fake apps are installed and listed as
 * running processes, and the cooler is expected to forward every process but the test's own to
 * CPUKillMainActivity and then finish. The kill screen is then built from that forwarded intent
 * and run until it has killed each process and shown its results. KillRecorder, set as the
 * ActivityManager shadow through @Config, logs each package passed to killBackgroundProcesses, so
 * the order of kills can be checked.
 */
package pribeno.solution.com.superspeed.ui.cpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.drawables.ViewIds;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.manager.bean.AppProcessInfornBean;
import testutil.KillableApps;

/** CPU cooler (J9) and CPU kill (J10). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = KillableApps.KillRecorder.class)
public class CPUCoolerMainActivityTest {

    @Test
    public void coolerHandsTheRunningAppsToTheKillScreenWhichKillsThem() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // KILLED is static and survives from test to test, so it is emptied before anything here
        // can record a kill.
        KillableApps.KillRecorder.KILLED.clear();
        KillableApps.install(context, "com.example.a", 0);
        KillableApps.install(context, "com.example.b", 0);
        // The test's own package is listed first with its real pid; the expected names below leave
        // it out, so the cooler must skip it.
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(
                KillableApps.process(context.getPackageName(), Process.myPid()), KillableApps.process("com.example.a", 101),
                KillableApps.process("com.example.b", 202)));

        CPUCoolerMainActivity cooler = Robolectric.buildActivity(CPUCoolerMainActivity.class).setup().get();
        // The next screen may be started only after background work, so the looper is pumped for
        // up to 20 s; peek leaves the intent queued for the get below.
        KillableApps.await(cooler, () -> shadowOf(cooler).peekNextStartedActivity() != null, 20);
        Intent next = shadowOf(cooler).getNextStartedActivity();
        assertEquals(CPUKillMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("KEY_IN_APP_OPEN", false));
        ArrayList<AppProcessInfo> apps = next.getParcelableArrayListExtra(AppProcessInfornBean.class.getName());
        List<String> names = new ArrayList<>();
        for (AppProcessInfo app : apps) {
            names.add(app.getAppPkg() + "/" + app.getPid());
        }
        assertEquals(Arrays.asList("com.example.a/101", "com.example.b/202"), names);
        assertTrue(cooler.isFinishing());

        CPUKillMainActivity kill = Robolectric.buildActivity(CPUKillMainActivity.class, next).setup().get();
        kill.findViewById(ViewIds.setting).performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(kill).getNextStartedActivity().getAction());
        // Killing advances through the main looper and drawn frames, and completeView turning
        // visible marks the end; both pids and both packages must then be killed, in install
        // order.
        KillableApps.await(kill, () -> kill.findViewById(ViewIds.completeView).getVisibility() == View.VISIBLE, 30);
        assertTrue(ShadowProcess.wasKilled(101));
        assertTrue(ShadowProcess.wasKilled(202));
        assertEquals(Arrays.asList("com.example.a", "com.example.b"), KillableApps.KillRecorder.KILLED);
        // the result list: every other cleaner feature
        RecyclerView features = kill.findViewById(ViewIds.recyclerView);
        // The result list's adapter may be set after completeView shows, hence its own wait.
        KillableApps.await(kill, () -> features.getAdapter() != null, 10);
        assertEquals(4, features.getAdapter().getItemCount());
    }
}
