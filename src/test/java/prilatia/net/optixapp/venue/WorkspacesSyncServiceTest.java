package prilatia.net.optixapp.venue;

import org.junit.Before;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import prilatia.net.optixapp.activities.more.TermsUpdateActivity;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.JobQueues;
import prilatia.net.optixapp.Await;

/** J39: the workspace and filter syncs are queued as their jobs and run to the end without a server, signed out and in. */
@RunWith(RobolectricTestRunner.class)
public class WorkspacesSyncServiceTest {

    @Before
    public void forgetEarlierJobQueues() throws Exception {
        JobQueues.forget();
    }

    @Test
    public void syncsAreQueuedAndRunSignedOutAndIn() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        WorkspacesSyncService.sync(app);
        WorkspacesFilterSyncService.sync(app);
        List<Integer> ids = new ArrayList<>();
        for (JobInfo job : ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs()) {
            ids.add(job.getId());
        }
        assertEquals(true, ids.contains(1002) && ids.contains(1003));

        assertNull(runJobs());
        app.getSharedPreferences("prilatia.net.optixapp.mileone", Context.MODE_PRIVATE).edit()
                .putInt("auth_userId", 5).putString("auth_accessToken", "token").putInt("auth_memberId", 8).commit();
        PersistenceUtil.setAcceptedTermsAndConditionsVersion(app, TermsUpdateActivity.CURRENT_TERMS_VERSION);
        assertNull(runJobs());
    }

    /** Runs both jobs on a worker thread, as the system does, and returns what either threw. */
    private static Throwable runJobs() throws Exception {
        final WorkspacesSyncService sync = Robolectric.buildService(WorkspacesSyncService.class).create().get();
        final WorkspacesFilterSyncService filters = Robolectric.buildService(WorkspacesFilterSyncService.class).create().get();
        final AtomicReference<Throwable> thrown = new AtomicReference<>();
        Thread worker = new Thread(() -> {
            try {
                sync.onHandleWork(new Intent());
                filters.onHandleWork(new Intent());
            } catch (Throwable t) {
                thrown.set(t);
            }
        });
        worker.start();
        Await.until(() -> !worker.isAlive());
        assertEquals(false, worker.isAlive());
        return thrown.get();
    }
}
