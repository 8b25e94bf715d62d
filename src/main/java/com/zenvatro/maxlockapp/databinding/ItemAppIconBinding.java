/*
 * Holds the CircleImageView of an app icon item. It is final and assigned once by the subclass
 * constructor.
 */
package com.zenvatro.maxlockapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zenvatro.maxlockapp.widget.CircleImageView;

public abstract class ItemAppIconBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView appIcon;

  /**
   * Only the icon is exposed here; the subclass keeps the root.
   */
  protected ItemAppIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView appIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIcon;
  }
}
