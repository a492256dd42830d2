package prilatia.net.optixapp.bookings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** J8: the detail screen's invitee list shows every participant, the organizer marked. */
@RunWith(RobolectricTestRunner.class)
public class BookingInviteesActivityTest {

    private static Participant participant(int id, String first, String last, Participant.InvitationStatus status) {
        Participant participant = new Participant(id);
        participant.firstname = first;
        participant.lastname = last;
        participant.email = first.toLowerCase() + "@example.com";
        participant.invitationStatus = status;
        return participant;
    }

    @Test
    public void listsParticipantsAndMarksOnlyTheOrganizer() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Bookings.openBookingParticipants(caller, Arrays.asList(
                participant(3, "Ann", "Lee", Participant.InvitationStatus.ATTENDING),
                participant(4, "Bob", "Ray", Participant.InvitationStatus.MAYBE)), 3);
        Intent started = shadowOf(caller).getNextStartedActivity();
        BookingInviteesActivity activity = Robolectric.buildActivity(BookingInviteesActivity.class, started).setup().get();

        ListView list = activity.findViewById(R.id.inviteesListView);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView title = adapter.getView(i, null, list).findViewById(R.id.titleTextView);
            rows.add(title.getText().toString());
        }
        String label = activity.getString(R.string.activityBookingInviteesActivity_organizer_label);
        long organizers = rows.stream().filter(row -> row.contains(label)).count();
        assertEquals(1, organizers);
        assertTrue(rows.stream().anyMatch(row -> row.contains("Ann") && row.contains(label)));
        assertTrue(rows.stream().anyMatch(row -> row.contains("Bob") && !row.contains(label)));
    }
}
