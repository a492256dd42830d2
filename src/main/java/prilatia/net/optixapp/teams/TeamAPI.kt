/*
 * Wraps four team endpoints declared in the Api interface. Each public method reads the access
 * token from AuthManager and the current venue id from VenueManager at call time, sends them with
 * the request, and unwraps the RetrofitResponse into its payload. updateTeamMembership instead
 * turns the raw response body into a Boolean through convertToBoolean.
 */
package prilatia.net.optixapp.teams

import io.reactivex.Single
import prilatia.net.optixapp.api.RetrofitResponse
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.teams.model.Specialty
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.rx.convertToBoolean
import prilatia.net.optixapp.utilities.rx.unwrap
import prilatia.net.optixapp.venue.VenueManager
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The team calls that the legacy APITeamService lacks, over Retrofit.
 */
class TeamAPI(retrofit: Retrofit,
              private val auth: AuthManager,
              private val venueManager: VenueManager) {

    /**
     * Retrofit builds the implementation of Api once, when this object is constructed.
     */
    private val api = retrofit.create(Api::class.java)

    fun getTeamDetail(teamId: Int): Single<Organization> =
            api.getTeamDetail(auth.accessToken(), teamId.toString(), venueManager.venueId.toString()).unwrap()

    fun getTeamDirectory(): Single<List<Organization>> =
            api.getTeamDirectory(auth.accessToken(), venueManager.venueId.toString()).unwrap()

    /**
     * The search sends three query values: the search text, the venue id and a fixed limit of 20.
     */
    fun searchTeamSpecialities(search: String): Single<List<Specialty>> =
            api.searchTeamSpecialities(auth.accessToken(),
                    mapOf("search" to search, "venue_id" to venueManager.venueId.toString(), "limit" to "20")).unwrap()

    /**
     * The flag goes out as an int: true sends list_on_directory=1, false sends 0.
     */
    fun updateTeamMembership(teamId: Int, listOnDirectory: Boolean): Single<Boolean> =
            api.updateTeamMembership(auth.accessToken(), teamId, if (listOnDirectory) 1 else 0).convertToBoolean()

    /**
     * Each call sends the access token as an access_token header; ids travel as strings in paths
     * and queries, but as ints in the form fields.
     */
    interface Api {
        @GET("organizations/get/{id}")
        fun getTeamDetail(@Header("access_token") headerToken: String,
                          @Path("id") teamId: String,
                          @Query("venue_id") venueId: String): Single<RetrofitResponse<Organization>>

        @GET("organizations/directory/")
        fun getTeamDirectory(@Header("access_token") headerToken: String,
                             @Query("venue_id") venueId: String): Single<RetrofitResponse<List<Organization>>>

        @GET("organizations/availableSpecialties")
        fun searchTeamSpecialities(@Header("access_token") headerToken: String,
                                   @QueryMap values: Map<String, String>): Single<RetrofitResponse<List<Specialty>>>

        @FormUrlEncoded
        @POST("organizations/people/update/")
        fun updateTeamMembership(@Header("access_token") headerToken: String,
                                 @Field("org_id") teamId: Int,
                                 @Field("list_on_directory") listOnDirectory: Int): Single<ResponseBody>
    }
}
