/*
 * Fills the injectable fields of OnboardingNotificationActivity from four providers. The database,
 * persistence helper and venue repository go into the base activity's fields through
 * GenericActivity_MembersInjector. The user repository goes into this activity's own field. Values
 * are taken from the providers only when injectMembers runs, not when the injector is built.
 */
package prilatia.net.optixapp.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class OnboardingNotificationActivity_MembersInjector implements MembersInjector<OnboardingNotificationActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Keeps the providers exactly as given; none is called here.
   */
  public OnboardingNotificationActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static factory that only forwards to the constructor.
   */
  public static MembersInjector<OnboardingNotificationActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OnboardingNotificationActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Calls get once on each provider per injection, setting the base fields first and
   * userRepository last.
   */
  @Override
  public void injectMembers(OnboardingNotificationActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so the activity's userRepository must be accessible within this
   * package; it can be called on its own to set only that field.
   */
  public static void injectUserRepository(OnboardingNotificationActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
