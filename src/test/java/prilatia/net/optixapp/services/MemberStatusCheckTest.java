/*
 * Checks that a member whose row the server has set to status 3 is signed out by the member status
 * check. The test signs in through StandIn and changes the member row with user_id 2 in the server
 * store before HomeActivity opens. It then confirms home scheduled job 3112 for
 * MemberStatusCheckService and runs that service's work off the main thread. Finally it expects
 * home to finish, the login to be gone and LoginEmailActivity among the activities home started.
 */
package prilatia.net.optixapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.JobQueues;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.Work;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.login.LoginEmailActivity;
import server.VenueServer;

/** The home screen starts the member status check; a member the venue set to status 3 is signed out. */
@RunWith(RobolectricTestRunner.class)
public class MemberStatusCheckTest {

    @Test
    public void memberSetToStatus3IsSignedOut() throws Exception {
        // Cleared first so the pending job looked up by id below is the one this home screen
        // scheduled.
        JobQueues.forget();
        Application app = RuntimeEnvironment.getApplication();
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        // The status is changed before home opens, so the check that follows reads the new value
        // from the store.
        server.store().get("members", "user_id", 2).put("status", 3);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals(MemberStatusCheckService.class.getName(), ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                .getPendingJob(3112).getService().getClassName());
        MemberStatusCheckService check = Robolectric.buildService(MemberStatusCheckService.class).create().get();
        // The service is only created, not started, and its work is invoked directly off the main
        // thread, as the job would run it.
        Work.offMain(() -> check.onHandleWork(new Intent(app, MemberStatusCheckService.class)));

        Await.until(home::isFinishing);
        assertFalse(APIAuthService.isLoggedIn(app));
        Intent next;
        // Skips any other activities home started; if LoginEmailActivity is never found the loop
        // ends with next null and the assertion below fails.
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (next != null && !LoginEmailActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
    }
}
