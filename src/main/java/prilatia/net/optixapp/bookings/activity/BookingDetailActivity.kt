/*
 * Shows one booking passed in the launching intent. onCreate reads the BookingInfo extra, formats
 * its times in the venue location's timezone and fills title/subtitle rows, hiding any row whose
 * data is missing or does not apply to the current user. It then picks the action buttons
 * (Close/Edit after a confirmation, otherwise Edit plus Cancel or End) by comparing the booking's
 * times with now, builds the image pager, and for invitees wires attendance buttons that restyle
 * locally and call the view model. The view model is attached at the end of onCreate and detached
 * in onDestroy, and it calls back through the View overrides to show participants, meeting
 * details, refresh state, errors and a cancellation message. Cancelling goes from a confirmation
 * dialog to confirmedCancelBooking to the view model; when loadingScreenAnimationCompleted runs,
 * the screen returns RESULT_OK with a canceled flag and finishes.
 */
package prilatia.net.optixapp.bookings.activity

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import kotlin.properties.Delegates

import prilatia.net.optixapp.Features
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.model.RecurrenceFrequency
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.feed.ui.FullscreenImageActivity
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.InitialAvatarImage
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.TimeSource
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.bind
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.getColorCompat
import prilatia.net.optixapp.utilities.loadCenterCrop
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation
import prilatia.net.optixapp.widgets.CircleImageView
import prilatia.net.optixapp.widgets.CircleView
import prilatia.net.optixapp.widgets.DoneButtonLayout

/**
 * Acts as the View of BookingDetailLifecycle. It creates and owns its view model, giving it only
 * the launching intent and the injected services, and it handles every dialog itself.
 */
class BookingDetailActivity : GenericActivity(), BookingDetailLifecycle.View {

    /**
     * Result constant kept in the companion object so other screens can read it without an
     * instance.
     */
    companion object { const val BOOKING_DETAIL_RESULT = 18 }

    /**
     * The notNull delegate throws IllegalStateException if read before onCreate assigns it, so
     * every handler and callback here depends on onCreate having run first.
     */
    private var booking: BookingInfo by Delegates.notNull()  //the bookings to be viewed
    /**
     * True only when the launcher sets the fromConfirmation extra. It turns the buttons into
     * Close/Edit, and it makes the cancel path simply finish the screen.
     */
    private var fromConfirmation: Boolean = false
    /**
     * Container for the participant avatars; showParticipants makes it visible and clickable.
     */
    private  val inviteesLayoutHolder:View by bind(this, R.id.booking_detail_invitees_layout_holder)
    private val inviteesLayout: RelativeLayout by bind(this, R.id.booking_detail_invitees_layout)

    /**
     * Built on first access. Its constructor arguments are lateinit injected fields, so any access
     * before inject() in onCreate would throw UninitializedPropertyAccessException.
     */
    private val viewModel: BookingDetailLifecycle.ViewModel by lazy {
        BookingDetailViewModel(intent,
                app,
                timeSource,
                venueRepository,
                bookingsRepository
        )
    }

    /**
     * Filled by the app component in onCreate; none of these may be read before that inject call.
     */
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var bookingsRepository: BookingsRepository
    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var timeSource: TimeSource

    /**
     * Large room-name header. The scroll listener checks whether it is on screen to decide if the
     * toolbar should repeat the name.
     */
    var titleTextView : TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_room_booking_detail)
        val context = this
        // Must come before viewModel or any @Inject field is touched; both are used later in this
        // method.
        PrilatiaApplication.appComponent(context).inject(this)


        // The intent must carry a BookingInfo under "booking". The !! throws NullPointerException
        // if the extra is missing, and the cast throws ClassCastException for any other Parcelable
        // type.
        booking = intent.getParcelableExtra<Parcelable>("booking")!! as BookingInfo
        fromConfirmation = intent.getBooleanExtra("fromConfirmation", false)

        //-----------------
        //TOOLBAR
        //-----------------

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        // Show the Up button in the action bar.
        val ab = supportActionBar

        ab?.setDisplayHomeAsUpEnabled(true)
        ab?.setDisplayShowHomeEnabled(true)
        // The Up arrow is drawn as a close icon; tapping it reaches onOptionsItemSelected, which
        // calls onBackPressed.
        ab?.setHomeAsUpIndicator(R.drawable.ic_close_dark)

        // All dates and times shown below use the timezone of the booking's venue location, not
        // the device timezone.
        val venueLocation = VenueLocation.getVenueLocation(booking.locationId)
        val tz = AppUtil.getVenueLocationTimezone(context, venueLocation)
        val bookingDateString = AppUtil.dateStringMMMD(context, booking.checkinTime, tz)
        val startTime = AppUtil.getDayMinutes(context, booking.checkinTime, tz)
        val startTimeString = AppUtil.timeString(context, startTime)

        // The end time is converted with getDayMinutesWithHour0As24 rather than getDayMinutes, and
        // both results pass through the same timeString formatter.
        val endTime = AppUtil.getDayMinutesWithHour0As24(context, booking.checkoutTime, tz)
        val endTimeString = AppUtil.timeString(context, endTime)

        // Compared with booking.userId below to decide whether the billing rows, the action
        // buttons or the invitation response buttons appear.
        val currentUserId = APIAuthService.getUserId(context)

       titleTextView = findViewById(R.id.booking_detail_room_name_textview)
        titleTextView?.setText(booking.wsName)

        // The subtitle is built as date, comma, start time, dash, end time.
        val dateTimeRow = findViewById<View>(R.id.booking_confirmation_datetime_row)
        (dateTimeRow.findViewById(R.id.titleTextView) as TextView).text =
                context.getString(R.string.activityBookingDetailActivity_date_time)
        (dateTimeRow.findViewById(R.id.subtitleTextView) as TextView).text =
                bookingDateString + ", " + startTimeString + " - " + endTimeString

        val titleRow = findViewById<View>(R.id.booking_confirmation_title_row)
        // The row shows only for a non-null, non-empty title that is not the literal text "null".
        // Both other branches hide it, so null, "" and "null" all give a hidden row.
        if (booking.bookingTitle != null && booking.bookingTitle!!.length > 0  && booking.bookingTitle?.compareTo("null") != 0)  {
            (titleRow.findViewById(R.id.titleTextView) as TextView).text =
                    context.getString(R.string.activityBookingDetailActivity_title)
            (titleRow.findViewById(R.id.subtitleTextView) as TextView).text =
                    booking.bookingTitle
        } else  if (booking.bookingTitle != null && booking.bookingTitle!!.length > 0  && booking.bookingTitle?.compareTo("null") == 0)  {
            titleRow.visibility = View.GONE
        } else {
            titleRow.visibility = View.GONE
        }

        val locationRow = findViewById<View>(R.id.booking_confirmation_location_row)
        (locationRow.findViewById(R.id.titleTextView) as TextView).text =
                context.getString(R.string.activityBookingDetailActivity_venue)

        // Falls back to an empty subtitle when the location lookup returned null.
        val subtitleTextView =locationRow.findViewById(R.id.subtitleTextView) as TextView
        subtitleTextView .text = (venueLocation?.name ?: "")
        //-----------------
        // BILLING INFO

        // also handle when used_plan doesn't exist

        val planRow = findViewById<View>(R.id.booking_confirmation_plan_row)
        val totalRow = findViewById<View>(R.id.booking_confirmation_total_row)
        var showPlanRowText: String
        // When the "speciality.payment_methods_disabled" flag is on, the plan row is hidden.
        val specialities = Specialities.with(context)

        // The plan row appears only to the booking's owner, only for a plan id of 0 or more, and
        // only with the payment-methods speciality off.
        if (booking.userId == currentUserId && booking.planId >= 0
                && !specialities.isSpecialityEnabled("speciality.payment_methods_disabled")) {

            // Default text. Inside this branch planId >= 0 already holds, so the check below
            // always replaces it with planName, or "" when that is null.
            showPlanRowText = context.getString(R.string.activityBookingDetailActivity_no_plan)
            val planId = booking.planId

            if (planId >= 0) {
                showPlanRowText = booking.planName ?: ""
            }
                // A used plan's own name takes precedence over planName. The !! throws if
                // usedPlan.planName is null, and a blank name falls back to the text chosen above.
                if (booking.usedPlan != null) {
                    var accessDescription = booking.usedPlan!!.planName!!
                    if (accessDescription.isBlank()) {
                        accessDescription = showPlanRowText
                    }
                        // append the name of every access that matches the booking's plan
                        booking.usedPlan?.accessArrayList?.forEach { access ->
                            if (access.planId == booking.planId) {
                                // Every matching access is appended. For example, plan "Monthly"
                                // with accesses "Desk" and "Room" on this planId becomes "Monthly
                                // (Desk) (Room)".
                                accessDescription += " (${access.name})"
                            }
                        }

                        showPlanRowText = accessDescription
                }
            (planRow.findViewById(R.id.titleTextView) as TextView).text =
                    context.getString(R.string.activityBookingDetailActivity_plan)
            (planRow.findViewById(R.id.subtitleTextView) as TextView).text = showPlanRowText
        } else {
            planRow.visibility = View.GONE
        }


        // The cost row shows for the owner when costTotal is positive. Its label is overage when
        // planId is above 0, otherwise total. Plan id 0 therefore counts as a plan for the plan
        // row (>= 0) but not for this label (> 0).
        if (booking.userId == currentUserId && booking.costTotal > .0f) {
            if(booking.planId > 0){
                (totalRow.findViewById(R.id.titleTextView) as TextView).text = context.getString(R.string.activityBookingDetailActivity_overage)
            }else{
                (totalRow.findViewById(R.id.titleTextView) as TextView).text = context.getString(R.string.activityBookingDetailActivity_total)
            }
            val totalTextView = totalRow.findViewById(R.id.subtitleTextView) as TextView
            val venue = APIVenueService.venue
            // The currency symbol comes from the loaded venue, or "$" when no venue is loaded. The
            // amount shown is costTotalLocal, while the visibility test used costTotal.
            var localCurrency = venue?.currencySymbol ?: "$"
            totalTextView.setText(AppUtil.formatCurrency(localCurrency, booking.costTotalLocal))
        } else {
            totalRow.visibility = View.GONE
        }

        val recurringRow = findViewById<View>(R.id.booking_confirmation_recurring_row)
        if (booking.recurrence != null) {
            // A null frequency becomes UNKNOWN, which is not NEVER, so the row still shows with
            // the recurrence description, or "" if that is null.
            val freq = booking.recurrence?.freq ?: RecurrenceFrequency.UNKNOWN
            if(freq == RecurrenceFrequency.NEVER){
                recurringRow.visibility = View.GONE
            }else {
                (recurringRow.findViewById(R.id.titleTextView) as TextView).text =
                        context.getString(R.string.activityBookingDetailActivity_recurring)
                (recurringRow.findViewById(R.id.subtitleTextView) as TextView).text =
                        booking.recurrence?.description ?: ""
            }
        } else {
           recurringRow.visibility = View.GONE
        }

        val notesRow = findViewById<View>(R.id.booking_confirmation_notes_row)
        // Only null hides the notes row; an empty string still shows it with a blank subtitle.
        if (booking.notes != null) {
            (notesRow.findViewById(R.id.titleTextView) as TextView).text = context.getString(R.string.activityBookingDetailActivity_notes)
            (notesRow.findViewById(R.id.subtitleTextView) as TextView).text = booking.notes
        } else {
            notesRow.visibility = View.GONE
        }

        // actions button
        val now = timeSource.currentTimeSeconds()
        // BLUE BUTTON ACTION

        val bookingCancelButtonLayout = findViewById<DoneButtonLayout>(R.id.booking_cancel_button_layout)
        // Buttons are hidden once checkout is past, or once endedTime is set (1 or more) and at
        // least one second old. For example, now=1000 with endedTime=999 hides them, and
        // endedTime=0 is ignored.
        if (booking.checkoutTime < now || 1 <= booking.endedTime && now - 1 >= booking.endedTime) {
            bookingCancelButtonLayout.visibility = View.GONE
        } else {
            // Right after a confirmation, the primary Close goes to showConfirmationDialog, which
            // only finishes in this mode, and the secondary opens editing.
            if (fromConfirmation) {
                bookingCancelButtonLayout.setPrimaryActionButtonText("Close")
                bookingCancelButtonLayout.setSecondaryActionButtonText("Edit")
                bookingCancelButtonLayout.setPrimaryButtonClickListener { _ -> showConfirmationDialog() }
                bookingCancelButtonLayout.setSecondaryButtonClickListener { _ -> editBookingDialog() }
            } else {
                // Once the booking has started, the secondary action becomes End booking, and the
                // whole bar is hidden unless the booking is freeHand. Before the start it reads
                // Cancel booking.
                if (booking.checkinTime <= now) {
                    bookingCancelButtonLayout.setSecondaryActionButtonText(context.getString(R.string.activityBookingDetailActivity_end_booking))
                    if(!booking.freeHand) {
                        bookingCancelButtonLayout.visibility = View.GONE
                    }
                } else {
                    bookingCancelButtonLayout.setSecondaryActionButtonText(context.getString(R.string.activityBookingDetailActivity_cancel_booking))
                }
                // Outside the confirmation flow the roles swap: primary edits, and secondary opens
                // the cancel or end dialog.
                bookingCancelButtonLayout.setPrimaryActionButtonText("Edit")
                bookingCancelButtonLayout.setSecondaryButtonClickListener { _ -> showConfirmationDialog() }
                bookingCancelButtonLayout.setPrimaryButtonClickListener { _ -> editBookingDialog() }
            }
        }

        //-----------------
        // IMAGE DELEGATES
        //-----------------
        val resourceImageViewPager = findViewById<ViewPager>(R.id.resourceImageViewPager)
        val tabDots = findViewById<TabLayout>(R.id.tabDots)
        val imageList: MutableList<String> = mutableListOf()
        // Null URLs become empty strings so positions stay aligned with wsImages. ImageAdapter
        // later skips loading those entries.
        for (imageURL in booking.wsImages) {
            imageList.add(imageURL ?: "")
        }
        // Dots and the gradient overlay appear only with two or more images. With zero or one
        // image the pager still gets an adapter.
        if (imageList.size > 1) {
            tabDots.visibility = View.VISIBLE
            findViewById<View>(R.id.gradientView).visibility = View.VISIBLE
        } else {
            tabDots.visibility = View.GONE
            findViewById<View>(R.id.gradientView).visibility = View.GONE
        }
        val resourceImageViewAdapter = ImageAdapter(this, imageList)
        resourceImageViewPager.adapter = resourceImageViewAdapter
        // The true argument makes the dot tabs repopulate whenever the adapter's data changes.
        tabDots.setupWithViewPager(resourceImageViewPager, true)

        // INVITATION STATUS
        if (booking.userId != currentUserId) {
            // For invitees the owner's button bar is always hidden, even if it was set up above,
            // and the Going/Maybe/Not going row is shown instead.
            bookingCancelButtonLayout.visibility = View.GONE
            val responseLayout = findViewById<ViewGroup>(R.id.booking_response_layout)
            responseLayout.visibility = View.VISIBLE
            val goingButton = responseLayout.findViewById<TextView>(R.id.goingButton)
            val maybeButton = responseLayout.findViewById<TextView>(R.id.maybeButton)
            val notGoingButton = responseLayout.findViewById<TextView>(R.id.notGoingButton)


                // The initial highlight follows booking.ownerStatus. Each tap restyles right away
                // and then sends the matching InviteeStatus through the view model, so the styling
                // changes before any response arrives.
                setUpInvitationStatus(booking.ownerStatus)
                goingButton.setOnClickListener { view ->
                    setUpInvitationStatus(Participant.INVITATION_STATUS_GOING)
                    viewModel.changeBookingInvitation(InviteeStatus.ATTENDING)

                }

                maybeButton.setOnClickListener { view ->
                    setUpInvitationStatus(Participant.INVITATION_STATUS_MAYBE)
                    viewModel.changeBookingInvitation(InviteeStatus.MAYBE)

                }

                notGoingButton.setOnClickListener { view ->
                    setUpInvitationStatus(Participant.INVITATION_STATUS_NOT_GOING)
                    viewModel.changeBookingInvitation(InviteeStatus.NOT_ATTENDING)

                }
        }

        val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
        // On every scroll the toolbar title is cleared while the room name is still visible, and
        // set to that name once it scrolls off, so the name shows in only one place.
        scrollView.setOnScrollChangeListener (NestedScrollView.OnScrollChangeListener{ v, scrollX, scrollY, oldScrollX, oldScrollY -> // this will be called every scroll change
            Log.i("scrolls", "scrollY:" + scrollY)
            Log.i("scrolls", "oldScrollY:" + oldScrollY)

            if(AppUtil.isVisible(this,titleTextView)){
                toolbar.title = ""
            }else{
                val title = titleTextView?.text ?: ""
                toolbar.title = title
            }
        })
        // Attached after the screen is fully built. From here on, view model callbacks arrive
        // through the override methods below.
        viewModel.onViewAttached(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The booking detail menu is inflated only when "feature.report_issues" is on. Without it,
        // only the home item reaches onOptionsItemSelected.
        if (Features.with(this).hasFeature("feature.report_issues")) {
            val inflater = menuInflater
            inflater.inflate(R.menu.action_menu_booking_detail, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }
    /**
     * One inflated image page per URL string. Pages are added in instantiateItem and removed in
     * destroyItem, and the page view itself serves as the key object.
     */
    class ImageAdapter(val context: Context, val images: List<String>) : PagerAdapter() {

        override fun getCount(): Int {
            return images.size
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the page view as the key, so plain equality with the view is
            // enough.
            return obj == view
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            val imageLayout = layoutInflater.inflate(R.layout.include_image, container, false) as ConstraintLayout
            val imageView = imageLayout.findViewById(R.id.imageView) as ImageView


            val imageUrl = images[position];
            if (!imageUrl.isNullOrEmpty()
                    && imageUrl.compareTo("null") != 0
                    && (imageUrl.startsWith("http://")
                            || imageUrl.startsWith("https://"))){
                imageView.loadCenterCrop(imageUrl)
                imageView.setOnClickListener{ view ->
                    val imagesListObject: ArrayList<String> = ArrayList(images)
                    // Opens the whole list, invalid entries included, at this page's position, so
                    // the fullscreen indexes match the pager's.
                    FullscreenImageActivity.start(context, imagesListObject, position, false)
                }
            }

            container.addView(imageLayout)
            return imageLayout
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The cast matches the ConstraintLayout root inflated in instantiateItem.
            container.removeView(obj as ConstraintLayout)
        }
    }
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Home is the close icon configured in onCreate.
        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        if (menuItem.itemId == R.id.booking_detail_resource_detail) {
            // Opens the booked workspace's details with its name and images, passing that screen's
            // own result code.
            OptixNavUtils.Bookings.openResourceDetails(this, booking.wsId, ResourceDetailsActivity.RESOURCE_DETAIL_RESULT_CODE, booking.wsName,  booking.wsImages)
            return true
        }
        if (menuItem.itemId == R.id.booking_detail_report_issue) {
            OptixNavUtils.ReportIssue.selectIssue(this, booking.locationId, booking.wsId)
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with onViewAttached at the end of onCreate.
        viewModel.onViewDetached()
    }

    //--------------
    // SELECT FROM BUTTONS
    //--------------

    private fun editBookingDialog() {
        // Time is read again when the button is tapped, because the screen may stay open past
        // checkout.
        val currentTimeSeconds = timeSource.currentTimeSeconds()
        if (booking.checkoutTime < currentTimeSeconds) {
            showBookingAlreadyEndedDialog()
        } else if (booking.checkinTime > currentTimeSeconds && booking.recurrence != null) {
            //Check if it's a recurrent event
            val map: HashMap<String, String> = HashMap()
            // Only a future booking with a recurrence reaches this branch. Bookings that have
            // started, or that have no recurrence, take the else branch and edit just this
            // occurrence.
            map["recurring"] = "1"
            AmplitudeAnalytics.trackEvent(app, "Booking Detail - Edit Button Tapped", map)

            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setTitle(getString(R.string.activityBookingDetailActivity_edit_multiple_booking_title))
            builder.setMessage(getString(R.string.activityBookingDetailActivity_edit_multiple_booking_detail))
            // Positive edits only this occurrence (false) and negative edits all of them (true).
            // Each logs its own event with the same recurring=1 map.
            builder.setPositiveButton(getString(R.string.activityBookingDetailActivity_edit_multiple_booking_option1)) { _, _ ->
                AmplitudeAnalytics.trackEvent(app, "Booking Detail - Edit Single Booking Tapped", map)

                OptixNavUtils.Bookings.showEditBooking(this, booking, false)
            }
            builder.setNegativeButton(getString(R.string.activityBookingDetailActivity_edit_multiple_booking_option2)) { _, _ ->
                AmplitudeAnalytics.trackEvent(app, "Booking Detail - Edit All Booking Tapped", map)

                OptixNavUtils.Bookings.showEditBooking(this, booking, true)
            }
            // The neutral button has no listener, so it only closes the dialog.
            builder.setNeutralButton(getString(R.string.activityBookingDetailActivity_edit_multiple_booking_cancel), null)
            builder.show()
        } else {
            val map: HashMap<String, String> = HashMap()
            map["recurring"] = "0"

            AmplitudeAnalytics.trackEvent(app, "Booking Detail - Edit Button Tapped", map)

            OptixNavUtils.Bookings.showEditBooking(this, booking, false)
        }
    }

    override fun showParticipants(bookingInfo: BookingInfo) {
        inviteesLayoutHolder.visibility = View.VISIBLE
        inviteesLayoutHolder.setOnClickListener({ v ->
            OptixNavUtils.Bookings.openBookingParticipants(this, bookingInfo.participants, bookingInfo.userId);
        })
        // Posted so rendering runs later on the UI thread, once inviteesLayout has a measured
        // width for the wrapping math in renderInvitees.
        inviteesLayout.post {
            renderInvitees(bookingInfo)
        }
    }

    private fun renderInvitees(bookingInfo: BookingInfo) {

        // Clears earlier avatars so repeated calls do not stack duplicates.
        inviteesLayout.removeAllViews();

        // Pixel sizes: a 36dp avatar, an 8dp dot, an 8dp gap between avatars and a 1dp inset of
        // the dot from the avatar's edge.
        val invitationDialogWidth = AppUtil.dpToPixel(36f)
        val offlineDotsize = AppUtil.dpToPixel(8f);
        val offlineDotOffset = AppUtil.dpToPixel(8f);
        val dotPadding = AppUtil.dpToPixel(1f);

        // Top-left position of the next avatar inside the RelativeLayout, applied through margins.
        var curLeft = 0
        var curTop = 0

        val layoutWidth = inviteesLayout.getMeasuredWidth();
        val occupiedPaint = Paint().apply { color = ContextCompat.getColor(this@BookingDetailActivity, R.color.scheduler_text_occupied)  };
        val selectedPaint = Paint().apply { color = ContextCompat.getColor(this@BookingDetailActivity,  R.color.scheduler_text_selected)  }
        val grayPaint = Paint().apply { color = ContextCompat.getColor(this@BookingDetailActivity, R.color.ash_grey)  }
        // Each participant adds two children: the avatar, and a status dot on its bottom-right
        // corner.
        for (participant in bookingInfo.participants) {

            val circle = CircleImageView(this);
            val circleParams = RelativeLayout.LayoutParams(invitationDialogWidth, invitationDialogWidth)
            circleParams.setMargins(curLeft, curTop,0, 0)
            circle.layoutParams = circleParams;

            // Left and top are also set directly, though the next layout pass places the view from
            // its margins.
            circle.setLeft(curLeft);
            circle.setTop(curTop);

            inviteesLayout.addView(circle)

            // Users on the default photo get an initials bitmap built from their userId and
            // initials; everyone else gets their thumbnail loaded.
            if (User.isUsingDefaultPhoto(participant.imageThumbPath)){
                val opts = AppUtil.dpToPixel(40f)
                val initials_bitMap = InitialAvatarImage.getBitmapFromInitial(this,
                        participant.userId,
                        User.getInitial(participant.firstname, participant.lastname, participant.email),
                        opts,
                        14)
                circle.setImageBitmap(initials_bitMap)
            }else{
                AppUtil.loadImage(this, circle, participant.imageThumbPath, 0, null)
            }

            val statusIndicator:CircleView;
            // Attending uses the selected colour and not attending the occupied colour. Maybe and
            // any other status share gray.
            if (participant.invitationStatus == Participant.InvitationStatus.ATTENDING) {
                statusIndicator = CircleView(this, selectedPaint);
            } else if (participant.invitationStatus == Participant.InvitationStatus.NOT_ATTENDING) {
                statusIndicator = CircleView(this, occupiedPaint);
            } else if (participant.invitationStatus == Participant.InvitationStatus.MAYBE)
                statusIndicator = CircleView(this, grayPaint);
            else {
                statusIndicator = CircleView(this, grayPaint);
            }

            val dotParams = RelativeLayout.LayoutParams(offlineDotsize, offlineDotsize)
            // Places the dot inside the avatar's bottom-right corner. For example, at 3px per dp
            // the avatar is 108px, the dot 24px and the pad 3px, so at curLeft=0 the margin is
            // 108-24-3 = 81px on both axes.
            dotParams.setMargins(curLeft + invitationDialogWidth - offlineDotsize - dotPadding, curTop + invitationDialogWidth - offlineDotsize - dotPadding, 0, 0)
            statusIndicator.layoutParams = dotParams
            inviteesLayout.addView(statusIndicator)


            // Advances by avatar plus gap and wraps when the next avatar would overflow. With
            // 108px avatars, a 24px gap and width 400, the lefts are 0, 132 and 264; then 396+108
            // > 400, so the next row starts at top 132. With width 0, each avatar goes on its own
            // row.
            curLeft += (invitationDialogWidth + offlineDotOffset);
            if((curLeft + invitationDialogWidth) > layoutWidth){ //Check if it goes on a new line
                curTop +=  (invitationDialogWidth + offlineDotOffset)
                curLeft = 0
            }
        }
    }

    // The Skype Booking Info rows are shown only if the venue has Skype support
    // and the booking has a valid Skype URL.
    override fun showSkypeMeetingLayout(bookingInfo: BookingInfo) {
        // Nothing changes when no venue is loaded, so the Skype layout keeps its layout-file
        // visibility.
        val venue = APIVenueService.venue
        if (venue != null) {
            if (venue.skypeBusiness && !AppUtil.isNull(bookingInfo.skypeUrl)) {
                val skypeLayout = findViewById<LinearLayout>(R.id.booking_detail_skype_layout_holder)
                skypeLayout.visibility = View.VISIBLE

                val meetingLinkRow = findViewById<LinearLayout>(R.id.booking_confirmation_skype_meeting_link_row)
                meetingLinkRow.findTextView(R.id.titleTextView).text = getString(R.string.activityBookingDetailActivity_skype_url_title)
                // All four rows are filled first and the three optional ones hidden afterwards.
                // Within this branch the meeting link row always stays visible.
                meetingLinkRow.findTextView(R.id.subtitleTextView).text = bookingInfo.skypeUrl

                val tollFreeNumberRow = findViewById<LinearLayout>(R.id.booking_confirmation_skype_toll_free_number_row)
                tollFreeNumberRow.findTextView(R.id.titleTextView).text = getString(R.string.activityBookingDetailActivity_skype_toll_free_number_title)
                tollFreeNumberRow.findTextView(R.id.subtitleTextView).text = bookingInfo.skypeTollFreeNumber

                val tollNumberRow = findViewById<LinearLayout>(R.id.booking_confirmation_toll_number_row)
                tollNumberRow.findTextView(R.id.titleTextView).text = getString(R.string.activityBookingDetailActivity_skype_toll_number_title)
                tollNumberRow.findTextView(R.id.subtitleTextView).text = bookingInfo.skypeTollNumber

                val passCodeRow = findViewById<LinearLayout>(R.id.booking_confirmation_pass_code_row)
                passCodeRow.findTextView(R.id.titleTextView).text = getString(R.string.activityBookingDetailActivity_skype_pass_code)
                passCodeRow.findTextView(R.id.subtitleTextView).text = bookingInfo.skypePassCode

                // hide the rows that have no value
                if (AppUtil.isNull(bookingInfo.skypeTollNumber)) tollNumberRow.visibility = View.GONE
                if (AppUtil.isNull(bookingInfo.skypeTollFreeNumber)) tollFreeNumberRow.visibility = View.GONE
                if (AppUtil.isNull(bookingInfo.skypePassCode)) passCodeRow.visibility = View.GONE

            }
        }
    }

    /**
     * Plain OK dialog, shared by the edit, cancel and end paths whenever checkout has already
     * passed.
     */
    private fun showBookingAlreadyEndedDialog() {
        val builder = Dialogs.DialogCreator(this)
        builder.alert(null, getString(R.string.errorEditBookingAlreadyEnded))
        builder.withOk(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        builder.show()
    }

    private fun showConfirmationDialog() {
        // Current time in epoch seconds from the system clock, truncated to Int, compared below
        // with the check-in and checkout times.
        val now = (System.currentTimeMillis() / 1000).toInt()
        // In the confirmation flow this button reads Close, so it just finishes without setting a
        // result.
        if (fromConfirmation) {
            finish()
        } else if (booking.checkoutTime < now) {
            showBookingAlreadyEndedDialog()
        } else {
            val dialogBuilder = Dialogs.DialogCreator(this)
            // Future bookings are cancelled and started ones are ended. Every path calls
            // confirmedCancelBooking(false), except cancelling all occurrences of a recurring
            // booking.
            if (booking.checkinTime > now) {
                //  handle multiple booking and recurring booking cases

                if(booking.recurrence != null){

                    val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                    builder.setTitle(getString(R.string.activityBookingDetailActivity_cancel_multiple_booking_title))
                    builder.setMessage(getString(R.string.activityBookingDetailActivity_cancel_multiple_booking_detail))
                    // Positive cancels this occurrence and negative cancels all occurrences,
                    // logging changeMultipleBookings as "false" or "true".
                    builder.setPositiveButton(getString(R.string.activityBookingDetailActivity_cancel_multiple_booking_option1)) { _, _ ->
                        val map :HashMap<String, String> = HashMap()
                        map["changeMultipleBookings"] = false.toString()
                        AmplitudeAnalytics.trackEvent(app, "Booking Detail - Cancel Booking Tapped", map)
                        confirmedCancelBooking(false)
                    }
                    builder.setNegativeButton(getString(R.string.activityBookingDetailActivity_cancel_multiple_booking_option2)) { _, _ ->
                        val map :HashMap<String, String> = HashMap()
                        map["changeMultipleBookings"] = true.toString()
                        AmplitudeAnalytics.trackEvent(app, "Booking Detail - Cancel Booking Tapped", map)
                        confirmedCancelBooking(true)
                    }
                    builder.setNeutralButton(getString(R.string.activityBookingDetailActivity_cancel_multiple_booking_cancel), null)
                    val alert: AlertDialog = builder.create()
                    alert.show()

                    // change color
                    val positiveButton = alert.getButton(AlertDialog.BUTTON_POSITIVE)
                    // getButton returns the buttons only after the dialog is shown, which is why
                    // create and show come before both choices are recoloured red.
                    positiveButton.setTextColor(this.getColorCompat(R.color.alert_red))
                    val negativeButton = alert.getButton(AlertDialog.BUTTON_NEGATIVE)
                    negativeButton.setTextColor(this.getColorCompat(R.color.alert_red))
                } else {
                    dialogBuilder.alert(null, "Cancel booking?")
                    dialogBuilder.withNegative("Don't cancel", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                    dialogBuilder.withPositive("Cancel booking", DialogInterface.OnClickListener { _, _ ->
                        val map :HashMap<String, String> = HashMap()
                        map["changeMultipleBookings"] = false.toString()
                        AmplitudeAnalytics.trackEvent(app, "Booking Detail - Cancel Booking Tapped", map)
                        confirmedCancelBooking(false)
                    })
                    dialogBuilder.show()
                }

            } else {
                dialogBuilder.alert(null, "End booking?")
                dialogBuilder.withNegative("Don't end", DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
                dialogBuilder.withPositive("End booking", DialogInterface.OnClickListener { _, _ ->
                    AmplitudeAnalytics.trackEvent(app, "Booking Detail - End Booking Tapped")
                    confirmedCancelBooking(false)
                })
                dialogBuilder.show()
            }
        }
    }

    private fun confirmedCancelBooking(changeMultipleBooking : Boolean) {

        // Checked again at confirm time through timeSource; a checkout equal to now already counts
        // as ended here.
        if (booking.checkoutTime <= timeSource.currentTimeSeconds()) {
            showBookingAlreadyEndedDialog()
        } else {
            // The loading screen is shown before the request. onBookingCancelled or showError
            // hides it again.
            showLoadingScreen(true)
            viewModel.cancelBooking(changeMultipleBooking)

        }
    }
    override fun onBookingCancelled(message: String) {
        val toast = Toast.makeText(this, message, Toast.LENGTH_LONG)
        toast.show()
        // The loading screen is hidden with animation (true); the message text comes from the view
        // model.
        hideLoadingScreen(true)
    }

    //--------------
    // LIFECYCLE VIEW
    //--------------

    override fun showRefreshing(isShowing: Boolean, useAnimation: Boolean) {
        // Passes the view model's refresh state straight to the loading screen, keeping its
        // animation choice.
        if (isShowing) showLoadingScreen(useAnimation)
        else hideLoadingScreen(useAnimation)
    }

    override fun showError(t: Throwable, errorMessage: String?) {
        hideLoadingScreen(false)
        // The OK button runs an empty action.
        val okAction = ApiErrorDialogButton(getString(R.string.apiError_OK), Runnable { })
        val errorCode: Int
        val errorCodeMessage: String
        val errorCodeHelp: String
        var mixPanelProps = HashMap<String, String>()
        // API failures pass their own code, message, detail and extra analytics properties. Any
        // other Throwable uses the fixed code 999 with empty message and help, so errorMessage is
        // the only text it carries.
        if (t is ApiRequestException) {
            errorCode = t.code
            errorCodeMessage = t.errorMessage
            errorCodeHelp = t.detail
            mixPanelProps = t.extraInfo
        } else {
            errorCode = 999
            errorCodeMessage = ""
            errorCodeHelp = ""
        }

        ApiErrorDialogUtil(this, errorCode,
                errorCodeMessage, errorCodeHelp,
                errorMessage, okAction, null, null, mixPanelProps)
    }

    override fun loadingScreenAnimationCompleted() {
        super.loadingScreenAnimationCompleted(true)
        // HERE WE SEND BACK TO EARLIER SCREEN
        val resultIntent = Intent()
        // Returns RESULT_OK with canceled=true to the caller, then closes this screen.
        resultIntent.putExtra("canceled", true)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }


    /**
     * Highlights one response button with white text on a filled rounded background and resets the
     * other two to primary-coloured text with no background. Pending resets all three, and any
     * other value leaves the styling untouched.
     */
    private fun setUpInvitationStatus(status: Int) {

        // Buttons are looked up on every call rather than kept as fields, so the same method
        // serves both the initial status and the click handlers.
        val responseLayout = findViewById<ViewGroup>(R.id.booking_response_layout)
        val goingButton = responseLayout.findViewById<TextView>(R.id.goingButton)
        val maybeButton = responseLayout.findViewById<TextView>(R.id.maybeButton)
        val notGoingButton = responseLayout.findViewById<TextView>(R.id.notGoingButton)
        if (status == Participant.INVITATION_STATUS_PENDING) {
            goingButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            goingButton.setBackgroundResource(0)

            maybeButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            maybeButton.setBackgroundResource(0)

            notGoingButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            notGoingButton.setBackgroundResource(0)
        } else if (status == Participant.INVITATION_STATUS_GOING) {
            goingButton.setTextColor(ContextCompat.getColor(this, R.color.white))
            goingButton.setBackgroundResource(R.drawable.rounded_corner_layout_primary_filled)

            maybeButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            maybeButton.setBackgroundResource(0)

            notGoingButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            notGoingButton.setBackgroundResource(0)

        } else if (status == Participant.INVITATION_STATUS_MAYBE) {
            goingButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            goingButton.setBackgroundResource(0)

            maybeButton.setTextColor(ContextCompat.getColor(this, R.color.white))
            maybeButton.setBackgroundResource(R.drawable.rounded_corner_layout_primary_filled)

            notGoingButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            notGoingButton.setBackgroundResource(0)

        } else if (status == Participant.INVITATION_STATUS_NOT_GOING) {
            goingButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            goingButton.setBackgroundResource(0)

            maybeButton.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
            maybeButton.setBackgroundResource(0)

            notGoingButton.setTextColor(ContextCompat.getColor(this, R.color.white))
            notGoingButton.setBackgroundResource(R.drawable.rounded_corner_layout_primary_filled)

        }
    }



}
