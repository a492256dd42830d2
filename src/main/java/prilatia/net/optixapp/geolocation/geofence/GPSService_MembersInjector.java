/*
 * Dagger members injector that fills GPSService's two @Inject fields. injectMembers reads each
 * provider once per call and hands the values to static setters. The setters assign the fields
 * directly, which is why those fields are package-private rather than private.
 */
package prilatia.net.optixapp.geolocation.geofence;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.geolocation.monitoring.MeasurementsStorage;
import prilatia.net.optixapp.venue.VenueRepository;

public final class GPSService_MembersInjector
		implements MembersInjector<GPSService> {
	private final Provider<MeasurementsStorage> measurementsStorageProvider;

	private final Provider<VenueRepository> venueRepositoryProvider;

	public GPSService_MembersInjector(Provider<MeasurementsStorage> measurementsStorageProvider,
									  Provider<VenueRepository> venueRepositoryProvider) {
		this.measurementsStorageProvider = measurementsStorageProvider;
		this.venueRepositoryProvider = venueRepositoryProvider;
	}

	public static MembersInjector<GPSService> create(Provider<MeasurementsStorage>
																 measurementsStorageProvider,
													 Provider<VenueRepository>
															 venueRepositoryProvider) {
		return new GPSService_MembersInjector(measurementsStorageProvider,
				venueRepositoryProvider);
	}

	@Override
	public void injectMembers(GPSService instance) {
		// Values are fetched when injection runs, not lazily, so both are set before onCreate
		// continues.
		injectMeasurementsStorage(instance, measurementsStorageProvider.get());
		injectVenueRepository(instance, venueRepositoryProvider.get());
	}

	public static void injectMeasurementsStorage(GPSService instance, MeasurementsStorage
			measurementsStorage) {
		// Plain field writes with no null check; whatever the provider returns is stored as is.
		instance.measurementsStorage = measurementsStorage;
	}

	public static void injectVenueRepository(GPSService instance, VenueRepository venueRepository) {
		instance.venueRepository = venueRepository;
	}
}
