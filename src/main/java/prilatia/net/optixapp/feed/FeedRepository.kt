package prilatia.net.optixapp.feed

import io.reactivex.Flowable
import io.reactivex.Single

import retrofit2.Retrofit

import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.feed.model.EmptyFeedItem
import prilatia.net.optixapp.feed.model.FeedComment
import prilatia.net.optixapp.feed.model.FeedItem
import prilatia.net.optixapp.feed.model.Person
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.rx.unwrap
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueManager

/**
 * Posts, comments and likes of the venue feed. The first page of a location's feed is kept in
 * memory; later pages and everything else always come from the server.
 */
class FeedRepository(retrofit: Retrofit,
                     private val authManager: AuthManager,
                     private val venueManager: VenueManager,
                     private val memoryCache: FeedMemoryCache) {

    private val api = retrofit.create(FeedAPI::class.java)

    /**
     * Emits the posts of one page (1 is the newest). Entries that are not posts are dropped.
     */
    fun getFeed(locationId: Int, page: Int, invalidate: Boolean): Flowable<List<FeedItem>> {
        // Drops EmptyFeedItem entries before caching, so a page with no posts stays empty for
        // paging.
        val remote = api.getFeed(authManager.accessToken(), venueManager.venueId, locationId, page)
            .unwrap()
            .map { items -> items.filter { it !is EmptyFeedItem } }
            .doOnSuccess { if (page == 1) memoryCache.putFeed(locationId, it) }
            .mapErrors()
            .toFlowable()
        // Only a plain page 1 load reads memory. A refresh or any later page always asks the
        // server, and a fetched page 1 replaces the stored one.
        val stream = if (page == 1 && !invalidate) {
            memoryCache.getFeed(locationId).toFlowable().switchIfEmpty(remote)
        } else remote
        return stream.withDefaultThreading()
    }

    fun getPost(postId: Int): Single<FeedItem> =
        api.getPost(authManager.accessToken(), postId).unwrap().mapErrors().withDefaultThreading()

    fun createPost(locationId: Int, message: String): Single<FeedItem> =
        api.createPost(authManager.accessToken(), venueManager.venueId, locationId, message)
            .unwrap()
            // The cached first page no longer holds the newest post.
            .doOnSuccess { memoryCache.invalidate() }
            .mapErrors()
            .withDefaultThreading()

    fun likePost(postId: Int, like: Boolean): Single<Boolean> =
        api.likePost(authManager.accessToken(), postId, if (like) 1 else 0)
            .map { it.status.isSuccess }
            .mapErrors()
            .withDefaultThreading()

    fun getComments(postId: Int): Single<List<FeedComment>> =
        api.getComments(authManager.accessToken(), postId).unwrap().mapErrors().withDefaultThreading()

    fun addComment(postId: Int, message: String): Single<FeedComment> =
        api.addComment(authManager.accessToken(), postId, message).unwrap()
            // The cached first page no longer holds the post's comment count.
            .doOnSuccess { memoryCache.invalidate() }
            .mapErrors().withDefaultThreading()

    fun getLikes(postId: Int): Single<List<Person>> =
        api.getLikes(authManager.accessToken(), postId).unwrap().mapErrors().withDefaultThreading()

    /**
     * Every error reaches callers as ApiRequestException. Other errors are wrapped with a generic
     * message, and existing ones pass through unchanged.
     */
    private fun <T> Single<T>.mapErrors(): Single<T> = onErrorResumeNext {
        when (it) {
            is ApiRequestException -> Single.error(it)
            else -> Single.error(ApiRequestException.genericErrorMessage(it))
        }
    }
}
