/*
 * One Handler on the main looper serves every post. run compares the current looper with the main
 * one to choose between calling at once and posting. Every action goes through call, so an
 * Exception from it is printed instead of reaching the caller or the looper.
 */
package pribeno.solution.com.superspeed.utils;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.functions.Action;

/**
 * Runs an action on the main thread: at once when already there, else posted. Errors are printed.
 */
public class UiThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void run(final Action action) {
        // On a thread without a looper myLooper is null, so the comparison fails and the action is
        // posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            call(action);
        } else {
            post(action);
        }
    }

    /** Always posts, so the action runs after the current main-thread work. */
    public static void post(final Action action) {
        MAIN.post(() -> call(action));
    }

    public static void runOnUi(Action action) {
        run(action);
    }

    public static void runOnMainThread(Action action) {
        run(action);
    }

    private static void call(Action action) {
        try {
            // Action.run declares throws Exception, hence the catch.
            action.run();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
