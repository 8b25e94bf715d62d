/*
 * Builds the view binding for a battery-status layout. Its LinearLayout root sits in slot 0, and
 * seven id-bearing views, from the back and setting icons to the native ad view, fill slots 1–7 of
 * the mapBindings array. The public constructor builds that array. The private one casts the slots
 * into base-class fields, clears the root tag, registers the binding on the root view and marks it
 * dirty. mDirtyFlags, read and written under the instance lock, is the only state the three
 * overrides share.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.drawables.ViewIds;
import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.widget.textview.TextViewApp;

public class BatteryStatusBinding extends BatteryStatusBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Eight slots in total, these seven entries plus slot 0 for the root, matching the 8 given
        // to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.back, 1);
        sViewsWithIds.put(ViewIds.setting, 2);
        sViewsWithIds.put(ViewIds.statusBattery, 3);
        sViewsWithIds.put(ViewIds.percentBatteryChanged, 4);
        sViewsWithIds.put(ViewIds.timeChargingStatus, 5);
        sViewsWithIds.put(ViewIds.timeOver, 6);
        sViewsWithIds.put(ViewIds.adsOne, 7);
    }

    /**
     * -1 marks all bits dirty, and hasPendingBindings() stays true until executeBindings() sets 0.
     */
    private long mDirtyFlags = -1L;

    // views
    private final LinearLayout mRootLayout;

    public BatteryStatusBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BatteryStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the base constructor's order: slot 7 (ViewIds.adsOne) becomes adsOne, slot
        // 1 (ViewIds.back) becomes back, then slots 5, 2, 4, 6 and 3. Exchanging two slots of the
        // same type, such as 5 and 6, would still compile and silently swap chargingTimeText and
        // overTimeText.
        super(bindingComponent, root, 0, (AdsNativeView) bindings[7],
                (ImageView) bindings[1], (TextViewApp) bindings[5], (ImageView) bindings[2],
                (TextViewApp) bindings[4], (TextViewApp) bindings[6], (TextViewApp) bindings[3]
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every dirty bit and binds nothing else. After this, hasPendingBindings()
            // returns false until the next invalidateAll().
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
        requestRebind();
    }
}
