/*
 * The venue server stand-in's calls for one area: Home, menu, canvases, sync, presence and pushes.
 */
package server;

final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(VenueServer server) {
    }
}
