/*
 * Defines the contract between the user's booking list screen and its view model. The view model
 * loads bookings for a date and filters them by resource type IDs. The view receives adapter
 * items, a today position and the selected type names.
 */
package prilatia.net.optixapp.bookings.activity

import prilatia.net.optixapp.adapters.MyBookingsAdapter
import prilatia.net.optixapp.utilities.DateYMD
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * MVVM contract for the booking list of the user
 */
interface MyBookingsLifecycle {

    interface View : Lifecycle.View {
        fun dataLoaded(items: ArrayList<MyBookingsAdapter.Item>, todayPosition: Int, selectedTypeNames: MutableList<String>?)

        /**
         * Implementations inherit the null default for fallbackMessage, because Kotlin overrides
         * cannot redeclare default values.
         */
        fun showError(t: Throwable, fallbackMessage: String? = null)

        fun showRefreshing(refreshing: Boolean, animation: Boolean)
    }

    interface ViewModel : Lifecycle.ViewModel {

        fun loadData(ymd: DateYMD)
        fun filterBookings(selectedTypeIds: MutableList<String>?, selectedTypeNames: MutableList<String>)
        fun getSelectedResourceTypeIds(): ArrayList<String>
        fun getResourceTypeNames(): ArrayList<String>
        fun getResourceTypeIds(): ArrayList<String>
    }
}
