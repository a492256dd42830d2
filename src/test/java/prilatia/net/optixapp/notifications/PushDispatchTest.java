/*
 * Each test signs in through StandIn, then feeds a push to MyFireBaseMessagingService and checks
 * the NotificationHandlerService job it queues, running that handler's work off the main thread
 * through Work.offMain. For a booking or post push the handler posts nothing itself, so the tests
 * replay the set-up service's work with the extras they expect it to carry, then read the single
 * notification from the cleared NotificationManager. From a notification they follow its content
 * or action intent into the activity or service it names. They then check the result against the
 * Store: a check-in row, a later end time, or the data a screen shows.
 */
package prilatia.net.optixapp.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.JobQueues;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.Work;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.bookings.activity.BookingDetailActivity;
import prilatia.net.optixapp.feed.service.FeedDetailSetUpService;
import prilatia.net.optixapp.feed.ui.FeedDetailActivity;
import prilatia.net.optixapp.geolocation.geofence.GPSService;
import prilatia.net.optixapp.services.BookingService;
import server.Store;

/**
 * Pushes: a push reaches NotificationHandlerService, which posts it (through the set-up services for a booking or
 * a post); its tap opens the screen with the store's data, and "Check in" checks in; a booking push refreshes the active
 * bookings (BookingService); the silent wake-up starts the GPS check.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDispatchTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every test reads posted notifications from this manager's shadow.
     */
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Set anew before each test from the sign-in, so that tests can seed and inspect server data.
     */
    private Store store;

    @Before
    public void signedIn() throws Exception {
        // Job queues are forgotten before the sign-in, ahead of any push queuing work.
        JobQueues.forget();
        store = StandIn.signIn("member@coworking.example", "member-pass").store();
    }

    /** Delivers the push as Firebase would, then runs the job it queued. */
    private Notification push(String type, String... extras) {
        // Each push carries the same title, message and venue id; extras adds name-value pairs, so
        // "location_id", "1" sets location_id to "1".
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT");
        push.putExtra("type", type);
        push.putExtra("title", "Welcome");
        push.putExtra("message", "You arrived");
        push.putExtra("venue_id", "20723");
        for (int i = 0; i < extras.length; i += 2) push.putExtra(extras[i], extras[i + 1]);
        // Cleared before delivery, so that afterwards index 0 is this push's notification or the
        // list is empty.
        manager.cancelAll();
        Robolectric.buildService(MyFireBaseMessagingService.class, push).create().startCommand(0, 1);
        // The messaging service must only queue NotificationHandlerService; the job is checked by
        // its JOB_ID and class before the handler is run by hand.
        assertEquals(NotificationHandlerService.class.getName(), ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                .getPendingJob(NotificationHandlerService.JOB_ID).getService().getClassName());
        NotificationHandlerService handler = Robolectric.buildService(NotificationHandlerService.class).create().get();
        Work.offMain(() -> handler.onHandleWork(push));
        // null means the handler posted nothing itself, which booking and post pushes expect.
        return shadowOf(manager).getAllNotifications().isEmpty() ? null : shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void checkInActionOfArrivedPushChecksInAtTheLocation() {
        // Read before the push so that the done message can be formatted with the location's name.
        Map<String, Object> office = store.get("locations", "location_id", 1);
        Notification arrived = push("arrived-at-location", "location_id", "1");
        assertEquals("Welcome", shadowOf(arrived).getContentTitle().toString());
        // The first action of an arrived push must be the check-in.
        assertEquals(app.getString(R.string.background_action_check_in), arrived.actions[0].title.toString());

        // Robolectric's shadow exposes the service intent inside the action's PendingIntent, so
        // the service can be run with it directly.
        Intent checkIn = shadowOf(arrived.actions[0].actionIntent).getSavedIntent();
        NotificationCheckInService service = Robolectric.buildService(NotificationCheckInService.class, checkIn).create().get();
        Work.offMain(() -> service.onHandleIntent(checkIn));

        // The check-in must belong to user 2, the signed-in member, at the location named in the
        // push.
        List<Map<String, Object>> checkins = store.where("checkins", "user_id", 2);
        assertEquals(1, checkins.size());
        assertEquals(1L, checkins.get(0).get("location_id"));
        Notification done = shadowOf(manager).getAllNotifications().get(0);
        // The done text is the format string filled with that location's name.
        assertEquals(app.getString(R.string.background_check_in_done_at, office.get("name")), shadowOf(done).getContentText().toString());
    }

    @Test
    public void pushTypeDecidesWhatTheNotificationOpens() {
        // Each row pairs a push type with the simple class name of the activity its notification
        // should open.
        String[][] cases = {
                {"new-message", "ConversationsActivity"},
                {"booking-cancelled", "MyBookingsActivity"},
                {"generic", "MainActivity"},
        };
        for (String[] pushCase : cases) {
            Notification notification = push(pushCase[0]);
            String opens = shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName();
            // The regex strips everything up to the last dot, so "a.b.MainActivity" becomes
            // "MainActivity"; the push type is the failure message, naming the failing case.
            assertEquals(pushCase[0], pushCase[1], opens.replaceAll(".*\\.", ""));
        }
    }

    /** A confirmed booking of Room Atlas that runs now, paid by the owner's account, as the booking screens store one. */
    private Map<String, Object> bookingNow(long owner, long... invited) {
        // Store timestamps are in seconds.
        long now = System.currentTimeMillis() / 1000L;
        // The paying account is found through the owner's member row: from user to member_id, then
        // to the accounts row with that member_id.
        Object account = store.find("accounts", "member_id", store.find("members", "user_id", owner).get("member_id")).get("account_id");
        List<Object> invitees = new ArrayList<>();
        // Each invited user gets an entry with status PENDING.
        for (long user : invited) invitees.add(Store.row("user_id", user, "status", "PENDING"));
        // The booking spans 900 seconds on either side of now, so it is running when the push
        // arrives; with now at 1000 it runs from 100 to 1900. The returned row carries the
        // booking_id the callers read.
        return store.insert("bookings", "booking_id", Store.row("start_timestamp", now - 900, "end_timestamp", now + 900,
                "resource_id", new ArrayList<>(Arrays.asList(11L)), "location_id", 1L, "user_id", owner, "account_id", account, "is_confirmed", true,
                "is_cancelled", false, "is_recurring", false, "is_recurrence_exception", false, "title", "Design review",
                "notes", "Agenda", "invitees", invitees, "create_online_meeting", false));
    }

    /** Runs the BookingDetailSetUpService work the handler queued for the push (as its setUp wrote it). */
    private Notification bookingSetUp(String type, Object bookingId) {
        // The handler must post nothing for a booking push; the booking id travels as a string
        // extra.
        assertNull(push(type, "booking_id", String.valueOf(bookingId)));
        Intent work = new Intent();
        work.putExtra("extra:type", type);
        work.putExtra("extra:title", "Welcome");
        work.putExtra("extra:message", "You arrived");
        // The set-up work takes the id as an int, converted from whatever Number type the store
        // holds.
        work.putExtra("extra:booking_id", ((Number) bookingId).intValue());
        // 81 is the id the set-up service posts under.
        work.putExtra("extra:notification_id", 81);
        BookingDetailSetUpService setUp = Robolectric.buildService(BookingDetailSetUpService.class).create().get();
        Work.offMain(() -> setUp.onHandleWork(work));
        // push cleared the manager, so the first notification is the set-up service's.
        return shadowOf(manager).getAllNotifications().get(0);
    }

    @Test
    public void bookingInvitationOpensTheBookingFromTheStore() {
        // User 1 owns the booking and invites user 2, the signed-in member.
        Map<String, Object> booking = bookingNow(1, 2);
        Intent opens = shadowOf(bookingSetUp("booking-invitation", booking.get("booking_id")).contentIntent).getSavedIntent();
        assertEquals(BookingDetailActivity.class.getName(), opens.getComponent().getClassName());
        // The detail screen loads the booking from the Store, so its title appears only after the
        // request returns.
        BookingDetailActivity detail = Robolectric.buildActivity(BookingDetailActivity.class, opens).setup().get();
        Await.until(() -> StandIn.shows(detail, "Design review"));
        assertTrue(StandIn.shows(detail, "Design review"));
    }

    @Test
    public void extendActionOfBookingEndingPushExtendsTheBooking() {
        Map<String, Object> booking = bookingNow(2);
        // Read before extending, so the expected end is the original end plus EXTEND_BY_SECONDS.
        long end = ((Number) booking.get("end_timestamp")).longValue();
        Notification ending = bookingSetUp("booking-ending", booking.get("booking_id"));
        assertEquals(app.getString(R.string.background_action_extend_booking), ending.actions[0].title.toString());

        Intent extend = shadowOf(ending.actions[0].actionIntent).getSavedIntent();
        NotificationBookingExtendService service = Robolectric.buildService(NotificationBookingExtendService.class, extend).create().get();
        Work.offMain(() -> service.onHandleIntent(extend));

        assertEquals(end + NotificationBookingExtendService.EXTEND_BY_SECONDS,
                ((Number) store.get("bookings", "booking_id", booking.get("booking_id")).get("end_timestamp")).longValue());
        String done = shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText().toString();
        // Only the part of background_booking_extended before its argument is compared: formatted
        // with an empty argument and stripped of periods, it must be a prefix of the posted text,
        // whatever end time follows.
        assertTrue(done, done.startsWith(app.getString(R.string.background_booking_extended, "").replace(".", "")));
    }

    @Test
    public void newPostAndNewCommentPushesOpenThePost() {
        // Both types take the same path and are checked one after the other; push clears the
        // manager on each round.
        for (String type : new String[]{"new-post", "new-comment"}) {
            assertNull(push(type, "post_id", "2"));
            // 1302 is the job id the FeedDetailSetUpService job is asserted to use.
            assertEquals(FeedDetailSetUpService.class.getName(), ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                    .getPendingJob(1302).getService().getClassName());
            opensThePost();
        }
    }

    private void opensThePost() {
        Intent work = new Intent(); // the FeedDetailSetUpService work the handler queued, as its setUp wrote it
        work.putExtra("extra:post_id", 2);
        work.putExtra("extra:title", "Welcome");
        work.putExtra("extra:message", "You arrived");
        // 82 is the notification id under which the post's notification is expected.
        work.putExtra("extra:notification_id", 82);
        handle(Robolectric.buildService(FeedDetailSetUpService.class).create().get(), work);

        // posted only once the post was read from the stand-in; its tap opens that post
        Intent opens = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(FeedDetailActivity.class.getName(), opens.getComponent().getClassName());
        // The post id travels as the EXTRA_POST_ID int; -1 would mean the extra is missing.
        assertEquals(2, opens.getIntExtra(FeedDetailActivity.EXTRA_POST_ID, -1));
        FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class, opens).setup().get();
        // The post body loads from the server, so the check waits for its text.
        Await.until(() -> StandIn.shows(detail, "Coffee tasting on Friday at 4"));
        assertTrue(StandIn.shows(detail, "Coffee tasting on Friday at 4"));
    }

    /** Runs a queued JobIntentService's work on a worker thread, as the host does. */
    private static void handle(JobIntentService service, Intent work) {
        Work.offMain(() -> {
            // onHandleWork is protected in JobIntentService, so it is looked up there and made
            // accessible; invoke still runs the subclass override.
            Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
            handle.invoke(service, work);
        });
    }

    @Test
    public void bookingPushRefreshesTheActiveBookingsTheTrayShows() {
        Map<String, Object> booking = bookingNow(2);
        assertNull(push("booking-invitation", "booking_id", String.valueOf(booking.get("booking_id"))));
        // 1008 is the id the BookingService refresh job is expected under.
        assertEquals(BookingService.class.getName(), ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                .getPendingJob(1008).getService().getClassName());
        // The refresh runs with an empty intent, while the booking still exists in the store.
        handle(Robolectric.buildService(BookingService.class).create().get(), new Intent());

        store.delete("bookings", "booking_id", booking.get("booking_id")); // from here only the app's cache holds it
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        // Room Atlas can appear only from what BookingService fetched before the delete.
        Await.until(() -> StandIn.shows(home, "Room Atlas"));
        assertTrue(StandIn.shows(home, "Room Atlas"));
    }

    @Test
    public void wakeUpPushStartsThePresenceCheck() {
        assertNull(push("wakey-wakey"));
        Intent started;
        // Started services are drained until GPSService or the end of the list; null means it was
        // never started.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !GPSService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull("GPSService not started", started);
    }

    @Test
    public void pushOfAnotherVenueIsIgnored() {
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT");
        push.putExtra("type", "arrived-at-location");
        // A venue id other than the 20723 that every other push here carries.
        push.putExtra("venue_id", "999999");
        // Called directly on the test thread, without push(); an empty tray means the handler
        // dropped the push.
        Robolectric.buildService(NotificationHandlerService.class).create().get().onHandleWork(push);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
