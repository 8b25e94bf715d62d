/*
 * A full-screen dialog that reports one answer to the listener given to setListener. A button
 * click and a back-press cancel both copy the listener, clear the field and only then call it.
 * Whichever path runs first delivers the answer, and the other finds null and stays silent. The
 * caller therefore hears at most one of onConfirm or onCancel for each listener it sets.
 */
package pribeno.solution.com.superspeed.ui.big_file;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import app.databinding2.ExitDialogBindingBase;
import app.drawables.LayoutIds;
import app.ui.base2.BaseDialogFragment;

/**
 * Asks before the checked big files are deleted. Delete (id exit) dismisses and calls onConfirm;
 * Cancel (id cancel) or back dismisses and calls onCancel.
 */
public class CleanConfirmDialog extends BaseDialogFragment<ExitDialogBindingBase> implements View.OnClickListener {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int idLayoutRes() {
        return LayoutIds.fragment_big_file_remove_dialog;
    }

    @Override
    protected void initView() {
        binding.cancel.setOnClickListener(this);
        binding.exit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getStyleDialog() {
        return 0;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than exit, which means the cancel button, counts as a cancel.
        boolean confirm = v == binding.exit;
        Listener l = listener;
        // The field is cleared before dismissDialog, so a cancel callback that the dismissal might
        // trigger finds no listener and cannot report a second answer.
        listener = null;
        dismissDialog();
        if (l == null) {
            return;
        }
        if (confirm) {
            l.onConfirm();
        } else {
            l.onCancel();
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // The framework calls this when the dialog is cancelled, for example by back. A button
        // click dismisses the dialog instead, so its answer comes only from onClick.
        super.onCancel(dialog);
        Listener l = listener;
        listener = null;
        if (l != null) {
            l.onCancel();
        }
    }
}
