/*
 * Builds and posts a persistent notification with a custom layout whose five tap targets each send
 * a different action string to NotificationIntentService. The caller must use show(), which
 * fetches the NotificationManager before running the build step, because the runnable reads that
 * field and nothing else sets it. On Android O and later a low-importance channel is created
 * before posting. The notification always uses id 2, so each call replaces the earlier one rather
 * than adding another.
 */
package pribeno.solution.com.superspeed.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import app.drawables.DrawableIds;
import app.drawables.ViewIds;
import app.drawables.LayoutIds;
import app.drawables.StringRes;

public class InteractiveNotification {
    private NotificationManager notificationManager;
    private Context context;

    /**
     * Holds the build-and-post logic; since show calls run() instead of start(), the body executes
     * synchronously on whatever thread calls show.
     */
    Thread notificationThread = new Thread(new Runnable() {
        @Override
        public void run() {
            Notification.Builder builder = new Notification.Builder(context);
            // setOngoing together with FLAG_NO_CLEAR and FLAG_ONGOING_EVENT below keeps the user
            // from swiping the notification away.
            builder.setSmallIcon(DrawableIds.ic_notification_small).setWhen(System.currentTimeMillis()).setOngoing(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // VISIBILITY_SECRET hides the notification on a secure lock screen; the setter
                // exists only from API 21, hence the guard.
                builder.setVisibility(Notification.VISIBILITY_SECRET);
            }
            RemoteViews contentView = null;
            // API 24 and later get one layout; older versions get the layout with the _below
            // suffix.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentView = new RemoteViews(context.getPackageName(), LayoutIds.layout_interactive_notificartion);
            } else {
                contentView = new RemoteViews(context.getPackageName(), LayoutIds.layout_interactive_notificartion_below);
            }
            if (context == null) return;
            Intent homeIntent = new Intent(context, NotificationIntentService.class);
            homeIntent.setAction("home");
            // Each PendingIntent has its own request code (11 to 15) and action, so they stay
            // distinct; FLAG_UPDATE_CURRENT reuses and updates a matching one on every show.
            PendingIntent homePendingIntent = PendingIntent.getService(context, 15, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            contentView.setOnClickPendingIntent(ViewIds.layout_icon, homePendingIntent);


            Intent phoneIntent = new Intent(context, NotificationIntentService.class);
            phoneIntent.setAction("phone");
            PendingIntent phonePendingIntent = PendingIntent.getService(context, 11, phoneIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // View ids and actions are paired as written: a tap on layout_flash sends "phone",
            // layout_compass sends "junk", layout_wifi "battery", layout_gprs "cpu".
            contentView.setOnClickPendingIntent(ViewIds.layout_flash, phonePendingIntent);

            Intent junkIntent = new Intent(context, NotificationIntentService.class);
            junkIntent.setAction("junk");
            PendingIntent junkPendingIntent = PendingIntent.getService(context, 12, junkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            contentView.setOnClickPendingIntent(ViewIds.layout_compass, junkPendingIntent);

            Intent batteryIntent = new Intent(context, NotificationIntentService.class);
            batteryIntent.setAction("battery");
            PendingIntent batteryPendingIntent = PendingIntent.getService(context, 13, batteryIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            contentView.setOnClickPendingIntent(ViewIds.layout_wifi, batteryPendingIntent);

            Intent cpuIntent = new Intent(context, NotificationIntentService.class);
            cpuIntent.setAction("cpu");
            PendingIntent cpuPendingIntent = PendingIntent.getService(context, 14, cpuIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            contentView.setOnClickPendingIntent(ViewIds.layout_gprs, cpuPendingIntent);

            builder.setContent(contentView);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String channelId = context.getString(StringRes.default_notification_channel_id);
                // Channels are required from API 26; creating one again with the same id does not
                // add a duplicate.
                NotificationChannel notificationChannel = new NotificationChannel(channelId, "Flashlight", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setDescription("Flashlight");
                notificationChannel.setLightColor(Color.RED);
                // Light color and vibration pattern are configured, but lights and vibration are
                // both switched off, so the channel stays silent.
                notificationChannel.enableLights(false);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationChannel.enableVibration(false);
                notificationManager.createNotificationChannel(notificationChannel);
                builder.setChannelId(channelId);
            }

            Notification notification = builder.build();
            notification.flags |= Notification.FLAG_NO_CLEAR;
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            // A fixed id means reposting after a tap replaces the existing notification.
            int notificationId = 2;
            notificationManager.notify(notificationId, notification);
        }
    });

    /**
     * Only stores the context; nothing is posted until show is called.
     */
    public InteractiveNotification(Context context) {
        this.context = context;
    }

    public void show() {
        // Returning here leaves notificationManager null and skips the build entirely.
        if (context == null) return;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Runs the builder on the calling thread, not a new one
        notificationThread.run();
    }
}
