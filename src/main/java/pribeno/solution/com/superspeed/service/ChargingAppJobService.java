/*
 * Does all its work in onStartJob. Returning false there marks the job finished, so no jobFinished
 * call is needed, and onStopJob's false asks for no reschedule.
 */
package pribeno.solution.com.superspeed.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

/**
 * Job 113 (API 27 and later, where background services can't be started): registers
 * ChargingAppService's power receiver in this process and finishes.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ChargingAppJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        ChargingAppService.registerPowerReceiver(this);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
