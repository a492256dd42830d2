/*
 * Fills in the dependencies of an existing BookingSchedulerActivity from seven providers. These
 * providers cover the database, persistence, venue, application, bookings, plans and team objects.
 * The constructor and create only store the providers. injectMembers calls get() on each one,
 * sending the first three values to GenericActivity_MembersInjector for the base-class fields and
 * the rest to the static setters below. The setters assign the activity's fields directly, so the
 * fields must be visible within this package.
 */
package prilatia.net.optixapp.bookings.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class BookingSchedulerActivity_MembersInjector implements MembersInjector<BookingSchedulerActivity> {
    private final Provider<OptixDb> optixDbProvider;

    private final Provider<PersistenceUtil> persistenceUtilProvider;

    private final Provider<VenueRepository> venueRepositoryProvider;

    private final Provider<PrilatiaApplication> appProvider;

    private final Provider<BookingsRepository> bookingsRepositoryProvider;

    private final Provider<PlansRepository> plansRepositoryProvider;

    /**
     * Of the injectors for these booking activities, only this one and the plan-selection injector
     * take a TeamRepository provider.
     */
    private final Provider<TeamRepository> teamRepositoryProvider;

    /**
     * No provider is called during construction, so nothing is resolved until injectMembers.
     */
    public BookingSchedulerActivity_MembersInjector(
                    Provider<OptixDb> optixDbProvider,
                    Provider<PersistenceUtil> persistenceUtilProvider,
                    Provider<VenueRepository> venueRepositoryProvider,
                    Provider<PrilatiaApplication> appProvider,
                    Provider<BookingsRepository> bookingsRepositoryProvider,
                    Provider<PlansRepository> plansRepositoryProvider,
                    Provider<TeamRepository> teamRepositoryProvider) {
        this.optixDbProvider = optixDbProvider;
        this.persistenceUtilProvider = persistenceUtilProvider;
        this.venueRepositoryProvider = venueRepositoryProvider;
        this.appProvider = appProvider;
        this.bookingsRepositoryProvider = bookingsRepositoryProvider;
        this.plansRepositoryProvider = plansRepositoryProvider;
        this.teamRepositoryProvider = teamRepositoryProvider;
    }

    /**
     * The seven arguments go to the constructor in the same order, so a caller must list the
     * providers in this order too.
     */
    public static MembersInjector<BookingSchedulerActivity> create(
                    Provider<OptixDb> optixDbProvider,
                    Provider<PersistenceUtil> persistenceUtilProvider,
                    Provider<VenueRepository> venueRepositoryProvider,
                    Provider<PrilatiaApplication> appProvider,
                    Provider<BookingsRepository> bookingsRepositoryProvider,
                    Provider<PlansRepository> plansRepositoryProvider,
                    Provider<TeamRepository> teamRepositoryProvider) {
        return new BookingSchedulerActivity_MembersInjector(optixDbProvider, persistenceUtilProvider,
                    venueRepositoryProvider, appProvider, bookingsRepositoryProvider,
                    plansRepositoryProvider, teamRepositoryProvider);
    }

    @Override
    public void injectMembers(BookingSchedulerActivity instance) {
        // The base-class members are set before this class's members, as javax.inject requires for
        // supertypes and subtypes.
        GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
        GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
        GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
        injectApp(instance, appProvider.get());
        injectBookingsRepository(instance, bookingsRepositoryProvider.get());
        // The subclass setters run in a fixed order: app, bookings, plans, venue and then team. No
        // value depends on another, so this order only sets which provider is asked first.
        injectPlansRepository(instance, plansRepositoryProvider.get());
        // This is a second get() on venueRepositoryProvider, after the base-class call above, so
        // the two fields share one object only when the provider hands back the same instance each
        // time.
        injectVenueRepository(instance, venueRepositoryProvider.get());
        injectTeamRepository(instance, teamRepositoryProvider.get());
    }

    /**
     * The static setters can be called without an injector instance, for example to place a
     * specific value into one field.
     */
    public static void injectApp(BookingSchedulerActivity instance, PrilatiaApplication app) {
        instance.app = app;
    }

    public static void injectBookingsRepository(BookingSchedulerActivity instance,
                    BookingsRepository bookingsRepository) {
        instance.bookingsRepository = bookingsRepository;
    }

    public static void injectPlansRepository(BookingSchedulerActivity instance,
                    PlansRepository plansRepository) {
        instance.plansRepository = plansRepository;
    }

    public static void injectVenueRepository(BookingSchedulerActivity instance,
                    VenueRepository venueRepository) {
        instance.venueRepository = venueRepository;
    }

    /**
     * Single assignment without a null check, so a null teamRepository leaves the field null.
     */
    public static void injectTeamRepository(BookingSchedulerActivity instance,
                    TeamRepository teamRepository) {
        instance.teamRepository = teamRepository;
    }
}
