/*
 * Confirmation dialog for the draw-on-top permission. It fills in the permission label text. The
 * permission button runs the caller's callback and closes the dialog, and cancel only closes it.
 * The callback is handed in through the static factory rather than through fragment arguments.
 */
package com.zenvatro.maxlockapp.dialog;

import android.animation.AnimatorSet;
import android.view.View;

import com.applock.smartlock.protector.lock.R;
import com.zenvatro.maxlockapp.databinding.PermissionDialogBinding;

import app.core.ui.BaseDialogFragment;

public class DrawOnTopDialog  extends BaseDialogFragment<PermissionDialogBinding> {
    /**
     * Set only by newInstance and not kept in the fragment's arguments, so a fragment the system
     * recreates has none; the click handler's null check covers that case.
     */
    private DialogCallback listener;

    public static DrawOnTopDialog newInstance(DialogCallback listener) {
        DrawOnTopDialog frag = new DrawOnTopDialog();
        frag.listener = listener;
        return frag;
    }

  @Override
  protected void initView() {
    binding.perContent.setText(getString(R.string.label_per_draw_on_top));
    binding.btnPermission.setOnClickListener(v-> {
          if(listener != null){
            listener.onConfirm();
          }
          // Dismisses even when there is no callback; the state-loss variant does not fail if the
          // host's state has already been saved.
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



  @Override protected void onViewReady() {

  }

  @Override
  protected float getWidthRatio() {
    return 0.8f;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_draw_on_top;
  }

  @Override
  public boolean isCanceledOnTouchOutside() {
    return false;
  }
}
