/*
 * Callback that reports a clicked item of type T together with its position.
 */
package app.ui.callback;

public interface OnItemClickListener<T> {
  void onItemClick(T item, int position);
}
