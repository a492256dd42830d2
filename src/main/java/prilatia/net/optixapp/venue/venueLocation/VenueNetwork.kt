package prilatia.net.optixapp.venue.venueLocation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import prilatia.net.optixapp.login.model.VenueListItem

/**
 * The venues that make up a venue's network; empty when the venue is not part of one.
 */
class VenueNetwork(@Expose @SerializedName("venues") val venues: List<VenueListItem>)
