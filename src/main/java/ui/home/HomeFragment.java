/*
 * Home screen with four tool buttons and an embedded battery pager. Each button clears the
 * KEY_COMPLETE preference and starts its activity for result with request code 100 and
 * KEY_IN_APP_OPEN set. The battery pager, a BatteryHomeFragment, is added to fl_container through
 * the child fragment manager in initData. Any instance already held is removed first, and the held
 * one is removed again in onDestroyView.
 */
package ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import app.drawables.LayoutIds;
import app.drawables.ViewIds;
import app.ui.base2.BaseFragment;
import app.databinding2.FragmentHomeBinding;
import ui.home.pager.BatteryHomeFragment;

import pribeno.solution.com.superspeed.activity.MemoryCleanMainActivity;
import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.ui.batery.BatteryMainActivity;
import pribeno.solution.com.superspeed.ui.cpu.CPUCoolerMainActivity;
import pribeno.solution.com.superspeed.utils.PrefUtils;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements View.OnClickListener {

    private BatteryHomeFragment batteryHomeFragment;

    public HomeFragment() {
    }

    /**
     * Returns the base type so callers can hold any home page fragment the same way.
     */
    public static BaseFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_home;
    }

    @Override
    protected void initData() {
        // Click listeners are attached in initData rather than initView; both run from the base
        // class.
        binding.junkFilesButton.setOnClickListener(this);
        binding.phoneBoostButton.setOnClickListener(this);
        binding.batteryButton.setOnClickListener(this);
        binding.antivirusButton.setOnClickListener(this);

        // run() executes on the calling thread, not on a new one
        new Thread(new Runnable() {
            @Override
            public void run() {
                // If initData runs again while an instance is held, the old one is removed first
                // so two battery pagers never stack in the container.
                if (batteryHomeFragment != null) {
                    FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                    fragmentTransaction.remove(batteryHomeFragment);
                    fragmentTransaction.commit();
                }
                batteryHomeFragment = new BatteryHomeFragment();
                // The remove and add are separate transactions; committed transactions run in
                // order, so the removal happens before the new add.
                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.add(ViewIds.fl_container, batteryHomeFragment);
                fragmentTransaction.commit();
            }
        }).run();
    }

    @Override
    public void onClick(View v) {
        // This is written before the id is checked, so even a click that matches no button resets
        // the flag.
        PrefUtils.putBoolean(getActivity(), "KEY_COMPLETE", false);
        // Stays null when the id matches no button, and then nothing is started.
        Intent intent = null;
        if (v.getId() == ViewIds.junkFiles) {
            intent = new Intent(getActivity(), RubbishCleanMainActivity.class);
            intent.putExtra("KEY_IN_APP_OPEN", true);
        } else if (v.getId() == ViewIds.phoneBoost) {
            intent = new Intent(getActivity(), MemoryCleanMainActivity.class);
            intent.putExtra("KEY_IN_APP_OPEN", true);
        } else if (v.getId() == ViewIds.battery) {
            intent = new Intent(getActivity(), BatteryMainActivity.class);
            intent.putExtra("KEY_IN_APP_OPEN", true);
        } else if (v.getId() == ViewIds.antivirus) {
            intent = new Intent(getActivity(), CPUCoolerMainActivity.class);
            intent.putExtra("KEY_IN_APP_OPEN", true);
        }
        if (intent != null) {
            // Started from the activity, so the result with request code 100 goes to the
            // activity's onActivityResult, not to this fragment's.
            getActivity().startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onDestroyView() {
        if (batteryHomeFragment != null) {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.remove(batteryHomeFragment);
            // commitAllowingStateLoss is used because onDestroyView can run after the state is
            // saved, when plain commit() would throw IllegalStateException.
            fragmentTransaction.commitAllowingStateLoss();
        }
        super.onDestroyView();
    }
}
