package prilatia.net.optixapp.login;

import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.api.ServerAddress;

/**
 * The terms notes shown under the login forms, as HTML with links to the terms pages.
 */
public final class TermsUtil {

    public static final String TERMS_OF_SERVICE_URL = "https://workspace-app.example/terms";
    public static final String PRIVACY_POLICY_URL = "https://workspace-app.example/privacy";
    /**
     * Ends with a slash because the venue id is appended directly.
     */
    private static final String VENUE_TERMS_URL = "https://workspace-app.example/terms/venue/";

    private TermsUtil() {
    }

    /**
     * The page with the custom terms of a venue.
     */
    public static String getVenueTermsUrl(int venueId) {
        // e.g. venueId 12 gives the mapped base followed by "12".
        return ServerAddress.of(VENUE_TERMS_URL) + venueId;
    }

    /**
     * Under the method selection of an SSO venue: signing in without SSO.
     */
    public static String getSSOTermsText() {
        return "By continuing you agree to the " + appTermsLinks() + ".";
    }

    /**
     * The container app has no venue yet, so only the app's own terms apply.
     */
    public static String getContainerLoginTermsText(boolean socialLogin) {
        return action(socialLogin) + " you agree to the " + appTermsLinks() + ".";
    }

    /**
     * A venue with custom terms: its terms are linked beside the app's.
     */
    public static String getLoginTermsText(boolean socialLogin) {
        // With no venue loaded, the text reads "terms of the venue" and the link uses id -1.
        String venueName = APIVenueService.venue != null ? APIVenueService.venue.name : "the venue";
        int venueId = APIVenueService.venue != null ? APIVenueService.venue.venueId : -1;
        return action(socialLogin) + " you agree to the " + appTermsLinks() + " and to the "
                + link(getVenueTermsUrl(venueId), "terms of " + venueName) + ".";
    }

    public static String getLoginTermsTextNoCustomTerms(boolean socialLogin) {
        return action(socialLogin) + " you agree to the " + appTermsLinks() + ".";
    }

    private static String action(boolean socialLogin) {
        return socialLogin ? "By continuing with your email or a social account" : "By continuing";
    }

    private static String appTermsLinks() {
        // The result is HTML. Both hrefs are mapped through ServerAddress.of in link().
        return link(TERMS_OF_SERVICE_URL, "Terms of Service") + " and " + link(PRIVACY_POLICY_URL, "Privacy Policy");
    }

    /**
     * The public URL constants hold the unmapped address. Every href is mapped through
     * ServerAddress.of only here.
     */
    private static String link(String url, String text) {
        return "<a href=\"" + ServerAddress.of(url) + "\">" + text + "</a>";
    }
}
