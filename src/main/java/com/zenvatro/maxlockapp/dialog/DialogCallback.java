/*
 * Callback the dialogs invoke when the user taps their confirm button.
 */
package com.zenvatro.maxlockapp.dialog;

public interface DialogCallback {
  void onConfirm();
}
