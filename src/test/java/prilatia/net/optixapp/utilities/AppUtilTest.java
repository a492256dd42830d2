/*
 * Checks AppUtil's day-minute arithmetic, in which minute 1440 stands for the midnight that closes
 * a day rather than the one that opens it. It also checks the clock strings, which follow the
 * system TIME_12_24 setting, and the currency and trailing-zero formatting. Each clock assertion
 * depends on the setting written just above it.
 */
package prilatia.net.optixapp.utilities;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.TimeZone;

/** The time and money rules the booking and payment screens show through AppUtil. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

    @Test
    public void dayMinutesOf1440MeanTheNextMidnight() {
        Context context = RuntimeEnvironment.getApplication();
        TimeZone oslo = TimeZone.getTimeZone("Europe/Oslo");
        int afternoon = 1_700_000_000; // 2023-11-14 23:13 in Oslo

        // Adding 1440 minutes to the day of the given instant lands on the following midnight, so
        // day 14 plus 24 hours reads as day 15, hour 0.
        Calendar end = AppUtil.getCalendarInstance(context, afternoon, 1440, oslo);
        assertEquals(15, end.get(Calendar.DAY_OF_MONTH));
        assertEquals(0, end.get(Calendar.HOUR_OF_DAY));
        // Turned back into seconds, that midnight reads as 1440 with the Hour0As24 variant, not 0,
        // so a day's end survives the round trip.
        assertEquals(1440, AppUtil.getDayMinutesWithHour0As24(context, (int) (end.getTimeInMillis() / 1000), oslo));
        // The plain variant gives minutes since local midnight: 23 * 60 + 13 = 1393.
        assertEquals(23 * 60 + 13, AppUtil.getDayMinutes(context, afternoon, oslo));

        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "24");
        // In 24-hour form 1440 prints as "24:00", and 555 = 9 * 60 + 15 prints zero-padded as
        // "09:15".
        assertEquals("24:00", AppUtil.timeString(context, 1440));
        assertEquals("09:15", AppUtil.timeString(context, 555));
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "12");
        // In 12-hour form minute 0 is "12:00 AM" and 750 = 12 * 60 + 30 is "12:30 PM".
        assertEquals("12:00 AM", AppUtil.timeString(context, 0));
        assertEquals("12:30 PM", AppUtil.timeString(context, 750));
    }

    @Test
    public void anEventEndingAtMidnightEndsOnItsOwnDay() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.System.putString(context.getContentResolver(), Settings.System.TIME_12_24, "24");
        // Start is 20:00 on the local day of the given instant, so adding 4 hours reaches the next
        // midnight.
        Calendar start = AppUtil.getCalendarInstance(context, 1_700_000_000, 20 * 60, TimeZone.getDefault());
        long from = start.getTimeInMillis() / 1000;

        // The range keeps the start's date and prints the end as "24:00" instead of the next day's
        // "00:00".
        assertEquals(AppUtil.dateStringMMMD(context, (int) from, TimeZone.getDefault()) + ", 20:00 - 24:00",
                AppUtil.dateStringStartTimeToEndTime(context, from, from + 4 * 3600));
    }

    @Test
    public void currencyShowsDecimalsOnlyWhenNeededAndSignBeforeSymbol() {
        // Whole amounts drop their decimals, fractional amounts get two, and a negative amount
        // puts the minus before the symbol.
        assertEquals("$10", AppUtil.formatCurrency("$", 10f));
        assertEquals("$10.50", AppUtil.formatCurrency("$", 10.5f));
        assertEquals("-$3", AppUtil.formatCurrency("$", -3f));
        // Zeros after the point are stripped, and the point itself goes when nothing remains after
        // it.
        assertEquals("12.5", AppUtil.removeAllTrailingZeros("12.500"));
        assertEquals("12", AppUtil.removeAllTrailingZeros("12.00"));
    }
}
