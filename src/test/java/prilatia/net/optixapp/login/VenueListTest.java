/*
 * Checks that a user who belongs only to another venue is sent, after a password login, to a list
 * of their venues, and that picking one stores the member id of that venue's member.
 * signInWithPassword walks the email and password screens and returns whatever intent the app
 * starts next. clickRow forces a layout so that a RecyclerView row exists to tap.
 */
package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIVenueService;
import server.Store;
import server.VenueServer;

/** A user who is a member of other venues only picks one of them from the list of their venues (users/venues). */
@RunWith(RobolectricTestRunner.class)
public class VenueListTest {

    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    /** From the launcher through the welcome, email and password screens; the screen the app starts after the login. */
    static Intent signInWithPassword(String address, String secret) {
        // The email screen is built from StandIn.pastTheWelcome, skipping the launcher and welcome
        // screens.
        LoginEmailActivity email = Robolectric.buildActivity(LoginEmailActivity.class, StandIn.pastTheWelcome()).setup().get();
        ((EditText) email.findViewById(R.id.emailTextField)).setText(address);
        Shown.press(email.findViewById(R.id.next_button).findViewById(R.id.primaryActionButton));
        LoginPasswordActivity password = Robolectric.buildActivity(LoginPasswordActivity.class, StandIn.next()).setup().get();
        ((EditText) password.findViewById(R.id.passwordTextField)).setText(secret);
        Shown.press(password.findViewById(R.id.login_button).findViewById(R.id.primaryActionButton));
        // The returned intent is not checked here; callers assert which screen it names.
        return StandIn.next();
    }

    static void clickRow(RecyclerView list, int position) {
        // A RecyclerView creates view holders only during layout, so without measuring and laying
        // it out at a 1080 by 1920 size findViewHolderForAdapterPosition finds no row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        Shown.press(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void memberOfAnotherVenuePicksItFromTheirVenues() {
        Store store = VenueServer.start().store();
        Intent next = signInWithPassword("visitor@coworking.example", "visitor-pass");
        assertEquals(VenueListActivity.class.getName(), next.getComponent().getClassName());
        VenueListActivity list = Robolectric.buildActivity(VenueListActivity.class, next).setup().get();
        // The list fills from the server after setup, so the test waits for a venue name before
        // asserting.
        Await.until(() -> StandIn.shows(list, "Dockside Studios"));
        assertTrue(StandIn.shows(list, "Dockside Studios"));
        assertFalse(StandIn.shows(list, "Harbour Coworking"));   // not a member there

        clickRow(list.findViewById(R.id.recyclerView), 0);

        assertTrue(StandIn.next() != null);   // the picked venue's next step
        // The member id the app stores must match the store's members row for user 1680.
        assertEquals(store.get("members", "user_id", 1680).get("member_id"),
                (long) APIAuthService.getMemberId(RuntimeEnvironment.getApplication()));
    }
}
