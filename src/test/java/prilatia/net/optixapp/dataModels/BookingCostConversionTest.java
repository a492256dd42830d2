/*
 * Each test builds a BookingsDraftQuery.Booking through draft and passes it to
 * BookingCostKt.convertToBookingCost. draft fixes every payment and allowance number except the
 * plan unit, the discount rate, the amount available and the amount used. The third test passes
 * the converted cost, with a new Available_payment, to switchPaymentInfo and checks that the plan
 * fields are replaced.
 */
package prilatia.net.optixapp.dataModels;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

import prilatia.net.optixapp.BookingsDraftQuery;
import prilatia.net.optixapp.fragment.AccountFragment;

/** A drafted booking's payment becomes the cost rows shown before booking (convertToBookingCost, switchPaymentInfo). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookingCostConversionTest {

    private static BookingsDraftQuery.Booking draft(String unit, double discountRate, double available, double used) {
        // The unit string becomes the plan time unit: "hour" maps to HOUR and "usd" to MONEY in
        // the tests below.
        BookingsDraftQuery.Allowance allowance = new BookingsDraftQuery.Allowance("Allowance", "a1", "Gold", "", "plan",
                discountRate, 0, 0, false, 10.0, available, unit);
        BookingsDraftQuery.Account1 account = new BookingsDraftQuery.Account1("Account",
                new BookingsDraftQuery.Account1.Fragments(new AccountFragment("Account", "1", "Me", "Member")));
        BookingsDraftQuery.Payment payment = new BookingsDraftQuery.Payment("Payment", account,
                Collections.singletonList(new BookingsDraftQuery.Allowance_usage("AllowanceUsage", allowance, used)),
                3, 8, 10, "", 0.1, 2.4, 26.4);
        // The ids go in as strings and come out as ints (77, then [5, 7]); with no location in the
        // draft, getLocationId returns -1.
        return new BookingsDraftQuery.Booking("Booking", "77", 3_600, 7_200, null, Arrays.asList("5", "7"),
                Collections.emptyList(), payment, null, true, false, false, false, null, null, null, null, false, null);
    }

    @Test
    public void hourPlanPricesUsedHoursClampsRemainingAndTakesTheDiscount() {
        // With 2 available and 3 used, remaining would be 2 − 3 = −1 and is clamped to 0. The
        // discount 6 equals the asserted subtotal 30 times the 0.2 rate. The total 26.4 is the
        // payment's last argument, passed through unchanged.
        BookingCost cost = BookingCostKt.convertToBookingCost(draft("hour", 0.2, 2, 3));

        assertEquals(77, cost.getBookingId());
        assertEquals(3_600, cost.getDurationInSeconds());
        assertEquals(Arrays.asList(5, 7), cost.getWorkspaceIds());
        assertEquals(BookingCost.BookingCostTimeUnit.HOUR, cost.getPlanTimeUnit());
        assertEquals(0f, cost.getPlanRemaining(), 0.001f);
        assertEquals(6f, cost.getPlanDiscount(), 0.001f);
        assertEquals(30f, cost.getSubTotal(), 0.001f);
        assertEquals(60f, cost.getUsage(), 0.001f);
        assertEquals(26.4f, cost.getTotal(), 0.001f);
        assertEquals(-1, cost.getLocationId());
    }

    @Test
    public void moneyPlanWithoutDiscountRateAddsTheAmountAndShowsNoDiscount() {
        // Remaining is 50 available minus 12 used, which gives 38. A rate of 0 gives a discount of
        // 0 rather than a discount row.
        BookingCost cost = BookingCostKt.convertToBookingCost(draft("usd", 0, 50, 12));

        assertEquals(BookingCost.BookingCostTimeUnit.MONEY, cost.getPlanTimeUnit());
        assertEquals(38f, cost.getPlanRemaining(), 0.001f);
        assertEquals(0f, cost.getPlanDiscount(), 0.001f);
        assertEquals(42f, cost.getUsage(), 0.001f);
    }

    @Test
    public void switchingFromAPlanToAnAccountPaymentDropsThePlanUsage() {
        BookingsDraftQuery.Account2 account = new BookingsDraftQuery.Account2("Account",
                new BookingsDraftQuery.Account2.Fragments(new AccountFragment("Account", "1", "Me", "Member")));
        // The new payment has an empty allowance-usage list, so the plan name becomes empty and
        // planUsed becomes 0. The total 11 is that payment's last argument.
        BookingCost cost = BookingCostKt.switchPaymentInfo(BookingCostKt.convertToBookingCost(draft("hour", 0.2, 2, 3)),
                new BookingsDraftQuery.Available_payment("Payment", account, Collections.emptyList(), 1, 10, 10, "", 0.1, 1, 11));

        assertEquals("", cost.getPlanName());
        assertEquals(0f, cost.getPlanUsed(), 0.001f);
        assertEquals(10f, cost.getUsage(), 0.001f);
        assertEquals(11f, cost.getTotal(), 0.001f);
    }
}
