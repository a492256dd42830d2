/*
 * Checks that reaching the home screen as a signed-in member schedules the daily SyncJob and
 * starts GPSService, and that logout then empties every pending job and scheduled alarm and ends
 * the login. The setup seeds the static venue with location services switched on. It grants fine
 * location and writes a user id and access token into the preferences file the app reads, so the
 * home navigation treats the member as signed in. Both @Before methods run before the test, and
 * clearVenue also runs after it.
 */
package prilatia.net.optixapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.geolocation.geofence.GPSAlarm;
import prilatia.net.optixapp.geolocation.geofence.GPSService;
import prilatia.net.optixapp.login.VenueSelectorOnboardingActivity;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.JobQueues;
import prilatia.net.optixapp.Await;

/** Reaching home starts presence tracking and the daily sync; logging out stops every job and alarm. */
@RunWith(RobolectricTestRunner.class)
public class LoginLogoutJoinsTest {

    @Before
    public void forgetEarlierJobQueues() throws Exception {
        // Runs before each test so nothing JobQueues kept from an earlier test carries into the
        // pending-job checks here.
        JobQueues.forget();
    }

    @Before
    @After
    public void clearVenue() {
        // APIVenueService.venue is static and outlives a single test, so it is cleared on both
        // sides of each test to keep one test's venue from leaking into the next.
        APIVenueService.venue = null;
    }

    @Test
    public void homeStartsTrackingAndDailySyncAndLogoutStopsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // location_services set to 1 is the membership flag this test depends on for GPSService to
        // be among the started services.
        APIVenueService.venue = new Venue(new JSONObject("{\"membership\":{\"location_services\":1}}"));
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // commit() writes synchronously, so the user id and token are stored before the activity
        // is built and the home navigation reads them.
        app.getSharedPreferences("prilatia.net.optixapp.mileone", Context.MODE_PRIVATE).edit()
                .putInt("auth_userId", 42).putString("auth_accessToken", "token").commit();
        VenueSelectorOnboardingActivity activity = Robolectric.buildActivity(VenueSelectorOnboardingActivity.class).setup().get();

        OptixNavUtils.navigateToHomeAndClearStack(activity);
        // Idling the main looper runs the work the navigation posted, so the job scheduling and
        // service starts have happened before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo daily = scheduler.getPendingJob(SyncJob.JOB_ID);
        assertNotNull(daily);
        assertEquals(SyncJob.class.getName(), daily.getService().getClassName());
        // Twelve hours is 43,200,000 ms, and the job must also require charging.
        assertEquals(TimeUnit.HOURS.toMillis(12), daily.getIntervalMillis());
        assertTrue(daily.isRequireCharging());
        List<String> started = new ArrayList<>();
        // Drains every started service in order until getNextStartedService gives null; GPSService
        // may be one of several, so the check uses contains rather than the first intent.
        for (Intent service = shadowOf(app).getNextStartedService(); service != null; service = shadowOf(app).getNextStartedService()) {
            started.add(service.getComponent().getClassName());
        }
        assertTrue(started.contains(GPSService.class.getName()));

        // The GPS check arms its hourly alarm.
        GPSAlarm.setAlarm(app, GPSAlarm.EVERY_ONE_HOUR);
        // The alarm armed just before gives logout a scheduled alarm to cancel, so the
        // empty-alarms check below is not trivially true.
        activity.logout();
        // Finishing may follow logout asynchronously, so the test waits for it before checking
        // jobs, alarms and login.
        Await.until(() -> activity.isFinishing());

        assertTrue(activity.isFinishing());
        assertTrue(scheduler.getAllPendingJobs().isEmpty());
        assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
        assertFalse(APIAuthService.isLoggedIn(app));
    }
}
