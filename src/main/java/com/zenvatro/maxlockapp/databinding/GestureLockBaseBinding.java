/*
 * Abstract holder for seven view references of a pattern-lock layout, exposed as public final
 * fields so callers reach the views directly. The constructor forwards the binding component, root
 * and local field count to ViewDataBinding, then stores each view. Nothing here checks for null,
 * so a view missing from the layout is simply stored as null.
 */
package com.zenvatro.maxlockapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenvatro.maxlockapp.widget.LockPatternView;
import com.zenvatro.maxlockapp.widget.ToolbarApp;

public abstract class GestureLockBaseBinding extends ViewDataBinding {
  public final RelativeLayout bannerLayout;

  public final TextView resetButton;

  public final ImageView lockIcon;

  public final LockPatternView lockPatternView;

  public final TextView lockTip;

  public final ToolbarApp toolbar;

  public final RelativeLayout topLayout;

  protected GestureLockBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bannerLayout, TextView resetButton, ImageView lockIcon,
      LockPatternView lockPatternView, TextView lockTip, ToolbarApp toolbar,
      RelativeLayout topLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerLayout = bannerLayout;
    this.resetButton = resetButton;
    this.lockIcon = lockIcon;
    this.lockPatternView = lockPatternView;
    this.lockTip = lockTip;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
  }
}
