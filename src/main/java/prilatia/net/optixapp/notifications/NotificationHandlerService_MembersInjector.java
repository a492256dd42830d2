/*
 * Dagger members injector for NotificationHandlerService with a single provider. injectMembers
 * takes one value from that provider and writes it into the venueRepository field through
 * injectVenueRepository, which can also be called on its own. create builds the same object as the
 * constructor.
 */
package prilatia.net.optixapp.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Sets venueRepository on NotificationHandlerService. These are direct field writes, so the field may not be private.
 */
public final class NotificationHandlerService_MembersInjector implements MembersInjector<NotificationHandlerService> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  public NotificationHandlerService_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<NotificationHandlerService> create(
      Provider<VenueRepository> venueRepositoryProvider) {
    return new NotificationHandlerService_MembersInjector(venueRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationHandlerService instance) {
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectVenueRepository(NotificationHandlerService instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
