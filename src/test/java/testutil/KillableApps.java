/*
 * Builds the fake device state that the app-killing tests need and lets them run the screens to
 * completion. Apps are registered with the package manager and as running processes; the main
 * looper is then pumped, with frames drawn, until a condition holds, while a replacement
 * ActivityManager shadow logs each package killed. The log is one static list shared by every
 * test, so callers clear it first. It is copy-on-write, so it can be read while it is being
 * appended to.
 */
package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** Launchable apps installed in Robolectric's package manager, and every package a kill names. */
public final class KillableApps {

    /** Installs a launchable app (flags: ApplicationInfo flags, e.g. FLAG_SYSTEM) with an icon. */
    public static void install(Context context, String pkg, int flags) {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        ApplicationInfo app = new ApplicationInfo();
        app.flags = flags;
        app.packageName = pkg;
        app.processName = pkg;
        // The package name also serves as the label, so the app's display name equals pkg.
        app.nonLocalizedLabel = pkg;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        pm.installPackage(info);
        // A real 48×48 bitmap icon gives code that loads app icons a drawable with a size.
        pm.setApplicationIcon(pkg, new BitmapDrawable(context.getResources(),
                Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
        // The MAIN/LAUNCHER filter on pkg.Main is what lets a launcher-activity query find this
        // app.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** A running process of pkg, as ActivityManager lists it. */
    public static ActivityManager.RunningAppProcessInfo process(String pkg, int pid) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(pkg, pid, new String[]{pkg});
        // uid is taken from pid, so 101 gives 10101, and each fake process gets its own uid in the
        // application range.
        info.uid = 10000 + pid;
        return info;
    }

    /**
     * Runs the main looper in 50 ms steps until done, for at most maxSeconds of real time. Each step
     * draws the activity's window (if any), as a device's frames do: view and layout animations
     * advance only when drawn.
     */
    public static void await(Activity activity, BooleanSupplier done, int maxSeconds) throws InterruptedException {
        long end = System.currentTimeMillis() + maxSeconds * 1000L;
        View root = activity != null ? activity.getWindow().getDecorView() : null;
        // The canvas is sized once from the root's current size, and at least 1×1 because a bitmap
        // cannot have zero size; it is not resized if layout changes later.
        Canvas canvas = root == null ? null : new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()),
                Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888));
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each round moves the paused looper's clock 50 ms so that delayed messages come due;
            // the 5 ms sleep also gives background threads real time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (root != null) {
                // the window's drawing clock, which a device's ViewRootImpl sets for every frame
                ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime",
                        SystemClock.uptimeMillis());
                root.draw(canvas);
            }
            Thread.sleep(5);
        }
        // Throwing instead of returning false fails the test right at the call when it times out.
        if (!done.getAsBoolean()) {
            throw new AssertionError("not done within " + maxSeconds + " s");
        }
    }

    /** Records every package killBackgroundProcesses is called with (the stock shadow keeps the last). */
    @Implements(ActivityManager.class)
    public static class KillRecorder extends ShadowActivityManager {
        public static final List<String> KILLED = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            // The package is logged before the stock shadow runs, so it is kept even if that call
            // throws.
            KILLED.add(packageName);
            super.killBackgroundProcesses(packageName);
        }
    }
}
