package prilatia.net.optixapp.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.ProgressBar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.onboarding.fragments.PlanOnboardingFragment;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/** Onboarding jobs 14-16: welcome (shown once), sections overview (finish only when met), page container (Next, plan required). */
@RunWith(RobolectricTestRunner.class)
public class OnboardingFlowTest {

    /** A member who must pick one of the venue's public plans. */
    private static OnBoardingAssets planRequiredAssets() throws Exception {
        ArrayList<MemberPlan> publicPlans = new ArrayList<>();
        publicPlans.add(new MemberPlan(new JSONObject("{\"plan_id\":5,\"name\":\"Hot desk\",\"price\":100,\"period\":\"month\"}")));
        return new OnBoardingAssets(7, null, 0, 1, 0, false, false, true, false, publicPlans, new ArrayList<MemberPlan>(),
                null, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), null, false);
    }

    @Test
    public void welcomeIsShownOnceThenLeadsToTheSectionsOverview() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.OnBoarding.nextOnBoardingPage(caller, OptixNavUtils.OnBoarding.LOGIN_COMPLETE, planRequiredAssets());
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(OnboardingWelcomeActivity.class.getName(), started.getComponent().getClassName());

        OnboardingWelcomeActivity welcome = Robolectric.buildActivity(OnboardingWelcomeActivity.class, started).setup().get();
        welcome.findViewById(R.id.welcomeStartButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PersistenceUtil.isOnboardingWelcomeFinished(welcome));
        assertTrue(welcome.isFinishing());
        assertEquals(OnboardingSectionsOverviewActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        OptixNavUtils.OnBoarding.nextOnBoardingPage(caller, OptixNavUtils.OnBoarding.LOGIN_COMPLETE, planRequiredAssets());
        assertEquals(OnboardingSectionsOverviewActivity.class.getName(),
                shadowOf(caller).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void overviewFinishesOnlyWithAPlanAndOpensThePlanSection() throws Exception {
        OnboardingSectionsOverviewActivity overview = Robolectric.buildActivity(OnboardingSectionsOverviewActivity.class,
                OnboardingSectionsOverviewActivity.getStartingIntent(RuntimeEnvironment.getApplication(), planRequiredAssets())).setup().get();
        assertFalse(overview.findViewById(R.id.onboardingFinishButton).isEnabled());

        ListView sections = overview.findViewById(R.id.onboardingSectionsListView);
        assertEquals(1, sections.getAdapter().getCount());
        sections.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult container = shadowOf(overview).getNextStartedActivityForResult();
        assertEquals(OnboardingContainerActivity.class.getName(), container.intent.getComponent().getClassName());
        ArrayList<OnBoardingPageData> pages = container.intent.getParcelableArrayListExtra(OnboardingContainerActivity.EXTRA_PAGES);
        assertEquals(OnBoardingPageData.TYPE_PLAN_SELECTION, pages.get(0).getPageType());

        OnBoardingAssets withPlan = planRequiredAssets();
        withPlan.selectedPlan = withPlan.publicPlans.get(0);
        OnboardingSectionsOverviewActivity done = Robolectric.buildActivity(OnboardingSectionsOverviewActivity.class,
                OnboardingSectionsOverviewActivity.getStartingIntent(RuntimeEnvironment.getApplication(), withPlan)).setup().get();
        assertTrue(done.findViewById(R.id.onboardingFinishButton).isEnabled());
    }

    @Test
    public void containerStepsThroughPagesAndReturnsThePlan() throws Exception {
        ArrayList<OnBoardingPageData> pages = new ArrayList<>();
        pages.add(new OnBoardingPageData(OnBoardingPageData.TYPE_PRIVATE_DESCRIPTION_SCREEN, 1, null, new ArrayList<Integer>()));
        pages.add(new OnBoardingPageData(OnBoardingPageData.TYPE_PLAN_SELECTION, 2, null, new ArrayList<Integer>()));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.OnBoarding.openOnBoardingContainer(caller, 7001, planRequiredAssets(), pages, 0);
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        OnboardingContainerActivity container = Robolectric.buildActivity(OnboardingContainerActivity.class, started).setup().get();
        ProgressBar progress = container.findViewById(R.id.onboardingProgressBar);
        assertEquals(0, progress.getProgress());

        container.findViewById(R.id.onboardingNextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, progress.getProgress());
        assertEquals(3, progress.getMax());
        PlanOnboardingFragment planPage = (PlanOnboardingFragment) container.getSupportFragmentManager().findFragmentByTag("onboarding_page");
        assertNotNull(planPage);

        container.findViewById(R.id.onboardingNextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(container.isFinishing());
        assertEquals(container.getString(R.string.Onboarding_plan_required), ShadowToast.getTextOfLatestToast());

        ListView plans = planPage.getView().findViewById(R.id.selectionListView);
        plans.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        container.findViewById(R.id.onboardingNextButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(container.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(container).getResultCode());
        MemberPlan picked = shadowOf(container).getResultIntent().getParcelableExtra(OnboardingContainerActivity.EXTRA_SELECTED_PLAN);
        assertEquals(5, picked.getPlanId());
    }
}
