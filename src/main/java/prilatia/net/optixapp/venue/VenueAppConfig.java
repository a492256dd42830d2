package prilatia.net.optixapp.venue;

import org.json.JSONObject;

/**
 * The app settings a venue's membership carries under "app_config". No screen reads any of them
 * yet, so nothing is taken from the object.
 */
public class VenueAppConfig {

    /**
     * Nothing is read from the object, so any object, including null, is accepted.
     */
    public VenueAppConfig(JSONObject jsonObject) {
    }
}
