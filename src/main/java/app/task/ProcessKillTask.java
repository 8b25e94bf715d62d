/*
 * Runs a background task that stops other apps' processes in two passes. It first records the
 * clean time and sets a cleaned flag, then walks the given list. For each entry it reports
 * progress, so the listener gets that entry and its index on the main thread, and then stops the
 * entry by pid and by name. A second pass goes over whatever ActivityManager still lists as
 * running. onPostExecute then calls onFinish unless the task was cancelled.
 */
package app.task;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;

import app.callback2.ProcessKillListener;
import app.core.AppApplication;

import java.util.List;
import java.util.Random;

import pribeno.solution.com.superspeed.bean.AppProcessInfo;
import pribeno.solution.com.superspeed.view.ViewUtils;

public class ProcessKillTask extends AsyncTask<Void, Integer, Void> {
    private Context context;
    private List<AppProcessInfo> processes;
    private ProcessKillListener listener;

    public ProcessKillTask(Context context, List<AppProcessInfo> processes, ProcessKillListener listener) {
        this.context = context;
        this.processes = processes;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The timestamp and cleaned flag are saved before any process is touched.
        ViewUtils.putCurrentTime(context, "tag.easybox.memory.clean.time");
        ViewUtils.setCleaned(context, true);

        ActivityManager am = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);

        for (int i = 0; i < processes.size(); i++) {
            // Entries skipped here are not published, so the listener never receives them.
            if (!processes.get(i).getProcessName().equals("pribeno.solution.com.superspeed")) {
                // values[0] is the index that onProgressUpdate uses to look up the entry; the list
                // size is sent as well but not read there.
                publishProgress(i, processes.size());
                if (processes.get(i).getProcessName() != null && !processes.get(
                        i).getProcessName().equals(AppApplication.getInstance().getPackageName())) {
                    // A pid of 0 is treated as having no pid, so the pid calls are skipped.
                    if (processes.get(i).getPid() != 0) {
                        android.os.Process.killProcess(
                                processes.get(i).getPid());
                        // SIGKILL is sent in addition to killProcess for the same pid.
                        android.os.Process.sendSignal(processes.get(i).getPid(),
                                android.os.Process.SIGNAL_KILL);
                    }
                    // Entries listed without a pid (API 24 and above) are stopped by name too.
                    am.killBackgroundProcesses(processes.get(i).getProcessName());
                    // Also signals every running process whose name matches, which catches pids
                    // not recorded in the entry.
                    killProcessByName(processes.get(i).getProcessName());
                }
            }

            try {
                // Waits 0 to 12 ms in even steps, because nextInt(7) gives 0–6 and that is
                // doubled; for example 4 gives 8 ms.
                Thread.sleep(new Random().nextInt(7) * 2);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(
                Context.ACTIVITY_SERVICE);
        // This second pass covers processes missing from the given list; here cancellation is
        // checked before each process.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (isCancelled()) {
                return null;
            }
            // The app's own package is excluded so the task does not stop its own process.
            if (!appProcess.processName.equals(AppApplication.getInstance().getPackageName())) {
                if (appProcess.pid != 0) {
                    android.os.Process.killProcess(appProcess.pid);
                    android.os.Process.sendSignal(appProcess.pid, android.os.Process.SIGNAL_KILL);
                }
                activityManager.killBackgroundProcesses(appProcess.processName);
            }
        }

        return null;
    }

    /**
     * Sends SIGKILL to each running process whose name exactly equals the given name; a name with
     * no match does nothing.
     */
    public void killProcessByName(String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> apps = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : apps) {
            if (appProcessInfo.processName.equals(processName)) {
                android.os.Process.sendSignal(appProcessInfo.pid, android.os.Process.SIGNAL_KILL);
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (listener != null) {
            // Uses the published index to pass the listener the same list entry together with that
            // index.
            listener.onProcessKilled(processes.get(values[0]), values[0]);
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // When the task was cancelled, onFinish is not called.
        if (isCancelled()) {
            return;
        }
        if (listener != null) {
            // The completion signal after both kill passes.
            listener.onFinish();
        }
    }
}
