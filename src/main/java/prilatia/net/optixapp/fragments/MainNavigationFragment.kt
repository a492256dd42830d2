package prilatia.net.optixapp.fragments

import androidx.fragment.app.Fragment

/**
 * A page of the home screen's navigation: it names its title and its navigation item.
 */
abstract class MainNavigationFragment : Fragment() {

    abstract val pageTitleResId: Int

    abstract val navigationId: Int

    /**
     * Loads the page again by rebuilding its view.
     */
    open fun refreshContent(isNativeLoading: Boolean) {
        // Does nothing when not added. Detaching and attaching destroys and rebuilds the view;
        // commitNow runs both at once, in this order.
        val manager = if (isAdded) parentFragmentManager else return
        manager.beginTransaction().detach(this).commitNow()
        manager.beginTransaction().attach(this).commitNow()
    }
}
