/*
 * Robolectric test of ProcessKillTask. The shadowed ActivityManager reports three running
 * processes, the task is given two of them, and the KillRecorder shadow collects the package names
 * it kills. The expected result is that every running process except this app's own is killed,
 * listed or not, and that the run records a boost time.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callback2.ProcessKillListener;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.utils.ExecutorUtils;
import pribeno.solution.com.superspeed.view.ViewUtils;
import testutil.KillableApps;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KillableApps.KillRecorder.class)
public class ProcessKillTaskTest {

    /**
     * Builds a boost-list entry whose package and process name are both pkg, with the given pid.
     */
    private static AppProcessInfo entry(String pkg, int pid) {
        AppProcessInfo info = new AppProcessInfo(pkg, null, 0, pkg, null, 0, true);
        info.setProcessName(pkg);
        info.setPid(pid);
        return info;
    }

    @Test
    public void killsTheCheckedAppsAndTheOtherRunningOnesButNeverThisApp() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // KILLED is static and outlives a single test, so it is cleared before the run.
        KillableApps.KillRecorder.KILLED.clear();
        String self = context.getPackageName();
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(
                KillableApps.process(self, Process.myPid()), KillableApps.process("com.example.a", 101), KillableApps.process("com.example.b", 202)));
        // Set only from onFinish; the task runs on ExecutorUtils.EXECUTOR, so the asserts wait for
        // this flag through KillableApps.await.
        AtomicBoolean done = new AtomicBoolean();
        // the boost list never holds this app; the task must spare it anyway
        new ProcessKillTask(context, Arrays.asList(entry("com.example.a", 101), entry(self, Process.myPid())),
                new ProcessKillListener() {
                    @Override
                    public void onFinish() {
                        done.set(true);
                    }

                    @Override
                    public void onProcessKilled(AppProcessInfo appInfo, int index) {
                    }
                }).executeOnExecutor(ExecutorUtils.EXECUTOR);
        KillableApps.await(null, done::get, 10);

        assertTrue(ShadowProcess.wasKilled(101));
        assertTrue(ShadowProcess.wasKilled(202));
        // This app's pid appears in both the running list and the boost list, yet it must stay
        // alive.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(new HashSet<>(Arrays.asList("com.example.a", "com.example.b")), new HashSet<>(KillableApps.KillRecorder.KILLED));
        // stamped: the next boost within the cooldown only animates
        assertFalse(ViewUtils.canBoostMemory(context));
    }
}
