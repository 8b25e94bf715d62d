/*
 * Builds a two-button AlertDialog whose texts depend on the static dialogKey, which is read only
 * when the dialog is created, so it must be set before the fragment is shown. The listener is
 * handed off once: whichever of Allow or dismissal runs first takes it and clears it, so a host
 * receives either onAccept or onCancel, never both.
 */
package app.cleaner.core.main.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.applock.smartlock.protector.lock.R;

/**
 * Explains a special access before the junk screen opens its Settings page. {@link #dialogKey}
 * picks the text: "KEY_DATA_ACCESS" (usage access) or "KEY_ACCESSIBILITY". Allow calls
 * onAccept; Cancel, back or a tap outside call onCancel.
 */
public class LoadingDialogFragment extends DialogFragment {

    /**
     * Static, so every instance shares it. Any value other than KEY_ACCESSIBILITY, including null,
     * gives the usage access texts.
     */
    public static String dialogKey;

    public interface Listener {
        void onAccept();

        void onCancel();
    }

    /**
     * Not saved in the state Bundle, so after the fragment is recreated the listener is null and
     * neither callback fires.
     */
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean accessibility = "KEY_ACCESSIBILITY".equals(dialogKey);
        return new AlertDialog.Builder(requireContext())
                .setTitle(accessibility ? R.string.rubbish_accessibility_title : R.string.rubbish_usage_access_title)
                .setMessage(accessibility ? R.string.rubbish_accessibility_message : R.string.rubbish_usage_access_message)
                .setPositiveButton(R.string.rubbish_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cleared before the call, so the dismissal that follows a button click
                        // finds no listener and does not also report a cancel.
                        Listener l = listener;
                        listener = null;
                        if (l != null) {
                            l.onAccept();
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Any way of closing other than Allow (which clears the listener first) is a cancel.
        Listener l = listener;
        listener = null;
        if (l != null) {
            l.onCancel();
        }
    }
}
