package prilatia.net.optixapp.connect.directory

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxUtils

/**
 * Presenter for the member directory. Locations and skills are sent to the server; the presence
 * filter is applied here to the members the server returns.
 */
class DirectoryListViewModel @Inject constructor(
    private val connectRepository: ConnectRepository) : Lifecycle.ViewModel {

    interface View : Lifecycle.View {
        fun showMembers(members: List<Member>)
        fun showRefreshing(refreshing: Boolean)
        fun showError(error: Throwable)
    }

    private var view: View? = null
    private var disposable = CompositeDisposable()

    /** One of Member.MEMBER_STATE_*, or null for everybody. */
    var presenceStatus: String? = null
    var locationIds: List<Int> = arrayListOf()
    var skills: List<String> = arrayListOf()

    override fun onViewAttached(callback: Lifecycle.View) {
        // Throws when the attached view does not implement View.
        view = callback as View
        // Each attach starts with a fresh container, since the last one was cleared on detach.
        disposable = CompositeDisposable()
        loadMembers(false)
    }

    override fun onViewDetached() {
        RxUtils.clear(disposable)
        view = null
    }

    fun loadMembers(invalidate: Boolean) {
        view?.showRefreshing(true)
        // Filtered lists are not saved, so the local store keeps the whole directory.
        val filtered = locationIds.isNotEmpty() || skills.isNotEmpty() || presenceStatus != null
        // With any filter set, both flags are fixed: for skills ["design"], this passes (true,
        // false) whatever invalidate is.
        disposable.add(connectRepository.listMembers(invalidate || filtered, !filtered, locationIds, skills)
            .map { members -> filterByPresence(members) }
            .subscribe({ members ->
                view?.showRefreshing(false)
                view?.showMembers(members)
            }, { error ->
                view?.showRefreshing(false)
                view?.showError(error)
            }))
    }

    private fun filterByPresence(members: List<Member>): List<Member> {
        // The members are sorted by Member's own ordering in every case. With a status set,
        // members without presence are dropped.
        val status = presenceStatus ?: return members.sorted()
        return members.filter { it.presence?.status == status }.sorted()
    }
}
