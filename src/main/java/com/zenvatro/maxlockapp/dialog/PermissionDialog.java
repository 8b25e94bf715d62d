/*
 * Dialog that asks for usage-access permission. Its permission button opens the system
 * usage-access settings screen through the host activity, then notifies the caller's callback and
 * dismisses itself. Cancel only dismisses. The callback is supplied by the static factory and is
 * not saved across recreation.
 */
package com.zenvatro.maxlockapp.dialog;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.maxlockapp.databinding.DialogPermissionBinding;

import app.core.ui.BaseDialogFragment;

public class PermissionDialog extends BaseDialogFragment<DialogPermissionBinding> {

  private DialogCallback listener;

  public static PermissionDialog newInstance(DialogCallback listener) {
    PermissionDialog frag = new PermissionDialog();
    frag.listener = listener;
    return frag;
  }

  @Override protected void initView() {
    binding.btnPermission.setOnClickListener(v->{
      // Started for result with request code 10101, so the host activity's result handler receives
      // the return. NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen off the back
      // stack and out of the recents list. getActivity() must be non-null when the button is
      // tapped.
      Intent intent =new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
      intent.addCategory(Intent.CATEGORY_DEFAULT);
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
      intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
      getActivity().startActivityForResult(intent, 10101);
      // Fires right after the settings screen is launched, before the user has changed anything,
      // so the callback cannot assume access was granted.
      if (listener != null) {
        listener.onConfirm();
      }
      dismissAllowingStateLoss();
    });

    binding.btnCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismissAllowingStateLoss();
      }
    });
  }

  @Override protected AnimatorSet createShowAnimator() {
    return null;
  }

  @Override protected AnimatorSet createDismissAnimator() {
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_permission;
  }

  @Override protected void onViewReady() {

  }

  @Override protected float getWidthRatio() {
    return 0.8f;
  }

  @Override
  public boolean isCanceledOnTouchOutside() {
    return false;
  }
}
