/*
 * Checks the reminder cycle: a stored AlarmModel is armed through AlarmService's binder, the
 * shadow AlarmManager fires it into MyAlarmReceiver, and the test reads back the re-armed alarm
 * and any posted notification. The helpers find alarms by MyAlarmReceiver's ID_FLAG extra and
 * notifications by the screen their content intent opens. Quiet hours are tested by moving the JVM
 * default time zone, not the clock, so restoreZone must put the original zone back after each
 * test. Every firing is followed by idling the main looper so that the receiver's work is done
 * before the assertions.
 */
package pribeno.solution.com.superspeed.alarm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.alarm.AlarmReceiver;
import pribeno.solution.com.superspeed.alarm2.Model.AlarmModel;
import pribeno.solution.com.superspeed.ui.batery.BatteryMainActivity;
import pribeno.solution.com.superspeed.ui.cpu.CPUCoolerMainActivity;

/** A reminder armed by AlarmService fires MyAlarmReceiver: it re-arms, and posts unless it is 01:00–05:59; the legacy receiver. */
@RunWith(RobolectricTestRunner.class)
public class ReminderAlarmTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Captured at construction, before any test moves the default zone, so restoreZone can return
     * the JVM to it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void firingReArmsByTheOffsetAndPostsTheReminderThatOpensItsScreenBesideTheShortcut() {
        // Local noon lies outside the quiet window, so the reminder must post.
        setHour(12);
        // Stored first so that the next row takes the id noted below.
        store("phone_booster", 30);
        AlarmModel alarm = store("junk_file", 90); // id 2, the shortcut notification's id
        arm(alarm);
        // Armed about 90 minutes (the offset) from now, checked to the minute.
        assertArmedIn(alarm.getID(), 90);
        shadowOf(alarms).fireAlarm(reminder(alarm.getID()));
        shadowOf(Looper.getMainLooper()).idle();

        // After firing, an alarm with the same id and offset is armed again, so the reminder
        // repeats.
        assertArmedIn(alarm.getID(), 90);
        assertEquals("not_splash", posted(RubbishCleanMainActivity.class).getStringExtra("open_app"));
        // Id 2 still carries the ongoing flag after the reminder is posted, which the test reads
        // as the shortcut showing beside it.
        assertTrue((shadowOf(notifications).getNotification(2).flags & Notification.FLAG_ONGOING_EVENT) != 0);
    }

    @Test
    public void quietFromOneToFiveFiftyNineOnly() {
        AlarmModel alarm = store("cpu_cooler", 30);
        int[] hours = {0, 1, 5, 6};
        // Hours 0 and 6 lie just outside the 01:00–05:59 window, and 1 and 5 are at its edges
        // inside.
        boolean[] posts = {true, false, false, true};
        for (int i = 0; i < hours.length; i++) {
            setHour(hours[i]);
            // Cleared each round so that posted() sees only this round's notification.
            notifications.cancelAll();
            arm(alarm);
            shadowOf(alarms).fireAlarm(reminder(alarm.getID()));
            shadowOf(Looper.getMainLooper()).idle();
            // Re-arming happens at every hour, quiet or not.
            assertNotNull("re-armed at " + hours[i], reminder(alarm.getID()));
            assertEquals("posted at " + hours[i], posts[i], posted(CPUCoolerMainActivity.class) != null);
        }
    }

    @Test
    public void legacyAlarmReceiverPostsTheStoredReminderAndRestartsTheBackgroundJobs() {
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Cleared first, so the count of 2 below counts only the jobs the receiver scheduled.
        jobs.cancelAll();
        AlarmModel alarm = store("battery_save", 30);
        // The legacy receiver takes the alarm id as a string in the flag extra.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("flag", String.valueOf(alarm.getID())));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, jobs.getAllPendingJobs().size());
        assertNotNull(posted(BatteryMainActivity.class));

        // a title with no screen of its own: re-armed, nothing posted, the jobs still restart
        notifications.cancelAll();
        jobs.cancelAll();
        AlarmModel other = store("storage_check", 30);
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).putExtra("flag", String.valueOf(other.getID())));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(reminder(other.getID()));
        // Size 0 shows that no notification at all was posted, including the shortcut.
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(2, jobs.getAllPendingJobs().size());
    }

    private AlarmModel store(String type, int offset) {
        MyAlarmDataBase db = new MyAlarmDataBase(app);
        // Only the type, the title, the message and the last argument (offset in minutes) vary
        // between tests; the other fields are fixed.
        long id = db.addAlarm(new AlarmModel(type, "10:00:00", "conventional", "every day", "7", "Bell", "true",
                "Title " + type, "GO", "Message " + type, offset));
        // Read back from the database so that the returned model carries its assigned id.
        return db.getAlarm(id);
    }

    private void arm(AlarmModel alarm) {
        // Builds the service only to get its binder; MyBinder.setSingleAlarm does the arming.
        IBinder binder = Robolectric.buildService(AlarmService.class).create().get().onBind(new Intent(app, AlarmService.class));
        ((AlarmService.MyBinder) binder).setSingleAlarm(app, alarm);
    }

    private void assertArmedIn(int id, int minutes) {
        ScheduledAlarm armed = reminder(id);
        assertNotNull("armed", armed);
        long expected = System.currentTimeMillis() + minutes * 60_000L;
        // The expected time is rounded down to the whole minute and compared within 60000 ms; e.g.
        // now 12:00:40 plus 90 min is 13:30:40, rounded to 13:30:00, so any trigger from 13:29:00
        // to 13:31:00 passes.
        assertEquals(expected - expected % 60_000L, armed.getTriggerAtMs(), 60_000L);
    }

    /** The alarm armed for MyAlarmReceiver with that id's flag, or null. */
    private ScheduledAlarm reminder(int id) {
        for (ScheduledAlarm scheduled : shadowOf(alarms).getScheduledAlarms()) {
            // getSavedIntent gives the intent inside the PendingIntent, which carries the receiver
            // class and the id flag.
            Intent intent = shadowOf(scheduled.operation).getSavedIntent();
            boolean match = MyAlarmReceiver.class.getName().equals(intent.getComponent().getClassName());
            if (match && String.valueOf(id).equals(intent.getStringExtra(MyAlarmReceiver.ID_FLAG))) return scheduled;
        }
        return null;
    }

    /** The intent of the posted notification that opens that screen, or null. */
    private Intent posted(Class<?> screen) {
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            // Notifications without a content intent are skipped.
            Intent intent = notification.contentIntent == null ? null : shadowOf(notification.contentIntent).getSavedIntent();
            if (intent != null && screen.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }

    /** Moves the default time zone so that the local hour is now that hour. */
    private void setHour(int hour) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Hour offset normalized into -12..+11: % keeps the sign, +36 makes it positive, %24
        // wraps, and -12 recenters it; e.g. wanting 5 at UTC 20 gives -15, then 21, then 21, then
        // 9, and 20+9 = 29 wraps to 5.
        int shift = ((hour - utc.get(Calendar.HOUR_OF_DAY)) % 24 + 36) % 24 - 12;
        // %+03d always gives a sign and two digits, e.g. GMT+09:00 or GMT-03:00; only the hour is
        // shifted.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", shift)));
    }
}
