/*
 * Binds the clean-finished screen's views to CleanDoneLayoutBinding. The public constructor has
 * mapBindings gather the tree into a 14-slot array keyed by sViewsWithIds. The private constructor
 * casts those slots into the superclass arguments and keeps slot 0, the root RelativeLayout, in
 * its own field. invalidateAll, hasPendingBindings and executeBindings share only mDirtyFlags
 * under the instance lock, and a rebind does nothing beyond clearing it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.drawables.ViewIds;

public class CleanDoneBindingImpl extends CleanDoneLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  // view id -> index of that view in the bindings array
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.icon, 1);
    sViewsWithIds.put(ViewIds.cleanDone, 2);
    sViewsWithIds.put(ViewIds.timer, 3);
    sViewsWithIds.put(ViewIds.completeView, 4);
    sViewsWithIds.put(ViewIds.viewHeaderComplete, 5);
    sViewsWithIds.put(ViewIds.textComplete, 6);
    sViewsWithIds.put(ViewIds.nestScroll, 7);
    sViewsWithIds.put(ViewIds.adsOne, 8);
    sViewsWithIds.put(ViewIds.recyclerView, 9);
    sViewsWithIds.put(ViewIds.rateApp, 10);
    sViewsWithIds.put(ViewIds.adsTwo, 11);
    sViewsWithIds.put(ViewIds.main, 12);
    sViewsWithIds.put(ViewIds.back, 13);
  }

  /**
   * No superclass field takes the root, so it is held here for the tag reset in the constructor.
   */
  private final RelativeLayout rootLayout_;

  public CleanDoneBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    // The 14 slots are indices 1 to 13 from sViewsWithIds plus slot 0 for the root.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private CleanDoneBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order. For example, adsOne comes
    // first and takes slot 8, the index ViewIds.adsOne maps to. A slot whose view is of another
    // class throws ClassCastException here.
    super(bindingComponent, root, 0,
        (pribeno.solution.com.superspeed.ads.AdsNativeView) bindings[8],
        (pribeno.solution.com.superspeed.ads.AdsNativeView) bindings[11],
        (android.widget.ImageView) bindings[13], (android.widget.RelativeLayout) bindings[2],
        (android.widget.LinearLayout) bindings[4], (android.widget.ImageView) bindings[1],
        (android.widget.LinearLayout) bindings[12],
        (androidx.core.widget.NestedScrollView) bindings[7],
        (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[10],
        (androidx.recyclerview.widget.RecyclerView) bindings[9],
        (pribeno.solution.com.superspeed.widget.textview.TextViewApp) bindings[6],
        (pribeno.solution.com.superspeed.widget.check.TimerView) bindings[3],
        (android.widget.RelativeLayout) bindings[5]);

    this.rootLayout_
        = (android.widget.RelativeLayout) bindings[0];
    this.
        rootLayout_
            .setTag(null)
    ;
    // setRootTag attaches this binding to the root view after its tag is cleared. invalidateAll
    // comes last, so the first rebind is requested only once every field is set.
    setRootTag(root);
    invalidateAll();
  }

  /**
   * -1 is non-zero, so work counts as pending before invalidateAll sets 1; executeBindings is the
   * only place that returns it to 0.
   */
  private long mDirtyFlags = -1L;

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }
}
