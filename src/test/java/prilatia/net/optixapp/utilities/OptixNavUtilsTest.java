/*
 * Checks two navigation helpers under Robolectric. navigateFromDeepLink returns true and schedules
 * a job only for a VIEW intent that carries an https URI. The onboarding step after login, given
 * assets that do not require onboarding, records onboarding as done and starts the home screen on
 * a fresh task. The deep-link test reads the JobScheduler, so the job queues are reset before each
 * test.
 */
package prilatia.net.optixapp.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.JobQueues;

/** Deep links are handed on only for https VIEW intents; finishing onboarding activates the member and goes home. */
@RunWith(RobolectricTestRunner.class)
public class OptixNavUtilsTest {

    /**
     * Runs before each test because the deep-link test expects no pending jobs until the https
     * link is handled.
     */
    @Before
    public void forgetEarlierJobQueues() throws Exception {
        JobQueues.forget();
    }

    @Test
    public void onlyHttpsViewIntentsAreForwardedAsDeepLinks() {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler jobs = app.getSystemService(JobScheduler.class);

        // Three rejections: an http scheme, a SEND action with an https URI, and a VIEW intent
        // with no data; each returns false.
        assertFalse(OptixNavUtils.navigateFromDeepLink(app, new Intent(Intent.ACTION_VIEW, Uri.parse("http://links.example/a"))));
        assertFalse(OptixNavUtils.navigateFromDeepLink(app, new Intent(Intent.ACTION_SEND, Uri.parse("https://links.example/a"))));
        assertFalse(OptixNavUtils.navigateFromDeepLink(app, new Intent(Intent.ACTION_VIEW)));
        // A rejected link leaves nothing scheduled.
        assertTrue(jobs.getAllPendingJobs().isEmpty());

        assertTrue(OptixNavUtils.navigateFromDeepLink(app, new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/a"))));
        // An accepted link schedules the job with id 1101.
        assertEquals(1101, jobs.getAllPendingJobs().get(0).getId());
    }

    @Test
    public void onboardingNotRequiredFinishesStraightToHome() {
        Application app = RuntimeEnvironment.getApplication();

        OptixNavUtils.OnBoarding.nextOnBoardingPage(app, OptixNavUtils.OnBoarding.LOGIN_COMPLETE, new OnBoardingAssets(false));
        // The move to home is posted to the main looper, so the looper is drained before anything
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PersistenceUtil.isOnBoardingDone(app));
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The flags must match exactly: the home activity starts a new task and clears the old
        // one, so back does not return to onboarding.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }
}
