package prilatia.net.optixapp.bookings.activity.comfirmation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.BookingPlanner;
import prilatia.net.optixapp.bookings.activity.MultiResourceSelectionActivity;
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem;
import prilatia.net.optixapp.bookings.model.ResourceAvailability;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.Await;

/** J12: confirming writes title, notes and invitee e-mails into the spec before booking; a failed booking is reported. */
@RunWith(RobolectricTestRunner.class)
public class ResourceBookingConfirmationViewModelTest {

    @Test
    public void enteredDetailsGoIntoANewSpecAndTheFailedBookingIsReported() throws Exception {
        PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
        MultiResourceSelectionActivity probe = new MultiResourceSelectionActivity();
        PrilatiaApplication.appComponent(app).inject(probe);
        BookingPlanner planner = probe.getBookingRepository().getPlanner();
        ResourceAvailability room = new ResourceAvailability();
        room.resourceId = 8;
        room.title = "Room B";
        int specId = planner.editor(planner.newResourceSpec(1_000)).edit(e -> {
            e.setSelectedResource(room);
            e.setTitle("Old title");
            return Unit.INSTANCE;
        });
        ResourceBookingConfirmationViewModel viewModel = new ResourceBookingConfirmationViewModel(app,
                new Intent().putExtra("booking_spec_id", specId), probe.getBookingRepository(), probe.getVenueRepository());
        List<String> calls = new ArrayList<>();
        viewModel.onViewAttached(new ResourceBookingConfirmationLifeCycle.View() {
            @Override public void showError(Throwable throwable) { calls.add("error"); }
            @Override public void buildLayout(ResourceAvailability selected, List<ResourceAvailability> resources) {
                calls.add("layout " + selected.title + " " + selected.getWorkspaces().size());
            }
            @Override public void initiateResourceViewPager(ResourceAvailability free, List<ResourceAvailability> existing) { }
            @Override public void onBookingValidated() { calls.add("validated"); }
            @Override public void onBookingCreated(BookingInfo newBookingInfo) { calls.add("created"); }
            @Override public void showRefreshing(boolean refreshing, boolean showLogo) { }
        });
        assertEquals(Collections.singletonList("layout Room B 1"), calls);
        assertEquals("Old title", viewModel.getBookingTitle());

        viewModel.setBookingTitle("Sync");
        viewModel.setBookingNotes("Agenda");
        ContactItem withMail = new ContactItem();
        withMail.emailAddress = "ann@example.com";
        viewModel.addToCurrentInvitees(withMail);
        viewModel.addToCurrentInvitees(new ContactItem());
        viewModel.createRoomBooking(true);

        BookingPlanner.BookingSpec spec = planner.getSpec(viewModel.getBookingSpecId());
        assertEquals("Sync", spec.getTitle());
        assertEquals("Agenda", spec.getNotes());
        assertEquals(Collections.singletonList("ann@example.com"), spec.getParticipants());
        assertEquals(Boolean.TRUE, spec.getSkypeMeeting());
        Await.until(() -> calls.size() >= 2);
        assertEquals(Arrays.asList("layout Room B 1", "error"), calls);
        viewModel.onViewDetached();
    }
}
