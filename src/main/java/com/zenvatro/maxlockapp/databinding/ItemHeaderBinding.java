/*
 * Holds a header row's icon, title text and LinearLayout. Each is final and set once by the
 * subclass constructor.
 */
package com.zenvatro.maxlockapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  /**
   * The subclass passes the layout's root view as root, so this field and getRoot refer to the
   * same view.
   */
  protected ItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, LinearLayout root, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.root = root;
    this.title = title;
  }
}
