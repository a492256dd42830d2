package prilatia.net.optixapp.utilities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Parcelable
import android.widget.Toast

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException

/** Throws IllegalStateException: a value that must be there is missing. */
fun failNoValue(message: String): Nothing = throw IllegalStateException(message)

/** Throws IllegalArgumentException. */
fun invalidArg(message: String): Nothing = throw IllegalArgumentException(message)

/** Throws UnsupportedOperationException. */
fun unsupported(message: String): Nothing = throw UnsupportedOperationException(message)

/**
 * Only "" becomes null; blank text such as "  " stays.
 */
fun String.emptyAsNull(): String? = if (isEmpty()) null else this

/** The AppUtil.isNull test as an extension: false for null, "" and "null". */
fun String?.isNotNull(): Boolean = !AppUtil.isNull(this)

/**
 * The scheme is checked case-insensitively, and nothing after it is checked.
 */
fun String?.isHttpUrl(): Boolean =
        this != null && (startsWith("http://", ignoreCase = true) || startsWith("https://", ignoreCase = true))

/**
 * The extension compiles to a static isHttpUrl(String) too; the JvmName keeps the two JVM
 * signatures apart, so Java calls this one isHttpUrlOf.
 */
@JvmName("isHttpUrlOf")
fun isHttpUrl(url: String?): Boolean = url.isHttpUrl()

/** The text when it is an http(s) address, otherwise null. */
fun String?.asHttpUrl(): String? = if (isHttpUrl()) this else null

fun Float?.orZero(): Float = this ?: 0f

fun Context.dimen(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

/**
 * Uses the context's density, where AppUtil.dpToPixel uses the system's. 2.5dp at density 3 is
 * 7.5, which gives 8.
 */
fun dpToPx(context: Context, dp: Float): Int = Math.round(dp * context.resources.displayMetrics.density)

fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/**
 * The JvmName avoids a clash with the extension, which compiles to the same
 * getColorCompat(Context, int).
 */
@JvmName("getColorCompatOf")
fun getColorCompat(context: Context, @ColorRes id: Int): Int = context.getColorCompat(id)

val Activity.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

/** The Parcelable extra under key; an IllegalArgumentException when there is no intent or no such extra. */
fun <T : Parcelable> Intent?.getParcelableOrThrow(key: String): T =
        this?.getParcelableExtra<T>(key) ?: invalidArg("Intent has no extra \"$key\"")

/**
 * Takes a Pair so call sites can write setInt(KEY to 3). The editor is returned for chaining.
 */
fun SharedPreferences.Editor.setInt(pair: Pair<String, Int>): SharedPreferences.Editor =
        putInt(pair.first, pair.second)

fun SharedPreferences.Editor.setString(pair: Pair<String, String>): SharedPreferences.Editor =
        putString(pair.first, pair.second)

fun SharedPreferences.Editor.setBoolean(pair: Pair<String, Boolean>): SharedPreferences.Editor =
        putBoolean(pair.first, pair.second)

/** e.g. "9:00 AM - 11:30 AM" in the selected location's time zone. */
fun getStartToEndTimeString(context: Context, startTimeInSeconds: Int, endTimeInSeconds: Int): String {
    // Both ends are read in the same zone, and an end at midnight shows as the end of the day.
    val timeZone = AppUtil.getSelectedVenueLocationTimezone(context)
    return AppUtil.timeString(context, AppUtil.getDayMinutes(context, startTimeInSeconds, timeZone)) + " - " +
            AppUtil.timeString(context, AppUtil.getDayMinutesWithHour0As24(context, endTimeInSeconds, timeZone))
}

/** The booking being made has expired: says so and goes back to the home screen. */
fun handleBookingSpecError(activity: Activity, exception: BookingSpecExpiredException) {
    Toast.makeText(activity, activity.getString(R.string.bookincPlanner_spec_expired_description), Toast.LENGTH_LONG).show()
    OptixNavUtils.navigateBackToHomeAndClearTop(activity)
}

/** Shows the error in the API error dialog with the given button. */
fun handleErrors(activity: Activity, throwable: Throwable, button: ApiErrorDialogButton) {
    // The same mapping as showSimpleFromException, but the error's extraInfo lines are kept.
    val error = throwable as? ApiRequestException ?: ApiRequestException.genericErrorMessage(throwable)
    // The button goes in as the neutral one, so no default OK is added.
    ApiErrorDialogUtil(activity, error.code, error.message, error.detail, null, button, error.extraInfo)
}
