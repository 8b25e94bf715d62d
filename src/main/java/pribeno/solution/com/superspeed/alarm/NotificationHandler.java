/*
 * Handles one fired alarm: reads the alarm id from the intent, loads that alarm row, moves its
 * stored time forward by its offset, re-arms the next exact alarm, and posts a custom notification
 * that opens the matching cleaning screen. addNotify drives the whole sequence through the
 * Runnable held in thread, which reads the context and intent fields given to the constructor.
 * setSingleAlarm rounds the next fire time down to the minute and pushes it a day ahead when that
 * would not lie in the future. The titles phone_booster, junk_file, cpu_cooler and battery_save
 * select both the screen and the icons.
 */
package pribeno.solution.com.superspeed.alarm;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import app.core.AppApplication;
import app.ui.base.ActivityStack;

import app.drawables.CleanApplication;
import app.drawables.DimenIds;
import app.drawables.DrawableIds;
import app.drawables.LayoutIds;
import app.drawables.StringRes;
import app.drawables.ViewIds;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import pribeno.solution.com.superspeed.activity.MemoryCleanMainActivity;
import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.alarm2.Model.AlarmModel;
import pribeno.solution.com.superspeed.alarm2.MyAlarmDataBase;
import pribeno.solution.com.superspeed.alarm2.MyAlarmReceiver;
import pribeno.solution.com.superspeed.ui.batery.BatteryMainActivity;
import pribeno.solution.com.superspeed.ui.cpu.CPUCoolerMainActivity;

public class NotificationHandler {

    private Context context;
    private Intent intent;
    /**
     * 24 × 60 × 60 × 1000 milliseconds, added when the computed fire time is not after now.
     */
    private static final int ONE_DAY_TIME = 86400000;
    /**
     * Extra key carrying the alarm id as a decimal string, both in the broadcast scheduled here
     * and in the intent read back.
     */
    public static final String ID_FLAG = "flag";
    private static final int CONFIG_ONE = 0;
    private static final int CONFIG_TWO = 1;

    public NotificationHandler(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    /**
     * Unknown titles keep the app icon. The decoded bitmap is scaled to a square image_size wide,
     * so the notification image matches that dimension whatever the drawable's own size; a null
     * type throws, as any switch on a null String does.
     */
    private Bitmap getBitmapIcon(Context context, String type) {
        int icon = DrawableIds.icon;
        switch (type) {
            case "phone_booster":
                icon = DrawableIds.notify_boost;
                break;
            case "cpu_cooler":
                icon = DrawableIds.notify_temperature;
                break;
            case "junk_file":
                icon = DrawableIds.notify_junk_file;
                break;
            case "battery_save":
                icon = DrawableIds.notify_battery;
                break;
        }

        final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                icon);
        int sizeImage = getSizeImage(context);
        return Bitmap.createScaledBitmap(bitmap, sizeImage, sizeImage, true);
    }

    /**
     * The request code id + offset keeps PendingIntents with different sums apart. Both configs
     * build the same broadcast, and any other config gives null.
     */
    private PendingIntent getIntent(int config, Context context, int id, int offset) {
        Intent intent = new Intent(context, MyAlarmReceiver.class);
        intent.putExtra(ID_FLAG, Integer.toString(id));
        switch (config) {
            case CONFIG_ONE:
                return PendingIntent.getBroadcast(context,
                        id + offset, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            case CONFIG_TWO:
                return PendingIntent.getBroadcast(context,
                        id + offset, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            default:
                break;
        }
        return null;
    }

    private int getSizeImage(Context context) {
        // getDimension returns pixels for the current density as a float; the cast truncates the
        // fraction.
        return (int) context.getResources().getDimension(DimenIds.image_size);
    }

    /**
     * As a field initialiser this Runnable is created before the constructor body runs, but it
     * reads context and intent only when run, by which time both are assigned.
     */
    Thread thread = new Thread(new Runnable() {
        @Override
        public void run() {
            if (context == null)
                return;
            Intent resultIntent = null;
            AlarmModel alarmModel = null;
            int id = 0;
            if (intent != null) {
                // The extra must hold a decimal integer; a missing or non-numeric value makes
                // parseInt throw NumberFormatException.
                id = Integer.parseInt(intent.getStringExtra(ID_FLAG));
                CleanApplication.getInstance().releaseComponents();

                MyAlarmDataBase myDB = new MyAlarmDataBase(context);
                alarmModel = myDB.getAlarm(id);
                // title must be non-null for the switch below, which throws NullPointerException
                // on null.
                String title = alarmModel.getTitle();

                // move the alarm time forward by its offset in minutes
                Calendar calendar = Calendar.getInstance();
                DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
                // Example: at 10:15:20 with an offset of 30, the stored time becomes "10:45:20";
                // only the time of day is kept, not the date.
                calendar.setTimeInMillis(calendar.getTimeInMillis() +
                        alarmModel.getTimeOffset() * 60L * 1000L);
                Date resultDate = calendar.getTime();

                alarmModel.setTime(dateFormat.format(resultDate));
                myDB.updateAlarm(alarmModel);

                // Because re-arming comes before the screen is chosen, each firing schedules the
                // next one from the current time.
                setAlarm(context, alarmModel);

                switch (title) {
                    case "phone_booster":
                        resultIntent = new Intent(context, MemoryCleanMainActivity.class);
                        break;
                    case "junk_file":
                        resultIntent = new Intent(context, RubbishCleanMainActivity.class);
                        break;
                    case "cpu_cooler":
                        resultIntent = new Intent(context, CPUCoolerMainActivity.class);
                        break;
                    case "battery_save":
                        resultIntent = new Intent(context, BatteryMainActivity.class);
                        break;
                    default:
                        // Any other title has no screen to open: the alarm stays armed and
                        // nothing is posted.
                        return;
                }

                resultIntent.putExtra("open_app",
                        "not_splash");
            } else {
                resultIntent = new Intent(Intent.ACTION_MAIN, null)
                        .addCategory(Intent.CATEGORY_LAUNCHER)
                        .setAction(Intent.ACTION_VIEW)
                        .setClassName(AppApplication.getInstance().getConfig().packageName,
                                ActivityStack.getHomeActivityName())
                        .setComponent(new ComponentName(AppApplication.getInstance().getConfig().packageName,
                                ActivityStack.getHomeActivityName()));
            }
            if (alarmModel == null) {
                return;
            }

            // SINGLE_TOP with CLEAR_TOP brings a running instance of the target screen to the
            // front and clears the activities above it, instead of stacking a new copy.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // cancel this notification first

            cancelNotification(context, alarmModel.getID());

            PendingIntent resultPendingIntent =
                    PendingIntent.getActivity(context,
                            0,
                            resultIntent,
                            0);

            Notification.Builder builder =
                    new Notification.Builder(context);
            // Status-bar icon per title; unknown titles keep the app icon, like the large image in
            // getBitmapIcon.
            int smallIcon = DrawableIds.icon;

            switch (alarmModel.getTitle()) {
                case "phone_booster":
                    smallIcon = DrawableIds.ic_notify_phoneboost;
                    break;
                case "junk_file":
                    smallIcon = DrawableIds.ic_notify_junk_file;
                    break;
                case "battery_save":
                    smallIcon = DrawableIds.ic_notify_battery_saver;
                    break;
                case "cpu_cooler":
                    smallIcon = DrawableIds.ic_notify_cooler;
                    break;
            }
            // From Lollipop, setSound takes AudioAttributes as its second argument; a null sound
            // in either form gives a silent notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder
                        .setContentIntent(resultPendingIntent)
                        .setSmallIcon(smallIcon)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setSound(null, null);
            } else {
                builder
                        .setContentIntent(resultPendingIntent)
                        .setSmallIcon(smallIcon)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setSound(null);
            }

            // Custom layout filled from the alarm row: the image comes from the title, then the
            // heading, message and button text stored with it.
            final RemoteViews contentView = new RemoteViews(context.getPackageName(),
                    LayoutIds.layout_notificartion);

            contentView.setImageViewBitmap(ViewIds.notification_item_image,
                    getBitmapIcon(context, alarmModel.getTitle()));
            contentView.setTextViewText(ViewIds.notification_item_title,
                    alarmModel.getTitleContent());
            contentView.setTextViewText(ViewIds.notification_item_message,
                    alarmModel.getMessage());
            contentView.setTextViewText(ViewIds.notification_button,
                    alarmModel.getStrButton());

            builder.setContent(contentView);
            // PRIORITY_MAX only matters before Android 8; from then on the channel importance
            // decides how the notification is shown.
            builder.setPriority(Notification.PRIORITY_MAX);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel with an id that already exists adds no second channel, so
                // running this on every alarm registers it once.
                String channelId =
                        context.getString(StringRes.default_notification_channel_id);
                    NotificationChannel channel =
                            new
                                    NotificationChannel(channelId,
                                    context.getString(StringRes.app_name),
                                    NotificationManager.IMPORTANCE_LOW);
                    channel.setDescription(context.getString(StringRes.app_name));
                    channel.setLightColor(Color.RED);
                    channel.enableLights(true);
                    manager.createNotificationChannel(channel);
                    channel.setSound(null, null);
                    builder.setChannelId(channelId);
            }
            Notification notification = builder.build();
            // Posted under the id parsed from the extra, while the cancel above uses the id stored
            // in the alarm row.
            manager.notify(id, notification);
        }
    });

    /**
     * Runnable.run is called directly rather than Thread.start, so all the work, including the
     * database access, runs on the caller's thread before this returns.
     */
    public void addNotify() {
        thread.run();
    }

    /**
     * Removes any notification this app posted under id; an id with nothing posted is ignored.
     */
    public void cancelNotification(Context context, int id) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }

    /**
     * Each call arms a single firing, not a repeating alarm.
     */
    public void setAlarm(Context context, AlarmModel alarmModel) {
        setSingleAlarm(context, alarmModel);
    }

    public void setSingleAlarm(Context context, AlarmModel alarmModel) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        System.out.println("MORGAN->alarmModel.getTimeOffset():" + alarmModel.getTimeOffset());
        // The fire time is now plus the offset in minutes; the 60L keeps the product in long, so
        // large offsets do not overflow int.
        long time = System.currentTimeMillis() + alarmModel.getTimeOffset() * 60L * 1000L;
        System.out.println("MORGAN->xxx" + time);
        Intent intentAlarm = new Intent(context, MyAlarmReceiver.class);
        intentAlarm.putExtra(ID_FLAG, Integer.toString(alarmModel.getID()));

        long now = System.currentTimeMillis();

        //create time
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);

        long currentTime = cal.getTimeInMillis();
        System.out.println("MORGAN->getTimeInMillis:" + currentTime);
        // Formatting to "yyyy:MM:dd HH:mm" and parsing back drops the seconds; with seconds and
        // milliseconds set to zero below, the time falls on the start of its minute.
        String[] dateAndTime = new SimpleDateFormat("yyyy:MM:dd HH:mm").format(cal.getTime()).split(" ");

        String datePart = dateAndTime[0];
        String[] dateFields = datePart.split(":");

        String timePart = dateAndTime[1];
        String[] timeFields = timePart.split(":");
        System.out.println("MORGAN:->" + dateFields[0] + "->" + dateFields[1] + "->" + dateFields[2]);

        Calendar calSet = new GregorianCalendar();
        calSet.set(Calendar.YEAR, Integer.valueOf(dateFields[0]));
        // Calendar months start at 0, so "07" becomes 6.
        calSet.set(Calendar.MONTH, Integer.valueOf(dateFields[1]) - 1);
        calSet.set(Calendar.DAY_OF_MONTH, Integer.valueOf(dateFields[2]));

        calSet.set(Calendar.HOUR_OF_DAY, Integer.valueOf(timeFields[0]));
        calSet.set(Calendar.MINUTE, Integer.valueOf(timeFields[1]));
        calSet.set(Calendar.SECOND, 0);
        calSet.set(Calendar.MILLISECOND, 0);


        System.out.println("MORGAN:->TIME" + Integer.valueOf(timeFields[0]) + "SS" + Integer.valueOf(timeFields[1]));

        long calSetTime;

        // Example: an offset of 0 at 10:15:20 gives 10:15:00, which is not after now, so the alarm
        // fires at 10:15:00 the next day; an offset of 1 gives 10:16:00 and fires today.
        if (calSet.getTimeInMillis() > System.currentTimeMillis()) {
            calSetTime = calSet.getTimeInMillis();
        } else {
            calSetTime = calSet.getTimeInMillis() + ONE_DAY_TIME;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // From KitKat on, setExact keeps the exact time, where set may be deferred and
            // batched. Scheduling the same PendingIntent (request code ID + 1000) cancels any
            // alarm already set for it, FLAG_UPDATE_CURRENT refreshes its extras, and
            // FLAG_ONE_SHOT lets it fire once.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                    calSetTime,
                    PendingIntent.getBroadcast(context, alarmModel.getID() + 1000, intentAlarm,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));

        } else {

            alarmManager.set(AlarmManager.RTC_WAKEUP,
                    calSetTime,
                    PendingIntent.getBroadcast(context, alarmModel.getID() + 1000, intentAlarm,
                            PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));

        }

        System.out.println("MORGAN:->" + alarmModel.getID());
        System.out.println("MORGAN:" + cal.getTime());

    }
}
