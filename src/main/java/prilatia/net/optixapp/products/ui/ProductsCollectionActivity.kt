/*
 * Shows one product collection as a vertical list and keeps a toolbar and a floating chips bar in
 * step with the scroll position. onCreate reads the collection extras, wires the views, builds the
 * view model and asks it to load. The view model reports back through showRefreshing, showError
 * and dataLoaded, and dataLoaded installs a fresh adapter and hands the section chips to the
 * chips-bar fragment. Every scroll step and every resume runs adjustChipsContainerPosition, which
 * reads window positions of list rows to pick toolbar and chips-bar colours, the chips-bar
 * placement, the highlighted chip and a footer height. Tapping a chip sets pauseChipsUpdate and
 * smooth-scrolls to that section, and the flag clears once scrolling goes idle.
 */
package prilatia.net.optixapp.products.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.fragments.HorizontalChipsBar.HorizontalChipsBarFragment
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.adapter.ProductsCollectionAdapter
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.utilities.dpToPx
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Serves as the view for its view model, and receives product taps from the adapter and chip
 * changes from the chips-bar fragment.
 */
class ProductsCollectionActivity : GenericActivity(), ProductsCollectionActivityLifecycle.View,
        ProductsCollectionAdapter.ProductsCollectionAdapterActionListener,
        HorizontalChipsBarFragment.HorizontalChipsBarFragmentListener {

    /**
     * Filled by appComponent.inject in onCreate, so it, like the other injected fields, may only
     * be read after that call; it supplies the context for colour lookups and the smooth scroller.
     */
    @Inject
    lateinit var app: PrilatiaApplication

    /**
     * Collection id, name and detail fall back to an empty string when their extra is missing.
     */
    private lateinit var collectionId: String
    private lateinit var collectionName: String
    private lateinit var collectionDetail: String
    /**
     * Null or empty means no header image, so the title starts black instead of clear, and the
     * first case of adjustChipsContainerPosition is skipped.
     */
    private var collectionImageUrl: String? = null

    private lateinit var viewModel: ProductsCollectionActivityViewModel
    @Inject
    lateinit var productsRepository: ProductsRepository
    @Inject
    lateinit var venueRepository: VenueRepository

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var recyclerViewAdapter: ProductsCollectionAdapter
    private lateinit var appBar: AppBarLayout

    private lateinit var appToolbar: Toolbar
    /**
     * Target colour of the running toolbar animation; a new animation starts only when the
     * computed colour differs from it, not on every scroll pixel.
     */
    private var toolBarAnimatingToColor: Int = -100
    /**
     * Current title text colour, which the title animator keeps updating so the next animation
     * starts from where the last one stopped.
     */
    private var appTitleColor: Int = 0
    private var colorAnimation: ValueAnimator? = null
    private var titleColorAnimation: ValueAnimator? = null
    private var backArrowColorAnimation: ValueAnimator? = null
    private var titleCellAlphaAnimation: ValueAnimator? = null
    private lateinit var horizontalChipsBarContainer: RelativeLayout
    private lateinit var horizontalChipsBarBgContainer: RelativeLayout
    /**
     * Target colour of the chips-bar background, seeded in onCreate; it is also the start colour
     * of the next chips-bar animation.
     */
    private var chipsBarAnimatingToColor: Int = 0
    private var chipsBarColorAnimation: ValueAnimator? = null
    private var chipsBarShadowAnimation: ValueAnimator? = null
    /**
     * Set while a chip-triggered scroll runs, so the scroll pass does not change the highlighted
     * chip; cleared when scrolling goes idle.
     */
    private var pauseChipsUpdate = false
    private lateinit var horizontalChipsBarFragment: HorizontalChipsBarFragment

    /**
     * One scroller instance is reused for each chip tap, with only its targetPosition changed.
     */
    private lateinit var smoothVerticalScroller: RecyclerView.SmoothScroller

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_products_collection)

        // Must run before app and the repositories are read below.
        appComponent.inject(this)

        collectionId = intent.getStringExtra(EXTRA_COLLECTION_ID) ?: ""
        collectionName = intent.getStringExtra(EXTRA_COLLECTION_NAME) ?: ""
        collectionDetail = intent.getStringExtra(EXTRA_COLLECTION_DETAIL) ?: ""
        // getStartingIntent always puts this extra, possibly with a null value, so the field can
        // still end up null.
        if (intent.hasExtra(EXTRA_COLLECTION_IMAGE_URL)) {
            collectionImageUrl = intent.getStringExtra(EXTRA_COLLECTION_IMAGE_URL)
        }

        appBar = findViewById(R.id.appBar)
        appBar.setBackgroundColor(ContextCompat.getColor(this, R.color.clear))

        appToolbar = findViewById(R.id.toolbar)
        setSupportActionBar(appToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        appToolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.clear))
        // With no image the title is black at once; with an image it starts clear and is faded in
        // by adjustChipsContainerPosition once the title row scrolls away.
        appTitleColor = if (collectionImageUrl.isNullOrEmpty())
            ContextCompat.getColor(app, R.color.black) else
            ContextCompat.getColor(this, R.color.clear)
        appToolbar.setTitleTextColor(appTitleColor)
        appToolbar.title = collectionName

        horizontalChipsBarContainer = findViewById(R.id.horizontalChipsBarContainer)
        horizontalChipsBarBgContainer = findViewById(R.id.horizontalChipsBarBgContainer)
        val barBg = horizontalChipsBarBgContainer.background
        // White is used when the background is not a ColorDrawable; this value becomes the
        // from-colour of the first chips-bar animation.
        chipsBarAnimatingToColor = if (barBg is ColorDrawable) barBg.color else ContextCompat.getColor(app, R.color.white)
        // Stays hidden until a pass finds sectionsSelectorPosition of 0 or more.
        horizontalChipsBarContainer.visibility = View.GONE
        horizontalChipsBarFragment = supportFragmentManager.findFragmentById(R.id.horizontalChipsBarFragment) as HorizontalChipsBarFragment
        horizontalChipsBarFragment.setListener(this)

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        viewModel = ProductsCollectionActivityViewModel(this, collectionId, collectionName, collectionDetail, collectionImageUrl, productsRepository, venueRepository)
        // This first adapter is built over displayList; dataLoaded replaces it with one built over
        // the loaded items.
        recyclerViewAdapter = ProductsCollectionAdapter(this, viewModel.displayList, this)
        swipeRefreshLayout = findViewById(R.id.swipeContainer)
        // Pull-to-refresh reloads the data; the spinner is then driven by showRefreshing.
        swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadData()
        }

        // The view is attached before the first load so results have a view to reach; onDestroy
        // detaches it.
        viewModel.onViewAttached(this)
        viewModel.loadData()

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Each scroll step recomputes toolbar, chips bar, highlighted chip and footer.
                adjustChipsContainerPosition()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // 0 is RecyclerView's idle state, so automatic chip highlighting resumes once a
                // chip-triggered scroll has settled.
                if (newState == 0) {
                    pauseChipsUpdate = false
                }
            }
        })

        // Captured so the anonymous scroller can reach the activity's resources and
        // offsetCalculation.
        val currentActivity = this
        val activityTheme = this.theme
        smoothVerticalScroller =
                object : LinearSmoothScroller(app) {
                    // Takes the dy that aligns the row's top with the list's top, adds
                    // offsetCalculation and removes the action-bar height, so the net shift is the
                    // chips-bar height when a selector exists; with a 168 px action bar and a 180
                    // px chips bar, a raw dy of -800 becomes -800 + 348 - 168 = -620.
                    override fun calculateDyToMakeVisible(view: View, snapPreference: Int): Int {
                        // Offset against bar heights
                        var actionBarHeight = 0f
                        val tv = TypedValue()
                        if (activityTheme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
                            actionBarHeight = TypedValue.complexToDimension(tv.data, currentActivity.resources.displayMetrics)
                        }
                        return super.calculateDyToMakeVisible(view, snapPreference) + currentActivity.offsetCalculation() - actionBarHeight.toInt()
                    }

                    // Snap the target item to the top of the list
                    override fun getVerticalSnapPreference(): Int {
                        return LinearSmoothScroller.SNAP_TO_START
                    }
                }

    }

    /**
     * Detaches the view so the view model stops reporting to a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.onViewDetached()
    }

    override fun onPostResume() {
        super.onPostResume()
        // Forcing the update makes translateChipsContainer false, so colours are applied directly
        // instead of animated when the screen returns.
        adjustChipsContainerPosition(true)
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        // The animation flag is not used; only the spinner state is set.
        swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun showError(t: Throwable, fallbackMessage: String?) {
        // A null fallback message is passed on as an empty string.
        hideLoadingScreen(false)
        showErrorMessage(t, fallbackMessage ?: "")
    }

    /**
     * A new adapter is built for each load, so refreshes show exactly the list passed in; the
     * chips are set afterwards from the view model's current sectionChips.
     */
    override fun dataLoaded(items: ArrayList<ProductsCollectionAdapter.CellItem>) {
        recyclerViewAdapter = ProductsCollectionAdapter(this, items, this)
        recyclerView.adapter = recyclerViewAdapter

        // Load chips
        horizontalChipsBarFragment.setData(viewModel.sectionChips)
    }

    /**
     * Runs in four steps: toolbar colours and title-cell alpha, chips-bar placement and colour,
     * footer height, then chip highlighting. Positions come from getLocationInWindow; a row that
     * is not laid out leaves its Y at 0.
     */
    private fun adjustChipsContainerPosition(forceUpdateNow: Boolean = false) {
        // Stays 0 when the layout manager is not a LinearLayoutManager;
        // findFirstVisibleItemPosition gives -1 when no row is visible.
        var firstItem = 0
        val llManager = recyclerView.layoutManager
        if (llManager is LinearLayoutManager) {
            firstItem = llManager.findFirstVisibleItemPosition()
        }
        // Get action bar height
        var abHeight = 0f
        val theme = this.theme
        val tv2 = TypedValue()
        // The action-bar height from the theme, or 0 when the attribute does not resolve.
        if (theme.resolveAttribute(R.attr.actionBarSize, tv2, true)) {
            abHeight = TypedValue.complexToDimension(tv2.data, this.resources.displayMetrics)
        }
        // Get title position
        var titleCellAlpha = 100
        // Null when the title row is not laid out, in which case its window Y stays 0.
        val titleViewHolder = recyclerView.findViewHolderForAdapterPosition(viewModel.titlePosition)
        val titleCell = titleViewHolder?.itemView
        val titleCellYArr = IntArray(2)
        titleCell?.getLocationInWindow(titleCellYArr)
        val recyclerYArr = IntArray(2)
        recyclerView.getLocationInWindow(recyclerYArr)

        // Current values
        var bgColor: Int
        var textColor: Int
        var chipsBarColor: Int

        // Scroll position adjustments
        val toolbarAlpha = (appToolbar.background as? ColorDrawable)?.color ?: 0
        val prevColor = toolbarAlpha
        val prevChipsBarColor = chipsBarAnimatingToColor

        var translateChipsContainer: Boolean
        var chipsBarPinned = false
        val chipsBarShadowCurrent = horizontalChipsBarBgContainer.elevation.toInt()
        var chipsBarShadowNew = chipsBarShadowCurrent
        // Alpha is kept on a 0 to 100 scale; 100 is assumed when the title row is absent.
        val oldAlpha = if (titleCell != null) (100 * titleCell.alpha).toInt() else 100
        // Three cases: no visible row while a header image exists; the title row still below the
        // list's top; otherwise the title has scrolled away, so the toolbar turns solid with a
        // black title and the title row is hidden.
        if (firstItem < 0 && !collectionImageUrl.isNullOrBlank()) {
            // No toolbar shadow
            bgColor = ContextCompat.getColor(app, R.color.clear)
            textColor = ContextCompat.getColor(app, R.color.clear)
            titleCellAlpha = 100
            translateChipsContainer = !forceUpdateNow
        } else if (firstItem <= viewModel.titlePosition && titleCellYArr[1] - recyclerYArr[1] > 0) {
            // No toolbar shadow
            bgColor = ContextCompat.getColor(app, R.color.clear)
            textColor = ContextCompat.getColor(app, R.color.clear)
            titleCellAlpha = 100
            translateChipsContainer = !forceUpdateNow
        } else {
            // With toolbar shadow
            bgColor = ContextCompat.getColor(app, R.color.white_smoke)
            textColor = ContextCompat.getColor(app, R.color.black)
            titleCellAlpha = 0
            translateChipsContainer = !forceUpdateNow
        }
        // A negative selector position means there are no sections to jump between; the bar is
        // hidden and chipsBarColor gets -100, which later means leave the bar colour alone.
        if (viewModel.sectionsSelectorPosition >= 0) {
            horizontalChipsBarContainer.visibility = View.VISIBLE

            // Get section selector position
            val sectionSelectorViewHolder = recyclerView.findViewHolderForAdapterPosition(viewModel.sectionsSelectorPosition)
            val sectionSelectorCell = sectionSelectorViewHolder?.itemView
            val sectionSelectorCellYArr = IntArray(2)
            sectionSelectorCell?.getLocationInWindow(sectionSelectorCellYArr)
            // While the selector row is below the list top the bar follows it, so a row at 900
            // over a list at 240 with a 168 px action bar gives a top margin of 828; otherwise the
            // bar pins under the action bar with a 2 dp shadow and colours switch without
            // animation.
            if (firstItem <= viewModel.sectionsSelectorPosition && sectionSelectorCellYArr[1] - recyclerYArr[1] > 0) {
                // No chips container shadow
                val chipsBarLp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(this, 60f))
                val pos = sectionSelectorCellYArr[1] - recyclerYArr[1]
                chipsBarLp.topMargin = (pos + abHeight).toInt()
                chipsBarColor = ContextCompat.getColor(app, R.color.white)
                chipsBarShadowNew = 0
                horizontalChipsBarContainer.layoutParams = chipsBarLp
            } else {
                // With chips container shadow
                val chipsBarLp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(this, 60f))
                chipsBarLp.topMargin = abHeight.toInt()
                horizontalChipsBarContainer.layoutParams = chipsBarLp
                chipsBarColor = ContextCompat.getColor(app, R.color.white_smoke)
                translateChipsContainer = false
                chipsBarPinned = true
                chipsBarShadowNew = AppUtil.dpToPixel(2f)
            }
        } else {
            horizontalChipsBarContainer.visibility = View.GONE
            chipsBarColor = -100
        }

        // Show/hide header
        if (!translateChipsContainer) {
            // Cancel, if necessary
            if (colorAnimation != null) {
                colorAnimation?.end()

                titleColorAnimation?.end()

                titleCellAlphaAnimation?.end()

                backArrowColorAnimation?.end()
            }
            appToolbar.setBackgroundColor(bgColor)
            appToolbar.setTitleTextColor(textColor)
            appTitleColor = textColor
            titleCell?.alpha = titleCellAlpha.toFloat() / 100
        } else if (bgColor != toolBarAnimatingToColor) {
            toolBarAnimatingToColor = bgColor
            colorAnimation?.pause()
            colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), prevColor, bgColor)
            colorAnimation?.duration = 500
            colorAnimation?.addUpdateListener { animator -> appToolbar.setBackgroundColor(animator.animatedValue as Int) }
            colorAnimation?.start()
            titleColorAnimation?.pause()
            titleColorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), appTitleColor, textColor)
            titleColorAnimation?.duration = 500
            titleColorAnimation?.addUpdateListener { animator ->
                appTitleColor = animator.animatedValue as Int
                appToolbar.setTitleTextColor(appTitleColor)
            }
            titleColorAnimation?.start()
            titleCellAlphaAnimation?.pause()
            // Animates the 0 to 100 alpha value over 420 ms and divides by 100 on each update.
            titleCellAlphaAnimation = ValueAnimator.ofObject(ArgbEvaluator(), oldAlpha, titleCellAlpha)
            titleCellAlphaAnimation?.duration = 420
            titleCellAlphaAnimation?.addUpdateListener { animator -> titleCell?.alpha = (animator.animatedValue as Int).toFloat() / 100 }
            titleCellAlphaAnimation?.start()
        }

        if (horizontalChipsBarContainer.visibility == View.VISIBLE) {
            // Skips the -100 marker and unchanged targets; fading to white takes 120 ms, anything
            // else 240 ms.
            if (chipsBarAnimatingToColor != chipsBarColor && chipsBarColor != -100) {
                chipsBarAnimatingToColor = chipsBarColor
                chipsBarColorAnimation?.pause()
                chipsBarColorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), prevChipsBarColor, chipsBarColor)
                chipsBarColorAnimation?.duration = if (chipsBarColor == ContextCompat.getColor(app, R.color.white)) 120L else 240L
                chipsBarColorAnimation?.addUpdateListener { animator -> horizontalChipsBarBgContainer.setBackgroundColor(animator.animatedValue as Int) }
                chipsBarColorAnimation?.start()
                chipsBarShadowAnimation?.pause()
                // Elevation and translationZ move together, so the shadow grows over 480 ms and
                // drops over 120 ms.
                chipsBarShadowAnimation = ValueAnimator.ofObject(ArgbEvaluator(), chipsBarShadowCurrent, chipsBarShadowNew)
                chipsBarShadowAnimation?.duration = if (chipsBarShadowNew != 0) 480L else 120L
                chipsBarShadowAnimation?.addUpdateListener { animator ->
                    horizontalChipsBarBgContainer.elevation = (animator.animatedValue as Int).toFloat()
                    horizontalChipsBarBgContainer.translationZ = (animator.animatedValue as Int).toFloat()
                }
                chipsBarShadowAnimation?.start()
            }
        }

        // Adjust footer
        var footerHeight = 0

        // Get last header
        if (viewModel.sections.size > 1) { // More than 1 section
            val lastSelectorPosition = viewModel.sections[viewModel.sections.size - 1].second
            val lastSelectorViewHolder = recyclerView.findViewHolderForAdapterPosition(lastSelectorPosition)
            val lastSelectorCell = lastSelectorViewHolder?.itemView
            val lastSelectorCellYArr = IntArray(2)
            lastSelectorCell?.getLocationInWindow(lastSelectorCellYArr)

            // Get last item
            val lastItemViewHolder = recyclerView.findViewHolderForAdapterPosition(viewModel.displayList.size - 1)
            val lastItemCell = lastItemViewHolder?.itemView
            val lastItemCellYArr = IntArray(2)
            lastItemCell?.getLocationInWindow(lastItemCellYArr)

            val recyclerHeight = recyclerView.measuredHeight
            footerHeight = recyclerHeight - horizontalChipsBarContainer.height - (lastItemCellYArr[1] - lastSelectorCellYArr[1])
            if (footerHeight < 0) {
                footerHeight = 0
            }
        } else if (viewModel.sections.size == 0) { // No sections
            val lastItemViewHolder = recyclerView.findViewHolderForAdapterPosition(viewModel.displayList.size - 1)
            val lastItemCell = lastItemViewHolder?.itemView
            val lastItemCellYArr = IntArray(2)
            lastItemCell?.getLocationInWindow(lastItemCellYArr)

            val recyclerHeight = recyclerView.measuredHeight
            footerHeight = recyclerHeight - lastItemCellYArr[1]
            if (footerHeight < 0) {
                footerHeight = 0
            }

            // Reset alpha to zero
            if (lastItemCell != null && lastItemCell.alpha == 1f) {
                lastItemCell.alpha = 0f
                Handler().postDelayed({ lastItemCell.alpha = 1f }, 240)
            }
        }

        // Highlighting is skipped while a chip-triggered scroll is running.
        if (horizontalChipsBarContainer.visibility == View.VISIBLE && !pauseChipsUpdate) {
            if (chipsBarPinned) {
                // Get status bar height
                var statusBarHeight = 0
                // Uses the system status-bar dimension, falling back to the top of the visible
                // window frame.
                val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
                if (resourceId > 0) {
                    statusBarHeight = resources.getDimensionPixelSize(resourceId)
                } else {
                    val rectangle = Rect()
                    val window = this.window
                    window.decorView.getWindowVisibleDisplayFrame(rectangle)
                    statusBarHeight = rectangle.top
                }
                // Offset: status bar height + bottom of the chips bar
                val chipLp = horizontalChipsBarContainer.layoutParams as RelativeLayout.LayoutParams
                // The line to test against is the chips bar's bottom in window coordinates; with a
                // 63 px status bar, margin 168 and height 180 it is 411.
                val offsetCoordinates = statusBarHeight + (chipLp.topMargin + chipLp.height)
                // The first laid-out row that straddles that line decides which chip is
                // highlighted.
                for (i in firstItem..(viewModel.displayList.size - 1)) {
                    val currentViewHolder = recyclerView.findViewHolderForAdapterPosition(i)
                    val currentViewY = currentViewHolder?.itemView
                    val yArr = IntArray(2)
                    currentViewY?.getLocationInWindow(yArr)
                    val currentViewY_H = currentViewY?.measuredHeight ?: 0
                    if (yArr[1] <= offsetCoordinates && (yArr[1] + currentViewY_H) > offsetCoordinates) {
                        // If it should be (via coordinates), then find out on which tab it should be!
                        for (j in 0 until viewModel.sections.size) {
                            val currentSelectedTabIndex = j
                            val next = j + 1
                            if ((currentSelectedTabIndex == (viewModel.sections.size - 1))
                                    ||
                                    ((i >= viewModel.sections[currentSelectedTabIndex].second)
                                            && (i < viewModel.sections[next].second))) {
                                horizontalChipsBarFragment.setSelected(true, currentSelectedTabIndex, animate = true, alsoToScroller = true)
                                break
                            }
                        }
                        break
                    }
                }
            } else {
                // While the bar is not pinned, no chip is highlighted.
                horizontalChipsBarFragment.setSelected(isSelected = false, selectedTabIndex = 0, animate = true, alsoToScroller = true)
            }
        }

        // The footer changes only when the last row is laid out or the footer is still 0, and the
        // adapter is refreshed only when the height really changed, avoiding a full rebind on
        // every scroll step.
        if (recyclerView.findViewHolderForAdapterPosition(viewModel.displayList.size - 1) != null || recyclerViewAdapter.footerHeight == 0) {
            if (recyclerViewAdapter.footerHeight != footerHeight) {
                recyclerViewAdapter.footerHeight = footerHeight
                recyclerViewAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun horizontalChipsBarValueChanged(position: Int, selected: Boolean) {
        AmplitudeAnalytics.trackEvent(this, "Products Collection - Jump to section")
        // Guards against positions beyond the chips list; sections is indexed with the same
        // position.
        if (position < viewModel.sectionChips.size) {
            horizontalChipsBarFragment.setSelected(true, position, animate = true, alsoToScroller = true)
            // To prevent other functions from re-highlighting it
            pauseChipsUpdate = true
            // Scrolls to the section's first adapter position, which the custom scroller shifts
            // down by the chips-bar height.
            smoothVerticalScroller.targetPosition = viewModel.sections[position].second

            (recyclerView.layoutManager as LinearLayoutManager).startSmoothScroll(smoothVerticalScroller)

        }
    }

    /**
     * Action-bar height plus, when a selector exists, the chips bar's current height; the scroller
     * in onCreate uses it.
     */
    private fun offsetCalculation(): Int {
        // Offset against bar heights
        var actionBarHeight = 0f
        val tv = TypedValue()
        if (theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimension(tv.data, this.resources.displayMetrics)
        }
        // Calculate chips container height
        if (viewModel.sectionsSelectorPosition >= 0) {
            actionBarHeight += horizontalChipsBarContainer.height
        }
        return actionBarHeight.toInt()
    }

    override fun onProductItemClicked(product: ProductItem) {
        // Opens the purchase screen for the tapped product.
        startActivity(ProductBuyActivity.getStartingIntent(this, product))
    }

    companion object {
        val EXTRA_COLLECTION_ID = "collection_id"
        val EXTRA_COLLECTION_NAME = "collection_name"
        val EXTRA_COLLECTION_DETAIL = "collection_detail"
        val EXTRA_COLLECTION_IMAGE_URL = "collection_image_url"

        /**
         * Builds the intent whose extras onCreate reads back; the image URL is put even when null.
         */
        @JvmStatic
        fun getStartingIntent(
                context: Context,
                collectionId: String,
                collectionName: String,
                collectionDetail: String, collectionImageUrl: String?): Intent {
            return Intent(context, ProductsCollectionActivity::class.java).apply {
                putExtra(EXTRA_COLLECTION_ID, collectionId)
                putExtra(EXTRA_COLLECTION_NAME, collectionName)
                putExtra(EXTRA_COLLECTION_DETAIL, collectionDetail)
                putExtra(EXTRA_COLLECTION_IMAGE_URL, collectionImageUrl)
            }
        }
    }
}
