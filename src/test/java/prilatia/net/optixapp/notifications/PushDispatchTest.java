package prilatia.net.optixapp.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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

import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.JobQueues;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.Work;
import server.Store;

/** J46/J47: a push reaches NotificationHandlerService, which posts it; "Check in" on an arrived-at-location push checks the member in at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushDispatchTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private Store store;

    @Before
    public void signedIn() throws Exception {
        JobQueues.forget();
        store = StandIn.signIn("member@coworking.example", "member-pass").store();
    }

    /** Delivers the push as Firebase would, then runs the job it queued. */
    private Notification push(String type, String... extras) {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT");
        push.putExtra("type", type);
        push.putExtra("title", "Welcome");
        push.putExtra("message", "You arrived");
        push.putExtra("venue_id", "20723");
        for (int i = 0; i < extras.length; i += 2) push.putExtra(extras[i], extras[i + 1]);
        manager.cancelAll();
        Robolectric.buildService(MyFireBaseMessagingService.class, push).create().startCommand(0, 1);
        assertEquals(NotificationHandlerService.class.getName(), ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                .getPendingJob(NotificationHandlerService.JOB_ID).getService().getClassName());
        NotificationHandlerService handler = Robolectric.buildService(NotificationHandlerService.class).create().get();
        Work.offMain(() -> handler.onHandleWork(push));
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void checkInActionOfArrivedPushChecksInAtTheLocation() {
        Map<String, Object> office = store.get("locations", "location_id", 1);
        Notification arrived = push("arrived-at-location", "location_id", "1");
        assertEquals("Welcome", shadowOf(arrived).getContentTitle().toString());
        assertEquals(app.getString(R.string.background_action_check_in), arrived.actions[0].title.toString());

        Intent checkIn = shadowOf(arrived.actions[0].actionIntent).getSavedIntent();
        NotificationCheckInService service = Robolectric.buildService(NotificationCheckInService.class, checkIn).create().get();
        Work.offMain(() -> service.onHandleIntent(checkIn));

        List<Map<String, Object>> checkins = store.where("checkins", "user_id", 2);
        assertEquals(1, checkins.size());
        assertEquals(1L, checkins.get(0).get("location_id"));
        Notification done = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.background_check_in_done_at, office.get("name")), shadowOf(done).getContentText().toString());
    }

    @Test
    public void pushTypeDecidesWhatTheNotificationOpens() {
        String[][] cases = {
                {"new-message", "ConversationsActivity"},
                {"booking-cancelled", "MyBookingsActivity"},
                {"generic", "MainActivity"},
        };
        for (String[] pushCase : cases) {
            Notification notification = push(pushCase[0]);
            String opens = shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
            assertEquals(pushCase[0], pushCase[1], opens.replaceAll(".*\\.", ""));
        }
    }

    @Test
    public void pushOfAnotherVenueIsIgnored() {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT");
        push.putExtra("type", "arrived-at-location");
        push.putExtra("venue_id", "999999");
        Robolectric.buildService(NotificationHandlerService.class).create().get().onHandleWork(push);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
