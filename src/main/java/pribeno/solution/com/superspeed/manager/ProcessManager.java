/*
 * Lists and stops other apps' processes for the cleaner screens, as a lazily created singleton
 * that holds one context. getRunningAppListObservable builds entries through createInfo, which
 * drops this app, unknown names and system apps. The kill observables then consume such a list or
 * the launchable set. Each observable is cold: nothing runs until subscription, and each
 * subscription repeats the work. launchablePackages is shared by the empty-list fallback and the
 * kill-all path, so both see the same apps.
 */
package pribeno.solution.com.superspeed.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Debug;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;

/**
 * The cleaner's process killer. init(Context) is called once from the Application's worker
 * thread; the observables do their work on the io scheduler when subscribed, whatever the caller
 * observes on.
 */
public class ProcessManager {

    /**
     * Set once by init and never cleared; both init and getInstance hold the class lock while
     * touching it.
     */
    private static ProcessManager instance;
    private final Context context;

    private ProcessManager(Context context) {
        // Keeps the application context so the singleton does not hold on to an Activity; it falls
        // back to the given context when that is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void init(Context context) {
        // Later calls are ignored, so the first non-null context wins; a null context leaves the
        // instance unset.
        if (instance == null && context != null) {
            instance = new ProcessManager(context);
        }
    }

    /** Inits from the Application itself when a screen asks before the start-up thread has. */
    public static synchronized ProcessManager getInstance() {
        if (instance == null) {
            // If the Application instance is null, init does nothing and this returns null.
            init(app.core.AppApplication.getInstance());
        }
        return instance;
    }

    /**
     * The running non-system apps other than this one, one entry per package, all checked. Where
     * the system lists only this app's own processes (API 26 and above), the launchable non-system
     * apps stand in, without pid or memory.
     */
    public Observable<List<AppProcessInfo>> getRunningAppListObservable() {
        return Observable.fromCallable(() -> {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            PackageManager pm = context.getPackageManager();
            // Keyed by package in insertion order, so a package with several processes keeps only
            // its first one, and the list follows the system's order.
            Map<String, AppProcessInfo> apps = new LinkedHashMap<>();
            List<ActivityManager.RunningAppProcessInfo> running = am != null ? am.getRunningAppProcesses() : null;
            if (running != null) {
                for (ActivityManager.RunningAppProcessInfo process : running) {
                    // The first package of the process names it, else the process name; e.g.
                    // process "a.b:remote" with pkgList {"a.b"} maps to a.b.
                    String pkg = process.pkgList != null && process.pkgList.length > 0
                            ? process.pkgList[0] : process.processName;
                    // Skipping packages already seen means pid and memory come from the first
                    // process listed for that package.
                    if (pkg == null || apps.containsKey(pkg)) continue;
                    AppProcessInfo info = createInfo(pm, pkg);
                    // createInfo gives null for this app, for system apps and for names that are
                    // not installed packages, such as a bare process name.
                    if (info == null) continue;
                    info.setProcessName(process.processName);
                    info.setPid(process.pid);
                    info.setUid(process.uid);
                    // Asked for one pid per call, so each process's memory is read on its own.
                    Debug.MemoryInfo[] memory = am.getProcessMemoryInfo(new int[]{process.pid});
                    // A missing or empty answer leaves memory as createInfo set it. Otherwise,
                    // e.g., a total PSS of 2048 kB is stored as 2,097,152 bytes.
                    if (memory != null && memory.length > 0 && memory[0] != null) {
                        // getTotalPss is in kB.
                        info.setMemory(memory[0].getTotalPss() * 1024L);
                    }
                    apps.put(pkg, info);
                }
            }
            // The fallback also runs when every listed process was filtered out, not only when the
            // system lists just this app.
            if (apps.isEmpty()) {
                for (String pkg : launchablePackages()) {
                    AppProcessInfo info = createInfo(pm, pkg);
                    if (info != null) {
                        apps.put(pkg, info);
                    }
                }
            }
            // Copies the values into a new list, so the caller gets a mutable list apart from the
            // map.
            return (List<AppProcessInfo>) new ArrayList<AppProcessInfo>(apps.values());
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Kills the given apps: the process by pid where one is known, and the package's background
     * processes. Emits the number of apps handled once, when done.
     */
    public Observable<Long> killAppWithPidObservale(final ArrayList<AppProcessInfo> apps) {
        return Observable.fromCallable(() -> {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            long count = 0;
            // Emits 0 for a null list or a missing ActivityManager instead of failing.
            if (apps == null || am == null) return count;
            for (AppProcessInfo app : apps) {
                // Null entries and this app's own package are skipped and not counted.
                if (app == null || context.getPackageName().equals(app.getAppPkg())) continue;
                // Pid 0 is taken as "no known process", and this process's own pid is never
                // killed.
                if (app.getPid() != 0 && app.getPid() != android.os.Process.myPid()) {
                    android.os.Process.killProcess(app.getPid());
                }
                if (app.getAppPkg() != null) {
                    am.killBackgroundProcesses(app.getAppPkg());
                }
                // Counts every entry that reaches here, whether or not a kill took effect.
                count++;
            }
            return count;
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Kills the background processes of every launchable, non-system app other than this one.
     * Emits the number of packages asked to stop.
     */
    public Observable<Long> killAllBatteryRunningAppObserable() {
        return Observable.fromCallable(() -> {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            long count = 0;
            if (am == null) return count;
            for (String pkg : launchablePackages()) {
                am.killBackgroundProcesses(pkg);
                // The count is of requests made; killBackgroundProcesses returns nothing that
                // could confirm a stop.
                count++;
            }
            return count;
        }).subscribeOn(Schedulers.io());
    }

    /** A checked entry (without icon) for an installed non-system app other than this one, else null. */
    private AppProcessInfo createInfo(PackageManager pm, String pkg) {
        // Checked first, so this app is excluded even though it is installed and not a system app.
        if (pkg.equals(context.getPackageName())) return null;
        ApplicationInfo app;
        try {
            app = pm.getApplicationInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Unknown names, such as a process name that is not a package, yield no entry.
            return null;
        }
        // Any app carrying FLAG_SYSTEM is excluded.
        if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) return null;
        // No icon: the list travels to the kill screen by Intent, which drops it.
        AppProcessInfo info = new AppProcessInfo(String.valueOf(app.loadLabel(pm)), null, 0,
                pkg, app.sourceDir, app.uid, true);
        // Falls back to the package name when the app info gives no process name.
        info.setProcessName(app.processName != null ? app.processName : pkg);
        info.setSystem(false);
        return info;
    }

    /** Launchable installed packages that are not system apps and not this app. */
    private Set<String> launchablePackages() {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Resolves every activity shown in a launcher, so an app with several launcher activities
        // appears several times.
        List<ResolveInfo> infos = pm.queryIntentActivities(launcher, 0);
        // The set removes those repeats while keeping the order queryIntentActivities returned.
        Set<String> packages = new LinkedHashSet<>();
        for (ResolveInfo info : infos) {
            ApplicationInfo app = info.activityInfo.applicationInfo;
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) continue;
            if (app.packageName.equals(context.getPackageName())) continue;
            packages.add(app.packageName);
        }
        return packages;
    }
}
