/*
 * Declares typed fields for the views of a layout with a toolbar and a recycler list. A subclass
 * constructor fills them once, and screen code then reads them.
 */
package com.zenvatro.maxlockapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zenvatro.base.vmobile.adapter.BaseRecyclerView;
import com.zenvatro.maxlockapp.widget.ToolbarApp;

public abstract class ActivityToolbarBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final BaseRecyclerView recyclerView;

  @NonNull
  public final ToolbarApp toolbar;

  /**
   * Stores the three views exactly as the subclass casts them. Each field is final, so the
   * references never change after construction.
   */
  protected ActivityToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, BaseRecyclerView recyclerView, ToolbarApp toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }
}
