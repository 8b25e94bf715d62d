/*
 * Turns an inflated boost screen into a BoostLayoutBinding. The public constructor has mapBindings
 * collect the views into a 10-slot array, placing each view whose id is in sViewsWithIds at its
 * mapped slot. The private constructor then casts those slots into the superclass fields.
 * mDirtyFlags, read and written under the instance lock, is the only state shared by
 * invalidateAll, hasPendingBindings and executeBindings, and no expression writes to any view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.drawables.ViewIds;

public class BoostBindingImpl extends BoostLayoutBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  // view id -> index of that view in the bindings array
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot 0 is not mapped because it holds the root view, which the constructor passes as the
    // main field. So the view whose id is ViewIds.main lands in slot 1 and becomes mainLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.main, 1);
    sViewsWithIds.put(ViewIds.back, 2);
    sViewsWithIds.put(ViewIds.btnOptimize, 3);
    sViewsWithIds.put(ViewIds.header, 4);
    sViewsWithIds.put(ViewIds.percentage, 5);
    sViewsWithIds.put(ViewIds.textView, 6);
    sViewsWithIds.put(ViewIds.timeRemaining, 7);
    sViewsWithIds.put(ViewIds.recommendAppTextView, 8);
    sViewsWithIds.put(ViewIds.listView, 9);
  }

  public BoostBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root) {
    // The array must be longer than the largest mapped index; here that index is 9, so 10 slots.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private BoostBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent,
      final View root, final Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: back takes slot 2 and
    // btnOptimize slot 3. A slot holding a view of another class throws ClassCastException here.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2],
        (android.widget.TextView) bindings[3], (android.widget.RelativeLayout) bindings[0],
        (android.widget.LinearLayout) bindings[4], (android.widget.ListView) bindings[9],
        (android.widget.LinearLayout) bindings[1],
        (pribeno.solution.com.superspeed.widget.roundcornerprogressbar.RoundCornerProgressBar) bindings[5],
        (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[6],
        (android.widget.TextView) bindings[7]);

    this.main.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Any non-zero value means pending: -1 until the constructor's invalidateAll sets 1, and 0 after
   * executeBindings.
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
