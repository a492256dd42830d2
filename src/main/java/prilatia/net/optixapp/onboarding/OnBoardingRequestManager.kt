/*
 * Builds one OnBoardingAssets value holding everything the onboarding flow needs for the signed-in
 * member. A call to getOnBoardingAssets resets the cached fields and loads the member. It then
 * chains the venue plans, the member's cards, the user detail, the public and private custom
 * property groups and, for a team admin, the team's cards. Each step stores its result in a
 * mutable field of this class, and initiateOnBoardingAssets finally reads those fields to build
 * the assets, so the fields are shared state that overlapping requests on one instance would both
 * write.
 */
package prilatia.net.optixapp.onboarding

import io.reactivex.Flowable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.dataModels.Invoice
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.dataModels.PropertyGroup
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.payments.model.PaymentMethodInfo
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class OnBoardingRequestManager(
    private val app: PrilatiaApplication,
    private val venueRepository: VenueRepository,
    private val userRepository: UserRepository,
    private val paymentRepository: PaymentRepository,
    private val plansRepository: PlansRepository
) {

    /**
     * Taken from the loaded member; clearOnBoardingCache does not reset it, so it keeps its last
     * value until the next member load.
     */
    var onBoardingDone: Boolean = false
    var memberStatus = Member.PENDING_MEMBER
    /**
     * Zero means the member is not exempt, and initiateOnBoardingAssets then requires payment
     * whenever payment is enabled.
     */
    var memberPaymentMethodExempt = 0
    /**
     * Set only when the member reports a positive home location, and never reset by
     * clearOnBoardingCache.
     */
    var homeLocationId: Int? = null

    /**
     * Holds only venue plans whose privatePlan is 0.
     */
    var plans: ArrayList<MemberPlan> = ArrayList()
    /**
     * Holds only the member's organizations whose membershipStatus is "1".
     */
    var organizations: ArrayList<Organization> = ArrayList()
    var memberPaymentMethods: PaymentMethodInfo = PaymentMethodInfo(emptyList(), false)
    var teamPaymentMethods: PaymentMethodInfo = PaymentMethodInfo(emptyList(), false)

    var memberPlans: ArrayList<MemberPlan> = ArrayList()

    /**
     * Both group lists hold groups already trimmed by the property filters in
     * getExtraOnBoardingInfo.
     */
    var publicCustomPropertyGroups: ArrayList<PropertyGroup> = ArrayList()
    var privateCustomPropertyGroups: ArrayList<PropertyGroup> = ArrayList()
    /**
     * Replaced on each load; when homeLocationId is known, its homeLocationId is overwritten with
     * that value as a string.
     */
    var userDetails: UserDetail? = null

    /**
     * Both public entry points share one loader and differ only in the activeOnBoarding flag that
     * is passed through to the built assets.
     */
    fun getOnBoardingAssets(filterUserDetail: Boolean = true): Flowable<OnBoardingAssets> {
        return getOnBoardingAssets(false, filterUserDetail)
    }

    fun getActiveOnBoardingAssets(filterUserDetail: Boolean = true): Flowable<OnBoardingAssets> {
        return getOnBoardingAssets(true, filterUserDetail)
    }

    /**
     * A getter rather than a stored value, so each access starts a new request using the venueId
     * current at that moment.
     */
    private val venuePlans: Flowable<List<MemberPlan>>
        get() = plansRepository.getVenuePlans(venueRepository.venueId).withDefaultThreading()

    private fun getMember(memberId: Int): Flowable<Member> {
        return userRepository.getMember(memberId, true).withDefaultThreading()
    }

    /**
     * Callers pass -1 for the side they do not ask about: (-1, memberId) fetches member cards and
     * (orgId, -1) fetches team cards.
     */
    fun getCards(orgId: Int, memberId: Int): Flowable<PaymentMethodInfo> {
        return paymentRepository.getCard(orgId, memberId).withDefaultThreading()
    }

    private fun updateMemberStatus(memberId: Int, memberStatus: Int): Flowable<Member> {
        return userRepository.updateMember(memberId, memberStatus, -1, -1).withDefaultThreading()
    }

    fun getMemberPlanPrice(
        memberId: Int,
        planId: Int,
        startDate: String,
        endDate: String?
    ): Flowable<Invoice> {
        // The repository result is converted with toFlowable so it can chain with the other
        // Flowable-based calls.
        return plansRepository.getMemberPlanPrice(
            memberId,
            planId,
            startDate,
            endDate
        ).withDefaultThreading().toFlowable()
    }

    fun subscribeToPlan(
        memberId: Int,
        planId: Int?,
        startDate: String?,
        endDate: String?
    ): Flowable<Optional<Invoice>> {
        return plansRepository.subscribeToPlan(
            memberId,
            planId,
            startDate,
            endDate
        ).withDefaultThreading().toFlowable()
    }

    private fun getCustomPropertyGroups(
        userId: Int,
        publicGroups: Boolean
    ): Flowable<List<PropertyGroup>> {
        // The publicGroups flag chooses between public and private groups for the "venues_members"
        // scope of the current venue.
        return userRepository.getCustomPropertyGroups(venueRepository.venueId,
            "venues_members", userId, publicGroups, null).withDefaultThreading()
    }

    private fun getUserProperty(userId: Int): Flowable<UserDetail> {
        return userRepository.getUserDetail(userId).withDefaultThreading()
    }

    /**
     * Resets the per-request lists and flags so a new load never mixes in results from an earlier
     * one; onBoardingDone, homeLocationId and userDetails are left as they are.
     */
    private fun clearOnBoardingCache() {
        memberStatus = Member.PENDING_MEMBER
        memberPaymentMethodExempt = 0
        plans = ArrayList()
        organizations = ArrayList()
        memberPaymentMethods = PaymentMethodInfo(ArrayList(), false)
        teamPaymentMethods = PaymentMethodInfo(ArrayList(), false)
        memberPlans = ArrayList()

        publicCustomPropertyGroups = ArrayList()
        privateCustomPropertyGroups = ArrayList()
    }

    private fun getOnBoardingAssets(activeOnBoarding: Boolean,
                                    filterUserDetail: Boolean): Flowable<OnBoardingAssets> {
        clearOnBoardingCache()

        val user = APIAuthService.getAuthenticatedUser(app)
        if (user == null) {
            // Returned as an error Flowable rather than thrown, so the subscriber receives it
            // through onError.
            return Flowable.error(IllegalArgumentException("No user found."))
        } else {
            return getMember(user.memberId)
                    .flatMap { member ->
                        memberPaymentMethodExempt = member.paymentMethodExempt
                        organizations =
                                ArrayList(member.organizationArrayList.filter { it.membershipStatus == "1" })
                        memberPlans = member.memberPlanArrayList
                        onBoardingDone = member.onBoardingDone()
                        if (member.homeLocationId > 0) {
                            homeLocationId = member.homeLocationId
                        }
                        Flowable.just(member)
                    }
                    .flatMap { member ->
                        memberStatus = member.status
                        getExtraOnBoardingInfo(user, activeOnBoarding, filterUserDetail)
                    }

        }
    }

    private fun getExtraOnBoardingInfo(user: User,
                                       activeOnBoarding: Boolean,
                                       filterUserDetail: Boolean): Flowable<OnBoardingAssets> {
        // Steps run strictly in order, each flatMap starting the next request only after the
        // previous one emits.
        return venuePlans
                .flatMap { memberPlans ->
                    val filteredPlans = ArrayList<MemberPlan>()
                    for (plan in memberPlans) {
                        if (plan.privatePlan == 0) {
                            filteredPlans.add(plan)
                        }
                    }
                    plans = filteredPlans
                    // The member id here comes from APIAuthService.getMemberId, not from the user
                    // object passed in.
                    getCards(-1, APIAuthService.getMemberId(app.applicationContext))
                }
                .flatMap { paymentMethodInfo ->
                    memberPaymentMethods = paymentMethodInfo
                    getUserProperty(user.userId)
                }
                .flatMap { userProperty ->
                    userDetails = userProperty

                    val homeLocId = homeLocationId
                    if (homeLocId != null) {
                        userDetails!!.homeLocationId = homeLocId.toString()
                    }

                    getCustomPropertyGroups(user.memberId, true)
                }
                .flatMap { uncheckedGroups ->
                    uncheckedGroups.forEach { group ->
                        val properties = ArrayList<Property>()

                        // First pass: keeps only properties whose displayOnboarding() is true; the
                        // groups are changed in place.
                        group.properties?.forEach { property ->
                            if (property.displayOnboarding()) {
                                properties.add(property)
                            }
                        }

                        group.properties = properties
                    }

                    // Second pass keeps only unanswered properties, meaning no values or an empty
                    // first value. For an active member it keeps only the required ones among
                    // those. Example: an active member with a required empty property keeps it,
                    // drops an optional empty one, and drops any property whose first value is
                    // "x". A non-active member keeps every empty property.
                    if (filterUserDetail) {
                        uncheckedGroups.forEach { group ->
                            val properties = ArrayList<Property>()

                            group.properties?.forEach { property ->
                                if (property.values.isEmpty() || property.values[0].value.isEmpty()) {
                                    if (memberStatus == Member.ACTIVE_MEMBER) {
                                        if (property.isRequired) {
                                            properties.add(property)
                                        }
                                    } else {
                                        properties.add(property)
                                    }
                                }
                            }

                            group.properties = properties
                        }
                    }

                    // Only the list is copied; the group objects trimmed above are the same
                    // instances.
                    publicCustomPropertyGroups = ArrayList(uncheckedGroups)
                    getCustomPropertyGroups(user.memberId, false)
                }
                .flatMap { uncheckedGroups ->
                    uncheckedGroups.forEach { group ->
                        val properties = ArrayList<Property>()

                        group.properties?.forEach { property ->
                            if (property.displayOnboarding()) {
                                properties.add(property)
                            }
                        }

                        group.properties = properties
                    }

                    if (filterUserDetail) {
                        uncheckedGroups.forEach { group ->
                            val properties = ArrayList<Property>()

                            group.properties?.forEach { property ->
                                if (property.values.isEmpty() || property.values[0].value.isEmpty()) {
                                    if (memberStatus == Member.ACTIVE_MEMBER) {
                                        if (property.isRequired) {
                                            properties.add(property)
                                        }
                                    } else {
                                        properties.add(property)
                                    }
                                }
                            }

                            group.properties = properties
                        }
                    }

                    privateCustomPropertyGroups = ArrayList(uncheckedGroups)

                    // Passes the cached organizations on so the next step can look for an admin
                    // team.
                    Flowable.just(organizations)
                }
                .flatMap { organizations: ArrayList<Organization> ->
                    var organization: Organization? = null

                    // Stops at the first organization where the member is admin ("1"); team cards
                    // are fetched only for that one.
                    for (uncheckedOrganization in organizations) {
                        if (uncheckedOrganization.admin == "1") {
                            organization = uncheckedOrganization
                            break
                        }
                    }

                    if (organization != null) {
                        // Team admins also need the team's payment methods before building the assets
                        getCards(organization.organizationId, -1)
                            .flatMap { paymentMethodInfo ->
                                teamPaymentMethods = paymentMethodInfo
                                initiateOnBoardingAssets(activeOnBoarding)
                            }
                    } else {
                        initiateOnBoardingAssets(activeOnBoarding)
                    }
                }
    }

    private fun initiateSkipOnBoardingAssets(): Flowable<OnBoardingAssets> {
        return Flowable.just(OnBoardingAssets(false))
    }

    /**
     * Reads only the cached fields, so it relies on getExtraOnBoardingInfo having filled them
     * first.
     */
    internal fun initiateOnBoardingAssets(activeOnBoarding: Boolean): Flowable<OnBoardingAssets> {
        var defaultPaymentMethod: PaymentMethod? = null
        val cardList = ArrayList<PaymentMethod>()
        val user = APIAuthService.getAuthenticatedUser(app.applicationContext)
        val memberId = if (user != null) user.memberId else -1

        var userType = OnBoardingAssets.ON_BOARDING_NORMAL_USER
        var organization: Organization? = null
        var teamPaymentMethodExempt = false
        var teamAdmin = false
        var teamUser = false

        // With any organization present, the user becomes a team user. An admin organization is
        // preferred; otherwise the first one in the list is used.
        if (organizations.size > 0) {
            for (teamOrganization in organizations) {
                if (teamOrganization.admin == "1") {
                    organization = teamOrganization
                    teamAdmin = true
                    break
                }
            }

            if (organization == null) {
                organization = organizations[0]
            }

            // Team exemption is read only from the chosen organization, as the string "1".
            teamPaymentMethodExempt = organization!!.paymentMethodExempt == "1"

            userType = OnBoardingAssets.ON_BOARDING_TEAM_USER

            if (!teamAdmin) {
                teamUser = true
            } else {
                userType = OnBoardingAssets.ON_BOARDING_TEAM_ADMIN

                // Team cards are added ahead of member cards, and because the member loop runs
                // later, a default member card replaces a default team card.
                if (teamPaymentMethods.cards.isNotEmpty()) {
                    for (card in teamPaymentMethods.cards) {
                        if (card.defaultCard) {
                            defaultPaymentMethod = card
                        }
                    }

                    cardList.addAll(teamPaymentMethods.cards)
                }
            }
        }

        if (memberPaymentMethods.cards.isNotEmpty()) {
            for (card in memberPaymentMethods.cards) {
                if (card.defaultCard) {
                    defaultPaymentMethod = card
                }
            }

            cardList.addAll(memberPaymentMethods.cards)
        }

        // When payment is enabled, it is required for an admin of a non-exempt team or for any
        // member whose exemption is 0. Example: a team admin with exemption 1 on an exempt team
        // gets false, and a plain member with exemption 0 gets true.
        val requirePayment =
            if (!OnBoardingCheckUtil.isPaymentRequired(app)) false else (teamAdmin && !teamPaymentMethodExempt) || memberPaymentMethodExempt == 0
        // When plans are enabled, a plan is required only if public plans exist and the user
        // belongs to no team.
        val requirePlan =
            if (!OnBoardingCheckUtil.isPlanRequired(app)) false else plans.size > 0 && !teamAdmin && !teamUser

        val onBoardingAssets =
            OnBoardingAssets(memberId, organization, userType, memberStatus,
                memberPaymentMethodExempt, teamAdmin, teamUser, requirePlan, requirePayment,
                plans, memberPlans, defaultPaymentMethod, cardList, publicCustomPropertyGroups,
                privateCustomPropertyGroups, userDetails, activeOnBoarding)

        OnBoardingCheckUtil.logOnBoardingDetails(onBoardingAssets)

        // Records whether the public details and groups were already complete at load time,
        // measured on the freshly built assets.
        onBoardingAssets.publicUserDetailsOriginallySet = OnBoardingAssets.isUserDetailSet(app,
            onBoardingAssets,
            true,
            false,
            onBoardingAssets.memberStatus) && OnBoardingAssets.arePublicCustomPropertyGroupsReady(onBoardingAssets, false)

        // Same check for the private details and private custom property groups.
        onBoardingAssets.privateUserDetailsOriginallySet = OnBoardingAssets.isUserDetailSet(app,
            onBoardingAssets,
            false,
            false,
            onBoardingAssets.memberStatus) && OnBoardingAssets.arePrivateCustomPropertyGroupsReady(onBoardingAssets, false)

        // Emits the single built value and completes.
        return Flowable.just(onBoardingAssets)
    }
}
