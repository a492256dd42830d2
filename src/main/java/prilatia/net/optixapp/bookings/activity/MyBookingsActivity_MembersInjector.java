/*
 * Fills in the dependencies of an existing MyBookingsActivity from six providers. The constructor
 * and create only store the providers. injectMembers calls get() once on each one, sending the
 * database, persistence and venue values to GenericActivity_MembersInjector and the application,
 * bookings and user values to this class's static setters. Those setters write the activity's
 * fields directly, so the fields must be reachable from this package.
 */
package prilatia.net.optixapp.bookings.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class MyBookingsActivity_MembersInjector implements MembersInjector<MyBookingsActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The constructor stores the six providers and calls none of them, so failures while building a
   * dependency only appear during injectMembers.
   */
  public MyBookingsActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * The factory takes the same six providers in the same order as the constructor.
   */
  public static MembersInjector<MyBookingsActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MyBookingsActivity_MembersInjector(optixDbProvider, persistenceUtilProvider,
        venueRepositoryProvider, appProvider, bookingsRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(MyBookingsActivity instance) {
    // Base-class fields come before subclass fields, following the javax.inject rule for
    // supertypes and subtypes.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    // The venue provider is read only once here, because this activity has no venue setter of its
    // own.
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Each setter assigns one field with no null check.
   */
  public static void injectApp(MyBookingsActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectBookingsRepository(MyBookingsActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectUserRepository(MyBookingsActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
