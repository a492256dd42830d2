/*
 * Sets the connectRepo and venueRepo fields of a ConnectFragment from two Dagger providers.
 * injectMembers takes a value from each provider on every call and hands it to the static setters,
 * which can also be called directly with ready instances.
 */
package prilatia.net.optixapp.connect.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ConnectFragment_MembersInjector implements MembersInjector<ConnectFragment> {
  private final Provider<ConnectRepository> connectRepoProvider;

  private final Provider<VenueRepository> venueRepoProvider;

  public ConnectFragment_MembersInjector(Provider<ConnectRepository> connectRepoProvider,
      Provider<VenueRepository> venueRepoProvider) {
    this.connectRepoProvider = connectRepoProvider;
    this.venueRepoProvider = venueRepoProvider;
  }

  public static MembersInjector<ConnectFragment> create(
      Provider<ConnectRepository> connectRepoProvider,
      Provider<VenueRepository> venueRepoProvider) {
    return new ConnectFragment_MembersInjector(connectRepoProvider, venueRepoProvider);
  }

  /**
   * Each call asks both providers again, so whether the repositories are shared is decided by the
   * providers, not here. The static setters assign the fragment fields directly, so those fields
   * must not be private.
   */
  @Override
  public void injectMembers(ConnectFragment instance) {
    injectConnectRepo(instance, connectRepoProvider.get());
    injectVenueRepo(instance, venueRepoProvider.get());
  }

  public static void injectConnectRepo(ConnectFragment instance, ConnectRepository connectRepo) {
    instance.connectRepo = connectRepo;
  }

  public static void injectVenueRepo(ConnectFragment instance, VenueRepository venueRepo) {
    instance.venueRepo = venueRepo;
  }
}
