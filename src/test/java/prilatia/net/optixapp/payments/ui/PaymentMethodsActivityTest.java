package prilatia.net.optixapp.payments.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.widget.SwitchCompat;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.adapters.MainOptionItem;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.Await;

/** J8 manage a team's cards (result extra team, auto-pay switch reverts when the server fails) and J9 the add-card form address. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsActivityTest {

    @After
    public void tearDown() {
        APIVenueService.venue = null;
    }

    @Test
    public void teamCardsScreen() throws Exception {
        APIVenueService.venue = new Venue(new JSONObject("{\"venue_id\":3,\"membership\":{\"subdomain_fqdn\":\"acme.example\"}}"));
        Organization team = new Organization(new JSONObject("{\"organization_id\":12,\"name\":\"Acme\"}"));
        Intent intent = PaymentMethodsActivity.Companion.getStartingIntent(RuntimeEnvironment.getApplication(), team, 12,
                MainOptionItem.MainOptionItemType.AdminTeam, -1, null);
        PaymentMethodsActivity activity = Robolectric.buildActivity(PaymentMethodsActivity.class, intent).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(12, ((Organization) shadow.getResultIntent().getParcelableExtra("team")).organizationId);
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());

        SwitchCompat autoPay = activity.findViewById(R.id.autoPaySwitch);
        autoPay.setPressed(true);
        autoPay.setChecked(true);
        autoPay.setPressed(false);
        Await.until(() -> !autoPay.isChecked());
        assertFalse(autoPay.isChecked());

        ListView list = activity.findViewById(R.id.paymentMethodsListView);
        int addRow = list.getAdapter().getCount() - 1;
        list.performItemClick(null, addRow, addRow);
        ShadowActivity.IntentForResult form = shadow.getNextStartedActivityForResult();
        assertEquals(9, form.requestCode);
        assertEquals(SpreedlyWebViewActivity.class.getName(), form.intent.getComponent().getClassName());
        String url = form.intent.getStringExtra("url");
        assertTrue(url, url.startsWith("https://acme.example/payments/form/?venue_id="));
        assertTrue(url, url.endsWith("&member_id=-1&org_id=12"));
    }

    @Test
    public void formUrlRules() {
        assertEquals("https://acme.example/payments/form/?venue_id=3&member_id=7&org_id=-1",
                SpreedlyWebViewActivity.Companion.formUrl(7, -1, 3, "acme.example", -1));
        assertEquals("http://acme.example/payments/form/?venue_id=3&member_id=-1&org_id=12&pm_id=40",
                SpreedlyWebViewActivity.Companion.formUrl(-1, 12, 3, "http://acme.example/", 40));
    }
}
