/*
 * Handles each alarm broadcast. It shows an InteractiveNotification, then parses the "flag" extra.
 * Flag 2221 makes the application release its components, and any other flag goes to
 * NotificationHandler to post that alarm's reminder and re-arm it.
 */
package pribeno.solution.com.superspeed.alarm2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.drawables.CleanApplication;

import pribeno.solution.com.superspeed.notify.InteractiveNotification;

public class MyAlarmReceiver extends BroadcastReceiver {

	public static final String ID_FLAG = "flag";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null)
			return;
		
		if (context == null)
			return;
		
		new InteractiveNotification(context).show();

		try {
			if (intent.hasExtra(MyAlarmReceiver.ID_FLAG)) {
				// String.valueOf accepts the extra in any type; non-numeric text makes parseInt
				// throw, and the catch below prints it.
				String value = String.valueOf(intent.getExtras().get(MyAlarmReceiver.ID_FLAG));
				int id = Integer.parseInt(value);

				System.out.println("setAlarmUtils->AlarmManager" + id);

				if (id == 2221) {
					CleanApplication.getInstance().releaseComponents();
				} else {
					NotificationHandler handler = new
							NotificationHandler(context, intent);
					handler.addNotify();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
