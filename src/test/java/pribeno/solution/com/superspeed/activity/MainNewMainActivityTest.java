/*
 * Drives the cleaner's main activity. Each home-menu button must start its screen for a result,
 * and back must show the exit dialog, whose exit button finishes the activity. addFragment must
 * hand over the given arguments, and closing the activity must remove the screen-off receiver it
 * registered. The longest test waits through the delayed start-up and checks what it leaves
 * behind: seeded reminder rows, scheduled alarms, a notification, a charging record and background
 * jobs. The home fragment does not appear at once, so tests wait for it with await().
 */
package pribeno.solution.com.superspeed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import app.drawables.ViewIds;
import app.storage.db.ChargingDao;
import com.applock.smartlock.protector.lock.R;
import pribeno.solution.com.superspeed.alarm2.AlarmService;
import pribeno.solution.com.superspeed.alarm2.Model.AlarmModel;
import pribeno.solution.com.superspeed.alarm2.MyAlarmDataBase;
import pribeno.solution.com.superspeed.alarm2.MyAlarmReceiver;
import pribeno.solution.com.superspeed.ui.batery.BatteryMainActivity;
import pribeno.solution.com.superspeed.ui.cpu.CPUCoolerMainActivity;
import standin.server.StandInServer;
import ui.home.ExitDialog;
import ui.home.HomeFragment;

/** The cleaner's main screen: home buttons, back to the exit dialog, and its start tasks. */
@RunWith(RobolectricTestRunner.class)
public class MainNewMainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by the start-up test and reminders(), which lists the alarms scheduled through it.
     */
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    /**
     * Only the start-up test starts a server; stopServer stops it after each test if one was
     * started.
     */
    private StandInServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    @Test
    public void homeButtonsOpenTheirScreensAndBackOpensTheExitDialogWhoseExitCloses() throws Exception {
        MainNewMainActivity activity = Robolectric.buildActivity(MainNewMainActivity.class).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(ViewIds.flContent) instanceof HomeFragment);
        // buttons and screens are paired by index, so the first button must open the first screen,
        // and so on.
        int[] buttons = {ViewIds.junkFiles, ViewIds.phoneBoost, ViewIds.battery, ViewIds.antivirus};
        Class<?>[] screens = {RubbishCleanMainActivity.class, MemoryCleanMainActivity.class,
                BatteryMainActivity.class, CPUCoolerMainActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(ViewIds.menu).findViewById(buttons[i]).performClick();
            // Each call takes the next recorded start from Robolectric's queue, so every click is
            // checked against its own intent.
            IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(screens[i].getName(), opened.intent.getComponent().getClassName());
            assertEquals(100, opened.requestCode);
            assertTrue(opened.intent.getBooleanExtra("KEY_IN_APP_OPEN", false));
        }

        activity.onBackPressed();
        // Idling lets the dialog's fragment transaction commit before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("");
        assertTrue(dialog instanceof ExitDialog);
        dialog.getView().findViewById(ViewIds.exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFragmentAddedWithArgumentsGetsThem() throws Exception {
        MainNewMainActivity activity = Robolectric.buildActivity(MainNewMainActivity.class).setup().get();
        await(() -> activity.getSupportFragmentManager().findFragmentById(ViewIds.flContent) instanceof HomeFragment);
        Bundle args = new Bundle();
        HomeFragment added = (HomeFragment) HomeFragment.newInstance();
        activity.addFragment(added, args);
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame proves the very Bundle passed in becomes the fragment's arguments, not an
        // equal copy.
        assertSame(args, added.getArguments());
    }

    @Test
    public void closingTheScreenStopsTheLockMonitorItsWindowStarted() {
        // Counted against a baseline, so receivers registered outside this activity do not affect
        // the result.
        int before = screenOffReceivers();
        ActivityController<MainNewMainActivity> screen = Robolectric.buildActivity(MainNewMainActivity.class).setup();
        // Setup must add exactly one screen-off receiver, and destroy must remove that same one.
        assertEquals(before + 1, screenOffReceivers());
        screen.destroy();
        assertEquals(before, screenOffReceivers());
    }

    private int screenOffReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF)) count++;
        }
        return count;
    }

    @Test
    public void afterThreeAndAHalfSecondsItSeedsAndArmsTheRemindersAndStartsItsTasks() throws Exception {
        server = new StandInServer();
        server.start(Uri.parse(app.getString(R.string.api_base_url)).getPort());
        shadowOf(app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE);
        Intent bind = new Intent(app, AlarmService.class);
        // Binding to AlarmService with this intent yields the binder of a real, created
        // AlarmService, so the activity reaches the service's own code.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, AlarmService.class),
                Robolectric.buildService(AlarmService.class).create().get().onBind(bind));
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Clearing jobs first means the later count of two can belong to this activity alone.
        jobs.cancelAll();

        Robolectric.buildActivity(MainNewMainActivity.class).setup();
        // Advances the main looper's clock by 3.5 s, so start-up work posted with that delay runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        // Five reminders are expected: one per seeded alarm plus the hourly one with request code
        // 2221. Their scheduling may finish later, so the test waits for them.
        await(() -> reminders().size() == 5);
        List<AlarmModel> seeded = new MyAlarmDataBase(app).getAllAlarms();
        assertEquals(4, seeded.size());
        AlarmModel junk = seeded.get(1);
        // The second seeded row is compared as one joined string, so a failure shows all four
        // fields at once.
        assertEquals("junk_file Junk files found CLEAN 120", junk.getTitle() + " " + junk.getTitleContent()
                + " " + junk.getStrButton() + " " + junk.getTimeOffset());
        List<String> flags = new ArrayList<>();
        // Each reminder's "flag" string extra holds the ID of a seeded alarm. The hourly one
        // stores its flag as an int, so its string read yields null and matches no row.
        for (ScheduledAlarm alarm : reminders()) flags.add(shadowOf(alarm.operation).getSavedIntent().getStringExtra("flag"));
        for (AlarmModel alarm : seeded) assertTrue(flags.contains(String.valueOf(alarm.getID())));
        assertNotNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2));
        assertEquals(1, new ChargingDao(app).findByTitle("charging_battery_device").active);
        assertEquals(2, jobs.getAllPendingJobs().size());

        // the hourly reminder (request code 2221, its flag put as an int) restarts the background jobs
        jobs.cancelAll();
        for (ScheduledAlarm alarm : reminders()) {
            if (shadowOf(alarm.operation).getRequestCode() == 2221) shadowOf(alarms).fireAlarm(alarm);
        }
        // Idling lets the work triggered by the fired alarm finish before the jobs are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, jobs.getAllPendingJobs().size());
    }

    private List<ScheduledAlarm> reminders() {
        List<ScheduledAlarm> found = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // The alarm's PendingIntent is read back through its shadow to see which receiver it
            // targets, and alarms for other receivers are left out.
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (MyAlarmReceiver.class.getName().equals(intent.getComponent().getClassName())) found.add(alarm);
        }
        return found;
    }

    /** Runs the main looper until the condition holds (at most 5 s). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Each pass runs the main looper's pending tasks, then sleeps 20 ms so background threads
        // can deliver. The deadline is wall-clock time, not the looper's clock.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more, so a timeout fails with this message instead of passing silently.
        assertTrue("not within 5 s", condition.getAsBoolean());
    }
}
