/*
 * Exposes a DrawerLayout and a FrameLayout from one layout. Both are final and assigned once by a
 * subclass constructor.
 */
package com.zenvatro.maxlockapp.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

public abstract class ContainerDrawerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * The drawer is passed last, yet the subclass gives it the layout's root view.
   */
  protected ContainerDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, DrawerLayout drawerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.drawerLayout = drawerLayout;
  }
}
