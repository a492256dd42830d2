/*
 * The venue server stand-in's calls for one area: the start and sign-in (app check, venue, locations, canvases, email and password login, home screen).
 */
package server;

final class StartRoutes {

    private StartRoutes() {
    }

    static void register(VenueServer server) {
    }
}
