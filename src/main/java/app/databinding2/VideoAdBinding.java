/*
 * Binds a layout rooted at a LinearLayout that holds an ad placeholder frame, a start-muted
 * checkbox, a refresh button, a status text, a circle checkbox and a timer. The public constructor
 * maps those six ids into slots 1 to 6 of a seven-slot array. The private constructor casts them
 * into CheckTimerBaseBinding's fields and keeps slot 0 as its own root. No variables are bound, so
 * executeBindings just marks the binding clean.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.drawables.ViewIds;

public class VideoAdBinding extends CheckTimerBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.fl_adplaceholder, 1);
        sViewsWithIds.put(ViewIds.cb_start_muted, 2);
        sViewsWithIds.put(ViewIds.btn_refresh, 3);
        sViewsWithIds.put(ViewIds.tv_video_status, 4);
        sViewsWithIds.put(ViewIds.circle_check_box, 5);
        sViewsWithIds.put(ViewIds.timer, 6);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public VideoAdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    private VideoAdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // The order follows CheckTimerBaseBinding's parameters, not the slot numbers:
        // refreshButton takes slot 3 (btn_refresh) and adContainer takes slot 1
        // (fl_adplaceholder). A slot holding a view of another class throws ClassCastException
        // here.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[3]
                , (android.widget.CheckBox) bindings[2]
                , (pribeno.solution.com.superspeed.widget.check.CircleCheckBox) bindings[5]
                , (android.widget.FrameLayout) bindings[1]
                , (pribeno.solution.com.superspeed.widget.check.TimerView) bindings[6]
                , (android.widget.TextView) bindings[4]
        );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Moves the flag from -1 to 1 and requests a rebind; the executeBindings that follows sets
        // it to 0, and hasPendingBindings then returns false.
        invalidateAll();
    }

}
