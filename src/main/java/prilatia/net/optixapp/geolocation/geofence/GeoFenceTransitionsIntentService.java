/*
 * Handles geofence transition intents on IntentService's worker thread. On Android O and later it
 * first posts a foreground notification, because the intent is delivered through a
 * foreground-service PendingIntent. Enter and dwell events re-arm the hourly GPS alarm, report
 * presence when the feature is on, and turn silent mode on. Exit events re-arm the alarm and turn
 * silent mode off. Any other transition value is ignored.
 */
package prilatia.net.optixapp.geolocation.geofence;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import prilatia.net.optixapp.Features;
import prilatia.net.optixapp.geolocation.LocationMachine;
import prilatia.net.optixapp.geolocation.utils.LocationsLog;
import prilatia.net.optixapp.notifications.NotificationUtils;

public class GeoFenceTransitionsIntentService extends IntentService {

    /**
     * Kept distinct from GPSService's notification ID, so the two foreground notifications don't
     * replace each other.
     */
    static int TRANSITION_NOTIFICATION_ID = 10032;

    public GeoFenceTransitionsIntentService() {
        super("GeoFenceTransitionsIntentService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        LocationsLog.d("Geofence received");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils.buildForegroundNotification(this, "optixapp.LOCATION_GEOFENCE",
                    "Geolocation notification", "Using geolocation for presence data",
                    "Geolocation helps identify your location", TRANSITION_NOTIFICATION_ID,
                    -1);
        }

        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        // ENTER and DWELL are handled the same way; with the 60-second loitering delay, a visit
        // can produce both, and then reporting runs twice.
        switch (geofenceTransition) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
            case Geofence.GEOFENCE_TRANSITION_DWELL:
                LocationsLog.d("Enter or dwelling geofence with location %s", String.valueOf(geofencingEvent.getTriggeringLocation()));
                // Schedules a GPS re-check an hour later as a follow-up to the geofence event.
                GPSAlarm.setAlarm(this, GPSAlarm.EVERY_ONE_HOUR);
                reportPresence(this);
                LocationUtils.turnSilentModeOn(this.getApplicationContext(), true);
                break;
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                LocationsLog.d("Left geofence with location %s", String.valueOf(geofencingEvent.getTriggeringLocation()));
                // Exit also re-arms the alarm, so the GPS check keeps running after leaving a
                // venue.
                GPSAlarm.setAlarm(this, GPSAlarm.EVERY_ONE_HOUR);
                LocationUtils.turnSilentModeOn(this.getApplicationContext(), false);
                break;
            // Any other value is ignored, with no alarm or silent-mode change.
            default:
        }
    }

    private void reportPresence(final Context context) {
        // The flag is checked again here because it may have been switched off after the geofences
        // were registered.
        if (Features.with(context).hasFeature("feature.location_reporting")) {
            LocationMachine.report(context);
        }
    }
}
