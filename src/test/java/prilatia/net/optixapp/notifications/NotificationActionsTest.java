/*
 * Runs notification services directly, with no VenueServer started, to show that each one still
 * posts a notification. The check-in and extend actions post a failure text. A booking-ending push
 * queues BookingDetailSetUpService, whose work, replayed here by hand, posts a notification that
 * opens the launcher activity. posted reads a notification back by id from Robolectric's
 * NotificationManager shadow.
 */
package prilatia.net.optixapp.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.JobQueues;

/** Notification actions and booking pushes: without the server each still posts its outcome. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActionsTest {

    /**
     * Calls JobQueues.forget before each test, ahead of any service queuing work.
     */
    @Before
    public void forgetEarlierJobQueues() throws Exception {
        JobQueues.forget();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Fails the test when nothing was posted under this id, so callers can read the notification
     * without a null check.
     */
    private Notification posted(int id) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(id);
        assertNotNull(notification);
        return notification;
    }

    @Test
    public void checkInAndExtendActionsTellTheyFailedWhenServerIsUnreachable() {
        // The last argument, 77, is the notification id the failure is posted under, which
        // posted(77) then reads back.
        Robolectric.buildService(NotificationCheckInService.class).create().get()
                .onHandleIntent(NotificationCheckInService.getStartingIntent(app, 5, 77));
        assertEquals(app.getString(R.string.background_check_in_failed), shadowOf(posted(77)).getContentText().toString());

        Robolectric.buildService(NotificationBookingExtendService.class).create().get()
                .onHandleIntent(NotificationBookingExtendService.getStartingIntent(app, 9, 78));
        assertEquals(app.getString(R.string.background_booking_extend_failed), shadowOf(posted(78)).getContentText().toString());
    }

    @Test
    public void bookingEndingPushIsShownEvenWhenTheBookingCannotLoad() {
        Intent push = new Intent();
        push.putExtra("type", "booking-ending");
        push.putExtra("title", "Ending soon");
        push.putExtra("message", "Your booking ends in 15 minutes");
        // Push extras arrive as strings, so the booking id is "9" here.
        push.putExtra("booking_id", "9");
        Robolectric.buildService(NotificationHandlerService.class).create().get().onHandleWork(push);

        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The handler only queues the booking load; this asserts that a job is pending under
        // BookingDetailSetUpService.JOB_ID.
        assertNotNull(scheduler.getPendingJob(BookingDetailSetUpService.JOB_ID));

        // The queued BookingDetailSetUpService work, as setUp wrote it.
        Intent work = new Intent();
        work.putExtra("extra:type", "booking-ending");
        work.putExtra("extra:title", "Ending soon");
        work.putExtra("extra:message", "Your booking ends in 15 minutes");
        // Unlike the push, the queued work carries the booking id as an int, and 79 as the
        // notification id to post under.
        work.putExtra("extra:booking_id", 9);
        work.putExtra("extra:notification_id", 79);
        Robolectric.buildService(BookingDetailSetUpService.class).create().get().onHandleWork(work);

        Notification notification = posted(79);
        assertEquals("Ending soon", shadowOf(notification).getContentTitle().toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        // With no booking loaded, the tap still opens the app's launcher activity.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), opens.getComponent());
    }
}
