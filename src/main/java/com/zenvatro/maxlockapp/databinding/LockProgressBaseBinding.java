/*
 * Abstract holder for thirteen view references of a lock layout that combines a logo, a
 * ProgressBar, title and subtitle texts, an action icon, a LockPatternView and a tip text inside
 * top, bottom, content and footer containers. The constructor forwards the binding component, root
 * and local field count to ViewDataBinding, then stores each view in a public final field. No
 * argument is checked, so a null view stays null.
 */
package com.zenvatro.maxlockapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.zenvatro.maxlockapp.widget.LockPatternView;

public abstract class LockProgressBaseBinding extends ViewDataBinding {
  public final ImageView logoImage;

  public final RelativeLayout topLayout;

  public final ImageView lockIcon;

  public final RelativeLayout bottomLayout;

  public final ProgressBar progressBar;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public final AppCompatImageView actionIcon;

  public final LinearLayout contentLayout;

  public final LockPatternView lockPatternView;

  public final AppCompatTextView tipText;

  public final LinearLayout footerLayout;

  /**
   * Unlike the other base bindings shown, the root RelativeLayout is itself a public field here,
   * so it is reachable without a separate root reference.
   */
  public final RelativeLayout rootLayout;

  protected LockProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logoImage, RelativeLayout topLayout, ImageView lockIcon,
      RelativeLayout bottomLayout, ProgressBar progressBar, AppCompatTextView titleText,
      AppCompatTextView subtitleText, AppCompatImageView actionIcon, LinearLayout contentLayout,
      LockPatternView lockPatternView, AppCompatTextView tipText, LinearLayout footerLayout,
      RelativeLayout rootLayout) {
    // super must run before any field is assigned; these assignments are the only writes to the
    // final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.logoImage = logoImage;
    this.topLayout = topLayout;
    this.lockIcon = lockIcon;
    this.bottomLayout = bottomLayout;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionIcon = actionIcon;
    this.contentLayout = contentLayout;
    this.lockPatternView = lockPatternView;
    this.tipText = tipText;
    this.footerLayout = footerLayout;
    this.rootLayout = rootLayout;
  }
}
