/*
 * Shows the installed apps in a list where tapping an app row toggles its lock, but only once
 * usage access and draw-over-apps permissions are both granted. initViews starts the app-list
 * loading service and the banner. initData builds the adapter and fills it from MaxLockApp's
 * locked-app list if that list is already loaded; otherwise the sticky CommLockInfo event,
 * received while registered between onStart and onStop, fills it later. A missing permission sends
 * the tap to a dialog whose callback watches for the grant and then calls restartTask. Those
 * callbacks share foregroundWatcher and overlayWatcher with this class, which releases them in
 * onDestroy.
 */
package com.zenvatro.maxlockapp.ui.app;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.base.vmobile.adapter.BaseRecyclerView;
import com.zenvatro.base.vmobile.ads.BannerUtils;
import com.zenvatro.maxlockapp.MaxLockApp;
import com.zenvatro.maxlockapp.ui.base.BaseLockActivity;
import com.zenvatro.maxlockapp.databinding.ActivityToolbarBinding;
import com.zenvatro.maxlockapp.loader.AppListLoader;
import com.zenvatro.maxlockapp.manager.ServiceKeeper;
import com.zenvatro.maxlockapp.model.LockChangeEvent;
import com.zenvatro.maxlockapp.model.app.CommLockInfo;
import com.zenvatro.maxlockapp.services.app.LoadAppListService;
import com.zenvatro.maxlockapp.ui.home.HomeActivity;
import com.zenvatro.maxlockapp.utils.PermissionUtils;
import com.zenvatro.maxlockapp.dialog.DrawOnTopDialog;
import com.zenvatro.maxlockapp.dialog.PermissionDialog;
import com.zenvatro.maxlockapp.widget.ToolbarApp;

import app.ui.base.ActivityStack;
import app.core.util.ActivityUtils;
import lib.common.core.base.utils.PermissionChecker;
import foreground.monitor.ForegroundMonitor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListAppActivity extends BaseLockActivity<ActivityToolbarBinding> {
    /**
     * Read by OverlayPermissionCallback to toggle the pending row once overlay permission arrives,
     * so it must be built by initData before any dialog can be shown.
     */
    LockedAppAdapter adapter;
    /**
     * Set and cleared by UsagePermissionCallback; held here so onDestroy can stop its polling.
     */
    ForegroundMonitor foregroundWatcher;
    /**
     * Set by OverlayPermissionCallback and kept here so a later confirm, or onDestroy, can
     * unregister it from AppOpsManager.
     */
    AppOpsManager.OnOpChangedListener overlayWatcher;

    /**
     * Rebuilds the screen after a permission grant. On Lollipop and later the current task is
     * removed, every activity tracked by ActivityStack is finished, and a new ListAppActivity
     * starts in a cleared task. Both permission callbacks call it, and subclasses may override it.
     */
    protected void restartTask() {
        if (!isFinishing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            }
        }
        //close all activity
        ActivityStack.finishAll();
        //start task again
        final Intent intent = new Intent(this,
                ListAppActivity.class);
        // NEW_TASK is required alongside CLEAR_TASK, because CLEAR_TASK only takes effect with it.
        // NO_HISTORY keeps the new list screen out of the back stack once the user leaves it.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The request and result codes are ignored. Only whether every permission is now granted
        // decides whether the lock services start.
        if (PermissionUtils.hasAllPermissions(this)) {
            System.out.println("good_look");
            //start service
            ServiceKeeper.startLockServicesBackground(this);
        }
    }

    @Override
    public void onBackPressed() {
        // When this is the only tracked activity, Back would leave the app, so the task is torn
        // down and HomeActivity is started instead. When other activities lie below, normal Back
        // applies.
        if (ActivityStack.getActivities().size() == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            } else finish();
            //close all activity
            ActivityStack.finishAll();
            //start task again
            final Intent intentHome = new Intent(this, HomeActivity.class);
            intentHome.addFlags(
                    Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intentHome);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        // Stops the once-a-second polling started by UsagePermissionCallback and the overlay
        // watch started by OverlayPermissionCallback so they do not outlive this screen.
        if (foregroundWatcher != null) {
            foregroundWatcher.stop();
        }
        if (overlayWatcher != null) {
            ((AppOpsManager) getSystemService(Context.APP_OPS_SERVICE)).stopWatchingMode(overlayWatcher);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume while all permissions are granted, so the services start however
        // the permissions were obtained.
        if (PermissionUtils.hasAllPermissions(this)) {
            System.out.println("good_look");
            //start service
            ServiceKeeper.startLockServicesBackground(this);
        }
    }


    @SuppressLint("WrongConstant")
    @Override
    public void initData() {
        // The loading view stays until either the check below finds locked apps or
        // onListAppCallback delivers data.
        binding.recyclerView.showLoading();
        adapter = new LockedAppAdapter(this);
        // Type 0 is the item_app_list row in LockedAppAdapter.createHolder. Permissions are
        // checked in order, usage access first and then overlay. Each missing one shows its dialog
        // and returns, so the toggle only happens with both granted. With usage granted but
        // overlay missing, the overlay callback keeps data and position so it can toggle that row
        // later.
        adapter.setOnItemClickListener((data, position) -> {
            //only app rows react to clicks
            if (data.getType() == 0) {
                //usage stats permission
                if (!PermissionChecker.hasUsagePermission(this)) {
                    PermissionChecker.showPermissionDialog(this, PermissionDialog.newInstance(new UsagePermissionCallback(this)));
                    return;
                }
                //top display
                if (!PermissionUtils.canDrawOverlays(this)) {
                    DrawOnTopDialog drawOnTopDialog = DrawOnTopDialog.newInstance(new OverlayPermissionCallback(this, data, position));
                    showDialogFragment(drawOnTopDialog, null);
                    return;
                }
                adapter.toggleLock(data, position);
                EventBus.getDefault().post(new LockChangeEvent(true));
            }
        });
        binding.recyclerView.setup(this, adapter);
        // Each reload request creates and executes a fresh AppListLoader. onLoadMore is empty, so
        // the list has no paging.
        binding.recyclerView.setOnReLoadDataListener(new BaseRecyclerView.OnReLoadDataListener() {
            @Override
            public void onReload() {
                AppListLoader loader = new AppListLoader(ListAppActivity.this);
                loader.execute();
            }

            @Override
            public void onLoadMore() {
            }
        });
        // Data already held by MaxLockApp is bound straight away. When that list is empty, the
        // list waits for onListAppCallback instead.
        new Thread(() -> {
            if (!ActivityUtils.isEmpty(MaxLockApp.getInstance().getLockedApps())) {
                adapter.setData(MaxLockApp.getInstance().getLockedApps());
                binding.recyclerView.hideLoading();
            }
        }).run();
    }

    @Override
    public void initViews() {
        PermissionUtils.prepare(this);
        binding.toolbar.setTitleToolbar(getString(R.string.label_all_app));
        binding.toolbar.setIconLeftToolbar(R.drawable.ic_back_left_arrow);
        binding.toolbar.setOnClickItemToolbar(new ToolbarApp.OnToolbarItemClickListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onRightClick() {

            }
        });
        new Thread(() -> {
            ServiceKeeper.startServiceClass(this, LoadAppListService.class);
            //setup banner
            BannerUtils.getInstance().loadBanner(this, R.id.banner);
        }).run();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_app;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairing register in onStart with unregister in onStop means events arrive only while the
        // screen is started. Because onListAppCallback is sticky, a CommLockInfo posted while
        // stopped is still delivered on the next register.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event's fields are not read; its arrival only triggers binding MaxLockApp's locked-app
     * list and hiding the loading view. The adapter null check skips a delivery that comes before
     * initData.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onListAppCallback(CommLockInfo event) {
        if (event != null && adapter != null) {
            adapter.setData(MaxLockApp.getInstance().getLockedApps());
            binding.recyclerView.hideLoading();
        }
    }
}
