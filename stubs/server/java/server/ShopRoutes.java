/*
 * The venue server stand-in's calls for one area: Products, payments, invoices, plans and onboarding.
 */
package server;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(VenueServer server) {
    }
}
