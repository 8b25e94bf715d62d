/*
 * Drives JunkBigFileActivity and ScanTask over large files that are created in storage with only a
 * set length. setUp grants storage permissions and makes files of 5, 15, 20 and 30 MB in different
 * folders. The screen tests run frames by hand so the list lays out, draws and lets its animations
 * move. They wait for the list to turn enabled as the sign the scan ended, check two rows, press
 * Clean, then confirm or cancel in the dialog. The last test runs ScanTask directly on the shared
 * pool and checks its size limit and ordering.
 */
package pribeno.solution.com.superspeed.ui.big_file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.applock.smartlock.protector.lock.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.callback2.ScanListener;
import app.drawables.ViewIds;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.utils.ExecutorUtils;

/** Big files (J4) over sparse files the test puts in storage: scan, choose, confirm or cancel. */
@RunWith(RobolectricTestRunner.class)
public class JunkBigFileActivityTest {

    /**
     * 1,048,576 bytes.
     */
    private static final long MB = 1024 * 1024;
    private Application app;
    private File small, big15, big20, big30;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 5 MB stays below the big-file size; the other three files are listed.
        small = file("Download/small.bin", 5 * MB);
        big15 = file("DCIM/c.mov", 15 * MB);
        big20 = file("Download/b.zip", 20 * MB);
        big30 = file("Movies/a.mp4", 30 * MB);
    }

    private static File file(String path, long size) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(size); // sparse
        }
        return f;
    }

    /** Frames as a device runs them: lay out, stamp the frame time (ViewRootImpl does), draw, idle 16 ms. */
    private static void frames(ListView list, int count) throws InterruptedException {
        // One full-screen bitmap serves as the target for every frame's draw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            // The stamp uses the same uptime clock that idleFor advances below.
            ReflectionHelpers.setField(ReflectionHelpers.getField(list, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            list.draw(canvas);
            // Each frame advances the looper's clock by 16 ms and runs whatever falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // A short real sleep gives background threads time to post their results.
            Thread.sleep(2);
        }
    }

    /** Starts the screen, waits for the scan, checks the 30 MB and 15 MB rows and presses Clean. */
    private JunkBigFileActivity scanCheckTwoAndPressClean() throws Exception {
        Intent intent = new Intent(app, JunkBigFileActivity.class).putExtra("KEY_IN_APP_OPEN", true);
        JunkBigFileActivity activity = Robolectric.buildActivity(JunkBigFileActivity.class, intent).setup().get();
        ListView list = activity.findViewById(ViewIds.rubbish_List);
        // Up to 300 rounds of three frames; the list turns enabled once the scan ends.
        for (int i = 0; i < 300 && !list.isEnabled(); i++) {
            frames(list, 3);
        }
        // One more frame so the rows reflect the finished scan.
        frames(list, 1);
        BigFileAdapter adapter = (BigFileAdapter) list.getAdapter();
        // Only the three big files are listed, largest first; small.bin is left out.
        assertEquals(3, adapter.getCount());
        assertEquals(big30.getPath(), adapter.getItem(0).getPath());
        assertEquals(big20.getPath(), adapter.getItem(1).getPath());
        assertEquals(big15.getPath(), adapter.getItem(2).getPath());
        // 30 + 20 + 15 = 65 MB in total.
        assertEquals("65.0", ((TextView) activity.findViewById(ViewIds.sizeClean)).getText().toString());
        CheckBox box = list.getChildAt(0).findViewById(R.id.big_file_check);
        assertTrue("unchecked, enabled once the scan ends", !box.isChecked() && box.isEnabled());

        // Checks the 30 MB and 15 MB rows, so the chosen total is 30 + 15 = 45.
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        assertEquals("45.0", ((TextView) activity.findViewById(ViewIds.total_size)).getText().toString());
        ShadowChoreographer.setPaused(true); // the clean screen's endless "bob" animation
        activity.findViewById(ViewIds.rubbish_CleanBtn).performClick();
        // Runs the click's posted work so the confirm dialog is shown before the caller looks for
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View dialogButton(JunkBigFileActivity activity, int id) {
        // Finds the confirm dialog fragment and a view inside its layout.
        return ((CleanConfirmDialog) activity.getSupportFragmentManager().findFragmentByTag("")).getView().findViewById(id);
    }

    @Test
    public void scanListsBigFilesLargestFirst_confirmDeletesExactlyTheCheckedOnes() throws Exception {
        JunkBigFileActivity activity = scanCheckTwoAndPressClean();
        ListView list = activity.findViewById(ViewIds.rubbish_List);
        // The exit button confirms: after it, the two checked files are deleted.
        dialogButton(activity, R.id.exit).performClick();

        TextView result = activity.findViewById(ViewIds.textComplete);
        // Up to 150 rounds of five frames, stopping once the result text is set.
        for (int i = 0; i < 150 && result.getText().length() == 0; i++) {
            frames(list, 5);
        }
        assertEquals("Cleaned just now", result.getText().toString());
        assertFalse(big30.exists() || big15.exists());
        // The unchecked big file and the small one both stay.
        assertTrue(big20.exists() && small.exists());
        // Only the unchecked row remains in the list.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(big20.getPath(), ((AppProcessInfo) list.getAdapter().getItem(0)).getPath());
    }

    @Test
    public void cancelDeletesNothing() throws Exception {
        JunkBigFileActivity activity = scanCheckTwoAndPressClean();
        dialogButton(activity, R.id.cancel).performClick();
        ListView list = activity.findViewById(ViewIds.rubbish_List);
        // 200 frames give any deletion time to happen before the files are checked.
        frames(list, 200);

        assertTrue(big30.exists() && big20.exists() && big15.exists());
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void scanTaskListsOnlyFilesAboveTenMegabytesOutsideTheAppsFolder() throws Exception {
        // A file of exactly MIN_SIZE is not listed; one byte more is.
        file("Download/edge.bin", ScanTask.MIN_SIZE);
        File justOver = file("Download/over.bin", ScanTask.MIN_SIZE + 1);
        // Large, but inside Android/data, which the scan skips.
        file("Android/data/com.example.game/files/level.pak", 50 * MB);
        final List<List<AppProcessInfo>> done = new ArrayList<>();
        new ScanTask(app, new ScanListener() {
            @Override public void onScanFinished() {}
            @Override public void onProgress(long percent, long totalByte) {}
            @Override public void onFinish(List<AppProcessInfo> list, String dir) { done.add(list); }
        }).executeOnExecutor(ExecutorUtils.THREAD_POOL);
        for (int i = 0; i < 500 && done.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<String> paths = new ArrayList<>();
        for (AppProcessInfo info : done.get(0)) {
            paths.add(info.getPath());
            assertFalse("big files start unchecked", info.isCheck());
        }
        // Sorted by size, largest first, so the one-byte-over file comes after the 15 MB one.
        // small.bin, the edge file and the file under Android/data are absent.
        assertEquals(List.of(big30.getPath(), big20.getPath(), big15.getPath(), justOver.getPath()), paths);
    }
}
