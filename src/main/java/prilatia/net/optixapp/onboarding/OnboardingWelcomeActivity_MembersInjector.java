/*
 * Fills the injectable fields of OnboardingWelcomeActivity from four providers. Three of them feed
 * the base activity's database, persistence and venue repository fields through
 * GenericActivity_MembersInjector, and the fourth sets the activity's own userRepository. The
 * providers are read only inside injectMembers.
 */
package prilatia.net.optixapp.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class OnboardingWelcomeActivity_MembersInjector implements MembersInjector<OnboardingWelcomeActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Only stores the providers; calling get on them is left to injectMembers.
   */
  public OnboardingWelcomeActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static factory that forwards its four providers to the constructor.
   */
  public static MembersInjector<OnboardingWelcomeActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OnboardingWelcomeActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Sets the base fields first and userRepository last, with one get call per provider.
   */
  @Override
  public void injectMembers(OnboardingWelcomeActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Plain field assignment with no null check, so the field must be visible to this package and a
   * null value is stored unchanged.
   */
  public static void injectUserRepository(OnboardingWelcomeActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
