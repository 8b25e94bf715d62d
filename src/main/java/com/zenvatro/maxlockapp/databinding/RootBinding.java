/*
 * Base binding for a layout with no named views, adding nothing to ViewDataBinding.
 */
package com.zenvatro.maxlockapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RootBinding extends ViewDataBinding {
  protected RootBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
