/*
 * DialogFragment base that inflates a data-bound layout, gives its window a transparent,
 * title-less style, sizes its width as a share of the screen, and plays optional show and dismiss
 * animations. Subclasses supply the layout, the width ratio, the outside-touch rule, the two
 * AnimatorSets and the initView()/onViewReady() hooks. onCreateView sets binding and
 * displayMetrics before onActivityCreated uses them to size the window and then calls
 * onViewReady(). dismiss() waits for the dismiss animation, if there is one, and then reaches
 * DialogFragment.dismiss() through dismissDialog().
 */
package app.core.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.AdsResStyles;

public abstract class BaseDialogFragment<T extends ViewDataBinding> extends DialogFragment {

	private Dialog dialog;
	protected AnimatorSet showAnimator;  //显示动画
	protected AnimatorSet dismissAnimator; //隐藏动画
	protected T binding;
	protected float widthRatio = 1.0f;
	protected int dialogWidth;
	protected DisplayMetrics displayMetrics;

	protected abstract AnimatorSet createShowAnimator();  //创建显示动画

	protected abstract AnimatorSet createDismissAnimator();

	// 定义动画的显示效果
	// 通过属性动画或组合属性动画的方式实现即可

	@Override
	public void dismiss() {
		// A new dismiss animator is built on each call. With none, the dialog closes at once;
		// otherwise it closes when the animation either ends or is cancelled.
		dismissAnimator = createDismissAnimator();
		if (dismissAnimator == null) {
			dismissDialog();
		} else {
			dismissAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {
				}

				@Override
				public void onAnimationEnd(Animator animation) {
					dismissDialog();
				}

				@Override
				public void onAnimationCancel(Animator animation) {
					dismissDialog();
				}

				@Override
				public void onAnimationRepeat(Animator animation) {
				}
			});
			dismissAnimator.start();
		}
	}

	/**
	 * Skips any animation; the dismiss listener and the show animator's cancel handler both end
	 * here.
	 */
	public void dismissDialog() {
		super.dismiss();
	}

	public abstract boolean isCanceledOnTouchOutside();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Window dialogWindow = getDialog().getWindow();
		if (dialogWindow != null) {
			// A ratio of 0 means wrap the content; otherwise the width is that share of the
			// screen, e.g. 0.9 on a 1080-pixel-wide display gives (int) 972.0 = 972 pixels.
			widthRatio = getWidthRatio();
			if (widthRatio == 0.0f) {
				dialogWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
			} else {
				dialogWidth = (int) (displayMetrics.widthPixels * widthRatio);
			}
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = dialogWidth;
			dialogWindow.setAttributes(lp); //设置宽度
		}
		onViewReady();
	}

	protected abstract float getWidthRatio();

	protected abstract void onViewReady();

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Returns while the fragment has no dialog, so the sizing and show animation below run
		// only on an attach that finds one.
		if (getDialog() == null) {
			return;
		}
		final Window dialogWindow = getDialog().getWindow();
		widthRatio = getWidthRatio();
		if (widthRatio == 0.0f) {
			dialogWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
		} else {
			dialogWidth = (int) (displayMetrics.widthPixels * widthRatio);
		}
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = dialogWidth;
		dialogWindow.setAttributes(lp); //设置宽度
		showAnimator = createShowAnimator();
		// Cancelling the show animation closes the dialog; letting it end leaves the dialog open.
		if (showAnimator != null) {
			showAnimator.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animation) {

				}

				@Override
				public void onAnimationEnd(Animator animation) {

				}

				@Override
				public void onAnimationCancel(Animator animation) {
					dismissDialog();
				}

				@Override
				public void onAnimationRepeat(Animator animation) {

				}
			});
			//show的时候调用
			showAnimator.start();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// These overrides call Dialog.dismiss directly, so closing by an outside touch (when
		// isCanceledOnTouchOutside allows it) or by back here skips the fragment's dismiss animation.
		dialog = new Dialog(getActivity(), AdsResStyles.DialogTransparent) {
			@Override
			public boolean onTouchEvent(MotionEvent event) {
				// Compares the touch point with the decor view's hit rectangle, and always
				// consumes the event by returning true.
				Rect dialogBounds = new Rect();
				getWindow().getDecorView().getHitRect(dialogBounds);
				if (BaseDialogFragment.this.isCanceledOnTouchOutside() && !dialogBounds.contains((int) event.getX(), (int) event.getY())) {
					dialog.dismiss();
				}
				return true;
			}

			@Override
			public void onBackPressed() {
				dialog.dismiss();
				System.out.println("onBackPressed_4");
			}

		};
		if (dialog.getWindow() != null) {
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		}
		// A transparent window background leaves only the inflated layout's own drawing visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
		// Captured here because onActivityCreated, which runs after onCreateView, reads
		// widthPixels from it to size the window.
		displayMetrics = getActivity().getResources().getDisplayMetrics();
		initView();
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (binding != null) {
			binding.unbind();
		}
	}

	protected abstract int getLayoutId();

	protected abstract void initView();

	@Override
	public void onDetach() {
		super.onDetach();
		// Drops the reference to the dialog built in onCreateDialog once the fragment is detached.
		dialog = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Installed on every resume; any BACK key event is consumed by calling the animated
		// dismiss(), and all other keys pass through.
		getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss();
                return true;
            } else {
                return false;
            }
        });
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		try {
			// commitAllowingStateLoss lets the dialog be added even after the host has saved its
			// state, where a plain commit would throw; an IllegalStateException that still occurs
			// is ignored and the dialog is not added.
			FragmentTransaction ft = manager.beginTransaction();
			ft.add(this, tag);
			ft.commitAllowingStateLoss();
		} catch (IllegalStateException e) {

		}
	}
}
