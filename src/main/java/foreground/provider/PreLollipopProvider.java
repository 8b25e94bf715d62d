/*
 * Reports the package of the activity on top of the most recent running task, which before API 21
 * is the app in front; null when the list or its top activity is missing.
 */
package foreground.provider;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Before API 21 the top task tells the foreground app.
 */
public class PreLollipopProvider implements ForegroundAppProvider {

    @Override
    @SuppressWarnings("deprecation")
    public String getForegroundApp(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for one task only, since the list comes most recent first.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) return null;
        return tasks.get(0).topActivity.getPackageName();
    }
}
