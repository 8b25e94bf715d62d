/*
 * Binding type for the network status row, with final references to a status LinearLayout, a
 * progress bar, a retry text view and a result text view; ItemStatusNetworkBindingImpl finds them
 * and passes them in.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemStatusNetworkBinding extends ViewDataBinding {
  public final LinearLayout statusLayout;

  public final ProgressBar progressBar;

  public final TextView retry;

  public final TextView textResult;

  protected ItemStatusNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout statusLayout, ProgressBar progressBar, TextView retry, TextView textResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusLayout = statusLayout;
    this.progressBar = progressBar;
    this.retry = retry;
    this.textResult = textResult;
  }
}
