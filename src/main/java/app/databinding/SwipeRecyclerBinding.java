/*
 * Binding type for a swipe-to-refresh list layout, holding the RecyclerView, the
 * SwipeRefreshLayout and the included network status row as a nested ItemStatusNetworkBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRecyclerBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final ItemStatusNetworkBinding itemStatusNetwork;

  public final SwipeRefreshLayout swipeRefreshLayout;

  protected SwipeRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ItemStatusNetworkBinding itemStatusNetwork,
      SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.itemStatusNetwork = itemStatusNetwork;
    // Registers the included row as a contained binding of this one, so invalidating and executing
    // this binding also reaches the row.
    setContainedBinding(this.itemStatusNetwork);
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
