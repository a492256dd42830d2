package prilatia.net.optixapp.bookings.filter;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.BookingPlanner;
import prilatia.net.optixapp.bookings.activity.MultiResourceSelectionActivity;
import prilatia.net.optixapp.bookings.model.FilterSettings;
import prilatia.net.optixapp.bookings.model.ResourceAvailability;
import prilatia.net.optixapp.Await;

/** A time filter is stored in a new spec (start snapped up, "till end of day" duration), also after the screen resumes; the quick path keeps the other filters. */
@RunWith(RobolectricTestRunner.class)
public class BookingFilterViewModelTest {

    @Test
    public void filterIsWrittenToANewSpecAndTheImmediatePathKeepsStoredFilters() throws Exception {
        PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
        // Never started; injected only to reach the app's repositories and the planner the view
        // model writes to.
        MultiResourceSelectionActivity probe = new MultiResourceSelectionActivity();
        PrilatiaApplication.appComponent(app).inject(probe);
        BookingPlanner planner = probe.getBookingRepository().getPlanner();
        // Spec starting at 1_000 with amenities 4 and 9; the quick path must keep these.
        int specId = planner.editor(planner.newResourceSpec(1_000)).edit(e -> {
            e.setAmenities(new ArrayList<>(Arrays.asList(4, 9)));
            return Unit.INSTANCE;
        });
        Bundle args = new Bundle();
        args.putInt("booking_spec_id", specId);
        BookingFilterViewModel viewModel = new BookingFilterViewModel(args, app, probe.getVenueRepository(),
                probe.getUserRepo(), probe.getBookingRepository());
        List<Boolean> done = new ArrayList<>();
        BookingFilterLifecycle.View screen = new BookingFilterLifecycle.View() {
            @Override public void doneButtonPressed(boolean pressed) { done.add(pressed); }
            @Override public void filterResult(List<ResourceAvailability> resources) { }
            @Override public void showFilterSettings(FilterSettings filterSettings) { }
        };
        viewModel.onViewAttached(screen);

        // Completes at once: done is reported as true before the call returns, and the stored
        // amenities are left as they were.
        viewModel.loadWorkspacesAvailability(2_000, 1, 1, 60, false, false, true);
        assertEquals(Arrays.asList(true), done);
        assertEquals(Arrays.asList(4, 9), viewModel.getFilterInfo().getAmenities());
        // The quick path reuses the existing spec instead of creating one.
        assertEquals(specId, viewModel.getNewBookingSpecId());

        // The bus is subscribed on the io thread, as in the app; a filter sent before that is dropped.
        Field bus = BookingFilterViewModel.class.getDeclaredField("bus");
        bus.setAccessible(true);
        // Reads the private subject by reflection and waits until the io thread has subscribed.
        Await.until(((PublishSubject<?>) bus.get(viewModel))::hasObservers);
        // Snaps up to the next multiple of 900 seconds: 1_900_000_007 becomes 1_900_000_800.
        int start = 1_900_000_007;
        // A duration of -1 asks for "till end of day"; the stored end is checked against
        // calculateEndTime.
        viewModel.loadWorkspacesAvailability(start, 3, 2, -1, false, false, false);
        // The planner's ids may coincide (time minus a random 0..99), so wait on the stored start, not the id.
        Await.until(() -> planner.getSpec(viewModel.getNewBookingSpecId()).getStartTimeInSeconds() != 1_000);
        BookingPlanner.BookingSpec spec = planner.getSpec(viewModel.getNewBookingSpecId());
        int snapped = spec.getStartTimeInSeconds();
        assertEquals(1_900_000_800, snapped); // snapped up to the app's 15-minute grid
        assertEquals(BookingPlanner.Companion.calculateEndTime(app, snapped),
                snapped + spec.getDurationInSeconds());
        assertEquals(Integer.valueOf(3), spec.getCapacity());
        assertEquals(Integer.valueOf(2), spec.getQuantity());
        viewModel.onViewDetached();

        // the screen paused and resumed: a filter sent then is still run
        viewModel.onViewAttached(screen);
        // Re-attaching subscribes again on the io thread, so the wait is repeated before sending.
        Await.until(((PublishSubject<?>) bus.get(viewModel))::hasObservers);
        // One day later; 86_400 is a multiple of 900, so the snapped start moves by exactly a day.
        viewModel.loadWorkspacesAvailability(start + 86_400, 3, 2, -1, false, false, false);
        Await.until(() -> planner.getSpec(viewModel.getNewBookingSpecId()).getStartTimeInSeconds() != snapped);
        assertEquals(snapped + 86_400, planner.getSpec(viewModel.getNewBookingSpecId()).getStartTimeInSeconds());
        viewModel.onViewDetached();
    }
}
