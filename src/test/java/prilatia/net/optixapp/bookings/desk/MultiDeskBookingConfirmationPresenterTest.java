package prilatia.net.optixapp.bookings.desk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.BookingPlanner;
import prilatia.net.optixapp.bookings.model.AvailableResourceListItem;
import prilatia.net.optixapp.bookings.model.BookingPaymentMethod;
import prilatia.net.optixapp.bookings.model.ResourceAvailability;
import prilatia.net.optixapp.dataModels.BookingCost;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.Await;

/** J13: the multi-desk confirmation shows the planned desks, then prices them (the server's failure is reported); an unvalidated spec is refused. */
@RunWith(RobolectricTestRunner.class)
public class MultiDeskBookingConfirmationPresenterTest {

    private static ResourceAvailability desk(int id) {
        ResourceAvailability desk = new ResourceAvailability();
        desk.resourceId = id;
        desk.workspaceId = id;
        desk.title = "Desk " + id;
        return desk;
    }

    private static List<String> run(MultiDeskBookingConfirmationActivity graph, int specId, int expectedCalls) throws Exception {
        MultiDeskBookingConfirmationPresenter presenter = new MultiDeskBookingConfirmationPresenter(
                new Intent().putExtra("bookingSpecId", specId), graph.app, graph.teamsRepo, graph.bookingRepository,
                graph.plansRepo, graph.userRepository);
        List<String> calls = new ArrayList<>();
        presenter.onViewAttached(new MultiDeskBookingConfirmationContract.View() {
            @Override public void showSelectedDesks(List<AvailableResourceListItem> desks) { calls.add("desks " + desks.size()); }
            @Override public void showBookingTimes(String date, String time) { calls.add("times"); }
            @Override public void showTitle(String title) { calls.add("title " + title); }
            @Override public void showBookingCosts(BookingCost costs, BookingPaymentMethod method) { calls.add("costs"); }
            @Override public void showMemberPlans(BookingCost costs, BookingPaymentMethod method) { }
            @Override public void showLoading(boolean refreshing, boolean instant) { }
            @Override public void showError(Throwable throwable) { calls.add("error"); }
            @Override public void showOnBookingCreated(BookingInfo info) { calls.add("created"); }
        });
        Await.until(() -> calls.size() >= expectedCalls);
        presenter.onViewDetached();
        return calls;
    }

    @Test
    public void desksAreShownBeforePricingAndAnUnvalidatedSpecIsAnError() throws Exception {
        MultiDeskBookingConfirmationActivity graph = new MultiDeskBookingConfirmationActivity();
        PrilatiaApplication.appComponent(RuntimeEnvironment.getApplication()).inject(graph);
        BookingPlanner planner = graph.bookingRepository.getPlanner();
        ResourceAvailability group = desk(1);
        group.title = "Hot desks";
        int planned = planner.editor(planner.newResourceSpec(1_900_000_800)).edit(e -> {
            e.setSelectedResource(group);
            e.setDurationInSeconds(3_600);
            e.setSelectedMultipleResources(Arrays.asList(desk(11), desk(12)));
            return Unit.INSTANCE;
        });
        // checked before the next spec is made: the planner's ids may coincide (time minus a random 0..99)
        assertEquals(Arrays.asList("error"), run(graph, planned, 1));
        int validated = planner.editor(planned).edit(e -> {
            e.setPaymentMethod(BookingPaymentMethod.of(null));
            return Unit.INSTANCE;
        });

        assertEquals(Arrays.asList("title Hot desks", "times", "desks 2", "error"), run(graph, validated, 4));
    }
}
