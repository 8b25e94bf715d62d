/*
 * Turns a data-binding layout into a dialog. onCreate picks the theme, onCreateDialog sets whether
 * a touch outside cancels, onCreateView inflates the binding, and onStart styles the window once
 * the dialog is showing. Subclasses supply the layout, theme and full-screen choice. They fill
 * views in initView and initData through the binding field, which lives from onCreateView until
 * onDestroyView unbinds it.
 */
package app.ui.base2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Data-binding dialog base for the cleaner dialogs: layout from idLayoutRes(), no title, a
 * transparent window that fills the screen when isFullScreen(). initView runs while the view is
 * created, initData once it exists.
 */
public abstract class BaseDialogFragment<VB extends ViewDataBinding> extends DialogFragment {

    /**
     * Null until onCreateView; initView is the first hook where it can be used.
     */
    protected VB binding;

    protected abstract int idLayoutRes();

    protected abstract void initView();

    protected abstract void initData();

    /** Dialog theme resource; 0 keeps the default dialog theme. */
    protected abstract int getStyleDialog();

    public abstract boolean isFullScreen();

    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is built, for the style and theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, getStyleDialog());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned root to its container
        // itself. idLayoutRes must name a data-binding layout, since getRoot is called on the
        // result.
        binding = DataBindingUtil.inflate(inflater, idLayoutRes(), container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // This runs after super.onStart has shown the dialog, so the window exists. Without
            // full screen, the window keeps the size its theme gives it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (isFullScreen()) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
    }

    /** Dismisses without the state check, so it is safe during teardown. */
    public void dismissDialog() {
        // isAdded is false once the fragment is detached, and then the call does nothing.
        if (isAdded()) dismissAllowingStateLoss();
    }

    /** The hosting activity (every app activity is an AppCompatActivity), or null when detached. */
    public AppCompatActivity getBaseActivity() {
        return getActivity() instanceof AppCompatActivity ? (AppCompatActivity) getActivity() : null;
    }

    @Override
    public void onDestroyView() {
        if (binding != null) binding.unbind();
        super.onDestroyView();
    }
}
