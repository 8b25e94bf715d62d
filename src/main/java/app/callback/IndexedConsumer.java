/*
 * Callback that receives a changed item together with its position.
 */
package app.callback;

public interface IndexedConsumer<T> {
    void onItemChanged(T t, int position);
}
