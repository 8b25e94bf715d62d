/*
 * A process-wide singleton that holds the application context and at most one CountDownTimer. Each
 * start cancels the previous timer before creating and starting a new one. The timer only logs its
 * ticks and its end under the caller's tag. getInstance returns null until init has run.
 */
package pribeno.solution.com.superspeed.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

/**
 * The optimizing window of the battery screens: one countdown at a time, restarted by each
 * start call. Call init once before getInstance; start on the main thread.
 */
public class BatteryTimer {

    private static BatteryTimer instance;
    private final Context context;
    private CountDownTimer timer;

    private BatteryTimer(Context context) {
        // Storing the application context keeps the singleton from holding on to the activity that
        // called init.
        this.context = context.getApplicationContext();
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new BatteryTimer(context);
        }
    }

    public static synchronized BatteryTimer getInstance() {
        return instance;
    }

    /**
     * Runs a countdown of {@code millisInFuture} ms ticking every {@code interval} ms, replacing
     * the running one. {@code tag} names the screen that started it in the log.
     */
    public synchronized void start(long millisInFuture, long interval, final String tag) {
        // Because the old timer is cancelled, only the newest countdown keeps logging, and a
        // replaced one never logs done.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 4999 ms left logs "4 s left".
                Log.d(tag, "battery optimize: " + millisUntilFinished / 1000 + " s left");
            }

            @Override
            public void onFinish() {
                Log.d(tag, "battery optimize: done");
            }
        };
        timer.start();
    }
}
