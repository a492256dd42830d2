package prilatia.net.optixapp.products.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import prilatia.net.optixapp.user.model.Account;
import prilatia.net.optixapp.user.model.AccountContract;

import static org.robolectric.Shadows.shadowOf;

/** J4 account choice: picking an account returns its id as selected_account_id. */
@RunWith(RobolectricTestRunner.class)
public class ProductBuyAccountSelectionActivityTest {

    @Test
    public void selectedAccountIsReturned() {
        ArrayList<AccountContract> contracts = new ArrayList<>();
        contracts.add(new AccountContract(new Account("1", "Me", Account.AccountType.MEMBER), false));
        AccountContract team = new AccountContract(new Account("2", "Acme", Account.AccountType.TEAM), true);
        contracts.add(team);
        Intent intent = ProductBuyAccountSelectionActivity.getStartingIntent(RuntimeEnvironment.getApplication(), contracts, "1");
        ProductBuyAccountSelectionActivity activity =
                Robolectric.buildActivity(ProductBuyAccountSelectionActivity.class, intent).setup().get();

        activity.onAccountSelect(team);

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("2", ProductBuyAccountSelectionActivity.getSelectedAccountId(shadow.getResultIntent()));
        assertNull(ProductBuyAccountSelectionActivity.getSelectedAccountId(null));
    }
}
