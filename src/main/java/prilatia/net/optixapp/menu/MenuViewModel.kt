/*
 * Backs the menu screen by loading the venue's extension links and its MOBILE_MORE_SCREEN
 * canvases, and by pushing warning badge counts to the attached view. Both lists live in the
 * companion object, so every MenuViewModel instance shares them and they outlive any one instance;
 * the init block empties them only when the repository's venue id differs from the one last
 * recorded. onViewAttached stores the view, pushes badge counts at once and subscribes to RxBus
 * events, while onViewDetached clears the subscriptions and drops the view.
 * getExtensionsFromServer refetches the venue, then the canvas list, and asks the view to rebuild
 * its menu.
 */
package prilatia.net.optixapp.menu

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.dataModels.ExtensionLink
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.venue.VenueRepository

class MenuViewModel(
    private val app: PrilatiaApplication,
    private val connectRepository: ConnectRepository,
    private val bookingRepository: BookingsRepository,
    private val userRepository: UserRepository,
    private val venueRepository: VenueRepository,
    private val paymentRepository: PaymentRepository,
    private val plansRepository: PlansRepository
) : MenuLifecycle.ViewModel {
    private var view: MenuLifecycle.View? = null
    private val disposable = CompositeDisposable()
    private val onBoardingRequestManager =
        OnBoardingRequestManager(app, venueRepository, userRepository, paymentRepository, plansRepository)

    /**
     * Shared by all instances; venueId records which venue the cached lists belong to and starts
     * at 0.
     */
    companion object {
        private var extensionLinks: ArrayList<ExtensionLink>? = null
        private var moreCanvasList: ArrayList<CanvasInfoQuery.AppCanvase>? = null
        private var venueId: Int = 0

        // Clears before adding, so repeated loads of the same venue leave no duplicates; the list
        // is recreated first if getExtensionsFromServer had set it to null.
        fun addToExtensionLinks(venue: Venue) {
            if (extensionLinks == null) {
                extensionLinks = arrayListOf()
            }
            extensionLinks?.clear()
            extensionLinks?.addAll(venue.extensionLinks)
        }

        fun addToMoreCanvasList(canvasList: List<CanvasInfoQuery.AppCanvase>) {
            if (moreCanvasList == null) {
                moreCanvasList = arrayListOf()
            }
            moreCanvasList?.clear()

            for (canvas in canvasList) {
                // Only canvases whose type is exactly MOBILE_MORE_SCREEN are kept, so an input of
                // three canvases with one such type gives a one-item list.
                if (canvas.type() == "MOBILE_MORE_SCREEN")
                    moreCanvasList?.add(canvas)
            }
        }
    }

    init {
        // Reinitialize data if the venue has changed.
        if (extensionLinks == null || venueRepository.venueId != venueId) {
            extensionLinks = arrayListOf()
        }

        if (moreCanvasList == null || venueRepository.venueId != venueId) {
            moreCanvasList = arrayListOf()
        }

        // Recorded after both checks so both lists compare against the previous venue, e.g. stored
        // 5 and repository 7 resets both lists and stores 7.
        venueId = venueRepository.venueId
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // Throws ClassCastException if the given view does not implement MenuLifecycle.View.
        view = callback as MenuLifecycle.View
        loadWarningBadges()
        subscribeOnDataChanges()
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        view = null
    }

    override fun getExtensionsFromServer() {
        // Because of this, getExtensions returns an empty list until the venue arrives, and keeps
        // doing so if the venue request fails.
        extensionLinks = null
        disposable.add(venueRepository.getVenue(invalidateCache = true)
            .flatMap {
                Companion.addToExtensionLinks(it)
                // Canvases are requested only after the venue succeeds; if this request fails,
                // extension links are already replaced but the menu is not rebuilt.
                venueRepository.getCanvasList().toFlowable()
            }
            .observeOnMain()
            .subscribe(
                {
                    Companion.addToMoreCanvasList(it)
                    view?.buildNavigationMenu()
                    loadWarningBadges()
                },
                {
                    // Badges are refreshed on both outcomes, so counts are pushed even when
                    // loading fails.
                    loadWarningBadges()
                }
            ))
    }

    override fun getExtensions(): List<ExtensionLink> {
        // Gives a new empty list while the cache is null, so callers never receive null.
        return extensionLinks ?: arrayListOf()
    }

    override fun getMoreCanvasList(): List<CanvasInfoQuery.AppCanvase> {
        return moreCanvasList ?: arrayListOf()
    }

    private fun loadWarningBadges() {
        val unreadMessages = connectRepository.getUnreadMessagesCount()
        val overdueInvoices = PersistenceUtil.getOverdueInvoicesCount(app)
        val unreadPlans = PersistenceUtil.getUnreadPlansCount(app)
        val unverifiedPayment = PersistenceUtil.getUnverifiedPaymentMethod(app)
        // Nothing is pushed while no view is attached; the next attach reloads all four values.
        view?.updateWarningBadgesCount(unreadMessages, overdueInvoices, unreadPlans, unverifiedPayment)
    }

    private fun subscribeOnDataChanges() {
        // Handled on the main thread: four notification kinds refresh badges, image uploads redraw
        // the avatar, and any other event is ignored.
        disposable.add(RxBus.instance()
            .observe()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when (it) {
                    is Events.ChatMessage -> {
                        loadWarningBadges()
                    }
                    is Events.PlanNotification -> {
                        loadWarningBadges()
                    }
                    is Events.InvoiceNotification -> {
                        loadWarningBadges()
                    }
                    is Events.UnverifiedPaymentNotification -> {
                        loadWarningBadges()
                    }
                    is Events.ImageUploadedEvent -> {
                        view?.showProfileAvatar()
                    }
                }
            })
    }

    override fun showBranding(): Boolean {
        return true
    }
}
