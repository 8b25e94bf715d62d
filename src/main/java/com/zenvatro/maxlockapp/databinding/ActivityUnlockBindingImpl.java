/*
 * Builds the unlock screen's binding. mapBindings fills a thirteen-slot array, with the root at 0
 * and twelve ids at 1 to 12. The private constructor casts the slots and hands them to the
 * superclass in its parameter order. invalidateAll then schedules one rebind. The layout binds no
 * expressions, so the dirty-flag cycle only sets and clears a single bit.
 */
package com.zenvatro.maxlockapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.applock.smartlock.protector.lock.R;

public class ActivityUnlockBindingImpl extends LockProgressBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers follow these puts. Changing a number here means changing the matching cast in
    // the constructor too. Otherwise a view lands in the wrong field or fails its cast.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.unlock_layout, 1);
    sViewsWithIds.put(R.id.header, 2);
    sViewsWithIds.put(R.id.back, 3);
    sViewsWithIds.put(R.id.icon, 4);
    sViewsWithIds.put(R.id.title, 5);
    sViewsWithIds.put(R.id.viewNativeAds, 6);
    sViewsWithIds.put(R.id.viewContent, 7);
    sViewsWithIds.put(R.id.unlock_icon, 8);
    sViewsWithIds.put(R.id.unlock_text, 9);
    sViewsWithIds.put(R.id.unlock_fail_tip, 10);
    sViewsWithIds.put(R.id.progress_bar, 11);
    sViewsWithIds.put(R.id.unlock_lock_view, 12);
  }

  public ActivityUnlockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ActivityUnlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments go in the superclass's parameter order, not slot order. For example, slot 3 (back)
    // comes first, and the root in slot 0 is fourth.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.ProgressBar) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (android.widget.LinearLayout) bindings[1]
        , (com.zenvatro.maxlockapp.widget.LockPatternView) bindings[12]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[6]
        );
    // Clears the tag of bottomLayout, a view held by the superclass.
    this.bottomLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads under the same lock that invalidateAll and executeBindings write under.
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
