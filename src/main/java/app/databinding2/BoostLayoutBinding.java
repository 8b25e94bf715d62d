/*
 * Holds typed, final references to the boost screen's views, exposed as public fields for callers
 * to use directly. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding, then stores each view. Every field is therefore set once construction finishes.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import pribeno.solution.com.superspeed.widget.roundcornerprogressbar.RoundCornerProgressBar;

public abstract class BoostLayoutBinding extends ViewDataBinding {
  public final ImageView back;
  public final TextView btnOptimize;
  public final RelativeLayout main;
  public final LinearLayout header;
  public final ListView listView;
  public final LinearLayout mainLayout;
  public final RoundCornerProgressBar percentage;
  public final TextView recommendAppTextView;
  public final TextView textView;
  public final TextView timeRemaining;

  /**
   * BoostBindingImpl passes cast slots positionally in this parameter order. Reordering the
   * parameters without matching that call still compiles when neighbours share a type, such as
   * header and mainLayout or the TextViews, but the fields then hold the wrong views.
   */
  protected BoostLayoutBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ImageView back, final TextView btnOptimize,
      final RelativeLayout main, final LinearLayout header, final ListView listView,
      final LinearLayout mainLayout, final RoundCornerProgressBar percentage,
      final TextView recommendAppTextView, final TextView textView, final TextView timeRemaining) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.btnOptimize = btnOptimize;
    this.main = main;
    this.header = header;
    this.listView = listView;
    this.mainLayout = mainLayout;
    this.percentage = percentage;
    this.recommendAppTextView = recommendAppTextView;
    this.textView = textView;
    this.timeRemaining = timeRemaining;
  }
}
