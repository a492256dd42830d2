/*
 * Drives the room-booking screens end to end against the VenueServer that StandIn.signIn returns,
 * so each booking or favourite the screens make can be checked in its store. The listing helper
 * builds a RoomListingActivity from an intent, waits for rows and lays the list out, so titles can
 * read every row's title. The tests compare those titles after seeding bookings, pressing filter
 * sheets or following the home tile. Filter sheets are found by fragment tag after the main looper
 * is idled, and oneResultShown closes a sheet once its button reports a single match.
 */
package prilatia.net.optixapp.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.bookings.activity.ResourceTypeListActivity;
import prilatia.net.optixapp.bookings.activity.RoomListingActivity;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.homepage.HomepageFragmentTest;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import server.VenueServer;

/** Home's "Book a room" plans a booking and lists the rooms; the venue's resource types, the free rooms of the one picked (a room booked in the store is left out), a favourite kept; the store's amenities filter the rooms, a start time leaves out a room taken then. */
@RunWith(RobolectricTestRunner.class)
public class ResourceListTest {

    /**
     * Collects the title of each row attached to the RecyclerView, in child order. Rows that were
     * never laid out are absent, so callers measure and lay the list out before calling this.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.titleTextView)).getText().toString());
        }
        return titles;
    }

    /**
     * Starts a fresh RoomListingActivity for the intent and returns its list once it has rows.
     * Each call builds a new activity, so calling it twice with one intent shows what the screen
     * loads again from the store.
     */
    private static RecyclerView listing(Intent intent) {
        ActivityController<RoomListingActivity> controller = Robolectric.buildActivity(RoomListingActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.resourcesRecyclerView);
        Await.until(() -> list.getChildCount() > 0);
        // Laying the list out in a 1080 by 4000 pixel box leaves room for every row of these short
        // listings, so titles sees them all.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    @Test
    public void typesThenFreeRoomsAndAFavouriteKept() throws Exception {
        // The favourite stored below is checked to carry user_id 2, the member signed in here.
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        // Resource 11 (Room Atlas) is booked from 3,600 seconds ago for 3 × 86,400 = 259,200
        // seconds (three days), so it is taken now and only Room Borealis stays free.
        Bookings.book(server, 1, 11, -3_600, 3 * 86_400);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the type list the way the bookings flow does; shadowOf(caller) records the started
        // intent, which then builds the real activity.
        OptixNavUtils.Bookings.openResourceTypeList(caller, Bookings.plan(), "Spaces");
        ResourceTypeListActivity types = Robolectric.buildActivity(ResourceTypeListActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ListView typeList = types.findViewById(R.id.resourceTypeListView);
        // The adapter is set only after the venue's types arrive, so the count is read after this
        // wait.
        Await.until(() -> typeList.getAdapter() != null);
        assertEquals(3, typeList.getAdapter().getCount());
        Shown.press(typeList, 0);
        // Pressing the first type starts the room listing; its intent is kept and used below to
        // open the listing twice.
        Intent rooms = shadowOf(types).getNextStartedActivity();

        RecyclerView list = listing(rooms);
        assertEquals(List.of("Room Borealis"), titles(list));
        // Ticking this row's checkbox stores a favourite for resource 12, the Room Borealis row
        // shown.
        Shown.press(list.getChildAt(0).findViewById(R.id.favouriteCheckBox));
        // The write happens asynchronously, so the store is polled until a favourites row for
        // resource 12 exists.
        Await.until(() -> !server.store().where("favorites", "resource_id", 12).isEmpty());
        assertEquals(2L, server.store().find("favorites", "resource_id", 12).get("user_id"));

        // A second listing from the same intent shows whether the favourite comes back from the
        // store rather than from the first screen's state.
        RecyclerView again = listing(rooms);
        // The favourite flag can arrive after the rows, so each poll lays the list out again to
        // rebind rows before reading the checkbox.
        Await.until(() -> {
            again.measure(0, 0);
            again.layout(0, 0, 1080, 4000);
            return ((CheckBox) again.getChildAt(0).findViewById(R.id.favouriteCheckBox)).isChecked();
        });
        assertTrue(((CheckBox) again.getChildAt(0).findViewById(R.id.favouriteCheckBox)).isChecked());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void anAmenityOfTheStoreNarrowsTheRooms() throws Exception {
        StandIn.signIn("member@coworking.example", "member-pass");
        // Before any filter both meeting rooms are listed, which the wait below checks.
        RoomListingActivity rooms = Bookings.listing(1, "Meeting rooms");
        RecyclerView list = rooms.findViewById(R.id.resourcesRecyclerView);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // clickMenuItem runs the menu handler, and idling the main looper lets the sheet fragment
        // be added so the tag lookup finds it.
        shadowOf(rooms).clickMenuItem(R.id.action_filter_more);
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = rooms.getSupportFragmentManager().findFragmentByTag("more_filter").getView();
        LinearLayout amenities = sheet.findViewById(R.id.amenitiesLayout);
        Await.until(() -> amenities.getChildCount() == 3); // the store's amenities arrive while the sheet opens
        // Runs main-looper tasks scheduled up to a second ahead, so delayed work the sheet posts
        // has run before the projector box is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first amenity box is the projector; of the two rooms, only Room Atlas is left once
        // it is ticked.
        CheckBox projector = (CheckBox) amenities.getChildAt(0);
        assertEquals("Projector", projector.getText().toString());
        Shown.press(projector);
        assertEquals(List.of("Room Atlas"), oneResultShown(rooms, sheet, list));

        shadowOf(rooms).clickMenuItem(R.id.action_filter_more); // reopened, the whole price range as it was left
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up again by tag after reopening; its price labels are filled
        // asynchronously, hence the wait on getDisplayedValues.
        NumberPicker top = rooms.getSupportFragmentManager().findFragmentByTag("more_filter").getView().findViewById(R.id.highPricePicker);
        Await.until(() -> top.getDisplayedValues() != null);
        // getValue indexes getDisplayedValues, so this compares the label the picker shows, not
        // its raw value.
        assertEquals(APIVenueService.venue.currencySymbol + "20", top.getDisplayedValues()[top.getValue()]);
    }

    /** Presses the filter sheet's button once it says "Show 1 result"; the titles the list then shows. */
    private static List<String> oneResultShown(RoomListingActivity rooms, View sheet, RecyclerView list) {
        Button done = sheet.findViewById(R.id.doneButton);
        // The expected label comes from the same plural resource with a count of one, so the check
        // follows whatever wording the resources give.
        String one = rooms.getResources().getQuantityString(R.plurals.bookingFilter_show_results, 1, 1);
        // The sheet updates this label after it counts the matching rooms, so waiting on it shows
        // the count is done.
        Await.until(() -> one.equals(done.getText().toString()));
        Shown.press(done);
        // Applying the filter reloads the adapter; the wait ends when it holds exactly one room.
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        // Laid out again so the new row is attached before titles reads it.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return titles(list);
    }

    @Test
    public void aTimeFilterListsOnlyTheRoomsFreeAtItsStart() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        // Two days ahead at 14:00 in the app's calendar. The booking below starts 900 seconds (15
        // minutes) earlier, at 13:45, and its 4,500 seconds (75 minutes) run to 15:00; its offset
        // is that start in seconds from now.
        Calendar at = AppUtil.getCalendarInstance(RuntimeEnvironment.getApplication());
        at.add(Calendar.DAY_OF_MONTH, 2);
        at.set(Calendar.HOUR_OF_DAY, 14);
        at.set(Calendar.MINUTE, 0);
        // another member holds Room Atlas from 13:45 to 15:00 that day
        Bookings.book(server, 1, 11, at.getTimeInMillis() / 1000L - 900 - System.currentTimeMillis() / 1000L, 4_500);
        RoomListingActivity rooms = Bookings.listing(1, "Meeting rooms");
        RecyclerView list = rooms.findViewById(R.id.resourcesRecyclerView);
        // Both rooms are listed before the time filter applies.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // Opens the time sheet; idling adds its fragment so the tag lookup finds it.
        shadowOf(rooms).clickMenuItem(R.id.action_filter_time);
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = rooms.getSupportFragmentManager().findFragmentByTag("time_filter").getView();
        ((NumberPicker) sheet.findViewById(R.id.durationPicker)).setValue(4); // 1 hour
        ((NumberPicker) sheet.findViewById(R.id.capacityPicker)).setValue(3);
        // The date button opens a DatePickerDialog; idling shows it so getLatestDialog returns it.
        Shown.press(sheet.findViewById(R.id.dateButton));
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the dialog to the booked day; pressing OK hands that date back to the sheet.
        date.updateDate(at.get(Calendar.YEAR), at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH));
        Shown.press(date.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        Shown.press(sheet.findViewById(R.id.startTimeButton));
        shadowOf(Looper.getMainLooper()).idle();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // 14:00 with the one-hour duration asks for 14:00 to 15:00. That overlaps Room Atlas's
        // 13:45 to 15:00 booking, so Room Borealis is the one result.
        time.updateTime(14, 0);
        Shown.press(time.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Room Borealis"), oneResultShown(rooms, sheet, list));
    }

    @Test
    public void bookARoomOnHomeListsTheStoresRooms() throws Exception {
        StandIn.signIn("member@coworking.example", "member-pass");
        // Selects location 1 in the venue repository before Home is built, so Home starts with a
        // location picked.
        PrilatiaApplication.appComponent(RuntimeEnvironment.getApplication()).venueRepository().selectVenueLocation(1);
        // visible() attaches the window so the home tile can be found and pressed.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        Await.until(() -> StandIn.shows(home, "Book a room"));
        Shown.press(HomepageFragmentTest.tile(home.getWindow().getDecorView(), "Book a room"));
        // With nothing booked, both meeting rooms are listed in this order.
        assertEquals(List.of("Room Atlas", "Room Borealis"), titles(listing(StandIn.next(RoomListingActivity.class))));
    }
}
