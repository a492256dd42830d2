/*
 * Wraps the venue-list API reply, whose response object holds two arrays, the venues and the
 * venues with requested access. getVenues joins them into one list.
 */
package prilatia.net.optixapp.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import prilatia.net.optixapp.connect.data.APIResponse;

public class VenueListItemResponse extends APIResponse {

    @Expose
    @SerializedName("response")
    private final Wrapper response;

    public VenueListItemResponse(final HttpStatus httpStatus,
                                 final Wrapper response) {
        super(httpStatus);
        this.response = response;
    }

    /**
     * Puts regular venues first, then requested ones, in a new list. When the response object is
     * absent it returns an immutable empty list, so callers must not add to that one.
     */
    public List<VenueListItem> getVenues() {
        if (response == null) {
            return Collections.emptyList();
        }

        List<VenueListItem> venues = new ArrayList<>();
        venues.addAll(response.venues);
        venues.addAll(response.requestedVenues);

        return venues;
    }

    public static final class Wrapper {

        @Expose
        @SerializedName("venues")
        private final List<VenueListItem> venues;
        @Expose
        @SerializedName("requested_access_venues")
        private final List<VenueListItem> requestedVenues;

        public Wrapper(List<VenueListItem> venues, List<VenueListItem> requestedVenues) {
            this.venues = venues;
            this.requestedVenues = requestedVenues;
        }
    }
}
