/*
 * Two independent checks on booking models run under Robolectric with the plain Application class
 * instead of the app's own. The first builds two BookingCost values by hand and folds them with
 * BookingCosts.aggregated(). The second maps a server RecurrenceFragment through parseRecurrence
 * into a BookingRecurrence, then writes another BookingRecurrence to an Android Parcel and reads
 * it back with its CREATOR.
 */
package prilatia.net.optixapp.bookings.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import prilatia.net.optixapp.dataModels.BookingCost;
import prilatia.net.optixapp.fragment.RecurrenceFragment;

/** Several desks' costs add up into one row; the server's repeat rule is read and survives a screen hop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookingModelsTest {

    @Test
    public void aggregatedSumsTotalsAndCollectsEveryDesk() {
        BookingCost a = new BookingCost(5, 1_000, 3_600);
        a.setTotal(10f);
        a.setTaxTotal(1f);
        a.setPlanRemaining(4f);
        BookingCost b = new BookingCost(6, 1_000, 3_600);
        b.setTotal(12.5f);
        b.setTaxTotal(1.5f);
        b.setPlanRemaining(2f);
        // The list 6, 8 shares 6 with b's first constructor argument, so the expected ids 5, 6, 8
        // show 6 kept only once.
        b.getWorkspaceIds().addAll(Arrays.asList(6, 8));

        BookingCost sum = new BookingCosts(Arrays.asList(a, b), null, Collections.emptyList(), null,
                Collections.emptyList()).aggregated();

        // Totals and taxes are summed: 10 + 12.5 = 22.5 and 1 + 1.5 = 2.5.
        assertEquals(22.5f, sum.getTotal(), 0.001f);
        assertEquals(2.5f, sum.getTaxTotal(), 0.001f);
        // Plan remaining is not summed: 4 + 2 would be 6, but the aggregate holds 2, the smaller
        // value and also b's.
        assertEquals(2f, sum.getPlanRemaining(), 0.001f);
        assertEquals(Arrays.asList(5, 6, 8), sum.getWorkspaceIds());
        // An empty cost list gives null, not a zero-cost row.
        assertNull(new BookingCosts(Collections.emptyList(), null, Collections.emptyList(), null,
                Collections.emptyList()).aggregated());
    }

    @Test
    public void recurrenceIsParsedFromTheServerPartsAndSurvivesAParcel() {
        // The Parts carry the same rule as the string: weekly, interval 2, count 5, days MO and
        // WE, with the remaining fields null.
        RecurrenceFragment weekly = new RecurrenceFragment("Recurrence", "FREQ=WEEKLY;INTERVAL=2;COUNT=5;BYDAY=MO,WE",
                new RecurrenceFragment.Parts("RecurrenceParts", prilatia.net.optixapp.type.RecurrenceFrequency.WEEKLY,
                        2, 5, null, null, null, null, null, Arrays.asList("MO", "WE"), null),
                "Every 2 weeks on Monday, Wednesday");
        BookingRecurrence rule = BookingRecurrenceKt.parseRecurrence(weekly);

        assertEquals(new BookingRecurrence(RecurrenceFrequency.WEEKLY, 2, 5, null, Arrays.asList("MO", "WE"), null,
                "Every 2 weeks on Monday, Wednesday"), rule);
        // A fragment with no rule string and no parts still parses, to frequency UNKNOWN, rather
        // than failing.
        assertEquals(RecurrenceFrequency.UNKNOWN,
                BookingRecurrenceKt.parseRecurrence(new RecurrenceFragment("Recurrence", null, null, null)).getFreq());

        BookingRecurrence monthly = new BookingRecurrence(RecurrenceFrequency.MONTHLY, 1, null, 1_900_000_000, null,
                Arrays.asList(1, 15), null);
        Parcel parcel = Parcel.obtain();
        monthly.writeToParcel(parcel, 0);
        // Rewinding to position 0 makes createFromParcel read from the start; otherwise reading
        // would begin after the written data.
        parcel.setDataPosition(0);
        assertEquals(monthly, BookingRecurrence.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }
}
