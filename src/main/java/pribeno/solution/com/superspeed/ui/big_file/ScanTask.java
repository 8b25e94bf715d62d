/*
 * Walks the top-level entries of the external storage root one at a time, each depth-first with an
 * explicit stack rather than recursion. Regular files larger than MIN_SIZE are collected as
 * AppProcessInfo entries, and the list is then sorted by size, largest first. One set of canonical
 * paths is shared across all top-level entries, so a folder or file reached twice through links is
 * handled once. Progress is published after each top-level entry. root is stored on the worker
 * thread so that onPostExecute can report it, and cancelling stops the walk at the next loop
 * check.
 */
package pribeno.solution.com.superspeed.ui.big_file;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.callback2.ScanListener;
import pribeno.solution.com.superspeed.bean.AppProcessInfo;

/**
 * Walks the external storage for files larger than {@link #MIN_SIZE}. Each file becomes an
 * AppProcessInfo (name, path, memory = size in bytes, unchecked), largest first. The listener hears
 * onProgress(percent of the top-level folders walked, bytes found so far) while it runs, then
 * onFinish(list, root path) and onScanFinished, on the main thread.
 */
public class ScanTask extends AsyncTask<Void, Long, List<AppProcessInfo>> {

    /** Only files larger than this many bytes (10 MB) are listed. */
    public static final long MIN_SIZE = 10L * 1024 * 1024;

    /**
     * May be null; both callbacks check it before use.
     */
    private final ScanListener listener;
    /**
     * Written in doInBackground on the worker thread and read in onPostExecute on the main thread.
     * It is null when no external storage directory is returned.
     */
    private File root;

    public ScanTask(Context context, ScanListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<AppProcessInfo> doInBackground(Void... voids) {
        List<AppProcessInfo> found = new ArrayList<>();
        root = Environment.getExternalStorageDirectory();
        File[] top = root != null ? root.listFiles() : null;
        // With no root, or a root that cannot be listed, an empty list is returned and onFinish
        // still receives it.
        if (top == null) {
            return found;
        }
        // Apps' own storage (Android/data, Android/obb) is left alone: deleting it breaks apps.
        File appStorage = new File(root, "Android");
        // Holds canonical paths of both folders and files, so one file reached by two paths is
        // listed and counted once.
        Set<String> visited = new HashSet<>();
        long foundBytes = 0;
        for (int i = 0; i < top.length && !isCancelled(); i++) {
            Deque<File> pending = new ArrayDeque<>();
            pending.push(top[i]);
            while (!pending.isEmpty() && !isCancelled()) {
                File file = pending.pop();
                if (file.isDirectory()) {
                    // A folder reached twice (through a link) is walked once.
                    if (file.equals(appStorage) || !visited.add(canonical(file))) {
                        continue;
                    }
                    File[] children = file.listFiles();
                    if (children != null) {
                        for (File child : children) {
                            pending.push(child);
                        }
                    }
                } else if (file.isFile() && file.length() > MIN_SIZE && visited.add(canonical(file))) {
                    found.add(new AppProcessInfo(file.getName(), null, file.length(), null,
                            file.getAbsolutePath(), 0, false));
                    foundBytes += file.length();
                }
            }
            // This is the percent of top-level entries done, with integer division. With 7
            // entries, after the third (i = 2) it is 3 * 100 / 7 = 42, and the last entry always
            // gives 100. foundBytes is the running total, not the amount found in this entry.
            publishProgress((long) (i + 1) * 100 / top.length, foundBytes);
        }
        Collections.sort(found, new Comparator<AppProcessInfo>() {
            @Override
            public int compare(AppProcessInfo a, AppProcessInfo b) {
                // Comparing b before a gives descending order, so 50 MB comes before 20 MB.
                return Long.compare(b.getMemory(), a.getMemory());
            }
        });
        return found;
    }

    /**
     * When the canonical path cannot be resolved, the absolute path is the key instead, so the
     * entry is still recorded in visited.
     */
    private static String canonical(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            return file.getAbsolutePath();
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        if (listener != null) {
            // values[0] is the percent and values[1] the bytes found so far, in the order
            // publishProgress sends them.
            listener.onProgress(values[0], values[1]);
        }
    }

    @Override
    protected void onPostExecute(List<AppProcessInfo> list) {
        if (listener != null) {
            // onFinish always comes before onScanFinished.
            listener.onFinish(list, root != null ? root.getAbsolutePath() : null);
            listener.onScanFinished();
        }
    }
}
