/*
 * Builds the scan screen binding from an inflated view tree. mapBindings collects the root and 17
 * id-mapped views into an array. The private constructor casts those slots into the fields of
 * ScanLayoutBinding. A single dirty flag is the whole binding state, set by invalidateAll and
 * cleared by executeBindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.drawables.ViewIds;
import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.textview.TextViewApp;

public class ScanLayoutBindingImpl extends ScanLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * -1 makes hasPendingBindings true until the first executeBindings. Later only 1 or 0 is
     * stored, under this binding's lock.
     */
    private long dirtyFlags = -1L;
    /**
     * A private field because ScanLayoutBinding has no root field. The root here is a
     * RelativeLayout.
     */
    private final RelativeLayout rootLayout;

    static {
        // Example: ViewIds.memory_topLay takes slot 1, so objects[1] is cast to LinearLayout for
        // memoryTopLayout.
        sViewsWithIds.put(ViewIds.memory_topLay, 1);
        sViewsWithIds.put(ViewIds.memory_bottomLay, 2);
        sViewsWithIds.put(ViewIds.textLoading, 3);
        sViewsWithIds.put(ViewIds.adsSetting, 4);
        sViewsWithIds.put(ViewIds.cleanNow, 5);
        sViewsWithIds.put(ViewIds.cleanDone, 6);
        sViewsWithIds.put(ViewIds.timer, 7);
        sViewsWithIds.put(ViewIds.completeView, 8);
        sViewsWithIds.put(ViewIds.viewHeaderComplete, 9);
        sViewsWithIds.put(ViewIds.textComplete, 10);
        sViewsWithIds.put(ViewIds.nestScroll, 11);
        sViewsWithIds.put(ViewIds.adsOne, 12);
        sViewsWithIds.put(ViewIds.recyclerView, 13);
        sViewsWithIds.put(ViewIds.rateApp, 14);
        sViewsWithIds.put(ViewIds.adsTwo, 15);
        sViewsWithIds.put(ViewIds.main, 16);
        sViewsWithIds.put(ViewIds.back, 17);
    }

    public ScanLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is the array length: root slot 0 plus id slots 1 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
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

    private ScanLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // The arguments follow the base parameter order, not slot order; for example, adsOneView
        // comes first but reads slot 12.
        super(bindingComponent, root, 0,
                (AdsNativeView) objects[12],
                (AdsNativeView) objects[4],
                (AdsNativeView) objects[15],
                (ImageView) objects[17],
                (RelativeLayout) objects[6],
                (TextViewApp) objects[5],
                (LinearLayout) objects[8],
                (LinearLayout) objects[16],
                (RelativeLayout) objects[2],
                (LinearLayout) objects[1],
                (NestedScrollView) objects[11],
                (TextViewApp) objects[14],
                (RecyclerView) objects[13],
                (TextViewApp) objects[10],
                (TextViewApp) objects[3],
                (TimerView) objects[7],
                (RelativeLayout) objects[9]);
        this.rootLayout = (RelativeLayout) objects[0];
        // Clears the binding tag used to find the root in slot 0, then attaches this binding to
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
