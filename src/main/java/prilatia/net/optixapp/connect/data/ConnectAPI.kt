package prilatia.net.optixapp.connect.data

import com.google.gson.annotations.Expose

import io.reactivex.Single

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import prilatia.net.optixapp.api.RetrofitResponse
import prilatia.net.optixapp.homepage.model.Group

/**
 * Every call takes the access token as a header; most take it through a header map, but
 * getConnectGroups names it directly.
 */
interface ConnectAPI {

    @GET("members/directory/users/")
    fun listMembers(@HeaderMap headers: Map<String, String>,
                    @QueryMap params: Map<String, String>): Single<DirectoryResponse>

    @GET("messages/history/")
    fun listConversations(@HeaderMap headers: Map<String, String>,
                          @QueryMap params: Map<String, String>): Single<ChatConversationsResponse>

    /**
     * The path id is the other user's id, so one call returns the whole conversation with that
     * user.
     */
    @GET("messages/conversation/{id}")
    fun listChatMessages(@HeaderMap headers: Map<String, String>,
                         @Path("id") userId: Int): Single<ChatMessagesResponse>

    /**
     * Form-encoded, so the message fields go in the request body, not the query string.
     */
    @FormUrlEncoded
    @POST("messages/create/")
    fun sendMessage(@HeaderMap headers: Map<String, String>,
                    @FieldMap messageParams: Map<String, String>): Single<ChatMessageResponse>

    @GET("messages/unread")
    fun getUnreadCount(@HeaderMap headers: Map<String, String>): Single<UnreadCountResponse>

    /**
     * Unlike the other calls, this reply comes inside RetrofitResponse and has to be unwrapped by
     * the caller.
     */
    @GET("members/mobile/connect/")
    fun getConnectGroups(@Header("access_token") token: String,
                         @Query("location_id") locationId: Int): Single<RetrofitResponse<GroupsApiResponse>>

    data class GroupsApiResponse(@Expose val groups: List<Group>)
}
