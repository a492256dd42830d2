/*
 * Connects a menu view with its view model. The view model loads venue extension links and
 * more-screen canvases and supplies badge counts. The view rebuilds the navigation menu, updates
 * warning badges and redraws the profile avatar.
 */
package prilatia.net.optixapp.menu

import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.dataModels.ExtensionLink
import prilatia.net.optixapp.utilities.Lifecycle

interface MenuLifecycle {
    interface View : Lifecycle.View {
        fun openSpacesListing(bookingSpecId: Int, bookingType: String)
        fun updateWarningBadgesCount(unreadMessages: Int, overdueInvoices: Int, pendingPlans: Int, unverifiedPayment: Boolean)
        fun buildNavigationMenu()
        fun showProfileAvatar()
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun getExtensionsFromServer()
        fun getExtensions(): List<ExtensionLink>
        fun getMoreCanvasList(): List<CanvasInfoQuery.AppCanvase>
        fun showBranding(): Boolean
    }
}
