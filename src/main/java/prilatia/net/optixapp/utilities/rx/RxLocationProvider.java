package prilatia.net.optixapp.utilities.rx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Cancellable;

import java.util.concurrent.TimeUnit;

/**
 * Location fixes from the platform LocationManager as Rx streams.
 */
public class RxLocationProvider {

    /**
     * A fix that takes longer than this ends the stream with a TimeoutException, so callers waiting
     * for one do not wait forever.
     */
    private static final long FIX_TIMEOUT_SECONDS = 60;

    private final LocationManager locationManager;

    public RxLocationProvider(final Context context) {
        // The application context is used so that the provider never holds an activity.
        this.locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Asks for one new fix, from GPS when it is on, else from the network provider, and emits it
     * then completes. Fails with SecurityException without location permission and with
     * IllegalStateException when no provider is on.
     */
    public Flowable<Location> getUpdatedGPS() {
        // The timeout also runs while no fix has arrived yet. When it fires, the stream is
        // cancelled, which removes the listener.
        return Flowable.create(new FlowableOnSubscribe<Location>() {
            @SuppressLint("MissingPermission")
            @Override
            public void subscribe(final FlowableEmitter<Location> emitter) throws Exception {
                String provider;
                // GPS is preferred when it is on, because it is usually the more precise provider.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    provider = LocationManager.GPS_PROVIDER;
                } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    provider = LocationManager.NETWORK_PROVIDER;
                } else {
                    // Returns before any listener is registered, so nothing needs removing.
                    emitter.onError(new IllegalStateException("No location provider is enabled."));
                    return;
                }

                final LocationListener listener = new LocationListener() {
                    @Override
                    public void onLocationChanged(final Location location) {
                        // Removing the listener first keeps this to a single fix even if the
                        // provider reports again before the stream ends.
                        locationManager.removeUpdates(this);
                        emitter.onNext(location);
                        emitter.onComplete();
                    }

                    @Override
                    public void onStatusChanged(final String provider, final int status, final Bundle extras) {
                    }

                    @Override
                    public void onProviderEnabled(final String provider) {
                    }

                    @Override
                    public void onProviderDisabled(final String provider) {
                    }
                };

                // Runs on dispose, error or completion, so the listener never outlives the
                // subscriber.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() throws Exception {
                        locationManager.removeUpdates(listener);
                    }
                });

                // Callbacks go to the main looper because the subscribing thread may have none.
                // Zero time and distance ask for the first fix as soon as possible.
                locationManager.requestLocationUpdates(provider, 0, 0, listener, Looper.getMainLooper());
            }
        }, BackpressureStrategy.LATEST)
                .timeout(FIX_TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }
}
