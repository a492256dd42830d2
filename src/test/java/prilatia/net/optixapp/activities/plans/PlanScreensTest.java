/*
 * Walks the plan screens under Robolectric, building each next activity from the intent its
 * predecessor started, and checks the rows in the Store that StandIn.signIn hands back. openPlans
 * reaches PlanActivity through OptixNavUtils and waits until the member's plan row is drawn.
 * confirmTheDedicatedDesk continues from there through the on-sale list and the plan detail to the
 * payment confirmation. The tests then either subscribe at a total derived from prices the test
 * sets, or, after the member's payment methods are deleted, see the refusal dialog and no new
 * member plan.
 */
package prilatia.net.optixapp.activities.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.onboarding.onBoardingPayment.PlanPaymentConfirmationActivity;
import prilatia.net.optixapp.plans.PlanSaleSelectionActivity;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import server.Store;

/**
 * The member's plans, a plan's detail, choosing a public plan on sale and its price and
 * subscribing: the store then holds the member's plan and its invoice.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanScreensTest {

    /**
     * Starting from a bare caller uses the same intent the app's navigation builds, and the wait
     * for "Hot desk monthly" keeps callers from looking up rows before the plans have loaded.
     */
    private PlanActivity openPlans() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Organizations.showPlans(caller);
        PlanActivity plans = Robolectric.buildActivity(PlanActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        Await.until(() -> row(plans, "Hot desk monthly") != null);
        return plans;
    }

    /** The plan row titled so. */
    private static View row(PlanActivity plans, String title) {
        // Only direct children of plansLayout are scanned; a child without titleTextView is
        // skipped, titles must match exactly, and null means no row matched.
        LinearLayout layout = plans.findViewById(R.id.plansLayout);
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView t = layout.getChildAt(i).findViewById(R.id.titleTextView);
            if (t != null && t.getText().toString().equals(title)) return layout.getChildAt(i);
        }
        return null;
    }

    @Test
    public void myPlanAndItsDetail() {
        StandIn.signIn("member@coworking.example", "member-pass");
        PlanActivity plans = openPlans();
        // Only the ending is compared, so whatever precedes 150.00, such as a currency symbol,
        // doesn't matter.
        assertTrue(((TextView) row(plans, "Hot desk monthly").findViewById(R.id.subtitleTextView)).getText().toString().endsWith("150.00/month"));

        Shown.press(row(plans, "Hot desk monthly"));
        PlanDetailActivity detail = Robolectric.buildActivity(PlanDetailActivity.class, shadowOf(plans).getNextStartedActivity()).setup().get();
        assertEquals("Hot desk monthly", ((TextView) detail.findViewById(R.id.planNameTextView)).getText().toString());
        // Opened from the member's own plan, the detail hides its buy button; opened from the
        // on-sale list, the same button is pressed in confirmTheDedicatedDesk.
        assertEquals(View.GONE, detail.findViewById(R.id.buyPlanButton).getVisibility());
    }

    /** From the member's plans, the public plan on sale "Dedicated desk" is chosen and bought: its confirmation. */
    private PlanPaymentConfirmationActivity confirmTheDedicatedDesk() {
        PlanActivity plans = openPlans();
        Shown.press(plans.findViewById(R.id.buyPlanButton));
        PlanSaleSelectionActivity onSale = Robolectric.buildActivity(PlanSaleSelectionActivity.class,
                shadowOf(plans).getNextStartedActivity()).setup().get();
        ListView list = onSale.findViewById(R.id.plansListView);
        Await.until(() -> list.getAdapter().getCount() == 2);
        // the private plan is not offered
        assertTrue(String.valueOf(list.getAdapter().getItem(1)).startsWith("Dedicated desk\n"));
        // Index 1 is the second entry, the "Dedicated desk" just checked.
        Shown.press(list, 1);

        PlanDetailActivity detail = Robolectric.buildActivity(PlanDetailActivity.class, shadowOf(onSale).getNextStartedActivity()).setup().get();
        Shown.press(detail.findViewById(R.id.buyPlanButton));
        // getNextStartedActivity removes the intent it returns, so each step reads the intent its
        // own screen started.
        return Robolectric.buildActivity(PlanPaymentConfirmationActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    @Test
    public void publicPlanChosenPricedAndSubscribed() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        // 89.80 a month and a 19.10 setup fee at 23% tax: the price's tax and the fee's, each rounded, are 25.04
        Map<String, Object> plan = store.get("plans", "plan_id", 402);
        // Plan 402's row gets these prices before the screens load it: 89.8 × 0.23 = 20.654 rounds
        // to 20.65, and 19.1 × 0.23 = 4.393 rounds to 4.39.
        plan.putAll(Store.row("price", 89.8, "setup_fee", 19.1, "deposit", 0, "tax_rate", 23));
        PlanPaymentConfirmationActivity confirm = confirmTheDedicatedDesk();
        TextView total = confirm.findViewById(R.id.plan_payment_total).findViewById(R.id.totalTextView);
        // The awaited total is 89.80 + 19.10 + 25.04 = 133.94; the zero deposit adds nothing.
        Await.until(() -> total.getText().toString().endsWith("133.94"));
        // The shown text is the failure message, so a mismatch reports what the screen displayed.
        assertTrue(total.getText().toString(), total.getText().toString().endsWith("133.94"));

        // The done button is a container; the press goes to its primaryActionButton child.
        Shown.press(((ViewGroup) confirm.findViewById(R.id.doneButton)).findViewById(R.id.primaryActionButton));
        // The subscription completes asynchronously, so the store is polled until the member_plans
        // row for plan 402 appears.
        Await.until(() -> store.find("member_plans", "plan_id", 402) != null);
        Map<String, Object> held = store.find("member_plans", "plan_id", 402);
        assertTrue(Store.same(102, held.get("member_id")));
        Map<String, Object> invoice = store.find("invoices", "number", "INV-3004");
        // The invoice must match the displayed 133.94 to within 0.001.
        assertEquals(133.94, ((Number) invoice.get("total")).doubleValue(), 0.001);
        // peekNextStartedActivity waits without consuming the intent, so getNextStartedActivity
        // below still returns it.
        Await.until(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(PlanActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void planRefusedWithoutACardShowsTheServersMessage() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        // Every payment method of member 102, the member whose plan row is checked in the other
        // test, is removed before buying.
        store.delete("payment_methods", "member_id", 102);
        PlanPaymentConfirmationActivity confirm = confirmTheDedicatedDesk();
        // With the plan's prices untouched, waiting for 495.00 makes sure the confirmation has
        // loaded its total before done is pressed.
        Await.until(() -> ((TextView) confirm.findViewById(R.id.plan_payment_total).findViewById(R.id.totalTextView)).getText().toString().endsWith("495.00"));
        Shown.press(((ViewGroup) confirm.findViewById(R.id.doneButton)).findViewById(R.id.primaryActionButton));

        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog refusal = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Please add a payment method first", refusal.getTitle().toString());
        // The title must match exactly, but the message only has to contain the plan id 402.
        assertTrue(refusal.getMessage().toString(), refusal.getMessage().toString().contains("402"));
        // A refused purchase leaves no member_plans row for the plan.
        assertNull(store.find("member_plans", "plan_id", 402));
    }
}
