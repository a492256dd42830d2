/*
 * Shows details of one bookable resource. onCreate draws a provisional header from the intent's
 * name and image extras behind a loading screen, then builds a ResourceDetailsViewModel from the
 * intent and injected repositories. The view model answers through the
 * ResourceDetailsLifecycle.View callbacks: showResourceDetail fills every cell, showError opens a
 * dialog, and favoriteSuccess or favoriteFailed finish a request started by the favourites switch.
 * The switch listener and favoriteFailed share the revertingFavorite flag, so a rollback does not
 * send a new request. Injection has to run before the view model is built, and the view model is
 * detached in onDestroy.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import java.text.DecimalFormat
import java.util.concurrent.TimeUnit

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.dataModels.Amenity
import prilatia.net.optixapp.dataModels.Resource
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.feed.ui.FullscreenImageActivity
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.AreaUnitLocale
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.loadCenterCrop
import prilatia.net.optixapp.utilities.loadSVG
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class ResourceDetailsActivity : GenericActivity(), ResourceDetailsLifecycle.View {
    companion object {
        const val EXTRA_RESOURCE_DETAIL_RESOURCE_ID = "resource_id"
        const val EXTRA_RESOURCE_DETAIL_RESOURCE_NAME = "resource_name"
        const val EXTRA_RESOURCE_DETAIL_RESOURCE_IMAGE_URLS = "resource_image_urls"

        const val RESOURCE_DETAIL_RESULT_CODE = 1002

        @JvmStatic
        fun getStartingIntent(context: Context, resourceId: Int, resourceName : String, resourceImageUrls : ArrayList<String>): Intent {
            val resourceDetailIntent = Intent(context, ResourceDetailsActivity::class.java)
            resourceDetailIntent.putExtra(EXTRA_RESOURCE_DETAIL_RESOURCE_ID, resourceId)
            resourceDetailIntent.putExtra(EXTRA_RESOURCE_DETAIL_RESOURCE_NAME, resourceName)
            resourceDetailIntent.putExtra(EXTRA_RESOURCE_DETAIL_RESOURCE_IMAGE_URLS, resourceImageUrls)
            return resourceDetailIntent
        }
    }

    @Inject
    lateinit var venueRepository: VenueRepository
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var bookingsRepository: BookingsRepository
    @Inject
    lateinit var app : PrilatiaApplication

    private lateinit var viewModel: ResourceDetailsLifecycle.ViewModel

    /**
     * Stays null until showResourceDetail binds it, so every use goes through ?. and does nothing
     * before then.
     */
    private var switchCompat: SwitchCompat? = null
    /**
     * True only while favoriteFailed flips the switch back, which makes the checked-change
     * listener return early.
     */
    private var revertingFavorite = false
    /**
     * Large title in the content; the scroll listener checks whether it is on screen to decide
     * whether the toolbar shows the name.
     */
    var titleTextView : TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        // Set before super.onCreate, so the flag is already in place when the base class's
        // onCreate runs.
        requireVenueInfo = true

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_resource_details)

        // Has to come before the view model is built below, because the lateinit repositories
        // throw if they are read before injection.
        PrilatiaApplication.appComponent(this)
                .inject(this)

        val toolbar = findViewById(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_close_dark)

        titleTextView = findViewById(R.id.resource_details_resource_title) as TextView
        // At scrollY 0 the app bar sits flat; any downward scroll lifts it 8dp. The toolbar title
        // stays empty while the large title is visible and takes its text once it scrolls off.
        findViewById<NestedScrollView>(R.id.scrollView)
                .setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                    val appBar = this.findViewById<AppBarLayout>(R.id.appBar)
                    if (scrollY > 0) {
                        appBar.elevation = AppUtil.dpToPixelFloat(8f)
                        appBar.translationZ = AppUtil.dpToPixelFloat(8f)
                    } else {
                        appBar.elevation = 0f
                        appBar.translationZ = 0f
                    }

                    if (AppUtil.isVisible(this, titleTextView)) {
                        toolbar.title = ""
                    } else {
                        toolbar.title = titleTextView?.text ?: ""
                    }
                })

        // INVISIBLE keeps the layout measured while hidden; showResourceDetail makes it VISIBLE
        // when data arrives.
        this.findViewById<LinearLayout>(R.id.resourceDetailLayout).visibility = View.INVISIBLE
        showLoadingScreen()

        // Missing extras fall back to an empty name and an empty list, which gives a pager with
        // zero pages.
        val resourceName = intent.getStringExtra(EXTRA_RESOURCE_DETAIL_RESOURCE_NAME) ?: ""
        val resourceImageUrls = intent.getStringArrayListExtra(EXTRA_RESOURCE_DETAIL_RESOURCE_IMAGE_URLS) ?: arrayListOf()
        showResourceBasicDetail(resourceName, resourceImageUrls)

        viewModel = ResourceDetailsViewModel(intent, venueRepository, userRepository, bookingsRepository)
        // Callbacks can arrive any time after this, so every view they touch must already exist.
        viewModel.onViewAttached(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the view model drop its reference to this activity so late results are not
        // delivered to a destroyed screen.
        viewModel.onViewDetached()
    }

    /**
     * Called twice: once with the intent data and again with the loaded resource, and each call
     * swaps in a new adapter. The dots and the gradient appear only for two or more images. For
     * one image the dots are GONE and the gradient is INVISIBLE.
     */
    fun showResourceBasicDetail(resourceName: String, resourceImages: ArrayList<String>){

        val imageViewPager = this.findViewById<ViewPager>(R.id.resourceImageViewPager)
        val imageViewPagerDots = this.findViewById<TabLayout>(R.id.tabDots)
        if (resourceImages.size > 1) {
            imageViewPagerDots.visibility = View.VISIBLE
        } else {
            imageViewPagerDots.visibility = View.GONE
        }
        imageViewPager.adapter = ImageAdapter(this, resourceImages)
        if (resourceImages.size > 1) {
            this.findViewById<View>(R.id.gradientView).visibility = View.VISIBLE
        } else {
            this.findViewById<View>(R.id.gradientView).visibility = View.INVISIBLE
        }
        // autoRefresh true rebuilds the dot tabs whenever the adapter changes.
        imageViewPagerDots.setupWithViewPager(imageViewPager, true)
        titleTextView?.text = resourceName

    }

    /**
     * Each cell is an included layout that uses the shared ids titleTextView and subtitleTextView.
     * A section is hidden through its *_layout wrapper, not through the cell itself.
     */
    override fun showResourceDetail(resource: Resource) {
        hideLoadingScreen(false)

        this.findViewById<LinearLayout>(R.id.resourceDetailLayout).visibility = View.VISIBLE

        showResourceBasicDetail(resource.title, resource.images)

        val descriptionCell = this.findViewById<ViewGroup>(R.id.resource_details_description)
        val directionCell = this.findViewById<ViewGroup>(R.id.resource_details_direction)
        val costCell = this.findViewById<ViewGroup>(R.id.resource_details_cost)
        val capacityCell = this.findViewById<ViewGroup>(R.id.resource_details_capacity)
        val sizeCell = this.findViewById<ViewGroup>(R.id.resource_details_size)
        val amenitiesCell = this.findViewById<ViewGroup>(R.id.resource_details_amenities)
        val locationCell = this.findViewById<ViewGroup>(R.id.resource_details_location)
        val favoritesCell = this.findViewById<ViewGroup>(R.id.resource_details_favourites)
        val cancellationPolicyCell = this.findViewById<ViewGroup>(R.id.resource_details_cancellation_policy)

        descriptionCell.findTextView(R.id.titleTextView).setText(R.string.ResourceDetailsActivity_description)
        directionCell.findTextView(R.id.titleTextView).setText(R.string.ResourceDetailsActivity_direction)
        costCell.findTextView(R.id.titleTextView).setText(R.string.ResourceDetailsActivity_Cost)
        capacityCell.findTextView(R.id.titleTextView).setText(R.string.ResourceDetailsActivity_Capacity)
        sizeCell.findTextView(R.id.titleTextView).setText(R.string.ResourceDetailsActivity_Size)
        amenitiesCell.findTextView(R.id.titleTextView).setText(R.string.ResourceDetailsActivity_Amenities)
        locationCell.findTextView(R.id.titleTextView).setText(R.string.ResourceDetailsActivity_Location)
        favoritesCell.findTextView(R.id.titleTextView).setText(R.string.ResourceDetailsActivity_Favourites)
        cancellationPolicyCell.findTextView(R.id.titleTextView).setText(R.string.ResourceDetailsActivity_cancellation_policy)

        // Cost
        setCostSubtitle(costCell, resource)

        // Description
        if (resource.resDescription.isNullOrBlank()) {
            this.findViewById<ViewGroup>(R.id.resource_details_description_layout).visibility = View.GONE
        } else {
            descriptionCell.findTextView(R.id.subtitleTextView).setText(resource.resDescription)
        }

        // Direction
        if (resource.resDirection.isNullOrBlank()) {
            this.findViewById<ViewGroup>(R.id.resource_details_direction_layout).visibility = View.GONE
        } else {
            directionCell.findTextView(R.id.subtitleTextView).setText(resource.resDirection)
        }

        // Capacity
        if (resource.capacity == 1) {
            capacityCell.findTextView(R.id.subtitleTextView).setText(getString(R.string.RESOURCE_DETAILS_CAPACITY_1_PERSON))
        } else {
            capacityCell.findTextView(R.id.subtitleTextView).setText(resource.capacity.toString() + " " + getString(R.string.RESOURCE_DETAILS_CAPACITY_PEOPLE))
        }

        // Size
        if (resource.resSize <= 0) {
            this.findViewById<ViewGroup>(R.id.resource_details_size_layout).visibility = View.GONE
        } else if (AreaUnitLocale.getDefault().distanceUnitLocale == 1) {
            sizeCell.findTextView(R.id.subtitleTextView).setText(String.format("%.0f sq ft", AreaUnitLocale.getDefault().sqMeterToSqFt(resource.resSize)))
        } else {
            val df = DecimalFormat("#.##")
            sizeCell.findTextView(R.id.subtitleTextView).setText(String.format("%s sq m", df.format(resource.resSize)))
        }

        // amenities
        amenitiesCell.findTextView(R.id.subtitleTextView).setText("")

        // cancellation policy
        if (resource.editableBeforeStart == 0) {
            this.findViewById<ViewGroup>(R.id.resource_details_cancellation_policy_layout).visibility = View.GONE
        } else {
            // The value is split into whole days and the remaining hours, and minutes are dropped.
            // For example, 93600 s is 26 h, which gives 1 day and 2 hours and uses the days_hours
            // string with "1 day" and "2 hours". 86400 s gives 1 day and 0 hours, so only the days
            // string is used. 1800 s gives 0 days and 0 hours, which produces "0 hours".
            val time = resource.editableBeforeStart.toLong()
            val days = TimeUnit.SECONDS.toHours(time) / 24
            val hours = TimeUnit.SECONDS.toHours(time) % 24

            var daysString = "$days days"
            var hoursString = "$hours hours"
            if (days > 0L) {
                if (days == 1L) {
                    daysString = "$days day"
                }
                cancellationPolicyCell.findTextView(R.id.subtitleTextView).text = getString(R.string.ResourceDetailsActivity_cancellation_policy_days, daysString)
                if (hours > 0L) {
                    if (hours == 1L) {
                        hoursString = "$hours hour"
                    }
                    cancellationPolicyCell.findTextView(R.id.subtitleTextView).text = getString(R.string.ResourceDetailsActivity_cancellation_policy_days_hours, daysString, hoursString)
                }
            } else {
                if (hours == 1L) {
                    hoursString = "$hours hour"
                }
                cancellationPolicyCell.findTextView(R.id.subtitleTextView).text = getString(R.string.ResourceDetailsActivity_cancellation_policy_days, hoursString)
            }
        }

        // Location
        val location = VenueLocation.getVenueLocation(resource.locationId)
        if (location != null) {
            locationCell.findTextView(R.id.subtitleTextView).text = location.name
        }

        // Favorites
        if (resource.fromNonSpecificBookingResourceType) {
            // Do not show favorite switch control
            this.findViewById<ViewGroup>(R.id.resource_details_favourites_layout).visibility = View.GONE
        } else {
            // Show favorite switch and bind to view model favoriteResource() function
            switchCompat = favoritesCell.findViewById<SwitchCompat>(R.id.switchButton)
            switchCompat?.visibility = View.VISIBLE
            switchCompat?.isChecked = resource.isFavorite
            switchCompat?.setOnCheckedChangeListener { _, isChecked ->
                if (revertingFavorite) return@setOnCheckedChangeListener
                // Stays disabled until favoriteSuccess or favoriteFailed re-enables it, so
                // requests cannot overlap.
                switchCompat?.isEnabled = false
                val eventProperties = HashMap<String, String>()
                eventProperties["enabled"] = isChecked.toString()
                AmplitudeAnalytics.trackEvent(app, "Room Details Info Favourites", eventProperties)
                viewModel.favoriteResource(isChecked)
            }
        }

        val amenitiesRow: ViewGroup = amenitiesCell.findViewById(R.id.resource_details_amenities)
        // Wait for layout so the icon row has a measured width
        amenitiesCell.post { addAmenitiesIcons(amenitiesRow, resource.amenities) }


        // Mirrors the conditions in setCostSubtitle. The section shows when the hourly price is
        // positive and the day price is either positive or negative. With priceHour 10 and
        // priceDay -1 it shows "/hr" only, and with priceDay 0 it stays hidden.
        this.findViewById<ViewGroup>(R.id.resource_details_cost_layout).visibility = View.GONE
        if (resource.priceHour >= 0 && resource.priceHour != 0f) {
            if (resource.priceDay >= 0) {
                if (resource.priceDay != 0f) {
                    this.findViewById<ViewGroup>(R.id.resource_details_cost_layout).visibility = View.VISIBLE
                }
            } else {
                this.findViewById<ViewGroup>(R.id.resource_details_cost_layout).visibility = View.VISIBLE
            }
        }

        // Hide cell if there are no amenities
        if (resource.amenities.isEmpty()) {
            this.findViewById<ViewGroup>(R.id.resource_details_amenities_layout).visibility = View.GONE
        }

        // Hide Location cell if there is only one location
        if ((APIVenueService.venueLocations?.size
                        ?: 0) <= 1)
            locationCell.visibility = View.GONE

    }


    /**
     * Places icons by hand through left and top margins and starts a new row when the next icon
     * would pass the measured width. With a width of 200px and 1:1 dp conversion, 24px icons with
     * 20px gaps land at x 0, 44, 88, 132 and 176. After the fifth, the offset becomes 220, and
     * 220+24 > 200 wraps to y 44.
     */
    private fun addAmenitiesIcons(amenitiesCell: ViewGroup, amenities: List<Amenity>) {
        val iconsViewGroup = amenitiesCell.findViewById<ViewGroup>(R.id.viewGroup)
        val amenityTextview = amenitiesCell.findTextView(R.id.subtitleTextView)
        // Tints both the bundled and the downloaded icons with the secondary black colour.
        val colorFilter = PorterDuffColorFilter(ContextCompat.getColor(this, R.color.black_secondary),
                PorterDuff.Mode.SRC_IN)
        if (amenities.isEmpty()) {
            amenityTextview.visibility = View.VISIBLE
            iconsViewGroup.visibility = View.GONE
            amenityTextview.setText(R.string.activityResourceDetails_amenities_not_available)
        } else {
            amenityTextview.visibility = View.GONE
            iconsViewGroup.visibility = View.VISIBLE

            // Read once, so icons added later do not reflow if the width changes afterwards.
            val width = iconsViewGroup.getMeasuredWidth()
            var layoutOffset = 0
            var nextLine = 0
            val iconSize = AppUtil.dpToPixel(24f)
            val iconSpacing = AppUtil.dpToPixel(20f)

            for (amenity in amenities) {
                val amenityIcon = ImageView(this)
                // Ids with a bundled drawable use it as the background. Any other id loads an SVG
                // only from an http or https URL. An icon with neither still takes a slot in the
                // row.
                val iconId = retrieveAmenityIconId(amenity.amenityId)
                amenityIcon.setColorFilter(colorFilter)
                //We are retrieving icon from local sources for our custom amenities
                if (iconId != 0) {
                    amenityIcon.setBackgroundResource(iconId)
                } else {
                    val imageValue = amenity.image
                    if (imageValue != null && !imageValue.isEmpty() && "null" != imageValue) {
                        if (imageValue.startsWith("http://")
                                || imageValue.startsWith("https://")) {
                            amenityIcon.loadSVG(imageValue)
                        }
                    }
                }

                val layoutParams = RelativeLayout.LayoutParams(iconSize, iconSize)
                layoutParams.setMargins(layoutOffset, nextLine, 0, 0)

                iconsViewGroup.addView(amenityIcon, layoutParams)

                // Advances past this icon plus its gap. The wrap test below checks whether one
                // more icon would still fit.
                layoutOffset += iconSize + iconSpacing

                if (layoutOffset + iconSize > width) {
                    nextLine += iconSize + iconSpacing
                    layoutOffset = 0
                }
            }
        }
    }

    /**
     * Uses "$" when no venue is loaded. With priceHour 10 and priceDay 50 it shows the formatted
     * hourly price, "/hr", spacing, then the formatted day price and "max". With priceDay 0 the
     * subtitle is left unset.
     */
    private fun setCostSubtitle(costRow: View, resource: Resource) {
        val currencySymbol = APIVenueService.venue?.currencySymbol ?: "$"

        if (resource.priceHour >= 0 && resource.priceHour != 0f) {
            if (resource.priceDay >= 0) {
                if (resource.priceDay != 0f) {
                    costRow.findTextView(R.id.subtitleTextView).setText(AppUtil.formatCurrency(currencySymbol, resource.priceHour) + "/hr      " + AppUtil.formatCurrency(currencySymbol, resource.priceDay) + " max")
                }
            } else {
                costRow.findTextView(R.id.subtitleTextView).setText(AppUtil.formatCurrency(currencySymbol, resource.priceHour) + "/hr")
            }
        }
    }

    /**
     * Ids 13 to 17 map to bundled drawables. Any other id returns 0, which the caller treats as
     * "no local icon".
     */
    private fun retrieveAmenityIconId(amenityId: Int): Int {
        when (amenityId) {
            13 -> return R.drawable.ic_details_whiteboard
            14 -> return R.drawable.ic_details_projector
            15 -> return R.drawable.ic_details_tv
            16 -> return R.drawable.ic_details_video
            17 -> return R.drawable.ic_details_printer
            else -> return 0
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button shows the close icon set in onCreate and simply finishes the screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Re-enables the switch and sets RESULT_OK with the resource id under "fav_wsid" for the
     * calling screen. Each successful toggle overwrites the previous result.
     */
    override fun favoriteSuccess(resourceId: Int) {
        switchCompat?.isEnabled = true
        val intent = Intent()
        intent.putExtra("fav_wsid", resourceId)
        setResult(RESULT_OK, intent)
    }

    /**
     * The switch already shows the user's choice, so on failure it is flipped back. The flag
     * around the flip makes the listener return early.
     */
    override fun favoriteFailed() {
        switchCompat?.isEnabled = true
        val checked = switchCompat?.isChecked ?: false
        revertingFavorite = true
        switchCompat?.isChecked = !checked
        revertingFavorite = false
        Toast.makeText(this, "Cannot change favorites at this time. Please try again later.", Toast.LENGTH_SHORT).show()
    }

    /**
     * Any Throwable that is not an ApiRequestException keeps the defaults: code 999 and an empty
     * title and detail. fallbackMessage is passed through to the dialog, and the OK button's
     * action is empty.
     */
    override fun showError(t: Throwable, fallbackMessage: String?) {
        hideLoadingScreen(false)

        val okButton = ApiErrorDialogButton(getString(R.string.apiError_OK), Runnable { })
        var errorCode = 999
        var errorTitle = ""
        var errorDetail = ""
        var extraInfo: HashMap<String, String> = hashMapOf()

        if (t is ApiRequestException) {
            errorCode = t.code
            errorTitle = t.errorMessage
            errorDetail = t.detail
            extraInfo = t.extraInfo
        }
        ApiErrorDialogUtil(this, errorCode, errorTitle, errorDetail, fallbackMessage, okButton, null, null, extraInfo)
    }

    /**
     * Each page is inflated from include_image. The page view itself is the key object, so
     * isViewFromObject compares it directly and destroyItem removes it.
     */
    class ImageAdapter(val context: Context, val images: List<String>) : PagerAdapter() {

        override fun getCount(): Int {
            return images.size
        }

        override fun isViewFromObject(view: View, o: Any): Boolean {
            return o == view
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val itemView = mLayoutInflater.inflate(R.layout.include_image, container, false) as ConstraintLayout
            val imageView = itemView.findViewById(R.id.imageView) as ImageView

            val imageValue = images[position]
            // Only http or https values load and open the full-screen viewer at this position. Any
            // other value leaves a blank page that still counts toward getCount.
            if (imageValue != null && !imageValue.isEmpty() && "null" != imageValue) {
                if (imageValue.startsWith("http://") || imageValue.startsWith("https://")) {
                    imageView.loadCenterCrop(imageValue)
                    imageView.setOnClickListener {
                        FullscreenImageActivity.start(context, ArrayList(images), position, false)
                    }
                }
            }

            container.addView(itemView)

            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as ConstraintLayout)
        }
    }


}
