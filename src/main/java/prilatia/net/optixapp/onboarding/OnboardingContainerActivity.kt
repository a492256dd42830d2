/*
 * onCreate reads the assets, the page list and the starting index from the Intent, or the saved
 * index after recreation. showPage then puts one fragment for the current page into
 * fragment_container under PAGE_TAG, with the page data as its argument. nextPressed finds that
 * fragment by tag. If it is a Page, goToNextPage waits for its savePage callback, then advances
 * the index or finishes. pageNumber is the only navigation state kept here, and the fragment
 * manager restores the fragment itself after recreation.
 */
package prilatia.net.optixapp.onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.onboarding.fragments.MultiSelectionOnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.MultilineOnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.PaymentMethodOnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.PlanOnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.ProfileImageOnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.SingleSelectionOnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.SkillsOnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.UserDetailsOnboardingFragment
import prilatia.net.optixapp.onboarding.fragments.WelcomePrivateDetailOnboardingFragment
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Shows the given onboarding pages one at a time, one fragment per page type, with a progress
 * bar weighted by each page's progress value. "Next" lets the page save what was entered; after
 * the last page the screen returns RESULT_OK with the plan picked, if any.
 */
class OnboardingContainerActivity : GenericActivity() {

    /**
     * A page that stores what the member entered, then calls onSaved to move on.
     */
    interface Page {
        fun savePage(onSaved: () -> Unit)
    }

    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var paymentRepository: PaymentRepository
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var plansRepository: PlansRepository

    /**
     * Readable from outside but set only in onCreate. Whatever selectedPlan holds when
     * finishWithResult runs is returned.
     */
    lateinit var onBoardingAssets: OnBoardingAssets
        private set
    private lateinit var pages: ArrayList<OnBoardingPageData>
    /**
     * Index into pages of the page on screen; it survives recreation through onSaveInstanceState.
     */
    private var pageNumber = 0

    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_container)
        appComponent.inject(this)
        setAllowTermsAndConditionsCheck(false)

        // getStartingIntent always puts this extra; without it, the !! throws at start.
        onBoardingAssets = intent.getParcelableExtra(EXTRA_ASSETS)!!
        pages = intent.getParcelableArrayListExtra(EXTRA_PAGES) ?: arrayListOf()
        // After recreation the saved index wins over the Intent's. For example, started at 0,
        // moved on to 2, then rotated: the bundle gives 2.
        pageNumber = savedInstanceState?.getInt(EXTRA_PAGE_NUMBER) ?: intent.getIntExtra(EXTRA_PAGE_NUMBER, 0)

        setupDefaultToolbar(R.string.OnboardingOverview_title)
        progressBar = findViewById(R.id.onboardingProgressBar)
        findViewById<Button>(R.id.onboardingNextButton).setOnClickListener { nextPressed() }

        // An empty list ends at once with RESULT_OK, returning before showPage could index into
        // it.
        if (pages.isEmpty()) {
            finishWithResult()
            return
        }
        // After recreation the fragment manager brings back the fragment under PAGE_TAG. Calling
        // showPage again would replace it with a fresh one.
        if (savedInstanceState == null) showPage()
        updateProgress()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(EXTRA_PAGE_NUMBER, pageNumber)
        super.onSaveInstanceState(outState)
    }

    private fun showPage() {
        // Requires 0 <= pageNumber < pages.size; the starting index from the Intent is used as
        // given.
        val page = pages[pageNumber]
        val fragment: Fragment = when (page.pageType) {
            OnBoardingPageData.TYPE_PROPERTIES_SKILLS -> SkillsOnboardingFragment()
            OnBoardingPageData.TYPE_PROPERTIES_IMAGE -> ProfileImageOnboardingFragment()
            OnBoardingPageData.TYPE_PROPERTIES_MULTILINE -> MultilineOnboardingFragment()
            OnBoardingPageData.TYPE_PROPERTIES_SINGLE_SELECT -> SingleSelectionOnboardingFragment()
            OnBoardingPageData.TYPE_PROPERTIES_MULTI_SELECT -> MultiSelectionOnboardingFragment()
            OnBoardingPageData.TYPE_PRIVATE_DESCRIPTION_SCREEN -> WelcomePrivateDetailOnboardingFragment()
            OnBoardingPageData.TYPE_PLAN_SELECTION -> PlanOnboardingFragment()
            OnBoardingPageData.TYPE_PAYMENT_SELECTION -> PaymentMethodOnboardingFragment()
            // The three text page types
            else -> UserDetailsOnboardingFragment()
        }
        val arguments = Bundle()
        // Each fragment receives its own page data under EXTRA_PAGE.
        arguments.putParcelable(EXTRA_PAGE, page)
        fragment.arguments = arguments

        // replace leaves a single page fragment in the container, tagged so that nextPressed can
        // find it.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, PAGE_TAG)
            .commit()
    }

    private fun updateProgress() {
        // The bar uses weights, not page counts, and counts only the pages before the current one.
        // For example, weights 10, 30, 60 on the third page give max 100 and progress 40, so the
        // bar is never full while a page is shown. A total of 0 falls back to max 1.
        val total = pages.sumOf { it.pageProgressValue }
        val done = pages.take(pageNumber).sumOf { it.pageProgressValue }
        progressBar.max = if (total > 0) total else 1
        progressBar.progress = done
    }

    private fun nextPressed() {
        // as? gives null when no fragment has the tag or it doesn't implement Page; such pages
        // advance without saving.
        val page = supportFragmentManager.findFragmentByTag(PAGE_TAG) as? Page
        if (page == null) {
            goToNextPage()
        } else {
            // Advancing waits on the page's callback, so a page that doesn't call onSaved keeps
            // the member on it.
            page.savePage { goToNextPage() }
        }
    }

    private fun goToNextPage() {
        // For example, with 3 pages on index 2, 3 < 3 is false, so the screen finishes.
        if (pageNumber + 1 < pages.size) {
            pageNumber++
            showPage()
            updateProgress()
        } else {
            finishWithResult()
        }
    }

    private fun finishWithResult() {
        val result = Intent()
        // The plan extra is added only when a plan is set. The sections overview checks hasExtra
        // before reading it.
        onBoardingAssets.selectedPlan?.let { result.putExtra(EXTRA_SELECTED_PLAN, it) }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    companion object {
        const val EXTRA_ASSETS = "on_boarding_assets"
        const val EXTRA_PAGES = "on_boarding_pages"
        const val EXTRA_PAGE_NUMBER = "page_number"
        const val EXTRA_PAGE = "on_boarding_page"
        const val EXTRA_SELECTED_PLAN = "selected_plan"
        private const val PAGE_TAG = "onboarding_page"

        /**
         * Packs the three extras onCreate reads. startingPageNumber must be a valid index into
         * pages unless pages is empty.
         */
        fun getStartingIntent(activity: Activity, assets: OnBoardingAssets, pages: ArrayList<OnBoardingPageData>, startingPageNumber: Int): Intent {
            val intent = Intent(activity, OnboardingContainerActivity::class.java)
            intent.putExtra(EXTRA_ASSETS, assets)
            intent.putParcelableArrayListExtra(EXTRA_PAGES, pages)
            intent.putExtra(EXTRA_PAGE_NUMBER, startingPageNumber)
            return intent
        }
    }
}
