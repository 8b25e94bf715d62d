/*
 * Holds the views of one app row: an icon, a name label, an AppCompatImageView named checkBox, the
 * row's RelativeLayout and a plain View named viewLine. All are final and set once by the
 * subclass.
 */
package com.zenvatro.maxlockapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemAppBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final AppCompatTextView appName;

  @NonNull
  public final AppCompatImageView checkBox;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final View viewLine;

  /**
   * The subclass passes the row's root view as rootLayout, the fourth argument.
   */
  protected ItemAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView appIcon, AppCompatTextView appName, AppCompatImageView checkBox,
      RelativeLayout rootLayout, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
    this.appName = appName;
    this.checkBox = checkBox;
    this.rootLayout = rootLayout;
    this.viewLine = viewLine;
  }
}
