/*
 * The venue server stand-in's calls for one area: Bookings: resources, availability, drafts, commits, changes and favourites.
 */
package server;

final class BookingRoutes {

    private BookingRoutes() {
    }

    static void register(VenueServer server) {
    }
}
