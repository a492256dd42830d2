package prilatia.net.optixapp.payments.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import server.Store;

/**
 * J7 the payment-methods overview (a member with no team goes straight to its own cards), J8 managing the cards
 * (default, remove, auto-pay) and J9 adding one through the stand-in's card form.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsActivityTest {

    /** The overview as the menu opens it; with no team it pushes the member's own cards, opened here. */
    private PaymentMethodsActivity openOwnCards() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Payments.showAllPaymentMethods(caller);
        MainPaymentMethodsActivity overview = Robolectric.buildActivity(MainPaymentMethodsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        Intent[] pushed = new Intent[1];
        // (the terms screen the base activity may start first is not this job's)
        Await.until(() -> {
            ShadowActivity.IntentForResult next = shadowOf(overview).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent().getClassName().equals(PaymentMethodsActivity.class.getName())) pushed[0] = next.intent;
            return pushed[0] != null;
        });
        PaymentMethodsActivity cards = Robolectric.buildActivity(PaymentMethodsActivity.class, pushed[0]).setup().get();
        Await.until(() -> row(cards, "4242") > -1);
        return cards;
    }

    /** The list position of the card ending so, or -1. */
    private static int row(PaymentMethodsActivity cards, String last4) {
        ListView list = cards.findViewById(R.id.paymentMethodsListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof PaymentMethod && ((PaymentMethod) item).last4.equals(last4)) return i;
        }
        return -1;
    }

    private static void choose(PaymentMethodsActivity cards, String last4, String option) {
        ListView list = cards.findViewById(R.id.paymentMethodsListView);
        int position = row(cards, last4);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = dialog.getListView();
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (options.getAdapter().getItem(i).toString().equals(option)) options.performItemClick(null, i, i);
        }
    }

    @Test
    public void defaultRemoveAndAutoPayAreStored() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        PaymentMethodsActivity cards = openOwnCards();

        choose(cards, "4444", "Make default");
        Await.until(() -> Store.same(1, store.find("payment_methods", "pm_id", 802).get("is_default")));
        assertTrue(Store.same(0, store.find("payment_methods", "pm_id", 801).get("is_default")));

        choose(cards, "4242", "Remove");
        Await.until(() -> row(cards, "4242") < 0);
        assertNull(store.find("payment_methods", "pm_id", 801));

        SwitchCompat autoPay = cards.findViewById(R.id.autoPaySwitch);
        autoPay.setPressed(true);
        autoPay.performClick();
        Await.until(() -> Store.same(1, store.find("members", "member_id", 102).get("autopayments")));
        assertTrue(autoPay.isChecked());
    }

    @Test
    public void cardAddedThroughTheCardForm() throws Exception {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        PaymentMethodsActivity cards = openOwnCards();
        ListView list = cards.findViewById(R.id.paymentMethodsListView);
        int add = list.getAdapter().getCount() - 1;
        list.performItemClick(list.getAdapter().getView(add, null, list), add, add);
        Intent formIntent = shadowOf(cards).getNextStartedActivityForResult().intent;
        SpreedlyWebViewActivity form = Robolectric.buildActivity(SpreedlyWebViewActivity.class, formIntent).setup().get();
        WebView webView = findWebView(form.getWindow().getDecorView());
        String page = shadowOf(webView).getLastLoadedUrl();

        // what the WebView would do: show the form, send it with the card typed in, run the answer's script
        StringBuilder query = new StringBuilder();
        Matcher hidden = Pattern.compile("name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(fetch(page));
        while (hidden.find()) query.append(hidden.group(1)).append('=').append(hidden.group(2)).append('&');
        query.append("full_name=Mia+Member&number=4111+1111+1111+1111&month=12&year=2030&cvv=123");
        String answer = fetch(new URL(new URL(page), "/payments/form/save?" + query).toString());
        Matcher call = Pattern.compile("addPaymentMethodCallbackSuccess\\('(.*)'\\)").matcher(answer);
        assertTrue(answer, call.find());
        Object bridge = shadowOf(webView).getJavascriptInterface("Android");
        bridge.getClass().getMethod("addPaymentMethodCallbackSuccess", String.class).invoke(bridge, call.group(1));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertTrue(form.isFinishing());
        Map<String, Object> card = store.find("payment_methods", "last_four_digits", "1111");
        assertTrue(Store.same(102, card.get("member_id")));
        assertFalse(Store.same(1, card.get("is_default")));
        shadowOf(cards).receiveResult(formIntent, shadowOf(form).getResultCode(), null);
        Await.until(() -> row(cards, "1111") > -1);
        assertEquals(3, list.getAdapter().getCount() - 3);
    }

    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }
}
