/*
 * Holds one row of the venue list. Gson can fill it from the JSON fields named in the annotations,
 * or it can be built by hand as a section title or from a Venue and its locations. Each location
 * carries a city, a country and a distance that the adapter treats as kilometres. getAcronym
 * derives up to two initials from the name.
 */
package prilatia.net.optixapp.login.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import prilatia.net.optixapp.dataModels.UserMembership;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

public class VenueListItem {

    @Expose
    @SerializedName("venue_id")
    public final int venueId;
    @Expose
    @SerializedName("name")
    public final String name;
    @Expose
    @SerializedName("logo")
    public final String logoUrl;
    @Expose
    @SerializedName("locations")
    public final List<VenueListItemLocation> locations;
    @Expose
    @SerializedName("membership")
    @Nullable
    public final UserMembership membership;
    @Expose
    @SerializedName("custom_terms")
    public final String customTerms;
    @Expose
    @SerializedName("requested_timestamp")
    public final double requestedTimestamp;
    @Expose
    @SerializedName("status")
    public final int status;

    // use this to create a title
    public boolean isTitle = false;

    /**
     * Builds a title item whose only meaningful value is isTitle. Its empty name gives an empty
     * acronym and keeps it out of any non-empty search in the adapter.
     */
    public VenueListItem(boolean isTitle) {
        // dummy data
        this.venueId = -1;
        this.name = "";
        this.logoUrl = "";
        this.locations = new ArrayList<>();
        this.membership = null;
        this.customTerms = "";
        this.status = 1;
        this.requestedTimestamp = 0;


        this.isTitle = isTitle;
    }

    /**
     * Converts a Venue and its locations into a list item with a request timestamp of 0 and no
     * membership. Every location gets a distance of 0f, which the adapter shows as a location
     * count or as a plain city and country.
     */
    public VenueListItem(final Venue venue, List<VenueLocation> venueLocations) {
        this.venueId = venue.venueId;
        this.name = venue.name;
        this.logoUrl = venue.logoImageUrl;
        this.locations = new ArrayList<>();
        this.membership = null;
        this.customTerms = venue.venueTerms;

        for (VenueLocation item : venueLocations) {
            this.locations.add(new VenueListItemLocation(item.locationId, item.name, item.city, item.country, 0f));
        }

        this.requestedTimestamp = 0;
        this.isTitle = false;
        this.status = 1;
    }

    /**
     * Takes the upper-cased first letter of each of the first two whitespace-separated words, so
     * "blue sky studio" gives "BS".
     */
    public String getAcronym() {
        if (name.isEmpty()) {  // skip if empty text
            return "";
        }

        final String[] items = name.split("\\s+");  // split name at each space word
        // A name made only of whitespace splits into no words: "   " gives an empty array.
        if (items.length == 0) {
            // no name to add
            return "";
        }

        // A leading space yields an empty first word, which is skipped but still counts toward the
        // two, so " blue sky" gives only "B".
        StringBuilder acronymStringBuilder = new StringBuilder();

        // build initials from first 2 words
        for (int i = 0; i < Math.min(2, items.length); ++i) {

            // skip initial for words with no letters
            if (items[i].length() > 0)
                acronymStringBuilder.append(items[i].substring(0, 1).toUpperCase());
        }

        return acronymStringBuilder.toString();
    }

    /**
     * One location of a venue; the adapter compares and formats its distance as kilometres.
     */
    public static class VenueListItemLocation {

        @Expose
        @SerializedName("location_id")
        public final int locationId;
        @Expose
        @SerializedName("name")
        public final String name;
        @Expose
        @SerializedName("city")
        public final String city;
        @Expose
        @SerializedName("country")
        public final String country;
        @Expose
        @SerializedName("distance")
        public final float distance;

        public VenueListItemLocation(int locationId, String name, String city, String country, float distance) {
            this.locationId = locationId;
            this.name = name;
            this.city = city;
            this.country = country;
            this.distance = distance;
        }
    }
}
