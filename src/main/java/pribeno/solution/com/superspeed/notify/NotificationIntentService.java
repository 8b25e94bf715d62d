/*
 * Handles taps from the interactive notification on IntentService's worker thread, turning each
 * action string into an activity to open. "home" posts state 0 to AppManager, reposts the
 * notification and collapses the system dialogs without opening anything. The other four actions
 * each pick an activity. The launch then happens on the main looper, where ads are torn down, the
 * activity starts in a new task, the notification is reposted and system dialogs are closed. An
 * action that matches no case leaves the launch intent null, so nothing opens.
 */
package pribeno.solution.com.superspeed.notify;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenvatro.base.vmobile.ads.AdsUtils;

import lib.core.app.manager.AppManager;
import lib.core.app.manager.ads.AdsCleaner;

import pribeno.solution.com.superspeed.activity.MemoryCleanMainActivity;
import pribeno.solution.com.superspeed.activity.RubbishCleanMainActivity;
import pribeno.solution.com.superspeed.ui.batery.BatteryMainActivity;
import pribeno.solution.com.superspeed.ui.cpu.CPUCoolerMainActivity;

public class NotificationIntentService extends IntentService {
    String logTag="NotificationIntentService";
    /**
     * Activity chosen for the intent being handled; cleared at the start of each call so an
     * earlier choice never carries over.
     */
    private Intent launchIntent;

    public NotificationIntentService() {
        super("notificationIntentService");
        launchIntent=null;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.i(logTag,"onHandleIntent");
        if (intent == null) {
            return;
        }
        launchIntent=null;
        String action = intent.getAction();
        switch (action){
            // This case opens no activity: launchIntent stays null, so the posted block below does
            // nothing.
            case "home":{
                Log.i(logTag,"ICON_INTERACT_NOTI");
                AppManager.getInstance().getState().postValue(0);
                new InteractiveNotification(getApplicationContext()).show();
                // ACTION_CLOSE_SYSTEM_DIALOGS collapses the notification shade after the tap.
                Intent closeDialogsIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                sendBroadcast(closeDialogsIntent);
                launchIntent=null;
                break;
            }
            case "phone":{
                Log.i(logTag,"PHONE");
                launchIntent=new Intent(getApplicationContext(), MemoryCleanMainActivity.class);
                break;
            }
            case "junk": {
                Log.i(logTag,"JUNK");
                launchIntent=new Intent(getApplicationContext(), RubbishCleanMainActivity.class);
                break;
            }
            case "battery": {
                Log.i(logTag,"BATTERY");
                launchIntent=new Intent(getApplicationContext(), BatteryMainActivity.class);
                break;
            }
            case "cpu": {
                Log.i(logTag,"CPU");
                launchIntent=new Intent(getApplicationContext(), CPUCoolerMainActivity.class);
                break;
            }
        }

        // The block opens the screen of this tap, whatever a later tap sets the field to meanwhile.
        final Intent launchIntent = this.launchIntent;
        // IntentService stops itself once onHandleIntent returns, so this block may run after
        // that; it relies only on the application context.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                System.out.println(logTag+launchIntent);
                try {
                    if(launchIntent!=null){
                        if (getApplicationContext() == null)return;
                        System.out.println("XXXXXonDestroy6");
                        AdsUtils.getInstance().onDestroy();
                        AdsCleaner.clean();
                        launchIntent.putExtra("open_app", "not_splash");
                        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a
                        // non-activity context such as this service.
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(launchIntent);
                        // Reposting under the same id refreshes the notification after the launch.
                        new InteractiveNotification(getApplicationContext()).show();
                        Intent closeDialogsIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                        sendBroadcast(closeDialogsIntent);
                    }
                }catch (Exception e){
                    // Any exception from ads cleanup or the launch is printed and not rethrown, so
                    // it does not escape onto the main looper.
                    e.printStackTrace();
                }

            }
        });
    }
}
