/*
 * The home page inside HomeActivity: a pager with an indicator, a count of locked apps, and a list
 * of apps that can be locked. The count comes from LockDataManager rows in lock state 1 and is
 * recomputed on setup and on each LockChangeEvent flagged as changed. The list comes from
 * MaxLockApp's locked-app cache; when that cache is empty, the load service is started to fill it,
 * and the sticky CommLockInfo event then refreshes the list. Tapping an item of type 0 first
 * requires the usage permission, then the overlay permission, before the lock is toggled and a
 * LockChangeEvent is posted. EventBus delivery runs only between onStart and onStop.
 */
package com.zenvatro.maxlockapp.ui.home;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.base.vmobile.adapter.BaseRecyclerView;
import com.zenvatro.base.vmobile.task.RxJava2;
import com.zenvatro.base.vmobile.task.Task;
import com.zenvatro.maxlockapp.MaxLockApp;
import com.zenvatro.maxlockapp.data.LockDataManager;
import com.zenvatro.maxlockapp.databinding.MainPageBaseBinding;
import com.zenvatro.maxlockapp.loader.AppListLoader;
import com.zenvatro.maxlockapp.manager.ServiceKeeper;
import com.zenvatro.maxlockapp.model.LockChangeEvent;
import com.zenvatro.maxlockapp.model.app.CommLockInfo;
import com.zenvatro.maxlockapp.services.app.LoadAppListService;
import com.zenvatro.maxlockapp.ui.app.LockedAppAdapter;
import com.zenvatro.maxlockapp.utils.PermissionUtils;
import com.zenvatro.maxlockapp.dialog.DrawOnTopDialog;
import com.zenvatro.maxlockapp.dialog.PermissionDialog;

import app.ui.base.ActivityStack;
import app.core.ui.BaseFragment;
import app.core.util.ActivityUtils;
import lib.common.core.base.utils.PermissionChecker;
import foreground.monitor.ForegroundMonitor;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<MainPageBaseBinding> {

    private HomePagerAdapter pagerAdapter;
    private LockedAppAdapter appListAdapter;
    private LockDataManager lockInfoLoader;
    /**
     * Stopped and cleared in onDestroy.
     */
    ForegroundMonitor watcher;
    /**
     * Its app-ops watch is stopped in onDestroy while it is non-null.
     */
    AppOpsManager.OnOpChangedListener overlayWatcher;

    final void restartApp() {
        // finishAndRemoveTask needs Lollipop, so older versions rely on ActivityStack.finishAll
        // alone.
        if (!getActivity().isFinishing() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().finishAndRemoveTask();
        }
        ActivityStack.finishAll();
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // onReloadList sees this extra on the new activity and forces a list refresh even when the
        // size is unchanged.
        intent.putExtra("finishAndRemoveTask", true);
        getActivity().startActivity(intent);
        startLoadService();
    }

    private void setupAppList() {
        binding.recyclerView.showLoading();
        appListAdapter = new LockedAppAdapter(getActivity());
        appListAdapter.setOnItemClickListener((data, position) -> {
            // Only items of type 0 react to taps; the checks run in order, so a missing usage
            // permission is asked for before the overlay permission.
            if (data.getType() == 0) {
                if (!PermissionChecker.isGranted(getActivity())) {
                    PermissionChecker.requestPermission(getBaseActivity(), PermissionDialog.newInstance(new HomeForegroundWatcher(HomeFragment.this)));
                } else if (!PermissionUtils.canDrawOverlays(getActivity())) {
                    getBaseActivity().showDialogFragment(DrawOnTopDialog.newInstance(new OverlayPermissionRequester(HomeFragment.this, data)), null);
                } else {
                    appListAdapter.toggleLock(data, position);
                    // The event makes onChangeLockApp recount the locked apps.
                    EventBus.getDefault().post(new LockChangeEvent(true));
                }
            }
        });
        binding.recyclerView.setup(getBaseActivity(), appListAdapter);
        binding.recyclerView.setOnReLoadDataListener(new BaseRecyclerView.OnReLoadDataListener() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onReload() {
                AppListLoader loader = new AppListLoader(getActivity());
                loader.execute();
            }
        });
        // run() executes the lambda on the calling thread, so the list is filled before this
        // method returns.
        new Thread(() -> {
            if (ActivityUtils.isEmpty(MaxLockApp.getInstance().getLockedApps())) {
                // First run: fill the lock table from the installed apps; the list follows.
                startLoadService();
                return;
            }
            // The adapter is refilled only when the item count differs, so a change that keeps the
            // count the same is not redrawn here.
            if (appListAdapter.getDataSize() != MaxLockApp.getInstance().getLockedApps().size()) {
                appListAdapter.setData(MaxLockApp.getInstance().getLockedApps());
                binding.recyclerView.refresh();
            }
        }).run();
    }

    private void setupPager() {
        pagerAdapter = new HomePagerAdapter(getActivity(), getChildFragmentManager());
        binding.pager.setAdapter(pagerAdapter);
        binding.pageIndicator.setViewPager(binding.pager, position -> {
        });

        // Rows in lock state 1 are counted; a null result shows "0".
        RxJava2.execute(new Task<List<CommLockInfo>>() {
            @Override
            public List<CommLockInfo> preIO() {
                lockInfoLoader = new LockDataManager(getActivity());
                return lockInfoLoader.findByLockState(1);
            }

            @Override
            public void updateUI(List<CommLockInfo> data) {
                binding.numberText.setText(data != null ? String.valueOf(data.size()) : "0");
            }
        });

        // Each call to setupPager also rebuilds the app list adapter, so loadData from
        // HomeActivity's onResume recreates both.
        new Thread(() -> setupAppList()).run();
    }

    private void initTabs() {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_home;
    }

    public void startLoadService() {
        ServiceKeeper.startServiceClass(getActivity(), LoadAppListService.class);
    }

    @Override
    public void initData() {
        initTabs();
        setupPager();
    }

    @Override
    public void initView() {
        binding.backIcon.setOnClickListener(v -> {
            if (getHomeActivity() != null) {
                getHomeActivity().toggleDrawer();
            }
        });
    }

    /**
     * As a sticky subscriber it also gets the last posted LockChangeEvent when it registers in
     * onStart, so the count catches up after the fragment was stopped.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onChangeLockApp(LockChangeEvent message) {
        if (message != null && message.changed) {
            RxJava2.execute(new Task<List<CommLockInfo>>() {
                @Override
                public List<CommLockInfo> preIO() {
                    lockInfoLoader = new LockDataManager(getActivity());
                    return lockInfoLoader.findByLockState(1);
                }

                @Override
                public void updateUI(List<CommLockInfo> data) {
                    binding.numberText.setText(data != null ? String.valueOf(data.size()) : "0");
                }
            });
        }
    }

    /**
     * Sticky as well, so a CommLockInfo posted while stopped still refreshes the list on the next
     * onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReloadList(CommLockInfo message) {
        if (message != null) {
            new Thread(() -> {
                System.out.println("setUserVisibleHint_Home" + MaxLockApp.getInstance().getLockedApps());
                // With an empty cache there is nothing to show, so the current list is kept.
                if (ActivityUtils.isEmpty(MaxLockApp.getInstance().getLockedApps())) {
                    return;
                }
                int size = appListAdapter.getDataSize();
                // The extra is present only on the HomeActivity started by restartApp.
                boolean check = getBaseActivity().getIntent().hasExtra("finishAndRemoveTask");
                System.out.println("setUserVisibleHint_Home:" + "size" + check);
                if (size != MaxLockApp.getInstance().getLockedApps().size() || check) {
                    appListAdapter.setData(MaxLockApp.getInstance().getLockedApps());
                    binding.recyclerView.refresh();
                }
            }).run();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // The usage-access poll and the overlay watch started from the permission dialogs end
        // with this fragment.
        if (watcher != null) {
            watcher.stop();
            watcher = null;
        }
        if (overlayWatcher != null) {
            ((AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE)).stopWatchingMode(overlayWatcher);
        }
        super.onDestroy();
    }

    @Override
    public void loadData() {
        super.loadData();
        setupPager();
    }

    /**
     * Returns null when the fragment is hosted by another activity, so the back icon then does
     * nothing.
     */
    public HomeActivity getHomeActivity() {
        if (getActivity() instanceof HomeActivity) {
            return ((HomeActivity) (getActivity()));
        } else {
            return null;
        }
    }

}
