/*
 * Finds the foreground app from usage events on Lollipop and later, and returns null when usage
 * access is not granted.
 */
package foreground.provider;

import android.annotation.TargetApi;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;

import foreground.monitor.UsageAccessChecker;

public class UsageStatsProvider implements ForegroundAppProvider {

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public String getForegroundApp(Context context){
        if (!UsageAccessChecker.hasUsageStatsPermission(context))
            return null;
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService("usagestats");
        long time = System.currentTimeMillis();
        // The query window is the last hour: 1000*60*60 = 3,600,000 ms before now.
        UsageEvents events = usm.queryEvents(time - 1000*60*60, time);
        UsageEvents.Event event = new UsageEvents.Event();
        String topPackage = null;
        // Each MOVE_TO_FOREGROUND event overwrites topPackage, so the last such event in the hour
        // wins. If there is none, null is returned.
        while (events.hasNextEvent()){
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND){
                topPackage = event.getPackageName();
            }
        }
        return topPackage;
    }
}
