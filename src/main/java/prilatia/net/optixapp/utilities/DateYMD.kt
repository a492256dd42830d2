package prilatia.net.optixapp.utilities

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * A calendar day (month 0-11, as in Calendar) of a moment as seen in a time zone.
 */
data class DateYMD(val year: Int, val month: Int, val day: Int) {

    /**
     * The same moment can fall on different days in different zones: 23:00 UTC is already the next
     * day in UTC+2.
     */
    constructor(timeZone: TimeZone, date: Date) : this(Calendar.getInstance(timeZone).apply { time = date })

    private constructor(calendar: Calendar) :
            this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
}
