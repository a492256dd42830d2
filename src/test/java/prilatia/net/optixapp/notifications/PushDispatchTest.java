package prilatia.net.optixapp.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.JobQueues;

/** J46/J47: a push reaches NotificationHandlerService, which posts it (with "Check in" for arrived-at-location). */
@RunWith(RobolectricTestRunner.class)
public class PushDispatchTest {

    @Before
    public void forgetEarlierJobQueues() throws Exception {
        JobQueues.forget();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent push(String type, String venueId) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        intent.putExtra("type", type);
        intent.putExtra("location_id", "5");
        intent.putExtra("title", "Welcome");
        intent.putExtra("message", "You arrived");
        intent.putExtra("venue_id", venueId);
        return intent;
    }

    private void runQueuedWork(Intent push) {
        NotificationHandlerService service = Robolectric.buildService(NotificationHandlerService.class).create().get();
        service.onHandleWork(push);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void arrivedAtLocationPushOffersCheckIn() {
        String venueId = String.valueOf(PrilatiaApplication.appComponent(app).venueRepository().getVenueId());
        Intent push = push("arrived-at-location", venueId);
        Robolectric.buildService(MyFireBaseMessagingService.class, push).create().startCommand(0, 1);

        JobInfo queued = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                .getPendingJob(NotificationHandlerService.JOB_ID);
        assertNotNull(queued);
        assertEquals(NotificationHandlerService.class.getName(), queued.getService().getClassName());

        runQueuedWork(push);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Welcome", shadowOf(notification).getContentTitle().toString());
        assertEquals(1, notification.actions.length);
        Intent action = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(NotificationCheckInService.class.getName(), action.getComponent().getClassName());
        assertEquals(5, action.getIntExtra("extra:location_id", -1));
    }

    @Test
    public void pushTypeDecidesWhatTheNotificationOpens() {
        String venueId = String.valueOf(PrilatiaApplication.appComponent(app).venueRepository().getVenueId());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String[][] cases = {
                {"new-message", "ConversationsActivity"},
                {"booking-cancelled", "MyBookingsActivity"},
                {"generic", app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getShortClassName()},
        };
        for (String[] pushCase : cases) {
            Intent push = push(pushCase[0], venueId);
            push.putExtra("location_id", (String) null);
            manager.cancelAll();
            runQueuedWork(push);
            Notification notification = shadowOf(manager).getAllNotifications().get(0);
            String opens = shadowOf(notification.contentIntent).getSavedIntent().getComponent().getShortClassName();
            assertEquals(pushCase[0], pushCase[1].replaceAll(".*\\.", ""), opens.replaceAll(".*\\.", ""));
            assertEquals(null, notification.actions);
        }
    }

    @Test
    public void pushOfAnotherVenueIsIgnored() {
        runQueuedWork(push("arrived-at-location", "999999"));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
