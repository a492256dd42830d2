/*
 * Foreground service that takes one GPS fix, checks it against the venue locations, then stops
 * itself. start is gated on the location-reporting feature and chooses a foreground or plain start
 * by API level. onCreate injects the repositories and posts the foreground notification. Every
 * onStartCommand runs restart, which subscribes to location updates and turns each fix into an
 * in-venue Boolean. The first Boolean triggers reporting when inside a venue, sets silent mode to
 * match, re-arms the hourly GPSAlarm and stops the service. onDestroy then disposes the
 * subscription.
 */
package prilatia.net.optixapp.geolocation.geofence;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

import prilatia.net.optixapp.Features;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.geolocation.LocationMachine;
import prilatia.net.optixapp.geolocation.monitoring.MeasurementsStorage;
import prilatia.net.optixapp.geolocation.utils.LocationsLog;
import prilatia.net.optixapp.notifications.NotificationUtils;
import prilatia.net.optixapp.utilities.rx.RxLocationProvider;
import prilatia.net.optixapp.utilities.rx.RxUtils;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

public class GPSService extends Service {

    static int GPS_NOTIFICATION_ID = 10033;


    @Inject
    MeasurementsStorage measurementsStorage;
    @Inject
    VenueRepository venueRepository;

    /**
     * Kept so restart and onDestroy can cancel the running location stream; it is the only state
     * shared between those calls.
     */
    private Disposable disposable;
    private RxLocationProvider locationProvider;

    // region Service initializations

    public static void start(final Context context) {
        // Without the feature nothing is started. stop, by contrast, is not gated.
        if (!Features.with(context).hasFeature("feature.location_reporting")) {
            return;
        }

        // Any exception from starting the service is logged and swallowed, so callers such as the
        // alarm receiver or the Wi-Fi callback do not crash.
        try {
            Intent intent = new Intent(context, GPSService.class);

            // From Android O, a service started in the foreground must soon show a notification;
            // onCreate builds it on the same API levels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            LocationsLog.e("GPS service crashed");
        }
    }

    public static void stop(final Context context) {
        try {
            context.stopService(new Intent(context, GPSService.class));
        } catch (Exception e) {
            LocationsLog.e("GPS service crashed");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: any bind attempt throws.
        throw new IllegalArgumentException("No binding");
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LocationsLog.i("Manual location updates service has been invoked.");

        locationProvider = new RxLocationProvider(this);

        // Injection happens in onCreate, which always runs before onStartCommand, so
        // venueRepository is set before restart uses it.
        PrilatiaApplication.appComponent(this).inject(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationUtils.buildForegroundNotification(this, "optixapp.LOCATION_GPS",
                    "GPS coordinates notification", "Using GPS coordinates for presence data",
                    "GPS coordinates help identify your location", GPS_NOTIFICATION_ID,
                    -1);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LocationsLog.d("Geofence updating on start command called");

        restart();

        // Not recreated after the process is killed; the next check needs another start, for
        // example from the alarm.
        return START_NOT_STICKY;
    }

    public void restart() {
        // Drops any earlier subscription, so repeated start commands while running replace the
        // stream instead of stacking a second one.
        RxUtils.disposeIfNot(disposable);
        disposable = locationProvider.getUpdatedGPS()
                .subscribeOn(Schedulers.computation())
                .flatMap(withinVenueRadius())
                .subscribeWith(new ResourceSubscriber<Boolean>() {
                    @Override
                    public void onNext(final Boolean inVenue) {
                        if (inVenue) {
                            LocationMachine.report(GPSService.this.getApplicationContext());

                            LocationsLog.i("Manual location update is inside the venue radius.");
                        } else {
                            LocationsLog.i("Manual location update is outside of venue radius.");
                        }

                        // Runs for both outcomes, so silent mode is switched on inside a venue and
                        // off outside one.
                        LocationUtils.turnSilentModeOn(GPSService.this.getApplicationContext(), inVenue);

                        // Re-arms the one-shot alarm, so the next check runs about an hour later.
                        GPSAlarm.setAlarm(GPSService.this.getApplicationContext(), GPSAlarm.EVERY_ONE_HOUR);

                        // Only the first result is used; stopping leads to onDestroy, which
                        // disposes the stream and ends further updates.
                        stopSelf();
                    }

                    @Override
                    public void onError(final Throwable t) {
                        LocationsLog.e("Manual location update error: " + t.getMessage());

                        // Errors also re-arm the alarm, so a failed fix is retried about an hour
                        // later.
                        GPSAlarm.setAlarm(GPSService.this.getApplicationContext(), GPSAlarm.EVERY_ONE_HOUR);

                        stopSelf();
                    }

                    @Override
                    public void onComplete() {
                        // When the stream ends without a value, no alarm is scheduled here, so the
                        // next run depends on another start call.
                        LocationsLog.d("Manual location update has completed.");

                        stopSelf();
                    }
                });
    }

    @Override
    public void onDestroy() {
        LocationsLog.d("Manual location update service service has stopped.");
        RxUtils.disposeIfNot(disposable);
        super.onDestroy();
    }

    // endregion
    // region Business logic

    private Function<Location, Publisher<Boolean>> withinVenueRadius() {
        return new Function<Location, Publisher<Boolean>>() {
            @Override
            public Publisher<Boolean> apply(final Location location) throws Exception {
                return venueRepository.getLocations(false)
                        .flatMap(new Function<List<VenueLocation>, Publisher<Boolean>>() {
                            @Override
                            public Publisher<Boolean> apply(final List<VenueLocation> venueLocations) throws Exception {
                                // A non-null return means the fix lies within at least one venue's
                                // range; an empty venue list gives false.
                                boolean withinVenue = LocationUtils.withinAnyVenueRange(location, venueLocations) != null;
                                return Flowable.just(withinVenue);
                            }
                        });
            }
        };
    }

    // endregion
    // region Utilities

    private boolean isMyServiceRunning(final Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    // endregion
}
