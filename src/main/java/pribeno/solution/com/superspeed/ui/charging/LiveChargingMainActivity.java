/*
 * Shows the report for the charging session stored under the title "charging_battery_device": its
 * start and end clock times, how many minutes it ran past a three-minutes-per-percent estimate,
 * the percentage gained, and a FAST/MEDIUM/SLOW rating. initViews loads the record through
 * ChargingDao, fills the time fields, then registers BatteryChangedReceiver, which compares the
 * live battery level with the stored starting percentage. onDestroy unregisters that receiver. Any
 * exception while loading the record or the ad is printed, and the back and settings buttons are
 * still wired.
 */
package pribeno.solution.com.superspeed.ui.charging;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.view.View;

import app.drawables.LayoutIds;
import app.drawables.ViewIds;
import app.databinding2.BatteryStatusBindingBase;
import app.storage.db.ChargingDao;
import app.ui.base2.AdsBaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.bean.ChargingModel;
import pribeno.solution.com.superspeed.utils.ObjectUtils;
import pribeno.solution.com.superspeed.widget.textview.TextViewApp;

public class LiveChargingMainActivity extends AdsBaseActivity<BatteryStatusBindingBase> {

    /**
     * Filled in initViews and read by the receiver, so the receiver relies on initViews having
     * loaded it first.
     */
    private ChargingModel chargingModel;
    private BatteryChangedReceiver batteryReceiver;
    private TextViewApp batteryPercentText, timeText;

    /**
     * Converts each ACTION_BATTERY_CHANGED broadcast into the gained percentage and the speed
     * label shown on screen.
     */
    private class BatteryChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);

            // Level is scaled to 0–100; for example level 45 of scale 100 gives 45.
            int percent = (int) (((float) level / scale) * 100f);
            // Gain since the session started, e.g. 45 now minus a stored start of 30 gives 15.
            long percentChanged = percent - chargingModel.percentage_start;
            // Once the percent text holds anything, later broadcasts change nothing, so the
            // figures come from the first broadcast that fills it.
            if (!ObjectUtils.isEmpty(batteryPercentText.getText()))
                return;

            batteryPercentText.setText(Math.abs(percentChanged) + "%");

            // No change gives no per-percent rate to compute, so the label is set straight to
            // SLOW.
            if (percentChanged == 0) {
                binding.statusText.setText("SLOW");
                return;
            }

            // Session length in whole minutes; integer division drops leftover seconds, so 30 min
            // 50 s counts as 30.
            int minutes = (int) ((chargingModel.time_end - chargingModel.time_start) / (1000 * 60));

            // Charging speed is rated by the minutes needed per percent gained
            float minPerPercent = (float) minutes / Math.abs(percentChanged);

            String modeText = "SLOW";

            // With 30 minutes for 15 percent the rate is 2.0, which rates FAST. With 40 minutes it
            // is about 2.67, which rates MEDIUM. Anything from 3 upward rates SLOW.
            if (minPerPercent <= 2.40f)
                modeText = "FAST";
            else if (minPerPercent < 3f)
                modeText = "MEDIUM";
            else
                modeText = "SLOW";
            binding.statusText.setText(modeText);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // The receiver is only set when initViews got past loading the record, so it may still
            // be null here. Unregister errors are printed rather than stopping teardown.
            if(batteryReceiver!=null)
                unregisterReceiver(batteryReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_live_charing;
    }

    @Override
    protected void initViews() {
        // Only API level 26 exactly leaves orientation unspecified; every other level is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        try {
            ((AdsNativeView) findViewById(ViewIds.adsOne)).loadAds();

            canReturnToApp = true;

            ChargingDao chargingDao = new ChargingDao(this);
            chargingModel = chargingDao.findByTitle("charging_battery_device");

            batteryPercentText = findViewById(ViewIds.percentBatteryChanged);
            timeText = findViewById(ViewIds.timeChargingStatus);

            timeText.setText(formatTime(chargingModel.time_start) + " - " + formatTime(chargingModel.time_end));

            // Expected time of a full charge, assuming 3 minutes per missing percent
            long time = chargingModel.time_start + (100 - chargingModel.percentage_start) * 3l * 1000l * 60l;
            // Starting at 40 percent, the estimate is 60 × 3 = 180 minutes after time_start. A
            // session lasting 200 minutes therefore gives a timeOver of 20 minutes.
            long timeOver = chargingModel.time_end - time;

            // Sessions that end on or before the estimate leave the overtime field untouched.
            if (timeOver > 0) {

                binding.overTimeText.setText(String.valueOf(timeOver / (1000 * 60)) + " min");

            }

            batteryReceiver = new BatteryChangedReceiver();
            IntentFilter batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
            // battery state to onReceive right away.
            registerReceiver(batteryReceiver, batteryFilter);

        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LiveChargingMainActivity.this, SettingReportMainActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Renders epoch milliseconds as 24-hour HH:mm in the device's default time zone; the date part
     * is dropped.
     */
    private String formatTime(long time) {
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(time);
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        return dateFormat.format(calendar.getTime());
    }


}
