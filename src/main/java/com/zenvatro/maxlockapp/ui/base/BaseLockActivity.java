/*
 * Base activity that inflates the data-binding layout a subclass names and keeps itself in
 * ActivityStack while alive. Each time its window attaches, it replaces its AppLockMonitor with a
 * fresh one. That monitor's callback finishes a GestureSelfUnlockActivity on top and sets
 * needsRefresh when the activity remembered at attach time is back on top. onResume consumes that
 * flag through ResumeHelper.onReturn. onBackPressed and onDestroy drive full-screen ad calls
 * depending on how many activities ActivityStack still holds.
 */
package com.zenvatro.maxlockapp.ui.base;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenvatro.base.vmobile.ads.AdsUtils;
import app.ui.callback.ActionCallback;
import app.core.util.AppLockMonitor;
import com.zenvatro.maxlockapp.util.ResumeHelper;
import com.zenvatro.maxlockapp.ui.lock.GestureSelfUnlockActivity;

import app.core.util.ActivityUtils;
import app.ui.base.ActivityStack;
import app.ui.base.BaseActivity;

public abstract class BaseLockActivity<T extends ViewDataBinding> extends BaseActivity {
    protected T binding;
    protected Bundle savedInstanceState;
    private String lastActivityName;
    private AppLockMonitor lockWatcher;
    protected boolean needsRefresh = false;

    public abstract void initViews();

    public abstract void initData();

    public abstract int getLayoutId();


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Records the top activity's class name when the window attaches; if ActivityStack has no
        // top, the earlier value, initially null, is kept.
        if (ActivityStack.getTopActivity() != null) {
            lastActivityName = ActivityStack.getTopActivity().getClass().getName();
        }
        // Any earlier watcher is stopped and dropped, so this activity holds only one monitor
        // reference at a time.
        if (lockWatcher != null) {
            lockWatcher.stop();
            lockWatcher = null;
        }
        lockWatcher = new AppLockMonitor(this);
        lockWatcher.setCallback(new ActionCallback() {
            // onConfirm and onCancel run identical steps, so the result does not depend on which
            // one AppLockMonitor calls.
            @Override
            public void onConfirm() {
                if (ActivityUtils.isNotNull(ActivityStack.getTopActivity())) {
                    if (ActivityStack.getTopActivity().getClass().getName().equals(GestureSelfUnlockActivity.class.getName())) {
                        ActivityStack.getTopActivity().finish();
                    }
                }

                // The top is looked up again because the block above may have just finished it.
                // Whether that activity has already left ActivityStack depends on when it removes
                // itself.
                if (ActivityUtils.isNotNull(ActivityStack.getTopActivity())) {
                    if (ActivityStack.getTopActivity().getClass().getName().equals(lastActivityName)) {
                        needsRefresh = true;
                    }
                }
            }

            @Override
            public void onCancel() {
                if (ActivityUtils.isNotNull(ActivityStack.getTopActivity())) {
                    if (ActivityStack.getTopActivity().getClass().getName().equals(GestureSelfUnlockActivity.class.getName())) {
                        ActivityStack.getTopActivity().finish();
                    }
                }

                if (ActivityUtils.isNotNull(ActivityStack.getTopActivity())) {
                    if (ActivityStack.getTopActivity().getClass().getName().equals(lastActivityName)) {
                        needsRefresh = true;
                    }
                }

            }
        });

        // Bắt đầu theo dõi
        lockWatcher.start();
    }


    @Override
    public void onBackPressed() {
        System.out.println("onBackPressed_1");
        // The ad and stack removal happen only when ActivityStack holds more than one activity and
        // no refresh is pending. With a stack of size 1, the press goes straight to super.
        if (ActivityUtils.isNotNull(ActivityStack.getActivities()) && ActivityStack.getActivities().size() > 1 && !needsRefresh) {
            AdsUtils.getInstance().showAdsFull(null);
            ActivityStack.remove(this);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        // Pushed before the layout is set, so the activity is already on the stack when initViews
        // and initData run.
        ActivityStack.push(this);
        /*load layout*/
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        // binding is assigned before these calls, so subclass implementations can use it, along
        // with the stored savedInstanceState.
        initViews();
        initData();
    }


    @Override
    protected void onDestroy() {
        // The watcher is stopped and released before the activity leaves ActivityStack.
        if (lockWatcher != null) {
            lockWatcher.stop();
            lockWatcher = null;
        }
        ActivityStack.remove(this);
        // The popup ad service is set up only if other activities remain after this removal and
        // AdsUtils reports a popup ad as loaded.
        if (ActivityUtils.isNotEmpty(ActivityStack.getActivities())) {
            System.out.println("Check service Ads loaded");
            if (AdsUtils.getInstance().checkAdsAdmobPopupLoaded()) {
                System.out.println("Check service Ads loaded_run");
                AdsUtils.getInstance().initAdsPopupWithService();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsRefresh) {
            // Reset before ResumeHelper runs, so one refresh request triggers one call; while the
            // flag was true, onBackPressed skipped the ad.
            needsRefresh = false;
           ResumeHelper.onReturn(this);
        }
    }
}
