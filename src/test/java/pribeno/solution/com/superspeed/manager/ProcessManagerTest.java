/*
 * Checks ProcessManager's running-app list and its kill call when the system lists only this app's
 * own process, with KillRecorder capturing kills instead of acting on them. Two packages are
 * installed, one flagged FLAG_SYSTEM, and the list must hold only the user app, with pid 0 and
 * checked.
 */
package pribeno.solution.com.superspeed.manager;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import testutil.KillableApps;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = KillableApps.KillRecorder.class)
public class ProcessManagerTest {

    @Test
    public void whereOnlyThisAppIsListedTheLaunchableUserAppsStandIn() {
        Application context = RuntimeEnvironment.getApplication();
        // KILLED is static, so it is emptied before this test records kills.
        KillableApps.KillRecorder.KILLED.clear();
        KillableApps.install(context, "com.example.a", 0);
        KillableApps.install(context, "com.example.sys", ApplicationInfo.FLAG_SYSTEM);

        // as on API 26+, the system lists only this app's own process
        List<AppProcessInfo> apps = ProcessManager.getInstance().getRunningAppListObservable().blockingFirst();
        assertEquals(1, apps.size());
        // Joined into one string so that a mismatch shows all three fields at once.
        assertEquals("com.example.a/0/true", apps.get(0).getAppPkg() + "/" + apps.get(0).getPid() + "/" + apps.get(0).isCheck());

        // a kill list naming this app skips it
        ArrayList<AppProcessInfo> toKill = new ArrayList<>(apps);
        // A checked entry for this app's own package, which the kill must pass over.
        toKill.add(new AppProcessInfo("me", null, 0, context.getPackageName(), null, 0, true));
        // The observable emits the number of apps killed: 1, not 2, because this app is skipped.
        assertEquals(1L, (long) ProcessManager.getInstance().killAppWithPidObservale(toKill).blockingFirst());
        assertEquals(Collections.singletonList("com.example.a"), KillableApps.KillRecorder.KILLED);
    }
}
