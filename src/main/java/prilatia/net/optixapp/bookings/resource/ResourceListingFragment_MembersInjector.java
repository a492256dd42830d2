/*
 * Fills the four dependency fields of a ResourceListingFragment from Dagger providers. The
 * providers are captured once, through the constructor or the static create factory. Each
 * injectMembers call then asks every provider for a value and hands it to a static setter that
 * writes the fragment field directly. Fields are set in a fixed order: venue repository, user
 * repository, bookings repository, then the application.
 */
package prilatia.net.optixapp.bookings.resource;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ResourceListingFragment_MembersInjector implements MembersInjector<ResourceListingFragment> {
    private final Provider<VenueRepository> venueRepositoryProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<BookingsRepository> bookingsRepositoryProvider;
    private final Provider<PrilatiaApplication> appProvider;

    public ResourceListingFragment_MembersInjector(Provider<VenueRepository> venueRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<BookingsRepository> bookingsRepositoryProvider, Provider<PrilatiaApplication> appProvider) {
        this.venueRepositoryProvider = venueRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.bookingsRepositoryProvider = bookingsRepositoryProvider;
        this.appProvider = appProvider;
    }

    public static MembersInjector<ResourceListingFragment> create(Provider<VenueRepository> venueRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<BookingsRepository> bookingsRepositoryProvider, Provider<PrilatiaApplication> appProvider) {
        return new ResourceListingFragment_MembersInjector(venueRepositoryProvider, userRepositoryProvider, bookingsRepositoryProvider, appProvider);
    }

    @Override
    public void injectMembers(ResourceListingFragment instance) {
        // Each get() runs at injection time, so scoping decides what the fragment gets: an
        // unscoped provider yields a new instance per injectMembers call, a scoped one the shared
        // instance.
        injectVenueRepository(instance, venueRepositoryProvider.get());
        injectUserRepository(instance, userRepositoryProvider.get());
        injectBookingsRepository(instance, bookingsRepositoryProvider.get());
        injectApp(instance, appProvider.get());
    }

    /**
     * The setter assigns the field from another class, so the fragment's fields must not be
     * private for this to compile; it can also be called alone to set a single field.
     */
    public static void injectVenueRepository(ResourceListingFragment instance, VenueRepository venueRepository) {
        instance.venueRepository = venueRepository;
    }

    public static void injectUserRepository(ResourceListingFragment instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

    public static void injectBookingsRepository(ResourceListingFragment instance, BookingsRepository bookingsRepository) {
        instance.bookingsRepository = bookingsRepository;
    }

    public static void injectApp(ResourceListingFragment instance, PrilatiaApplication app) {
        instance.app = app;
    }
}
