/*
 * Abstract holder exposing one AppCompatTextView as the public final field permissionButton,
 * assigned after the ViewDataBinding constructor runs.
 */
package com.zenvatro.maxlockapp.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class PermissionTextBaseBinding extends ViewDataBinding {
  public final AppCompatTextView permissionButton;

  protected PermissionTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView permissionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.permissionButton = permissionButton;
  }
}
