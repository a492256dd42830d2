/*
 * Fills the two dependency fields of a MyBookingsFilterFragment, a ConnectRepository and a
 * VenueRepository, from stored providers. Unlike the other filter fragment injectors, it takes no
 * user or bookings repository and no application object.
 */
package prilatia.net.optixapp.bookings.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class MyBookingsFilterFragment_MembersInjector
    implements MembersInjector<MyBookingsFilterFragment> {
  private final Provider<ConnectRepository> connectRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * Neither provider is checked here; a null one fails only when injectMembers calls get.
   */
  public MyBookingsFilterFragment_MembersInjector(
      Provider<ConnectRepository> connectRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.connectRepositoryProvider = connectRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<MyBookingsFilterFragment> create(
      Provider<ConnectRepository> connectRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new MyBookingsFilterFragment_MembersInjector(
        connectRepositoryProvider, venueRepositoryProvider);
  }

  /**
   * Each call pulls values from both providers at that moment and overwrites the fragment's
   * fields, connectRepository first.
   */
  @Override
  public void injectMembers(MyBookingsFilterFragment instance) {
    instance.connectRepository = connectRepositoryProvider.get();
    instance.venueRepository = venueRepositoryProvider.get();
  }

  /**
   * Sets just this one field from the given value, with no provider and no null check.
   */
  public static void injectConnectRepository(
      MyBookingsFilterFragment instance, ConnectRepository connectRepository) {
    instance.connectRepository = connectRepository;
  }

  public static void injectVenueRepository(
      MyBookingsFilterFragment instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
