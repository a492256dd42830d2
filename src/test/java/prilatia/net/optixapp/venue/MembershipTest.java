/*
 * Checks that the JSON field "enable_assignments" lands in Membership.enableResourceAssignments
 * both through the app's Gson from NetworkModule.providesGson and through the JSONObject
 * constructor. It also checks that "location_switcher_experience" maps to the EXPERIENCE
 * constants, with EXPERIENCE_LIST as the default.
 */
package prilatia.net.optixapp.venue;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import prilatia.net.optixapp.injector.NetworkModule;

/** The venue's membership switches resource assignments on by "enable_assignments", whichever parser reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MembershipTest {

    @Test
    public void assignmentsFlagIsReadByTheAppsGsonAndByTheJsonConstructor() throws Exception {
        String json = "{\"enable_assignments\":1,\"location_switcher_experience\":\"MAP\"}";
        // The Gson comes from the app's network module, so whatever naming policy or adapters are
        // registered there take part in this parse.
        Membership fromGson = new NetworkModule().providesGson().fromJson(json, Membership.class);
        Membership fromJson = new Membership(new JSONObject(json));

        assertEquals(1, fromGson.enableResourceAssignments);
        assertEquals(1, fromJson.enableResourceAssignments);
        assertEquals(Membership.EXPERIENCE_MAP, fromGson.locationSwitcherExperience);
        // An empty object yields EXPERIENCE_LIST, the constructor's default.
        assertEquals(Membership.EXPERIENCE_LIST, new Membership(new JSONObject("{}")).locationSwitcherExperience);
    }
}
