/*
 * Keeps the loaded posts, the active bookings and the paging state, and rebuilds the whole row
 * list through buildRows whenever any of them changes. Each request goes into a
 * CompositeDisposable that is replaced on attach and cleared on detach. Every view call goes
 * through the nullable view, so results are dropped while detached.
 */
package prilatia.net.optixapp.feed

import io.reactivex.disposables.CompositeDisposable

import java.util.Calendar

import javax.inject.Inject

import prilatia.net.optixapp.Features
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.feed.model.BookingFeedItem
import prilatia.net.optixapp.feed.model.CreatePostFeedItem
import prilatia.net.optixapp.feed.model.DateFeedItem
import prilatia.net.optixapp.feed.model.FeedItem
import prilatia.net.optixapp.feed.model.LoadingFeedItem
import prilatia.net.optixapp.feed.model.MessageFeedItem
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Presenter for the feed tab: the posts of the selected venue location, newest first, under a
 * "write a post" row and with a date row before each day. Pages after the first are appended.
 * With disableInitialLoading set, attaching does not load the feed; refresh() does.
 */
class FeedFragmentViewModel @Inject constructor(
    private val venueRepository: VenueRepository,
    private val userRepository: UserRepository,
    private val feedRepository: FeedRepository,
    private val app: PrilatiaApplication,
    private val disableInitialLoading: Boolean) : Lifecycle.ViewModel {

    interface View : Lifecycle.View {
        fun showFeed(items: List<FeedItem>)
        fun showRefreshing(refreshing: Boolean)
        fun showError(error: Throwable)
    }

    private var view: View? = null
    private var disposable = CompositeDisposable()
    private val posts = ArrayList<FeedItem>()
    private var activeBookings: List<BookingInfo> = emptyList()
    private var loading = false
    /**
     * Stays 0 until a page succeeds, and loadMore does nothing while it is 0.
     */
    private var lastPage = 0
    /**
     * Set by an empty page and cleared by the next page that has items, including a refresh.
     */
    private var endReached = false

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as View
        disposable = CompositeDisposable()
        if (!disableInitialLoading) loadPage(1, false)
        else view?.showFeed(buildRows())
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        // Reset here because the cleared request will never clear it; otherwise loadMore would
        // stay blocked after the next attach.
        loading = false
        view = null
    }

    fun refresh() {
        loadPage(1, true)
    }

    /** Loads the page after the last one, until a page comes back empty. */
    fun loadMore() {
        // Example: after pages 1 and 2 have loaded, lastPage is 2 and this asks for page 3. A
        // second scroll trigger while page 3 is pending is ignored because loading is true.
        if (!loading && !endReached && lastPage > 0) loadPage(lastPage + 1, true)
    }

    private fun loadPage(page: Int, invalidate: Boolean) {
        loading = true
        view?.showFeed(buildRows())
        // take(1) uses the location selected at this moment and then completes, so a later
        // location change does not rerun this page request.
        disposable.add(venueRepository.selectedLocationId.take(1)
            .flatMap { locationId -> feedRepository.getFeed(locationId, page, invalidate) }
            .subscribe({ items ->
                if (page == 1) posts.clear()
                // Any empty page, the first one included, stops further loadMore calls.
                endReached = items.isEmpty()
                posts.addAll(items)
                lastPage = page
                loading = false
                view?.showRefreshing(false)
                view?.showFeed(buildRows())
            }, { error ->
                loading = false
                // On failure, lastPage and posts stay as they were, so the next scroll asks for
                // the same page again.
                view?.showRefreshing(false)
                view?.showFeed(buildRows())
                view?.showError(error)
            }))
    }

    /** Likes or unlikes at once; the change is undone when the server refuses it. */
    fun toggleLike(item: MessageFeedItem) {
        item.toggleLike()
        view?.showFeed(buildRows())
        // isLiked() is read after the toggle, so the request carries the new state.
        disposable.add(feedRepository.likePost(item.postId, item.isLiked())
            .subscribe({ saved ->
                if (!saved) undoLike(item)
            }, { error ->
                undoLike(item)
                view?.showError(error)
            }))
    }

    /** Bookings in progress are shown above the posts. */
    fun showActiveBookings(bookings: List<BookingInfo>) {
        activeBookings = bookings
        view?.showFeed(buildRows())
    }

    private fun undoLike(item: MessageFeedItem) {
        item.toggleLike()
        view?.showFeed(buildRows())
    }

    private fun buildRows(): List<FeedItem> {
        val rows = ArrayList<FeedItem>()
        if (Features.with(app).hasFeature("feature.post_to_feed")) {
            rows.add(CreatePostFeedItem(APIAuthService.getAuthenticatedUser(app)?.imageLgPath.orEmpty()))
        }
        // All active bookings share one row, placed below the post-writing row and above the first
        // date row.
        if (activeBookings.isNotEmpty()) rows.add(BookingFeedItem(activeBookings))
        var lastDay = -1
        for (post in posts) {
            // Neighbouring posts with the same dayOf share one date row. Posts must already be in
            // time order for each day to get a single header.
            val day = dayOf(post.created)
            if (day != lastDay) {
                rows.add(DateFeedItem(post.created))
                lastDay = day
            }
            rows.add(post)
        }
        if (loading) rows.addAll(LoadingFeedItem.generateLoadingItems())
        return rows
    }

    private fun dayOf(unixTime: Long): Int {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = unixTime * 1000L
        // The day key is the year times 1000 plus the day of the year, which cannot collide
        // because the day of the year stays below 1000. created is in seconds, hence the factor of
        // 1000 to get milliseconds. The day follows the device time zone.
        return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR)
    }
}
