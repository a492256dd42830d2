/*
 * The venue server stand-in's calls for one area: Connect, feed, teams, venue and resource assignments.
 */
package server;

final class ConnectRoutes {

    private ConnectRoutes() {
    }

    static void register(VenueServer server) {
    }
}
