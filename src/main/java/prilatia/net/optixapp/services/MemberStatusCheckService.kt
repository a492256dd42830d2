/*
 * Runs as background work that loads the current member's record and broadcasts an invalid-status
 * event when that member's status equals 3. After injection, it subscribes to the user stream. For
 * each emitted user, it fetches the member by memberId, falling back to -1 when no user is
 * present. Results arrive through the default threading helper, and errors are only logged. The
 * subscription is held in a CompositeDisposable, and the work is queued by sync under a fixed job
 * ID.
 */
package prilatia.net.optixapp.services

import android.content.Context
import android.content.Intent

import androidx.core.app.JobIntentService

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

import timber.log.Timber

class MemberStatusCheckService : JobIntentService() {

    @Inject internal lateinit var userRepository: UserRepository

    internal var disposable = CompositeDisposable()

    override fun onHandleWork(intent: Intent) {
        // Injection has to happen before checkMemberStatus reads userRepository.
        PrilatiaApplication.appComponent(this).inject(this)

        checkMemberStatus()
    }

    private fun checkMemberStatus() {
        // Each new user emission triggers another member fetch, and the second argument passed to
        // getMember is true.
        disposable.add(userRepository.user
            .flatMap<Member> { userRepository.getMember(it.get()?.memberId ?: -1, true) }
            .withDefaultThreading()
            .subscribe({
                if (it.status == 3) {
                    // The event is posted on the shared RxBus for any subscriber that reacts to an
                    // invalid member status.
                    RxBus.instance().send(Events.InvalidMemberStatus())
                }
            }, { Timber.e(it) }))
    }

    companion object {
        internal val JOB_ID = 3112
        @JvmStatic
        fun sync(context: Context) {
            enqueueWork(context, MemberStatusCheckService::class.java, JOB_ID, Intent(context, MemberStatusCheckService::class.java))
        }
    }
}
