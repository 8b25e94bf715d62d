/*
 * Power broadcasts fill a single row through ChargingDao. LiveChargingMainActivity turns that row
 * and the current battery level into a time span, a gain, an overtime and a speed.
 * SettingReportMainActivity's switch writes the row's active flag. Battery levels are set with
 * sticky broadcasts that the code reads later. Rows are written directly with save(), so each
 * report test starts from known numbers.
 */
package pribeno.solution.com.superspeed.ui.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.drawables.ViewIds;
import app.storage.db.ChargingDao;
import pribeno.solution.com.superspeed.bean.ChargingModel;
import pribeno.solution.com.superspeed.service.ChargingAppJobService;
import pribeno.solution.com.superspeed.service.ChargingAppService;
import pribeno.solution.com.superspeed.widget.SwitchButton;

/** Charger connect/disconnect fill the "charging_battery_device" row; the report shows it; the setting turns it off. */
@RunWith(RobolectricTestRunner.class)
public class ChargingReportTest {

    private static final String ROW = "charging_battery_device";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void connectAndDisconnectStoreTheSessionAndOpenTheReport() {
        // The power broadcasts are sent only after the job has been started with null parameters.
        Robolectric.buildService(ChargingAppJobService.class).create().get().onStartJob(null);
        long start = System.currentTimeMillis();
        // The sticky level in force at connect time becomes the start percentage.
        battery(40);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        // Runs the receiver on the main looper before the row is read.
        shadowOf(Looper.getMainLooper()).idle();
        ChargingModel row = new ChargingDao(app).findByTitle(ROW);
        assertEquals(40, row.percentage_start);
        assertTrue(row.time_start >= start);

        // The level at disconnect becomes the end percentage.
        battery(70);
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        row = new ChargingDao(app).findByTitle(ROW);
        assertEquals(70, row.percentage_end);
        assertTrue(row.time_end >= row.time_start);
        // Disconnecting with the report on starts the report screen.
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveChargingMainActivity.class.getName(), report.getComponent().getClassName());
    }

    @Test
    public void reportShowsTheSpanTheGainAndTheOvertimeAndItsSettingButtonOpensTheSetting() {
        // A fixed start time in epoch milliseconds.
        long start = 1_700_000_000_000L;
        // 10 % at the start: a full charge is due after 270 min; it ended after 300 min with 60 % gained
        save(10, start, start + 300 * 60_000L);
        // The current level of 70 gives the gain: 70 − 10 = 60 %.
        battery(70);
        LiveChargingMainActivity activity = Robolectric.buildActivity(LiveChargingMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected text uses the default time zone, so it matches only while the screen
        // formats in the same zone.
        SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
        assertEquals(hm.format(new Date(start)) + " - " + hm.format(new Date(start + 300 * 60_000L)), text(activity, ViewIds.timeChargingStatus));
        assertEquals("60%", text(activity, ViewIds.percentBatteryChanged));
        // 300 min taken against 270 due gives 30 min over.
        assertEquals("30 min", text(activity, ViewIds.timeOver));

        activity.findViewById(ViewIds.setting).performClick();
        assertEquals(SettingReportMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void speedIsFastUpToTwoPointFourMinutesPerPercentMediumBelowThreeElseSlow() {
        // Minutes per percent gained from a start of 50. 24 / 10 = 2.4 is FAST, 25 / 10 = 2.5 is
        // MEDIUM, and 30 / 10 = 3.0 is SLOW. 30 min at level 50 gains nothing and is also SLOW.
        int[] minutes = {24, 25, 30, 30};
        int[] levels = {60, 60, 60, 50};
        String[] speeds = {"FAST", "MEDIUM", "SLOW", "SLOW"};
        for (int i = 0; i < speeds.length; i++) {
            // Start time 0, so the end time is the session length; each pass overwrites the same
            // row.
            save(50, 0L, minutes[i] * 60_000L);
            battery(levels[i]);
            LiveChargingMainActivity activity = Robolectric.buildActivity(LiveChargingMainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(minutes[i] + " min / " + (levels[i] - 50) + " %", speeds[i], text(activity, ViewIds.statusBattery));
        }
    }

    @Test
    public void settingSwitchTurnsTheReportOffInTheRowAndADisconnectThenOpensNothing() {
        // time_end 0 leaves the session open.
        save(40, System.currentTimeMillis(), 0L);
        SettingReportMainActivity setting = Robolectric.buildActivity(SettingReportMainActivity.class).setup().get();
        SwitchButton report = setting.findViewById(ViewIds.switchReport);
        // The switch starts on because the row is active.
        assertTrue(report.isChecked());
        report.performClick();
        // The click writes active 0 into the row.
        assertEquals(0, new ChargingDao(app).findByTitle(ROW).active);

        battery(80);
        // The receiver is called directly on this thread rather than through a broadcast.
        new ChargingAppService.PowerReceiver().onReceive(app, new Intent(Intent.ACTION_POWER_DISCONNECTED));
        // The end level is still stored while the report is off.
        assertEquals(80, new ChargingDao(app).findByTitle(ROW).percentage_end);
        // No screen is started, however.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void settingSwitchIsOnBeforeTheFirstChargeAsTheReportIs() {
        // No row exists yet, yet the switch still starts on.
        assertNull(new ChargingDao(app).findByTitle(ROW));
        SettingReportMainActivity setting = Robolectric.buildActivity(SettingReportMainActivity.class).setup().get();
        assertTrue(((SwitchButton) setting.findViewById(ViewIds.switchReport)).isChecked());
    }

    /** The row as the charging service leaves it after a session. */
    private void save(long percentStart, long timeStart, long timeEnd) {
        ChargingDao dao = new ChargingDao(app);
        ChargingModel row = new ChargingModel();
        row.title = ROW;
        row.active = 1;
        row.percentage_start = percentStart;
        row.time_start = timeStart;
        row.time_end = timeEnd;
        // Update changes no row when none has this title yet, so insert then adds it.
        if (dao.update(row) == 0) dao.insert(row);
    }

    private void battery(int level) {
        // Sticky, so screens and receivers that start later still read this level.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
