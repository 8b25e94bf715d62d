/*
 * Builds the clean result binding from an inflated view tree. mapBindings gathers the root plus
 * every view listed in the static id table into an array. The private constructor casts each slot
 * into the typed fields of CleanResultBinding. With no bound variables, one dirty flag is the
 * whole binding state: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.drawables.ViewIds;
import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.widget.ImageSquare;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.textview.TextViewApp;

public class CleanResultBindingImpl extends CleanResultBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot map for mapBindings: 24 view ids in slots 1 to 24, with slot 0 taken by the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * -1 makes hasPendingBindings true before the first executeBindings. Later only 1 or 0 is
     * written, always under this binding's lock.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds.loadingBatter, 1);
        sViewsWithIds.put(ViewIds.img1, 2);
        sViewsWithIds.put(ViewIds.img2, 3);
        // Example: ViewIds.tvHourLeft1 takes slot 4, so that view arrives as objects[4] and
        // becomes hourLeftText as a TextView.
        sViewsWithIds.put(ViewIds.tvHourLeft1, 4);
        sViewsWithIds.put(ViewIds.tvMinuteLeft1, 5);
        sViewsWithIds.put(ViewIds.img3, 6);
        sViewsWithIds.put(ViewIds.gridView, 7);
        sViewsWithIds.put(ViewIds.tvScanning, 8);
        sViewsWithIds.put(ViewIds.dataContent, 9);
        sViewsWithIds.put(ViewIds.runBattery, 10);
        sViewsWithIds.put(ViewIds.mainLoadingRunBattery, 11);
        sViewsWithIds.put(ViewIds.package_scanning, 12);
        sViewsWithIds.put(ViewIds.cleanDone, 13);
        sViewsWithIds.put(ViewIds.timer, 14);
        sViewsWithIds.put(ViewIds.completeView, 15);
        sViewsWithIds.put(ViewIds.viewHeaderComplete, 16);
        sViewsWithIds.put(ViewIds.textComplete, 17);
        sViewsWithIds.put(ViewIds.nestScroll, 18);
        sViewsWithIds.put(ViewIds.adsOne, 19);
        sViewsWithIds.put(ViewIds.recyclerView, 20);
        sViewsWithIds.put(ViewIds.rateApp, 21);
        sViewsWithIds.put(ViewIds.adsTwo, 22);
        sViewsWithIds.put(ViewIds.main, 23);
        sViewsWithIds.put(ViewIds.back, 24);
    }

    public CleanResultBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 25 is the array length: the root slot plus 24 id slots. It must equal the highest slot
        // in the table plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private CleanResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The cast order follows CleanResultBinding's parameters, not slot order. A wrong index
        // throws ClassCastException or binds the wrong view of the same type.
        super(bindingComponent, root, 0,
                (AdsNativeView) objects[19],
                (AdsNativeView) objects[22],
                (ImageView) objects[24],
                (RelativeLayout) objects[13],
                (LinearLayout) objects[15],
                (RelativeLayout) objects[9],
                (GridView) objects[7],
                (ImageSquare) objects[2],
                (ImageSquare) objects[3],
                (ImageSquare) objects[6],
                (RelativeLayout) objects[1],
                (LinearLayout) objects[23],
                (RelativeLayout) objects[0],
                (RelativeLayout) objects[11],
                (NestedScrollView) objects[18],
                (ProgressBar) objects[12],
                (TextViewApp) objects[21],
                (RecyclerView) objects[20],
                (RelativeLayout) objects[10],
                (TextViewApp) objects[17],
                (TimerView) objects[14],
                (TextView) objects[4],
                (TextView) objects[5],
                (TextView) objects[8],
                (RelativeLayout) objects[16]);
        // Clears the binding tag by which mapBindings found the root in slot 0, then records this
        // binding on root through setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flag with 1 and requests the first rebind.
        invalidateAll();
    }
}
