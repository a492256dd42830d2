package prilatia.net.optixapp.feed.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when the list is scrolled to within a few rows of its end. Pages are
 * counted from 1; the first page is the one loaded without scrolling.
 */
abstract class EndlessRecyclerViewScrollListener(
    private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    /**
     * Page 1 is loaded without scrolling, so the first onLoadMore call asks for page 2.
     */
    private var currentPage = 1
    private var previousTotalItemCount = 0
    private var loading = true

    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // The list shrank, e.g. after a refresh: start over.
        if (totalItemCount < previousTotalItemCount) {
            currentPage = 1
            previousTotalItemCount = totalItemCount
            // An emptied list waits for its first page again instead of asking for page 2 at once.
            loading = totalItemCount == 0
        }
        // The list grew since the last request, so that page has arrived.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        // With a threshold of 5 and 20 items, a request fires once position 16 is visible, since
        // 16 + 5 > 20.
        if (!loading && lastVisibleItemPosition + VISIBLE_THRESHOLD > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount, recyclerView)
            // Set after the callback so later scroll events don't ask again until the item count
            // grows.
            loading = true
        }
    }

    fun resetState() {
        currentPage = 1
        previousTotalItemCount = 0
        loading = true
    }

    companion object {
        private const val VISIBLE_THRESHOLD = 5
    }
}
