/*
 * Serves the screens' team reads and writes through one remote store, with one piece of shared
 * state: the TeamsMemoryCache holding the user's team lists. Only getUserOrganizations reads that
 * cache, and it writes remote results back into it. Every write that can change a team or its
 * members clears the cache. Plans, members, details, the directory and specialty search always go
 * to the remote store.
 */
package prilatia.net.optixapp.teams

import android.graphics.Bitmap
import io.reactivex.Flowable
import io.reactivex.Single
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APITeamService
import prilatia.net.optixapp.api.APIUserService
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.teams.model.Specialty
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueManager
import retrofit2.Retrofit

/**
 * The user's teams: read through a five-minute memory cache, and every change clears it.
 */
class TeamRepository(app: PrilatiaApplication,
                     retrofit: Retrofit,
                     authManager: AuthManager,
                     venueManager: VenueManager,
                     private val cache: TeamsMemoryCache) {

    private val remote: TeamRemoteDataStore = TeamRemoteDataStoreRxImpl(APIUserService(app), APITeamService(app),
            TeamAPI(retrofit, authManager, venueManager))

    /**
     * The cache answers only with a list stored under this onlyAdmin key that passes its validity
     * check; otherwise the remote list is used. firstElement keeps only the first remote list,
     * which is stored and returned, so later remote emissions are ignored. Example: a true call
     * fills user_organizations_true, so a false call straight after still goes to the remote store
     * because the keys differ.
     */
    fun getUserOrganizations(onlyAdmin: Boolean): Flowable<List<Organization>> =
            cache.getUserOrganizations(onlyAdmin)
                    .switchIfEmpty(remote.getUserOrganizations(onlyAdmin)
                            .doOnNext { cache.insertUserOrganizations(onlyAdmin, it) }
                            .firstElement())
                    .toFlowable()
                    .withDefaultThreading()

    fun updateTeam(team: Organization): Flowable<Boolean> = changing(remote.updateTeam(team))

    fun deleteTeam(organizationId: Int): Flowable<Boolean> = changing(remote.deleteTeam(organizationId))

    fun addTeam(name: String, user: User?): Flowable<Organization> = changing(remote.addTeam(name, user))

    fun setTeamLogo(organizationId: Int, bitmap: Bitmap): Flowable<String> =
            changing(remote.setTeamLogo(organizationId, bitmap))

    fun getTeamPlans(organizationId: Int): Flowable<List<MemberPlan>> =
            remote.getTeamPlans(organizationId).withDefaultThreading()

    /**
     * Members are fetched fresh on every call; TeamAddUserActivity relies on this to show the list
     * after each change.
     */
    fun getTeamMember(organizationId: Int): Flowable<List<User>> =
            remote.getTeamMember(organizationId).withDefaultThreading()

    fun addTeamMembers(organizationId: Int, participants: ArrayList<Participant>): Flowable<Boolean> =
            changing(remote.addTeamMembers(organizationId, participants))

    fun removeTeamMembers(peopleId: Int): Flowable<Boolean> = changing(remote.removeTeamMembers(peopleId))

    fun setTeamAdmin(organizationId: Int, userId: Int): Flowable<Boolean> =
            changing(remote.setTeamAdmin(organizationId, userId))

    fun revokeTeamAdmin(organizationId: Int, userId: Int): Flowable<Boolean> =
            changing(remote.revokeTeamAdmin(organizationId, userId))

    fun getTeamDetail(teamId: Int): Single<Organization> = remote.getTeamDetail(teamId).withDefaultThreading()

    fun getTeamDirectory(): Single<List<Organization>> = remote.getTeamDirectory().withDefaultThreading()

    fun searchTeamSpecialities(search: String): Single<List<Specialty>> =
            remote.searchTeamSpecialities(search).withDefaultThreading()

    /**
     * Invalidates as well, since the cached Organization objects carry listOnDirectory; unlike
     * changing, it fires once and only on success.
     */
    fun updateTeamMembership(teamId: Int, listOnDirectory: Boolean): Single<Boolean> =
            remote.updateTeamMembership(teamId, listOnDirectory)
                    .doOnSuccess { cache.invalidate() }
                    .withDefaultThreading()

    /**
     * doOnNext runs before the item reaches the subscriber, so a screen that reloads team lists in
     * its success handler already finds the cache cleared. A failed call emits no item and leaves
     * the cache as it was.
     */
    private fun <T> changing(call: Flowable<T>): Flowable<T> =
            call.doOnNext { cache.invalidate() }.withDefaultThreading()
}
