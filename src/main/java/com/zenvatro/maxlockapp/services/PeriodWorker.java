/*
 * WorkManager worker whose every run passes the application context to
 * ServiceKeeper.startResetActivityAsync and then returns success, so WorkManager does not retry
 * the run.
 */
package com.zenvatro.maxlockapp.services;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zenvatro.maxlockapp.manager.ServiceKeeper;

public class PeriodWorker extends Worker {

    public PeriodWorker(
            @NonNull Context context,
            @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        ServiceKeeper.startResetActivityAsync(getApplicationContext());
        return Result.success();
    }
}
