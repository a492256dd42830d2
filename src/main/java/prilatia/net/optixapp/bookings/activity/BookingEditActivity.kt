/*
 * Lets the user edit an existing booking's title, notes, time, recurrence and invitees, and cancel
 * or end the booking. The activity builds its rows, then hands work to a BookingEditViewModel made
 * from the launching intent; the view model calls back through BookingEditLifecycle.View to switch
 * editing sections on or off and to report loading and errors. Edits are held in the view model
 * and in local participant lists until save, and the save button stays dimmed until something
 * changes. Invitee search, the scheduler and recurrence selection return through onActivityResult,
 * which merges their results into that pending state.
 */
package prilatia.net.optixapp.bookings.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import java.util.ArrayList

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.adapters.BookingInviteesAdapter
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.activity.comfirmation.SearchInviteesActivity
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItemType
import prilatia.net.optixapp.bookings.model.BookingRecurrence
import prilatia.net.optixapp.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.bookings.model.RecurrenceFrequency
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.dataModels.Resource
import prilatia.net.optixapp.fragments.Dialogs.TextInputDialogFragment
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.TimeSource
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Screen that edits one booking. It is also the callback target for the text input dialogs
 * (onReturnText) and for the invitees adapter (ParticpantSelected), so all pending edits meet in
 * this class before save.
 */
class BookingEditActivity : GenericActivity(), BookingEditLifecycle.View, TextInputDialogFragment.TextInputDialogInterface,
        BookingInviteesAdapter.EditBookingEvent {

    /**
     * Injected in onCreate, before the view model is built from them.
     */
    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var timeSource: TimeSource
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var bookingsRepository: BookingsRepository

    /**
     * Built in onCreate from the intent; every later method assumes its bookingInfo is non-null,
     * because onCreate finishes early otherwise.
     */
    lateinit var viewModel: BookingEditLifecycle.ViewModel

    /**
     * Only assigned in enableTitleEditing when title editing is enabled; onReturnText type 0 can
     * only be reached through that row's click listener, so it is set by then.
     */
    private lateinit var titleTextView: TextView
    /**
     * Only assigned in enableNotesEditing when notes editing is enabled, matching the click
     * listener that opens the notes dialog.
     */
    private lateinit var notesTextView: TextView
    private lateinit var saveButton: Button
    private lateinit var cancelButton: Button
    /**
     * Created in enableParticipantsEditing only when editing is enabled, which is also the only
     * path that starts the invitees search whose result calls updateParticipants.
     */
    private lateinit var inviteesAdapter: BookingInviteesAdapter

    /**
     * Contacts picked in invitee search that are not already on the booking; sent back to the
     * search screen as SELECTED_CONTACTS and appended to the displayed list.
     */
    private val newParticipants =  arrayListOf<Participant>()
    /**
     * Contacts already handled as additions, used to skip repeats when the search returns the same
     * contact again.
     */
    private val addedParticipants =  arrayListOf<Participant>()
    /**
     * Existing booking members the user removed; a member listed here is not sent as
     * EXCLUDE_CONTACTS, so it can be picked again in search.
     */
    private val removedParticipants =  arrayListOf<Participant>()
    /**
     * Copy of the booking's participants taken in enableParticipantsEditing; compared with the
     * rebuilt list to decide whether the save button should light up.
     */
    private var originalParticipants =  arrayListOf<Participant>()


    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before the base onCreate so the flag is already set when that call runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        setContentView(R.layout.activity_room_booking_edit)
        // Injection must come before the view model is built, because reading an unset lateinit
        // field throws UninitializedPropertyAccessException.
        PrilatiaApplication.appComponent(this).inject(this)


        val intent = intent
        viewModel = BookingEditViewModel(intent, app, timeSource, bookingsRepository, venueRepository)
        // Without booking data nothing below can run, since it all dereferences bookingInfo with
        // !!; the screen closes at once.
        if (viewModel.bookingInfo == null) {
            finish()
            return
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar) as Toolbar
        if (toolbar != null) {
            setSupportActionBar(toolbar)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_close_dark)
            toolbar.title = viewModel.bookingInfo!!.wsName
        }

        // set Title text for BOOKING DETAILS section
        val bookingDetailsSection = findViewById<ViewGroup>(R.id.booking_confirmation_booking_detail_section_header)
        val bookingDetailsTitleTextView = bookingDetailsSection.findViewById<TextView>(R.id.titleTextView)
        bookingDetailsTitleTextView.text = getString(R.string.activityRoomBookingConfirmation_booking_details)
        val topBorder = bookingDetailsSection.findViewById<View>(R.id.sectionTopBorder)
        topBorder.visibility = View.GONE

        // BOOKING DATE AND TIME SECTION
        setupDateTimeRow()
        // The conflict list is null here, so the conflict row starts hidden until the view model
        // supplies conflicts.
        val recurringBookingEnabled = viewModel.bookingInfo!!.recurringBookingEnabled
        setupRecurringBookingRow(recurringBookingEnabled, viewModel.bookingRecurrence, null)

        // Whole seconds since the epoch, read once here; for example 123456789 ms becomes 123456
        // s. The cancel button label and its click listener both compare against this fixed value,
        // not the current time at click.
        val currentTime = (System.currentTimeMillis() / 1000).toInt()

        // Save starts disabled and is turned on only by a title or notes change, an invitee change
        // or a new time.
        saveButton = findViewById<Button>(R.id.room_booking_edit_save_button) as Button
        enableSaveButton(false)
        saveButton.setOnClickListener {
            // Both buttons are disabled first so a second tap cannot start another save while this
            // one runs.
            enableButtons(false)
            enableSaveButton(false)
            // Saving is refused once check-out time has passed for room bookings and for resource
            // bookings that are not wait-list entries. Those then only get the "already ended"
            // dialog, which closes the screen.
            if ((viewModel.bookingInfo!!.isRoomBookingType || (viewModel.bookingInfo!!.isResourceBookingType
                            && !viewModel.bookingInfo!!.isResourceWaitListEntry)) && viewModel.bookingInfo!!.checkoutTime <= timeSource.currentTimeSeconds()) {
                // editing live, but booking is already ended
                showBookingAlreadyEndedDialog()
            } else {
                // The click is handed to BookingEditSaveClickListener with this activity.
                BookingEditSaveClickListener(this).onClick(it)
            }
        }

        cancelButton = findViewById<Button>(R.id.room_booking_edit_cancel_button) as Button
        // A booking whose check-in has passed is labelled "end" rather than "cancel", and the
        // button is hidden unless the booking is freeHand. Example: check-in 1000, now 1200,
        // freeHand false gives a hidden button.
        if (viewModel.bookingInfo!!.checkinTime < currentTime) {
            cancelButton.text = getText(R.string.activityBookingDetailActivity_end_booking)
            if (!viewModel.bookingInfo!!.freeHand) {
                cancelButton.visibility = View.GONE
            }

        } else {
            cancelButton.text = getText(R.string.activityBookingDetailActivity_cancel_booking)
        }
        cancelButton.setOnClickListener {
            // Uses <=, so a booking whose checkout equals the creation-time value already counts
            // as ended.
            if (viewModel.bookingInfo!!.checkoutTime <= currentTime) {
                showBookingAlreadyEndedDialog()
            }else {
                showConfirmationDialog()
            }
        }

        // Attached last, once saveButton, cancelButton and the static rows exist, because the view
        // callbacks below use them.
        viewModel.onViewAttached(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Detached after the base teardown so the view model stops calling back into a destroyed
        // screen.
        viewModel.onViewDetached()
    }

    /**
     * Rechecks the end time against timeSource at the moment of saving. Example: checkout 5000 and
     * now 5000 gives the "already ended" dialog; now 4999 shows the loading screen and asks the
     * view model to update the booking.
     */
    fun saveBooking() {
        val bookingCheckoutTime = viewModel.bookingInfo!!.checkoutTime
        val currentTime = timeSource.currentTimeSeconds()
        if (bookingCheckoutTime <= currentTime) {
            // booking is already over, just finish activity
            showBookingAlreadyEndedDialog()
        }else {
            showLoadingScreen(true)
            viewModel.updateRoomBooking()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Re-attaches the view model before any result is handled, so callbacks made while
        // processing the result reach this screen.
        viewModel.onViewAttached(this)
        if (requestCode == INVITEES_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {

                // A missing extra becomes an empty array, so the loop simply does nothing; data
                // itself must be non-null for a RESULT_OK result or !! throws.
                val removedContacts = data!!.getParcelableArrayExtra("REMOVED_CONTACTS") ?: arrayOf<Parcelable>()
                for (item in removedContacts) {
                    // Each entry must be a ContactItem or the cast throws ClassCastException.
                    val contactItem = item as ContactItem
                    val participant = Participant(contactItem.userId)
                    participant.imageThumbPath = contactItem.imagePath
                    participant.firstname = contactItem.firstname
                    participant.lastname = contactItem.lastname
                    participant.email = contactItem.emailAddress
                    participant.invitationStatus = Participant.InvitationStatus.NEW
                    // cache=true means a contact that is on the booking is also recorded in
                    // removedParticipants, besides being dropped from the pending additions.
                    removeParticipantAndCache(participant, true)
                }

                val selectedContacts = data.getParcelableArrayExtra("SELECTED_CONTACTS") ?: arrayOf<Parcelable>()
                for (item in selectedContacts) {
                    val contactItem = item as ContactItem
                    val participant = Participant(contactItem.userId)
                    participant.imageThumbPath = contactItem.imagePath
                    participant.firstname = contactItem.firstname
                    participant.lastname = contactItem.lastname
                    participant.email = contactItem.emailAddress
                    participant.invitationStatus = Participant.InvitationStatus.NEW
                    //check removal list first, if it exists there, remove it from that list.
                    if (removedParticipants != null) {
                        // A contact that was removed and then picked again is taken off the
                        // removed list; if the booking does not already hold it, it becomes a new
                        // participant.
                        if (viewModel.getParticipantInParticipantArray(removedParticipants, participant) != null) {
                            viewModel.removeParticipantIfExistsInArrayList(removedParticipants, participant)
                            if (viewModel.bookingInfo!!.participants == null
                                    || viewModel.getParticipantInParticipantArray(viewModel.bookingInfo!!.participants, participant) == null) {
                                if (!newParticipants.contains(participant)) {
                                    newParticipants.add(participant)
                                }
                            }
                        }
                    }
                    // A contact that was already handled as an addition is skipped, so repeated
                    // visits to the search screen do not add it twice.
                    if (addedParticipants != null) {
                        if (viewModel.getParticipantInParticipantArray(addedParticipants, participant) != null) {
                            continue
                        }
                    }
                    // Contacts already on the booking, or any contact when the booking has no
                    // participant list, stop here, so only genuinely new people reach
                    // addedParticipants.
                    if (viewModel.bookingInfo!!.participants == null
                            || viewModel.getParticipantInParticipantArray(viewModel.bookingInfo!!.participants, participant) != null) {
                        continue
                    }

                    addedParticipants.add(participant)
                    if (viewModel.bookingInfo!!.participants != null) {
                        if (viewModel.getParticipantInParticipantArray(viewModel.bookingInfo!!.participants, participant) != null) {
                            if (viewModel.getParticipantInParticipantArray(addedParticipants, participant) == null) {
                                continue
                            }
                        }

                        // contains relies on Participant equality, keeping each new participant in
                        // the list once.
                        if (!newParticipants.contains(participant)) {
                            newParticipants.add(participant)
                        }
                    }
                }

                // The displayed list is rebuilt as the booking's members that are not pending
                // additions, followed by newParticipants. Example: booking [A, B] and
                // newParticipants [C] give [A, B, C].
                val modifiedParticipants = arrayListOf<Participant>()
                for (p in viewModel.bookingInfo!!.participants) {
                    if (addedParticipants != null) {
                        if (viewModel.getParticipantInParticipantArray(addedParticipants, p) == null) {
                            modifiedParticipants.add(p)
                        }
                    }
                }
                modifiedParticipants.addAll(newParticipants)

                if (saveButton != null) {
                    // Only a disabled button is reconsidered, so a button already enabled by
                    // another edit stays on. ArrayList equality is element by element, so the
                    // original [A, B] against [A, B, C] enables save.
                    if (!saveButton.isEnabled) {
                        if (modifiedParticipants == originalParticipants) {
                            enableSaveButton(false)
                        } else {
                            enableSaveButton(true)
                        }
                    }
                }
                // The rebuilt list is stored on the view model and shown in the adapter.
                viewModel.currentParticipants = modifiedParticipants
                inviteesAdapter.updateParticipants(viewModel.currentParticipants)
            }
        } else if (requestCode == SCHEDULER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing extra falls back to the last picked time, or to the booking's own
                // check-in when nothing was picked yet. Example: check-in 3600, no earlier pick,
                // no extra gives 3600.
                if (viewModel.newSelectedStartTime == null) {
                    viewModel.newSelectedStartTime = data!!.getIntExtra("selectedStartTime", viewModel.bookingInfo!!.checkinTime)
                } else {
                    viewModel.newSelectedStartTime = data!!.getIntExtra("selectedStartTime", viewModel.newSelectedStartTime!!)
                }

                if (viewModel.newSelectedEndTime == null) {
                    viewModel.newSelectedEndTime = data!!.getIntExtra("selectedEndTime", viewModel.bookingInfo!!.checkoutTime)
                } else {
                    viewModel.newSelectedEndTime = data!!.getIntExtra("selectedEndTime", viewModel.newSelectedEndTime!!)
                }

                // Validation runs after both new times are stored so it checks the new range.
                validateBooking()

                // Save is only switched on here, never off; a pick that matches the booking's
                // times leaves the button as it was.
                if (viewModel.newSelectedStartTime != viewModel.bookingInfo!!.checkinTime || viewModel.newSelectedEndTime != viewModel.bookingInfo!!.checkoutTime) {
                    enableSaveButton(true)
                }

                // update UI with new temp booking time
                val dateTimeRow = findViewById<ViewGroup>(R.id.room_booking_edit_datetime_row)
                val titleTextView = dateTimeRow.findViewById<TextView>(R.id.titleTextView)
                val subtitleTextView = dateTimeRow.findViewById<TextView>(R.id.subtitleTextView)

                val context = this
                // Rendered like setupDateTimeRow but from the newly picked times, which are
                // non-null after the branches above.
                val dateString = AppUtil.dateStringMMMD_YYYY(context, viewModel.newSelectedStartTime!!, viewModel.timeZone)
                val startTimeString = AppUtil.timeString(context, AppUtil.getDayMinutes(context, viewModel.newSelectedStartTime!!, viewModel.timeZone))
                val endTimeString = AppUtil.timeString(context, AppUtil.getDayMinutesWithHour0As24(context, viewModel.newSelectedEndTime!!, viewModel.timeZone))

                titleTextView.text = dateString
                subtitleTextView.text = "$startTimeString - $endTimeString"
            }
        } else if (requestCode == 21 && resultCode == Activity.RESULT_OK) {
            // result of the recurrence selection screen
            viewModel.bookingRecurrence = data!!.getParcelableExtra<Parcelable>("bookingRecurrence") as BookingRecurrence
            // Request code 21 is the one passed to RecurrenceSelectionActivity.start in
            // setupRecurringBookingRow; validation runs after the new recurrence is stored.
            viewModel.validateBooking()
        }

        // The base class gets every result after this screen has handled it.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Hides the title row when disabled. Otherwise it binds the subtitle view as the editable
     * title, shows the stored title or a placeholder, and opens the title dialog on tap.
     */
    override fun enableTitleEditing(enabled: Boolean) {
        val titleRow = findViewById<View>(R.id.booking_confirmation_title_row)
        if (!enabled) {
            titleRow.visibility = View.GONE
            return
        }

        val iconImageView = titleRow.findViewById<ImageView>(R.id.iconImageView)
        iconImageView.setBackgroundResource(R.drawable.ic_title)
        val titleTextView = titleRow.findViewById<TextView>(R.id.titleTextView)
        titleTextView.setText(R.string.activityRoomBookingConfirmation_booking_title)
        this.titleTextView = titleRow.findViewById<TextView>(R.id.subtitleTextView) as TextView
        this.titleTextView.setText(R.string.activityRoomBookingConfirmation_booking_title_subtitle)
        // The watcher is attached before the stored title is written, so it sees every later text
        // change, from the user or from code.
        this.titleTextView.addTextChangedListener(textWatcher)
        titleRow.setOnClickListener { onClick_bookingTitle() }
        if (viewModel.bookingInfo != null) {
            if (viewModel.bookingTitle != null && !viewModel.bookingTitle.isEmpty()) {
                this.titleTextView.text = viewModel.bookingTitle
            } else {
                this.titleTextView.setText(R.string.activityRoomBookingConfirmation_booking_title_subtitle)
            }
        }
    }


    /**
     * When disabled, hides the invitees row, its spacer and the date row's bottom border, and
     * returns before the adapter and the originalParticipants snapshot are set up. When enabled, a
     * tap opens the invitee search with the current picks.
     */
    override fun enableParticipantsEditing(enabled: Boolean) {
        // hide/show invitees section
        val searchRow = findViewById<ViewGroup>(R.id.room_booking_edit_invitees_section_row)
        if (!enabled) {
            searchRow.visibility = View.GONE
            val addInviteesSpace = findViewById<View>(R.id.room_booking_edit_invitees_space)
            addInviteesSpace.visibility = View.GONE
            val sectionBottomBorder = findViewById<View>(R.id.room_booking_edit_datetime_row).findViewById<View>(R.id.sectionBottomBorder)
            sectionBottomBorder.visibility = View.GONE
            return
        } else {

            val topborder = searchRow.findViewById<View>(R.id.sectionTopPadding)
            topborder.visibility = View.VISIBLE
            val titleTextView = searchRow.findViewById<TextView>(R.id.titleTextView)
            titleTextView.text = getString(R.string.booking_edit_header)
            val iconView = searchRow.findViewById<ImageView>(R.id.iconImageView)
            iconView.setBackgroundResource(R.drawable.ic_invitees)

            searchRow.setOnClickListener { v ->
                val context = v.context
                val inviteesIntent = Intent(context, SearchInviteesActivity::class.java)
                // Extras are cleared before being set so a reused key cannot carry an older value.
                inviteesIntent.removeExtra("SELECTED_CONTACTS")

                val selectedContacts = arrayListOf<ContactItem>()
                val removedContacts = arrayListOf<ContactItem>()
                // Pending new participants are sent as already selected contacts.
                for (p in newParticipants) {
                    val newItem = ContactItem()
                    newItem.emailAddress = p.email
                    newItem.lastname = p.lastname
                    newItem.firstname = p.firstname
                    newItem.imagePath = p.imageThumbPath
                    newItem.phoneNumber = p.phone
                    newItem.userId = p.userId
                    newItem.type = ContactItemType.PRILATIA_CONTACTS
                    selectedContacts.add(newItem)
                }

                // Booking members not removed are sent as EXCLUDE_CONTACTS so the search does not
                // offer people who are still invited.
                for (p in viewModel.bookingInfo!!.participants) {
                    if (viewModel.getParticipantInParticipantArray(removedParticipants, p) == null) {
                        val newItem = ContactItem()
                        newItem.emailAddress = p.email
                        newItem.lastname = p.lastname
                        newItem.firstname = p.firstname
                        newItem.imagePath = p.imageThumbPath
                        newItem.phoneNumber = p.phone
                        newItem.userId = p.userId
                        newItem.type = ContactItemType.PRILATIA_CONTACTS
                        removedContacts.add(newItem)
                    }
                }

                inviteesIntent.putExtra("SELECTED_CONTACTS", selectedContacts.toTypedArray())
                inviteesIntent.removeExtra("EXCLUDE_CONTACTS")
                inviteesIntent.putExtra("EXCLUDE_CONTACTS", removedContacts.toTypedArray())


                startActivityForResult(inviteesIntent, INVITEES_REQUEST_CODE)
            }
        }

        // set listview of invitees
        val inviteeslistView = findViewById<ListView>(R.id.room_booking_edit_invitees_list_view)
        // The adapter shows the booking's participant list and reports removals back through
        // ParticpantSelected on this activity.
        inviteesAdapter = BookingInviteesAdapter(this, this, viewModel.bookingInfo!!.participants)
        inviteesAdapter.setOrganizerUserId(viewModel.bookingInfo!!.userId)
        // A separate ArrayList, so later removals from bookingInfo.participants do not change the
        // baseline used for the save button.
        originalParticipants = ArrayList<Participant>(viewModel.bookingInfo!!.participants)
        inviteeslistView.adapter = inviteesAdapter
    }

    /**
     * Same pattern as enableTitleEditing for the notes row, with the notes dialog on tap; the
     * row's borders and padding are made visible here.
     */
    override fun enableNotesEditing(enabled: Boolean) {
        val notesRow = findViewById<View>(R.id.booking_confirmation_notes_row)
        if (!enabled) {
            notesRow.visibility = View.GONE
            return
        }

        val topborder = notesRow.findViewById<View>(R.id.sectionTopPadding)
        topborder.visibility = View.VISIBLE
        val sectionBottomPadding = notesRow.findViewById<View>(R.id.sectionBottomPadding)
        sectionBottomPadding.visibility = View.VISIBLE
        val sectionBottomBorder = notesRow.findViewById<View>(R.id.sectionBottomBorder)
        sectionBottomBorder.visibility = View.VISIBLE
        val iconImageView = notesRow.findViewById<ImageView>(R.id.iconImageView)
        iconImageView.setBackgroundResource(R.drawable.ic_title)
        val titleTextView = notesRow.findViewById<TextView>(R.id.titleTextView)
        titleTextView.setText(R.string.activityRoomBookingConfirmation_booking_notes)
        notesTextView = notesRow.findViewById<TextView>(R.id.subtitleTextView) as TextView
        notesTextView.setText(R.string.activityRoomBookingConfirmation_booking_notes_subtitle)
        notesTextView.addTextChangedListener(textWatcher)
        notesRow.setOnClickListener { onClick_bookingNotes() }
        if (viewModel.bookingInfo != null) {
            if (viewModel.bookingNotes != null && !viewModel.bookingNotes.isEmpty()) {
                notesTextView.text = viewModel.bookingNotes
            } else {
                notesTextView.setText(R.string.activityRoomBookingConfirmation_booking_notes_subtitle)
            }
        }
    }

    /**
     * Fills the date row with the booking's date and time range in the view model's time zone.
     * Only freeHand bookings get a tap handler that asks the view model to edit the time.
     */
    private fun setupDateTimeRow() {
        val datetimeRow = findViewById<ViewGroup>(R.id.room_booking_edit_datetime_row)
        val sectionBottomPadding = datetimeRow.findViewById<View>(R.id.sectionBottomPadding)
        sectionBottomPadding.visibility = View.GONE
        val sectionBottomBorder = datetimeRow.findViewById<View>(R.id.sectionBottomBorder)
        sectionBottomBorder.visibility = View.GONE

        val titleTextView = datetimeRow.findViewById<TextView>(R.id.titleTextView)
        val subtitleTextView = datetimeRow.findViewById<TextView>(R.id.subtitleTextView)

        val context = this
        val dateString = AppUtil.dateStringMMMD_YYYY(context, viewModel.bookingInfo!!.checkinTime, viewModel.timeZone)
        val startTimeString = AppUtil.timeString(context, AppUtil.getDayMinutes(context, viewModel.bookingInfo!!.checkinTime, viewModel.timeZone))
        // The end time uses getDayMinutesWithHour0As24 while the start uses getDayMinutes.
        val endTimeString = AppUtil.timeString(context, AppUtil.getDayMinutesWithHour0As24(context, viewModel.bookingInfo!!.checkoutTime, viewModel.timeZone))
        titleTextView.text = dateString
        subtitleTextView.text = "$startTimeString - $endTimeString"

        val iconImageView = datetimeRow.findViewById<ImageView>(R.id.iconImageView)
        iconImageView.setBackgroundResource(R.drawable.ic_clock)

        // if this is a drop-in booking, allow users to edit time
        if (viewModel.bookingInfo != null && viewModel.bookingInfo!!.freeHand) {
            datetimeRow.setOnClickListener { viewModel.onEditBookingTimeClicked() }
        }
    }

    /**
     * Both the recurrence and conflict rows are hidden when recurrence is off, missing or NEVER,
     * or when the view model does not allow changing multiple bookings. Otherwise the recurrence
     * row shows the description and opens recurrence selection with request code 21. The conflict
     * row appears only with at least one conflict and shows the count capped at "50+". Example: 12
     * conflicts shows "12" and 73 shows "50+".
     */
    override fun setupRecurringBookingRow(recurringBookingEnabled: Boolean, bookingRecurrence: BookingRecurrence?, conflicts: List<RecurrenceConflictItem>?) {

        val recurringSection = findViewById<View>(R.id.booking_confirmation_recurring_row)
        val conflictRow = findViewById<View>(R.id.booking_confirmation_recurring_conflict_row)
        if (!recurringBookingEnabled || bookingRecurrence == null || bookingRecurrence.freq == RecurrenceFrequency.NEVER) {
            recurringSection.visibility = View.GONE
            conflictRow.visibility = View.GONE
            return
        }

        if (viewModel.changeMultipleBooking) {
            val sectionBottomPadding = recurringSection.findViewById<View>(R.id.sectionBottomPadding)
            sectionBottomPadding.visibility = View.GONE
            val sectionBottomBorder = recurringSection.findViewById<View>(R.id.sectionBottomBorder)
            sectionBottomBorder.visibility = View.GONE

            val iconImageView = recurringSection.findViewById<ImageView>(R.id.iconImageView)
            iconImageView.setBackgroundResource(R.drawable.ic_repeat)

            val titleTextView = recurringSection.findViewById<TextView>(R.id.titleTextView)
            titleTextView.text = bookingRecurrence.description

            recurringSection.setOnClickListener { RecurrenceSelectionActivity.start(this@BookingEditActivity, 21, viewModel.bookingSpecId, null, null) }
        } else {
            recurringSection.visibility = View.GONE
            conflictRow.visibility = View.GONE
            return
        }

        val iconImageView2 = conflictRow.findViewById<ImageView>(R.id.iconImageView)
        iconImageView2.setBackgroundResource(R.drawable.ic_repeat_not)

        val sectionBottomBorder = conflictRow.findViewById<View>(R.id.sectionBottomBorder)
        sectionBottomBorder.visibility = View.GONE

        // With no conflicts the row is hidden, but its text and badge are still reset so a later
        // reveal does not show an old count.
        if (conflicts == null || conflicts.size == 0) {
            conflictRow.visibility = View.GONE
            val conflictTitleTextView = conflictRow.findViewById<TextView>(R.id.titleTextView)
            conflictTitleTextView.text = "No conflicts"
            val unreadCountTextView = conflictRow.findViewById<TextView>(R.id.unreadCountTextView)
            unreadCountTextView.visibility = View.GONE

        } else {
            conflictRow.visibility = View.VISIBLE
            val conflictTextView = conflictRow.findViewById<TextView>(R.id.titleTextView)
            conflictTextView.text = "See conflicts"
            val unreadCountTextView = conflictRow.findViewById<TextView>(R.id.unreadCountTextView)
            unreadCountTextView.visibility = View.VISIBLE

            if (conflicts.size > 50) {
                val conflictNumberTextView = conflictRow.findViewById<TextView>(R.id.unreadCountTextView)
                conflictNumberTextView.text = "50+"
            } else {
                val conflictNumberTextView = conflictRow.findViewById<TextView>(R.id.unreadCountTextView)
                conflictNumberTextView.text = conflicts.size.toString() + ""
            }
        }

        // The listener is set even when the row is hidden; the bottom sheet gets the same list
        // shown in the badge.
        conflictRow.setOnClickListener {
            val rcdf = RecurrenceConflictBottomFragment.newInstance(conflicts)
            rcdf.show(supportFragmentManager, "dialog_fragment")
        }
    }

    /**
     * Any dialog already tagged "dialog" is removed in the same transaction, so only one text
     * input dialog is open at a time. The transaction goes on the back stack so back closes the
     * dialog.
     */
    private fun onClick_bookingTitle() {
        val fTransaction = fragmentManager.beginTransaction()
        val previousFragment = fragmentManager.findFragmentByTag("dialog")
        if (previousFragment != null) {
            fTransaction.remove(previousFragment)
        }
        fTransaction.addToBackStack(null)
        // Dialog type 0 matches the title branch in onReturnText; the current title is passed as
        // the starting text.
        val dialog = TextInputDialogFragment.newInstance("Add a title", "", viewModel.bookingTitle, 0, 1, false, false, false)
        dialog.show(fTransaction, "dialog")
    }

    private fun onClick_bookingNotes() {
        val fTransaction = fragmentManager.beginTransaction()
        val previousFragment = fragmentManager.findFragmentByTag("dialog")
        if (previousFragment != null) {
            fTransaction.remove(previousFragment)
        }
        fTransaction.addToBackStack(null)
        // Dialog type 1 matches the notes branch in onReturnText.
        val dialog = TextInputDialogFragment.newInstance("Add meeting notes", "", viewModel.bookingNotes, 1, 1, false, false, false)
        dialog.show(fTransaction, "dialog")
    }

    /**
     * Both scheduler overloads use SCHEDULER_REQUEST_CODE, so their results land in the scheduler
     * branch of onActivityResult.
     */
    override fun openBookingScheduler(specId: Int) {
        OptixNavUtils.Bookings.openScheduler(this, SCHEDULER_REQUEST_CODE, specId)
    }

    override fun openBookingScheduler(bookingInfo: BookingInfo, resource: Resource, startTimeInSeconds: Int, endTimeInSeconds: Int) {
        // Passes the proposed start and end times plus the booking's current check-in and
        // check-out.
        OptixNavUtils.Bookings.openScheduler(this, SCHEDULER_REQUEST_CODE, bookingInfo, resource, startTimeInSeconds, endTimeInSeconds, bookingInfo.checkinTime, bookingInfo.checkoutTime)
    }

    /**
     * The trimmed text is stored on the view model even when empty; the view then shows the
     * placeholder. Example: "  Standup  " is stored and shown as "Standup".
     */
    override fun onReturnText(dialog: TextInputDialogFragment, dialogType: Int, text: String) {
        val text = text.trim()
        // dialog type 0 is the title dialog, 1 the notes dialog
        if (dialogType == 0) {
            viewModel.bookingTitle = text
            if (text.isEmpty()) {
                titleTextView.setText(R.string.activityRoomBookingConfirmation_booking_title_subtitle)
            } else {
                titleTextView.text = text
            }
        } else if (dialogType == 1) {
            viewModel.bookingNotes = text
            if (text.isEmpty()) {
                notesTextView.setText(R.string.activityRoomBookingConfirmation_booking_notes_subtitle)
            } else {
                notesTextView.text = text
            }
        }
    }

    /**
     * A disabled button is drawn at half opacity so it reads as unavailable; the null check
     * returns early if called before saveButton is assigned.
     */
    private fun enableSaveButton(enabled: Boolean) {
        if (saveButton != null) {
            saveButton.isEnabled = enabled
            if (enabled) {
                saveButton.alpha = 1f
            } else {
                saveButton.alpha = 0.5f
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        // Only insertions count: count is the number of characters just added, so deleting a
        // character alone (count 0) does not enable save.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (count > 0 && saveButton != null) {
                // text was entered, enable booking edit save button
                enableSaveButton(true)
            }
        }
    }


    /**
     * The repository's in-memory data is cleared before the view model cancels, so a later screen
     * does not show the cancelled booking from memory.
     */
    private fun confirmedCancelBooking() {
        bookingsRepository.invalidateMemory()
        viewModel.cancelRoomBooking()
    }

    /**
     * The only button closes the screen, so an ended booking cannot stay open for editing.
     */
    override fun showBookingAlreadyEndedDialog() {
        val activity = this
        val dialogCreator = Dialogs.DialogCreator(this)
        dialogCreator.alert(null, getString(R.string.errorEditBookingAlreadyEnded))
        dialogCreator.withOk(DialogInterface.OnClickListener { _, _ -> activity.finish() })
        dialogCreator.show()
    }

    /**
     * Unlike enableSaveButton, this does not change the save button's opacity.
     */
    override fun enableButtons(enable: Boolean) {
        saveButton.isEnabled = enable
        cancelButton.isEnabled = enable
    }

    private fun validateBooking() {
        viewModel.validateBooking()
    }

    private fun showConfirmationDialog() {
        val bookingCheckoutTime = viewModel.bookingInfo!!.checkoutTime
        val currentTime = timeSource.currentTimeSeconds()
        // Uses <, so a checkout exactly equal to now still reaches the confirmation dialog here.
        if (bookingCheckoutTime < currentTime) {
            // booking is already over, just finish activity
            showBookingAlreadyEndedDialog()
        } else {


            val dialogCreator = Dialogs.DialogCreator(this)
            val checkinTime = viewModel.bookingInfo!!.checkinTime
            // A booking not yet started gets "Cancel booking?"; one already running gets "End
            // booking?". Both positive buttons log the same analytics event and call
            // confirmedCancelBooking.
            if (checkinTime > timeSource.currentTimeSeconds()) {
                dialogCreator.alert(null, "Cancel booking?")
                dialogCreator.withNegative("Don't cancel", DialogInterface.OnClickListener { di, _ -> di.dismiss() })
                dialogCreator.withPositive("Cancel booking", DialogInterface.OnClickListener { _, _ ->
                    AmplitudeAnalytics.trackEvent(app, "Booking Edit - Cancel/end tapped")
                    confirmedCancelBooking()
                })
            } else {
                dialogCreator.alert(null, "End booking?")
                dialogCreator.withNegative("Don't end", DialogInterface.OnClickListener { di, _ -> di.dismiss() })
                dialogCreator.withPositive("End booking", DialogInterface.OnClickListener { _, _ ->
                    AmplitudeAnalytics.trackEvent(app, "Booking Edit - Cancel/end tapped")
                    confirmedCancelBooking()
                })
            }

            dialogCreator.show()
        }
    }

    /**
     * After a save or cancel, the bookings list is started in a cleared task so the back stack
     * does not return to this screen; any other dismissal just finishes.
     */
    override fun loadingScreenAnimationCompleted() {
        super.loadingScreenAnimationCompleted(true)
        // compareTo returning 0 means the strings are equal, so this matches "save" or "cancel"
        // exactly.
        if (viewModel.activityDismissionTriggeredBy.compareTo("save") == 0 || viewModel.activityDismissionTriggeredBy.compareTo("cancel") == 0) {
            val intent = MyBookingsActivity.getStartingIntent(this)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            cancelButton.isEnabled = true
            startActivity(intent)
        } else {
            finish()
        }
    }


    /**
     * Called when the adapter reports a removed participant. The participant leaves the local
     * pending lists first, then the booking's and the view model's current participant lists.
     */
    override fun ParticpantSelected(participant:Participant) {
       removeParticipantAndCache(participant, true)
        if (viewModel.bookingInfo!!.participants != null) {
            viewModel.removeParticipantIfExistsInArrayList(viewModel.bookingInfo!!.participants, participant)
            viewModel.removeParticipantIfExistsInArrayList(viewModel.currentParticipants, participant)
        }
    }


    /**
     * Drops a participant from the pending additions and new participants. When cache is true and
     * the booking holds them, they go to removedParticipants. Save is enabled in every case, even
     * when no list changed.
     */
    private fun removeParticipantAndCache(p:Participant, cache:Boolean) {
        if (addedParticipants != null) {
            if (viewModel.getParticipantInParticipantArray(addedParticipants, p) != null) {
                viewModel.removeParticipantIfExistsInArrayList(addedParticipants, p)
            }
        }

        if (newParticipants != null) {
            if (viewModel.getParticipantInParticipantArray(newParticipants, p) != null) {
                viewModel.removeParticipantIfExistsInArrayList(newParticipants, p)
            }
        }

        if (viewModel.bookingInfo!!.participants != null) {
            if (viewModel.getParticipantInParticipantArray(viewModel.bookingInfo!!.participants, p) != null && cache) {
                removedParticipants.add(p)
            }
        }

        enableSaveButton(true)
    }

    /**
     * Passes the animation flag straight to the base loading screen.
     */
    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        if (refreshing) {
            showLoadingScreen(animation)
        } else {
            hideLoadingScreen(animation)
        }
    }

    override fun showError(code: Int, message: String, detail: String, extraInfo: HashMap<String, String>) {
        // The error dialog gets one button that discards the changes by finishing the screen.
        val button = ApiErrorDialogButton(getString(R.string.apiError_editBookingCancelChanges), Runnable { finish() } )

        ApiErrorDialogUtil(this, code, message, detail, null, null, button, null, extraInfo)
    }

    companion object {

        /**
         * Request codes that route scheduler and invitee results in onActivityResult; recurrence
         * selection uses 21 instead.
         */
        private const val INVITEES_REQUEST_CODE = 2002
        private const val SCHEDULER_REQUEST_CODE = 2003

    }
}
