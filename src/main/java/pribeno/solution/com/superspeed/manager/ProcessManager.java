package pribeno.solution.com.superspeed.manager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;

/**
 * The cleaner's process killer. init(Context) is called once from the Application's worker
 * thread; the observables do their work when subscribed.
 */
public class ProcessManager {

    private static ProcessManager instance;
    private final Context context;

    private ProcessManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void init(Context context) {
        if (instance == null && context != null) {
            instance = new ProcessManager(context);
        }
    }

    public static synchronized ProcessManager getInstance() {
        return instance;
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
                count++;
            }
            return count;
        });
    }

    /** Launchable installed packages that are not system apps and not this app. */
    private Set<String> launchablePackages() {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(launcher, 0);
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
