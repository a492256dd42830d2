/*
 * Backs the settings screen. getSettingsInfo loads the member and the notification settings
 * together and pushes one SettingsInfo to the view, and each update method sends a single change
 * to UserRepository. The member loaded there is kept so that later privacy updates can resend its
 * status. All requests go into one CompositeDisposable that is cleared when the view detaches.
 * Every callback reaches the view through a nullable reference, so results that arrive after
 * detaching are dropped.
 */
package prilatia.net.optixapp.activities.more

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.NotificationSettingItem
import prilatia.net.optixapp.dataModels.NotificationSettings
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Loads the member's privacy switches and notification settings together and saves each change as
 * it is made.
 */
class SettingsViewModel(private val app: PrilatiaApplication,
                        private val userRepository: UserRepository) : SettingsLifecycle.ViewModel {

    /**
     * What the switches show. A notification type the server did not send is hidden.
     */
    class SettingsInfo(member: Member, settings: NotificationSettings) {
        /**
         * Only the value 1 counts as on; 0 or any other number leaves the switch off.
         */
        val anonymousTracking = member.anonymousTracking == 1
        val listOnDirectory = member.listOnDirectory == 1

        val bookingConfirmationHidden = settings.isHidden(NotificationSettingItem.BOOKING_CONFIRMATION)
        val bookingChangesHidden = settings.isHidden(NotificationSettingItem.BOOKING_CHANGE)
        val bookingCancellationHidden = settings.isHidden(NotificationSettingItem.BOOKING_CANCELLATION)
        val bookingCancellationPushHidden = settings.isHidden(NotificationSettingItem.BOOKING_CANCELLATION_PUSH)
        val postCommentedPushHidden = settings.isHidden(NotificationSettingItem.POST_COMMENTED_PUSH)
        val checkInReminderPushHidden = settings.isHidden(NotificationSettingItem.CHECK_IN_REMINDER_PUSH)
        val checkInConfirmationPushHidden = settings.isHidden(NotificationSettingItem.CHECK_IN_CONFIRMATION_PUSH)
        val bookingReminderHidden = settings.isHidden(NotificationSettingItem.BOOKING_REMINDER_PUSH)
        val bookingEndingPushHidden = settings.isHidden(NotificationSettingItem.BOOKING_ENDING_PUSH)
        val feedPostPushHidden = settings.isHidden(NotificationSettingItem.FEED_POST_PUSH)
        val bookingInvitationPushHidden = settings.isHidden(NotificationSettingItem.BOOKING_INVITATION_PUSH)

        val bookingConfirmationNotification = settings.isOn(NotificationSettingItem.BOOKING_CONFIRMATION)
        val bookingChangesNotification = settings.isOn(NotificationSettingItem.BOOKING_CHANGE)
        val bookingCancellationNotification = settings.isOn(NotificationSettingItem.BOOKING_CANCELLATION)
        val bookingCancellationPushNotification = settings.isOn(NotificationSettingItem.BOOKING_CANCELLATION_PUSH)
        val postCommentedPushNotification = settings.isOn(NotificationSettingItem.POST_COMMENTED_PUSH)
        val checkInReminderPushNotification = settings.isOn(NotificationSettingItem.CHECK_IN_REMINDER_PUSH)
        val checkInConfirmationPushNotification = settings.isOn(NotificationSettingItem.CHECK_IN_CONFIRMATION_PUSH)
        val bookingReminderPushNotification = settings.isOn(NotificationSettingItem.BOOKING_REMINDER_PUSH)
        val bookingEndingPushNotification = settings.isOn(NotificationSettingItem.BOOKING_ENDING_PUSH)
        val feedPostPushNotification = settings.isOn(NotificationSettingItem.FEED_POST_PUSH)
        val bookingInvitationPushNotification = settings.isOn(NotificationSettingItem.BOOKING_INVITATION_PUSH)

        /**
         * A type missing from the settings counts as hidden, so its switch is not shown.
         */
        private fun NotificationSettings.isHidden(typeId: Int): Boolean =
                getSettingById(typeId)?.hidden ?: true

        /**
         * False both when the type is missing and when its status is anything but ON.
         */
        private fun NotificationSettings.isOn(typeId: Int): Boolean =
                getSettingById(typeId)?.status == NotificationSettingItem.NotificationStatus.ON
    }

    private var view: SettingsLifecycle.View? = null
    private val disposable = CompositeDisposable()

    /**
     * The member as last loaded or saved; its status is sent back unchanged with each update.
     */
    private var member: Member? = null

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as SettingsLifecycle.View
    }

    override fun onViewDetached() {
        // clear cancels pending requests but, unlike dispose, leaves the container usable when a
        // view attaches again.
        disposable.clear()
        view = null
    }

    override fun getSettingsInfo() {
        view?.showRefreshing(true, false)
        // zip pairs the first member with the first settings value. take(1) ends the subscription
        // after that pair, so later emissions from either repository stream do not reset the
        // switches.
        disposable.add(Flowable.zip(
                userRepository.getMember(APIAuthService.getMemberId(app), false),
                userRepository.getNotificationSettings(),
                BiFunction<Member, NotificationSettings, SettingsInfo> { member, settings ->
                    this.member = member
                    // By this point the member has been stored for updateMember; the pair becomes
                    // the value the subscriber passes to the view.
                    SettingsInfo(member, settings)
                })
                .take(1)
                .subscribe({ info ->
                    view?.showRefreshing(false, false)
                    view?.triggerSettingSwitches(info)
                }, { e -> showError(e, "Error while obtaining your settings.") }))
    }

    override fun updateNotificationSettings(typeId: Int, status: NotificationSettingItem.NotificationStatus) {
        // Success is ignored, since the switch already shows the new state; only a failure reaches
        // the view.
        disposable.add(userRepository.updateNotificationSettings(typeId, status)
                .subscribe({ }, { e -> showError(e, "Error while saving the notification setting.") }))
    }

    override fun updateMember(anonymousTracking: Int, listOnDirectory: Int) {
        // Before the settings have loaded, member is null and ACTIVE_MEMBER is sent. After a
        // successful save, the member the server returned replaces it, so the next update resends
        // that status.
        val status = member?.status ?: Member.ACTIVE_MEMBER
        disposable.add(userRepository.updateMember(APIAuthService.getMemberId(app), status, anonymousTracking, listOnDirectory)
                .subscribe({ updated -> member = updated },
                        { e -> showError(e, "Error while saving your privacy settings.") }))
    }

    override fun updateUserInfo(phone: String) {
        // Reads the current user synchronously; with no user, the method returns before any
        // spinner or request. All other profile fields are resent unchanged, so only the phone
        // changes.
        val user = userRepository.user.blockingFirst().get() ?: return
        view?.showRefreshing(true, false)
        disposable.add(userRepository.updateUserInfo(user.firstname, user.lastname, user.city, phone, user.company, user.title)
                .subscribe({ view?.showRefreshing(false, false) },
                        { e -> showError(e, "Error while saving your phone number.") }))
    }

    private fun showError(e: Throwable, fallbackDetail: String) {
        view?.showRefreshing(false, false)
        if (e is ApiRequestException) {
            // Server errors keep the server's code, and a missing message or detail becomes an
            // empty string.
            view?.showError(e.code, e.errorMessage ?: "", e.detail ?: "")
        } else {
            // Any other error, such as a lost connection, is shown with code 999 and the caller's
            // fallback text.
            view?.showError(999, "Network error", fallbackDetail)
        }
    }
}
