package prilatia.net.optixapp.geolocation.monitoring;

import android.content.Context;
import android.location.Location;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.geolocation.model.Measurements;
import prilatia.net.optixapp.geolocation.utils.LocationsLog;
import prilatia.net.optixapp.utilities.Optional;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.utilities.rx.RxLocationProvider;

/**
 * Takes the device measurements for a presence report and keeps the last one for a short while,
 * so reports triggered together (geofence, GPS check, Wi-Fi) share one location fix.
 */
public class MeasurementsStorage {

	/**
	 * A stored measurement younger than this is handed out again instead of taking a new fix.
	 */
	private static final long MAX_AGE_MILLIS = TimeUnit.MINUTES.toMillis(1);

	private final Context context;
	private final TimeSource timeSource;
	private final RxLocationProvider locationProvider;

	private Measurements lastMeasurements;
	private long lastMeasuredAt;

	public MeasurementsStorage(final Context context, final TimeSource timeSource, final RxLocationProvider locationProvider) {
		// The application context is kept so the storage holds on to no activity.
		this.context = context.getApplicationContext();
		this.timeSource = timeSource;
		this.locationProvider = locationProvider;
	}

	/**
	 * Emits the stored measurement while it is fresh; otherwise takes a new fix and samples the
	 * device. A failed fix still gives a measurement, without a location.
	 */
	public Single<Measurements> getMeasurements() {
		// Deferred so the freshness check runs on each subscribe, not once when this method is
		// called.
		return Single.defer(new Callable<Single<Measurements>>() {
			@Override
			public Single<Measurements> call() throws Exception {
				synchronized (MeasurementsStorage.this) {
					// Strictly younger: a fix stored at 10:00:00 is reused up to 10:00:59.999. The
					// lock is not held during the fetch, so callers arriving together with a stale
					// cache each take a fix.
					if (lastMeasurements != null && timeSource.currentTimeMillis() - lastMeasuredAt < MAX_AGE_MILLIS) {
						return Single.just(lastMeasurements);
					}
				}

				// Only the first update is used; a stream that ends without one becomes an error
				// and is handled below.
				return locationProvider.getUpdatedGPS()
						.firstOrError()
						.map(new Function<Location, Optional<Location>>() {
							@Override
							public Optional<Location> apply(final Location location) throws Exception {
								return new Optional<>(location);
							}
						})
						.onErrorReturn(new Function<Throwable, Optional<Location>>() {
							@Override
							public Optional<Location> apply(final Throwable throwable) throws Exception {
								LocationsLog.w("Measuring without a location: %s", String.valueOf(throwable.getMessage()));
								return new Optional<>(null);
							}
						})
						.map(new Function<Optional<Location>, Measurements>() {
							@Override
							public Measurements apply(final Optional<Location> location) throws Exception {
								return Measurements.create(context, location);
							}
						})
						.doOnSuccess(new Consumer<Measurements>() {
							@Override
							public void accept(final Measurements measurements) throws Exception {
								synchronized (MeasurementsStorage.this) {
									lastMeasurements = measurements;
									// The age counts from when the measurement finished, not from
									// when it was requested.
									lastMeasuredAt = timeSource.currentTimeMillis();
								}
							}
						});
			}
		});
	}
}
