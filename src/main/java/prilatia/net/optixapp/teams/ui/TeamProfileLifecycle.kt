/*
 * The view model sends the profile screen either a loaded Organization or the error that stopped
 * the load, and adds nothing to Lifecycle.ViewModel.
 */
package prilatia.net.optixapp.teams.ui

import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle

interface TeamProfileLifecycle {

    interface View : Lifecycle.View {
        fun showTeamProfile(team: Organization)
        fun showError(t: Throwable)
    }

    interface ViewModel : Lifecycle.ViewModel
}
