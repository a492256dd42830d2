/*
 * The venue server stand-in's calls for one area: Sign-in and account (login, registration, password, SSO and social web flows, terms, settings, profile).
 */
package server;

final class AuthRoutes {

    private AuthRoutes() {
    }

    static void register(VenueServer server) {
    }
}
