/*
 * An AsyncTask that deletes each entry's path on a worker thread and publishes the running total
 * of freed bytes after each deletion that succeeds. It then passes all deleted absolute paths to
 * MediaScannerConnection in one batch. Progress and completion reach CleanProgressListener on the
 * main thread, and the total that doInBackground returns is not forwarded.
 */
package pribeno.solution.com.superspeed.ui.big_file;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.callback2.CleanProgressListener;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;

/**
 * Deletes the files of the given list (their paths), nothing else. After each deleted file the
 * listener hears onProgress(bytes freed so far); when all are done, onStart (the clean screens'
 * "done" call), on the main thread. The media index is told about the removed files.
 */
public class BigFileCleanTask extends AsyncTask<Void, Long, Long> {

    private final Context context;
    private final List<AppProcessInfo> files;
    private final CleanProgressListener listener;

    public BigFileCleanTask(Context context, List<AppProcessInfo> files, CleanProgressListener listener) {
        // Holds the application context so the task does not keep a screen alive; the media scan
        // uses it too.
        this.context = context.getApplicationContext();
        // Copied now, so later changes to the caller's list do not change which files are deleted.
        this.files = files != null ? new ArrayList<>(files) : new ArrayList<AppProcessInfo>();
        this.listener = listener;
    }

    @Override
    protected Long doInBackground(Void... voids) {
        long freed = 0;
        List<String> deleted = new ArrayList<>();
        for (AppProcessInfo info : files) {
            // Checked before each file. Files already deleted stay deleted, and a cancelled
            // AsyncTask calls onCancelled instead of onPostExecute, so onStart is never heard.
            if (isCancelled()) {
                break;
            }
            if (info == null || info.getPath() == null) {
                continue;
            }
            File file = new File(info.getPath());
            // The size is read before deleting, because length is 0 once the file is gone.
            // Directories, missing files and failed deletions add nothing and publish nothing.
            long size = file.length();
            if (file.isFile() && file.delete()) {
                freed += size;
                deleted.add(file.getAbsolutePath());
                publishProgress(freed);
            }
        }
        if (!deleted.isEmpty()) {
            // Skipped when nothing was deleted.
            MediaScannerConnection.scanFile(context, deleted.toArray(new String[0]), null, null);
        }
        return freed;
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        if (listener != null) {
            listener.onProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Long freed) {
        if (listener != null) {
            // The freed total is not passed on, so the listener's last onProgress value is the
            // final figure. If nothing was deleted, onStart arrives with no onProgress before it.
            listener.onStart();
        }
    }
}
