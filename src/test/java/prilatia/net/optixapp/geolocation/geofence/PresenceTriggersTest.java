package prilatia.net.optixapp.geolocation.geofence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;
import java.util.List;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.geolocation.service.ReportingService;
import prilatia.net.optixapp.injector.NetworkModule;
import prilatia.net.optixapp.persistence.DiskCache;
import prilatia.net.optixapp.venue.VenueDiskCache;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

/** J24 geofence transitions and J25 the hourly GPS check (in the foreground, J50): both report inside a venue and re-arm GPSAlarm. */
@RunWith(RobolectricTestRunner.class)
public class PresenceTriggersTest {

    private final PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();

    @Before
    public void venueWithLocationReporting() throws Exception {
        APIVenueService.venue = new Venue(new JSONObject("{\"membership\":{\"location_services\":1}}"));
        VenueLocation office = new NetworkModule().providesGson().fromJson(
                "{\"location_id\":5,\"name\":\"Office\",\"latitude\":45.5,\"longitude\":-73.6,\"geo_radius\":100,"
                        + "\"hours\":[{\"weekday\":1,\"day\":\"Monday\",\"open\":1,\"open_time\":\"9:00 AM\",\"close_time\":\"5:00 PM\"}]}",
                VenueLocation.class);
        new VenueDiskCache(app, new DiskCache(app.getCacheDir())).saveVenueLocations(Collections.singletonList(office));
    }

    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    private static Location fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    private void assertHourlyAlarmSet() {
        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        assertEquals(1, alarms.size());
        assertEquals(GPSAlarm.class.getName(),
                shadowOf(alarms.get(0).operation).getSavedIntent().getComponent().getClassName());
        assertEquals(SystemClock.elapsedRealtime() + GPSAlarm.EVERY_ONE_HOUR, alarms.get(0).triggerAtTime, 60_000);
    }

    /** Starts GPSService as GPSAlarm does, feeds it one fix and waits until it stops itself. */
    private void runGpsCheck(Location location) throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        new GPSAlarm().onReceive(app, new Intent(app, GPSAlarm.class));
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GPSService.class.getName(), started.getComponent().getClassName());
        GPSService service = Robolectric.buildService(GPSService.class, started).create().startCommand(0, 1).get();
        assertEquals(GPSService.GPS_NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());

        for (int i = 0; i < 400 && !shadowOf(service).isStoppedBySelf(); i++) {
            shadowOf(locationManager).simulateLocation(location);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gpsFixInsideVenueReportsAndReArms() throws Exception {
        runGpsCheck(fix(45.5003, -73.6));

        Intent report = shadowOf(app).getNextStartedService();
        assertNotNull(report);
        assertEquals(ReportingService.class.getName(), report.getComponent().getClassName());
        assertHourlyAlarmSet();
    }

    @Test
    public void gpsFixOutsideVenueOnlyReArms() throws Exception {
        runGpsCheck(fix(45.51, -73.6));

        assertNull(shadowOf(app).getNextStartedService());
        assertHourlyAlarmSet();
    }

    @Test
    public void geofenceEnterReportsAndReArms() {
        Intent transition = new Intent();
        transition.putExtra("com.google.android.location.intent.extra.transition", 1);
        transition.putExtra("com.google.android.location.intent.extra.triggering_location", fix(45.5, -73.6));

        Robolectric.buildService(GeoFenceTransitionsIntentService.class).create().get().onHandleIntent(transition);

        Intent report = shadowOf(app).getNextStartedService();
        assertNotNull(report);
        assertEquals(ReportingService.class.getName(), report.getComponent().getClassName());
        assertHourlyAlarmSet();
    }

    @Test
    public void geofenceExitOnlyReArms() {
        Intent transition = new Intent();
        transition.putExtra("com.google.android.location.intent.extra.transition", 2);

        Robolectric.buildService(GeoFenceTransitionsIntentService.class).create().get().onHandleIntent(transition);

        assertNull(shadowOf(app).getNextStartedService());
        assertHourlyAlarmSet();
    }
}
