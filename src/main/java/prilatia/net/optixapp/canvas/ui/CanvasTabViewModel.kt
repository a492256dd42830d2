/*
 * Loads the canvas tab for the fragment: each attach stores the view and fetches the venue's
 * canvas list. Every item of the tab-bar type goes to showCanvas, and a load error goes to
 * showError. All subscriptions share one CompositeDisposable that is cleared on detach, when the
 * view is also dropped. A late result therefore finds no view, and nothing is shown until the next
 * attach.
 */
package prilatia.net.optixapp.canvas.ui

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.venue.VenueRepository

class CanvasTabViewModel(
        private val app: PrilatiaApplication,
        private val venueRepository: VenueRepository,
        disableInitialLoading: Boolean = false
) : CanvasTabLifecycle.ViewModel {
    private val disposable = CompositeDisposable()
    private var view: CanvasTabLifecycle.View? = null
    private var presenceDisposable: Disposable? = null
    private var screenInitialized = disableInitialLoading

    // ------------------------------------------------------------
    // <editor-fold desc="Lifecycle.ViewModel">
    // ------------------------------------------------------------

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws unless the attached view implements the canvas tab view interface.
        view = callback as CanvasTabLifecycle.View
        subscribeOnDataChanges()
        getTabCanvas()
        screenInitialized = true
    }

    override fun onViewDetached() {
        // clear disposes the current subscriptions but keeps the container usable, so the next
        // attach can add new ones.
        disposable.clear()
        view = null
    }

    // </editor-fold>

    // ------------------------------------------------------------
    // <editor-fold desc="Loading">
    // ------------------------------------------------------------

    private fun subscribeOnDataChanges() {
        disposable.add(
                RxBus.instance().observe()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { }
        )
    }

    fun getTabCanvas() {
        disposable.add(
                venueRepository.getCanvasList().observeOnMain().subscribe({
                    // If the list holds two tab-bar items, showCanvas runs twice and the
                    // fragment's replace leaves the second one on screen.
                    it.forEach { item ->
                        if (item.type() == "MOBILE_TAB_BAR_ITEM") {
                            view?.let {view->
                                view.showCanvas(item)
                            }
                        }
                    }
                }, { view?.showError(it) })
        )
    }
}
