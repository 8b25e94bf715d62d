/*
 * Named aliases for AsyncTask's two built-in executors; the private constructor keeps the class
 * static-only.
 */
package pribeno.solution.com.superspeed.utils;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * Executors the cleaner's AsyncTasks run on: THREAD_POOL lets tasks run side by side (the big-file
 * scan), EXECUTOR runs them one after another (the boost kill task).
 */
public class ExecutorUtils {

    public static final Executor THREAD_POOL = AsyncTask.THREAD_POOL_EXECUTOR;

    public static final Executor EXECUTOR = AsyncTask.SERIAL_EXECUTOR;

    private ExecutorUtils() {
    }
}
