/*
 * Decides where a started app goes. onCreate first lets a deep link take over and otherwise
 * creates the view model, attaches this activity as its view and starts the health check. From
 * then on the activity acts only through the MainActivityLifecycle.View callbacks it implements:
 * loading overlay, error dialog, app check message, and the routing in secondStep. Callbacks that
 * hand off to the upgrade, welcome, onboarding, venue list or home screens also finish this
 * activity, so it does not stay on the back stack.
 */
package prilatia.net.optixapp.activities

import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import java.util.HashMap

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.canvas.data.Canvas
import prilatia.net.optixapp.canvas.ui.CanvasWebViewActivity
import prilatia.net.optixapp.dataModels.MobileAppCheckInfo
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.login.model.VenueListItem
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.type.MobileAppCheckScreen
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.user.model.AlertWebview
import prilatia.net.optixapp.utilities.ApiErrorDialogButton
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.venue.VenueRepository

/**
 * The launcher: hands https links on, checks the app and loads the venue, then sends the user to
 * the welcome screen, the login, the venue list, the onboarding or home.
 */
class MainActivity : GenericActivity(), MainActivityLifecycle.View {

    @Inject
    lateinit var venueRepository: VenueRepository

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var paymentRepository: PaymentRepository

    @Inject
    lateinit var plansRepository: PlansRepository

    @Inject
    lateinit var authManager: AuthManager

    private var viewModel: MainActivityLifecycle.ViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // GenericActivity.onCreate has already filled the base fields; this call fills the fields
        // declared here.
        PrilatiaApplication.appComponent(this).inject(this)
        // The launcher decides itself where a user without accepted terms goes.
        setAllowTermsAndConditionsCheck(false)

        // Returning before the view model exists keeps every later viewModel call a no-op,
        // including the one in onDestroy.
        if (OptixNavUtils.navigateFromDeepLink(this, intent)) {
            finish()
            return
        }

        setContentView(R.layout.activity_main)
        viewModel = MainActivityViewModel(PrilatiaApplication.instance(this), venueRepository, userRepository,
                paymentRepository, plansRepository, authManager, intent)
        viewModel?.onViewAttached(this)
        viewModel?.healthCheck()
    }

    override fun onDestroy() {
        viewModel?.onViewDetached()
        super.onDestroy()
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * embedded picks the fading variant of GenericActivity's overlay. A faded hide removes the
     * overlay once the animation ends.
     */
    override fun showRefreshing(refreshing: Boolean, embedded: Boolean) {
        if (refreshing) {
            showLoadingScreen(embedded)
        } else {
            hideLoadingScreen(embedded)
        }
    }

    /**
     * The alert content is not used; every update-required case goes to the same upgrade screen.
     */
    override fun showUpdateRequired(alertWebview: AlertWebview?) {
        OptixNavUtils.Misc.openUpgradeRequiredScreen(this)
        finish()
    }

    /**
     * Retry starts the whole start-up again.
     */
    override fun showError(errorType: Int, title: String?, message: String?, credentials: HashMap<String, String>?) {
        // Retry restarts from the health check, not from the step that failed. A null credentials
        // map is replaced by an empty one for the dialog.
        val retryButton = ApiErrorDialogButton(getString(R.string.apiError_Retry)) {
            viewModel?.healthCheck()
        }
        ApiErrorDialogUtil(this, errorType, title, message, null, retryButton, credentials ?: HashMap())
    }

    /**
     * The venue is loaded: a signed-out user starts at the welcome screen or the login, a
     * container user picks a venue, a new member goes through onboarding, anyone else goes home.
     */
    override fun secondStep() {
        // Order matters. Example: a logged-in user of a container venue who has not finished
        // onboarding goes to the venue list, not to onboarding. Only the signed-out branch
        // finishes here; the other branches wait for a view model callback.
        when {
            !authManager.isLoggedIn() -> {
                viewModel?.getStarted()
                finish()
            }
            venueRepository.isOptixContainer ->
                viewModel?.loadUserVenueList(APIAuthService.getCachedEmailAddress(this))
            !PersistenceUtil.isOnBoardingDone(this) ->
                viewModel?.getOnBoardingExtraAssets()
            else ->
                viewModel?.getPublicDetail(authManager.userId())
        }
    }

    override fun nextActivity(onBoardingAssets: OnBoardingAssets) {
        OptixNavUtils.OnBoarding.nextOnBoardingPage(this, OptixNavUtils.OnBoarding.LOGIN_COMPLETE, onBoardingAssets)
        finish()
    }

    override fun continueToApp(userDetail: UserDetail) {
        OptixNavUtils.navigateToHomeAndClearStack(this)
        finish()
    }

    override fun checkIfActivityResumed(): Boolean = isActivityResumed

    /**
     * A web page is opened as a canvas; any other message is shown in a dialog. Only a
     * dismissible message lets the user go on into the app.
     */
    override fun showMobileAppCheckInfoScreen(mobileAppCheckInfo: MobileAppCheckInfo) {
        // Copied to a local so the null and empty check also covers the later use.
        val canvasUrl = mobileAppCheckInfo.canvasUrl
        // A WEBPAGE screen with a null or empty URL falls through to the dialog below.
        if (mobileAppCheckInfo.screen == MobileAppCheckScreen.WEBPAGE && !canvasUrl.isNullOrEmpty()) {
            CanvasWebViewActivity.start(this, Canvas(canvasUrl, mobileAppCheckInfo.title, false, null))
            // dismissible is nullable, so null counts as not dismissible. In that case the canvas
            // opens and loading stops here, without finishing.
            if (mobileAppCheckInfo.dismissible == true) {
                viewModel?.getVenueInfo()
            }
            return
        }
        // The dialog cannot be cancelled, so only its buttons close it. With no link and no
        // dismiss button it has no buttons at all, and the user stays on it.
        val builder = AlertDialog.Builder(this)
                .setTitle(mobileAppCheckInfo.title)
                .setMessage(mobileAppCheckInfo.message)
                .setCancelable(false)
        val linkTo = mobileAppCheckInfo.linkTo
        if (!linkTo.isNullOrEmpty()) {
            // Without a link text, the button shows the link itself. Following the link closes the
            // launcher.
            builder.setNeutralButton(mobileAppCheckInfo.linkText ?: linkTo) { _, _ ->
                OptixNavUtils.openBrowser(this, linkTo)
                finish()
            }
        }
        if (mobileAppCheckInfo.dismissible == true) {
            // Dismissing resumes start-up at the venue load.
            builder.setPositiveButton(R.string.apiError_OK) { _, _ -> viewModel?.getVenueInfo() }
        }
        builder.show()
    }

    override fun showUserVenueList(venueList: List<VenueListItem>, accessToken: String) {
        // An empty list opens the venue selector onboarding instead of the list. The list and
        // token passed in are not forwarded from here.
        if (venueList.isEmpty()) {
            OptixNavUtils.Login.showVenueSelectorOnboarding(this, true)
        } else {
            OptixNavUtils.Login.showUserVenueList(this)
        }
        finish()
    }

    override fun showOrganizationSelection() {
        OptixNavUtils.Login.showUserVenueList(this)
        finish()
    }
}
