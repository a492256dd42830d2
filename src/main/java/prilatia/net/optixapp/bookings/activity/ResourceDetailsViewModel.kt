/*
 * Loads a single resource for the details screen and toggles its favourite state, reporting
 * results through the attached view. The resource id is read from the intent at construction.
 * Attaching a view starts the load, and detaching clears every pending subscription and drops the
 * view. Both requests run through withDefaultThreading and share one CompositeDisposable.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.Intent
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.dataModels.Resource
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class ResourceDetailsViewModel(
    intent: Intent?,
    private val venueRepository: VenueRepository,
    private val userRepository: UserRepository,
    private val bookingRepository: BookingsRepository
) : ResourceDetailsLifecycle.ViewModel {
    private var view: ResourceDetailsLifecycle.View? = null
    private val disposable = CompositeDisposable()
    private val resourceId : Int

    /**
     * A null intent fails at construction. A missing extra gives -1, which is still requested from
     * the server.
     */
    init {
        if (intent == null) {
            throw IllegalStateException("You must provide resource id.")
        }
        resourceId = intent.getIntExtra("resource_id", -1)
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // Throws ClassCastException if the attached view is not a ResourceDetailsLifecycle.View.
        view = callback as ResourceDetailsLifecycle.View
        loadResource()
    }

    override fun onViewDetached() {
        // clear, unlike dispose, leaves the container usable, so a later attach can add new
        // requests.
        disposable.clear()
        view = null
    }

    private fun loadResource() {
        disposable.add(
            venueRepository.getResourceFromServer(resourceId).withDefaultThreading()
                .subscribe({
                    // An empty result reaches no view method, so the screen stays as it was.
                    it.get()?.let { resource -> view?.showResourceDetail(Resource(resource)) }
                }, {
                    view?.showError(it, "Unknown error has occurred.")
                })
        )
    }

    override fun favoriteResource(favorite: Boolean) {
        disposable.addAll(userRepository.setResourceFavorite(resourceId, favorite)
            .withDefaultThreading()
            .subscribe({
                // invalidateMemory runs on the bookings repository before the view is told the
                // favourite change succeeded.
                bookingRepository.invalidateMemory()
                view?.favoriteSuccess(resourceId)
            }, {
                view?.favoriteFailed()
            }))
    }

}
