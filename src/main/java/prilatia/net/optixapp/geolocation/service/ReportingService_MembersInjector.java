/*
 * Dagger members injector that fills ReportingService's locationRepository and measurementsStorage
 * fields from two providers. injectMembers resolves both providers on each call, repository first,
 * then storage. The static inject methods each set one field from a value the caller already has.
 * Writing the fields directly requires them to be visible from this package, so they cannot be
 * private.
 */
package prilatia.net.optixapp.geolocation.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.geolocation.monitoring.MeasurementsStorage;

public final class ReportingService_MembersInjector implements MembersInjector<ReportingService> {
	private final Provider<LocationRepository> locationRepositoryProvider;
	private final Provider<MeasurementsStorage> measurementsStorageProvider;

	public ReportingService_MembersInjector(Provider<LocationRepository> locationRepositoryProvider, Provider<MeasurementsStorage> measurementsStorageProvider) {
		this.locationRepositoryProvider = locationRepositoryProvider;
		this.measurementsStorageProvider = measurementsStorageProvider;
	}

	public static MembersInjector<ReportingService> create(Provider<LocationRepository> locationRepositoryProvider, Provider<MeasurementsStorage> measurementsStorageProvider) {
		return new ReportingService_MembersInjector(locationRepositoryProvider, measurementsStorageProvider);
	}

	/**
	 * The fields are set only when this runs, so the service must not use them before injection.
	 */
	@Override
	public void injectMembers(ReportingService instance) {
		injectLocationRepository(instance, this.locationRepositoryProvider.get());
		injectMeasurementsStorage(instance, this.measurementsStorageProvider.get());
	}

	public static void injectLocationRepository(ReportingService instance, LocationRepository locationRepository) {
		instance.locationRepository = locationRepository;
	}

	public static void injectMeasurementsStorage(ReportingService instance, MeasurementsStorage measurementsStorage) {
		instance.measurementsStorage = measurementsStorage;
	}
}
