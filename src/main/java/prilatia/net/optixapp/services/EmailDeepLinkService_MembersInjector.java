/*
 * Sets the single venue repository field of EmailDeepLinkService from one provider, read once per
 * injectMembers call.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.venue.VenueRepository;

public final class EmailDeepLinkService_MembersInjector implements MembersInjector<EmailDeepLinkService> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  public EmailDeepLinkService_MembersInjector(Provider<VenueRepository> venueRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<EmailDeepLinkService> create(
      Provider<VenueRepository> venueRepositoryProvider) {
    return new EmailDeepLinkService_MembersInjector(venueRepositoryProvider);
  }

  @Override
  public void injectMembers(EmailDeepLinkService instance) {
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Writes the service's field directly; this can also be used outside injectMembers to set the
   * repository alone.
   */
  public static void injectVenueRepository(EmailDeepLinkService instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
