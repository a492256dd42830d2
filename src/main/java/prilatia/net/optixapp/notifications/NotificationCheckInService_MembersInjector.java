/*
 * Dagger members injector for NotificationCheckInService. It holds one provider per injected
 * field, and injectMembers takes a value from each provider, venue first and then user, and writes
 * it into the instance. The two static inject methods each do one write and can also be called on
 * their own. create builds the same object as the constructor.
 */
package prilatia.net.optixapp.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Sets venueRepository and userRepository on NotificationCheckInService. These are direct field writes, so neither field may be private.
 */
public final class NotificationCheckInService_MembersInjector implements MembersInjector<NotificationCheckInService> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public NotificationCheckInService_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<NotificationCheckInService> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new NotificationCheckInService_MembersInjector(venueRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationCheckInService instance) {
    // Each injectMembers call asks both providers again, so whether two services share a
    // repository depends on how the provider is bound.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectVenueRepository(NotificationCheckInService instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(NotificationCheckInService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
