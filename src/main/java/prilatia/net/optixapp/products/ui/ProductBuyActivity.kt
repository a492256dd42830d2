/*
 * Runs the product purchase screen. It reads a ProductItem from the launching intent and builds a
 * ProductBuyActivityViewModel from the injected repositories. It then serves as that view model's
 * View, taking cell lists, refresh state, errors and purchase completion from it. Adapter actions
 * (quantity, notes, accounts) and the buy button go to the view model, each after an analytics
 * event is tracked. Account choice happens in a separate activity and returns through
 * onActivityResult, matched by account id. Scrolling drives adjustLayout, which fades the toolbar,
 * title and app bar elevation. It uses shared animator fields, so a new fade pauses the running
 * one before starting.
 */
package prilatia.net.optixapp.products.ui

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout

import java.util.ArrayList
import java.util.HashMap

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.fragments.Dialogs.TextInputDialogFragment
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.adapter.ProductBuyAdapter
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.user.model.AccountContract
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.DoneButtonLayout

class ProductBuyActivity :
    GenericActivity(),
    ProductBuyActivityLifecycle.View,
    ProductBuyAdapter.ProductBuyAdapterActionListener,
    TextInputDialogFragment.TextInputDialogInterface {
    /**
     * Built in onCreate only after injection, because it takes the injected repositories. It is
     * attached to this View before the first loadData and detached in onDestroy.
     */
    private lateinit var viewModel: ProductBuyActivityViewModel
    /**
     * Comes from the EXTRA_PRODUCT_ITEM extra. The cast in onCreate throws if the extra is absent
     * or of another type.
     */
    private lateinit var product: ProductItem

    @Inject
    lateinit var productsRepository: ProductsRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var app: PrilatiaApplication

    private lateinit var recyclerView: RecyclerView

    /**
     * The instance made in onCreate is not attached to recyclerView. Only dataLoaded sets
     * recyclerView.adapter, either by making a new adapter or by feeding items to the current one.
     */
    private lateinit var recyclerViewAdapter: ProductBuyAdapter
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var buyButton: DoneButtonLayout
    /**
     * The animator fields stay alive between adjustLayout calls, so a later call can pause or end
     * a fade that is still running.
     */
    private var colorAnimation: ValueAnimator? = null
    private var backArrowColorAnimation: ValueAnimator? = null
    /**
     * Holds the toolbar title color adjustLayout last applied. It is the start color of the next
     * title fade and is rewritten on every animation frame.
     */
    private var appTitleColor: Int = 0
    private var titleColorAnimation: ValueAnimator? = null
    private var titleCellAlphaAnimation: ValueAnimator? = null
    private lateinit var appToolbar: Toolbar
    private lateinit var appBar: AppBarLayout
    /**
     * Stores the background color the toolbar is fading toward. Fades start only when the new
     * target differs, so repeated scroll events toward the same color don't restart them. It
     * begins at -1.
     */
    private var toolBarAnimatingToColor: Int = -1
    /**
     * The elevation animator and its target in pixels. The target is either 0 or 4dp, and both are
     * read and written inside the title-alpha update listener.
     */
    var appBarElevationAnimation: ValueAnimator? = null
    var targetAppBarElevation: Int = 0
    /**
     * The request code for the account picker, checked again in onActivityResult.
     */
    private val ACCOUNT_SELECTION_CODE = 2002

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_buy)
        // This must come before any use of the @Inject lateinit fields. Reading a lateinit
        // property before it is set throws UninitializedPropertyAccessException.
        appComponent.inject(this)

        val passedProductItem = intent.getSerializableExtra(EXTRA_PRODUCT_ITEM)
        this.product = passedProductItem as ProductItem

        this.appBar = findViewById(R.id.appBar)
        // The app bar and toolbar start transparent. adjustLayout sets their real colors on later
        // scroll or result events.
        this.appBar.setBackgroundColor(ContextCompat.getColor(this, R.color.clear))

        this.appToolbar = findViewById(R.id.toolbar)
        this.setSupportActionBar(appToolbar)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setDisplayShowHomeEnabled(true)
        this.supportActionBar?.setDisplayShowTitleEnabled(false)

        this.appToolbar.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.clear
            )
        )

        // The title text starts clear so the toolbar title stays hidden while the list's own title
        // cell is on screen.
        this.appTitleColor = ContextCompat.getColor(this,R.color.clear )
        this.appToolbar.setTitleTextColor(this.appTitleColor)
        this.appToolbar.title = this.product.name

        this.buyButton = findViewById(R.id.product_confirmation_buy_button)
        this.buyButton.setPrimaryActionButtonText(this.getString(R.string.Products_buy_now))
        this.buyButton.setPrimaryButtonClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                confirmButtonPressed()
            }
        })

        this.recyclerView = findViewById(R.id.recyclerView)

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        this.recyclerView.layoutManager = layoutManager

        this.viewModel =
            ProductBuyActivityViewModel(
                this,
                this.product,
                this.productsRepository,
                this.userRepository,
                this.venueRepository
            )

        this.recyclerViewAdapter = ProductBuyAdapter(this, this.viewModel.displayList, this)

        this.swipeRefreshLayout = findViewById(R.id.swipeContainer)
        // Pull-to-refresh uses the same loadData call as the first load.
        this.swipeRefreshLayout.setOnRefreshListener {
            // we update data.
            viewModel.loadData()
        }

        // The view is attached before loading starts so the load's callbacks have a view to report
        // to.
        this.viewModel.onViewAttached(this)
        this.viewModel.loadData()

        // Every scroll event recomputes the toolbar look from the title cell's position.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)

                adjustLayout()
            }
        })

        // This cast requires the swipe layout's parent to be a LinearLayout. Any other parent
        // gives a ClassCastException here.
        val params = this.swipeRefreshLayout.layoutParams as LinearLayout.LayoutParams
        // With no image there is no header to scroll under, so the list is pushed down by the
        // action bar height. For example, a theme height of 56dp on a 3x screen gives 168px.
        // complexToDimension returns float pixels, and toInt truncates them.
        if (this.product.imageUrl == null) {
            // then we set the margin top as the size of the action bar.

            val tv = TypedValue()
            var actionBarHeight = 0.0F
            if (this.theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimension(
                    tv.data,
                    this.resources.displayMetrics
                )
            }
            params.topMargin =  actionBarHeight.toInt()
            this.swipeRefreshLayout.setLayoutParams(params)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model drops its reference to this activity after the platform teardown in
        // super.
        this.viewModel.onViewDetached()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The first contract whose account id equals the returned id becomes selected. If none
        // matches, selectedContract keeps its previous value.
        if (requestCode == ACCOUNT_SELECTION_CODE && resultCode == Activity.RESULT_OK) {
            val accountId = data?.getStringExtra(ProductBuyAccountSelectionActivity.EXTRA_SELECTED_ACCOUNT_ID) ?: ""
            for (contract: AccountContract in this.viewModel.accountContracts) {
                if (contract.account.accountId == accountId) {
                    // then we set that contract
                    this.viewModel.selectedContract = contract
                    break
                }
            }
        } else if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            // An OK result for request code 9 calls buyProduct.
            viewModel.buyProduct()
        }
        // This runs for every result, including cancelled ones, so the toolbar state is recomputed
        // on return.
        adjustLayout()
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        // Only the swipe spinner is toggled; the animation argument has no effect here.
        this.swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun showError(t: Throwable, errorMessage: String?) {
        // The loading screen is hidden before the message is shown. A null message is passed on as
        // an empty string.
        this.hideLoadingScreen(false)
        this.showErrorMessage(t, errorMessage ?: "")
    }

    override fun dataLoaded(
        items: ArrayList<ProductBuyAdapter.CellItem>,
        updateMode: Boolean,
        costTitle: String?,
        costValue: String?
    ) {
        // In update mode the existing adapter gets the new list and a full rebind. Otherwise a
        // fresh adapter replaces the current one on the RecyclerView.
        if (updateMode) {
            this.recyclerViewAdapter.setItems(items)
            this.recyclerViewAdapter.notifyDataSetChanged()
        } else {
            this.recyclerViewAdapter = ProductBuyAdapter(this, items, this)
            this.recyclerView.adapter = this.recyclerViewAdapter
        }

        // The cost line on the buy button appears only when both title and value are non-null. If
        // either is missing, the description is turned off.
        if (costTitle != null && costValue != null) {
            this.buyButton.enableDescription(true)
            this.buyButton.setSpannableText(this, costTitle, costValue)
        } else {
            this.buyButton.enableDescription(false)
        }
    }

    override fun quantityAdd() {
        val map = HashMap<String, String>()
        map["productId"] = this.product.id
        // The event is tracked before the quantity changes.
        AmplitudeAnalytics.trackEvent(this, "Product Buy - Plus button tapped", map)

        // The quantity goes up by one through the view model property. No bound is checked in this
        // method.
        this.viewModel.quantity = this.viewModel.quantity + 1
    }

    override fun quantitySubtract() {
        val map = HashMap<String, String>()
        map["productId"] = this.product.id
        AmplitudeAnalytics.trackEvent(this, "Product Buy - Minus button tapped", map)

        // The quantity goes down by one through the view model property. No bound is checked in
        // this method.
        this.viewModel.quantity = this.viewModel.quantity - 1
    }

    override fun openNotes() {
        val map = HashMap<String, String>()
        map["productId"] = this.product.id
        AmplitudeAnalytics.trackEvent(this, "Product Buy - Notes tapped", map)

        // Any fragment already tagged "dialog" is removed in the same transaction, so only one
        // notes dialog is shown. Adding to the back stack lets Back undo the transaction.
        val ft = fragmentManager.beginTransaction()
        val prev = fragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        val title = this.getString(R.string.Products_add_a_note)
        // The dialog opens pre-filled with the view model's current notes.
        val newFragment = TextInputDialogFragment.newInstance(title, "", this.viewModel.notes, 1, 1, true, false, false)
        newFragment.show(ft, "dialog")
    }

    override fun openAccounts() {
        val selectContract = this.viewModel.selectedContract
        // The current account id is passed so the picker knows the present choice. With no
        // selected contract, an empty id is sent.
        val accountId = selectContract?.account?.accountId ?: ""
        val intent =
            ProductBuyAccountSelectionActivity.getStartingIntent(
                this,
                this.viewModel.accountContracts,
                accountId
            )
        // The choice returns in onActivityResult under ACCOUNT_SELECTION_CODE.
        this.startActivityForResult(intent, ACCOUNT_SELECTION_CODE)
    }

    override fun onReturnText(
        dialog: TextInputDialogFragment,
        dialogType: Int,
        text: String
    ) {
        // Only dialog type 1 writes notes; text from any other dialog type is ignored.
        if (dialogType == 1) {
            this.viewModel.notes = text
        }
    }

    private fun confirmButtonPressed() {
        val map = HashMap<String, String>()
        map["productId"] = this.product.id
        // Tracks the tap, then starts the purchase through the view model. Spinner, error and
        // completion callbacks come back through the View methods in this class.
        AmplitudeAnalytics.trackEvent(this, "Product Buy - Confirm tapped", map)

        this.viewModel.buyProduct()
    }


    /**
     * Sets toolbar background, title color, title cell alpha and app bar elevation. The choice
     * depends on whether the title cell has reached the action bar. When reducedAnimation is true,
     * final values are set directly; otherwise they are animated.
     */
    private fun adjustLayout(reducedAnimation: Boolean = false) {

        // we use the layout manager in order to find out what is the position of the first visible cell.
        val firstPosition = (this.recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0

        val tv = TypedValue()
        var actionBarHeight = 0.0F
        if (this.theme.resolveAttribute(R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimension(tv.data, this.resources.displayMetrics)
        }

        // find the title cell
        val titleViewHolder = this.recyclerView.findViewHolderForAdapterPosition(this.viewModel.titlePosition)
        val titleCell = titleViewHolder?.itemView
        val titleCellCoords = intArrayOf(0, 0)
        titleCell?.getLocationInWindow(titleCellCoords)
        val recyclerViewCoords = intArrayOf(0, 0)
        this.recyclerView.getLocationInWindow(recyclerViewCoords)

        // in the case the product does not have an image.
        if (this.product.imageUrl == null) {
            this.appToolbar.setBackgroundColor(ContextCompat.getColor(this.app, R.color.white_smoke))
            this.appToolbar.setTitleTextColor(ContextCompat.getColor(this.app, R.color.black))
            this.appTitleColor = ContextCompat.getColor(this.app, R.color.black)

            // and then we tint the back arrow as well in order to make it visible in this case.
            val drawable =  this.resources.getDrawable(R.drawable.quantum_ic_arrow_back_grey600_24)
            drawable.setColorFilter(ContextCompat.getColor(this.app, R.color.black_light_gray), PorterDuff.Mode.SRC_ATOP)
            this.supportActionBar?.setHomeAsUpIndicator(drawable)

            // Set the title cell alpha to 0
            titleCell?.alpha = 0F
            this.appBar.elevation = AppUtil.dpToPixelFloat(4F)
            this.appBar.translationZ = AppUtil.dpToPixelFloat(4F)

        } else {

            // If the background isn't a ColorDrawable, the fade starts from color 0.
            val currentBackgroundColor = (this.appToolbar.background as? ColorDrawable)?.color ?: 0
            val currentTitleColor = this.appTitleColor

            // Alpha is scaled to an integer from 0 to 100 for the animator. A missing title cell
            // counts as fully opaque, so 100.
            val currentTitleAlpha = ((titleCell?.alpha ?: 1F) * 100).toInt()
            val finishingTitleBackgroundColor: Int
            val finishingTitleColor: Int
            val finishingTitleAlpha: Int

            // Example with a 168px action bar and the recycler at window y 0. A title cell top at
            // y 400 gives 400 > 168, so the toolbar stays clear. At y 150, 150 <= 168, so it turns
            // solid. A null holder leaves its y at 0, so the difference is zero or negative and
            // the solid branch is taken.
            if (firstPosition > this.viewModel.titlePosition||  (titleCellCoords[1] - recyclerViewCoords[1] <= actionBarHeight)) {
                // this is the case were the title cell is no longer visible on screen, therefore set the action bar colors.
                finishingTitleBackgroundColor = ContextCompat.getColor(this.app, R.color.white_smoke)
                finishingTitleColor = ContextCompat.getColor(this.app, R.color.black)
                finishingTitleAlpha = 0 // The title cell is not visible so its alpha is 0%
            } else {
                // The title cell is still visible on screen, so the action bar stays clear
                finishingTitleBackgroundColor = ContextCompat.getColor(this.app, R.color.clear)
                finishingTitleColor = ContextCompat.getColor(this.app, R.color.clear)
                finishingTitleAlpha = 100 // The title cell is still fully visible on screen
            }

            // if we do not want to wait just set them.
            if (reducedAnimation) {
                // end() jumps each running animator to its final value before the target values
                // are written directly.
                if (this.colorAnimation != null) this.colorAnimation!!.end()
                if (this.titleColorAnimation != null) this.titleColorAnimation!!.end()
                if (this.titleCellAlphaAnimation != null) this.titleCellAlphaAnimation!!.end()
                if (this.backArrowColorAnimation != null) this.backArrowColorAnimation!!.end()
                this.appToolbar.setBackgroundColor(finishingTitleBackgroundColor)
                this.appToolbar.setTitleTextColor(finishingTitleColor)
                this.appTitleColor = finishingTitleColor
                titleCell?.alpha = finishingTitleAlpha / 100F
            } else {
                // This guard keeps scroll events that don't change the target from restarting all
                // three animations.
                if (finishingTitleBackgroundColor != this.toolBarAnimatingToColor) {
                    this.toolBarAnimatingToColor = finishingTitleBackgroundColor

                    // The old fade is paused so two animators don't write the toolbar color at
                    // once. The new one starts from the color currently shown, so there is no
                    // jump.
                    if (this.colorAnimation != null) this.colorAnimation!!.pause()
                    this.colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), currentBackgroundColor, finishingTitleBackgroundColor)
                    this.colorAnimation?.duration = 500
                    this.colorAnimation?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animator: ValueAnimator) {
                            appToolbar.setBackgroundColor(animator.animatedValue as Int)
                        }
                    })
                    this.colorAnimation?.start()

                    // The title color fade starts from appTitleColor, which follows the last frame
                    // drawn.
                    if (this.titleColorAnimation != null) this.titleColorAnimation!!.pause()
                    this.titleColorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), currentTitleColor, finishingTitleColor)
                    this.titleColorAnimation?.duration = 500
                    this.titleColorAnimation?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animator: ValueAnimator) {
                            appTitleColor = animator.animatedValue as Int
                            appToolbar.setTitleTextColor(appTitleColor)
                        }
                    })
                    this.titleColorAnimation?.start()

                    if (this.titleCellAlphaAnimation != null) this.titleCellAlphaAnimation!!.pause()
                    // The title cell fade runs from the current 0 to 100 alpha to the target over
                    // 420ms, a bit shorter than the 500ms color fades.
                    this.titleCellAlphaAnimation = ValueAnimator.ofObject(ArgbEvaluator(), currentTitleAlpha, finishingTitleAlpha)
                    this.titleCellAlphaAnimation?.duration = 420

                    // When the title cell fades back in, elevation drops to 0 at once and the
                    // target is recorded. The per-frame check below then finds nothing to change.
                    if (finishingTitleAlpha != 0) {
                        this.targetAppBarElevation = 0
                        this.appBar.elevation = targetAppBarElevation.toFloat()
                        this.appBar.translationZ = targetAppBarElevation.toFloat()
                    }

                    this.titleCellAlphaAnimation?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                        override fun onAnimationUpdate(animator: ValueAnimator) {
                            // Each frame sets the alpha, then works out the elevation. It is 0
                            // only when alpha is exactly 1F and 4dp otherwise. For example, a
                            // frame at alpha 0.5 targets 4dp.
                            titleCell?.alpha = (animator.animatedValue as Int) / 100F

                            val currentElevation = appBar.elevation.toInt()
                            val targetElevation: Int = if (titleCell?.alpha == 1F) {
                                0
                            } else AppUtil.dpToPixelFloat(4F).toInt()

                            // When current elevation, the frame's target and the stored target
                            // already agree, no new elevation animator is made. This keeps one
                            // from being started on every frame.
                            if (currentElevation == targetElevation && targetElevation == targetAppBarElevation) {

                                // App bar elevation is already correct
                                appBarElevationAnimation?.pause()

                            } else {

                                // App bar elevation needs to animate change
                                appBarElevationAnimation?.pause()

                                targetAppBarElevation = targetElevation

                                // App bar elevation is moving to 0, move immediately
                                if (targetAppBarElevation == 0) {
                                    appBar.elevation = 0F
                                    appBar.translationZ = 0F
                                } else {
                                    appBarElevationAnimation = ValueAnimator.ofObject(ArgbEvaluator(), currentElevation,targetElevation)
                                    appBarElevationAnimation?.duration = 240
                                    appBarElevationAnimation?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                                        override fun onAnimationUpdate(elevationAnimator: ValueAnimator) {
                                            val elevation = (elevationAnimator.animatedValue as Int).toFloat()
                                            appBar.elevation = elevation
                                            appBar.translationZ = elevation
                                        }
                                    })

                                    // App bar elevation will animate to new value
                                    appBarElevationAnimation?.start()
                                }
                            }
                        }
                    })
                    this.titleCellAlphaAnimation?.start()
                }
            }
        }
    }

    override fun showLoadingSpinner() {
        // Buy button state is switched through enableButtons: false while the loading screen is
        // up, true after it is hidden.
        this.buyButton.enableButtons(false, true)
        this.showLoadingScreen()
    }

    override fun stopLoadingSpinner() {
        this.buyButton.enableButtons(true, true)
        this.hideLoadingScreen(false)
    }

    override fun purchaseCompleted() {
        // Passes true, while the error and stop paths pass false.
        this.hideLoadingScreen(true)

    }

    /**
     * After the superclass handling, a confirmation toast is shown and the activity finishes,
     * returning to the previous screen.
     */
    override fun loadingScreenAnimationCompleted() {
        super.loadingScreenAnimationCompleted()

        Toast.makeText(
            this,
            "Product purchased. Check your purchase history on the menu screen.",
            Toast.LENGTH_SHORT
        ).show()

        this.finish()
    }

    companion object {
        /**
         * This key is shared by getStartingIntent and onCreate.
         */
        val EXTRA_PRODUCT_ITEM = "product_item"

        @JvmStatic
        fun getStartingIntent(
            context: Context,
            productItem: ProductItem
        ): Intent {
            // onCreate reads the item back with getSerializableExtra, so the item has to travel in
            // the intent as a Serializable.
            val intent = Intent(context, ProductBuyActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT_ITEM, productItem)
            return intent
        }
    }
}
