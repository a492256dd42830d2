/*
 * Declares the calls between the settings screen and SettingsViewModel. The view model loads and
 * saves settings, and reports back through the view's switch, refresh and error methods.
 */
package prilatia.net.optixapp.activities.more

import prilatia.net.optixapp.dataModels.NotificationSettingItem
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Contract between the settings screen and its view model.
 */
interface SettingsLifecycle {

    interface View : Lifecycle.View {
        fun triggerSettingSwitches(settingsInfo: SettingsViewModel.SettingsInfo)
        fun showRefreshing(refreshing: Boolean, instant: Boolean)
        fun showError(code: Int, message: String, detail: String)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun getSettingsInfo()
        fun updateNotificationSettings(typeId: Int, status: NotificationSettingItem.NotificationStatus)
        /**
         * SettingsInfo reads 1 as on for both values.
         */
        fun updateMember(anonymousTracking: Int, listOnDirectory: Int)
        fun updateUserInfo(phone: String)
    }
}
