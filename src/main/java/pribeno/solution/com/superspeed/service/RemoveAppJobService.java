package pribeno.solution.com.superspeed.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * Job 112 (API 27 and later, where background services can't be started): registers
 * RemoveAppService's package receiver in this process and finishes.
 */
@TargetApi(21)
public class RemoveAppJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        RemoveAppService.registerPackageReceiver(this);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
