/*
 * Drives the payment-method screens under Robolectric against the Store that StandIn.signIn
 * returns, and checks both what the screens show and what ends up in that store. openOverview
 * starts the overview the way the navigation helper does, cardsOpenedFrom follows the overview to
 * the card list, and choose taps a card row and then a named option in the dialog that tap opens.
 * Each test signs in first, because the screens and the returned Store depend on that account. The
 * card-list tests change cards and wait on store rows; the admin test seeds team cards before it
 * opens the overview.
 */
package prilatia.net.optixapp.payments.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.adapters.MainOptionItem;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.payments.CardForm;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import server.Store;

/**
 * The payment-methods overview (a member with no team goes straight to its own cards; a team admin sees a row per
 * team), managing the cards (default, remove, auto-pay) and adding one through the stand-in's card form.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsActivityTest {

    /** The overview as the menu opens it. */
    private static MainPaymentMethodsActivity openOverview() {
        // A bare activity serves only as the caller: the helper starts the overview from it, and
        // the intent it recorded builds the real screen, so any extras the helper set reach the
        // overview.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Payments.showAllPaymentMethods(caller);
        return Robolectric.buildActivity(MainPaymentMethodsActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    /** The card list the overview pushes (with no team) or opens from a row, once it shows the card ending so. */
    private static PaymentMethodsActivity cardsOpenedFrom(MainPaymentMethodsActivity overview, String last4) {
        // One-element array, so the lambda below, which can capture only effectively final locals,
        // can hand the matching intent out.
        Intent[] pushed = new Intent[1];
        // (the terms screen the base activity may start first is not this job's)
        Await.until(() -> {
            // Each call takes the next recorded start-for-result off the queue, so starts of other
            // screens are consumed and skipped until the card list's intent appears; the polling
            // repeats this while the overview works.
            ShadowActivity.IntentForResult next = shadowOf(overview).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent().getClassName().equals(PaymentMethodsActivity.class.getName())) pushed[0] = next.intent;
            return pushed[0] != null;
        });
        PaymentMethodsActivity cards = Robolectric.buildActivity(PaymentMethodsActivity.class, pushed[0]).setup().get();
        // The list fills only after the screen's data arrives, so the card row is awaited before
        // any test reads positions from it.
        Await.until(() -> row(cards, last4) > -1);
        return cards;
    }

    /** With no team the overview pushes the member's own cards. */
    private static PaymentMethodsActivity openOwnCards() {
        // 4242 is a card the member owns at sign-in, used here only as the sign that the list has
        // loaded.
        return cardsOpenedFrom(openOverview(), "4242");
    }

    /** The list position of the card ending so, or -1. */
    private static int row(PaymentMethodsActivity cards, String last4) {
        // Scans the adapter rather than the visible rows, so a card counts even when it is laid
        // out off screen; items that are not PaymentMethod, such as the add entry, are passed
        // over.
        ListView list = cards.findViewById(R.id.paymentMethodsListView);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof PaymentMethod && ((PaymentMethod) item).last4.equals(last4)) return i;
        }
        return -1;
    }

    /**
     * Taps the card's row, takes the dialog that tap opened and presses each option whose text
     * equals the label; the label must match the dialog text exactly.
     */
    private static void choose(PaymentMethodsActivity cards, String last4, String option) {
        ListView list = cards.findViewById(R.id.paymentMethodsListView);
        ViewGroup content = cards.findViewById(android.R.id.content);
        Await.until(() -> content.getChildCount() == 1); // as a member, after the loading screen of the last change has gone
        int position = row(cards, last4);
        Shown.press(list, position);
        // Reads the most recent dialog, which relies on the row press having opened its options
        // dialog by the time the press returns.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = dialog.getListView();
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (options.getAdapter().getItem(i).toString().equals(option)) Shown.press(options, i);
        }
    }

    @Test
    public void defaultRemoveAndAutoPayAreStored() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        PaymentMethodsActivity cards = openOwnCards();

        // Making 4444 (pm 802) the default must clear the flag on 4242 (pm 801), so both rows are
        // checked.
        choose(cards, "4444", "Make default");
        Await.until(() -> Store.same(1, store.find("payment_methods", "pm_id", 802).get("is_default")));
        assertTrue(Store.same(0, store.find("payment_methods", "pm_id", 801).get("is_default")));

        choose(cards, "4242", "Remove");
        // Waits on the list first, then checks that the row for pm 801 was deleted from the store
        // rather than flagged.
        Await.until(() -> row(cards, "4242") < 0);
        assertNull(store.find("payment_methods", "pm_id", 801));

        SwitchCompat autoPay = cards.findViewById(R.id.autoPaySwitch);
        autoPay.setPressed(true);
        Shown.press(autoPay);
        // Auto-pay is stored on the member's row (member 102), not on a card.
        Await.until(() -> Store.same(1, store.find("members", "member_id", 102).get("autopayments")));
        assertTrue(autoPay.isChecked());
    }

    @Test
    public void refusedRemovalShowsTheServersReason() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        PaymentMethodsActivity cards = openOwnCards();
        store.find("payment_methods", "pm_id", 802).put("member_id", 101);   // meanwhile the card went to another member

        choose(cards, "4444", "Remove");
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        android.app.AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        // The refusal shows a dialog whose title carries the server's reason and whose message
        // ends with the HTTP status 403; both the list row and the store record must survive.
        assertEquals("Not your payment method", shadowOf(refused).getTitle().toString());
        assertTrue(shadowOf(refused).getMessage().toString().endsWith("Error code: 403"));
        assertTrue(row(cards, "4444") > -1);
        assertNotNull(store.find("payment_methods", "pm_id", 802));
    }

    @Test
    public void cardAddedThroughTheCardForm() throws Exception {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        PaymentMethodsActivity cards = openOwnCards();
        ListView list = cards.findViewById(R.id.paymentMethodsListView);
        // The add entry is the adapter's last item, one past the cards.
        int add = list.getAdapter().getCount() - 1;
        Shown.press(list, add);
        // The press starts the card form for a result; the same intent builds the form and later
        // carries its result back.
        Intent formIntent = shadowOf(cards).getNextStartedActivityForResult().intent;
        SpreedlyWebViewActivity form = Robolectric.buildActivity(SpreedlyWebViewActivity.class, formIntent).setup().get();
        CardForm.send(form.getWindow().getDecorView(), "4111 1111");   // too short: the form says why and stores nothing
        assertEquals("The card number is not valid", ShadowToast.getTextOfLatestToast());
        assertNull(store.find("payment_methods", "last_four_digits", "1111"));
        // Sixteen digits pass the form's check, and the new card ends 1111.
        CardForm.send(form.getWindow().getDecorView(), "4111 1111 1111 1111");

        assertTrue(form.isFinishing());
        Map<String, Object> card = store.find("payment_methods", "last_four_digits", "1111");
        // The stored card belongs to the signed-in member (102) and is not made the default.
        assertTrue(Store.same(102, card.get("member_id")));
        assertFalse(Store.same(1, card.get("is_default")));
        // Robolectric does not deliver results between activities built separately, so the form's
        // result code is handed to the card list by hand; the list then shows the new card.
        shadowOf(cards).receiveResult(formIntent, shadowOf(form).getResultCode(), null);
        Await.until(() -> row(cards, "1111") > -1);
        assertEquals(3, list.getAdapter().getCount() - 3);
    }

    @Test
    public void teamAdminSeesARowPerTeamAndManagesATeamsCards() {
        Store store = StandIn.signIn("admin@coworking.example", "admin-pass").store();
        // Two cards are seeded for org 501 before the overview opens: 3055 is its default and 5454
        // is not.
        store.insert("payment_methods", "pm_id", Store.row("processor_id", 1, "type_id", 1, "card_type", "Visa", "last_four_digits", "3055",
                "is_default", 1, "is_verified", 1, "org_id", 501, "venue_id", 20723));
        store.insert("payment_methods", "pm_id", Store.row("processor_id", 1, "type_id", 1, "card_type", "MasterCard", "last_four_digits", "5454",
                "is_default", 0, "is_verified", 1, "org_id", 501, "venue_id", 20723));
        MainPaymentMethodsActivity overview = openOverview();
        ListView rows = overview.findViewById(R.id.mainPaymentMethodsListView);
        Await.until(() -> StandIn.shows(overview, "Side Project"));
        assertTrue(StandIn.shows(overview, "Visa ending 1881")); // the admin's own default card
        assertTrue(StandIn.shows(overview, "Admin Co"));
        assertTrue(StandIn.shows(overview, "Visa ending 3055")); // Admin Co's

        // Finds the adapter position of the AdminTeam row for org 501; the value stays -1 if there
        // is no such row.
        int team = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            MainOptionItem item = (MainOptionItem) rows.getAdapter().getItem(i);
            if (item.itemType == MainOptionItem.MainOptionItemType.AdminTeam && item.id == 501) team = i;
        }
        Shown.press(rows, team);
        // The team row pushes the card list for that team, awaited until 5454 appears.
        PaymentMethodsActivity cards = cardsOpenedFrom(overview, "5454");
        choose(cards, "5454", "Make default");
        Await.until(() -> Store.same(1, store.find("payment_methods", "last_four_digits", "5454").get("is_default")));
        assertTrue(Store.same(0, store.find("payment_methods", "last_four_digits", "3055").get("is_default")));
        // pm 803 still reads 1 for its default flag, so the change touches only the two team cards
        // checked above.
        assertTrue(Store.same(1, store.find("payment_methods", "pm_id", 803).get("is_default")));
    }
}
