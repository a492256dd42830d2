/*
 * Dagger factory for LocationRepository, holding one provider for each constructor argument. get()
 * pulls a fresh value from every provider and passes them to newInstance, which calls the
 * constructor. create is the static entry point the generated component uses to build the factory.
 */
package prilatia.net.optixapp.geolocation;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.venue.VenueManager;

public final class LocationRepository_Factory
		implements Factory<LocationRepository> {
	private final Provider<PrilatiaApplication> appProvider;

	private final Provider<Retrofit> retrofitProvider;

	private final Provider<Gson> gsonProvider;

	private final Provider<VenueManager> venueManagerProvider;

	public LocationRepository_Factory(Provider<PrilatiaApplication> appProvider,
									  Provider<Retrofit> retrofitProvider,
									  Provider<Gson> gsonProvider,
									  Provider<VenueManager> venueManagerProvider) {
		this.appProvider = appProvider;
		this.retrofitProvider = retrofitProvider;
		this.gsonProvider = gsonProvider;
		this.venueManagerProvider = venueManagerProvider;
	}

	@Override
	public LocationRepository get() {
		// Each call builds a new LocationRepository, and with it a new in-memory presence cache. A
		// shared cache exists only if the repository is scoped where this factory is used.
		return newInstance(appProvider.get(), retrofitProvider.get(), gsonProvider.get(),
				venueManagerProvider.get());
	}

	public static LocationRepository_Factory create(Provider<PrilatiaApplication> appProvider,
													Provider<Retrofit> retrofitProvider,
													Provider<Gson> gsonProvider,
													Provider<VenueManager> venueManagerProvider) {
		return new LocationRepository_Factory(appProvider, retrofitProvider, gsonProvider,
				venueManagerProvider);
	}

	public static LocationRepository newInstance(PrilatiaApplication app,
												 Retrofit retrofit,
												 Gson gson,
												 VenueManager venueManager) {
		return new LocationRepository(app, retrofit, gson, venueManager);
	}
}
