/*
 * Mirrors ChargingAppService: a static package receiver registered once per process on the
 * application context, by either this service or the job. Each package broadcast is filtered,
 * turned into one explicit Intent for NewAppActivity with a single extra, and started as a new
 * task. startInForeground is shared with ChargingAppService, which passes its own id.
 */
package pribeno.solution.com.superspeed.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import app.drawables.DrawableIds;

import pribeno.solution.com.superspeed.activity.NewAppActivity;

/**
 * Watches app installs and removals while the process lives and opens NewAppActivity for each:
 * extra NEW_PACKAGE_NAME after an install, REMOVE_PACKAGE_NAME after a removal. Updates of an
 * installed app (EXTRA_REPLACING) and this app itself are skipped. Started as a service below
 * API 27 (in the foreground on API 26); from API 27 RemoveAppJobService registers the same
 * receiver.
 */
public class RemoveAppService extends Service {

    /**
     * Static guard of the single registration; no code here unregisters it.
     */
    private static BroadcastReceiver packageReceiver;

    /** Registers the package receiver on the application context, once per process. */
    public static synchronized void registerPackageReceiver(Context context) {
        if (packageReceiver != null) return;
        packageReceiver = new PackageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: URI, so without this scheme the filter would match
        // nothing.
        filter.addDataScheme("package");
        context.getApplicationContext().registerReceiver(packageReceiver, filter);
    }

    public static class PackageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getData() == null) return;
            // An update sends REMOVED and ADDED with EXTRA_REPLACING set; skipping both avoids a
            // prompt for an app that stays installed.
            if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) return;
            // E.g. data "package:a.b" gives a.b.
            String packageName = intent.getData().getSchemeSpecificPart();
            if (packageName == null || packageName.isEmpty() || packageName.equals(context.getPackageName())) return;
            Intent prompt = new Intent(context, NewAppActivity.class);
            prompt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                prompt.putExtra("NEW_PACKAGE_NAME", packageName);
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                prompt.putExtra("REMOVE_PACKAGE_NAME", packageName);
            } else {
                // Any other action starts nothing.
                return;
            }
            context.startActivity(prompt);
        }
    }

    /**
     * On API 26 this service is started with startForegroundService, so it must go to the
     * foreground at once; the notification is a silent one on its own channel.
     */
    static void startInForeground(Service service, int id) {
        // Below API 26 there are no channels and the service was not started for the foreground,
        // so nothing is done.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        try {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            String channelId = "cleaner_background";
            // Creating a channel id that already exists reuses it, so repeated starts of both
            // services share this one channel.
            manager.createNotificationChannel(new NotificationChannel(channelId, "Background", NotificationManager.IMPORTANCE_MIN));
            Notification notification = new Notification.Builder(service, channelId)
                    .setSmallIcon(DrawableIds.ic_notification_small)
                    .setContentTitle(service.getApplicationInfo().loadLabel(service.getPackageManager()))
                    .build();
            // The id keeps each service's notification apart: 112 here, 113 for the charging
            // service.
            service.startForeground(id, notification);
        } catch (RuntimeException e) {
            // Any runtime failure is printed and swallowed, so onStartCommand still goes on to
            // register the receiver.
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startInForeground(this, 112);
        registerPackageReceiver(this);
        // START_STICKY has the system recreate the service and call onStartCommand again; the
        // static guard stops a second registration.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
