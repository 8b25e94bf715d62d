/*
 * Abstract holder for a drawer layout's container, menu RecyclerView and an included
 * NavHeaderBinding, stored as public final fields after the ViewDataBinding constructor runs.
 */
package com.zenvatro.maxlockapp.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NavigationDrawerBaseBinding extends ViewDataBinding {
  public final LinearLayout containerLayout;

  public final RecyclerView menuList;

  public final NavHeaderBinding navHeader;

  protected NavigationDrawerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, RecyclerView menuList, NavHeaderBinding navHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.menuList = menuList;
    this.navHeader = navHeader;
    // Registers the included header binding as contained by this one, so the library ties its
    // lifecycle to this parent.
    setContainedBinding(navHeader);
  }
}
