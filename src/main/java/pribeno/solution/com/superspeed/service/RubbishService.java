/*
 * One single-thread executor runs both scans and cleans, so a clean waits behind a running scan,
 * and every result reaches the main thread through mainHandler. A scan first sizes per-app cache
 * folders and records them in cacheDirs, then walks each top-level storage entry. On that walk it
 * sorts files by name, takes special folders whole, and posts progress after each entry. A clean
 * gathers the checked paths, tests each with isAllowed and deletes it. scanStopped is the
 * cross-thread flag that both the worker and each main-thread post check before reporting.
 */
package pribeno.solution.com.superspeed.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.callback2.CleanProgressListener;
import app.callback2.ResultListener;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.bean.RubbishItemInfor;
import pribeno.solution.com.superspeed.utils.FormatUtils;

/**
 * Bound service of the junk screen. Setting the scan listener starts one scan of the device on a
 * worker thread: app caches (each app's external cache dir, this app's own cache dirs), system
 * caches (".thumbnails" folders, LOST.DIR), log files, temp files and obsolete APKs (unreadable, or
 * already installed at the same or a newer version). The "Android" folder is only entered through
 * the app cache dirs. All callbacks come on the main thread, in the order the screen reads them:
 * scan: onProgress(percent, bytes found)..., onFinish(app cache, system cache, log, temp, APK,
 * empty, summary), then onStart (= scan done); clean: onFinish (= cleaning began),
 * onProgress(bytes freed so far)..., then onStart (= clean done).
 */
public class RubbishService extends Service {

    /**
     * Depth cap shared by the walk, the size count and the delete, bounding recursion on deep
     * trees.
     */
    private static final int MAX_DEPTH = 12;

    /**
     * For binders in the same process; getService hands back this instance itself.
     */
    public class LocalBinder extends Binder {
        public RubbishService getService() {
            return RubbishService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    /**
     * Posts every callback to the main looper, whatever thread produces it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    /**
     * Volatile because the worker reads it in loops while the main thread sets it.
     */
    private volatile boolean scanStopped;
    private ResultListener scanListener;
    /**
     * Set by the first listener and never reset, so one service instance scans at most once; later
     * listeners only change who gets the results.
     */
    private boolean scanStarted;
    /** App cache dirs already reported, so the storage walk does not count them twice. */
    private final List<File> cacheDirs = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Created here and recreated by executor() after a shutdown.
        executor = Executors.newSingleThreadExecutor();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Sets the listener; the first call starts the scan. */
    public void setScanListener(ResultListener listener) {
        // Replacing the listener mid-scan sends the remaining posts to the new one, since each
        // post reads the field when it runs.
        scanListener = listener;
        // A null listener neither starts a scan nor marks one as started.
        if (!scanStarted && listener != null) {
            scanStarted = true;
            scanStopped = false;
            executor().execute(new Runnable() {
                @Override
                public void run() {
                    scan();
                }
            });
        }
    }

    /** Stops a running scan; its results are not delivered. */
    public void stopScan() {
        // Only sets the flag: the worker stops at its next check and queued posts deliver nothing.
        // scanStarted stays true, so no new scan can start.
        scanStopped = true;
    }

    /**
     * Deletes the checked entries of the groups (a folder entry loses its contents, a file entry is
     * removed) and reports the bytes freed.
     */
    public void startClean(List<RubbishItemInfor> groups, final CleanProgressListener listener) {
        // Paths are gathered on the calling thread, so the worker never reads the groups
        // themselves.
        final List<String> paths = new ArrayList<>();
        if (groups != null) {
            for (RubbishItemInfor group : groups) {
                for (AppProcessInfo info : group.getChildList()) {
                    if (info != null && info.isCheck() && info.getPath() != null) {
                        paths.add(info.getPath());
                    }
                }
            }
        }
        // Posted before the work is queued, so onFinish reaches the listener before any progress.
        post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish();
            }
        });
        executor().execute(new Runnable() {
            @Override
            public void run() {
                long freed = 0;
                for (String path : paths) {
                    File file = new File(path);
                    // Paths outside external storage and this app's cache dirs are skipped and add
                    // nothing to the total.
                    if (!isAllowed(file)) {
                        continue;
                    }
                    // A folder entry is emptied but kept. E.g. a cache folder holding files of 3
                    // kB and 5 kB reports 8192 bytes freed if both deletes succeed.
                    freed += file.isDirectory() ? deleteContents(file, 0) : deleteFile(file);
                    // A final copy for the posted Runnable, which reports the running total, not
                    // the last step.
                    final long total = freed;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(total);
                        }
                    });
                }
                // Posted last, so onStart arrives after every progress update.
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart();
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        // The screen calls this itself before unbinding; the system calls it again.
        scanStopped = true;
        // Dropping the listener and setting the flag keeps any post still queued from reaching the
        // screen.
        scanListener = null;
        if (executor != null) {
            // shutdown does not interrupt: a running scan ends at its next scanStopped check, and
            // a running clean goes on to its end.
            executor.shutdown();
        }
        super.onDestroy();
    }

    private ExecutorService executor() {
        // Recreated after onDestroy's shutdown, so a later call gets a thread instead of a
        // rejected task.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private void scan() {
        final List<AppProcessInfo> appCaches = new ArrayList<>();
        final List<AppProcessInfo> systemCaches = new ArrayList<>();
        final List<AppProcessInfo> logs = new ArrayList<>();
        final List<AppProcessInfo> temps = new ArrayList<>();
        final List<AppProcessInfo> apks = new ArrayList<>();
        // Root of shared storage; when it is null, only this app's own cache dirs can be found.
        File root = Environment.getExternalStorageDirectory();

        // App caches go first, so cacheDirs is filled before the walk, which then skips those
        // folders.
        scanAppCaches(root, appCaches);
        File[] top = root != null ? root.listFiles() : null;
        if (top != null) {
            // Progress moves once per top-level entry, however large: with 20 entries each adds 5
            // percent.
            for (int i = 0; i < top.length && !scanStopped; i++) {
                File file = top[i];
                // The top-level Android folder is not walked, but a progress step is still posted
                // for it.
                if (!(file.isDirectory() && file.getName().equals("Android"))) {
                    // LOST.DIR, in any letter case, becomes one system-cache entry instead of
                    // being walked file by file.
                    if (file.isDirectory() && file.getName().equalsIgnoreCase("LOST.DIR")) {
                        addFolder(file, file.getName(), systemCaches);
                    } else {
                        walk(file, 1, systemCaches, logs, temps, apks);
                    }
                }
                // E.g. the 3rd of 8 entries reports 3 * 100 / 8 = 37 percent, by integer division.
                reportProgress((i + 1) * 100L / top.length, appCaches, systemCaches, logs, temps, apks);
            }
        }
        // A stopped scan posts nothing more, so onFinish and onStart never come.
        if (scanStopped) {
            return;
        }
        // The summary covers all five groups; the empty-folder group passed to onFinish is always
        // an empty list.
        long total = sum(appCaches) + sum(systemCaches) + sum(logs) + sum(temps) + sum(apks);
        final String summary = FormatUtils.formatSize(total);
        post(new Runnable() {
            @Override
            public void run() {
                // Read once into a local, so the check and the calls use the same listener.
                ResultListener listener = scanListener;
                if (listener != null && !scanStopped) {
                    listener.onFinish(appCaches, systemCaches, logs, temps, apks,
                            new ArrayList<AppProcessInfo>(), summary);
                    // Sent in the same post right after onFinish, marking the scan done.
                    listener.onStart();
                }
            }
        });
    }

    /**
     * The lists are summed on the worker thread that fills them, and only the totals cross to the
     * main thread.
     */
    private void reportProgress(final long percent, List<AppProcessInfo>... lists) {
        long bytes = 0;
        for (List<AppProcessInfo> list : lists) {
            bytes += sum(list);
        }
        final long found = bytes;
        post(new Runnable() {
            @Override
            public void run() {
                ResultListener listener = scanListener;
                if (listener != null && !scanStopped) {
                    listener.onProgress(percent, found);
                }
            }
        });
    }

    /** One entry per app with a non-empty cache: others' external cache dirs, this app's dirs. */
    private void scanAppCaches(File root, List<AppProcessInfo> out) {
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> apps;
        try {
            // Any failure listing apps leaves an empty list, so the scan goes on without app
            // caches.
            apps = pm.getInstalledApplications(0);
        } catch (Exception e) {
            apps = new ArrayList<>();
        }
        for (ApplicationInfo app : apps) {
            if (scanStopped) {
                return;
            }
            List<File> dirs = new ArrayList<>();
            // This app's own cache dirs are read directly; for other apps only the external path
            // under Android/data is tried.
            if (app.packageName.equals(getPackageName())) {
                dirs.add(getCacheDir());
                dirs.add(getExternalCacheDir());
            } else if (root != null) {
                // E.g. package a.b gives <storage>/Android/data/a.b/cache; a folder that does not
                // exist fails the isDirectory test below.
                dirs.add(new File(root, "Android/data/" + app.packageName + "/cache"));
            }
            // isAncestorOrSame(dir, root) is true when dir is storage or contains it, and also
            // when a path cannot be resolved, so such dirs are skipped.
            for (File dir : dirs) {
                // A cache dir must be a real folder below storage, never storage itself.
                if (dir == null || !dir.isDirectory() || (root != null && isAncestorOrSame(dir, root))) {
                    continue;
                }
                // Empty cache folders produce no entry.
                long size = sizeOf(dir, 0);
                if (size > 0) {
                    // Stored as absolute files, so walk's contains check compares paths in the
                    // same form.
                    cacheDirs.add(dir.getAbsoluteFile());
                    // One entry per cache dir, so this app can yield two entries, one for each of
                    // its dirs.
                    out.add(new AppProcessInfo(String.valueOf(pm.getApplicationLabel(app)), loadIcon(pm, app),
                            size, app.packageName, dir.getPath(), app.uid, true));
                }
            }
        }
    }

    private void walk(File file, int depth, List<AppProcessInfo> systemCaches, List<AppProcessInfo> logs,
                      List<AppProcessInfo> temps, List<AppProcessInfo> apks) {
        // Top-level entries are depth 1, so nothing more than 12 levels below storage is examined.
        if (scanStopped || depth > MAX_DEPTH) {
            return;
        }
        String name = file.getName();
        if (file.isDirectory()) {
            // Symbolic links are not followed, which keeps the walk out of loops; folders already
            // counted as app caches are skipped.
            if (isSymlink(file) || cacheDirs.contains(file.getAbsoluteFile())) {
                return;
            }
            if (name.equalsIgnoreCase(".thumbnails")) {
                // Named with its parent, e.g. DCIM/.thumbnails, and taken whole instead of walked.
                addFolder(file, file.getParentFile().getName() + "/" + name, systemCaches);
                return;
            }
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    walk(child, depth + 1, systemCaches, logs, temps, apks);
                }
            }
            return;
        }
        String lower = name.toLowerCase(Locale.US);
        // Also matches rotated logs: app.log and app.log.1 count, app.logs does not.
        if (lower.endsWith(".log") || lower.matches(".*\\.log\\.\\d+")) {
            logs.add(fileEntry(file, name, null, null));
        } else if (lower.endsWith(".tmp") || lower.endsWith(".temp")) {
            temps.add(fileEntry(file, name, null, null));
        } else if (lower.endsWith(".apk")) {
            // Unlike the name-only tests above, an APK needs the package manager to decide.
            addIfObsolete(file, apks);
        }
    }

    private void addFolder(File dir, String name, List<AppProcessInfo> out) {
        long size = sizeOf(dir, 0);
        if (size > 0) {
            // Folder entries have no icon and no package, and uid 0.
            out.add(new AppProcessInfo(name, null, size, null, dir.getPath(), 0, true));
        }
    }

    private AppProcessInfo fileEntry(File file, String name, Drawable icon, String pkg) {
        // The size is the file's length, which is 0 for a file that is gone.
        return new AppProcessInfo(name, icon, file.length(), pkg, file.getPath(), 0, true);
    }

    /** An APK that cannot be read, or whose app is installed at the same or a newer version. */
    private void addIfObsolete(File file, List<AppProcessInfo> out) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = null;
        try {
            archive = pm.getPackageArchiveInfo(file.getPath(), 0);
        } catch (Exception ignored) {
        }
        // An APK the package manager cannot parse is listed as obsolete.
        if (archive == null || archive.applicationInfo == null) {
            out.add(fileEntry(file, file.getName(), null, null));
            return;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(archive.packageName, 0);
            // E.g. with version 5 installed, an APK of version 5 or 4 is obsolete, while one of
            // version 6 is newer and kept.
            if (versionOf(installed) < versionOf(archive)) {
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Not installed: the APK may still be wanted.
            return;
        }
        // Points the archive's paths at the file, so the label and icon load from the APK itself.
        archive.applicationInfo.sourceDir = file.getPath();
        archive.applicationInfo.publicSourceDir = file.getPath();
        out.add(fileEntry(file, String.valueOf(pm.getApplicationLabel(archive.applicationInfo)),
                loadIcon(pm, archive.applicationInfo), archive.packageName));
    }

    @SuppressWarnings("deprecation")
    private static long versionOf(PackageInfo info) {
        // From API 28 the long code also holds the major version; below that only the int
        // versionCode exists.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
    }

    private static Drawable loadIcon(PackageManager pm, ApplicationInfo app) {
        try {
            // A failed icon load gives null instead of stopping the scan.
            return pm.getApplicationIcon(app);
        } catch (Exception e) {
            return null;
        }
    }

    private static long sum(List<AppProcessInfo> list) {
        long size = 0;
        for (AppProcessInfo info : list) {
            // Entries are never null here, since every list receives only newly built entries.
            size += info.getMemory();
        }
        return size;
    }

    private static long sizeOf(File file, int depth) {
        // A plain file's size is its length; a missing path also gives 0 here.
        if (!file.isDirectory()) {
            return file.length();
        }
        // Linked or too-deep folders count as 0, so a link loop cannot recurse forever.
        if (depth > MAX_DEPTH || isSymlink(file)) {
            return 0;
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child, depth + 1);
            }
        }
        return size;
    }

    /** Deletes what is inside dir (not dir itself); returns the bytes of the files removed. */
    private static long deleteContents(File dir, int depth) {
        long freed = 0;
        File[] children = dir.listFiles();
        // An unreadable folder, or one past the depth cap, frees nothing.
        if (children == null || depth > MAX_DEPTH) {
            return 0;
        }
        for (File child : children) {
            // A sub-folder is emptied first because File.delete removes only empty folders; a
            // linked folder is not entered, and only the entry itself goes to deleteFile.
            if (child.isDirectory() && !isSymlink(child)) {
                freed += deleteContents(child, depth + 1);
            }
            // Counted only when the delete succeeds; folders add 0 themselves, and only their
            // files count.
            freed += deleteFile(child);
        }
        return freed;
    }

    private static long deleteFile(File file) {
        // The length is read before deleting, since it is 0 once the file is gone.
        long size = file.isDirectory() ? 0 : file.length();
        return file.delete() ? size : 0;
    }

    private static boolean isAncestorOrSame(File dir, File other) {
        try {
            // The trailing slash keeps /a/bc from counting as inside /a/b. E.g. dir /storage and
            // other /storage/emulated/0 give true.
            return (other.getCanonicalPath() + "/").startsWith(dir.getCanonicalPath() + "/");
        } catch (IOException e) {
            // An unresolvable path counts as an ancestor, so the caller skips it.
            return true;
        }
    }

    private static boolean isSymlink(File file) {
        try {
            File parent = file.getParentFile();
            // Only the parent is resolved, so links higher up do not count; only the last name is
            // tested.
            File canonicalParent = parent == null ? null : parent.getCanonicalFile();
            File same = canonicalParent == null ? file : new File(canonicalParent, file.getName());
            // The two differ only when the last name is itself a link. E.g. a link x pointing to y
            // gives canonical .../y against absolute .../x.
            return !same.getCanonicalFile().equals(same.getAbsoluteFile());
        } catch (IOException e) {
            // An error counts as a link, so the folder is skipped.
            return true;
        }
    }

    /** Only what a scan can report: inside external storage, or this app's cache dirs. */
    private boolean isAllowed(File file) {
        try {
            // Compared in canonical form, so ".." segments and links are resolved before the
            // prefix test.
            String path = file.getCanonicalPath();
            File storage = Environment.getExternalStorageDirectory();
            // The trailing slash requires a path strictly inside storage; the storage root itself
            // does not pass.
            if (storage != null && path.startsWith(storage.getCanonicalPath() + "/")) {
                return true;
            }
            File[] caches = {getCacheDir(), getExternalCacheDir()};
            for (File root : caches) {
                // Here the path also gets a slash, so a cache root passes as well as anything
                // inside it.
                if (root != null && (path + "/").startsWith(root.getCanonicalPath() + "/")) {
                    return true;
                }
            }
        } catch (IOException ignored) {
        }
        // Unresolvable paths and all other paths are refused.
        return false;
    }
}
