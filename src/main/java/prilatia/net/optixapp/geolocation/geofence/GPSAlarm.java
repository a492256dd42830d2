/*
 * Broadcast receiver that acts as a one-shot wake-up timer for the GPS check: when fired, it
 * starts GPSService. setAlarm always cancels the pending alarm first and then, unless given NEVER,
 * schedules exactly one new wake-up. Only one alarm is pending at a time, and stopAlarm is just
 * setAlarm with NEVER. The alarm does not repeat; a new one is set each time GPSService or the
 * geofence handler calls setAlarm again.
 */
package prilatia.net.optixapp.geolocation.geofence;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.geolocation.utils.LocationsLog;

public final class GPSAlarm extends BroadcastReceiver {

    private static final String EXTRA_INTERVAL = "extra:interval";
    /**
     * Sentinel matched by equality in setAlarm: this value only cancels and never schedules.
     * Integer.MAX_VALUE ms is about 24.8 days.
     */
    public static final long NEVER = Integer.MAX_VALUE; // Should suffice
    public static final long EVERY_HALF_HOUR = TimeUnit.MINUTES.toMillis(30);
    public static final long EVERY_ONE_HOUR = TimeUnit.HOURS.toMillis(1);
    public static final long EVERY_TWO_HOURS = TimeUnit.HOURS.toMillis(2);

    @Override
    public void onReceive(final Context context, final Intent intent) {
        LocationsLog.i("Geofence alarm has been invoked.");

        GPSService.start(context);
    }

    public static void stopAlarm(final Context context) {
        setAlarm(context, NEVER);
    }

    public static void setAlarm(final Context context, final long periodMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }

        Intent alarm = new Intent(context, GPSAlarm.class);
        // Extras are ignored when Android matches PendingIntents, so the cancel below finds the
        // earlier alarm whatever period it carried.
        alarm.putExtra(EXTRA_INTERVAL, periodMillis);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarm,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The PendingIntent has the same component and request code 0 on every call, so this
        // cancel replaces any earlier alarm rather than adding a second one.
        alarmManager.cancel(pendingIntent);
        LocationsLog.d("Geofence alarm has been cancelled.");

        if (periodMillis == NEVER) {
            return;
        }

        // Elapsed-realtime time counts deep sleep and ignores wall-clock changes. For example,
        // EVERY_ONE_HOUR fires 3,600,000 ms after this call.
        long triggerAt = SystemClock.elapsedRealtime() + periodMillis;
        // From Android M, this variant also fires while the device is in Doze idle; older versions
        // use plain exact alarms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, pendingIntent);
        } else {
            alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, pendingIntent);
        }
        // Rounds down for the log only, for example 30 minutes gives 30, and 90 seconds would give
        // 1.
        long minutes = TimeUnit.MILLISECONDS.toMinutes(periodMillis);
        LocationsLog.d("Geofence alarm for " + minutes + " minutes has been set!");
    }
}
