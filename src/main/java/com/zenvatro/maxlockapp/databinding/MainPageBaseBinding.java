/*
 * Abstract holder for twelve view references of a main page: a BaseRecyclerView, a ViewPager with
 * an ExtensiblePageIndicator, count and message texts, a back icon, a card, and several
 * containers. The constructor forwards the component, root and local field count to
 * ViewDataBinding, then stores each argument in a public final field without checks.
 */
package com.zenvatro.maxlockapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zenvatro.base.vmobile.adapter.BaseRecyclerView;
import com.zenvatro.maxlockapp.widget.ExtensiblePageIndicator;

public abstract class MainPageBaseBinding extends ViewDataBinding {
  public final BaseRecyclerView recyclerView;

  public final CardView contentCard;

  public final RelativeLayout lockedAppLayout;

  public final LinearLayout headerLayout;

  public final AppCompatImageView backIcon;

  public final ExtensiblePageIndicator pageIndicator;

  public final AppCompatTextView messageText;

  public final AppCompatTextView numberText;

  public final ViewPager pager;

  public final RelativeLayout rlTopLayout;

  public final RelativeLayout toolbarLayout;

  /**
   * Typed as plain View, so any view class in the layout can fill this slot without a cast
   * failure.
   */
  public final View dividerView;

  protected MainPageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseRecyclerView recyclerView, CardView contentCard, RelativeLayout lockedAppLayout,
      LinearLayout headerLayout, AppCompatImageView backIcon, ExtensiblePageIndicator pageIndicator,
      AppCompatTextView messageText, AppCompatTextView numberText, ViewPager pager,
      RelativeLayout rlTopLayout, RelativeLayout toolbarLayout, View dividerView) {
    // The parent constructor runs before the fields are filled, as Java requires for this super
    // call.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.contentCard = contentCard;
    this.lockedAppLayout = lockedAppLayout;
    this.headerLayout = headerLayout;
    this.backIcon = backIcon;
    this.pageIndicator = pageIndicator;
    this.messageText = messageText;
    this.numberText = numberText;
    this.pager = pager;
    this.rlTopLayout = rlTopLayout;
    this.toolbarLayout = toolbarLayout;
    this.dividerView = dividerView;
  }
}
