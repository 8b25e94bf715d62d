/*
 * Exposes the clean-finished screen's views, among them two AdsNativeView instances, a TimerView
 * and a RecyclerView, as public final fields set once in the constructor. The constructor first
 * hands the binding component, root and local field count to ViewDataBinding, then stores each
 * view argument as given. Subclasses must therefore pass views in exactly this parameter order.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import pribeno.solution.com.superspeed.ads.AdsNativeView;
import pribeno.solution.com.superspeed.widget.check.TimerView;
import pribeno.solution.com.superspeed.widget.textview.TextViewApp;

public abstract class CleanDoneLayoutBinding extends ViewDataBinding {
  public final AdsNativeView adsOne;
  public final AdsNativeView adsTwo;
  public final ImageView back;
  public final RelativeLayout cleanDone;
  public final LinearLayout completeView;
  public final ImageView icon;
  public final LinearLayout main;
  public final NestedScrollView nestScroll;
  public final TextViewApp rateApp;
  public final RecyclerView recyclerView;
  public final TextViewApp textComplete;
  public final TimerView timer;
  public final RelativeLayout viewHeaderComplete;

  /**
   * Several parameters share a type: adsOne and adsTwo, icon and back, rateApp and textComplete,
   * and cleanDone and viewHeaderComplete. A mismatched order in CleanDoneBindingImpl therefore
   * still compiles but wires the wrong views.
   */
  protected CleanDoneLayoutBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final AdsNativeView adsOne, final AdsNativeView adsTwo,
      final ImageView back, final RelativeLayout cleanDone, final LinearLayout completeView,
      final ImageView icon, final LinearLayout main, final NestedScrollView nestScroll,
      final TextViewApp rateApp, final RecyclerView recyclerView, final TextViewApp textComplete,
      final TimerView timer, final RelativeLayout viewHeaderComplete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adsOne = adsOne;
    this.adsTwo = adsTwo;
    this.back = back;
    this.cleanDone = cleanDone;
    this.completeView = completeView;
    this.icon = icon;
    this.main = main;
    this.nestScroll = nestScroll;
    this.rateApp = rateApp;
    this.recyclerView = recyclerView;
    this.textComplete = textComplete;
    this.timer = timer;
    this.viewHeaderComplete = viewHeaderComplete;
  }
}
