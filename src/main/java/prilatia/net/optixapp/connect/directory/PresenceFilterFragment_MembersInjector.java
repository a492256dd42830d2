/*
 * Fills a PresenceFilterFragment's connect repository and venue repository fields from two
 * providers when the fragment is injected. injectMembers calls each provider's get once per
 * injection: the connect repository is set first, then the venue repository. The static inject
 * methods let a caller assign ready instances directly. Because they write the fields directly,
 * both fields must be visible within this package.
 */
package prilatia.net.optixapp.connect.directory;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PresenceFilterFragment_MembersInjector implements MembersInjector<PresenceFilterFragment> {
  private final Provider<ConnectRepository> connectRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public PresenceFilterFragment_MembersInjector(
      Provider<ConnectRepository> connectRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.connectRepositoryProvider = connectRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<PresenceFilterFragment> create(
      Provider<ConnectRepository> connectRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new PresenceFilterFragment_MembersInjector(connectRepositoryProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(PresenceFilterFragment instance) {
    // Each dependency comes from a separate get call, so whether the fragment shares a repository
    // with other objects depends on the provider's scoping.
    injectConnectRepository(instance, connectRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectConnectRepository(PresenceFilterFragment instance,
      ConnectRepository connectRepository) {
    instance.connectRepository = connectRepository;
  }

  public static void injectVenueRepository(PresenceFilterFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
