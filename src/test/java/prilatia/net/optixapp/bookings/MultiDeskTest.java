/*
 * Exercises booking several desks out of one desk group. twoDesksPicked walks through the listing,
 * the multi-selection picker and the scheduler, and returns the intent the scheduler started. Each
 * test can then change the store before building the multi-desk confirmation. laidOut waits for
 * items and forces measure and layout so child rows exist to press. The later tests switch
 * resource type 2 to non-specific bookings and pre-book desks as user 1 around tomorrow at ten.
 * They then check which desk ids and time spans the store holds for user 2.
 */
package prilatia.net.optixapp.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity;
import prilatia.net.optixapp.bookings.activity.MultiResourceSelectionActivity;
import prilatia.net.optixapp.bookings.activity.RoomListingActivity;
import prilatia.net.optixapp.bookings.desk.MultiDeskBookingConfirmationActivity;
import prilatia.net.optixapp.bookings.activity.MyBookingsActivity;
import server.VenueServer;

/** Two desks picked out of the store's desk group are booked together; the store holds one booking per desk. Desks as "any desk" with Desk 1 held into the picked hour: Book now is open, "Book 2" books Desk 2 and Desk 3; on a day picked where Desk 1 is held Book now books a free desk, and with all three held it stays closed. */
@RunWith(RobolectricTestRunner.class)
public class MultiDeskTest {

    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // Items arrive asynchronously, so layout is forced only once the adapter is non-empty.
        // After that, getChildAt returns bound rows, and the tall 1080 by 4000 box gives several
        // rows their child views.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The confirmation screen's start, the first two desks of the store's desk group picked for it. */
    private static Intent twoDesksPicked() {
        // Listing 2 with "Desks" is resource type 2. Its first row opens the group whose desks are
        // picked next.
        RoomListingActivity rooms = Bookings.listing(2, "Desks");
        Shown.press(laidOut(rooms, R.id.resourcesRecyclerView).getChildAt(0));

        MultiResourceSelectionActivity picker = Robolectric.buildActivity(MultiResourceSelectionActivity.class,
                shadowOf(rooms).getNextStartedActivity()).setup().get();
        RecyclerView desks = laidOut(picker, R.id.resourcesRecyclerView);
        // The group is expected to hold exactly three desks. The first two are checked, and they
        // later appear as resource ids 21 and 22.
        assertEquals(3, desks.getAdapter().getItemCount());
        Shown.press(desks.getChildAt(0).findViewById(R.id.checkbox));
        Shown.press(desks.getChildAt(1).findViewById(R.id.checkbox));
        Shown.press(picker.findViewById(R.id.button_layout).findViewById(R.id.primaryActionButton));
        Intent[] next = new Intent[1];
        // The array slot carries the started intent out of the lambda. The wait covers the
        // picker's asynchronous work before it starts the scheduler.
        Await.until(() -> (next[0] = shadowOf(picker).getNextStartedActivity()) != null);

        BookingSchedulerActivity scheduler = SchedulerTest.scheduler(next[0]);
        // The secondary button leads on to the confirmation instead of booking straight away.
        Shown.press(scheduler.findViewById(R.id.next_button).findViewById(R.id.secondaryActionButton));
        Await.until(() -> (next[0] = shadowOf(scheduler).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void twoDesksOfTheGroupBookedTogether() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        MultiDeskBookingConfirmationActivity confirmation = Robolectric.buildActivity(MultiDeskBookingConfirmationActivity.class, twoDesksPicked()).setup().get();
        assertEquals(2, laidOut(confirmation, R.id.desksRecyclerView).getAdapter().getItemCount());
        Shown.press(confirmation.findViewById(R.id.button_layout).findViewById(R.id.primaryActionButton));

        // Each picked desk becomes its own booking for user 2, so the wait is for two rows.
        Await.until(() -> server.store().where("bookings", "user_id", 2).size() == 2);
        List<String> booked = new ArrayList<>();
        for (Map<String, Object> booking : server.store().where("bookings", "user_id", 2)) booked.add(booking.get("resource_id").toString());
        // The test expects the rows in the order the desks were picked, 21 then 22.
        assertEquals(List.of("[21]", "[22]"), booked);
        // After the booking, the next activity started is expected to be the member's bookings
        // list.
        assertEquals(MyBookingsActivity.class.getName(), StandIn.next().getComponent().getClassName());
    }

    @Test
    public void aDeskTakenMeanwhileIsReportedAndTheScreenStaysUsable() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        Intent confirm = twoDesksPicked();
        // another member takes Desk 1 over the picked hour before the costs are checked
        Bookings.book(server, 1, 21, Bookings.tomorrowAtTen() - 3_600 - System.currentTimeMillis() / 1000L, 4 * 3_600);
        MultiDeskBookingConfirmationActivity confirmation = Robolectric.buildActivity(MultiDeskBookingConfirmationActivity.class, confirm).setup().get();
        // The clash is reported when the confirmation loads, so an alert is awaited without
        // pressing Book.
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("already booked"));
        // The primary button is still enabled after the error, so the member can act on the screen
        // again.
        assertTrue(confirmation.findViewById(R.id.button_layout).findViewById(R.id.primaryActionButton).isEnabled());
    }

    @Test
    public void anyTwoDesksBookedWhileTheFirstIsHeldForPartOfTheHour() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        server.store().find("resource_types", "resource_type_id", 2).put("has_nonspecific_bookings", true); // any desk
        long start = Bookings.tomorrowAtTen();
        // another member holds Desk 1 from an hour before the picked hour to a quarter into it
        Bookings.book(server, 1, 21, start - 3_600 - System.currentTimeMillis() / 1000L, 4_500);
        RoomListingActivity rooms = Bookings.listing(2, "Desks");
        Shown.press(laidOut(rooms, R.id.resourcesRecyclerView).getChildAt(0));
        BookingSchedulerActivity scheduler = SchedulerTest.scheduler(shadowOf(rooms).getNextStartedActivity());
        // The scheduler is expected to open at tomorrow at ten, the start the hold above was
        // placed around.
        assertEquals(start, scheduler.getSelectedStartTime());
        TextView book = scheduler.findViewById(R.id.next_button).findViewById(R.id.primaryActionButton);
        // Availability loads asynchronously, so the test waits for the button to enable before
        // asserting on it.
        Await.until(book::isEnabled);
        assertTrue(book.isEnabled()); // Book now: one free desk

        // bookMultiple asks for two desks, and its dialog's positive button confirms the request.
        Shown.press(SchedulerTest.bookMultiple(scheduler, 2).getButton(AlertDialog.BUTTON_POSITIVE));
        Await.until(() -> server.store().where("bookings", "user_id", 2).size() == 2);
        List<Map<String, Object>> booked = server.store().where("bookings", "user_id", 2);
        // Desk 21 is held for part of the hour, so the two bookings are expected on desks 22 and
        // 23, in that order.
        assertEquals("[22]", booked.get(0).get("resource_id").toString());
        assertEquals("[23]", booked.get(1).get("resource_id").toString());
        // Each booking spans exactly the picked hour, start to start + 3_600, regardless of where
        // the other member's hold ends.
        for (Map<String, Object> desk : booked) assertEquals(List.of(start, start + 3_600), List.of(desk.get("start_timestamp"), desk.get("end_timestamp")));
    }

    @Test
    public void anyDeskOfTheDayPickedBookedNow() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        server.store().find("resource_types", "resource_type_id", 2).put("has_nonspecific_bookings", true); // any desk
        // dayAfter is tomorrow at ten plus one day. The offsets below subtract now because the
        // booking helper takes times relative to the current second.
        long now = System.currentTimeMillis() / 1000L, dayAfter = Bookings.tomorrowAtTen() + 86_400;
        Bookings.book(server, 1, 21, dayAfter - 1_800 - now, 3_000); // Desk 1 from half past nine to twenty past ten
        // Desks 21 to 23 are each booked for the hour at ten one day after dayAfter, so that day
        // has no free desk at ten.
        for (long desk = 21; desk <= 23; desk++) Bookings.book(server, 1, desk, dayAfter + 86_400 - now, 3_600); // all three a day later
        RoomListingActivity rooms = Bookings.listing(2, "Desks");
        Shown.press(laidOut(rooms, R.id.resourcesRecyclerView).getChildAt(0));
        BookingSchedulerActivity scheduler = SchedulerTest.scheduler(shadowOf(rooms).getNextStartedActivity());
        RecyclerView days = scheduler.findViewById(R.id.calendarRecyclerView);
        TextView book = scheduler.findViewById(R.id.next_button).findViewById(R.id.primaryActionButton);
        // This is dayAfter's epoch day minus today's epoch day in the venue zone. If today is day
        // D and dayAfter falls on D + 2, place is 2, and place + 1 is the fully booked day.
        int place = (int) (dayAfter / 86_400 - LocalDate.now(ZoneId.of("Europe/Lisbon")).toEpochDay()); // in the strip of the venue's days

        Shown.press(days.findViewHolderForAdapterPosition(place + 1).itemView);
        // On the fully booked day the scheduler shows its unavailable message, and Book now is
        // expected to stay disabled.
        Await.until(() -> StandIn.shows(scheduler, "This time is not available"));
        assertFalse(book.isEnabled());
        Shown.press(days.findViewHolderForAdapterPosition(place).itemView);
        Await.until(book::isEnabled);
        Shown.press(book);
        // Book now asks for confirmation in an AlertDialog, which its positive button accepts.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Shown.press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Await.until(() -> server.store().where("bookings", "user_id", 2).size() == 1);
        Map<String, Object> booked = server.store().where("bookings", "user_id", 2).get(0);
        // Desk 21's hold ends at twenty past ten, so the booking is expected on desk 22 for
        // exactly dayAfter to dayAfter + 3_600.
        assertEquals("[22]", booked.get("resource_id").toString());
        assertEquals(List.of(dayAfter, dayAfter + 3_600), List.of(booked.get("start_timestamp"), booked.get("end_timestamp")));
    }
}
