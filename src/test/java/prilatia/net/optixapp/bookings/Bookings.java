package prilatia.net.optixapp.bookings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.bookings.activity.MultiResourceSelectionActivity;
import prilatia.net.optixapp.bookings.activity.RoomListingActivity;
import prilatia.net.optixapp.bookings.activity.comfirmation.SearchInviteesActivity;
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import server.Store;
import server.VenueServer;

/** The bookings tests' helpers: the app's own booking repository, and a booking put in the stand-in's store. */
final class Bookings {

    private Bookings() {
    }

    /**
     * The repository comes out of the app's injection graph. The activity is only constructed,
     * never built or started, so none of its lifecycle runs and only its injected field is read.
     */
    static BookingsRepository repository() {
        MultiResourceSelectionActivity probe = new MultiResourceSelectionActivity();
        PrilatiaApplication.appComponent(RuntimeEnvironment.getApplication()).inject(probe);
        return probe.getBookingRepository();
    }

    /** A booking planned as the list's time filter plans one: tomorrow at 10, so the picked hour lies within its day whenever a test runs. */
    static int plan() {
        // The cast to int holds only while epoch seconds stay below 2^31.
        return repository().planResourceBooking((int) tomorrowAtTen());
    }

    /** Tomorrow at 10 (UTC), in seconds: an hour that lies within its day, also in the venue's zone, whenever a test runs. */
    static long tomorrowAtTen() {
        // Integer division floors to UTC midnight. For example, at 1_700_000_000 s that is day
        // 19675; the next day starts at 1_700_006_400, and adding ten hours gives 1_700_042_400.
        return (System.currentTimeMillis() / 1000L / 86_400 + 1) * 86_400 + 10 * 3_600;
    }

    /** The resource list that planning a booking of the type opens, as the home screen's booking tab opens it. */
    static RoomListingActivity listing(int typeId, String typeName) {
        // A bare activity serves as the caller, so the intent planBooking starts can be read back
        // from its shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Bookings.planBooking(caller, plan(), typeId, typeName);
        // The listing is built from the intent the app itself started, so it gets the same extras
        // the home screen would pass.
        return Robolectric.buildActivity(RoomListingActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /** A confirmed booking of the user on the resource, from now + startIn for length seconds, paid by the member's account. */
    static Map<String, Object> book(VenueServer server, long userId, long resourceId, long startIn, long length) {
        // The paying account is reached through the user's member row, so the user needs a member
        // and that member an account.
        Object account = server.store().find("accounts", "member_id",
                server.store().find("members", "user_id", userId).get("member_id")).get("account_id");
        // A negative startIn gives a booking that has already begun.
        long start = System.currentTimeMillis() / 1000L + startIn;
        // resource_id is stored as a list, which is why the tests compare against strings like
        // "[11]".
        List<Object> resources = new ArrayList<>();
        resources.add(resourceId);
        return server.store().insert("bookings", "booking_id", Store.row("start_timestamp", start, "end_timestamp", start + length,
                "resource_id", resources, "location_id", 1L, "user_id", userId, "account_id", account, "is_confirmed", true, "is_cancelled", false,
                "is_recurring", false, "is_recurrence_exception", false, "title", "Planning", "notes", "Agenda",
                "invitees", new ArrayList<>(), "create_online_meeting", false));
    }

    /** The invitee search the host started: the member found by the name is picked and handed back to the host. */
    static void invite(Activity host, String name) {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // Each call takes the next started-for-result intent, so earlier screens are skipped until
        // the search turns up.
        while (!started.intent.getComponent().getClassName().equals(SearchInviteesActivity.class.getName())) {
            started = shadowOf(host).getNextStartedActivityForResult(); // screens started for a result before it
        }
        SearchInviteesActivity search = Robolectric.buildActivity(SearchInviteesActivity.class, started.intent).setup().get();
        EditText input = search.findViewById(R.id.input_invitee_name);
        input.setText(name);
        ListView suggestions = search.findViewById(R.id.activity_add_invitees_suggestions_list);
        // Suggestions arrive after the text changes, so the test waits until the last row carries
        // the name before picking it.
        Await.until(() -> suggestions.getAdapter().getCount() > 0 && String.valueOf(((ContactItem) suggestions.getAdapter()
                .getItem(suggestions.getAdapter().getCount() - 1)).getName()).contains(name));   // the member found is listed
        int last = suggestions.getAdapter().getCount() - 1;
        Shown.press(suggestions, last);
        // The search result read below is the one left after the field is cleared and Done is
        // sent.
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Robolectric does not route results between separately built activities, so the result is
        // handed to the host here.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());
    }
}
