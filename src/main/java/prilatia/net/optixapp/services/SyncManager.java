/*
 * Static entry points that start the app's sync services and manage one periodic SyncJob.
 * syncAllNow is what SyncJob runs, and it starts every sync, but only for a logged-in user. The
 * single-service methods start one sync each. Scheduling first cancels the job under SyncJob's id
 * and then adds the new one.
 */
package prilatia.net.optixapp.services;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.connect.ConnectService;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.WorkspacesFilterSyncService;
import prilatia.net.optixapp.venue.WorkspacesSyncService;

import timber.log.Timber;

public class SyncManager {
    /**
     * 12 hours is 43,200,000 ms, which fits in an int.
     */
    private static final int INTERVAL_HALF_A_DAY = (int)TimeUnit.HOURS.toMillis(12);

    private SyncManager() { }

    public static void scheduleDailySync(final Context context) {
        scheduleDailyWhenWifiAndCharging(context);
    }

    public static void syncAllNow(final Context context) {
        // Without a logged-in user, none of the services below is started.
        if (!APIAuthService.isLoggedIn(context)) {
            return;
        }

        ConnectService.sync(context);
        InvoiceService.sync(context);
        PlansService.sync(context);
        DeviceSettingsService.sync(context);
        WorkspacesSyncService.sync(context);
        ActiveOnBoardingCheckService.start(context);
        UnverifiedPaymentService.sync(context);
        WorkspacesFilterSyncService.sync(context);
        MyFireBaseTokenService.sync(context);
    }

    public static void syncWorkspaces(final Context context) {
        WorkspacesSyncService.sync(context);
    }

    public static void syncWorkspacesFilters(final Context context) {
        WorkspacesFilterSyncService.sync(context);
    }

    public static void syncDeviceSettings(final Context context) {
        DeviceSettingsService.sync(context);
    }

    public static boolean maybeSyncLocations(final Context context) {
        // A stored value of -1 means no venue location has been selected yet; only then is a
        // workspaces sync started, and the return value says whether it was.
        if (-1 == PersistenceUtil.getSelectedVenueLocationId(context)) {
            WorkspacesSyncService.sync(context);
            return true;
        }

        return false;
    }

    private static void  scheduleDailyWhenWifiAndCharging(final Context context) {
        final JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Cancelling first drops any earlier job under this id, so repeated calls leave a single
        // scheduled job.
        scheduler.cancel(SyncJob.JOB_ID);
        // The job runs at most every 12 hours, only while charging on an unmetered network, and
        // stays scheduled across reboots.
        scheduler.schedule(new JobInfo.Builder(SyncJob.JOB_ID, new ComponentName(context, SyncJob.class))
                .setPeriodic(INTERVAL_HALF_A_DAY)
                .setPersisted(true)
                .setRequiresCharging(true)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                .build());

        Timber.tag("optix.jobs-scheduler").d("New daily job scheduled - " + SyncJob.TAG);
    }

    public static void cancelDailySync(final Context context) {
        final JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // cancelAll drops every job this app has scheduled, not only SyncJob.
        scheduler.cancelAll();
    }
}
