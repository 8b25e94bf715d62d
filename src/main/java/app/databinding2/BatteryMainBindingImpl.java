/*
 * Builds the battery screen binding from an already inflated view tree. The public constructor has
 * mapBindings collect the root and every view whose id is in the static table into one array. The
 * private constructor then casts each slot into a typed field of BatteryMainBinding. No variables
 * are bound, so the only binding state is one dirty flag: invalidateAll sets it, executeBindings
 * clears it and hasPendingBindings reports it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.drawables.ViewIds;
import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.widget.RadarScanView;
import pribeno.solution.com.superspeed.widget.battery.SOCGauge;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.textview.TextViewApp;

public class BatteryMainBindingImpl extends BatteryMainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 holds the root,
     * so the ids use slots 1 to 25.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts as -1, with all bits set, so hasPendingBindings reports true until the first
     * executeBindings. After that only 0x1 or 0 is stored, and every access holds this binding's
     * lock.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(ViewIds.loadingBatter, 1);
        sViewsWithIds.put(ViewIds.radar_scan, 2);
        sViewsWithIds.put(ViewIds.rlt_container, 3);
        sViewsWithIds.put(ViewIds.dataContent, 4);
        sViewsWithIds.put(ViewIds.mainPin, 5);
        sViewsWithIds.put(ViewIds.SOC, 6);
        sViewsWithIds.put(ViewIds.titleBatterSelect, 7);
        sViewsWithIds.put(ViewIds.savePower, 8);
        sViewsWithIds.put(ViewIds.listView, 9);
        sViewsWithIds.put(ViewIds.runBattery, 10);
        sViewsWithIds.put(ViewIds.mainLoadingRunBattery, 11);
        sViewsWithIds.put(ViewIds.package_scanning, 12);
        sViewsWithIds.put(ViewIds.gv, 13);
        sViewsWithIds.put(ViewIds.cleanDone, 14);
        sViewsWithIds.put(ViewIds.timer, 15);
        sViewsWithIds.put(ViewIds.completeView, 16);
        sViewsWithIds.put(ViewIds.viewHeaderComplete, 17);
        sViewsWithIds.put(ViewIds.textComplete, 18);
        sViewsWithIds.put(ViewIds.nestScroll, 19);
        sViewsWithIds.put(ViewIds.adsOne, 20);
        sViewsWithIds.put(ViewIds.recyclerView, 21);
        sViewsWithIds.put(ViewIds.rateApp, 22);
        sViewsWithIds.put(ViewIds.adsTwo, 23);
        sViewsWithIds.put(ViewIds.main, 24);
        // Example: ViewIds.back goes to slot 25, so its view arrives as objects[25] and is cast to
        // ImageView for backButton.
        sViewsWithIds.put(ViewIds.back, 25);
    }

    public BatteryMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 26 is the array length: the root slot plus 25 id slots. An id placed at slot 26 would
        // need this raised to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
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

    private BatteryMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Each cast index must match sViewsWithIds and the parameter order of BatteryMainBinding.
        // A wrong index throws ClassCastException, or between two views of one type it binds the
        // wrong view.
        super(bindingComponent, root, 0,
                (SOCGauge) objects[6],
                (AdsNativeView) objects[20],
                (AdsNativeView) objects[23],
                (ImageView) objects[25],
                (RelativeLayout) objects[14],
                (LinearLayout) objects[16],
                (RelativeLayout) objects[4],
                (RecyclerView) objects[13],
                (ListView) objects[9],
                (RelativeLayout) objects[1],
                (LinearLayout) objects[24],
                (RelativeLayout) objects[0],
                (RelativeLayout) objects[11],
                (RelativeLayout) objects[5],
                (NestedScrollView) objects[19],
                (ProgressBar) objects[12],
                (RadarScanView) objects[2],
                (TextViewApp) objects[22],
                (RecyclerView) objects[21],
                (RelativeLayout) objects[3],
                (RelativeLayout) objects[10],
                (TextViewApp) objects[8],
                (TextViewApp) objects[18],
                (TimerView) objects[15],
                (TextViewApp) objects[7],
                (RelativeLayout) objects[17]);
        // Slot 0 is the root, which mapBindings finds by its binding tag. That tag is cleared
        // here, and setRootTag then attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer already set dirtyFlags to -1 after super returned; this changes it
        // to 1 and requests the first rebind.
        invalidateAll();
    }
}
