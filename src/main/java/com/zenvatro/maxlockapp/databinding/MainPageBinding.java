/*
 * Concrete binding for the main page layout. Twelve view IDs map to slots 1 to 12, and mapBindings
 * fills a thirteen-slot array with the RelativeLayout root in slot 0. The constructor casts each
 * slot into MainPageBaseBinding's parameter order. No variables are bound, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear a single pending-rebind flag.
 */
package com.zenvatro.maxlockapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.base.vmobile.adapter.BaseRecyclerView;
import com.zenvatro.maxlockapp.widget.ExtensiblePageIndicator;

public class MainPageBinding extends MainPageBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slot indices determine which field each view lands in. For example, R.id.ic_left maps to
     * slot 12, which becomes backIcon, and R.id.view_line_center maps to slot 2, which becomes
     * dividerView.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.view_line_center, 2);
        sViewsWithIds.put(R.id.header, 3);
        sViewsWithIds.put(R.id.numberAppLock, 4);
        // Slot 5 becomes messageText.
        sViewsWithIds.put(R.id.message, 5);
        sViewsWithIds.put(R.id.contentAppLock, 6);
        sViewsWithIds.put(R.id.fl_app_locked, 7);
        sViewsWithIds.put(R.id.pager, 8);
        sViewsWithIds.put(R.id.indicator, 9);
        sViewsWithIds.put(R.id.baseReRecyclerView, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.ic_left, 12);
    }
    private final RelativeLayout rootLayout;

    public MainPageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MainPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor, so slots are read out of order: 10 (recycler), 6
        // (card), 7, 3, 12, 9, 5, 4, 8, 1, 11, 2. Changing a slot number in the table means
        // updating the matching index here.
        super(bindingComponent, root, 0
            , (BaseRecyclerView) bindings[10]
            , (CardView) bindings[6]
            , (RelativeLayout) bindings[7]
            , (LinearLayout) bindings[3]
            , (AppCompatImageView) bindings[12]
            , (ExtensiblePageIndicator) bindings[9]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[4]
            , (ViewPager) bindings[8]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[11]
            , (View) bindings[2]
            );
        // The root must be a RelativeLayout. Its mapping tag is cleared, and then the root is
        // tagged with this binding.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the one flag bit so a full rebind is pending, then asks for it to be
                // scheduled.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound to expressions, so executing bindings just marks them as done.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;

}
