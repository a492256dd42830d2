/*
 * Checks that the sync jobs fill the app's caches from the server store, and that activating a
 * member runs the status and custom-terms services. runQueuedJobs plays the job scheduler: it
 * cancels each pending job, builds its service, and runs it either as a JobService or through
 * JobIntentService's onHandleWork off the main thread. The sync test edits store rows so each job
 * has a visible effect, then reads the counts and flags back through PersistenceUtil and the
 * repositories. The activation tests call OnBoarding.activateMember and watch the store row the
 * started service changes.
 */
package prilatia.net.optixapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.JobIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.JobQueues;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.Work;
import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.bookings.model.FilterSettings;
import prilatia.net.optixapp.dataModels.Resource;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;
import server.Store;

/**
 * Sync, active onboarding, overdue invoices, custom terms, member activation: the jobs
 * SyncManager and the member's activation start fetch from the stand-in and fill the app's caches from what the store
 * holds.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

    /**
     * Robolectric's application, and the scheduler it exposes, whose pending jobs runQueuedJobs
     * reads and cancels.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);

    /** Runs every queued job as the job scheduler would, and gives their names. */
    private Set<String> runQueuedJobs() throws Exception {
        Set<String> names = new TreeSet<>();
        // Each job is cancelled before it runs, so a job that schedules another (or itself) during
        // its run stays pending for the next call rather than being lost.
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            scheduler.cancel(job.getId());
            // The service class is looked up from the job's component name; the set returned holds
            // simple names, sorted by TreeSet, so comparisons ignore scheduling order.
            Class<?> type = Class.forName(job.getService().getClassName());
            names.add(type.getSimpleName());
            Service service = Robolectric.buildService(type.asSubclass(Service.class)).create().get();
            // A JobService gets onStartJob with null parameters and runs on the calling thread;
            // the loop then moves on.
            if (service instanceof JobService) {
                ((JobService) service).onStartJob(null);
                continue;
            }
            // Any other service is treated as a JobIntentService; its protected onHandleWork is
            // reached by reflection, and Method.invoke dispatches to the subclass's override.
            Method work = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            work.setAccessible(true);
            Work.offMain(() -> work.invoke(service, new Intent(app, type)));
        }
        return names;
    }

    @Test
    public void syncJobsFillTheCachesFromTheStore() throws Exception {
        // Each store change below gives one job something to report: a plan row with status 0,
        // payment method 802 not verified, onboarding marked not done, and one message with status
        // 0 sent to user 2.
        JobQueues.forget();
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        store.get("member_plans", "member_plan_id", 1).put("status", 0); // a plan waiting for the member
        store.get("payment_methods", "pm_id", 802).put("is_verified", 0);
        PersistenceUtil.setActiveOnBoardingDone(app, false);
        store.insert("messages", "message_id", Store.row("from_user_id", 1, "to_user_id", 2, "venue_id", 20723,
                "message", "Yes, it is free", "status", 0, "created", 1765600100, "sender_name", "Ada Admin", "receiver_name", "Mia Member"));

        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4"); // as Android gives every device
        // syncAllNow is expected to schedule exactly these nine jobs; an extra or missing job
        // fails the set comparison.
        SyncManager.syncAllNow(app);
        assertEquals(new TreeSet<>(Arrays.asList("ActiveOnBoardingCheckService", "ConnectService",
                "DeviceSettingsService", "InvoiceService", "MyFireBaseTokenService", "PlansService",
                "UnverifiedPaymentService", "WorkspacesFilterSyncService", "WorkspacesSyncService")), runQueuedJobs());
        runQueuedJobs(); // the push token the token job registered goes out with the device settings

        // Both the invoice count and the device row come from background work, so the test waits
        // for them before asserting.
        Await.until(() -> PersistenceUtil.getOverdueInvoicesCount(app) == 1 && !store.table("devices").isEmpty());
        assertEquals(1, PersistenceUtil.getOverdueInvoicesCount(app)); // INV-3001 is due
        assertEquals(1, PersistenceUtil.getUnreadPlansCount(app));
        assertTrue(PersistenceUtil.getUnverifiedPaymentMethod(app));
        // The device row the server stored must carry the same push token the app saved locally.
        assertEquals(PersistenceUtil.getFireBaseToken(app), store.table("devices").get(0).get("push_notification_token"));
        // The onboarding flag, set false above, is expected back as true after the active
        // onboarding check runs.
        assertTrue(PersistenceUtil.isActiveOnBoardingDone(app)); // nothing left for the member to do
        ConnectRepository connect = PrilatiaApplication.appComponent(app).connectRepository();
        assertEquals(1, (int) connect.getUnreadMessagesCount());
        // The directory count must equal the number of member rows for venue 20723 in the store.
        assertEquals(store.where("members", "venue_id", 20723).size(), (int) connect.getDirectoryMembersCount().blockingFirst());

        // Counts are taken before the table is cleared; for example resources with capacities 4, 4
        // and 10 give three workspaces and two distinct capacities for the filter.
        int resources = store.table("resources").size();
        long capacities = store.table("resources").stream().map(r -> r.get("capacity")).distinct().count();
        store.table("resources").clear(); // from here only the app's caches hold the venue's workspaces and their filters
        VenueRepository venue = PrilatiaApplication.appComponent(app).venueRepository();
        List<Resource> cached = new ArrayList<>();
        // With the server table empty, the workspaces and filters the repository yields here must
        // come from what the sync jobs cached.
        venue.getWorkspaces(false).subscribe(cached::addAll);
        List<FilterSettings> filters = new ArrayList<>();
        venue.getWorkspaceFilters(null, false).subscribe(filters::add);
        Await.until(() -> !cached.isEmpty() && !filters.isEmpty());
        assertEquals(resources, cached.size());
        assertEquals(capacities, filters.get(0).getCapacities().size());
    }

    @Test
    public void activatedPendingMemberIsMadeActiveAndWelcomed() throws Exception {
        JobQueues.forget();
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        store.get("members", "member_id", 102).put("status", 2); // pending, as the venue leaves a new member

        OptixNavUtils.OnBoarding.activateMember(app);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MemberStatusService.class.getName(), started.getComponent().getClassName());
        // The service is built with the exact intent activateMember started and given one start
        // command, so it sees the extras that intent carries.
        Robolectric.buildService(MemberStatusService.class, started).create().startCommand(0, 1);

        // The preference flag signals the service finished; only then are the store row and toast
        // checked.
        Await.until(() -> PersistenceUtil.getUpdatedMemberStatus(app));
        assertEquals(1, ((Number) store.get("members", "member_id", 102).get("status")).intValue());
        // The toast text is the welcome string, a space, the venue's name from the store, then an
        // exclamation mark.
        assertEquals(app.getString(R.string.MemberStatus_welcome_message) + " " + store.get("venues", "venue_id", 20723).get("name") + "!",
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void activatedMemberAgreesToTheVenuesCustomTerms() throws Exception {
        JobQueues.forget();
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        // Giving venue 20723 custom terms is what makes activation queue
        // AgreeToCustomTermsService.
        store.get("venues", "venue_id", 20723).put("custom_terms", "Members keep the kitchen tidy.");

        OptixNavUtils.OnBoarding.activateMember(app);
        assertTrue(runQueuedJobs().contains("AgreeToCustomTermsService"));

        // The agreement lands in the store from background work, so the test waits for the member
        // row's custom_terms_agreed to be set.
        Await.until(() -> store.get("members", "member_id", 102).get("custom_terms_agreed") != null);
        assertNotNull(store.get("members", "member_id", 102).get("custom_terms_agreed"));
    }
}
