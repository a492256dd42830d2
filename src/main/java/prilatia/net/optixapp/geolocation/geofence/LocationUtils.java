package prilatia.net.optixapp.geolocation.geofence;

import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.media.AudioManager;
import android.os.Build;

import java.util.List;

import prilatia.net.optixapp.geolocation.utils.LocationsLog;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

/**
 * Distance checks against venue locations and the ringer switch used on entering or leaving one.
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    /**
     * Returns the first venue location whose radius (in metres) contains the given fix, or null
     * when the fix is outside all of them.
     */
    public static VenueLocation withinAnyVenueRange(final Location location, final List<VenueLocation> venueLocations) {
        // One array reused for every venue; distanceBetween writes the distance in metres into its
        // first element.
        float[] distance = new float[1];
        for (VenueLocation venueLocation : venueLocations) {
            Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                    venueLocation.latitude, venueLocation.longitude, distance);
            // The radius edge counts as inside; with overlapping venues the first in list order
            // wins.
            if (distance[0] <= venueLocation.radius) {
                return venueLocation;
            }
        }

        return null;
    }

    /**
     * Puts the ringer in silent mode inside a venue and back to normal outside, only when the
     * member allowed it in the settings and the app holds notification policy access.
     */
    public static void turnSilentModeOn(final Context context, final boolean silent) {
        if (!PersistenceUtil.getSilentModePermission(context)) {
            return;
        }

        // From API 23, switching the ringer to silent without notification policy access throws
        // SecurityException, hence the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (!notificationManager.isNotificationPolicyAccessGranted()) {
                LocationsLog.w("Silent mode cannot be changed without notification policy access.");
                return;
            }
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setRingerMode(silent ? AudioManager.RINGER_MODE_SILENT : AudioManager.RINGER_MODE_NORMAL);
        LocationsLog.i("Ringer mode set to " + (silent ? "silent" : "normal"));
    }
}
