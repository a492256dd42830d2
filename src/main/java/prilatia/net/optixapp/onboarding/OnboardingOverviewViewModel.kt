/*
 * Backs the onboarding sections overview screen: it reads onboarding assets from the launching
 * intent, refreshes them from the server while keeping the current custom property groups and the
 * user's plan choice, and decides how onboarding is finished. initState must run before anything
 * that reads the lateinit assets or page data. A view attaches and detaches through the lifecycle
 * callbacks, and detaching clears every pending request. Network calls go through
 * OnBoardingRequestManager. The selected plan is kept both on the current assets and in
 * tempSelectedPlan, so a refresh that replaces the assets object does not lose it.
 */
package prilatia.net.optixapp.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.MemberPlan
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.onboarding.Adapter.OnBoardingOptionItem
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class OnboardingOverviewViewModel(private val app: PrilatiaApplication,
                                  private val venueRepository: VenueRepository,
                                  private val paymentRepository: PaymentRepository,
                                  private val userRepository: UserRepository,
                                  private val plansRepository: PlansRepository) : OnboardingOverviewLifecycle.ViewModel {

    /**
     * Nullable because results can arrive while no view is attached; every use is a safe call, so
     * such results only update state.
     */
    private var view: OnboardingOverviewLifecycle.View? = null
    /**
     * Cleared rather than disposed on detach, so the same container can still accept requests
     * after a view attaches again.
     */
    private val disposable = CompositeDisposable()

    private val requestManager = OnBoardingRequestManager(app, venueRepository, userRepository, paymentRepository, plansRepository)

    private var optionItemList = ArrayList<OnBoardingOptionItem>()

    /**
     * Built once in initState from the assets held then; a later refresh does not rebuild it.
     */
    private lateinit var onBoardingPageData: ArrayList<OnBoardingPageData>
    private lateinit var onBoardingAssets: OnBoardingAssets
    private var activeOnBoarding = false
    /**
     * Survives refreshes; each successful download copies it onto the replacement assets.
     */
    private var tempSelectedPlan: MemberPlan? = null

    override fun initState(intent: Intent) {
        // The screen cannot work without assets, so a missing bundle or missing key ends in an
        // IllegalArgumentException.
        val extra = intent.extras
        val onBoardingAssets: OnBoardingAssets?
        if (extra != null && extra.containsKey(OnboardingSectionsOverviewActivity.ON_BOARDING_ASSETS)) {
            // The cast throws if the extra holds a value of another type.
            onBoardingAssets = extra.get(OnboardingSectionsOverviewActivity.ON_BOARDING_ASSETS) as OnBoardingAssets
        } else {
            onBoardingAssets = null
        }

        if(onBoardingAssets == null){
            throw IllegalArgumentException("Error has occurred while obtaining critical information please restart.")
        }

        this.onBoardingAssets = onBoardingAssets

        this.activeOnBoarding = this.onBoardingAssets.activeOnBoarding

        this.onBoardingPageData = OnBoardingPageData.buildOnBoardingPageData(this.app, this.onBoardingAssets)
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // Throws ClassCastException if the attached view does not implement this screen's View
        // contract.
        this.view = callback as OnboardingOverviewLifecycle.View
    }

    override fun onViewDetached() {
        this.view = null
        this.disposable.clear()
    }

    override fun getOnBoardingAssets(): OnBoardingAssets {
        return this.onBoardingAssets
    }

    override fun getActiveOnBoarding(): Boolean {
        return this.activeOnBoarding
    }

    override fun downloadOnBoardingAssets(){
        view?.showRefreshing(true, false)

        // The active-onboarding flag chosen in initState picks which request manager call fetches
        // fresh assets; both are called with false.
        disposable.addAll((if (activeOnBoarding) requestManager.getActiveOnBoardingAssets(false) else requestManager.getOnBoardingAssets(false))
                .withDefaultThreading()
                .subscribe( { newOnBoardingAssets -> run {
                    AmplitudeAnalytics.trackEvent(this.app, "Onboarding Sections Overview - Update Success")

                    view?.showRefreshing(false, false)

                    // Update properties
                    this.onBoardingAssets.publicCustomPropertyGroups.forEach { group ->
                        group.properties?.forEach { property ->
                            newOnBoardingAssets.publicCustomPropertyGroups.forEach { newGroup ->
                                newGroup.properties?.forEach { newProperty ->
                                    if (newProperty.propertyId == property.propertyId) {
                                        property.values = newProperty.values
                                    }
                                }
                            }
                        }
                    }

                    // Same merge as above, for the private groups.
                    this.onBoardingAssets.privateCustomPropertyGroups.forEach { group ->
                        group.properties?.forEach { property ->
                            newOnBoardingAssets.privateCustomPropertyGroups.forEach { newGroup ->
                                newGroup.properties?.forEach { newProperty ->
                                    if (newProperty.propertyId == property.propertyId) {
                                        property.values = newProperty.values
                                    }
                                }
                            }
                        }
                    }

                    // The new assets then hold the existing group objects, now carrying refreshed
                    // values. Groups or properties present only in the response are dropped at
                    // this point.
                    newOnBoardingAssets.publicCustomPropertyGroups.clear()
                    newOnBoardingAssets.publicCustomPropertyGroups.addAll(this.onBoardingAssets.publicCustomPropertyGroups)
                    newOnBoardingAssets.privateCustomPropertyGroups.clear()
                    newOnBoardingAssets.privateCustomPropertyGroups.addAll(this.onBoardingAssets.privateCustomPropertyGroups)

                    // These three flags come from the assets held before the refresh, not from the
                    // response.
                    newOnBoardingAssets.privateUserDetailsOriginallySet = this.onBoardingAssets.privateUserDetailsOriginallySet
                    newOnBoardingAssets.publicUserDetailsOriginallySet = this.onBoardingAssets.publicUserDetailsOriginallySet
                    newOnBoardingAssets.paymentOriginallySet = this.onBoardingAssets.paymentOriginallySet

                    this.onBoardingAssets = newOnBoardingAssets

                    // Reapplied because the downloaded assets would otherwise replace the plan the
                    // user picked.
                    if(this.tempSelectedPlan != null){
                        this.onBoardingAssets.selectedPlan = this.tempSelectedPlan!!
                    }

                    view?.updateSectionsStatus()
                } }, {
                    // Only ApiRequestException gets tracked and shown; any other error just hides
                    // the refresh indicator.
                    view?.showRefreshing(false, false)
                    if (it is ApiRequestException) {
                        AmplitudeAnalytics.trackError(this.app, "Onboarding Sections Overview - Update Failed", it.code, it.errorMessage, it.detail)

                        view?.showError(it.code, it.errorMessage, it.detail, it.extraInfo)
                    } }))
    }

    override fun getOnBoardingPageData(): ArrayList<OnBoardingPageData> {
        return this.onBoardingPageData
    }

    fun getTempSelectedPlan(): MemberPlan?{
        return tempSelectedPlan
    }

    fun setTempSelectedPlan(plan: MemberPlan?){
        this.tempSelectedPlan = plan
    }

    /**
     * Stored as the temporary plan and on the current assets; the temporary plan is reapplied
     * after each successful refresh.
     */
    override fun setSelectedPlan(plan: MemberPlan) {
        this.tempSelectedPlan = plan
        this.onBoardingAssets.selectedPlan = plan
    }

    override fun finishOnboarding(context: Context){
        // The checks run in order. If a plan is required and not originally set, and the selected
        // plan has any positive price, setup fee or deposit, navigation happens without
        // subscribing here. For example, price 0 with a setup fee of 10 navigates.
        if(OnBoardingAssets.isPlanRequiredAndNotOriginallySet(onBoardingAssets)){
            if(onBoardingAssets.selectedPlan != null){
                if(onBoardingAssets.selectedPlan!!.price > 0F || onBoardingAssets.selectedPlan!!.setupFee > 0F || onBoardingAssets.selectedPlan!!.deposit > 0F){
                    OptixNavUtils.OnBoarding.nextOnBoardingPage(context, 2, onBoardingAssets)
                    return
                }
            }
        }

        // Skip the plan subscription when no plan is required and the member status is 1
        if(!OnBoardingAssets.isPlanRequiredAndNotOriginallySet(onBoardingAssets)){
            // This step is reached only when no plan is required; member status 1 then skips the
            // subscription.
            if(onBoardingAssets.memberStatus == 1){
                OptixNavUtils.OnBoarding.nextOnBoardingPage(context, 2, onBoardingAssets)
                return
            }
        }

        //call member plan api before we navigate using selected plan here
        view?.showRefreshing(true, false)

        // All three stay null when no plan is selected, and the subscribe request is still sent
        // with those nulls.
        var paymentMethodId: Int? = null
        var effectiveDate: String? = null
        var expiryDate: String? = null
        if(onBoardingAssets.selectedPlan != null){
            // The plan's planId is what is passed as the paymentMethodId argument.
            paymentMethodId = onBoardingAssets.selectedPlan?.planId

            //get the effective date and, if the expiry is after it, the expiry date
            var effectiveDateCalendar = AppUtil.getCalendarInstance(app, onBoardingAssets.selectedPlan!!.effectiveDate, 0)

            var expiryDateCalendar = AppUtil.getCalendarInstance(app, onBoardingAssets.selectedPlan!!.expiryDate, 0)

            // Calendar milliseconds are divided by 1000 and turned into an Int of seconds before
            // formatting. For example, 1,700,000,000,000 ms becomes 1,700,000,000 s.
            effectiveDate = AppUtil.dateStringYYYYMMDD(app, (effectiveDateCalendar!!.timeInMillis / 1000).toInt())

            // An expiry equal to or before the effective date leaves expiryDate null.
            if(onBoardingAssets.selectedPlan!!.expiryDate > onBoardingAssets.selectedPlan!!.effectiveDate ){ //expiry is after the effective date
                expiryDate = AppUtil.dateStringYYYYMMDD(app, (expiryDateCalendar!!.timeInMillis / 1000).toInt())
            }

        }

        // Navigation happens only after a successful subscription. On failure the user stays on
        // this screen.
        disposable.addAll(requestManager.
                subscribeToPlan(onBoardingAssets.memberId, paymentMethodId, effectiveDate, expiryDate)
                .withDefaultThreading()
                .subscribe({ invoice ->
                    view?.showRefreshing(false, false)
                    OptixNavUtils.OnBoarding.nextOnBoardingPage(context, 2, onBoardingAssets)

                }, {
                    view?.showRefreshing(false, false)
                    if (it is ApiRequestException) {
                        view?.showError(it.code, it.errorMessage, it.detail, it.extraInfo)
                    }
                }))

    }

    /**
     * Nothing is saved because initState rebuilds all state from the intent.
     */
    override fun saveState(outState: Bundle) {
        // nothing to do
    }

}
