/*
 * Verifies the ongoing shortcut notification and the tap path behind its buttons. The first test
 * inflates the notification's RemoteViews into a real view and clicks the junk button. It then
 * runs the started service intent through NotificationIntentService by hand, to see which activity
 * opens and that notification 2 is posted again. The second test calls onHandleIntent twice before
 * the main looper runs, showing that each action still opens its own screen.
 */
package pribeno.solution.com.superspeed.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.drawables.ViewIds;
import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.ui.batery.BatteryMainActivity;
import pribeno.solution.com.superspeed.ui.cpu.CPUCoolerMainActivity;

/** The ongoing shortcut notification (id 2) and the service its buttons start. */
@RunWith(RobolectricTestRunner.class)
public class InteractiveNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Test
    public void ongoingNotificationTwoWhoseJunkButtonOpensTheJunkScreen() {
        new InteractiveNotification(app).show();
        Notification notification = shadowOf(manager).getNotification(2);
        int flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;
        // Masks out both flags, so other flags on the notification don't affect the check.
        assertEquals(flags, notification.flags & flags);
        // VISIBILITY_SECRET keeps the notification off the lock screen.
        assertEquals(Notification.VISIBILITY_SECRET, notification.visibility);
        // A channel with the notification's id must exist, as API 26+ requires.
        assertNotNull(manager.getNotificationChannel(notification.getChannelId()));

        // apply inflates the RemoteViews, so their click PendingIntents can be fired like normal
        // views.
        View content = notification.contentView.apply(app, new FrameLayout(app));
        content.findViewById(ViewIds.layout_compass).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent tap = shadowOf(app).getNextStartedService();
        assertEquals(NotificationIntentService.class.getName(), tap.getComponent().getClassName());
        // Cleared before handling, so the later getNotification(2) proves that the service posted
        // it again.
        manager.cancelAll();
        Robolectric.buildIntentService(NotificationIntentService.class, tap).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(RubbishCleanMainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("not_splash", opened.getStringExtra("open_app"));
        // NEW_TASK is needed because the activity is started from a service context.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNotNull("re-shown", shadowOf(manager).getNotification(2));
    }

    @Test
    public void twoTapsHandledBeforeTheMainThreadRunsOpenTheirOwnScreens() {
        NotificationIntentService service = Robolectric.buildIntentService(NotificationIntentService.class).create().get();
        service.onHandleIntent(new Intent(app, NotificationIntentService.class).setAction("battery"));
        service.onHandleIntent(new Intent(app, NotificationIntentService.class).setAction("cpu"));
        // Both intents are handled before idling, so any work deferred to the main thread must
        // still use each intent's own action.
        shadowOf(Looper.getMainLooper()).idle();
        Set<String> opened = new HashSet<>();
        // Drains every started activity; a set makes the order irrelevant.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) opened.add(started.getComponent().getClassName());
        assertEquals(new HashSet<>(Arrays.asList(BatteryMainActivity.class.getName(), CPUCoolerMainActivity.class.getName())), opened);
    }
}
