/*
 * Builds the home menu binding. mapBindings gathers five slots: the LinearLayout root at 0 and the
 * four item ids at 1 to 4. The private constructor casts them into the four fields and the root,
 * then invalidateAll queues one rebind. No variables are bound, so the dirty flag only records
 * that a rebind is due.
 */
package com.zenvatro.maxlockapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.applock.smartlock.protector.lock.R;

public class HomeMenuBindingImpl extends HomeMenuBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // The ids take slots 1 to 4 in order, which is why the array size passed below is 5.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.item_one, 1);
    sViewsWithIds.put(R.id.item_two, 2);
    sViewsWithIds.put(R.id.item_three, 3);
    sViewsWithIds.put(R.id.item_four, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public HomeMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private HomeMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each field gets the slot of its id: itemOne slot 1 (item_one) to itemFour slot 4 (item_four).
    super(bindingComponent, root, 0
        , (com.zenvatro.maxlockapp.ui.home.ItemHomeView) bindings[1]
        , (com.zenvatro.maxlockapp.ui.home.ItemHomeView) bindings[2]
        , (com.zenvatro.maxlockapp.ui.home.ItemHomeView) bindings[3]
        , (com.zenvatro.maxlockapp.ui.home.ItemHomeView) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag the root view carried from the layout, now that mapBindings has finished with
    // it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write and the reads in hasPendingBindings consistent across threads.
    synchronized(this) {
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
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
