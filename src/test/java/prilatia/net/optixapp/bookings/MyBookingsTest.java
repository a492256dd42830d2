/*
 * Exercises the bookings screens from list to store. Each test signs in, seeds a booking with
 * Bookings.book, opens it from My bookings via openFirst, acts on the detail or edit screen, and
 * then polls the returned booking map until the server's change shows in it. The helpers build on
 * each other: editScreen starts from openFirst, typeInto fills a text row through its dialog, and
 * timePicker captures the scheduler that the time row starts. The server applies the changes after
 * the screen acts, so every assertion is preceded by an Await.until on the field it checks.
 */
package prilatia.net.optixapp.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.bookings.activity.BookingDetailActivity;
import prilatia.net.optixapp.bookings.activity.BookingEditActivity;
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity;
import prilatia.net.optixapp.bookings.activity.BookingInviteesActivity;
import prilatia.net.optixapp.bookings.activity.MyBookingsActivity;
import prilatia.net.optixapp.bookings.activity.MyRoomBookingsSchedulerActivity;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import server.Store;
import server.VenueServer;

/** My bookings from the store, a booking's detail, and what its buttons and its edit screen change in the store. */
@RunWith(RobolectricTestRunner.class)
public class MyBookingsTest {

    /** My bookings as the menu opens it, then the detail of the first booking listed. */
    private static BookingDetailActivity openFirst(String title) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Opened with the same navigation call the menu uses; the captured intent then builds a
        // real MyBookingsActivity.
        OptixNavUtils.Bookings.showMyBookings(caller);
        MyBookingsActivity list = Robolectric.buildActivity(MyBookingsActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView bookings = list.findViewById(R.id.myBookingsRecyclerView);
        // Waits for more than one item because the booking row read below is child 1, the entry
        // after position 0.
        Await.until(() -> bookings.getAdapter() != null && bookings.getAdapter().getItemCount() > 1);
        // Robolectric runs no layout pass here by itself, so the list is measured and laid out by
        // hand to create its child rows; a height of 4000 leaves room for several rows.
        bookings.measure(0, 0);
        bookings.layout(0, 0, 1080, 4000);
        TextView first = bookings.getChildAt(1).findViewById(R.id.titleTextView);
        assertEquals(title + " · Room Atlas", first.getText().toString());
        // The detail screen is started for a result, and that intent builds the
        // BookingDetailActivity handed back to callers.
        Shown.press(bookings.getChildAt(1));
        BookingDetailActivity detail = Robolectric.buildActivity(BookingDetailActivity.class,
                shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("Room Atlas", ((TextView) detail.findViewById(R.id.booking_detail_room_name_textview)).getText().toString());
        return detail;
    }

    private static void pressCancelOrEnd(BookingDetailActivity detail) {
        // Earlier dialogs are forgotten so that getLatestAlertDialog afterwards returns the one
        // this press opens.
        ShadowAlertDialog.reset();
        // The same secondary button cancels or ends, depending on whether the booking has already
        // started.
        Shown.press(detail.findViewById(R.id.booking_cancel_button_layout).findViewById(R.id.secondaryActionButton));
        ShadowLooper.idleMainLooper(); // the dialog opens
    }

    @Test
    public void ownerCancelsAFutureBooking() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        // The 7_200 offset puts the start two hours ahead of now, so the booking has not begun and
        // the dialog asks to cancel it.
        Map<String, Object> booking = Bookings.book(server, 2, 11, 7_200, 3_600);

        pressCancelOrEnd(openFirst("Planning"));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cancel booking?", shadowOf(confirm).getMessage().toString());
        // Confirming sends the cancel, and the map is polled until the server marks it.
        Shown.press(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        Await.until(() -> Boolean.TRUE.equals(booking.get("is_cancelled")));
        assertEquals(true, booking.get("is_cancelled"));
    }

    @Test
    public void ownerEndsAStartedBooking() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        // An offset of -1_800 seconds means it started half an hour ago, so the same button now
        // ends it instead of cancelling it.
        Map<String, Object> booking = Bookings.book(server, 2, 11, -1_800, 3_600);

        pressCancelOrEnd(openFirst("Planning"));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("End booking?", shadowOf(confirm).getMessage().toString());
        Shown.press(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        Await.until(() -> booking.get("ended_manually_timestamp") != null);
        assertNotNull(booking.get("ended_manually_timestamp"));
        // Ending records a manual end time and must leave the booking not cancelled.
        assertEquals(false, booking.get("is_cancelled"));
    }

    @Test
    public void ownerCancelsARepeatFromThisOneOn() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        List<Map<String, Object>> repeat = new ArrayList<>();
        for (int day = 0; day < 3; day++) {
            // Three bookings one day (86_400 seconds) apart, tied into one series by the shared
            // booking_session_id 77 and a daily recurrence with count 3.
            Map<String, Object> booking = Bookings.book(server, 2, 11, 7_200 + day * 86_400L, 3_600);
            booking.put("booking_session_id", 77L);
            booking.put("is_recurring", true);
            booking.put("recurrence", Store.row("rrule", "FREQ=DAILY;COUNT=3", "parts", Store.row("freq", "DAILY", "count", 3L), "description", "Daily"));
            repeat.add(booking);
        }

        pressCancelOrEnd(openFirst("Planning"));
        // Cancelling from the first listed occurrence with the negative button must reach every
        // booking of the series.
        Shown.press(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE)); // all following
        // Waits on the last occurrence, then checks all three.
        Await.until(() -> Boolean.TRUE.equals(repeat.get(2).get("is_cancelled")));
        for (Map<String, Object> booking : repeat) assertEquals(true, booking.get("is_cancelled"));
    }

    private static void typeInto(BookingEditActivity edit, int row, String text) {
        // Pressing a row opens a DialogFragment tagged "dialog" on the platform fragment manager;
        // the helper waits for it, types into its text field and confirms with OK.
        Shown.press(edit.findViewById(row));
        Await.until(() -> edit.getFragmentManager().findFragmentByTag("dialog") != null);
        android.app.Dialog dialog = ((android.app.DialogFragment) edit.getFragmentManager().findFragmentByTag("dialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.dialogEditText)).setText(text);
        Shown.press(dialog.findViewById(R.id.dialogOKButton));
    }

    /** The edit screen of the named booking, opened by the owner's edit button on its detail screen. */
    private static BookingEditActivity editScreen(String title) {
        BookingDetailActivity detail = openFirst(title);
        // The primary button of the owner's action layout opens the edit screen as a plain start,
        // not for a result.
        Shown.press(detail.findViewById(R.id.booking_cancel_button_layout).findViewById(R.id.primaryActionButton));
        return Robolectric.buildActivity(BookingEditActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    @Test
    public void ownerEditsTitleAndNotes() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        Map<String, Object> booking = Bookings.book(server, 2, 11, 7_200, 3_600);

        BookingEditActivity edit = editScreen("Planning");
        typeInto(edit, R.id.booking_confirmation_title_row, "Board review");
        typeInto(edit, R.id.booking_confirmation_notes_row, "Bring the figures");
        // The typed title already shows on the edit screen before anything is saved.
        assertTrue(StandIn.shows(edit, "Board review"));
        Shown.press(edit.findViewById(R.id.room_booking_edit_save_button));
        // Polled on the notes, then the title is checked, since both are saved by the same press.
        Await.until(() -> "Bring the figures".equals(booking.get("notes")));
        assertEquals("Board review", booking.get("title"));
        assertEquals("Bring the figures", booking.get("notes"));
        // After saving, the next screen started is expected to be My bookings.
        StandIn.next(MyBookingsActivity.class);
    }

    @Test
    public void ownerRenamesABookingUnderWay() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        // A booking that began half an hour ago can still have its title changed and saved.
        Map<String, Object> booking = Bookings.book(server, 2, 11, -1_800, 3_600);

        BookingEditActivity edit = editScreen("Planning");
        typeInto(edit, R.id.booking_confirmation_title_row, "Board review");
        Shown.press(edit.findViewById(R.id.room_booking_edit_save_button));
        Await.until(() -> "Board review".equals(booking.get("title")));
        assertEquals("Board review", booking.get("title"));
    }

    /** The scheduler that the edit screen's time row opens for a result. */
    private static ShadowActivity.IntentForResult timePicker(BookingEditActivity edit) {
        Shown.press(edit.findViewById(R.id.room_booking_edit_datetime_row));
        // A one-slot array lets the lambda keep the intent it polled; any other screen started for
        // a result is consumed and skipped until the scheduler's intent appears.
        ShadowActivity.IntentForResult[] pick = new ShadowActivity.IntentForResult[1];
        Await.until(() -> (pick[0] = shadowOf(edit).getNextStartedActivityForResult()) != null
                && pick[0].intent.getComponent().getClassName().equals(MyRoomBookingsSchedulerActivity.class.getName()));
        return pick[0];
    }

    @Test
    public void ownerMovesTheBookingToAnotherDayAndInvitesAMember() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        // tomorrow at 10, so the moved hour stays within its day
        Map<String, Object> booking = Bookings.book(server, 2, 11, Bookings.tomorrowAtTen() - System.currentTimeMillis() / 1000L, 3_600);

        BookingEditActivity edit = editScreen("Planning");
        ShadowActivity.IntentForResult pick = timePicker(edit);
        // Built from the captured intent so that its result can be handed back to the edit screen
        // by hand.
        BookingSchedulerActivity scheduler = SchedulerTest.scheduler(MyRoomBookingsSchedulerActivity.class, pick.intent);
        RecyclerView days = scheduler.findViewById(R.id.calendarRecyclerView);
        days.measure(0, 0);
        // Laid out 4000 wide so that enough day cells exist to press the one at adapter position
        // 3.
        days.layout(0, 0, 4000, 200);
        Shown.press(days.findViewHolderForAdapterPosition(3).itemView);
        Shown.press(scheduler.findViewById(R.id.next_button).findViewById(R.id.primaryActionButton));
        // Next puts the chosen time in the result intent, which is polled until it is set.
        Await.until(() -> shadowOf(scheduler).getResultIntent() != null);
        Intent moved = shadowOf(scheduler).getResultIntent();
        // Delivers the scheduler's result to the edit screen as if the scheduler had finished on
        // its own.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, moved);

        ViewGroup content = edit.findViewById(android.R.id.content);
        Await.until(() -> content.getChildCount() == 1); // the loading screen goes once the new time is validated
        // the time row opens the scheduler again on the time just picked
        assertEquals(moved.getIntExtra("selectedStartTime", 0),
                SchedulerTest.scheduler(MyRoomBookingsSchedulerActivity.class, timePicker(edit).intent).getSelectedStartTime());
        // Opens the invitees section and invites a member by name; the member's full name must
        // show on the edit screen before saving.
        Shown.press(edit.findViewById(R.id.room_booking_edit_invitees_section_row));
        Bookings.invite(edit, "Ada");
        assertTrue(StandIn.shows(edit, "Ada Admin"));
        ShadowAlertDialog.reset();
        Shown.press(edit.findViewById(R.id.room_booking_edit_save_button));
        AlertDialog costChange = ShadowAlertDialog.getLatestAlertDialog(); // the seeded booking has no price yet
        assertEquals("Total booking cost will change from €0 to €20.", shadowOf(costChange).getMessage().toString());
        Shown.press(costChange.getButton(AlertDialog.BUTTON_POSITIVE));
        // Polled on the invitees, which the save fills in; the stored start must then equal the
        // picked start.
        Await.until(() -> !((List<?>) booking.get("invitees")).isEmpty());
        long start = moved.getIntExtra("selectedStartTime", 0);
        // The picked day lies more than two days ahead, so the booking has really moved away from
        // tomorrow.
        assertTrue(start > System.currentTimeMillis() / 1000 + 2 * 86_400);
        assertEquals(start, booking.get("start_timestamp"));
        // The length of one hour (3_600 seconds) is kept across the move.
        assertEquals(3_600L, (Long) booking.get("end_timestamp") - start);
        // The invited member is stored as user 1.
        assertEquals(1L, ((Map<?, ?>) ((List<?>) booking.get("invitees")).get(0)).get("user_id"));
    }

    @Test
    public void inviteesOfTheStoredBookingListed() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        // An attending invitee, user 1, is written straight into the stored booking before any
        // screen opens, so the invitee list must be read from the store.
        Map<String, Object> booking = Bookings.book(server, 2, 11, 7_200, 3_600);
        ((List<Object>) booking.get("invitees")).add(Store.row("user_id", 1L, "status", "ATTENDING"));

        BookingDetailActivity detail = openFirst("Planning");
        Shown.press(detail.findViewById(R.id.booking_detail_invitees_layout_holder));
        BookingInviteesActivity invitees = Robolectric.buildActivity(BookingInviteesActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView list = invitees.findViewById(R.id.inviteesListView);
        List<String> rows = new ArrayList<>();
        // Rows are built with getView directly, so their titles can be read without a layout pass.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.titleTextView)).getText().toString());
        }
        assertTrue(rows.toString(), rows.stream().anyMatch(row -> row.contains("Ada Admin")));
    }

    @Test
    public void inviteeAnswersGoing() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        // Booked with 1 where the owner tests pass 2, with user 2 added as pending; the detail
        // then offers a response row, and its going button must change that invitee to ATTENDING.
        Map<String, Object> booking = Bookings.book(server, 1, 11, 7_200, 3_600);
        Map<String, Object> invitee = Store.row("user_id", 2L, "status", "PENDING");
        ((List<Object>) booking.get("invitees")).add(invitee);

        BookingDetailActivity detail = openFirst("Planning");
        Shown.press(detail.findViewById(R.id.booking_response_layout).findViewById(R.id.goingButton));
        Await.until(() -> "ATTENDING".equals(invitee.get("status")));
        assertEquals("ATTENDING", invitee.get("status"));
    }
}
