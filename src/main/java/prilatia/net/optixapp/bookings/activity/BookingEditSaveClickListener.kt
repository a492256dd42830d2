/*
 * Decides how a tap on the booking edit Save button proceeds, based on the cost held by the
 * activity's view model. If a validated cost exists and its currency-formatted total differs from
 * the booking's current total, a confirmation dialog shows both amounts, and saving happens only
 * when the user taps Yes. Otherwise it saves at once. In every case a "Save tapped" analytics
 * event is sent, recording whether the cost changed.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.DialogInterface
import android.view.View

import java.util.HashMap

import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Dialogs
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics

internal class BookingEditSaveClickListener(val activity: BookingEditActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val analyticsProperties = HashMap<String, String>()

        // Null means no validation result has been stored yet, so there is no new cost to compare
        // and the booking saves directly.
        val newValidatedCost = activity.viewModel.newValidatedCost
        if (newValidatedCost != null) {

            val oldBookingCost = AppUtil.formatCurrency(activity.viewModel.bookingInfo.costTotal)
            val newBookingCost = AppUtil.formatCurrency(newValidatedCost.total)

            // Compares the formatted strings rather than raw numbers, so totals that format to the
            // same display value count as unchanged.
            if (oldBookingCost != newBookingCost) {
                analyticsProperties["costChange"] = true.toString()

                val oldFormattedBookingCost = AppUtil.formatCurrency(APIVenueService.venue!!.currencySymbol, activity.viewModel.bookingInfo.costTotal)
                val newFormattedBookingCost = AppUtil.formatCurrency(APIVenueService.venue!!.currencySymbol, newValidatedCost.total)

                val dialogCreator = Dialogs.DialogCreator(activity)
                dialogCreator.alert("Are you sure?", "Total booking cost will change from $oldFormattedBookingCost to $newFormattedBookingCost.")
                // Declining does not save; it only re-enables the activity's buttons.
                dialogCreator.withNegative("No", DialogInterface.OnClickListener { _, _ -> activity.enableButtons(true) })
                dialogCreator.withPositive("Yes", DialogInterface.OnClickListener { _, _ ->
                    AmplitudeAnalytics.trackEvent(activity.app, "Booking Edit - Save accepted")
                    activity.saveBooking()
                })
                dialogCreator.show()
            } else {
                analyticsProperties["costChange"] = false.toString()
                // Update the booking
                activity.saveBooking()
            }
        } else {
            analyticsProperties["costChange"] = false.toString()
            // Update the booking
            activity.saveBooking()
        }

        // Sent right after the dialog is shown, before the user answers, so "costChange" records
        // whether the dialog appeared, not whether the save went ahead.
        AmplitudeAnalytics.trackEvent(activity.app, "Booking Edit - Save tapped", analyticsProperties)
    }
}
