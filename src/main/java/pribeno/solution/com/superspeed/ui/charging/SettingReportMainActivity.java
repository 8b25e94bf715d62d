/*
 * Lets the user switch the charging report on or off. The choice is stored in the active flag of
 * the "charging_battery_device" record: initViews reads it into the switch, and each toggle writes
 * 1 or 0 back through ChargingDao.update. When no such record exists, the switch keeps its default
 * state and toggles are not saved.
 */
package pribeno.solution.com.superspeed.ui.charging;

import android.view.View;

import app.drawables.LayoutIds;
import app.databinding2.SettingReportBinding;
import app.storage.db.ChargingDao;
import app.ui.base2.BaseActivity;

import pribeno.solution.com.superspeed.bean.ChargingModel;
import pribeno.solution.com.superspeed.widget.SwitchButton;

public class SettingReportMainActivity extends BaseActivity<SettingReportBinding> {


    private ChargingModel chargingModel;

    @Override
    protected int getContentLayoutId() {
        return LayoutIds.activity_setting_report;
    }


    @Override
    protected void initViews() {
        ChargingDao chargingDao = new ChargingDao(this);
        chargingModel = chargingDao.findByTitle("charging_battery_device");

        // active equal to 1 means on; any other stored value shows the switch as off.
        if (chargingModel != null) {
            binding.switchReport.setChecked(chargingModel.active == 1);
        }
        binding.switchReport.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // With no stored record there is nothing to update, so the toggle only changes the
                // switch itself.
                if (chargingModel == null)
                    return;
                chargingModel.active = isChecked ? 1 : 0;
                chargingDao.update(chargingModel);
            }
        });

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
