/*
 * Builds the app's launch flow one activity at a time in Robolectric. The launcher intent gives
 * the first activity, and whatever that activity starts becomes the next one. StandInServer is
 * started on the port of the configured API base URL and is stopped in every case. report and
 * collect turn each screen into printed lines and a picture. After the walk, the cache is polled
 * for an AppConfigResponse, and the server is asked what it holds for the device id written to
 * ANDROID_ID.
 */
package com.zenvatro.maxlockapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applock.smartlock.protector.lock.R;
import com.google.gson.JsonObject;
import com.zenvatro.maxlockapp.widget.LockPatternView;
import com.zenvatro.maxlockapp.widget.PatternDrawing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.model.response.AppConfigResponse;
import app.util.CacheUtils;
import standin.server.StandInServer;
import testutil.WorkManagers;

/**
 * The start command (README): `mvn -B -ntp test -Dtest=StartTour`. Starts the app from the
 * manifest's MAIN/LAUNCHER intent with the stand-in server up, follows the screens the launcher
 * opens (on the first-run pattern screen it draws one pattern twice), prints each screen's
 * activity and visible texts and saves a PNG of each under target/screens/; then what the stand-in
 * server stored for the device and whether the ads config it answered is cached.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartTour {

    @Test
    public void tour() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        StandInServer server = new StandInServer();
        // Uri.getPort returns -1 when the URL names no explicit port, so the server listens
        // wherever api_base_url points.
        server.start(Uri.parse(app.getString(R.string.api_base_url)).getPort());
        try {
            WorkManagers.init(app);
            // the phone's id, which Robolectric leaves unset
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "start-tour-device");
            // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity. If it
            // returns null, the loop is skipped and only the config and device checks run.
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The loop visits at most six screens, so two screens that start each other cannot
            // loop forever. It also ends as soon as a screen starts nothing.
            for (int screen = 1; next != null && screen <= 6; screen++) {
                // Only the component's class name picks the activity class. setup() runs the
                // activity through create, start and resume, and makes it visible.
                Activity activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                Intent started = null;
                // Each screen gets up to 20 rounds of 500 ms of main-looper time, ten simulated
                // seconds, to start its successor. The first started intent ends the wait, so a
                // screen that moves on after a delay is still followed.
                for (int step = 0; step < 20 && started == null; step++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                    started = shadowOf(activity).getNextStartedActivity();
                }
                // The report comes after the wait, so the picture and texts show the screen once
                // its delayed work has run.
                report(screen, activity);
                LockPatternView pattern = activity.findViewById(R.id.lock_pattern_view);
                // Drawing happens only when the screen started nothing and has both the pattern
                // view and the reset button. Cells are numbered row by row from 0, so 0-1-2-5-8 is
                // the top row and then down the right column.
                if (started == null && pattern != null && activity.findViewById(R.id.btn_reset) != null) {
                    PatternDrawing.draw(pattern, 0, 1, 2, 5, 8);
                    PatternDrawing.draw(pattern, 0, 1, 2, 5, 8);
                    // Read once, with no further looper time, so a screen started by the drawing
                    // is followed only if it was queued by the time draw returns.
                    started = shadowOf(activity).getNextStartedActivity();
                }
                next = started;
            }
            // The cache key is the response class's full name. Each round sleeps 50 ms of real
            // time, letting background threads run, then gives the looper 100 ms, for at most 20
            // rounds.
            String config = AppConfigResponse.class.getName();
            for (int step = 0; step < 20 && CacheUtils.get(app, config, AppConfigResponse.class) == null; step++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // The lookup uses the same id written to ANDROID_ID above; null means the server
            // stored nothing for it.
            JsonObject device = server.device("start-tour-device");
            System.out.println("DEVICE start-tour-device " + (device == null ? "not stored" : "stored, country " + device.get("country").getAsString()));
            System.out.println("CONFIG " + (CacheUtils.get(app, config, AppConfigResponse.class) != null ? "cached" : "not cached"));
        } finally {
            // Stopped in finally, so a failing screen does not leave the server's port taken.
            server.stop();
        }
    }

    /**
     * Prints the screen number, the activity class and each shown text on its own line, then draws
     * the decor view into an ARGB bitmap saved as target/screens/<n>-<SimpleName>.png. Width and
     * height are raised to at least 1, because createBitmap rejects a zero size, which a view that
     * was never laid out reports.
     */
    private static void report(int screen, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("SCREEN " + screen + " " + activity.getClass().getName() + texts);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"))) {
            // PNG is lossless, so the quality value 100 has no effect on the file.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Walks the tree depth first in child order. isShown is false when the view or any ancestor is
     * not visible, so one hidden parent skips its whole subtree. Empty texts add nothing; each
     * other text adds a line starting with '  | ', so the printed SCREEN line is followed by one
     * text per line.
     */
    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
