/*
 * Answers feature checks by mapping a fixed set of feature keys onto integer flags of the
 * membership of the venue held statically by APIVenueService. A flag counts as on only when it
 * equals exactly 1, so 0, 2 or any other value reads as off.
 */
package prilatia.net.optixapp;

import android.content.Context;

import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.venue.Membership;

/**
 * Which features the current venue has switched on, read from the membership settings of the
 * loaded venue. Before a venue is loaded every feature reads as off.
 */
public final class Features {

    private static Features singleton;

    /**
     * Lazily creates the one shared instance with double-checked locking. The context argument is
     * never read, so every caller gets the same object.
     */
    public static Features with(final Context context) {
        if (singleton == null) {
            synchronized (Features.class) {
                if (singleton == null) {
                    singleton = new Features();
                }
            }
        }
        return singleton;
    }

    private Features() {
    }

    /**
     * Reads the membership afresh on every call, so the answer follows whichever venue is loaded
     * at that moment. A null featureName throws NullPointerException from the string switch.
     */
    public boolean hasFeature(String featureName) {
        if (APIVenueService.venue == null || APIVenueService.venue.membership == null) {
            return false;
        }
        final Membership membership = APIVenueService.venue.membership;
        switch (featureName) {
            case "feature.location_reporting":
                return membership.locationServices == 1;
            case "feature.booking_name":
                return membership.enableBookingNames == 1;
            case "feature.check_in":
                return membership.enableCheckins == 1;
            case "feature.feed":
                return membership.enableFeed == 1;
            case "feature.post_to_feed":
                return membership.enableUserPosts == 1;
            case "feature.comment_to_post":
                return membership.enablePostComments == 1;
            case "feature.report_issues":
                return membership.enableIssues == 1;
            case "feature.plans":
                return membership.enablePlans == 1;
            case "feature.enable_app_help_center":
                return membership.enableHelpCenter == 1;
            // Any key not listed above reads as off, including keys that differ only in case.
            default:
                return false;
        }
    }
}
