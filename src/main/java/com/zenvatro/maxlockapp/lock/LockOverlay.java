/*
 * Owns one full-screen lock window drawn over other apps and decides when it is added to or
 * removed from the WindowManager. The constructor inflates the lock layout once, binds it to a
 * WindowEvents that fills it and handles pattern input, and prepares the window parameters.
 * showLock must come after that and adds the same view each time. A cached boolean under the key
 * "sssssss" is set while a show is in progress or shown, and is checked together with the view's
 * window token and parent so that a second show is ignored. onClose and onUnlocked arrive from
 * WindowEvents and WindowView and take the window down again.
 */
package com.zenvatro.maxlockapp.lock;

import static android.graphics.PixelFormat.TRANSLUCENT;
import static android.view.Gravity.CENTER_HORIZONTAL;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
import static android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
import static android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
import static android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
import static android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.maxlockapp.analytics.UnlockEventLogger;

import app.core.AppApplication;
import app.util.CacheUtils;

public class LockOverlay implements LockWindowListener {

    private Context context;
    /**
     * The inflated lock layout, added to and removed from the WindowManager as one view; onClose
     * can replace it with the view it is given.
     */
    private View lockView;
    private WindowManager.LayoutParams layoutParams;
    private WindowEvents windowEvents;
    private WindowManager windowManager;
    public LockOverlay(Context ctx) {
        context = ctx;
        // No window of this new overlay is showing, so a flag left set by a dead process is cleared.
        CacheUtils.put(context, "sssssss", false);
        // WindowEvents gets this overlay as its LockWindowListener, so Back, the back button, ad
        // clicks and the app watcher all come back to onClose here.
        windowEvents = new WindowEvents(context,this);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (lockView != null) {
            ViewGroup viewGroup = (ViewGroup) lockView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(lockView);
            }
        }
        lockView = LayoutInflater.from(context)
                .inflate(R.layout.layout_lock_app, null, false);
        // Fills WindowEvents' @BindView fields from lockView and hooks the back button;
        // attachWindowListener reads windowView, so it has to run after this.
        ButterKnife.bind(windowEvents, lockView);
        windowEvents.attachWindowListener();


        initLayoutParams(); // layoutParams of Window

    }

    private void initLayoutParams() {
        // TYPE_APPLICATION_OVERLAY is the overlay type accepted from API 26 (O) on, and older
        // releases use TYPE_SYSTEM_ALERT. Both need the draw-over-other-apps permission, else
        // addView in showLock throws and is caught there.
        layoutParams = new WindowManager.LayoutParams(MATCH_PARENT, MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                        TYPE_APPLICATION_OVERLAY : TYPE_SYSTEM_ALERT,
                FLAG_LAYOUT_IN_SCREEN | FLAG_LAYOUT_INSET_DECOR, TRANSLUCENT);

        // Location
        layoutParams.gravity = Gravity.TOP | CENTER_HORIZONTAL;
        layoutParams.height = MATCH_PARENT;
        layoutParams.width = MATCH_PARENT;

        // Keeps the soft keyboard hidden while the pattern screen is on top.
        layoutParams.softInputMode = SOFT_INPUT_STATE_ALWAYS_HIDDEN;

        // Requests portrait orientation while this window is shown.
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClose(View lock) {
        this.lockView = lock;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(intent);
        // getWindowToken is non-null only while the view is attached to a window, so a view that
        // was never added is not removed.
        if (this.lockView.getWindowToken() != null) {
            try {
                windowEvents.releaseWatcher();
                this.windowManager.removeView(this.lockView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared outside the if, so the next showLock is allowed even when no window was
        // attached.
        CacheUtils.put(this.context, "sssssss", false);
    }

    /**
     * Each removal step has its own try, so a failure in one still lets the later ones run.
     * Nothing happens while the view is not attached, and the "sssssss" flag is left as it is.
     */
    public void hideLock() {
        if (this.lockView.getWindowToken() != null) {
            try {
                this.windowManager.removeViewImmediate(this.lockView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                this.windowManager.removeView(this.lockView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                windowEvents.releaseWatcher();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Removes every child of lockView's parent, not just lockView; a shown lock window is removed.
     */
    public void removeAllLockViews() {
        try {
            CacheUtils.put(this.context, "sssssss", false);
            windowEvents.releaseWatcher();
        } catch (Exception e) {
            e.printStackTrace();
        }
        View view = this.lockView;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeAllViews();
        } else if (view != null && view.getWindowToken() != null) {
            // Shown in its window, its parent is the window's root (not a ViewGroup): remove the window.
            windowManager.removeViewImmediate(view);
        }
    }

    @Override
    public void onUnlocked() {
        hideLock();
        // hideLock leaves the flag set, so it is cleared here to allow the next showLock.
        CacheUtils.put(context, "sssssss", false);
    }

    /**
     * Adds the lock window for packageName after WindowEvents has filled the title, icon, pattern
     * input and ad area. When applicationInfo is null, showLockedApp fills nothing, but the window
     * is still added.
     */
    public void showLock(ApplicationInfo applicationInfo, String packageName) {

        // Returns early when the view is attached, has a parent, or the flag is set; for example,
        // a second call while the first window is up stops here.
        if (this.lockView.getWindowToken() != null || this.lockView.getParent() != null || CacheUtils.getBoolean(this.context, "sssssss")) {
            return;
        }
        try {
            System.out.println("showWindowLock----------");
            // The flag is set before addView. If filling the views or addView throws, it is
            // cleared again so the next call can show the lock.
            CacheUtils.put(this.context, "sssssss", true);
            windowEvents.showLockedApp(applicationInfo, packageName);
            windowManager.addView(lockView, layoutParams);

            // A locked package that is this app itself is logged as remove_app, and any other
            // package as open_app.
            if (!AppApplication.getInstance().getPackageName().equals(packageName)) {
                UnlockEventLogger.logUnlockEvent(this.context, "open_app");
            } else {
                UnlockEventLogger.logUnlockEvent(this.context, "remove_app");
            }
        } catch (Exception e) {
            e.printStackTrace();
            CacheUtils.put(this.context, "sssssss", false);
        }
    }
}
