/*
 * Checks RubbishService under Robolectric against real files it creates in the emulated external
 * storage. Helpers create files of a set length and register archive info, so the package manager
 * reads a file as an APK of a given package and version. Another helper runs the main looper until
 * a listener callback has filled a list. One test scans and compares the five result groups by
 * relative path. The other cleans a hand-built group and checks which files survive and which
 * progress values are reported.
 */
package pribeno.solution.com.superspeed.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import app.callback2.CleanProgressListener;
import app.callback2.ResultListener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.bean.RubbishItemInfor;

/** RubbishService's rules: which file lands in which junk group, and what a clean may delete. */
@RunWith(RobolectricTestRunner.class)
public class RubbishServiceTest {

    /**
     * Emulated external storage root; relative paths in the tests resolve against it, and names()
     * strips it off again.
     */
    private File root;
    private RubbishService service;

    @Before
    public void setUp() {
        root = Environment.getExternalStorageDirectory();
        service = Robolectric.setupService(RubbishService.class);
    }

    /**
     * Paths starting with "/" are used as given, so files can also sit outside storage. Parent
     * folders are created first, and setLength gives the file its exact size without writing any
     * content.
     */
    private File file(String path, long size) throws Exception {
        File f = path.startsWith("/") ? new File(path) : new File(root, path);
        f.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(size);
        }
        return f;
    }

    /**
     * The package name goes on both the PackageInfo and its ApplicationInfo, and the version is
     * set as a long version code.
     */
    private static PackageInfo pkg(String name, long version) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.setLongVersionCode(version);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        return info;
    }

    /**
     * Makes a 100-byte file and registers it with the shadow package manager, so archive info
     * asked for on that path returns this package and version. A file made only with file() has no
     * archive info.
     */
    private void apk(String path, String pkg, long version) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setPackageArchiveInfo(file(path, 100).getPath(), pkg(pkg, version));
    }

    /**
     * Turns absolute paths into storage-relative ones by cutting the root and the separator after
     * it, e.g. root + "/logs/a.log" becomes "logs/a.log". The TreeSet makes the comparison ignore
     * order.
     */
    private TreeSet<String> names(List<AppProcessInfo> group) {
        TreeSet<String> names = new TreeSet<>();
        for (AppProcessInfo info : group) {
            names.add(info.getPath().substring(root.getPath().length() + 1));
        }
        return names;
    }

    /**
     * Up to 500 rounds of running main-looper work and sleeping 10 ms, about 5 s in all. It ends
     * as soon as a callback has added to the list.
     */
    private static void await(List<?> done) throws InterruptedException {
        for (int i = 0; i < 500 && done.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse("no callback within 5 s", done.isEmpty());
    }

    @Test
    public void scanPutsEachFileInItsGroup_apkOnlyWhenUnreadableOrNotNewerThanTheInstalledApp() throws Exception {
        // The installed game has version 3, the reference point for the APK files below.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pkg("com.example.game", 3));
        // Covers the cache of an installed and of an uninstalled package, a log under
        // Android/media, two folders, log names in upper case and with a numbered suffix, both
        // temp endings, a plain text file, and an APK with no archive info.
        for (String path : new String[] {"Android/data/com.example.game/cache/a.bin", "Android/data/com.example.gone/cache/a.bin",
                "Android/media/x/app.log", "LOST.DIR/123", "DCIM/.thumbnails/t.jpg", "logs/a.log", "logs/b.LOG.2",
                "logs/c.tmp", "logs/d.temp", "logs/notes.txt", "apks/broken.apk"}) {
            file(path, 10);
        }
        // Versions 2, 3 and 4 against the installed 3, plus an APK of a package that is not
        // installed.
        apk("apks/older.apk", "com.example.game", 2);
        apk("apks/same.apk", "com.example.game", 3);
        apk("apks/newer.apk", "com.example.game", 4);
        apk("apks/notinstalled.apk", "com.example.other", 1);

        final List<List<List<AppProcessInfo>>> done = new ArrayList<>();
        // No separate start call is made: the test expects the result after only setting this
        // listener.
        service.setScanListener(new ResultListener() {
            @Override public void onStart() {}
            @Override public void onProgress(long percent, long bytes) {}
            @Override public void onFinish(List<AppProcessInfo> appCache, List<AppProcessInfo> system, List<AppProcessInfo> logs,
                    List<AppProcessInfo> temps, List<AppProcessInfo> apks, List<AppProcessInfo> empty, String summary) {
                // Only the first five groups are kept, in the order onFinish receives them. The
                // empty-folder group and the summary are not checked.
                done.add(Arrays.asList(appCache, system, logs, temps, apks));
            }
        });
        await(done);
        List<List<AppProcessInfo>> groups = done.get(0);

        // Only the installed package's cache is listed, and it is listed as its cache folder
        // rather than the file inside.
        assertEquals(new TreeSet<>(List.of("Android/data/com.example.game/cache")), names(groups.get(0)));
        // These two are listed as folders. Android/media/x/app.log appears in none of the checked
        // groups.
        assertEquals(new TreeSet<>(List.of("DCIM/.thumbnails", "LOST.DIR")), names(groups.get(1)));
        // Log matching ignores case and accepts a suffix after ".log"; notes.txt lands in no
        // group.
        assertEquals(new TreeSet<>(List.of("logs/a.log", "logs/b.LOG.2")), names(groups.get(2)));
        assertEquals(new TreeSet<>(List.of("logs/c.tmp", "logs/d.temp")), names(groups.get(3)));
        // An APK is listed when it is unreadable or at most the installed version. So older (2)
        // and same (3) are listed, while newer (4) and the one for a package that is not installed
        // are not.
        assertEquals(new TreeSet<>(List.of("apks/broken.apk", "apks/older.apk", "apks/same.apk")), names(groups.get(4)));
    }

    @Test
    public void cleanDeletesCheckedEntriesInStorageOnly_aFolderEntryLosesItsContents() throws Exception {
        // Sizes 300, 200, 500 and 700 match the size given to each entry below, so the freed
        // totals can be traced.
        File log = file("logs/a.log", 300);
        File unchecked = file("logs/b.log", 200);
        File inFolder = file("DCIM/.thumbnails/deep/t.jpg", 500);
        // An absolute path inside the app's own files folder, outside storage.
        File outside = file(RuntimeEnvironment.getApplication().getFilesDir() + "/keep.tmp", 700);
        // Entry b is the only one whose last constructor argument is false. Entry t names the
        // folder, not the file within it.
        List<RubbishItemInfor> groups = List.of(new RubbishItemInfor(0, "junk", true, List.of(
                new AppProcessInfo("a", null, 300, null, log.getPath(), 0, true),
                new AppProcessInfo("b", null, 200, null, unchecked.getPath(), 0, false),
                new AppProcessInfo("t", null, 500, null, new File(root, "DCIM/.thumbnails").getPath(), 0, true),
                new AppProcessInfo("o", null, 700, null, outside.getPath(), 0, true))));

        final List<String> calls = new ArrayList<>();
        final List<String> done = new ArrayList<>();
        // The listener records onFinish as "began" and progress values as strings, and puts
        // onStart into done, which await waits on.
        service.startClean(groups, new CleanProgressListener() {
            @Override public void onFinish() { calls.add("began"); }
            @Override public void onProgress(long freed) { calls.add(String.valueOf(freed)); }
            @Override public void onStart() { done.add("done"); }
        });
        await(done);

        assertFalse(log.exists() || inFolder.exists());
        assertTrue("the reported folder itself stays", new File(root, "DCIM/.thumbnails").isDirectory());
        assertTrue("unchecked entry stays", unchecked.exists());
        assertTrue("outside storage and the app's caches: never deleted", outside.exists());
        // onFinish comes first, then a running total after each deleted entry: 300 for a, then 300
        // + 500 = 800 for the folder. Entries b and o add nothing.
        assertEquals(List.of("began", "300", "800"), calls);
    }
}
