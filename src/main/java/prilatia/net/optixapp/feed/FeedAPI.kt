/*
 * Declares the feed endpoints for Retrofit, which FeedRepository turns into an implementation with
 * retrofit.create. Each call returns a Single that emits a RetrofitResponse wrapped around the
 * payload. GET calls carry ids as query or path parts. POST calls are form-encoded, so each Field
 * becomes one form entry.
 */
package prilatia.net.optixapp.feed

import io.reactivex.Single

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import prilatia.net.optixapp.api.RetrofitResponse
import prilatia.net.optixapp.feed.model.FeedComment
import prilatia.net.optixapp.feed.model.FeedItem
import prilatia.net.optixapp.feed.model.Person

/**
 * The venue feed. Every call takes the access token as a header; posts are parsed through
 * FeedItemDeserializer.
 */
interface FeedAPI {

    /**
     * The page number is sent as given; FeedFragmentViewModel starts at 1 and adds one for each
     * further page.
     */
    @GET("feed/list/")
    fun getFeed(@Header("access_token") token: String,
                @Query("venue_id") venueId: Int,
                @Query("location_id") locationId: Int,
                @Query("page") page: Int): Single<RetrofitResponse<List<FeedItem>>>

    @GET("feed/post/{id}/")
    fun getPost(@Header("access_token") token: String,
                @Path("id") postId: Int): Single<RetrofitResponse<FeedItem>>

    /**
     * FormUrlEncoded is required for the Field parameters; Retrofit rejects a method that uses
     * Field without it.
     */
    @FormUrlEncoded
    @POST("feed/post/create/")
    fun createPost(@Header("access_token") token: String,
                   @Field("venue_id") venueId: Int,
                   @Field("location_id") locationId: Int,
                   @Field("message") message: String): Single<RetrofitResponse<FeedItem>>

    /** like is 1 to like the post and 0 to take the like back. */
    @FormUrlEncoded
    @POST("feed/post/like/")
    fun likePost(@Header("access_token") token: String,
                 @Field("post_id") postId: Int,
                 @Field("like") like: Int): Single<RetrofitResponse<Any>>

    /**
     * Like getPost and getLikes, this names the post through the {id} path segment rather than a
     * query or form field.
     */
    @GET("feed/post/{id}/comments/")
    fun getComments(@Header("access_token") token: String,
                    @Path("id") postId: Int): Single<RetrofitResponse<List<FeedComment>>>

    @FormUrlEncoded
    @POST("feed/comment/create/")
    fun addComment(@Header("access_token") token: String,
                   @Field("post_id") postId: Int,
                   @Field("message") message: String): Single<RetrofitResponse<FeedComment>>

    /**
     * Returns the people who liked the post, for the likes screen.
     */
    @GET("feed/post/{id}/likes/")
    fun getLikes(@Header("access_token") token: String,
                 @Path("id") postId: Int): Single<RetrofitResponse<List<Person>>>
}
