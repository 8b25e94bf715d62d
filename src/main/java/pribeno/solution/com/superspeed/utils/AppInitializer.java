/*
 * Stores the application context through AppUtils. On API 26 and up it also registers a
 * low-importance notification channel, whose id comes from the string resource
 * default_notification_channel_id looked up by name.
 */
package pribeno.solution.com.superspeed.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Cleaner start-up on the Application's worker thread: keeps the context and creates the
 * notification channel the cleaner notifications post to.
 */
public class AppInitializer {

    public static final String CHANNEL_NAME = "Flashlight";

    public static void init(Context context) {
        AppUtils.prepare(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // getIdentifier returns 0 when no such resource exists; in that case no channel is
            // created.
            int id = context.getResources().getIdentifier("default_notification_channel_id", "string", context.getPackageName());
            if (nm != null && id != 0) {
                nm.createNotificationChannel(new NotificationChannel(context.getString(id), CHANNEL_NAME,
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
    }
}
