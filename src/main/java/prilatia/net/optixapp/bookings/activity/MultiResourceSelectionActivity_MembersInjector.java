/*
 * Fills in the dependencies of an existing MultiResourceSelectionActivity from five providers. The
 * constructor and create only store the providers. injectMembers fetches one value per provider,
 * except the venue provider, which is read twice. The first three values go to the base-class
 * fields through GenericActivity_MembersInjector, and the last three go to the activity's own
 * fields through the static setters below. There is no application provider here.
 */
package prilatia.net.optixapp.bookings.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class MultiResourceSelectionActivity_MembersInjector implements MembersInjector<MultiResourceSelectionActivity> {
    private final Provider<OptixDb> optixDbProvider;

    private final Provider<PersistenceUtil> persistenceUtilProvider;

    private final Provider<VenueRepository> venueRepositoryProvider;

    /**
     * The field and setter use the singular name bookingRepository, while the other booking
     * injectors use bookingsRepository, and the setter name must match the activity's field.
     */
    private final Provider<BookingsRepository> bookingRepositoryProvider;

    private final Provider<UserRepository> userRepoProvider;

    /**
     * The constructor only keeps the providers and does not call get(), so no dependency is
     * created here.
     */
    public MultiResourceSelectionActivity_MembersInjector(
                    Provider<OptixDb> optixDbProvider,
                    Provider<PersistenceUtil> persistenceUtilProvider,
                    Provider<VenueRepository> venueRepositoryProvider,
                    Provider<BookingsRepository> bookingRepositoryProvider,
                    Provider<UserRepository> userRepoProvider) {
        this.optixDbProvider = optixDbProvider;
        this.persistenceUtilProvider = persistenceUtilProvider;
        this.venueRepositoryProvider = venueRepositoryProvider;
        this.bookingRepositoryProvider = bookingRepositoryProvider;
        this.userRepoProvider = userRepoProvider;
    }

    /**
     * Passes the five providers to the constructor in the order given, so callers must keep this
     * order.
     */
    public static MembersInjector<MultiResourceSelectionActivity> create(
                    Provider<OptixDb> optixDbProvider,
                    Provider<PersistenceUtil> persistenceUtilProvider,
                    Provider<VenueRepository> venueRepositoryProvider,
                    Provider<BookingsRepository> bookingRepositoryProvider,
                    Provider<UserRepository> userRepoProvider) {
        return new MultiResourceSelectionActivity_MembersInjector(optixDbProvider,
            persistenceUtilProvider, venueRepositoryProvider, bookingRepositoryProvider,
            userRepoProvider);
    }

    @Override
    public void injectMembers(MultiResourceSelectionActivity instance) {
        // Base-class fields are written first, in line with the javax.inject order of supertype
        // members before subtype members.
        GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
        // This call asks venueRepositoryProvider for a second value straight after the base-class
        // call, so both fields hold the same object only if that provider is scoped to return one
        // instance.
        injectVenueRepository(instance, venueRepositoryProvider.get());
        injectBookingRepository(instance, bookingRepositoryProvider.get());
        injectUserRepo(instance, userRepoProvider.get());
    }

    public static void injectVenueRepository(MultiResourceSelectionActivity instance,
                    VenueRepository venueRepository) {
        instance.venueRepository = venueRepository;
    }

    public static void injectBookingRepository(MultiResourceSelectionActivity instance,
                    BookingsRepository bookingRepository) {
        instance.bookingRepository = bookingRepository;
    }

    /**
     * Plain assignment, so a null userRepo is stored as null.
     */
    public static void injectUserRepo(MultiResourceSelectionActivity instance,
                    UserRepository userRepo) {
        instance.userRepo = userRepo;
    }
}
