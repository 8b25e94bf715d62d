/*
 * Runs a permission request in three stages. request drops what is already granted and picks a
 * path. ask attaches a RequestFragment and fires the system request. The fragment's
 * onRequestPermissionsResult sorts the answers and calls back. State passes between stages only
 * through the fragment's three fields, set before the request, and the callback is cleared on
 * first use, so it runs at most once per fragment.
 */
package pribeno.solution.com.superspeed.permissions;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

/**
 * Runtime permission request with one callback. Permissions already held call onGranted at once.
 * Otherwise a headless fragment on the FragmentActivity asks the system; a rationale (when given)
 * is shown first in a dialog titled {@link Options#setTitle}. When a permission comes back denied
 * for good ("don't ask again"), a dialog titled {@link Options#setMessage} offers the app's settings
 * page before onDenied is called. A context that is not a FragmentActivity cannot ask: onDenied.
 */
public class Permissions {

    private static final String TAG = "permissions.request";

    public static void request(final Context context, final String[] permissions, String rationale,
                               final Options options, final PermissionCallback callback) {
        // A null options falls back to the default titles Info and Warning.
        final Options opts = options == null ? new Options() : options;
        final ArrayList<String> missing = new ArrayList<>();
        // Only permissions not yet held go forward, so the system is asked only for those and
        // onDenied lists only them.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With every permission held, or an empty array, onGranted is called synchronously, before
        // request returns.
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        // Without a FragmentActivity no fragment can be attached, so every missing permission is
        // reported as denied without asking.
        if (!(context instanceof FragmentActivity)) {
            callback.onDenied(context, missing);
            return;
        }
        final FragmentActivity activity = (FragmentActivity) context;
        if (rationale == null) {
            ask(activity, missing, opts, callback);
            return;
        }
        // The dialog cannot be cancelled, so the user must choose: OK goes on to the system
        // request, Cancel reports all missing permissions as denied.
        new AlertDialog.Builder(activity)
                .setTitle(opts.title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ask(activity, missing, opts, callback);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onDenied(activity, missing);
                    }
                }).show();
    }

    private static void ask(FragmentActivity activity, ArrayList<String> missing, Options options,
                            PermissionCallback callback) {
        RequestFragment fragment = new RequestFragment();
        // The fragment keeps the missing names so that an interrupted request can still report
        // them.
        fragment.permissions = missing.toArray(new String[0]);
        fragment.options = options;
        fragment.callback = callback;
        // Committed at once rather than queued, so the fragment is attached before
        // requestPermissions is called on it. State loss is allowed so the commit does not throw
        // after onSaveInstanceState.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        // The result handler never checks request code 1, since each fragment makes only this one
        // request.
        fragment.requestPermissions(fragment.permissions, 1);
    }

    /** Dialog titles. setTitle/setInfo: rationale dialog; setMessage/setWarning: "open settings" dialog. */
    public static class Options {
        /**
         * Default title of the rationale dialog.
         */
        String title = "Info";
        /**
         * Default title of the settings dialog.
         */
        String settingsTitle = "Warning";

        public Options setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Same field as setTitle.
         */
        public Options setInfo(String title) {
            return setTitle(title);
        }

        /**
         * Sets the settings dialog's title; that dialog's text is fixed in RequestFragment.
         */
        public Options setMessage(String settingsTitle) {
            this.settingsTitle = settingsTitle;
            return this;
        }

        public Options setWarning(String settingsTitle) {
            return setMessage(settingsTitle);
        }
    }

    /** Headless fragment that receives the system's answer. */
    public static class RequestFragment extends Fragment {
        /**
         * Plain fields filled in by ask just before the request, so a fragment recreated by the
         * system has them null and reports nothing.
         */
        String[] permissions;
        Options options;
        PermissionCallback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            final FragmentActivity activity = getActivity();
            FragmentManager fm = getParentFragmentManager();
            // The fragment removes itself first, whatever the outcome, so it never stays on the
            // activity.
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
            // A null callback means it was already used or the fields were lost; a null activity
            // means the fragment is detached. Either way nothing is reported.
            if (callback == null || activity == null) {
                return;
            }
            final PermissionCallback cb = callback;
            // Cleared before any call, so a repeated result cannot call back twice.
            callback = null;
            final ArrayList<String> denied = new ArrayList<>();
            boolean forever = false;
            for (int i = 0; i < names.length; i++) {
                // A missing result counts as denied, so a results array shorter than names cannot
                // throw.
                if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(names[i]);
                    // Denied with no rationale to show means the system will not ask again. E.g.
                    // names {A, B}, results {granted, denied} and no rationale for B give denied
                    // [B] and forever true.
                    if (!shouldShowRequestPermissionRationale(names[i])) {
                        forever = true;
                    }
                }
            }
            // When names is empty the loop added nothing, so every asked permission is listed as
            // denied here.
            if (names.length == 0) {
                // The request was interrupted: nothing was granted.
                for (String p : permissions) {
                    denied.add(p);
                }
            }
            if (denied.isEmpty()) {
                cb.onGranted();
            } else if (forever && !activity.isFinishing()) {
                new AlertDialog.Builder(activity)
                        .setTitle(options.settingsTitle)
                        .setMessage("Some permissions were denied for good. Allow them in the app's settings.")
                        .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Opens this app's details page in system settings; the result is
                                // not awaited, so onDenied reports the denial as it stood.
                                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                        Uri.fromParts("package", activity.getPackageName(), null)));
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, null)
                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // onDenied waits until the dialog closes, by either button or
                                // back, so it comes after the user's choice.
                                cb.onDenied(activity, denied);
                            }
                        }).show();
            } else {
                cb.onDenied(activity, denied);
            }
        }
    }
}
