/*
 * Tests BookingPlanner with an injected TimeSource. The first four tests cover specs:
 * newResourceSpec returns an id, editor(id).edit applies a Kotlin lambda and returns a fresh id,
 * and getSpec reads by id and throws BookingSpecExpiredException for ids never issued. The last
 * test builds desks with desk() and hours(), as times offset from T, and passes them to
 * calculateNonSpecificResource. It compares the resulting start hours after T with the number of
 * resources each booking needs.
 */
package prilatia.net.optixapp.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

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

import kotlin.Unit;
import org.robolectric.RuntimeEnvironment;
import prilatia.net.optixapp.bookings.model.ResourceAvailability;
import prilatia.net.optixapp.type.TimeSelectionType;
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException;
import prilatia.net.optixapp.utilities.TimeSource;

/** The planner's spec rules — edits go under a new id, unset fields keep the stored values, expired ids throw; N interchangeable resources share only common times. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookingPlannerTest {

    // A clock that moves 1000 s per id, so two specs never draw the same pool id in a test.
    private final BookingPlanner planner = new BookingPlanner(new TimeSource() {
        // The clock begins at 1,000,000,000 ms and each read adds 1,000,000 ms before returning,
        // so the first read gives 1,001,000,000.
        private long now = 1_000_000_000L;

        @Override
        public long currentTimeMillis() {
            now += 1_000_000L;
            return now;
        }
    });

    @Test
    public void editStoresACopyUnderANewIdAndKeepsTheOldSpec() {
        // The first spec starts at 1000 s and has no title.
        int first = planner.newResourceSpec(1_000);
        int second = planner.editor(first).edit(e -> {
            e.setDurationInSeconds(3_600);
            e.setTitle("Standup");
            // Edit blocks are Kotlin lambdas returning Unit, so Java must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        int third = planner.editor(second).edit(e -> {
            e.setNotes("bring slides");
            return Unit.INSTANCE;
        });

        assertNotEquals(first, third);
        // Editing left the first spec unchanged: its title is still null.
        assertNull(planner.getSpec(first).getTitle());
        BookingPlanner.BookingSpec spec = planner.getSpec(third);
        // The start comes from the first spec through two edits, and the duration and title set in
        // the second edit survive the third, which sets only notes.
        assertEquals(1_000, spec.getStartTimeInSeconds());
        assertEquals(Integer.valueOf(3_600), spec.getDurationInSeconds());
        assertEquals("Standup", spec.getTitle());
        assertEquals("bring slides", spec.getNotes());
    }

    @Test
    public void defaultEndTimeDropsTheStoredDurationUnlessOneIsGivenInTheSameEdit() {
        int withDuration = planner.editor(planner.newResourceSpec(1_000)).edit(e -> {
            e.setDurationInSeconds(1_800);
            return Unit.INSTANCE;
        });
        int dropped = planner.editor(withDuration).edit(e -> {
            e.setDefaultEndTime(true);
            return Unit.INSTANCE;
        });
        int replaced = planner.editor(withDuration).edit(e -> {
            e.setDefaultEndTime(true);
            e.setDurationInSeconds(900);
            return Unit.INSTANCE;
        });

        // Setting default end time alone drops the stored 1800, while the same edit's 900 replaces
        // it.
        assertNull(planner.getSpec(dropped).getDurationInSeconds());
        assertEquals(Integer.valueOf(900), planner.getSpec(replaced).getDurationInSeconds());
        // 90 minutes × 60 = 5400 s, but zero minutes gives null rather than 0.
        assertEquals(Integer.valueOf(5_400), BookingPlanner.Companion.durationMinuteToSeconds(90));
        assertNull(BookingPlanner.Companion.durationMinuteToSeconds(0));
    }

    @Test
    public void specsMadeInTheSameSecondKeepTheirOwnIds() {
        BookingPlanner sameSecond = new BookingPlanner(new TimeSource() {
            @Override
            public long currentTimeMillis() {
                // A fixed clock makes all 40 specs appear at the same instant.
                return 1_000_000_000_000L;
            }
        });
        List<Integer> ids = new ArrayList<>();
        for (int start = 0; start < 40; start++) ids.add(sameSecond.newResourceSpec(start));
        // Each id must still read back its own start, so no later spec overwrote an earlier one.
        for (int start = 0; start < 40; start++) assertEquals(start, sameSecond.getSpec(ids.get(start)).getStartTimeInSeconds());
    }

    @Test
    public void unknownSpecIdThrowsExpiredOnReadAndOnEdit() {
        try {
            planner.getSpec(-42);
            fail();
        } catch (BookingSpecExpiredException expected) {
        }
        try {
            // Even an edit that changes nothing throws for an unknown id.
            planner.editor(-42).edit(e -> Unit.INSTANCE);
            fail();
        } catch (BookingSpecExpiredException expected) {
        }
    }

    private static final long T = 1_900_000_800L; // a future quarter hour

    private static ResourceAvailability.Times hours(double from, double to) {
        // Hours are offset from T in seconds, then scaled to milliseconds for Date; hours(1, 2)
        // spans T + 3600 to T + 7200.
        return new ResourceAvailability.Times(new Date((T + (long) (from * 3600)) * 1000L), new Date((T + (long) (to * 3600)) * 1000L));
    }

    private static ResourceAvailability desk(int id, ResourceAvailability.Times... times) {
        ResourceAvailability desk = new ResourceAvailability();
        desk.resourceId = id;
        desk.allTimes.addAll(Arrays.asList(times));
        // allTimes and availableTimeSlots get the same times in separate lists.
        desk.setAvailableTimeSlots(new ArrayList<>(Arrays.asList(times)));
        return desk;
    }

    private static List<Long> starts(List<ResourceAvailability.Times> times) {
        List<Long> starts = new ArrayList<>();
        // Each start is turned back into whole hours after T and sorted, so the order the planner
        // returns doesn't matter.
        for (ResourceAvailability.Times time : times) starts.add((time.getStartTimeInSeconds() - T) / 3600);
        Collections.sort(starts);
        return starts;
    }

    @Test
    public void nonSpecificBookingKeepsOnlyTimesEnoughResourcesShare() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        ResourceAvailability a = desk(1, hours(0, 1), hours(1, 2));
        ResourceAvailability b = desk(2, hours(0, 1));
        ResourceAvailability c = desk(3, hours(1, 2));
        // Two desks are needed: hour 0 is free on a and b, hour 1 on a and c, so both slots are
        // kept, in one merged resource listing all three desks.
        List<ResourceAvailability> slots = BookingPlanner.Companion.calculateNonSpecificResource(context,
                Arrays.asList(a, b, c), 2, TimeSelectionType.TIME_SLOTS);
        assertEquals(1, slots.size());
        assertEquals(3, slots.get(0).getWorkspaces().size());
        assertEquals(Arrays.asList(0L, 1L), starts(slots.get(0).availableTimeSlots));

        ResourceAvailability day = desk(4, hours(0, 8));
        ResourceAvailability lunch = desk(5, hours(3, 5));
        ResourceAvailability free = BookingPlanner.Companion.calculateNonSpecificResource(context,
                Arrays.asList(day, lunch), 2, TimeSelectionType.FREE_SELECT).get(0);
        assertEquals(1, free.allTimes.size());
        assertEquals(3 * 3600L, free.allTimes.get(0).getStartTimeInSeconds() - T);
        assertEquals(5 * 3600L, free.allTimes.get(0).getEndTimeInSeconds() - T);

        // a time next to a shared one, and a time split at the edge of another, are still shared
        assertEquals(Arrays.asList(0L, 1L), starts(BookingPlanner.Companion.calculateNonSpecificResource(context,
                Arrays.asList(desk(6, hours(0, 2)), desk(7, hours(0, 1)), desk(8, hours(1, 2))), 2, TimeSelectionType.FREE_SELECT).get(0).allTimes));
        // With four needed, desks free 0–8, 2–5, 4–7 and 4–5 h are all free only from hour 4 to 5.
        assertEquals(Arrays.asList(4L), starts(BookingPlanner.Companion.calculateNonSpecificResource(context,
                Arrays.asList(desk(9, hours(0, 8)), desk(10, hours(2, 5)), desk(11, hours(4, 7)), desk(12, hours(4, 5))), 4,
                TimeSelectionType.FREE_SELECT).get(0).allTimes));

        // With one needed and lunch given first, the merged resource still takes id 4, the desk
        // free the longer time, and lists both desks.
        ResourceAvailability longest = BookingPlanner.Companion.calculateNonSpecificResource(context,
                Arrays.asList(lunch, day), 1, TimeSelectionType.FREE_SELECT).get(0);
        assertEquals(Integer.valueOf(4), longest.resourceId);
        assertEquals(2, longest.getWorkspaces().size());
    }
}
