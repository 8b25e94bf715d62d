/*
 * Shows the pattern lock as a full-screen overlay window on top of other apps, with a plain
 * activity layout underneath. The overlay view, its window manager and its layout params sit in
 * static fields, and an instance adds an overlay only when all three are null. Every dismiss path
 * removes the view and nulls all three. A matching pattern or either AppLockMonitor callback sets
 * unlocked. If the activity is destroyed while the overlay is still attached and unlocked is
 * false, it clears the activity stack and starts itself again.
 */
package com.zenvatro.maxlockapp.ui.lock;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.maxlockapp.util.LockNavigator;
import com.zenvatro.maxlockapp.util.PatternChecker;
import com.zenvatro.maxlockapp.widget.LockPatternView;
import com.zenvatro.maxlockapp.widget.PatternInputListener;

import app.core.util.AppLockMonitor;
import app.ui.base.ActivityStack;
import app.ui.callback.ActionCallback;

public class Test extends AppCompatActivity {
    private ImageView iconView;
    private TextView labelView;
    private TextView tipView;
    private LockPatternView patternView;
    private String appLabel;
    private Drawable appIcon;
    private PackageManager packageManager;
    private String targetPackage;
    private ApplicationInfo appInfo;
    private AppLockMonitor appMonitor;
    private PatternChecker patternChecker;
    private PatternInputListener patternListener;
    /**
     * Set by the correct-pattern path and by both monitor callbacks; onDestroy reads it to decide
     * whether to relaunch.
     */
    private boolean unlocked;
    /**
     * Counts only wrong patterns of four or more cells, so a three-cell scribble shows Wrong
     * without raising it.
     */
    private int failCount = 0;

    /**
     * These three are static so an overlay outlives the instance that added it; onCreate treats
     * all three null as "no overlay shown".
     */
    private static WindowManager windowManager;
    private static LinearLayout lockView;
    private static WindowManager.LayoutParams layoutParams;

    @Override
    public void onBackPressed() {
        // Removing the overlay and nulling the statics before going home means a later onCreate
        // builds a fresh overlay, and onDestroy sees lockView null and doesn't relaunch.
        if (lockView != null) {
            windowManager.removeView(lockView);
            windowManager = null;
            lockView = null;
            layoutParams = null;
        }
        LockNavigator.goHome(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);

        packageManager = getPackageManager();
        targetPackage = getIntent().getStringExtra("lock_package_name");

        // When an overlay already exists, this instance skips adding it and skips pattern setup,
        // so its patternView and label fields stay null.
        if (windowManager == null && lockView == null && layoutParams == null) {
            windowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            lockView = (LinearLayout) inflater.inflate(R.layout.activity_gesture_lock, null);
            patternView = lockView.findViewById(R.id.unlock_lock_view);
            iconView = lockView.findViewById(R.id.unlock_icon);
            labelView = lockView.findViewById(R.id.unlock_text);
            tipView = lockView.findViewById(R.id.unlock_fail_tip);

            // Set window parameters
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Before Android O the overlay uses TYPE_PHONE; from O on,
                // TYPE_APPLICATION_OVERLAY is the overlay window type available to apps.
                layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            } else {
                layoutParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT);
                // On O and later FLAG_NOT_FOCUSABLE is cleared again, so the overlay can take
                // focus and key events; before O it stays not focusable.
                layoutParams.flags = layoutParams.flags & (~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            }

            // App info and the pattern listener are set up only for a newly added overlay, writing
            // into the views found above.
            windowManager.addView(lockView, layoutParams);
            loadTargetAppInfo();
            setupPatternLock();
        }

        // The monitor is created on every onCreate, even when an existing overlay was reused;
        // cancel and confirm dismiss the overlay identically.
        appMonitor = new AppLockMonitor(this);
        appMonitor.setCallback(new ActionCallback() {
            @Override
            public void onCancel() {
                unlocked = true;
                if (lockView != null) {
                    windowManager.removeView(lockView);
                    windowManager = null;
                    lockView = null;
                    layoutParams = null;
                }
            }

            @Override
            public void onConfirm() {
                unlocked = true;
                if (lockView != null) {
                    windowManager.removeView(lockView);
                    windowManager = null;
                    lockView = null;
                    layoutParams = null;
                }
            }
        });
        appMonitor.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The relaunched instance finds the statics still set, so it keeps the existing overlay
        // rather than adding a second one.
        if (lockView != null && !unlocked) {
            ActivityStack.clearAll();
            Intent intent = new Intent(this, Test.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // The monitor is stopped whether or not a relaunch was started.
        if (appMonitor != null) {
            appMonitor.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void loadTargetAppInfo() {
        try {
            // GET_UNINSTALLED_PACKAGES also matches packages uninstalled with data kept; an
            // unknown package throws, and the views keep their layout defaults.
            appInfo = packageManager.getApplicationInfo(targetPackage, PackageManager.GET_UNINSTALLED_PACKAGES);

            if (appInfo != null) {
                appIcon = packageManager.getApplicationIcon(appInfo);
                appLabel = packageManager.getApplicationLabel(appInfo).toString();
                iconView.setImageDrawable(appIcon);
                labelView.setText(appLabel);
                tipView.setText(getString(R.string.password_gestrue_tips));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void setupPatternLock() {
        patternView.setLineColorRight(0x80ffffff);
        patternChecker = new PatternChecker(this);
        patternListener = new PatternInputListener(patternView);

        // A match shows Correct, marks unlocked, removes the overlay, and then finishAffinity
        // closes this activity and those below it with the same affinity.
        patternListener.setCallback(pattern -> {
            if (patternChecker.checkPattern(pattern)) {
                patternView.setDisplayMode(LockPatternView.DisplayMode.Correct);
                unlocked = true;
                if (lockView != null) {
                    windowManager.removeView(lockView);
                    windowManager = null;
                    lockView = null;
                    layoutParams = null;
                }
                finishAffinity();
            } else {
                // A wrong pattern is drawn in Wrong mode, and resetRunnable clears it 500 ms
                // later.
                patternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);

                if (pattern.size() >= 4) {
                    failCount++;
                    int left = 4 - failCount;
                    if (left >= 0) {
                        String errorMsg = getResources().getString(R.string.password_error_count);
                    }
                }

                if (failCount >= 3) {
                    patternView.postDelayed(resetRunnable, 500);
                }

                if (failCount >= 4) {
                    patternView.postDelayed(resetRunnable, 500);
                } else {
                    patternView.postDelayed(resetRunnable, 500);
                }
            }
        });

        patternView.setOnPatternListener(patternListener);
        patternView.setTactileFeedbackEnabled(true);
    }

    /**
     * Posted to the pattern view after a wrong attempt; it wipes the drawn cells so a new attempt
     * can start.
     */
    private Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            patternView.clearPattern();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK and HOME key downs are consumed here so that the key-up handler alone acts on them.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // On release the overlay is removed and the user is sent home without setting unlocked;
        // lockView is then null, so onDestroy won't relaunch.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (lockView != null) {
                windowManager.removeView(lockView);
                windowManager = null;
                lockView = null;
                layoutParams = null;
            }
            LockNavigator.goHome(this);
            return true;
        }
        return false;
    }
}
