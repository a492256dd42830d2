package prilatia.net.optixapp.bookings;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.activity.MultiResourceSelectionActivity;
import server.Store;
import server.VenueServer;

/** The bookings tests' helpers: the app's own booking repository, and a booking put in the stand-in's store. */
final class Bookings {

    private Bookings() {
    }

    static BookingsRepository repository() {
        MultiResourceSelectionActivity probe = new MultiResourceSelectionActivity();
        PrilatiaApplication.appComponent(RuntimeEnvironment.getApplication()).inject(probe);
        return probe.getBookingRepository();
    }

    /** A booking planned as the app plans one: from the first possible start today. */
    static int plan() {
        return repository().planResourceBooking(
                BookingScheduler.calculateFirstPossibleStartTimestampForToday(RuntimeEnvironment.getApplication(), true));
    }

    /** A confirmed booking of the user on the resource, from now + startIn for length seconds. */
    static Map<String, Object> book(VenueServer server, long userId, long resourceId, long startIn, long length) {
        long start = System.currentTimeMillis() / 1000L + startIn;
        List<Object> resources = new ArrayList<>();
        resources.add(resourceId);
        return server.store().insert("bookings", "booking_id", Store.row("start_timestamp", start, "end_timestamp", start + length,
                "resource_id", resources, "location_id", 1L, "user_id", userId, "is_confirmed", true, "is_cancelled", false,
                "is_recurring", false, "is_recurrence_exception", false, "title", "Planning", "notes", "Agenda",
                "invitees", new ArrayList<>(), "create_online_meeting", false));
    }
}
