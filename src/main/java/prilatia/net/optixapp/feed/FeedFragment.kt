/*
 * Shows the feed tab by pairing a RecyclerView with FeedFragmentViewModel. The view model builds
 * the whole row list and pushes it through showFeed, which copies the rows into the
 * FeedAdapterModel that the adapter and every delegate read. Injection happens in onCreate before
 * the view model is built. onCreateView wires the delegates, adapter, paging and pull-to-refresh.
 * The view model is attached in onResume and detached in onPause, so results that arrive while
 * paused are not drawn.
 */
package prilatia.net.optixapp.feed

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.squareup.picasso.Picasso

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.feed.adapter.BookingFeedItemDelegate
import prilatia.net.optixapp.feed.adapter.CreatePostFeedItemDelegate
import prilatia.net.optixapp.feed.adapter.DateFeedItemDelegate
import prilatia.net.optixapp.feed.adapter.EventFeedItemDelegate
import prilatia.net.optixapp.feed.adapter.FeedAdapter
import prilatia.net.optixapp.feed.adapter.ImageFeedItemDelegate
import prilatia.net.optixapp.feed.adapter.LoadingFeedItemDelegate
import prilatia.net.optixapp.feed.adapter.MessageFeedItemDelegate
import prilatia.net.optixapp.feed.adapter.WebsiteFeedItemDelegate
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.feed.model.FeedItem
import prilatia.net.optixapp.feed.model.MessageFeedItem
import prilatia.net.optixapp.feed.model.WebsiteClickListener
import prilatia.net.optixapp.feed.model.WebsiteFeedItem
import prilatia.net.optixapp.feed.ui.EndlessRecyclerViewScrollListener
import prilatia.net.optixapp.feed.ui.FeedDetailActivity
import prilatia.net.optixapp.feed.ui.FeedLikeActivity
import prilatia.net.optixapp.fragments.MainNavigationFragment
import prilatia.net.optixapp.geolocation.LocationRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.venue.VenueRepository

/**
 * The feed tab: the user's bookings in progress and the posts of the selected location, pull to
 * refresh, more pages on scrolling down.
 */
class FeedFragment : MainNavigationFragment(), FeedFragmentViewModel.View, MessageFeedItemDelegate.PostListener,
    WebsiteClickListener {

    @Inject lateinit var feedRepo: FeedRepository
    @Inject lateinit var locationRepo: LocationRepository
    @Inject lateinit var userRepo: UserRepository
    @Inject lateinit var venueRepo: VenueRepository
    @Inject lateinit var bookingRepo: BookingsRepository
    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var picasso: Picasso

    private lateinit var viewModel: FeedFragmentViewModel
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var scrollListener: EndlessRecyclerViewScrollListener
    /**
     * One model shared by the adapter and every delegate. showFeed changes it in place instead of
     * replacing it, so all of them keep seeing the current rows.
     */
    private val feed = FeedAdapterModel()
    private val disposable = CompositeDisposable()
    private var adapter: FeedAdapter? = null

    override val pageTitleResId: Int get() = R.string.feed_tab_title
    override val navigationId: Int get() = 7890400

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the view model is built, because its constructor takes the injected
        // repositories.
        PrilatiaApplication.appComponent(this).inject(this)
        // Passing false keeps initial loading on, so every attach in onResume requests page 1.
        viewModel = FeedFragmentViewModel(venueRepo, userRepo, feedRepo, app, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_feed, container, false)
        val context = inflater.context
        val userId = APIAuthService.getAuthenticatedUser(context)?.userId ?: -1
        val messageDelegate = MessageFeedItemDelegate(feed, context, userId)
        val websiteDelegate = WebsiteFeedItemDelegate(feed, context, userId)
        val imageDelegate = ImageFeedItemDelegate(feed, context, userId)
        val eventDelegate = EventFeedItemDelegate(feed, context, userId)
        // The four post delegates report post, like and like-count clicks here; the website
        // delegate also reports link taps.
        listOf(messageDelegate, websiteDelegate, imageDelegate, eventDelegate).forEach { it.postListener = this }
        websiteDelegate.clickListener = this
        adapter = FeedAdapter(feed, listOf(CreatePostFeedItemDelegate(feed, context),
            BookingFeedItemDelegate(feed, context), DateFeedItemDelegate(feed, context), LoadingFeedItemDelegate(feed, context),
            websiteDelegate, imageDelegate, eventDelegate, messageDelegate))

        val recyclerView = v.findViewById<RecyclerView>(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(context)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Paging is driven by scroll position. loadMore ignores calls while a page is loading,
        // after an empty page, or before the first page has arrived, so repeated triggers start no
        // extra request.
        scrollListener = object : EndlessRecyclerViewScrollListener(layoutManager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                viewModel.loadMore()
            }
        }
        recyclerView.addOnScrollListener(scrollListener)

        swipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout)
        swipeRefreshLayout.setOnRefreshListener {
            // Resets the listener's paging state because the list starts again from page 1.
            scrollListener.resetState()
            viewModel.refresh()
        }
        return v
    }

    override fun onResume() {
        super.onResume()
        // Attaching reloads page 1 each time the tab resumes. Because invalidate is false, the
        // repository can answer from its five-minute memory cache.
        viewModel.onViewAttached(this)
        // Errors from the bookings call are dropped, so the bookings row keeps whatever it showed
        // before.
        disposable.add(bookingRepo.getActiveBookings(requireContext(), false)
            .subscribe({ viewModel.showActiveBookings(it) }, { }))
    }

    override fun onPause() {
        super.onPause()
        // Disposes the bookings request started in onResume before the view model lets go of the
        // view.
        RxUtils.clear(disposable)
        viewModel.onViewDetached()
    }

    /**
     * Replaces the shared model's rows and redraws the whole list.
     */
    override fun showFeed(items: List<FeedItem>) {
        feed.items.clear()
        feed.items.addAll(items)
        adapter?.notifyDataSetChanged()
    }

    override fun showRefreshing(refreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun showError(error: Throwable) {
        // API errors show the server's message. Any other error, or an API error without a
        // message, shows the generic load-error text.
        val message = (error as? ApiRequestException)?.errorMessage ?: getString(R.string.feed_load_error)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    override fun onPostClicked(item: MessageFeedItem) {
        FeedDetailActivity.start(requireContext(), item.postId)
    }

    override fun onLikeClicked(item: MessageFeedItem) {
        viewModel.toggleLike(item)
    }

    override fun onLikeCountClicked(item: MessageFeedItem) {
        FeedLikeActivity.start(requireContext(), item.postId)
    }

    override fun onWebsiteClicked(item: WebsiteFeedItem) {
        // A link item without a URL does nothing instead of firing a view intent.
        val url = item.url ?: return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    companion object {
        @JvmStatic
        fun newInstance(): FeedFragment = FeedFragment()
    }
}
