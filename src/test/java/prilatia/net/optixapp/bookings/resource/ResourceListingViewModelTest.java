package prilatia.net.optixapp.bookings.resource;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.BookingPlanner;
import prilatia.net.optixapp.bookings.activity.MultiResourceSelectionActivity;
import prilatia.net.optixapp.bookings.model.AvailableResourceListItem;
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException;
import prilatia.net.optixapp.bookings.model.ResourceAvailability;
import prilatia.net.optixapp.bookings.model.ResourceType;
import prilatia.net.optixapp.type.BookingExperience;
import prilatia.net.optixapp.type.TimeSelectionType;
import prilatia.net.optixapp.widgets.WarningMessageLayout;
import prilatia.net.optixapp.Await;

/** J20: the listing reports a failed search; picking a group of specific resources opens the picker, anything else the scheduler. */
@RunWith(RobolectricTestRunner.class)
public class ResourceListingViewModelTest {

    private static ResourceAvailability resource(int id, ResourceType type, long startSeconds) {
        ResourceAvailability resource = new ResourceAvailability();
        resource.resourceId = id;
        resource.selectedType = type;
        resource.times = new ResourceAvailability.Times(new Date(startSeconds * 1000L), new Date((startSeconds + 3_600) * 1000L));
        return resource;
    }

    private static ResourceAvailability group(ResourceType type, long startSeconds) {
        ResourceAvailability group = resource(1, type, startSeconds);
        group.setGroup(true);
        group.set_workspaces(new ArrayList<>(Arrays.asList(resource(11, type, startSeconds), resource(12, type, startSeconds))));
        return group;
    }

    @Test
    public void failedSearchIsReportedAndASelectionGoesToPickerOrScheduler() throws Exception {
        PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
        MultiResourceSelectionActivity probe = new MultiResourceSelectionActivity();
        PrilatiaApplication.appComponent(app).inject(probe);
        BookingPlanner planner = probe.getBookingRepository().getPlanner();
        ResourceType desks = new ResourceType("4", "Desks", BookingExperience.LIST, TimeSelectionType.FREE_SELECT, false);
        ResourceType anyDesk = new ResourceType("5", "Any desk", BookingExperience.LIST, TimeSelectionType.FREE_SELECT, true);
        int specId = planner.editor(planner.newResourceSpec(1_900_000_800)).edit(e -> {
            e.setSelectedResourceType(desks);
            return Unit.INSTANCE;
        });
        Bundle args = new Bundle();
        args.putInt("booking_spec_id", specId);
        ResourceListingViewModel viewModel = new ResourceListingViewModel(args, app, probe.getVenueRepository(),
                probe.getUserRepo(), probe.getBookingRepository());
        List<String> calls = new ArrayList<>();
        List<Integer> openedSpecs = new ArrayList<>();
        viewModel.onViewAttached(new ResourceListingLifecycle.View() {
            @Override public void setRefreshing(boolean need) { calls.add("refreshing " + need); }
            @Override public void showAvailableWorkspaces(List<AvailableResourceListItem> data) { calls.add("list"); }
            @Override public void showAvailabilityError(Throwable throwable) { calls.add("error"); }
            @Override public void openBookingConfirmation(int newSpecId, ResourceType type, ResourceAvailability item) {
                calls.add("picker");
                openedSpecs.add(newSpecId);
            }
            @Override public void showSchedulerWarning(WarningMessageLayout.MessageType messageType) { }
            @Override public void hideSchedulerWarning() { }
            @Override public void restartSession(BookingSpecExpiredException exception) { calls.add("restart"); }
            @Override public void openScheduler(int newSpecId) {
                calls.add("scheduler");
                openedSpecs.add(newSpecId);
            }
        });
        Await.until(() -> calls.size() >= 3);
        assertEquals(Arrays.asList("refreshing true", "refreshing false", "error"), calls);
        calls.clear();

        viewModel.confirmResourceSelection(new AvailableResourceListItem(group(desks, 1_900_007_200)));
        viewModel.confirmResourceSelection(new AvailableResourceListItem(group(anyDesk, 1_900_000_000)));
        viewModel.confirmResourceSelection(new AvailableResourceListItem(resource(7, desks, 1_900_000_000)));
        assertEquals(Arrays.asList("picker", "scheduler", "scheduler"), calls);
        viewModel.onViewDetached();
    }
}
