/*
 * Declares the server calls behind venue data as RxJava streams. A Single serves one-shot answers
 * such as a venue, its network flag, nearby venues or workspace amenities, and a Flowable serves
 * location data, a user's venue list and issue reports. Callers subscribe and get either the value
 * or an error.
 */
package prilatia.net.optixapp.venue

import io.reactivex.Flowable
import io.reactivex.Single

import java.io.File

import prilatia.net.optixapp.dataModels.Amenity
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.login.model.VenueListItem
import prilatia.net.optixapp.venue.venueLocation.VenueLocation
import prilatia.net.optixapp.venue.venueLocation.VenueNetwork

/**
 * Server side of the venue data: the venue itself, its locations, the venues a user belongs to
 * and issue reports.
 */
interface VenueRemoteDataStore {

    val venueLocations: Flowable<List<VenueLocation>>

    fun getVenue(venueId: Int): Single<Venue>

    fun getIsNetwork(): Single<Boolean>

    /**
     * The note and the image file may both be null.
     */
    fun reportIssue(issueTitle: String, optionTitle: String, locationId: Int, workspaceId: Int,
                    note: String?, imageFile: File?): Flowable<Boolean>

    fun getVenueLocation(locationId: Int): Flowable<VenueLocation>

    fun getUserVenueList(email: String): Flowable<List<VenueListItem>>

    fun getVenueList(longitude: Double, latitude: Double): Single<List<VenueListItem>>

    fun getVenueNetwork(venueId: Int): Single<VenueNetwork>

    fun getWorkspaceAmenities(): Single<List<Amenity>>
}
