/*
 * Walks the member from the rooms or parking list into BookingSchedulerActivity, seeds bookings in
 * the VenueServer store that StandIn.signIn returns, and checks what the scheduler shows and
 * stores. schedulerOf and parking press a row and pass the started intent to scheduler, which
 * waits for the grid fragment to be visible and draws the window once. pick opens the bay-count
 * sheet, and bookMultiple then presses Book and returns the price dialog, so a test can check the
 * quoted price before confirming. Times are epoch seconds, and Bookings.book takes an offset from
 * now, hence the subtraction of the current second.
 */
package prilatia.net.optixapp.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowLooper;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity;
import prilatia.net.optixapp.bookings.activity.RoomListingActivity;
import prilatia.net.optixapp.dataModels.SchedulerItemInfo;
import server.VenueServer;

/** A room picked in the list opens its scheduler with the store's busy blocks; "Book now" stores a booking paid from the member's plan. "Book multiple" books several bays of a non-specific group, those free across the picked time. */
@RunWith(RobolectricTestRunner.class)
public class SchedulerTest {

    /** The scheduler of the named room, reached from the rooms list as the member reaches it. */
    static BookingSchedulerActivity schedulerOf(int position) {
        RoomListingActivity rooms = Bookings.listing(1, "Meeting rooms");
        RecyclerView list = rooms.findViewById(R.id.resourcesRecyclerView);
        // Waits until the row at this position exists; position 1 is the second room.
        Await.until(() -> list.getAdapter().getItemCount() > position);
        // Laid out in a tall box so the row at the position is attached before it is pressed.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        Shown.press(list.getChildAt(position));
        // Pressing the row starts the scheduler, and shadowOf(rooms) hands back that intent.
        return scheduler(shadowOf(rooms).getNextStartedActivity());
    }

    /** The scheduler the intent opens, once its grid shows. */
    static BookingSchedulerActivity scheduler(Intent intent) {
        return scheduler(BookingSchedulerActivity.class, intent);
    }

    /**
     * Builds the scheduler of the given subclass with setup(), then waits for the fragment in
     * contentViewLayout to become visible, which marks the grid as loaded.
     */
    static <T extends BookingSchedulerActivity> T scheduler(Class<T> type, Intent intent) {
        T scheduler = Robolectric.buildActivity(type, intent).setup().get();
        Fragment grid = scheduler.getSupportFragmentManager().findFragmentById(R.id.contentViewLayout);
        Await.until(() -> grid.getView().getVisibility() == View.VISIBLE);
        // the host draws the screen: the selection box places its handles when drawn
        View screen = scheduler.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so this relies on setup() having sized the
        // window.
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        return scheduler;
    }

    @Test
    public void busyBlocksShownAndBookNowPaysFromThePlan() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        BookingSchedulerActivity scheduler = schedulerOf(1);
        // another member's hour, three hours before the picked one (tomorrow at 10); the scheduler loads the day again on resume
        long start = scheduler.getSelectedStartTime() - 3 * 3_600;
        // Resource 12 is the room in row 1; the offset turns the absolute start into seconds from
        // now.
        Bookings.book(server, 1, 12, start - System.currentTimeMillis() / 1000L, 3_600);
        // Pausing then resuming makes the scheduler load the day again, which picks up the booking
        // just stored.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(scheduler);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(scheduler);
        ZonedDateTime venueTime = Instant.ofEpochSecond(start).atZone(ZoneId.of("Europe/Lisbon")); // the venue's time zone
        // Minutes after midnight in venue time. With the picked hour at 10:00 the block starts at
        // 07:00, so busyStart is 7 × 60 + 0 = 420.
        int busyStart = venueTime.getHour() * 60 + venueTime.getMinute();
        // scheduleItems is a private field read by reflection; the wait ends once it holds a block
        // starting at that minute.
        Await.until(() -> ReflectionHelpers.<List<SchedulerItemInfo>>getField(scheduler, "scheduleItems").stream()
                .anyMatch(item -> item.startTimeMinutes == busyStart));
        assertTrue(ReflectionHelpers.<List<SchedulerItemInfo>>getField(scheduler, "scheduleItems").stream()
                .anyMatch(item -> item.startTimeMinutes == busyStart));

        // Book now is the primary button inside the next_button layout.
        Shown.press(scheduler.findViewById(R.id.next_button).findViewById(R.id.primaryActionButton));
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog price = (AlertDialog) ShadowDialog.getLatestDialog();
        // the member's plan has 5 meeting room hours a month: the server's best pick pays the hour from it
        assertEquals("This booking will cost " + APIVenueService.venue.currencySymbol + "0.00 and it will be added to your personal invoice",
                ((TextView) price.findViewById(android.R.id.message)).getText().toString());
        Shown.press(price.getButton(AlertDialog.BUTTON_POSITIVE));
        // The store already held the seeded booking, so two rows mean the new one was added, and
        // index 1 is that new booking.
        Await.until(() -> server.store().table("bookings").size() == 2);
        Map<String, Object> booked = server.store().table("bookings").get(1);
        // resource_id is stored as a list, so its string form is a bracketed id.
        assertEquals("[12]", booked.get("resource_id").toString());
        assertEquals(2L, booked.get("user_id"));
        // A zero total, with the plan named in plan_usage, shows the hour was paid from the plan.
        assertEquals(0.0, ((Map<?, ?>) booked.get("cost")).get("total_amount"));
        assertEquals("Hot desk monthly", ((Map<?, ?>) ((List<?>) booked.get("plan_usage")).get(0)).get("name"));
    }

    /** The car park's scheduler, reached from its list. */
    private static BookingSchedulerActivity parking() {
        RoomListingActivity parking = Bookings.listing(3, "Parking");
        RecyclerView list = parking.findViewById(R.id.resourcesRecyclerView);
        // The parking list has a single row; pressing it opens the group's scheduler.
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        Shown.press(list.getChildAt(0));
        return scheduler(shadowOf(parking).getNextStartedActivity());
    }

    /** "Book multiple" in the scheduler: the number of bays picked, then Done. */
    private static void pick(BookingSchedulerActivity scheduler, int bays) {
        // getSaveButton is the Book multiple button; idling lets its number sheet fragment be
        // added before the tag lookup.
        Shown.press(scheduler.getSaveButton());
        ShadowLooper.idleMainLooper();
        View sheet = scheduler.getSupportFragmentManager().findFragmentByTag("number_filter_dialog_fragment").getView();
        ((NumberPicker) sheet.findViewById(R.id.numberPicker)).setValue(bays);
        // Done applies the chosen count to the scheduler.
        Shown.press(sheet.findViewById(R.id.doneButton));
    }

    /** The bays picked, then Book; the price dialog that follows. */
    static AlertDialog bookMultiple(BookingSchedulerActivity scheduler, int bays) {
        pick(scheduler, bays);
        TextView book = scheduler.findViewById(R.id.next_button).findViewById(R.id.primaryActionButton);
        // The Book button's label is formatted with the count once the scheduler takes it, so
        // waiting on it keeps the press from coming before the count applies.
        Await.until(() -> scheduler.getString(R.string.BookingSchedulerActivity_BookXNow, bays).equals(book.getText().toString()));
        Shown.press(book);
        // The price dialog appears only after the price is worked out, so it is awaited rather
        // than read at once.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void bookMultipleStoresOneBookingPerBay() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        // With no earlier bookings, the store ends with two rows, one per bay.
        Shown.press(bookMultiple(parking(), 2).getButton(AlertDialog.BUTTON_POSITIVE));
        Await.until(() -> server.store().table("bookings").size() == 2);
        // The bays are taken in id order here, 31 then 32.
        assertEquals("[31]", server.store().table("bookings").get(0).get("resource_id").toString());
        assertEquals("[32]", server.store().table("bookings").get(1).get("resource_id").toString());
    }

    @Test
    public void bookMultipleTakesTheBaysFreeAcrossThePickedTime() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        BookingSchedulerActivity scheduler = parking();
        // The picked start, in epoch seconds, against which the blocking booking and the stored
        // times are measured.
        long start = scheduler.getSelectedStartTime();
        // another member holds Bay 2 for the second half of the picked hour
        Bookings.book(server, 1, 32, start + 1_800 - System.currentTimeMillis() / 1000L, 1_800);
        // Three bays are asked for, but bay 32 is taken for the second half of the hour, so only
        // 31 and 33 are free throughout and the scheduler shows its none-available message.
        pick(scheduler, 3);
        String none = scheduler.getString(R.string.fullsizeMessageFragment_no_desk_title);
        Await.until(() -> StandIn.shows(scheduler, none));
        assertTrue(StandIn.shows(scheduler, none));
        // Two bays fit, and the price dialog quotes the total for both.
        AlertDialog price = bookMultiple(scheduler, 2);
        assertEquals("This booking will cost " + APIVenueService.venue.currencySymbol + "4.00 and it will be added to your personal invoice",
                ((TextView) price.findViewById(android.R.id.message)).getText().toString());
        Shown.press(price.getButton(AlertDialog.BUTTON_POSITIVE));
        // Index 0 is the seeded booking of bay 32, so the two new rows follow at indexes 1 and 2.
        Await.until(() -> server.store().table("bookings").size() == 3);
        assertEquals("[31]", server.store().table("bookings").get(1).get("resource_id").toString());
        assertEquals("[33]", server.store().table("bookings").get(2).get("resource_id").toString());
        // The stored times span exactly the picked hour, from start to start + 3,600.
        assertEquals(start, server.store().table("bookings").get(2).get("start_timestamp"));
        assertEquals(start + 3_600, server.store().table("bookings").get(2).get("end_timestamp"));
    }
}
