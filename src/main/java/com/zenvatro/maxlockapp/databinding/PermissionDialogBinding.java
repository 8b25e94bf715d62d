/*
 * Holds the three text views of a permission dialog: a content text and two views named btnCancel
 * and btnPermission. Each is final and set once by the subclass.
 */
package com.zenvatro.maxlockapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class PermissionDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnPermission;

  @NonNull
  public final AppCompatTextView perContent;

  /**
   * The three parameters share a type, so swapping them at the call site still compiles.
   */
  protected PermissionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView btnCancel, AppCompatTextView btnPermission,
      AppCompatTextView perContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnPermission = btnPermission;
    this.perContent = perContent;
  }
}
