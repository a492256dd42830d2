package prilatia.net.optixapp.services;

import org.junit.Before;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;
import java.util.TreeSet;
import prilatia.net.optixapp.JobQueues;

/** J36/J37 sync orchestration: syncAllNow queues every sync job, but only for a signed-in member. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Set<String> queuedServices() {
        Set<String> names = new TreeSet<>();
        for (JobInfo job : ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs()) {
            names.add(job.getService().getShortClassName().replaceAll(".*\\.", ""));
        }
        return names;
    }

    @Before
    public void forgetEarlierJobQueues() throws Exception {
        JobQueues.forget();
    }

    @Test
    public void syncAllNowQueuesTheSyncJobsOnlyWhenSignedIn() {
        SyncManager.syncAllNow(app);
        assertTrue(queuedServices().isEmpty());

        app.getSharedPreferences("prilatia.net.optixapp.mileone", Context.MODE_PRIVATE).edit()
                .putInt("auth_userId", 42).putString("auth_accessToken", "token").commit();
        SyncManager.syncAllNow(app);

        assertEquals(new TreeSet<>(java.util.Arrays.asList("ActiveOnBoardingCheckService", "ConnectService",
                "DeviceSettingsService", "InvoiceService", "MyFireBaseTokenService", "PlansService",
                "UnverifiedPaymentService", "WorkspacesFilterSyncService", "WorkspacesSyncService")), queuedServices());
    }
}
