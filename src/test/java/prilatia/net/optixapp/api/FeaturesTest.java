/*
 * Checks Features.hasFeature against the static APIVenueService.venue, which the test sets
 * directly and clears before and after each test. With no venue, feature.plans is off. With a
 * venue whose membership has enable_feed 1 and enable_plans 0, feature.feed is on, feature.plans
 * is off, and an unrecognised key is off.
 */
package prilatia.net.optixapp.api;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.Features;
import prilatia.net.optixapp.dataModels.Venue;

/** Features: a venue's membership switches decide which features the app offers. */
@RunWith(RobolectricTestRunner.class)
public class FeaturesTest {

    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    @Test
    public void featuresFollowTheLoadedVenuesMembership() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        APIVenueService.venue = null;
        assertFalse(Features.with(context).hasFeature("feature.plans"));

        APIVenueService.venue = new Venue(new JSONObject(
                "{\"venue_id\":5,\"name\":\"Hub\",\"membership\":{\"enable_feed\":1,\"enable_plans\":0}}"));
        // Features.with is called again after the venue changes, so each check sees the venue set
        // at that moment.
        assertTrue(Features.with(context).hasFeature("feature.feed"));
        assertFalse(Features.with(context).hasFeature("feature.plans"));
        assertFalse(Features.with(context).hasFeature("feature.unknown"));
    }
}
