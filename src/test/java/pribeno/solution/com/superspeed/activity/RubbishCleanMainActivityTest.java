/*
 * Runs the junk-clean screen end to end under Robolectric against real files written to external
 * storage. setUp grants storage permissions and routes the screen's bind to a real RubbishService
 * instance, so the scan runs the service's own code. Scanning and cleaning run on other threads,
 * so the tests alternate main-looper idling with short real sleeps until the list is enabled or
 * the result text appears. The second test marks a recent clean first and checks that the screen
 * then binds nothing and deletes nothing.
 */
package pribeno.solution.com.superspeed.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import app.cleaner.core.main.adapter.RubbishAdapter;
import app.drawables.DrawableIds;
import app.drawables.ViewIds;
import app.storage.db.InstallDao;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.service.RubbishService;
import pribeno.solution.com.superspeed.view.CustomExpandListView;
import pribeno.solution.com.superspeed.view.ViewUtils;

/** Junk clean (J3) over files the test puts in storage: scan, choose, clean, result; and the cooldown. */
@RunWith(RobolectricTestRunner.class)
public class RubbishCleanMainActivityTest {

    /**
     * Fetched fresh in setUp, so the shadow state each test sets (permissions, service binding)
     * belongs to the current application.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any activity starts, since the tests create and delete files in shared
        // storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the screen binds RubbishService: the binding gets the real service
        RubbishService service = Robolectric.setupService(RubbishService.class);
        // Maps the component to the service's own binder, so the activity's connection receives
        // the real RubbishService rather than nothing.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RubbishService.class), service.onBind(null));
    }

    private static File file(String path, long size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        // Creates nested directories such as Android/data/com.example.game/cache before the file
        // is written.
        f.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            // setLength gives the file exactly size bytes without writing them, so the scanned
            // sizes match the numbers passed in, e.g. 5000 for the cache file.
            raf.setLength(size);
        }
        return f;
    }

    private RubbishCleanMainActivity start() {
        Intent intent = new Intent(app, RubbishCleanMainActivity.class).putExtra("KEY_IN_APP_OPEN", true);
        return Robolectric.buildActivity(RubbishCleanMainActivity.class, intent).setup().get();
    }

    private static String text(RubbishCleanMainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Idles in small steps (the scan and the clean run on other threads) until the result text shows. */
    private static void untilResult(RubbishCleanMainActivity activity) throws InterruptedException {
        // Gives up after 400 rounds, about 40 seconds of looper time, and returns quietly, leaving
        // the caller's assertions to report the failure.
        for (int i = 0; i < 400 && text(activity, ViewIds.textComplete).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives the worker threads time to run, since idleFor only advances the
            // main looper.
            Thread.sleep(5);
        }
    }

    /**
     * Returns the reported size of the child whose path matches, or -1 when it is absent, so a
     * missing entry fails the equality check instead of throwing.
     */
    private static long sizeIn(RubbishAdapter adapter, int group, File file) {
        for (AppProcessInfo info : adapter.getGroup(group).getChildList()) {
            if (info.getPath().equals(file.getPath())) {
                return info.getMemory();
            }
        }
        return -1;
    }

    @Test
    public void scanFindsTheFilesInTheirGroups_uncheckingAGroupChangesTheTotal_cleanDeletesOnlyTheChecked() throws Exception {
        // Registers the package whose Android/data directory holds the cache file below.
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        shadowOf(app.getPackageManager()).installPackage(game);
        File cache = file("Android/data/com.example.game/cache/c.bin", 5000);
        File thumb = file("DCIM/.thumbnails/t1.jpg", 4000);
        File log = file("Download/crash.log", 2000);
        File tmp = file("Download/upload.tmp", 3000);
        File keep = file("Download/notes.txt", 1000);
        File apk = file("Download/old.apk", 1500); // unreadable: obsolete

        RubbishCleanMainActivity activity = start();
        CustomExpandListView list = activity.findViewById(ViewIds.rubbish_List);
        // The list is enabled once the scan ends; this polls in 50 ms steps, at most 400 times.
        for (int i = 0; i < 400 && !list.isEnabled(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        RubbishAdapter adapter = (RubbishAdapter) list.getExpandableListAdapter();
        // Expected group order, matched by icon: app cache, system cache, log, temp, obsolete apk.
        int[] icons = {DrawableIds.ic_app_cache, DrawableIds.ic_system_cache, DrawableIds.ic_log_file,
                DrawableIds.ic_temp_file, DrawableIds.ic_obs_apk};
        assertEquals(5, adapter.getGroupCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(icons[i], adapter.getGroup(i).getIconRes());
        }
        // Cache and thumbnail entries are reported by their parent directory, hence
        // getParentFile(); logs, temps and apks are reported per file.
        assertEquals(5000, sizeIn(adapter, 0, cache.getParentFile()));
        assertEquals(4000, sizeIn(adapter, 1, thumb.getParentFile()));
        assertEquals(2000, sizeIn(adapter, 2, log));
        assertEquals(3000, sizeIn(adapter, 3, tmp));
        assertEquals(1500, sizeIn(adapter, 4, apk));
        // All five groups together: 5000+4000+2000+3000+1500 = 15500 bytes, and 15500/1024 ≈
        // 15.14, shown as 15.1 KB; notes.txt is not counted.
        assertEquals("Selected: 15.1 KB", text(activity, ViewIds.rubbish_SelectTV));

        // the user unchecks the log group
        adapter.getGroupView(2, false, null, list).findViewById(ViewIds.rubbish_group_checkLay).performClick();
        // Dropping the 2000-byte log leaves 13500 bytes, and 13500/1024 ≈ 13.18, shown as 13.2.
        assertEquals("Selected: 13.2 KB", text(activity, ViewIds.rubbish_SelectTV));
        assertEquals("13.2", text(activity, ViewIds.total_size));

        ShadowChoreographer.setPaused(true); // the clean screen's endless "bob" animation
        activity.findViewById(ViewIds.rubbish_CleanBtn).performClick();
        untilResult(activity);

        assertEquals("Cleaned just now", text(activity, ViewIds.textComplete));
        // The result shows the checked total that was removed, not the full scan total.
        assertEquals("13.2 KB", text(activity, ViewIds.rubbish_AnimTV));
        assertFalse(cache.exists() || thumb.exists() || tmp.exists() || apk.exists());
        assertTrue("unchecked log and non-junk file stay", log.exists() && keep.exists());
        // A finished clean also leaves a JUNK_FILE entry in the install database.
        assertTrue(new InstallDao(app).exists("JUNK_FILE"));
    }

    @Test
    public void justCleanedShowsYouJustCleanedWithoutAScan() throws Exception {
        File log = file("Download/crash.log", 2000);
        // Stamps a recent clean, so start() takes the cooldown path.
        ViewUtils.markJunkCleaned(app);

        // Paused before start, as in the first test, so the endless animation is frozen while
        // untilResult idles.
        ShadowChoreographer.setPaused(true);
        RubbishCleanMainActivity activity = start();
        untilResult(activity);

        assertEquals("You just cleaned!", text(activity, ViewIds.textComplete));
        // No bound connection shows that the scan never started.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        // The 2000-byte log survives because nothing was cleaned.
        assertTrue(log.exists());
    }
}
