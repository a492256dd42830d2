/*
 * Venue requests to the REST server: each method builds a Retrofit call through the private Api
 * interface, sending the current access token and, where needed, the venue id read from
 * VenueManager at call time. Replies are checked where they are read (a statusCode field,
 * convertToJson or unwrap), and a status other than 200 becomes an ApiRequestException. mapErrors
 * then passes those on unchanged and turns every other failure into the generic one; some Singles
 * are turned into one-item Flowables.
 */
package prilatia.net.optixapp.venue

import io.reactivex.Flowable
import io.reactivex.Single

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.Query

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.RetrofitResponse
import prilatia.net.optixapp.dataModels.Amenity
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.login.model.VenueListItem
import prilatia.net.optixapp.login.model.VenueListItemResponse
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.rx.convertToJson
import prilatia.net.optixapp.utilities.rx.onNewThread
import prilatia.net.optixapp.utilities.rx.unwrap
import prilatia.net.optixapp.venue.venueLocation.VenueLocation
import prilatia.net.optixapp.venue.venueLocation.VenueLocationsResponse
import prilatia.net.optixapp.venue.venueLocation.VenueNetwork

/**
 * Retrofit implementation of [VenueRemoteDataStore]. Every failure reaches subscribers as an
 * ApiRequestException.
 */
class VenueAPI(private val app: PrilatiaApplication,
               retrofit: Retrofit,
               private val venueManager: VenueManager,
               private val auth: AuthManager) : VenueRemoteDataStore {

    /**
     * Created once per VenueAPI; the base URL, Rx call adapter and body converters come from the
     * Retrofit instance passed in.
     */
    private val api = retrofit.create(Api::class.java)

    /**
     * A getter, so each read builds a new request with the token and venue id of that moment;
     * nothing is cached. A statusCode other than 200 fails with the server's statusMessage and an
     * empty detail.
     */
    override val venueLocations: Flowable<List<VenueLocation>>
        get() = api.getVenueLocations(auth.accessToken(), venueManager.getVenueId())
                .map { response ->
                    if (response.statusCode != 200) {
                        throw ApiRequestException(response.statusCode, response.statusMessage, "")
                    }
                    response.venueLocations
                }
                .mapErrors()
                .toFlowable()

    /**
     * convertToJson fails on a status other than 200 and gives the "response" object, or an empty
     * one when it is missing; Venue is built from that, and a malformed body goes through
     * mapErrors as a generic error.
     */
    override fun getVenue(venueId: Int): Single<Venue> =
            api.getVenue(auth.accessToken(), venueId)
                    .convertToJson()
                    .map { Venue(it) }
                    .mapErrors()

    /**
     * A venue that lists other venues in its network is a network venue. The build's venue is
     * asked, not the one picked from its network (which heads none).
     */
    override fun getIsNetwork(): Single<Boolean> =
            getVenueNetwork(20723)
                    .map { it.venues.isNotEmpty() }

    override fun reportIssue(issueTitle: String, optionTitle: String, locationId: Int, workspaceId: Int,
                             note: String?, imageFile: File?): Flowable<Boolean> {
        val text = MediaType.parse("text/plain")
        // A mutable map, because workspace_id and note are added only when given; each entry
        // becomes a text/plain form part named by its key.
        val parts = hashMapOf(
                "venue_id" to RequestBody.create(text, venueManager.getVenueId().toString()),
                "location_id" to RequestBody.create(text, locationId.toString()),
                "issue" to RequestBody.create(text, issueTitle),
                "option" to RequestBody.create(text, optionTitle))
        // A workspace id of 0 or less leaves the part out entirely.
        if (workspaceId > 0) {
            parts["workspace_id"] = RequestBody.create(text, workspaceId.toString())
        }
        // Only null omits the note; an empty string is still sent as an empty part.
        if (note != null) {
            parts["note"] = RequestBody.create(text, note)
        }
        // Without a file the image part is null, and Retrofit leaves a null @Part out of the
        // request.
        val image = if (imageFile == null) null else
            MultipartBody.Part.createFormData("image", imageFile.name,
                    RequestBody.create(MediaType.parse("image/jpeg"), imageFile))
        // isSuccessful is true for codes 200 to 299, so a server refusal arrives as false rather
        // than as an error; only a failure to get a reply at all reaches mapErrors. The work is
        // subscribed on a new thread and is not moved back to the main thread here.
        return api.reportIssue(auth.accessToken(), parts, image)
                .map { it.isSuccessful }
                .mapErrors()
                .onNewThread()
                .toFlowable()
    }

    /**
     * Downloads the whole location list and emits the first entry with the id, then stops; no
     * match completes the stream empty, without an error.
     */
    override fun getVenueLocation(locationId: Int): Flowable<VenueLocation> =
            venueLocations
                    .flatMapIterable { it }
                    .filter { it.locationId == locationId }
                    .take(1)

    /**
     * The app's package name is sent with the email; the same statusCode check as venueLocations
     * applies.
     */
    override fun getUserVenueList(email: String): Flowable<List<VenueListItem>> =
            api.getUserVenueList(auth.accessToken(), email, app.packageName)
                    .map { response ->
                        if (response.statusCode != 200) {
                            throw ApiRequestException(response.statusCode, response.statusMessage, "")
                        }
                        response.venues
                    }
                    .mapErrors()
                    .toFlowable()

    /**
     * Same statusCode check, but the result stays a Single.
     */
    override fun getVenueList(longitude: Double, latitude: Double): Single<List<VenueListItem>> =
            api.getVenueList(auth.accessToken(), longitude, latitude, app.packageName)
                    .map { response ->
                        if (response.statusCode != 200) {
                            throw ApiRequestException(response.statusCode, response.statusMessage, "")
                        }
                        response.venues
                    }
                    .mapErrors()

    /**
     * Sent without an access token; unwrap ends the Single with an ApiRequestException when the
     * server's envelope reports a failure.
     */
    override fun getVenueNetwork(venueId: Int): Single<VenueNetwork> =
            api.getVenueNetwork(venueId)
                    .unwrap()
                    .mapErrors()

    /**
     * The amenities come with the venue itself.
     */
    override fun getWorkspaceAmenities(): Single<List<Amenity>> =
            getVenue(venueManager.getVenueId())
                    .map { it.amenities as List<Amenity> }

    /**
     * An ApiRequestException keeps its server code and texts; anything else, such as an I/O or
     * JSON error, is replaced by ApiRequestException.genericErrorMessage of it.
     */
    private fun <T> Single<T>.mapErrors(): Single<T> =
            onErrorResumeNext {
                if (it is ApiRequestException)
                    Single.error(it)
                else
                    Single.error(ApiRequestException.genericErrorMessage(it))
            }

    interface Api {

        @GET("venues/get/{id}/")
        fun getVenue(@Header("access_token") headerToken: String,
                     @Path("id") venueId: Int): Single<ResponseBody>

        @GET("venues/locations/")
        fun getVenueLocations(@Header("access_token") headerToken: String,
                              @Query("venue_id") venueId: Int): Single<VenueLocationsResponse>

        @GET("users/venues/")
        fun getUserVenueList(@Header("access_token") headerToken: String,
                             @Query("email") email: String,
                             @Query("package_name") packageName: String): Single<VenueListItemResponse>

        @GET("venues/nearby/")
        fun getVenueList(@Header("access_token") headerToken: String,
                         @Query("longitude") longitude: Double,
                         @Query("latitude") latitude: Double,
                         @Query("package_name") packageName: String): Single<VenueListItemResponse>

        @GET("venues/network/")
        fun getVenueNetwork(@Query("venue_id") venueId: Int): Single<RetrofitResponse<VenueNetwork>>

        @Multipart
        @POST("venues/issues/report/")
        fun reportIssue(@Header("access_token") headerToken: String,
                        @PartMap parts: Map<String, @JvmSuppressWildcards RequestBody>,
                        @Part image: MultipartBody.Part?): Single<Response<ResponseBody>>
    }
}
