/*
 * Holds the venue locations that Gson reads from the "response" key of an API reply, along with
 * the HTTP status kept by the APIResponse base.
 */
package prilatia.net.optixapp.venue.venueLocation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import prilatia.net.optixapp.connect.data.APIResponse;

public class VenueLocationsResponse extends APIResponse {
    @SerializedName("response")
    @Expose
    private final List<VenueLocation> locations;

    public VenueLocationsResponse(HttpStatus httpStatus, List<VenueLocation> locations) {
        super(httpStatus);
        this.locations = locations;
    }

    /**
     * Never returns null: when the reply had no list, callers get an immutable empty list.
     */
    public List<VenueLocation> getVenueLocations() {
        return locations != null ? locations : Collections.emptyList();
    }
}
