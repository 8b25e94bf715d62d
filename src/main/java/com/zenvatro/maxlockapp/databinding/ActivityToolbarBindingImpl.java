/*
 * Builds the toolbar layout's binding. The public constructor collects views into a four-slot
 * array, and the private one casts the slots into fields. invalidateAll then marks one pending
 * rebind. No variables are bound, so executeBindings only clears the dirty flag.
 */
package com.zenvatro.maxlockapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.applock.smartlock.protector.lock.R;

public class ActivityToolbarBindingImpl extends ActivityToolbarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each id to its slot in the array that mapBindings returns. Slot 0 holds the root view,
    // so ids start at 1; for example, toolbar is 1.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.baseReRecyclerView, 2);
    sViewsWithIds.put(R.id.banner, 3);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityToolbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityToolbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3, the view with id banner, goes to the field named root. Slot 2 goes to recyclerView
    // and slot 1 to toolbar.
    super(bindingComponent, root, 0
        , (android.widget.RelativeLayout) bindings[3]
        , (com.zenvatro.base.vmobile.adapter.BaseRecyclerView) bindings[2]
        , (com.zenvatro.maxlockapp.widget.ToolbarApp) bindings[1]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough to mark work pending. Field initialisers run before the constructor
        // body, so this overwrites the all-ones start value during construction.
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
