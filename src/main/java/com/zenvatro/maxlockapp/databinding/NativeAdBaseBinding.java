/*
 * Abstract holder exposing one AdsNativeView as a public final field, stored after the
 * ViewDataBinding constructor runs.
 */
package com.zenvatro.maxlockapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zenvatro.base.vmobile.ads.AdsNativeView;

public abstract class NativeAdBaseBinding extends ViewDataBinding {
  public final AdsNativeView adsView;

  protected NativeAdBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdsNativeView adsView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsView = adsView;
  }
}
