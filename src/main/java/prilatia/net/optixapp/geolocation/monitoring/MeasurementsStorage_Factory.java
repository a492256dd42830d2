/*
 * Dagger Factory that builds a MeasurementsStorage from a context, a TimeSource and an
 * RxLocationProvider, each resolved through its own Provider.
 */
package prilatia.net.optixapp.geolocation.monitoring;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.utilities.rx.RxLocationProvider;

public final class MeasurementsStorage_Factory implements Factory<MeasurementsStorage> {
	private final Provider<Context> contextProvider;
	private final Provider<TimeSource> timeSrcProvider;
	private final Provider<RxLocationProvider> locationProvider;

	public MeasurementsStorage_Factory(Provider<Context> contextProvider, Provider<TimeSource> timeSrcProvider, Provider<RxLocationProvider> locationProvider) {
		this.contextProvider = contextProvider;
		this.timeSrcProvider = timeSrcProvider;
		this.locationProvider = locationProvider;
	}

	@Override
	public MeasurementsStorage get() {
		// Resolves all three providers and constructs a new instance on every call. One instance
		// is shared only if whatever calls get keeps it.
		return new MeasurementsStorage(this.contextProvider.get(), this.timeSrcProvider.get(), this.locationProvider.get());
	}

	public static MeasurementsStorage_Factory create(Provider<Context> contextProvider, Provider<TimeSource> timeSrcProvider, Provider<RxLocationProvider> locationProvider) {
		return new MeasurementsStorage_Factory(contextProvider, timeSrcProvider, locationProvider);
	}

	/**
	 * Proxies {@link MeasurementsStorage#MeasurementsStorage(Context, TimeSource, RxLocationProvider)}
	 */
	public static MeasurementsStorage newInstance(Context context, TimeSource timeSrc, RxLocationProvider locationProvider) {
		// Builds directly from values the caller already holds, without touching any Provider.
		return new MeasurementsStorage(context, timeSrc, locationProvider);
	}
}
