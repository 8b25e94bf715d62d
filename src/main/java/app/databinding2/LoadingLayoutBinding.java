/*
 * Holds the loading screen's ImageView and AVLoadingIndicatorView as public final fields, stored
 * once after ViewDataBinding receives the binding component, root and local field count.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.wang.avi.AVLoadingIndicatorView;

public abstract class LoadingLayoutBinding extends ViewDataBinding {
  public final ImageView image;
  public final AVLoadingIndicatorView view;

  protected LoadingLayoutBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ImageView image, final AVLoadingIndicatorView view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.view = view;
  }
}
