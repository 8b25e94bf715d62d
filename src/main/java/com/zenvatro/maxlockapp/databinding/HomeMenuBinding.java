/*
 * Holds four ItemHomeView references from one menu layout. Each is final and set once by the
 * subclass constructor, in the order one to four.
 */
package com.zenvatro.maxlockapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zenvatro.maxlockapp.ui.home.ItemHomeView;

public abstract class HomeMenuBinding extends ViewDataBinding {
  @NonNull
  public final ItemHomeView itemOne;

  @NonNull
  public final ItemHomeView itemTwo;

  @NonNull
  public final ItemHomeView itemThree;

  @NonNull
  public final ItemHomeView itemFour;

  /**
   * All four parameters share one type. A swapped argument still compiles and puts a view in the
   * wrong field.
   */
  protected HomeMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemHomeView itemOne, ItemHomeView itemTwo, ItemHomeView itemThree, ItemHomeView itemFour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
  }
}
