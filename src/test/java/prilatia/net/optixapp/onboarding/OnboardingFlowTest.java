package prilatia.net.optixapp.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.login.LoginPasswordActivity;
import prilatia.net.optixapp.onboarding.onBoardingPayment.PlanPaymentConfirmationActivity;
import prilatia.net.optixapp.widgets.DoneButtonLayout;
import server.Store;
import server.VenueServer;

/**
 * J13-J17 onboarding (and the routing J15 of the infrastructure map): a member whose venue asks for a plan and who
 * holds none signs in, is welcomed, picks a plan in the sections overview, confirms its price and reaches home; the
 * store then holds the member's plan and its invoice.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingFlowTest {

    /** The next screen of this class the app starts (others, such as a terms screen, are passed over). */
    private static Intent next(Class<?> screen) {
        Intent[] found = new Intent[1];
        Await.until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(screen.getName())) found[0] = next;
            return found[0] != null;
        });
        assertEquals(screen.getName(), found[0] == null ? null : found[0].getComponent().getClassName());
        return found[0];
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newMemberPicksAPlanFromSignInToHome() {
        Store store = VenueServer.start().store();
        // the venue asks each member for a plan; Nina holds none
        ((Map<String, Object>) store.find("venues", "venue_id", 20723).get("membership")).put("require_member_plan", 1);
        LoginPasswordActivity password = Robolectric.buildActivity(LoginPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginPasswordActivity.class).putExtra("email", "new@coworking.example")).setup().get();
        ((EditText) password.findViewById(R.id.passwordTextField)).setText("new-pass");
        ((DoneButtonLayout) password.findViewById(R.id.login_button)).performPrimaryClick();

        OnboardingWelcomeActivity welcome = Robolectric.buildActivity(OnboardingWelcomeActivity.class, next(OnboardingWelcomeActivity.class)).setup().get();
        welcome.findViewById(R.id.welcomeStartButton).performClick();
        OnboardingSectionsOverviewActivity overview = Robolectric.buildActivity(OnboardingSectionsOverviewActivity.class,
                next(OnboardingSectionsOverviewActivity.class)).setup().get();
        ListView sections = overview.findViewById(R.id.onboardingSectionsListView);
        assertEquals(1, sections.getAdapter().getCount());

        sections.performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult section = shadowOf(overview).getNextStartedActivityForResult();
        OnboardingContainerActivity container = Robolectric.buildActivity(OnboardingContainerActivity.class, section.intent).setup().get();
        ListView plans = container.getSupportFragmentManager().findFragmentByTag("onboarding_page").getView().findViewById(R.id.selectionListView);
        plans.performItemClick(null, 0, 0);
        container.findViewById(R.id.onboardingNextButton).performClick();
        shadowOf(overview).receiveResult(section.intent, shadowOf(container).getResultCode(), shadowOf(container).getResultIntent());
        Await.until(() -> overview.findViewById(R.id.onboardingFinishButton).isEnabled());
        overview.findViewById(R.id.onboardingFinishButton).performClick();

        PlanPaymentConfirmationActivity confirm = Robolectric.buildActivity(PlanPaymentConfirmationActivity.class,
                next(PlanPaymentConfirmationActivity.class)).setup().get();
        TextView total = confirm.findViewById(R.id.plan_payment_total).findViewById(R.id.totalTextView);
        Await.until(() -> total.getText().toString().endsWith("165.00"));
        assertTrue(total.getText().toString(), total.getText().toString().endsWith("165.00"));
        ((ViewGroup) confirm.findViewById(R.id.doneButton)).findViewById(R.id.primaryActionButton).performClick();

        next(HomeActivity.class);
        List<Map<String, Object>> held = store.where("member_plans", "member_id", 103);
        assertEquals(1, held.size());
        assertTrue(Store.same(401, held.get(0).get("plan_id")));
        assertEquals(165.0, ((Number) store.get("invoices", "invoice_id", held.get(0).get("invoice_id")).get("total")).doubleValue(), 0.001);
    }
}
