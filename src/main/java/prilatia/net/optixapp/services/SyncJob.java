/*
 * Job entry point for the periodic sync that SyncManager schedules under JOB_ID, so both classes
 * must use the same id.
 */
package prilatia.net.optixapp.services;

import android.app.job.JobParameters;
import android.app.job.JobService;

import timber.log.Timber;

public class SyncJob extends JobService {
    public static final String TAG = "device-setting-sync-job";
    public static final int JOB_ID = 1;

    @Override
    public boolean onStartJob(JobParameters params) {
        Timber.tag("optix.jobs-scheduler").d("App sync triggered!");

        SyncManager.syncAllNow(this);

        // Returning false marks the job finished as soon as this method returns.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means a stopped run is not rescheduled.
        return false;
    }
}
