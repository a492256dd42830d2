/*
 * Fills the injectable fields of a FeedFragment. injectMembers reads each of the seven providers
 * once and hands the value to the matching static setter, which writes straight to the fragment's
 * field. The setters are public and static, so one field can be set without building an injector,
 * and because they write fields directly those fields must be reachable from this package. Calling
 * injectMembers again on the same fragment overwrites every field with fresh provider results.
 */
package prilatia.net.optixapp.feed;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<FeedRepository> feedRepoProvider;

  private final Provider<LocationRepository> locationRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<VenueRepository> venueRepoProvider;

  private final Provider<BookingsRepository> bookingRepoProvider;

  private final Provider<PrilatiaApplication> appProvider;

  /**
   * Provider for the Picasso image loader that is stored into the fragment's picasso field; like
   * the other providers, it is read once per injectMembers call.
   */
  private final Provider<Picasso> picassoProvider;

  public FeedFragment_MembersInjector(Provider<FeedRepository> feedRepoProvider,
      Provider<LocationRepository> locationRepoProvider,
      Provider<UserRepository> userRepoProvider, Provider<VenueRepository> venueRepoProvider,
      Provider<BookingsRepository> bookingRepoProvider, Provider<PrilatiaApplication> appProvider,
      Provider<Picasso> picassoProvider) {
    this.feedRepoProvider = feedRepoProvider;
    this.locationRepoProvider = locationRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.venueRepoProvider = venueRepoProvider;
    this.bookingRepoProvider = bookingRepoProvider;
    this.appProvider = appProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<FeedFragment> create(Provider<FeedRepository> feedRepoProvider,
      Provider<LocationRepository> locationRepoProvider,
      Provider<UserRepository> userRepoProvider, Provider<VenueRepository> venueRepoProvider,
      Provider<BookingsRepository> bookingRepoProvider, Provider<PrilatiaApplication> appProvider,
      Provider<Picasso> picassoProvider) {
    return new FeedFragment_MembersInjector(feedRepoProvider, locationRepoProvider, userRepoProvider, venueRepoProvider, bookingRepoProvider, appProvider, picassoProvider);
  }

  /**
   * Assigns in a fixed order: the feed, location, user, venue and booking repositories, then the
   * application, then Picasso. Each provider is read right before its setter runs, so a provider
   * that throws leaves the earlier fields set and the later ones untouched.
   */
  @Override
  public void injectMembers(FeedFragment instance) {
    injectFeedRepo(instance, feedRepoProvider.get());
    injectLocationRepo(instance, locationRepoProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectVenueRepo(instance, venueRepoProvider.get());
    injectBookingRepo(instance, bookingRepoProvider.get());
    injectApp(instance, appProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  /**
   * Plain field write with no null check, so a null repository passed here is stored as is.
   */
  public static void injectFeedRepo(FeedFragment instance, FeedRepository feedRepo) {
    instance.feedRepo = feedRepo;
  }

  public static void injectLocationRepo(FeedFragment instance, LocationRepository locationRepo) {
    instance.locationRepo = locationRepo;
  }

  public static void injectUserRepo(FeedFragment instance, UserRepository userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectVenueRepo(FeedFragment instance, VenueRepository venueRepo) {
    instance.venueRepo = venueRepo;
  }

  public static void injectBookingRepo(FeedFragment instance, BookingsRepository bookingRepo) {
    instance.bookingRepo = bookingRepo;
  }

  public static void injectApp(FeedFragment instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectPicasso(FeedFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
