/*
 * Base binding for a layout with no named views, so it adds nothing beyond the root.
 */
package com.zenvatro.maxlockapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentEmptyBinding extends ViewDataBinding {
  protected FragmentEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
