package pribeno.solution.com.superspeed.permissions;

import android.content.Context;

import java.util.ArrayList;

/** Result of {@link Permissions#request}: called once, on the main thread. */
public abstract class PermissionCallback {

    /** All asked permissions are granted. */
    public abstract void onGranted();

    /** At least one permission is denied; the list holds the denied ones. */
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
