/*
 * Lists running app processes by scanning /proc, with debug logging that is switched off.
 * listAppProcesses turns each numeric /proc entry into an AndroidAppProcess.
 * getRunningAppProcesses converts those into ActivityManager records on API 22 and later, and asks
 * ActivityManager directly below that.
 */
package process.list;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProcessUtils {

    /**
     * The flag is never set to true in this class, so both log methods return without logging.
     */
    private static boolean debugEnabled = false;

    public static void logMessage(String message, Object... args) {
        if (debugEnabled) {
            // String.format runs only when arguments are given, so a message containing % with no
            // arguments is logged as written.
            if (args.length != 0) {
                message = String.format(message, args);
            }
            Log.d("AndroidProcesses", message);
        }
    }

    public static void logException(Throwable ex, String message, Object... args) {
        if (debugEnabled) {
            if (args.length != 0) {
                message = String.format(message, args);
            }
            Log.d("AndroidProcesses", message, ex);
        }
    }

    public static List<AndroidAppProcess> listAppProcesses() {
        List<AndroidAppProcess> processes = new ArrayList<>();
        for (File file : new File("/proc").listFiles()) {
            if (file.isDirectory()) {
                final int pid;
                try {
                    // Only directory names that parse as integers, which are process ids, go on. A
                    // directory such as /proc/self is skipped.
                    pid = Integer.parseInt(file.getName());
                } catch (NumberFormatException e) {
                    // This is not a process folder
                    continue;
                }
                try {
                    // Processes the AndroidAppProcess constructor rejects are skipped silently,
                    // and read errors are logged and skipped, so the list holds only processes
                    // that parsed.
                    processes.add(new AndroidAppProcess(pid));
                } catch (AndroidAppProcess.NotAndroidAppProcessException e) {
                    // This is not an Android application process
                } catch (IOException e) {
                    logException(e, "Error reading from /proc/%d.", pid);
                }
            }
        }
        return processes;
    }

    public static List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            List<AndroidAppProcess> processes = listAppProcesses();
            ArrayList<ActivityManager.RunningAppProcessInfo> infos = new ArrayList<>();
            for (AndroidAppProcess proc : processes) {
                // Each record is built from the process name and pid with a null package list, and
                // uid is copied afterwards. Other fields keep their defaults.
                ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(proc.name, proc.pid, null);
                info.uid = proc.uid;
                infos.add(info);
            }
            return infos;
        } else {
            return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        }
    }
}
