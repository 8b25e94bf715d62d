/*
 * Background job that starts the lock, guard and awaken services when work arrives. enqueue puts
 * an intent on the JobIntentService queue, and onHandleWork then starts the services in order. If
 * any start throws, it falls back to ServiceKeeper's reset activity.
 */
package com.zenvatro.maxlockapp.manager;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.zenvatro.maxlockapp.services.pro.lock.xxx.GuardJackyService;
import com.zenvatro.maxlockapp.services.pro.lock.xxx.JobAwakenService;
import com.zenvatro.maxlockapp.services.pro.lock.xxx.LockJackyService;

public class NeedJobService extends JobIntentService {

    public static void enqueue(Context context, Intent work) {

        // Job id 6996 must stay the same for every enqueue of this class, because JobIntentService
        // requires one id per service class.
        JobIntentService.enqueueWork(context, NeedJobService.class, 6996, work);
    }

    private void startLockServices(Intent intent) {
        try {
            getApplicationContext().startService(new Intent(getApplicationContext(), LockJackyService.class));
            getApplicationContext().startService(new Intent(getApplicationContext(), GuardJackyService.class));
            getApplicationContext().startService(new Intent(getApplicationContext(), JobAwakenService.class));
        } catch (Exception e) {
            // A failure partway leaves the earlier services started; the reset activity opens only
            // if no app activity is on the stack.
            ServiceKeeper.startResetActivity(this);
            e.printStackTrace();
        }
    }

    @Override protected void onHandleWork(Intent intent) {
        startLockServices(intent);
    }
}
