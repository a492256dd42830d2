/*
 * Schedules or clears a single wake-up alarm for a PendingIntent, relative to elapsed time since
 * boot, using a set of predefined interval constants in milliseconds.
 */
package prilatia.net.optixapp.services

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.SystemClock

import java.util.concurrent.TimeUnit

class AlarmScheduler {

    companion object {

        @JvmField val EVERY_THREE_MINUTES = TimeUnit.MINUTES.toMillis(3)

        @JvmField val EVERY_FIVE_MINUTES = TimeUnit.MINUTES.toMillis(5)

        @JvmField val EVERY_TEN_MINUTES = TimeUnit.MINUTES.toMillis(10)

        @JvmField val EVERY_FIFTEEN_MINUTES = AlarmManager.INTERVAL_FIFTEEN_MINUTES

        @JvmField val EVERY_HOUR = AlarmManager.INTERVAL_HOUR

        @JvmField val NEVER = Integer.MAX_VALUE.toLong()

        /**
         * Cancelling first means each call replaces any earlier alarm for the same PendingIntent,
         * and passing NEVER only cancels. For example, EVERY_FIVE_MINUTES (300000 ms) fires at
         * elapsedRealtime plus 300000.
         */
        @JvmStatic fun setAlarm(context: Context, interval: Long, intent: PendingIntent) {
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            am.cancel(intent)
            if (interval != NEVER) {
                val millis = SystemClock.elapsedRealtime() + interval
                // From Android M onward the alarm may fire while the device is in Doze idle; older
                // versions use a plain set.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    am.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, millis, intent)
                } else {
                    am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, millis, intent)
                }
            }
        }
    }

}
