/*
 * Declares the two sides of the invitee search: the view model takes a filter string, and the view
 * receives the matching ContactItem rows or an error with a code, a message and a detail.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation

import java.util.ArrayList
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Contract between the invitee search screen and its view model.
 */
interface SearchInviteesLifecycle {

    interface View : Lifecycle.View {
        fun showContactList(contacts: ArrayList<ContactItem>)

        fun showError(code: Int, message: String, detail: String)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun searchVenues(filter: String)
    }
}
