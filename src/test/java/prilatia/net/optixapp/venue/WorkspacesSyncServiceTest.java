/*
 * Checks that WorkspacesSyncService refreshes the cached workspace list. A resource row is added
 * to the server's Store after sign-in, and the workspace picker of an issue report does not show
 * it yet because it reads the app's cache. Once sync schedules job 1002 for the service and the
 * service's work runs, the picker shows the row. picked() opens a new picker on each call and
 * reads its rows.
 */
package prilatia.net.optixapp.venue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.JobQueues;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.Work;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.venue.feedback.WorkspaceSelectorActivity;
import server.Store;

/** The workspace sync job fetches the venue's workspaces from the stand-in again, so the workspace picker shows one the venue added. */
@RunWith(RobolectricTestRunner.class)
public class WorkspacesSyncServiceTest {

    /**
     * The Robolectric application, used as the Context for sync and for the scheduler.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void syncBringsTheVenuesNewWorkspaceToThePicker() throws Exception {
        // Resets the job queues so that pending job 1002 can only come from this test's sync call.
        JobQueues.forget();
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        assertFalse(picked().contains("Phone booth"));
        // A copy of resource 21's row, renamed, so it carries the same fields as an existing
        // workspace.
        LinkedHashMap<String, Object> booth = new LinkedHashMap<>(store.get("resources", "resource_id", 21));
        booth.put("name", "Phone booth");
        store.insert("resources", "resource_id", booth);
        assertFalse(picked().contains("Phone booth")); // the picker reads the app's cache

        WorkspacesSyncService.sync(app);
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // sync only schedules work, and the pending job 1002 names this service class.
        assertEquals(WorkspacesSyncService.class.getName(), scheduler.getPendingJob(1002).getService().getClassName());
        // The test runs the service's work itself, off the main thread, instead of waiting for the
        // scheduler.
        WorkspacesSyncService service = Robolectric.buildService(WorkspacesSyncService.class).create().get();
        Work.offMain(() -> service.onHandleWork(new Intent(app, WorkspacesSyncService.class)));
        assertTrue(picked().contains("Phone booth"));
    }

    /** The rows the workspace picker of an issue report shows. */
    private static List<String> picked() {
        // A bare activity acts as the caller so that the helper's started-for-result intent can be
        // captured.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The picker is opened the way the issue flow opens it, with -1 for both arguments.
        OptixNavUtils.ReportIssue.attachWorkspaceLocationToIssue(caller, -1, -1);
        WorkspaceSelectorActivity picker = Robolectric.buildActivity(WorkspaceSelectorActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        ListView list = picker.findViewById(R.id.listView);
        // The adapter is set only after the workspaces load, so the test polls for it.
        Await.until(() -> list.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        // Each row is a workspace name as a String.
        for (int i = 0; i < adapter.getCount(); i++) rows.add((String) adapter.getItem(i));
        return rows;
    }
}
