package prilatia.net.optixapp.bookings.activity

import android.os.Bundle
import android.widget.ListView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.BookingInviteesAdapter
import prilatia.net.optixapp.dataModels.Participant

/**
 * Read-only list of the people invited to a booking ("participants"), the organizer
 * ("organizer_user_id") marked.
 */
class BookingInviteesActivity : GenericActivity(), BookingInviteesAdapter.EditBookingEvent {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_invitees)
        setupDefaultToolbar(getString(R.string.bookingInvitees_title))

        // A missing extra gives an empty list rather than null.
        val participants = intent.getParcelableArrayListExtra<Participant>("participants") ?: ArrayList()
        val adapter = BookingInviteesAdapter(this, this, participants)
        adapter.setReadOnly(true)
        // -1 when the extra is absent.
        adapter.setOrganizerUserId(intent.getIntExtra("organizer_user_id", -1))
        // The organizer label is set on rows as they are bound, so the rows are built again.
        adapter.updateParticipants(participants)
        findViewById<ListView>(R.id.inviteesListView).adapter = adapter
    }

    /**
     * The list is read-only, so picking a participant does nothing.
     */
    override fun ParticpantSelected(participant: Participant) {
    }
}
