/*
 * Gathers static helpers the app calls for text checks, number and currency formatting, dp/sp
 * conversion, calendar arithmetic, Picasso image loading, permissions and NumberPicker styling.
 * The time helpers take unix seconds as int. Unless they are given a TimeZone, they resolve the
 * selected venue location's zone through getSelectedVenueLocationTimezone, so one instant gives
 * venue-local dates and day minutes. Overloads without a zone pass it on to the ones that take
 * one. Text such as date ranges is built by feeding getDayMinutes into timeString and by the
 * shared pattern formatter.
 */
package prilatia.net.optixapp.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.format.DateFormat;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.lang.reflect.Field;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

/**
 * Static helpers shared by the whole app: null checks, units, dates in the venue location's time
 * zone, currency, image loading and a few view helpers. Times are unix seconds; "day minutes" are
 * minutes after midnight.
 */
public class AppUtil {

    private static final String TAG = "AppUtil";

    /** Booking times snap to 15 minutes. */
    private static final int TIME_INTERVAL_SECONDS = 900;

    /** Request code used when asking for the camera/storage permissions. */
    public static final int PERMISSION_REQUEST_CODE = 123;

    /** Format of the dates the server sends as text. */
    public static final SimpleDateFormat SERVER_DATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * Read once, when the class loads, so it keeps the zone the device had at that moment.
     */
    public static TimeZone deviceTimezone = TimeZone.getDefault();

    static {
        // Server text is UTC, so a parsed "2024-02-14 09:00:00" becomes that moment in UTC, not in
        // device time.
        SERVER_DATE_FORMATTER.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    // ---------------------------------------------------------------- strings and numbers

    public static boolean isNull(String value) {
        // The literal text "null" counts as missing as well, so "", "null" and null all return
        // true.
        return value == null || value.isEmpty() || value.equals("null");
    }

    /**
     * Unlike isNull, an empty string counts as present here; only null and "null" return true.
     */
    public static boolean isNullSupportEmptyString(String value) {
        return value == null || value.equals("null");
    }

    public static boolean isNumberParsableInt(String value) {
        if (isNull(value)) {
            return false;
        }
        try {
            // Trimming lets " 42 " pass, and parseStringToInt trims the same way, so the two
            // agree.
            Integer.parseInt(value.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** Returns -1 when the text is not a whole number. */
    public static int parseStringToInt(String value) {
        // Any text isNumberParsableInt rejects, including values past the int range, maps to -1.
        return isNumberParsableInt(value) ? Integer.parseInt(value.trim()) : -1;
    }

    public static String formatUserName(String firstName, String lastName) {
        StringBuilder name = new StringBuilder();
        // Each part is trimmed and skipped when missing, so ("Ann", null) gives "Ann" and (" Ann
        // ", "Lee") gives "Ann Lee" with a single space.
        if (!isNull(firstName)) {
            name.append(firstName.trim());
        }
        if (!isNull(lastName)) {
            if (name.length() > 0) {
                name.append(" ");
            }
            name.append(lastName.trim());
        }
        return name.toString();
    }

    public static String removeAllTrailingZeros(String number) {
        // Text without a decimal point is returned unchanged, so trailing zeros of whole numbers
        // such as "100" are kept.
        if (number == null || !number.contains(".")) {
            return number;
        }
        // First strips zeros after the point, then a point left dangling: "12.500" gives "12.5"
        // and "3.00" gives "3.".
        return number.replaceAll("0+$", "").replaceAll("\\.$", "");
    }

    public static String ordinal(int number) {
        String[] suffixes = {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
        // The teens are checked before the last digit, so 11, 112 and 213 get "th" while 21 gets
        // "st" and 102 gets "nd".
        switch (number % 100) {
            case 11:
            case 12:
            case 13:
                return number + "th";
            default:
                return number + suffixes[number % 10];
        }
    }

    /** Whole amounts show no decimals, others two, e.g. 10 and 10.50. */
    public static String formatCurrency(float amount) {
        // Math.rint equals the amount only for whole values; the absolute value is printed, so the
        // sign is left to the overloads that take a symbol.
        if (amount == Math.rint(amount)) {
            return String.format(Locale.getDefault(), "%d", (long) Math.abs(amount));
        }
        return String.format(Locale.getDefault(), "%.2f", Math.abs(amount));
    }

    public static String formatCurrency(String currencySymbol, float amount) {
        // The minus goes before the symbol: ("$", -3.5f) gives "-$3.50" and ("$", 10f) gives
        // "$10".
        return (amount < 0 ? "-" : "") + (currencySymbol == null ? "" : currencySymbol) + formatCurrency(amount);
    }

    /**
     * Always two decimals, so 10f gives "$10.00", unlike formatCurrency.
     */
    public static String formatCurrencyTwoDecimal(String currencySymbol, float amount) {
        return (amount < 0 ? "-" : "") + (currencySymbol == null ? "" : currencySymbol)
                + String.format(Locale.getDefault(), "%.2f", Math.abs(amount));
    }

    public static boolean validateEmailStringPattern(String email) {
        return !isNull(email) && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    public static boolean validatePhoneStringPattern(String phone) {
        return !isNull(phone) && Patterns.PHONE.matcher(phone.trim()).matches();
    }

    public static boolean isOreoAndAbove() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    // ---------------------------------------------------------------- units

    public static int dpToPixel(int dp) {
        return dpToPixel((float) dp);
    }

    public static int dpToPixel(float dp) {
        return Math.round(dpToPixelFloat(dp));
    }

    public static float dpToPixelFloat(float dp) {
        // Resources.getSystem() uses the system display metrics, so no Context is needed; 16dp at
        // density 2.0 gives 32.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float spToPixel(int sp) {
        // Also scales by the system font-size setting, and returns a float without rounding.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- time zones

    public static TimeZone getVenueLocationTimezone(Context context, VenueLocation venueLocation) {
        // A missing location or zone id falls back to the device zone. TimeZone.getTimeZone
        // returns GMT for an id it does not know.
        if (venueLocation == null || isNull(venueLocation.timezone)) {
            return TimeZone.getDefault();
        }
        return TimeZone.getTimeZone(venueLocation.timezone);
    }

    public static TimeZone getSelectedVenueLocationTimezone(Context context) {
        return getVenueLocationTimezone(context, VenueLocation.getSelectedVenueLocation(context));
    }

    // ---------------------------------------------------------------- calendars

    public static Calendar getCalendarInstance(TimeZone timeZone) {
        return Calendar.getInstance(timeZone);
    }

    public static Calendar getCalendarInstance(Context context) {
        return Calendar.getInstance(getSelectedVenueLocationTimezone(context));
    }

    public static Calendar getCalendarInstance(Context context, int unixTime) {
        Calendar calendar = getCalendarInstance(context);
        // The multiply is done in long, because int seconds times 1000 would overflow.
        calendar.setTimeInMillis(unixTime * 1000L);
        return calendar;
    }

    /** The day of unixTime, at dayMinutes after its midnight (1440 gives the next midnight). */
    public static Calendar getCalendarInstance(Context context, int unixTime, int dayMinutes) {
        return getCalendarInstance(context, unixTime, dayMinutes, getSelectedVenueLocationTimezone(context));
    }

    public static Calendar getCalendarInstance(Context context, int unixTime, int dayMinutes, TimeZone timeZone) {
        // The Calendar is built in the zone given, so the midnight it is set to below is that
        // zone's midnight, not the device's.
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(unixTime * 1000L);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Minutes are added after the clock is cleared, so 90 gives 01:30 and 1440 rolls over into
        // the next day's midnight.
        calendar.add(Calendar.MINUTE, dayMinutes);
        return calendar;
    }

    public static Date getDate(Context context, int unixTime) {
        // Date holds an absolute instant, so no time zone applies here.
        return new Date(unixTime * 1000L);
    }

    public static int getDayMinutes(Context context, int unixTime) {
        return getDayMinutes(context, unixTime, getSelectedVenueLocationTimezone(context));
    }

    public static int getDayMinutes(Context context, int unixTime, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(unixTime * 1000L);
        // For 14:45 in the zone this gives 14 * 60 + 45 = 885.
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    /** Like getDayMinutes, but midnight is the end of the day (1440), for end times. */
    public static int getDayMinutesWithHour0As24(Context context, int unixTime, TimeZone timeZone) {
        int dayMinutes = getDayMinutes(context, unixTime, timeZone);
        // An end at 00:00 belongs to the day before, so 0 becomes 1440 and timeString shows it as
        // 24:00 or 12:00 AM.
        return dayMinutes == 0 ? 1440 : dayMinutes;
    }

    /** Calendar.DAY_OF_WEEK (1 = Sunday) in the selected location's time zone. */
    public static int getDayOfWeek(Context context, int unixTime) {
        return getCalendarInstance(context, unixTime).get(Calendar.DAY_OF_WEEK);
    }

    public static boolean isToday(Context context, int unixTime) {
        return isToday(context, unixTime, getSelectedVenueLocationTimezone(context));
    }

    public static boolean isToday(Context context, int unixTime, TimeZone timeZone) {
        // Both calendars use one zone, so the same instant can be today in one venue zone and
        // yesterday in another.
        Calendar now = Calendar.getInstance(timeZone);
        Calendar other = Calendar.getInstance(timeZone);
        other.setTimeInMillis(unixTime * 1000L);
        return now.get(Calendar.YEAR) == other.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR);
    }

    /** Calendar days from the day of fromTime to the day of toTime (negative when toTime is earlier). */
    public static int daysBetweenDates(Context context, int fromTime, int toTime) {
        TimeZone timeZone = getSelectedVenueLocationTimezone(context);
        // Adding the zone offset turns each local midnight into the same millisecond count as that
        // date's UTC midnight, so the dates subtract as plain days.
        long from = getCalendarInstance(context, fromTime, 0, timeZone).getTimeInMillis()
                + timeZone.getOffset(fromTime * 1000L);
        long to = getCalendarInstance(context, toTime, 0, timeZone).getTimeInMillis()
                + timeZone.getOffset(toTime * 1000L);
        // Rounding absorbs the 23- or 25-hour days around daylight-saving changes. Feb 14 22:00 to
        // Feb 15 01:00 gives 1, though only 3 hours pass.
        return (int) Math.round((to - from) / (double) TimeUnit.DAYS.toMillis(1));
    }

    public static int daysSinceToday(Context context, int unixTime) {
        return daysBetweenDates(context, unixTime, (int) (System.currentTimeMillis() / 1000L));
    }

    public static int getCurrentRoundDownTimeInterval() {
        int now = (int) (System.currentTimeMillis() / 1000L);
        // Drops the remainder of the 15-minute step, so 10:07:30 becomes 10:00:00.
        return now - now % TIME_INTERVAL_SECONDS;
    }

    public static int getCurrentRoundUpTimeInterval() {
        return roundUpUnixTimestamp((int) (System.currentTimeMillis() / 1000L));
    }

    public static int roundUpUnixTimestamp(int unixTime) {
        int rest = unixTime % TIME_INTERVAL_SECONDS;
        // Timestamps already on a step stay unchanged; otherwise 1000 seconds has rest 100 and
        // becomes 1800.
        return rest == 0 ? unixTime : unixTime - rest + TIME_INTERVAL_SECONDS;
    }

    /** Seconds from now to the coming midnight of the selected location. */
    public static int getTimeUntilTodayMidnight(Context context) {
        int now = (int) (System.currentTimeMillis() / 1000L);
        // A day offset of 1440 gives the next midnight in the selected location's zone.
        Calendar midnight = getCalendarInstance(context, now, 1440);
        return (int) (midnight.getTimeInMillis() / 1000L) - now;
    }

    public static String getCurrentLocalDateString() {
        // Uses the device zone, not the venue's, with a numeric offset such as +0100.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date());
    }

    // ---------------------------------------------------------------- text of times and dates

    /** "9:30 AM" or "09:30" after the device setting; 1440 reads as the end of the day. */
    public static String timeString(Context context, int dayMinutes) {
        // The % 24 maps 1440 to hour 0, so the 12-hour branch shows the end of the day as "12:00
        // AM". The 24-hour branch prints it as "24:00" instead.
        int hours = (dayMinutes / 60) % 24;
        int minutes = dayMinutes % 60;
        if (DateFormat.is24HourFormat(context)) {
            return String.format(Locale.getDefault(), "%02d:%02d", dayMinutes == 1440 ? 24 : hours, minutes);
        }
        // Hours 0 and 12 both show as 12, so 0:30 is "12:30 AM" and 12:30 is "12:30 PM".
        int hours12 = hours % 12 == 0 ? 12 : hours % 12;
        return String.format(Locale.getDefault(), "%d:%02d %s", hours12, minutes, hours < 12 ? "AM" : "PM");
    }

    /** e.g. "1 hour 30 minutes". */
    public static String durationLongString(Context context, int minutes) {
        int hours = minutes / 60;
        int rest = minutes % 60;
        Resources res = context.getResources();
        StringBuilder text = new StringBuilder();
        if (hours > 0) {
            text.append(res.getQuantityString(R.plurals.appUtil_hours, hours, hours));
        }
        // The minutes part is written when there is a remainder or when there are no hours at all.
        // So 120 gives only the hours text and 0 gives the minutes text with zero.
        if (rest > 0 || hours == 0) {
            if (text.length() > 0) {
                text.append(" ");
            }
            text.append(res.getQuantityString(R.plurals.appUtil_minutes, rest, rest));
        }
        return text.toString();
    }

    private static String format(String pattern, int unixTime, TimeZone timeZone) {
        // A new formatter is made on each call and set to the given zone. Month and weekday names
        // follow the device locale.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(timeZone);
        return format.format(new Date(unixTime * 1000L));
    }

    public static String dateStringMMMD(Context context, int unixTime) {
        return dateStringMMMD(context, unixTime, getSelectedVenueLocationTimezone(context));
    }

    public static String dateStringMMMD(Context context, int unixTime, TimeZone timeZone) {
        return format("MMM d", unixTime, timeZone);
    }

    public static String dateStringMMMD_YYYY(Context context, int unixTime) {
        return dateStringMMMD_YYYY(context, unixTime, getSelectedVenueLocationTimezone(context));
    }

    public static String dateStringMMMD_YYYY(Context context, int unixTime, TimeZone timeZone) {
        return format("MMM d, yyyy", unixTime, timeZone);
    }

    public static String dateStringMMMMYYYY(Context context, int unixTime, TimeZone timeZone) {
        return format("MMMM yyyy", unixTime, timeZone);
    }

    public static String dateStringEEEMMMd(Context context, int unixTime) {
        return dateStringEEEMMMd(context, unixTime, getSelectedVenueLocationTimezone(context));
    }

    public static String dateStringEEEMMMd(Context context, int unixTime, TimeZone timeZone) {
        return format("EEE, MMM d", unixTime, timeZone);
    }

    /** The date as the server takes it, e.g. 2024-02-14. */
    public static String dateStringYYYYMMDD(Context context, int unixTime) {
        // The date is taken in the selected location's zone, so late evening there gives that day
        // even where it is already the next day in UTC.
        return format("yyyy-MM-dd", unixTime, getSelectedVenueLocationTimezone(context));
    }

    /** "Feb 14, 9:00 AM - 11:00 AM"; a missing start gives "", a missing end only the start. */
    public static String dateStringStartTimeToEndTime(Context context, Long startTime, Long endTime) {
        if (startTime == null) {
            return "";
        }
        TimeZone timeZone = getSelectedVenueLocationTimezone(context);
        String text = dateStringMMMD(context, startTime.intValue(), timeZone) + ", "
                + timeString(context, getDayMinutes(context, startTime.intValue(), timeZone));
        if (endTime == null) {
            return text;
        }
        int endMinutes = getDayMinutesWithHour0As24(context, endTime.intValue(), timeZone);
        // A midnight end is moved back one second so its date reads as the day that ends. Feb 14
        // 9:00 to Feb 15 00:00 stays on one day and gives "Feb 14, 9:00 AM - 12:00 AM".
        int endDayTime = endMinutes == 1440 ? endTime.intValue() - 1 : endTime.intValue();
        // The end date is repeated only when it falls on another day than the start, e.g. "Feb 14,
        // 9:00 AM - Feb 16, 11:00 AM".
        if (daysBetweenDates(context, startTime.intValue(), endDayTime) != 0) {
            text += " - " + dateStringMMMD(context, endDayTime, timeZone) + ",";
        } else {
            text += " -";
        }
        return text + " " + timeString(context, endMinutes);
    }

    public static String month3Letters(Context context, int month) {
        // month is 0-based as in Calendar, so 1 gives the short name of February in the device
        // locale.
        return new DateFormatSymbols(Locale.getDefault()).getShortMonths()[month];
    }

    /** How long ago a unix time was, e.g. "5m", "3h", "2d", or its date when older than a week. */
    public static String getTimeDifference(Context context, long created) {
        // Times in the future are clamped to 0 and so read as just now.
        long seconds = Math.max(0, System.currentTimeMillis() / 1000L - created);
        if (seconds < 60) {
            return context.getString(R.string.appUtil_justNow);
        } else if (seconds < 3600) {
            // The count is whole units cut down, so 119 seconds gives 1 minute.
            return context.getString(R.string.appUtil_minutesAgo, seconds / 60);
        } else if (seconds < 86400) {
            return context.getString(R.string.appUtil_hoursAgo, seconds / 3600);
        } else if (seconds < 7 * 86400) {
            return context.getString(R.string.appUtil_daysAgo, seconds / 86400);
        }
        // After seven days it shows the full date in the selected location's zone instead of an
        // age.
        return dateStringMMMD_YYYY(context, (int) created);
    }

    // ---------------------------------------------------------------- images

    public static void loadImage(Context context, ImageView imageView, String url, @DrawableRes int placeholder, Callback callback) {
        loadImage(context, imageView, url, placeholder, callback, null);
    }

    /** Loads url into imageView (or only fetches it when imageView is null); no url shows the placeholder. */
    public static void loadImage(Context context, ImageView imageView, String url, @DrawableRes int placeholder,
                                 Callback callback, Transformation transformation) {
        if (context == null) {
            // With no context nothing is loaded and the callback is never called.
            return;
        }
        if (isNull(url)) {
            if (imageView != null) {
                // Any load still pending for this view is cancelled, so it cannot replace the
                // placeholder later.
                Picasso.with(context).cancelRequest(imageView);
                imageView.setImageResource(placeholder);
            }
            if (callback != null) {
                // A missing url is reported to the callback as an error.
                callback.onError();
            }
            return;
        }
        RequestCreator request = Picasso.with(context).load(url);
        // A placeholder of 0 means none; otherwise the same drawable stands in while loading and
        // on failure.
        if (placeholder != 0) {
            request.placeholder(placeholder).error(placeholder);
        }
        if (transformation != null) {
            request.transform(transformation);
        }
        if (imageView == null) {
            // Without a view the image is only fetched into Picasso's cache, and the callback
            // reports the result.
            request.fetch(callback);
        } else {
            request.into(imageView, callback);
        }
    }

    public static void cancelImage(Context context, ImageView imageView) {
        if (context != null && imageView != null) {
            Picasso.with(context).cancelRequest(imageView);
        }
    }

    public static int getCardImageResource(PaymentMethod paymentMethod) {
        // The bank-account type is checked first, so such a method gets the bank image whatever
        // its card type.
        if (paymentMethod.typeId == PaymentMethod.TYPE_BANK_ACCOUNT) {
            return R.drawable.card_bank_account;
        }
        switch (paymentMethod.type) {
            case VISA:
                return R.drawable.card_visa;
            case MASTER:
                return R.drawable.card_mastercard;
            case AMEX:
                return R.drawable.card_amex;
            case JCB:
                return R.drawable.card_jcb;
            case DISCOVER:
                return R.drawable.card_discover;
            case DINERS:
                return R.drawable.card_diners;
            default:
                return R.drawable.card_unknown;
        }
    }

    // ---------------------------------------------------------------- views and permissions

    /**
     * True when camera and storage may be used; otherwise asks for them (request code 123, the
     * caller's onRequestPermissionsResult carries on) and returns false.
     */
    public static boolean checkPermission(Activity activity) {
        // Both permissions are asked for together even when only one is missing.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        for (String permission : permissions) {
            // Returns false at the first permission not granted; a later call after the user's
            // answer checks both again.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
                return false;
            }
        }
        return true;
    }

    /** True when the whole view is on the activity's screen. */
    public static boolean isVisible(Activity activity, View view) {
        if (view == null || !view.isShown()) {
            return false;
        }
        Rect screen = new Rect();
        // The window's visible display frame gives the screen area the view must lie inside.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(screen);
        Rect rect = new Rect();
        // A global visible rect shorter than the view means it is partly clipped, so only a view
        // shown whole passes.
        return view.getGlobalVisibleRect(rect) && rect.height() >= view.getHeight() && screen.contains(rect);
    }

    public static void setNumberPickerTextColor(NumberPicker numberPicker, @ColorRes int colorRes) {
        int color = ContextCompat.getColor(numberPicker.getContext(), colorRes);
        // The EditText children show the selected value, and the private selector paint below
        // draws the values above and below it.
        for (int i = 0; i < numberPicker.getChildCount(); i++) {
            View child = numberPicker.getChildAt(i);
            if (child instanceof EditText) {
                ((EditText) child).setTextColor(color);
            }
        }
        try {
            // The private field is reached by reflection; on any failure only the warning is
            // logged and the EditText colour stays set.
            Field wheelPaint = NumberPicker.class.getDeclaredField("mSelectorWheelPaint");
            wheelPaint.setAccessible(true);
            ((Paint) wheelPaint.get(numberPicker)).setColor(color);
        } catch (Exception e) {
            Log.w(TAG, "setNumberPickerTextColor", e);
        }
        // Redraws the picker, so the new paint colour shows without waiting for a scroll.
        numberPicker.invalidate();
    }

    public static void setDividerColor(NumberPicker numberPicker, ColorDrawable colorDrawable) {
        try {
            // Replaces the private divider drawable by reflection; if that fails the default
            // divider stays.
            Field divider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            divider.setAccessible(true);
            divider.set(numberPicker, colorDrawable);
        } catch (Exception e) {
            Log.w(TAG, "setDividerColor", e);
        }
        numberPicker.invalidate();
    }
}
