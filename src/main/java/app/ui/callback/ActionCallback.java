/*
 * Callback with two outcomes: one method for confirming an action and one for cancelling it.
 */
package app.ui.callback;

public interface ActionCallback {
  void onConfirm();

  void onCancel();
}
