/*
 * Runs off the main thread. After AppUtils.prepare, when the flag is set, it counts files under
 * external storage and saves the total with ViewUtils.putInt.
 */
package app.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;

import pribeno.solution.com.superspeed.utils.AppUtils;
import pribeno.solution.com.superspeed.view.ViewUtils;

public class FileCountTask extends AsyncTask<Void, Integer, Boolean> {
    private Context context;
    private boolean countFiles;

    public FileCountTask(Context context, boolean countFiles) {
        this.context = context;
        this.countFiles = countFiles;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        AppUtils.prepare(this.context);
        if (this.countFiles) {
            // The full tree walk happens only when the task was built with countFiles true.
            ViewUtils.putInt(this.context, "tag.easybox.file.num.int", countFilesIn(Environment.getExternalStorageDirectory()));
        }
        return true;
    }

    // Recursively counts regular files below the given directory
    private int countFilesIn(File file) {
        // count first serves as the loop index, then takes the total from count2; a null or
        // missing path, or an unlistable directory, returns 0.
        int count = 0;
        if (file != null && file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                int length = files.length;
                int count2 = 0;
                while (count < length) {
                    File f = files[count];
                    // Anything that is not a regular file is walked as a directory. Example: two
                    // files and a subfolder holding three files give 1 + 1 + 3 = 5.
                    if (!f.isFile()) {
                        count2 += countFilesIn(f);
                    } else {
                        count2++;
                    }
                    count++;
                }
                count = count2;
            }
        }
        return count;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        super.onPostExecute(aBoolean);
    }
}
