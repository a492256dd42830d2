package prilatia.net.optixapp.activities.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.onboarding.onBoardingPayment.PlanPaymentConfirmationActivity;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.Await;

/** J36 plans (load failure reported) and J37 plan detail (amounts shown; buy opens the plan payment confirmation). */
@RunWith(RobolectricTestRunner.class)
public class PlanScreensTest {

    @Test
    public void plansScreenReportsAFailedLoad() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Organizations.showPlans(caller);
        Intent started = shadowOf(caller).getNextStartedActivity();
        Robolectric.buildActivity(PlanActivity.class, started).setup();
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void purchasablePlanDetailOpensPayment() throws Exception {
        MemberPlan plan = new MemberPlan(new JSONObject("{\"plan_id\":5,\"name\":\"Hot desk\",\"price\":100,\"setup_fee\":25,"
                + "\"deposit\":0,\"period\":\"month\"}"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PlanDetailActivity.Companion.start(caller, plan, true, false);
        Intent started = shadowOf(caller).getNextStartedActivity();
        PlanDetailActivity detail = Robolectric.buildActivity(PlanDetailActivity.class, started).setup().get();

        assertEquals("Hot desk", ((TextView) detail.findViewById(R.id.planNameTextView)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.planSetupFeeTextView)).getText().toString().endsWith("25.00"));
        assertEquals(View.GONE, detail.findViewById(R.id.planDepositLayout).getVisibility());

        detail.findViewById(R.id.buyPlanButton).performClick();
        Intent payment = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlanPaymentConfirmationActivity.class.getName(), payment.getComponent().getClassName());
    }
}
