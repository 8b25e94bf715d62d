/*
 * Holds final references to a WebView, its loading bar, a back image and a banner container. A
 * subclass constructor sets them once.
 */
package com.zenvatro.maxlockapp.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final RelativeLayout banner;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final WebView webView;

  /**
   * Parameters are matched by position. Reordering them means changing the subclass call as well.
   */
  protected ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RelativeLayout banner, ProgressBar loading, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.banner = banner;
    this.loading = loading;
    this.webView = webView;
  }
}
