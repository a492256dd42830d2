/*
 * Checks two static helpers of LocationUtils with fixed inputs. withinAnyVenueRange gets a fix and
 * a list of VenueLocation objects. turnSilentModeOn runs against the Robolectric audio and
 * notification managers. Venues are parsed from JSON through the app's own Gson, so fields map as
 * the app maps them. Every venue and fix sits on longitude 0, so distances depend on latitude
 * alone.
 */
package prilatia.net.optixapp.geolocation.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import prilatia.net.optixapp.injector.NetworkModule;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

/** Presence rules: which venue radius holds a fix, and silent mode only with the member's and the system's leave. */
@RunWith(RobolectricTestRunner.class)
public class LocationUtilsTest {

    /**
     * Builds the venue from JSON text rather than a constructor, with one opening-hours entry;
     * only id, latitude and geo_radius vary between calls.
     */
    private static VenueLocation location(int id, double latitude, int radius) {
        return new NetworkModule().providesGson().fromJson("{\"location_id\":" + id + ",\"latitude\":" + latitude
                + ",\"longitude\":0,\"geo_radius\":" + radius + ",\"hours\":[{\"weekday\":1,\"day\":\"Monday\","
                + "\"open\":1,\"open_time\":\"9:00 AM\",\"close_time\":\"5:00 PM\"}]}", VenueLocation.class);
    }

    private static Location fix(double latitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(0);
        return location;
    }

    @Test
    public void withinAnyVenueRangeReturnsFirstLocationWhoseRadiusHoldsTheFix() {
        // 0.001 degree of latitude is about 111 m.
        List<VenueLocation> locations = Arrays.asList(location(1, 0.01, 100), location(2, 0.001, 120), location(3, 0, 500));

        // At latitude 0, venue 1 is about 1110 m away (radius 100), venue 2 about 111 m (radius
        // 120) and venue 3 0 m (radius 500); 2 comes back although 3 also holds the fix, so list
        // order decides.
        assertEquals(2, LocationUtils.withinAnyVenueRange(fix(0), locations).locationId);
        // 0.0105 lies 0.0005 degree, about 55 m, from venue 1, which is inside its 100 m radius.
        assertEquals(1, LocationUtils.withinAnyVenueRange(fix(0.0105), locations).locationId);
        // Without venue 3, latitude 0.005 is about 555 m from venue 1 and 444 m from venue 2,
        // outside both radii, so the result is null.
        assertNull(LocationUtils.withinAnyVenueRange(fix(0.005), Arrays.asList(location(1, 0.01, 100), location(2, 0.001, 120))));
    }

    @Test
    public void silentModeNeedsPermissionAndPolicyAccess() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);

        // The steps share state: the permission stored through PersistenceUtil and the policy
        // grant stay set, so each ringer check depends on the calls before it. In this first call
        // no permission is stored yet, so the ringer stays normal.
        LocationUtils.turnSilentModeOn(app, true);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        PersistenceUtil.setSilentModePermission(app, true);
        shadowOf(notifications).setNotificationPolicyAccessGranted(false);
        LocationUtils.turnSilentModeOn(app, true);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        LocationUtils.turnSilentModeOn(app, true);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        LocationUtils.turnSilentModeOn(app, false);
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }
}
