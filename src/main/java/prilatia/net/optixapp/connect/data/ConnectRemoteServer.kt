package prilatia.net.optixapp.connect.data

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import prilatia.net.optixapp.connect.chat.ChatConversation
import prilatia.net.optixapp.connect.chat.ChatMessage
import prilatia.net.optixapp.connect.directory.Member
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.utilities.rx.onNewThread
import prilatia.net.optixapp.utilities.rx.unwrap

class ConnectRemoteServer @Inject constructor(
        private val membershipAPI: ConnectAPI) : RemoteDataStore {

    private val membersFromWrapper: Function<DirectoryResponse, List<Member>>
        get() = Function { it.members }

    override fun listMembers(token: String, venueId: Int, currentLocationId: Int, locationIds: List<Int>,
                             skills: List<String>): Flowable<List<Member>> =
            membershipAPI.listMembers(
                    createDefaultHeaders(token),
                    hashMapOf<String, String>().apply {
                        this["venue_id"] = venueId.toString()
                        // -1 or below means no current location, so the parameter is left out
                        // rather than sent as -1.
                        if (currentLocationId > -1) {
                            this["user_location_id"] = currentLocationId.toString()
                        }
                        // Lists are sent as indexed keys, for example location_id[0]=3 and
                        // location_id[1]=7, because a map cannot repeat a key; an empty list sends
                        // no keys.
                        locationIds.forEachIndexed { index, id ->
                            this["location_id[$index]"] = id.toString()
                        }
                        skills.forEachIndexed { index, s ->
                            this["skills[$index]"] = s
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .map(membersFromWrapper)
                    .onErrorResumeNext {
                        // Every error becomes an ApiRequestException, so subscribers handle a
                        // single error type; existing ones pass through unchanged.
                        when (it) {
                            is ApiRequestException -> Single.error(it)
                            else -> Single.error(ApiRequestException.genericErrorMessage(it))
                        }
                    }
                    .toFlowable()

    override fun listConversations(token: String): Flowable<List<ChatConversation>> =
            membershipAPI.listConversations(
                    createDefaultHeaders(token),
                    mapOf<String, String>())
                    .subscribeOn(Schedulers.io())
                    .map { it.conversations }
                    .onErrorResumeNext {
                        when (it) {
                            is ApiRequestException -> Single.error(it)
                            else -> Single.error(ApiRequestException.genericErrorMessage(it))
                        }
                    }
                    .toFlowable()

    override fun listChatMessages(token: String, userId: Int): Flowable<List<ChatMessage>> =
            membershipAPI.listChatMessages(createDefaultHeaders(token), userId)
                    .subscribeOn(Schedulers.io())
                    .map {
                        val messages = it.messages
                        // Server messages come with their ids overwritten by Int.MIN_VALUE, so no
                        // fetched message carries a server-assigned messageId.
                        messages.forEach { it.messageId = Int.MIN_VALUE.toLong() }
                        messages
                    }
                    .onErrorResumeNext {
                        when (it) {
                            is ApiRequestException -> Single.error(it)
                            else -> Single.error(ApiRequestException.genericErrorMessage(it))
                        }
                    }
                    .toFlowable()

    /**
     * Only the text of cachedMsg goes to the server; its local messageId is then copied onto the
     * reply so the sent message can be matched to the cached copy.
     */
    override fun sendChatMessage(token: String, venueId: Int, toUserId: Int, cachedMsg: ChatMessage):
            Flowable<ChatMessage> =
            membershipAPI.sendMessage(createDefaultHeaders(token), hashMapOf(
                    "venue_id" to venueId.toString(),
                    "user_id" to toUserId.toString(),
                    "message" to cachedMsg.message))
                    .subscribeOn(Schedulers.io())
                    .map {
                        val msg = it.message
                        msg.messageId = cachedMsg.messageId
                        it.message
                    }
                    .onErrorResumeNext {
                        when (it) {
                            is ApiRequestException -> Single.error(it)
                            else -> Single.error(ApiRequestException.genericErrorMessage(it))
                        }
                    }
                    .toFlowable()

    override fun getUnreadMessagesCount(token: String): Flowable<Int> =
            membershipAPI.getUnreadCount(createDefaultHeaders(token))
                    .subscribeOn(Schedulers.io())
                    .map { it.count }
                    .onErrorResumeNext {
                        when (it) {
                            is ApiRequestException -> Single.error(it)
                            else -> Single.error(ApiRequestException.genericErrorMessage(it))
                        }
                    }
                    .toFlowable()

    /**
     * Unwrapped, filtered with filterNonDatatronGroups, then sorted; sorting runs after filtering,
     * so only the kept groups are ordered.
     */
    override fun getConnectGroups(token: String, locationId: Int): Single<List<Group>> =
            membershipAPI.getConnectGroups(token, locationId)
                    .unwrap()
                    .map { it.groups }
                    .map { it.filterNonDatatronGroups() }
                    .map { it.sortedGroups() }
                    .onErrorResumeNext {
                        // The error mapping comes after the unwrap and the maps, so failures from
                        // any of those steps are converted too.
                        when (it) {
                            is ApiRequestException -> Single.error(it)
                            else -> Single.error(ApiRequestException.genericErrorMessage(it))
                        }
                    }
                    .onNewThread()

    private fun createDefaultHeaders(token: String) = hashMapOf(
            Pair("access_token", token))
}
