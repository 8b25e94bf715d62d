/*
 * Checks that reading the foreground app depends on the usage-access app-op. A recent
 * move-to-foreground event is recorded first. While the op is ignored, UsageAccessChecker reports
 * no access and UsageStatsProvider returns null. Once it is allowed, both see the event's package.
 */
package foreground.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

import foreground.provider.UsageStatsProvider;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsageAccessTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void setUsageAccess(int mode) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // Sets the mode for this app's own uid and package.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                context.getPackageName(), mode);
    }

    @Test
    public void foregroundAppNeedsUsageAccess() {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // One event, a second in the past, with a made-up package name so the expected answer is
        // known.
        shadowOf(usm).addEvent(ShadowUsageStatsManager.EventBuilder
                .buildEvent()
                .setPackage("com.example.chat")
                .setTimeStamp(System.currentTimeMillis() - 1000)
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND)
                .build());

        setUsageAccess(AppOpsManager.MODE_IGNORED);
        assertFalse(UsageAccessChecker.hasUsageStatsPermission(context));
        // The event is already recorded, so the null comes from the missing access and not from a
        // lack of data.
        assertNull(new UsageStatsProvider().getForegroundApp(context));

        setUsageAccess(AppOpsManager.MODE_ALLOWED);
        assertTrue(UsageAccessChecker.hasUsageStatsPermission(context));
        assertEquals("com.example.chat", new UsageStatsProvider().getForegroundApp(context));
    }
}
