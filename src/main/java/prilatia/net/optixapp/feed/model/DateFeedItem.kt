package prilatia.net.optixapp.feed.model

import android.content.Context

import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.TimeSource

class DateFeedItem(var time: Long) : FeedItem() {

    fun isInvisibleFeed(): Boolean {
        // The value -1 marks a date row that renders no text.
        return time == -1L
    }

    fun getDateDifference(context: Context): String {
        if (isInvisibleFeed()) return ""

        // Both times are in seconds and are narrowed to Int, so values past the Int range would
        // overflow.
        val daysBetween =
            AppUtil.daysBetweenDates(context, time.toInt(), (TimeSource().currentTimeMillis() / 1000L).toInt())

        // Days from the post's day to today: negative differences, meaning a future time, give an empty string.
        return when {
            (daysBetween == 0) -> "Today"
            (daysBetween == 1) -> "Yesterday"
            (daysBetween > 1) -> AppUtil.dateStringMMMD_YYYY(context, time.toInt())
            else -> ""
        }
    }
}
