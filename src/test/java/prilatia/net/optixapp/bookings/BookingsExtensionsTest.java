/*
 * Checks two listing filters from BookingsExtensionsKt. Each filter is fed a Flowable that emits
 * one list of ResourceAvailability, and the result is read with blockingFirst. The resource helper
 * builds a resource with one free span given in seconds, and titles turns a result back into its
 * titles in order. Each assertion therefore compares the ordered titles that survive a filter.
 */
package prilatia.net.optixapp.bookings;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import io.reactivex.Flowable;
import prilatia.net.optixapp.bookings.model.ResourceAvailability;

/** The listing keeps only resources free at the chosen start, and drops groups left empty. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookingsExtensionsTest {

    /**
     * Builds a resource with one free span. The bounds are in seconds and are multiplied by 1000
     * because Date takes milliseconds, so 1_000 becomes a Date of 1_000_000 ms.
     */
    private static ResourceAvailability resource(String title, long freeFrom, long freeTo) {
        ResourceAvailability resource = new ResourceAvailability();
        resource.title = title;
        resource.allTimes.add(new ResourceAvailability.Times(new Date(freeFrom * 1000L), new Date(freeTo * 1000L)));
        return resource;
    }

    private static List<String> titles(List<ResourceAvailability> resources) {
        List<String> titles = new ArrayList<>();
        for (ResourceAvailability resource : resources) titles.add(resource.title);
        return titles;
    }

    @Test
    public void chosenStartMustFallInsideAFreeTimeOrSlot() {
        ResourceAvailability morning = resource("morning", 1_000, 2_000);
        ResourceAvailability afternoon = resource("afternoon", 2_000, 3_000);
        ResourceAvailability slotted = new ResourceAvailability();
        slotted.title = "slotted";
        // This slot is given straight in milliseconds. 1_500_000 to 2_500_000 ms is seconds 1_500
        // to 2_500, so it covers the start of 2_000 asked for below.
        slotted.setAvailableTimeSlots(new ArrayList<>(Collections.singletonList(
                new ResourceAvailability.Times(new Date(1_500_000L), new Date(2_500_000L)))));
        // This resource has no free span and no slots, so no start can keep it.
        ResourceAvailability booked = new ResourceAvailability();
        booked.title = "booked";
        List<ResourceAvailability> all = Arrays.asList(morning, afternoon, slotted, booked);

        // At start 2_000, morning (free 1_000 to 2_000) is expected to go and afternoon (from
        // 2_000) to stay. A span's start counts as free at that second and its end does not.
        assertEquals(Arrays.asList("afternoon", "slotted"), titles(BookingsExtensionsKt
                .filterOutNotAvailableResources(Flowable.just(all), 2_000, false).blockingFirst()));
        // With the last argument true and start 0, the expected result keeps all three resources
        // that have a free span or slot and drops only booked.
        assertEquals(Arrays.asList("morning", "afternoon", "slotted"), titles(BookingsExtensionsKt
                .filterOutNotAvailableResources(Flowable.just(all), 0, true).blockingFirst()));
    }

    @Test
    public void groupsWithoutMembersOrFreeTimeAreDropped() {
        ResourceAvailability full = resource("full", 1_000, 2_000);
        full.setGroup(true);
        full.set_workspaces(new ArrayList<>(Collections.singletonList(resource("desk", 1_000, 2_000))));
        ResourceAvailability noMembers = resource("noMembers", 1_000, 2_000);
        noMembers.setGroup(true);
        ResourceAvailability noTime = new ResourceAvailability();
        noTime.title = "noTime";
        noTime.setGroup(true);
        noTime.set_workspaces(new ArrayList<>(Collections.singletonList(resource("desk", 1_000, 2_000))));
        ResourceAvailability single = new ResourceAvailability();
        single.title = "single";

        // full is a group with a member and free time, so it stays. noMembers has no workspaces
        // and noTime has no free time, so both groups are dropped. single is not a group and stays
        // even with no free time.
        assertEquals(Arrays.asList("full", "single"), titles(BookingsExtensionsKt.filterOutEmptyBookingGroups(
                Flowable.just(Arrays.asList(full, noMembers, noTime, single))).blockingFirst()));
    }
}
