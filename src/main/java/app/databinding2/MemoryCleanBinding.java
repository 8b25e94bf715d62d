/*
 * Binds a layout holding a title bar, a loading area, a ListView with a clean button, a completion
 * panel with a timer, two native ad views and a RecyclerView. The public constructor gathers 25
 * slots: slots 3 to 24 come from the id table and slots 0 to 2 from view tags. The private
 * constructor hands 23 of them to ResultBaseBinding and keeps slots 0 and 1 as its own topBar and
 * bottomBar. Construction ends by tagging the root and calling invalidateAll; nothing is bound by
 * expression, so rebinding only clears the dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.drawables.ViewIds;

public class MemoryCleanBinding extends ResultBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The table starts at slot 3 because slots 0, 1 and 2 hold views without these ids, which
        // are picked up by their binding tags instead. Each slot number must stay unique and below
        // the array size of 25.
        sViewsWithIds.put(ViewIds.titleLay, 3);
        sViewsWithIds.put(ViewIds.titleReturn, 4);
        sViewsWithIds.put(ViewIds.titleReturnImage, 5);
        sViewsWithIds.put(ViewIds.scanLoading, 6);
        sViewsWithIds.put(ViewIds.memory_size, 7);
        sViewsWithIds.put(ViewIds.memory_bottomLay, 8);
        sViewsWithIds.put(ViewIds.memory_appList, 9);
        sViewsWithIds.put(ViewIds.memory_loadingImg, 10);
        sViewsWithIds.put(ViewIds.textLoading, 11);
        sViewsWithIds.put(ViewIds.memory_cleanBtn, 12);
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

    // views
    @NonNull
    private final android.widget.RelativeLayout topBar;
    @NonNull
    private final android.widget.LinearLayout bottomBar;

    private long mDirtyFlags = -1L;

    public MemoryCleanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is one past the highest slot, 24, which is the view with id back.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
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

    private MemoryCleanBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // These arguments fill ResultBaseBinding's 23 parameters by position. For instance, the
        // third parameter, backButton, gets slot 24 (id back), and the last, headerLayout, gets
        // slot 16 (id viewHeaderComplete). Slot 2 goes in as contentLayout, which is why its tag
        // is cleared below through the inherited field.
        super(bindingComponent, root, 0
                , (pribeno.solution.com.superspeed.ads.AdsNativeView) bindings[19]
                , (pribeno.solution.com.superspeed.ads.AdsNativeView) bindings[22]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[15]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.ListView) bindings[9]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.ImageView) bindings[10]
                , (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[7]
                , (android.widget.LinearLayout) bindings[2]
                , (androidx.core.widget.NestedScrollView) bindings[18]
                , (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[21]
                , (androidx.recyclerview.widget.RecyclerView) bindings[20]
                , (android.widget.RelativeLayout) bindings[6]
                , (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[17]
                , (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[11]
                , (pribeno.solution.com.superspeed.widget.check.TimerView) bindings[14]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[16]
        );

        // Slots 0 and 1 are not passed to the base class and are kept only here. Clearing each tag
        // removes the marker mapBindings used to find them.
        this.topBar = (android.widget.RelativeLayout) bindings[0];
        this.topBar.setTag(null);
        this.bottomBar = (android.widget.LinearLayout) bindings[1];
        this.bottomBar.setTag(null);
        this.contentLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

}
