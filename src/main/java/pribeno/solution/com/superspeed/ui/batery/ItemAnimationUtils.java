/*
 * Posts one explosion for each child the RecyclerView currently has attached, staggered on the
 * main looper, then posts one finish callback timed after the last explosion. The runnables are
 * not kept or cancelled, so they run even if the screen goes away meanwhile.
 */
package pribeno.solution.com.superspeed.ui.batery;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tyrantgit.explosionfield.ExplosionField;

/**
 * Explodes the shown cells of a list one after another.
 */
public class ItemAnimationUtils {

    /** Delay between two cells. */
    private static final long STEP_MS = 150;
    /** Time one explosion takes, with a margin. */
    private static final long EXPLOSION_MS = 700;

    public interface OnFinishListener {
        /** @param isAnimated false when there was nothing to explode */
        void onFinish(boolean isAnimated);
    }

    /**
     * Explodes every cell {@code recyclerView} shows, {@code STEP_MS} apart, and reports once the
     * last explosion is over. {@code items} is the adapter's data; only the shown cells explode.
     */
    public static void explodeItems(List<?> items, RecyclerView recyclerView, final ExplosionField explosionField,
                                    final OnFinishListener listener) {
        // A main-looper handler, so the explosions and the callback run on the UI thread whichever
        // thread calls this.
        Handler handler = new Handler(Looper.getMainLooper());
        // Count is the number of attached child views, not items.size(). With 20 items and 6 cells
        // on screen, only 6 explode.
        int count = recyclerView == null || items == null || items.isEmpty() ? 0 : recyclerView.getChildCount();
        // With nothing to explode, onFinish(false) is called at once, inside this call, before it
        // returns.
        if (explosionField == null || count == 0) {
            if (listener != null) {
                listener.onFinish(false);
            }
            return;
        }
        for (int i = 0; i < count; i++) {
            // The child view is captured now; the runnable explodes that view object when its
            // delay ends.
            final View child = recyclerView.getChildAt(i);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    explosionField.explode(child);
                }
            }, i * STEP_MS);
        }
        // With 4 cells, the last explosion starts at 3 × 150 = 450 ms, so the callback runs at 450
        // + 700 = 1150 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFinish(true);
                }
            }
        }, (count - 1) * STEP_MS + EXPLOSION_MS);
    }
}
