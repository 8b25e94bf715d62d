/*
 * Binding type for the exit dialog layout, with final references to its cancel and exit text views
 * and the viewAds container; ExitDialogBindingImpl finds those views and passes them to this
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ExitDialogBinding extends ViewDataBinding {
  public final AppCompatTextView cancel;

  public final AppCompatTextView exit;

  public final RelativeLayout viewAds;

  protected ExitDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cancel, AppCompatTextView exit, RelativeLayout viewAds) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.exit = exit;
    this.viewAds = viewAds;
  }
}
