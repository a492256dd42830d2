/*
 * Populates a ResourceDetailsActivity from six providers covering the database helper, persistence
 * helper, venue, user and bookings repositories, and the application object. create and the
 * constructor only store the providers. injectMembers reads them, first filling the fields shared
 * with GenericActivity through its injector, then the activity's own four fields through the
 * static setters here. The venue repository is set both on the base-activity path and on the
 * activity's own venueRepository field.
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

public final class ResourceDetailsActivity_MembersInjector implements MembersInjector<ResourceDetailsActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public ResourceDetailsActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<ResourceDetailsActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new ResourceDetailsActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, bookingsRepositoryProvider, appProvider);
  }

  /**
   * Base-activity fields come first, then the activity-specific ones in declaration order.
   */
  @Override
  public void injectMembers(ResourceDetailsActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // venueRepositoryProvider.get() is called a second time here, separately from the base-class
    // call above. The two fields hold the same object only if that provider returns the same
    // instance on each call.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Sets the venueRepository field reached through a ResourceDetailsActivity reference, which is
   * distinct from the one set by GenericActivity_MembersInjector.injectVenueRepository. A caller
   * changing one does not change the other.
   */
  public static void injectVenueRepository(ResourceDetailsActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(ResourceDetailsActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectBookingsRepository(ResourceDetailsActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  /**
   * Stores the application object as given. Like the other setters, it needs a non-private field
   * on the activity.
   */
  public static void injectApp(ResourceDetailsActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
