/*
 * Turns one alarm firing into a notification and schedules the next one. addNotify runs the job
 * held in the thread field, which reads the alarm ID from the "flag" extra and loads that alarm
 * from MyAlarmDataBase. It stores a time offset minutes ahead, re-arms the alarm through setAlarm,
 * and then, outside 01:00–05:59, posts a custom-layout notification chosen by the alarm's title.
 * setSingleAlarm arms a one-shot exact broadcast back to MyAlarmReceiver carrying the same ID, so
 * each firing schedules the next. With no intent key, the job only asks the application listener
 * to launch type 1 outside those hours.
 */
package pribeno.solution.com.superspeed.alarm2;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import app.core.AppApplication;

import app.drawables.DrawableIds;
import app.drawables.ViewIds;
import app.drawables.LayoutIds;
import app.drawables.StringRes;
import app.drawables.DimenIds;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import pribeno.solution.com.superspeed.activity.MemoryCleanMainActivity;
import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.alarm2.Model.AlarmModel;
import pribeno.solution.com.superspeed.ui.batery.BatteryMainActivity;
import pribeno.solution.com.superspeed.ui.cpu.CPUCoolerMainActivity;

public class NotificationHandler {

    /**
     * Extra key for the alarm ID, written as a decimal string; its text matches
     * MyAlarmReceiver.ID_FLAG, so the receiver reads the same extra.
     */
    public static final String ID_FLAG = "flag";
    /**
     * Selectors for getIntent; both build the same broadcast PendingIntent.
     */
    private static final int CONFIG_ONE = 0;
    private static final int CONFIG_TWO = 1;
    private Context context = null;
    private Intent intentKey = null;
    /**
     * 24 × 60 × 60 × 1000 ms; setSingleAlarm adds it when the computed trigger is not after now.
     */
    private static final int ONE_DAY_TIME = 86400000;
    
    /**
     * Holds the whole notify job, reading context and intentKey as the constructor set them.
     * Exceptions are not caught here; because addNotify calls run() directly on the caller's
     * thread, they reach MyAlarmReceiver's catch.
     */
    Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
            if (context == null)
                return;

            int id = 0;
            AlarmModel alarm = null;
            Intent intent = null;

            if (intentKey != null) {

                // A missing extra gives null, and parseInt then throws NumberFormatException.
                id = Integer.parseInt(intentKey
                        .getStringExtra(NotificationHandler.ID_FLAG));

                MyAlarmDataBase dataBase = new MyAlarmDataBase(
                        context);
                alarm = dataBase.getAlarm(id);
                String title = alarm.getTitle();
                Calendar c = Calendar.getInstance();
                DateFormat df = new SimpleDateFormat("HH:mm:ss");

                // Stores only the clock time, offset minutes from now, with no date; e.g. offset
                // 30 at 14:10:05 stores "14:40:05".
                c.setTimeInMillis(c.getTimeInMillis() + alarm.getTimeOffset() * 60L * 1000L);
                alarm.setTime(df.format(c.getTime()));
                dataBase.updateAlarm(alarm);
                // Re-arming comes before the quiet-hours check, so the alarm keeps repeating
                // through the night even though nothing is posted then.
                setAlarm(context, alarm);

                if (!isCheckTimeActive()) {
                    return;
                }

                // A null title makes this String switch throw NullPointerException.
                switch (title) {
                    case "phone_booster":
                        intent = new Intent(context, MemoryCleanMainActivity.class);
                        break;

                    case "junk_file":
                        intent = new Intent(context, RubbishCleanMainActivity.class);
                        break;

                    case "battery_save":
                        intent = new Intent(context, BatteryMainActivity.class);
                        break;

                    case "cpu_cooler":
                        intent = new Intent(context, CPUCoolerMainActivity.class);
                        break;
                    default:
                        // Any other title has no screen to open: the alarm stays armed and
                        // nothing is posted.
                        return;
                }
                intent.putExtra("open_app", "not_splash");
            } else {      	    	            	
              	// No alarm is loaded on this path, so the null check below always ends the run
              	// after this launch.
              	if (isCheckTimeActive()) {                				  			        	  
      				AppApplication.getInstance().getListener().launchByType(1);
      			}
            }

            if ((alarm == null) || (intent == null)) {
                return;
            }

            if (!isCheckTimeActive()) {
                return;
            }
            
            // CLEAR_TOP with SINGLE_TOP hands the intent to a running instance of the target
            // activity instead of stacking a new one on it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Clears whatever is still shown under this alarm's ID before posting again. Reminders
            // post under 1000 + ID, so reminder 2 leaves the shortcut notification (id 2) alone.
            cancelNotification(context, 1000 + alarm.getID());

            // Request code 0 with no flags: a later reminder for the same activity gets back the
            // PendingIntent already created, with its original extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
            Notification notification = null;

            Notification.Builder builder = null;
            // Small status-bar icon per title; the four cases are the only titles that reach this
            // point, so the default is a fallback.
            int icon = DrawableIds.icon;

            switch (alarm.getTitle()) {
                case "phone_booster":
                    icon = DrawableIds.ic_notify_phoneboost;
                    break;
                case "junk_file":
                    icon = DrawableIds.ic_notify_junk_file;
                    break;
                case "battery_save":
                    icon = DrawableIds.ic_notify_battery_saver;
                    break;
                case "cpu_cooler":
                    icon = DrawableIds.ic_notify_cooler;
                    break;
            }

            // Both branches build the same silent notification; the two-argument setSound taking
            // AudioAttributes exists only from API 21, so earlier versions use the one-argument
            // form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // api >= 5.0
                builder = new Notification.Builder(context);
                builder.setContentIntent(pendingIntent)
                        .setSmallIcon(icon)
                        .setWhen(System.currentTimeMillis()).setAutoCancel(true)
                        .setSound(null, null);
            } else {
                builder = new Notification.Builder(context);
                builder.setContentIntent(pendingIntent)
                        .setSmallIcon(icon)
                        .setWhen(System.currentTimeMillis()).setAutoCancel(true)
                        .setSound(null);
            }

            // Custom layout filled from the alarm: a scaled image for its title, the title text,
            // the message and the button label.
            RemoteViews contentView = new RemoteViews(context.getPackageName(),
                    LayoutIds.layout_notificartion);

            Bitmap iconBitmap = getBitmapIcon(context, alarm.getTitle());

            contentView.setImageViewBitmap(ViewIds.notification_item_image,
                    iconBitmap);

            contentView.setTextViewText(ViewIds.notification_item_title,
                    alarm.getTitleContent());

            contentView.setTextViewText(ViewIds.notification_item_message,
                    alarm.getMessage());

            contentView.setTextViewText(ViewIds.notification_button,
                    alarm.getStrButton());

            builder.setContent(contentView);
            // PRIORITY_MAX governs display before Android 8; from then on, the channel importance
            // set below, IMPORTANCE_LOW, decides instead.
            builder.setPriority(Notification.PRIORITY_MAX);

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                // The channel is registered on every post under one ID from resources, and
                // setChannelId ties the notification to it.
                String channelId = context
                        .getString(StringRes.default_notification_channel_id);

                CharSequence name = context.getString(StringRes.app_name);
                int importance = NotificationManager.IMPORTANCE_LOW;
                NotificationChannel notificationChannel = new NotificationChannel(
                        channelId, name, importance);
                notificationChannel.setDescription(context
                        .getString(StringRes.app_name));
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableLights(true);
                notificationManager.createNotificationChannel(notificationChannel);
                notificationChannel.setSound(null, null);
                builder.setChannelId(channelId);
            }
            notification = builder.build();
            // Posted under 1000 + the flag ID, so a later firing of the same alarm replaces its
            // notification.
            notificationManager.notify(1000 + id, notification);
        }
    });

    public NotificationHandler(Context context, Intent intentKey) {
        this.context = context;
        this.intentKey = intentKey;
    }

    public void addNotify() {
        thread.run();
    }

    // Quiet hours: no notifications from 01:00 until 06:00.
    private boolean isCheckTimeActive() {
        // HOUR_OF_DAY 1 to 5 returns false; e.g. 00:30 (hour 0) and 06:00 (hour 6) are both
        // active. Each call reads the current local time anew.
        GregorianCalendar calendar = new GregorianCalendar();

        if (calendar.get(Calendar.HOUR_OF_DAY) > 0
                && calendar.get(Calendar.HOUR_OF_DAY) < 6) {
            return false;
        }
        return true;
    }
    
    /**
     * Picks the large image for the title, falling back to the app icon, and scales it to a square
     * the size of the image_size dimension.
     */
    private Bitmap getBitmapIcon(Context context, String title) {
        int id = DrawableIds.icon;

        switch (title) {
            case "phone_booster":
                id = DrawableIds.notify_boost;
                break;
            case "junk_file":
                id = DrawableIds.notify_junk_file;
                break;
            case "battery_save":
                id = DrawableIds.notify_battery;
                break;
            case "cpu_cooler":
                id = DrawableIds.notify_temperature;
                break;
            default:
                break;
        }

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), id);
        int size = getSizeImage(context);
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    private int getSizeImage(Context context) {
        Resources r = context.getResources();
        // getDimension returns pixels for the current density as a float; the cast truncates, e.g.
        // 48.75 becomes 48.
        return (int) r.getDimension(DimenIds.image_size);
    }

    /**
     * The request code is id + offset, and FLAG_UPDATE_CURRENT puts the new ID extra into any
     * existing PendingIntent with that code; any config other than the two gives null.
     */
    private PendingIntent getIntent(int config, Context context, int id, int offset) {
        Intent intent = new Intent(context, MyAlarmReceiver.class);
        intent.putExtra(ID_FLAG, Integer.toString(id));

        switch (config) {
            case CONFIG_ONE: {
                return PendingIntent.getBroadcast(context, id
                        + offset, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            case CONFIG_TWO: {
                return PendingIntent.getBroadcast(context, id
                                + offset, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }
            default:
                break;
        }
        return null;
    }

    /**
     * Delegates to setSingleAlarm; the notify job calls it to re-arm the alarm after each firing.
     */
    public void setAlarm(Context context, AlarmModel alarm) {
        setSingleAlarm(context, alarm);
    }

    /**
     * Removes a posted notification by its ID; an ID with nothing posted changes nothing.
     */
    public void cancelNotification(Context context, int notifyId) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notifyId);
    }

    /**
     * Arms one exact wake-up broadcast to MyAlarmReceiver at now plus the alarm's offset, cut down
     * to the whole minute.
     */
    public void setSingleAlarm(Context context, AlarmModel alarm) {
        AlarmManager alarmManager = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        Intent alarmIntent = new Intent(context, MyAlarmReceiver.class);
        alarmIntent.putExtra(ID_FLAG, Integer.toString(alarm.getID()));

        System.out.println("ALARMLOG->alarmModel.getTimeOffset():" + alarm.getTimeOffset());

        // E.g. offset 60 at 14:10:30 gives 15:10:30; offsets are minutes, widened to long before
        // multiplying.
        long currentTime = System.currentTimeMillis() + alarm.getTimeOffset() * 60L * 1000L;

        System.out.println("ALARMLOG->xxx" + currentTime);

        long firstTime = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(currentTime);
        long triggerTime = calendar.getTimeInMillis();

        System.out.println("ALARMLOG->getTimeInMillis:" + triggerTime);
        // Formatting and then splitting yields year, month, day, hour and minute, dropping the
        // seconds: 15:10:30 gives hour 15, minute 10.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm");
        String formattedTime = dateFormat.format(calendar.getTime());

        String dateAndTime[] = formattedTime.split(" ");
        String dateFields[] = dateAndTime[0].split(":");
        String timeFields[] = dateAndTime[1].split(":");

        System.out.println("ALARMLOG:->" + dateFields[0] + "->" + dateFields[1] + "->" + dateFields[2]);
        Calendar alarmCalendar = new GregorianCalendar();
        int year = Integer.valueOf(dateFields[0]);
        int month = Integer.valueOf(dateFields[1]);
        int dayOfMonth = Integer.valueOf(dateFields[2]);

        alarmCalendar.set(Calendar.YEAR, year);
        // Calendar.MONTH counts from 0, so the formatted month 3 is stored as 2.
        alarmCalendar.set(Calendar.MONTH, month - 1);
        alarmCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // setHours
        int hours = Integer.valueOf(timeFields[0]);
        int minute = Integer.valueOf(timeFields[1]);

        alarmCalendar.set(Calendar.HOUR_OF_DAY, hours);
        alarmCalendar.set(Calendar.MINUTE, minute);
        // Zeroing seconds and milliseconds makes the trigger 15:10:00.000 in the example.
        alarmCalendar.set(Calendar.SECOND, 0);
        alarmCalendar.set(Calendar.MILLISECOND, 0);

        long timeSetAlarm;
        System.out.println("ALARMLOG:->TIME" + hours + "SS" + minute);

        // With offset 0 the truncated time is at or before now (14:10:00 against 14:10:30), so one
        // day is added and the alarm fires the next day at 14:10:00; offset 60 gives 15:10:00
        // today.
        if (alarmCalendar.getTimeInMillis() > System.currentTimeMillis()) {
            timeSetAlarm = alarmCalendar.getTimeInMillis();
        } else {
            timeSetAlarm = alarmCalendar.getTimeInMillis() + ONE_DAY_TIME;
        }

        // setExact exists from API 19; from that version on, plain set may be deferred into
        // batches, so setExact keeps the exact time.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // Request code ID + 1000 gives each alarm ID its own PendingIntent. Arming the same ID
            // again replaces the pending alarm, FLAG_UPDATE_CURRENT refreshes its extras, and
            // FLAG_ONE_SHOT lets it be sent once.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, timeSetAlarm, PendingIntent.getBroadcast(context, alarm.getID() + 1000,
                    alarmIntent, PendingIntent.FLAG_ONE_SHOT
                            | PendingIntent.FLAG_UPDATE_CURRENT));
        } else {

            alarmManager.set(AlarmManager.RTC_WAKEUP, timeSetAlarm, PendingIntent.getBroadcast(context, alarm.getID() + 1000,
                    alarmIntent, PendingIntent.FLAG_ONE_SHOT
                            | PendingIntent.FLAG_UPDATE_CURRENT));
        }

        System.out.println("ALARMLOG:->" + alarm.getID());
        System.out.println("ALARMLOG:" + calendar.getTime());

    }
}
