/*
 * Does nothing when started and returns START_NOT_STICKY, so it is used only through the binder
 * that onBind returns. Each setSingleAlarm call replaces any pending broadcast that has the same
 * alarm id.
 */
package pribeno.solution.com.superspeed.alarm2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import java.util.Calendar;

import pribeno.solution.com.superspeed.alarm2.Model.AlarmModel;

/**
 * Local service that the home screens bind to while seeding the reminders; its binder arms one
 * reminder at a time.
 */
public class AlarmService extends Service {

    /**
     * One binder for the service's lifetime; every bound client gets this same object.
     */
    private final MyBinder binder = new MyBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    public class MyBinder extends Binder {

        /**
         * Arms an exact RTC_WAKEUP broadcast to MyAlarmReceiver at now plus the alarm's offset in
         * minutes, cut to the minute (a day later if that is not in the future). Request code is
         * id + 1000 and the String extra "flag" is the id, as in NotificationHandler.setSingleAlarm.
         */
        public void setSingleAlarm(Context context, AlarmModel alarm) {
            if (context == null || alarm == null) {
                return;
            }
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(context, MyAlarmReceiver.class);
            // The id goes into the extra as a String, not an int.
            intent.putExtra(MyAlarmReceiver.ID_FLAG, Integer.toString(alarm.getID()));

            Calendar calendar = Calendar.getInstance();
            // Example: an offset of 30 at 10:15:42 gives 10:45:42, which is then cut to 10:45:00.
            // The long factors keep the multiplication from overflowing int.
            calendar.setTimeInMillis(System.currentTimeMillis() + alarm.getTimeOffset() * 60L * 1000L);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long triggerAt = calendar.getTimeInMillis();
            // Cutting the seconds can put the time in the past. For example, an offset of 0 at
            // 10:15:42 gives 10:15:00, so the alarm moves 24 hours ahead.
            if (triggerAt <= System.currentTimeMillis()) {
                triggerAt += AlarmManager.INTERVAL_DAY;
            }

            // FLAG_UPDATE_CURRENT swaps in the new extras when a pending intent with this request
            // code already exists, and FLAG_ONE_SHOT lets it be sent only once.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarm.getID() + 1000,
                    intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
            }
        }
    }
}
