/*
 * Builds the view binding for a battery-optimize layout. A static table maps seven view ids to
 * slots 1–7 of the array that ViewDataBinding.mapBindings fills, and slot 0 holds the root
 * RelativeLayout. The public constructor builds that array, and the private one casts each slot
 * into a base-class field. One dirty-flag long, guarded by the instance lock, links invalidateAll,
 * hasPendingBindings and executeBindings. executeBindings only clears that flag and writes no
 * view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.drawables.ViewIds;
import pribeno.solution.com.superspeed.widget.wave.onlynight.waveview.WaveView;

public class BatteryOptimizeBinding extends BatteryOptimizeBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers start at 1 because slot 0 is the root. The highest slot, 7, plus the root
        // gives the array size 8 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.optimize, 1);
        sViewsWithIds.put(ViewIds.llBattery, 2);
        sViewsWithIds.put(ViewIds.waveView, 3);
        sViewsWithIds.put(ViewIds.battery, 4);
        sViewsWithIds.put(ViewIds.tvLivePin, 5);
        sViewsWithIds.put(ViewIds.tvHour, 6);
        sViewsWithIds.put(ViewIds.tvMin, 7);
    }

    /**
     * -1 sets every bit, so hasPendingBindings() is true until executeBindings() zeroes it.
     */
    private long mDirtyFlags = -1L;

    // views
    private final RelativeLayout mRootLayout;

    public BatteryOptimizeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BatteryOptimizeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. For example,
        // slot 4 holds the ViewIds.battery view, cast to AppCompatImageView, and slot 2 holds the
        // ViewIds.llBattery RelativeLayout. A view of another type in a slot throws
        // ClassCastException here. The 0 is the number of observable local fields, so no model
        // changes are tracked.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[4],
                (RelativeLayout) bindings[2], (TextView) bindings[1],
                (TextView) bindings[6], (TextView) bindings[5],
                (TextView) bindings[7], (WaveView) bindings[3]
        );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Runs last, after the fields and root tag are set. It replaces the initial -1 with 1 and
        // requests the first rebind.
        this.invalidateAll();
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
            mDirtyFlags = 0x1L;
        }
        // Called outside the synchronized block, so the lock is held only while the flag is
        // written.
        requestRebind();
    }
}
