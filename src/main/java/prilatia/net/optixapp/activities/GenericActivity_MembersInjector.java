/*
 * Copies the three stores that GenericActivity marks with @Inject from Dagger providers into an
 * activity's package-visible fields. An instance built by create holds one provider per field, and
 * injectMembers asks each provider for a value at that moment and hands it to the matching static
 * setter. The static setters can also be called on their own with a ready value. Fields are filled
 * in a fixed order: database, persistence, venue repository.
 */
package prilatia.net.optixapp.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Dagger members injector for GenericActivity; its static injectors are also used by the
 * injectors of every subclass to fill these three base fields.
 */
public final class GenericActivity_MembersInjector implements MembersInjector<GenericActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public GenericActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<GenericActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new GenericActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(GenericActivity instance) {
    // get() is called once per injectMembers call, so what an activity receives depends on how
    // each provider's binding is scoped.
    injectOptixDb(instance, optixDbProvider.get());
    injectPersistenceUtil(instance, persistenceUtilProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * The setter writes the field directly, which works only because GenericActivity's fields are
   * not private and this class sits in the same package.
   */
  public static void injectOptixDb(GenericActivity instance, OptixDb optixDb) {
    instance.optixDb = optixDb;
  }

  public static void injectPersistenceUtil(GenericActivity instance,
      PersistenceUtil persistenceUtil) {
    instance.persistenceUtil = persistenceUtil;
  }

  public static void injectVenueRepository(GenericActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
