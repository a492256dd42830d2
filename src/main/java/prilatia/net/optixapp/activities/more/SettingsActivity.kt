/*
 * Shows the member settings screen and keeps its switches in step with a view model that loads and
 * saves those settings. onCreate fills shared cell layouts with titles and icons, hides cells
 * whose features are off, shows a loading screen and asks the view model for the settings. The
 * view model answers through triggerSettingSwitches, which sets every switch, attaches change
 * listeners only after that, and clears the loading screen. Each notification switch change then
 * sends its own type id with ON or OFF, while the tracking and directory switches send both values
 * together through updateMember.
 */
package prilatia.net.optixapp.activities.more

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.SwitchCompat

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import prilatia.net.optixapp.Features
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.VenueSettings
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.NotificationSettingItem
import prilatia.net.optixapp.fragments.Dialogs.TextInputDialogFragment
import prilatia.net.optixapp.geolocation.geofence.GPSService
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.findImageView
import prilatia.net.optixapp.utilities.findTextView

/**
 * Serves as the View for SettingsLifecycle, getting settings, loading state and errors from the
 * view model. It also takes text back from TextInputDialogFragment through onReturnText.
 */
class SettingsActivity : GenericActivity(), SettingsLifecycle.View, TextInputDialogFragment.TextInputDialogInterface {

    companion object {

        /**
         * Dialog type ids: one is recorded in currentDialogFragmentType and passed to the dialog,
         * and onReturnText acts only on PHONE_DIALOG_FRAGMENT.
         */
        val EMPTY_DIALOG_FRAGMENT = 0
        val PHONE_DIALOG_FRAGMENT = 1
        /**
         * Request code for the system Do Not Disturb access screen; onActivityResult matches on
         * this same value.
         */
        val DO_NOT_DISTURB_REQUEST_CODE = 18

        @JvmStatic
        fun getStartingIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }

    /**
     * Created in onCreate once injection has run, attached to this view there and detached in
     * onDestroy.
     */
    private lateinit var viewModel: SettingsLifecycle.ViewModel

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Each switch is looked up in onCreate whether or not its cell is visible, because
     * triggerSettingSwitches and addSwitchListeners read every one of these lateinit fields
     * without checking.
     */
    private lateinit var trackingSwitch: SwitchCompat
    private lateinit var listOnDirectorySwitch: SwitchCompat
    private lateinit var confirmationNotificationSwitch: SwitchCompat
    private lateinit var cancellationNotificationSwitch: SwitchCompat
    private lateinit var changeNotificationSwitch: SwitchCompat
    private lateinit var cancellationPushNotificationSwitch: SwitchCompat
    private lateinit var postCommentedPushNotificationSwitch: SwitchCompat
    private lateinit var checkInReminderPushNotificationSwitch: SwitchCompat
    private lateinit var checkInConfirmationPushNotificationSwitch: SwitchCompat
    private lateinit var bookingReminderPushNotificationSwitch: SwitchCompat
    private lateinit var bookingEndingPushNotificationSwitch: SwitchCompat
    private lateinit var feedPostPushNotificationSwitch: SwitchCompat
    private lateinit var bookingInvitationPushNotificationSwitch: SwitchCompat

    /**
     * Dialog type of the last dialog opened by createTextInputDialog; starts as
     * EMPTY_DIALOG_FRAGMENT.
     */
    private var currentDialogFragmentType: Int = EMPTY_DIALOG_FRAGMENT

    override fun onCreate(savedInstanceState: Bundle?) {

        // Set before super.onCreate so that any use of it during the base class's onCreate already
        // sees true.
        requireVenueInfo = true

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        setupDefaultToolbar("Settings")

        // Injection must run before the next line, which reads the lateinit userRepository;
        // reading it earlier throws UninitializedPropertyAccessException.
        PrilatiaApplication.appComponent(this).inject(this)

        viewModel = SettingsViewModel(PrilatiaApplication.instance(this), userRepository)
        // The view is attached before getSettingsInfo is called at the end of onCreate, so the
        // view model has somewhere to send its results.
        viewModel.onViewAttached(this)

        findViewById<ViewGroup>(R.id.contactSectionTitle).findTextView(R.id.titleTextView).setText(R.string.contact_subtitle)
        // The contact section is the first one, so its top border is hidden; the later section
        // titles make their border and padding visible instead.
        findViewById<ViewGroup>(R.id.contactSectionTitle).findViewById<View>(R.id.sectionTopBorder).visibility = View.INVISIBLE

        val pushNotificationSectionTitle: ViewGroup = findViewById(R.id.pushNotificationSectionTitle)
        pushNotificationSectionTitle.findTextView(R.id.titleTextView).setText(R.string.pushNotification_subtitle)
        pushNotificationSectionTitle.findViewById<View>(R.id.sectionTopPadding).visibility = View.VISIBLE
        pushNotificationSectionTitle.findViewById<View>(R.id.sectionTopBorder).visibility = View.VISIBLE

        val bookingCancelledPushNotificationCell: ViewGroup = findViewById(R.id.bookingCancelledPushNotificationCell)
        bookingCancelledPushNotificationCell.findTextView(R.id.titleTextView).setText(R.string.bookingCancelledPushNotification)
        bookingCancelledPushNotificationCell.findImageView(R.id.mainImageView).setBackgroundResource(R.drawable.ic_push_notifications)
        cancellationPushNotificationSwitch = bookingCancelledPushNotificationCell.findViewById(R.id.switchButton)

        val bookingReminderPushNotificationCell: ViewGroup = findViewById(R.id.bookingReminderPushNotificationCell)
        bookingReminderPushNotificationCell.findTextView(R.id.titleTextView).setText(R.string.bookingReminderPushNotification)
        bookingReminderPushNotificationSwitch = bookingReminderPushNotificationCell.findViewById(R.id.switchButton)

        val feedPostPushNotificationCell: ViewGroup = findViewById(R.id.feedPostPushNotificationCell)
        val postCommentedPushNotificationCell: ViewGroup = findViewById(R.id.postCommentedPushNotificationCell)
        // Both switches are found before the feature checks, so the fields are set even when their
        // cells end up GONE.
        feedPostPushNotificationSwitch = feedPostPushNotificationCell.findViewById(R.id.switchButton)
        postCommentedPushNotificationSwitch = postCommentedPushNotificationCell.findViewById(R.id.switchButton)

        // The feed switch is shown only with feature.feed. The post-commented switch needs
        // feature.feed plus both feature.comment_to_post and feature.post_to_feed; if any of them
        // is missing, that cell is hidden.
        if(Features.with(this).hasFeature("feature.feed")) {
            feedPostPushNotificationCell.findTextView(R.id.titleTextView).setText(R.string.feedPostPushNotification)
            feedPostPushNotificationCell.visibility = View.VISIBLE

            if(Features.with(this).hasFeature("feature.comment_to_post") && Features.with(this).hasFeature("feature.post_to_feed")) {
                postCommentedPushNotificationCell.findTextView(R.id.titleTextView).setText(R.string.postCommentedPushNotification)
                postCommentedPushNotificationCell.visibility = View.VISIBLE
            } else {
                postCommentedPushNotificationCell.visibility = View.GONE
            }
        } else {
            feedPostPushNotificationCell.visibility = View.GONE
            postCommentedPushNotificationCell.visibility = View.GONE
        }

        val notificationSectionTitle: ViewGroup = findViewById(R.id.notificationSectionTitle)
        notificationSectionTitle.findTextView(R.id.titleTextView).setText(R.string.emailNotification_subtitle)
        notificationSectionTitle.findViewById<View>(R.id.sectionTopPadding).visibility = View.VISIBLE
        notificationSectionTitle.findViewById<View>(R.id.sectionTopBorder).visibility = View.VISIBLE

        val bookingConfirmationNotificationCell: ViewGroup = findViewById(R.id.bookingConfirmationNotificationCell)
        bookingConfirmationNotificationCell.findTextView(R.id.titleTextView).setText(R.string.emailConfirmationNotificationTitle)
        bookingConfirmationNotificationCell.findImageView(R.id.mainImageView).setBackgroundResource(R.drawable.ic_email_notification)
        confirmationNotificationSwitch = bookingConfirmationNotificationCell.findViewById(R.id.switchButton)

        val bookingCancellationNotificationCell: ViewGroup = findViewById(R.id.bookingCancellationNotificationCell)
        bookingCancellationNotificationCell.findTextView(R.id.titleTextView).setText(R.string.emailCancellationNotificationTitle)
        cancellationNotificationSwitch = bookingCancellationNotificationCell.findViewById(R.id.switchButton)

        val bookingChangesNotificationCell: ViewGroup = findViewById(R.id.bookingChangesNotificationCell)
        bookingChangesNotificationCell.findTextView(R.id.titleTextView).setText(R.string.emailChangeNotificationTitle)
        changeNotificationSwitch = bookingChangesNotificationCell.findViewById(R.id.switchButton)

        val checkInReminderPushNotificationCell: ViewGroup = findViewById(R.id.checkInReminderPushNotificationCell)
        checkInReminderPushNotificationSwitch = checkInReminderPushNotificationCell.findViewById(R.id.switchButton)
        val checkInConfirmationPushNotificationCell: ViewGroup = findViewById(R.id.checkInConfirmationPushNotificationCell)
        checkInConfirmationPushNotificationSwitch = checkInConfirmationPushNotificationCell.findViewById(R.id.switchButton)

        // Both check-in cells depend on the single feature.check_in flag and are shown or hidden
        // together.
        if(Features.with(this).hasFeature("feature.check_in")) {
            checkInReminderPushNotificationCell.findTextView(R.id.titleTextView).setText(R.string.checkInReminderPushNotification)
            checkInReminderPushNotificationCell.visibility = View.VISIBLE

            checkInConfirmationPushNotificationCell.findTextView(R.id.titleTextView).setText(R.string.checkInConfirmationPushNotification)
            checkInConfirmationPushNotificationCell.visibility = View.VISIBLE
        } else {
            checkInReminderPushNotificationCell.visibility = View.GONE
            checkInConfirmationPushNotificationCell.visibility = View.GONE
        }

        val bookingEndingPushNotificationCell: ViewGroup = findViewById(R.id.bookingEndingPushNotificationCell)
        bookingEndingPushNotificationCell.findTextView(R.id.titleTextView).setText(R.string.bookingEndingPushNotification)
        bookingEndingPushNotificationSwitch = bookingEndingPushNotificationCell.findViewById(R.id.switchButton)

        val bookingInvitationPushNotificationCell: ViewGroup = findViewById(R.id.bookingInvitationPushNotificationCell)
        bookingInvitationPushNotificationCell.findTextView(R.id.titleTextView).setText(R.string.bookingInvitationPushNotification)
        bookingInvitationPushNotificationSwitch = bookingInvitationPushNotificationCell.findViewById(R.id.switchButton)

        val passwordChangeCell: ViewGroup = findViewById(R.id.passwordChangeCell)
        // Opens the password change screen; no result is expected back.
        passwordChangeCell.setOnClickListener {

            val intent = Intent(this@SettingsActivity, ChangePasswordActivity::class.java)
            startActivity(intent)
        }
        passwordChangeCell.findTextView(R.id.titleTextView).setText(R.string.passwordNotification_subtitle)
        passwordChangeCell.findImageView(R.id.iconImageView).setBackgroundResource(R.drawable.ic_locked)
        passwordChangeCell.findViewById<ViewGroup>(R.id.sectionBottomPadding).visibility = View.VISIBLE

        findViewById<ViewGroup>(R.id.sectionTitle).findTextView(R.id.titleTextView).setText(R.string.settings_subtitle)
        findViewById<ViewGroup>(R.id.sectionTitle).findViewById<View>(R.id.sectionTopPadding).visibility = View.VISIBLE

        val trackingCell: ViewGroup = findViewById(R.id.trackingCell)
        trackingCell.findTextView(R.id.titleTextView).setText(R.string.settingsTrackingTitle)
        trackingCell.findTextView(R.id.subtitleTextView).setText(R.string.settingsTrackingSubtitle)
        trackingSwitch = trackingCell.findViewById(R.id.switchButton)
        // Seeds the tracking switch from the cached value so it shows a state before the server
        // answer arrives; triggerSettingSwitches overwrites it later. No listener is attached yet,
        // so this does not send an update.
        trackingSwitch.isChecked = APIAuthService.getCachedAnonymityTrackingSetting(this)

        val listOnDirectoryCell: ViewGroup = findViewById(R.id.listOnDirectoryCell)
        listOnDirectoryCell.findTextView(R.id.titleTextView).setText(R.string.settingsListOnDirectoryTitle)
        listOnDirectoryCell.findTextView(R.id.subtitleTextView).setText(R.string.settingsListOnDirectorySubtitle)
        listOnDirectorySwitch = listOnDirectoryCell.findViewById(R.id.switchButton)

        findViewById<ViewGroup>(R.id.locationSectionTitle).findTextView(R.id.titleTextView).setText(R.string.settings_location_title)
        findViewById<ViewGroup>(R.id.locationSectionTitle).findViewById<View>(R.id.sectionTopPadding).visibility = View.VISIBLE

        val locationCell: ViewGroup = findViewById(R.id.locationCell)
        locationCell.findTextView(R.id.titleTextView).setText(R.string.settingsLocationTitle)
        // Builds an app notification settings intent. app_package and app_uid are both added, and
        // the extra key android.provider.extra.APP_PACKAGE is added only on Oreo and above.
        // app_uid is a nullable Int because of the safe call.
        locationCell.setOnClickListener {

            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo?.uid)

            if(AppUtil.isOreoAndAbove())
                intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)

            startActivity(intent)
        }

        val silentModeCell: ViewGroup = findViewById(R.id.silentModeCell)
        silentModeCell.findTextView(R.id.titleTextView).setText(R.string.silentModeTitle)
        silentModeCell.findTextView(R.id.subtitleTextView).setText(R.string.silentModeSubtitle)
        val silentSwitchButton = silentModeCell.findViewById<SwitchCompat>(R.id.switchButton)
        // Silent mode is read from and written to local persistence only; the view model is not
        // involved.
        silentSwitchButton.isChecked = PersistenceUtil.getSilentModePermission(this)
        silentSwitchButton.setOnCheckedChangeListener { _, isChecked ->

            PersistenceUtil.setSilentModePermission(this, isChecked)

            // Only turning the switch on does anything more. On M and above without notification
            // policy access, the system access screen opens first and onActivityResult starts
            // GPSService afterwards. With access already granted, or below M, GPSService starts at
            // once.
            if(isChecked) {

                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    if (!notificationManager.isNotificationPolicyAccessGranted) {
                        val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                        startActivityForResult(intent, DO_NOT_DISTURB_REQUEST_CODE)
                    } else {
                        GPSService.start(this)
                    }

                } else {
                    GPSService.start(this)
                }
            }
        }


        // Shows the loading screen before the request is sent. Depending on the venue tracking
        // level, the screen either stays up until triggerSettingSwitches or is hidden at once.
        startupProcessController(LoadingProcess.INITIAL)
        viewModel.getSettingsInfo()

    }

    /**
     * Marks which stage called startupProcessController: INITIAL from onCreate, TRACKING once the
     * settings have arrived.
     */
    private enum class LoadingProcess {
        INITIAL, TRACKING
    }

    override fun onDestroy() {
        // Detached before super.onDestroy so the view model stops calling back into an activity
        // that is being destroyed.
        viewModel.onViewDetached()
        super.onDestroy()
    }

    /**
     * Replaces any fragment tagged "dialog" with a new TextInputDialogFragment in one back-stacked
     * transaction, so at most one such dialog is shown. An inputType of 0 or below, including the
     * default -1, picks the newInstance overload without an input type. fragmentId is also stored
     * in currentDialogFragmentType.
     */
    private fun createTextInputDialog(title: String, subtitle: String, optionSubtitle: String, fragmentId: Int, inputType: Int = -1) {
        val ft = fragmentManager.beginTransaction()
        val prev = fragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            ft.remove(prev)
        }
        ft.addToBackStack(null)

        currentDialogFragmentType = fragmentId

        val newFragment = if(inputType>0) {
            TextInputDialogFragment.newInstance(title, subtitle, optionSubtitle, fragmentId, inputType)
        } else {
            TextInputDialogFragment.newInstance(title, subtitle, optionSubtitle, fragmentId)
        }

        newFragment.show(ft, "dialog")

    }

    /**
     * For INITIAL, the loading screen is shown. If memberTrackingLevel is 3 it stays up and the
     * method returns; otherwise it is hidden at once. For TRACKING, the screen is always hidden
     * without the instant flag.
     */
    private fun startupProcessController(current: LoadingProcess) {

        if(current == LoadingProcess.INITIAL) {
            showLoadingScreen()
            if(VenueSettings.with(this).memberTrackingLevel == 3) {
                return
            }
        }

        hideLoadingScreen(false)

    }
    /**
     * A disabled switch is drawn at alpha 0.7 and an enabled one at 1.0, and isEnabled follows the
     * same flag. For example, bookingChangesHidden = true gives alpha 0.7 and a switch the user
     * cannot toggle.
     */
    private fun setNotificationSwitchEnabled(enable: Boolean, switch: SwitchCompat) {

        if(enable) {
            switch.alpha = 1.0f;
        } else {
            switch.alpha = 0.7f;
        }

        switch.isEnabled = enable;
    }

    /**
     * Called by the view model with the loaded settings. All checked states are set before
     * addSwitchListeners runs, so filling the screen does not send updates back. After that, the
     * loading screen is released through the TRACKING step.
     */
    override fun triggerSettingSwitches(settingsInfo: SettingsViewModel.SettingsInfo) {

        trackingSwitch.isChecked = settingsInfo.anonymousTracking
        listOnDirectorySwitch.isChecked = settingsInfo.listOnDirectory

        // Each *Hidden flag disables its switch instead of hiding it; the cell stays visible
        // unless a feature check in onCreate removed it.
        setNotificationSwitchEnabled(!settingsInfo.bookingConfirmationHidden, confirmationNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.bookingChangesHidden, changeNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.bookingCancellationHidden, cancellationNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.bookingCancellationPushHidden, cancellationPushNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.postCommentedPushHidden, postCommentedPushNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.checkInReminderPushHidden, checkInReminderPushNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.checkInConfirmationPushHidden, checkInConfirmationPushNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.bookingReminderHidden, bookingReminderPushNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.bookingEndingPushHidden, bookingEndingPushNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.feedPostPushHidden, feedPostPushNotificationSwitch)
        setNotificationSwitchEnabled(!settingsInfo.bookingInvitationPushHidden, bookingInvitationPushNotificationSwitch)

        confirmationNotificationSwitch.isChecked = settingsInfo.bookingConfirmationNotification
        changeNotificationSwitch.isChecked = settingsInfo.bookingChangesNotification
        cancellationNotificationSwitch.isChecked = settingsInfo.bookingCancellationNotification
        cancellationPushNotificationSwitch.isChecked = settingsInfo.bookingCancellationPushNotification
        postCommentedPushNotificationSwitch.isChecked = settingsInfo.postCommentedPushNotification
        checkInReminderPushNotificationSwitch.isChecked = settingsInfo.checkInReminderPushNotification
        checkInConfirmationPushNotificationSwitch.isChecked = settingsInfo.checkInConfirmationPushNotification
        bookingReminderPushNotificationSwitch.isChecked = settingsInfo.bookingReminderPushNotification
        bookingEndingPushNotificationSwitch.isChecked = settingsInfo.bookingEndingPushNotification
        feedPostPushNotificationSwitch.isChecked = settingsInfo.feedPostPushNotification
        bookingInvitationPushNotificationSwitch.isChecked = settingsInfo.bookingInvitationPushNotification

        addSwitchListeners()

        startupProcessController(LoadingProcess.TRACKING)
    }

    /**
     * Attaches one listener per notification switch, each mapping checked to ON and unchecked to
     * OFF for its own NotificationSettingItem type. Every switch must have its own type id, or two
     * rows would update the same setting.
     */
    private fun addSwitchListeners() {

        cancellationPushNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->

            if(isChecked) {
                // The type id passed with each switch identifies which notification setting the
                // view model updates; two switches must not share one.
                viewModel.updateNotificationSettings(NotificationSettingItem.BOOKING_CANCELLATION_PUSH, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(NotificationSettingItem.BOOKING_CANCELLATION_PUSH, NotificationSettingItem.NotificationStatus.OFF)
            }
        }

        postCommentedPushNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->

            if(isChecked) {
                viewModel.updateNotificationSettings(NotificationSettingItem.POST_COMMENTED_PUSH, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(NotificationSettingItem.POST_COMMENTED_PUSH, NotificationSettingItem.NotificationStatus.OFF)
            }
        }

        bookingReminderPushNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->

            if(isChecked) {
                viewModel.updateNotificationSettings(NotificationSettingItem.BOOKING_REMINDER_PUSH, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(NotificationSettingItem.BOOKING_REMINDER_PUSH, NotificationSettingItem.NotificationStatus.OFF)
            }
        }

        confirmationNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->

            if(isChecked) {
                viewModel.updateNotificationSettings(NotificationSettingItem.BOOKING_CONFIRMATION, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(NotificationSettingItem.BOOKING_CONFIRMATION, NotificationSettingItem.NotificationStatus.OFF)
            }
        }

        cancellationNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->

            if(isChecked) {
                viewModel.updateNotificationSettings(NotificationSettingItem.BOOKING_CANCELLATION, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(NotificationSettingItem.BOOKING_CANCELLATION, NotificationSettingItem.NotificationStatus.OFF)
            }
        }

        changeNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->

            if(isChecked) {
                viewModel.updateNotificationSettings(NotificationSettingItem.BOOKING_CHANGE, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(NotificationSettingItem.BOOKING_CHANGE, NotificationSettingItem.NotificationStatus.OFF)
            }
        }

        checkInReminderPushNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->

            if(isChecked) {
                viewModel.updateNotificationSettings(NotificationSettingItem.CHECK_IN_REMINDER_PUSH, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(NotificationSettingItem.CHECK_IN_REMINDER_PUSH, NotificationSettingItem.NotificationStatus.OFF)
            }
        }

        checkInConfirmationPushNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->

            if(isChecked) {
                viewModel.updateNotificationSettings(NotificationSettingItem.CHECK_IN_CONFIRMATION_PUSH, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(NotificationSettingItem.CHECK_IN_CONFIRMATION_PUSH, NotificationSettingItem.NotificationStatus.OFF)
            }
        }

        bookingEndingPushNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->

            if(isChecked) {
                viewModel.updateNotificationSettings(NotificationSettingItem.BOOKING_ENDING_PUSH, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(NotificationSettingItem.BOOKING_ENDING_PUSH, NotificationSettingItem.NotificationStatus.OFF)
            }
        }

        feedPostPushNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->

            if(isChecked) {
                viewModel.updateNotificationSettings(NotificationSettingItem.FEED_POST_PUSH, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(NotificationSettingItem.FEED_POST_PUSH, NotificationSettingItem.NotificationStatus.OFF)
            }
        }

        bookingInvitationPushNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->

            if(isChecked) {
                viewModel.updateNotificationSettings(NotificationSettingItem.BOOKING_INVITATION_PUSH, NotificationSettingItem.NotificationStatus.ON)
            } else {
                viewModel.updateNotificationSettings(NotificationSettingItem.BOOKING_INVITATION_PUSH, NotificationSettingItem.NotificationStatus.OFF)
            }
        }

        val trackingLayout: ViewGroup = findViewById(R.id.trackingCell)
        // The tracking cell is visible, and its switch listener attached, only when
        // memberTrackingLevel is 3. At other levels the cell is GONE and changing trackingSwitch
        // sends nothing.
        if(VenueSettings.with(this).memberTrackingLevel == 3) {
            trackingLayout.visibility = View.VISIBLE
            // Sends both member flags together, reading the directory switch for the second one.
            // For example, turning tracking on while the directory switch is off calls
            // updateMember(1, 0).
            trackingSwitch.setOnCheckedChangeListener { _, isChecked ->
                viewModel.updateMember(if (isChecked) 1 else 0, if (listOnDirectorySwitch.isChecked) 1 else 0)
            }
        } else {
            trackingLayout.visibility = View.GONE
        }

        // Reads the current tracking switch for the first flag, so turning the directory listing
        // on while tracking is off gives updateMember(0, 1). This applies even when the tracking
        // cell is hidden.
        listOnDirectorySwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateMember(if (trackingSwitch.isChecked) 1 else 0, if (isChecked) 1 else 0)
        }
    }

    /*
      Listener methods
     */
    // Dialog fragment listener. Saves the phone number.
    override fun onReturnText(dialog: TextInputDialogFragment, dialogType: Int, text: String) {

        // Other dialog types fall through and are ignored. A phone number that fails
        // AppUtil.validatePhoneStringPattern shows a toast and returns, so updateUserInfo is never
        // called with it.
        if (dialogType == PHONE_DIALOG_FRAGMENT) {
            val validPhone = AppUtil.validatePhoneStringPattern(text)
            if (!validPhone) {
                Toast.makeText(this, "This phone number does not match the global standard", Toast.LENGTH_LONG).show()
                return
            }

            viewModel.updateUserInfo(text)
        }
    }

    /**
     * Loading requests from the view model map straight onto the base activity's loading screen,
     * and the instant flag is passed through.
     */
    override fun showRefreshing(refreshing: Boolean, instant: Boolean) {
        if (refreshing) {
            showLoadingScreen(instant)
        } else {
            hideLoadingScreen(instant)
        }
    }

    /**
     * Only message and detail are shown, joined by a single space; code is not used.
     */
    override fun showError(code: Int, message: String, detail: String) {
        Toast.makeText(this, message + " " + detail, Toast.LENGTH_LONG).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // GPSService starts whenever this request code comes back, whatever resultCode is, so it
        // also starts if the user left the access screen without granting access.
        if(requestCode == DO_NOT_DISTURB_REQUEST_CODE) {
            GPSService.start(this)
        }
    }

}
