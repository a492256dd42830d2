/*
 * Tests the email screen's membership check against a local VenueServer. check types an email and
 * presses next; continueInSheet waits for the named bottom sheet and presses its continue button;
 * open asserts the class of the next launched screen and builds it. Which screen follows depends
 * on the user stored for the email and on venue 20723's membership flags, which membership edits
 * in the store before check loads the venue. Outcomes are read back from the users, tokens,
 * members and access_requests tables.
 */
package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIVenueService;
import server.Store;
import server.VenueServer;

/**
 * The email screen's membership check; what the store holds for the email and the venue's
 * membership settings decide the next step (new member: sign-up, request access or invitation only; invited:
 * complete registration).
 */
// the app keeps the loaded venue in memory between tests: the tests that change its membership settings run last
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class MembershipCheckTest {

    /**
     * The venue is cleared on both sides of each test, so each check loads it again from the
     * store.
     */
    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    /** The venue's membership settings in the store, changed before the app loads the venue. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> membership(Store store) {
        // Returns the live membership map of the stored venue row, so put calls on it change what
        // the server answers from then on.
        return (Map<String, Object>) store.get("venues", "venue_id", 20723).get("membership");
    }

    /** From the launcher to the email screen, as a member gets there; then the email is checked. */
    private static LoginEmailActivity check(String address) {
        // pastTheWelcome supplies the launch intent, and the screen is fully set up before the
        // email is typed.
        LoginEmailActivity email = Robolectric.buildActivity(LoginEmailActivity.class, StandIn.pastTheWelcome()).setup().get();
        ((EditText) email.findViewById(R.id.emailTextField)).setText(address);
        // The next button is an included layout, so the press goes to the primaryActionButton
        // inside it.
        Shown.press(email.findViewById(R.id.next_button).findViewById(R.id.primaryActionButton));
        return email;
    }

    /** The bottom sheet the email screen shows, once shown; its continue button is clicked. */
    private static void continueInSheet(LoginEmailActivity email, String tag) {
        // A one-element array lets the lambda below keep the fragment it finds, since a lambda can
        // only capture effectively final locals.
        DialogFragment[] sheet = new DialogFragment[1];
        // Polls until a fragment with this tag is attached; if the wait ends without one, the
        // assertion after it names the missing tag.
        Await.until(() -> (sheet[0] = (DialogFragment) email.getSupportFragmentManager().findFragmentByTag(tag)) != null);
        assertNotNull("no " + tag, sheet[0]);
        Shown.press(sheet[0].getDialog().findViewById(R.id.continue_button));
    }

    private static <T extends Activity> T open(Class<T> type) {
        // Takes the next launched intent; null means the previous step opened nothing.
        Intent next = StandIn.next();
        assertNotNull("nothing opened", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The screen is built from the launched intent, so it gets the extras the app passed.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void signUp(LoginOnboardingActivity form, String first, String last, String password) {
        ((EditText) form.findViewById(R.id.firstnameTextField)).setText(first);
        ((EditText) form.findViewById(R.id.lastnameTextField)).setText(last);
        ((EditText) form.findViewById(R.id.passwordTextField)).setText(password);
        // Uses the same included-button pattern as the email screen.
        Shown.press(form.findViewById(R.id.signup_button).findViewById(R.id.primaryActionButton));
    }

    @Test
    public void emailNewToAnOpenVenueSignsUpThroughTheReCaptchaStandIn() {
        Store store = VenueServer.start().store();
        LoginEmailActivity email = check("newcomer@coworking.example");
        // An unknown email at an open venue shows new_member_bottom_fragment, and the sign-up form
        // then opens with that email filled in.
        continueInSheet(email, "new_member_bottom_fragment");
        LoginOnboardingActivity form = open(LoginOnboardingActivity.class);
        assertEquals("newcomer@coworking.example", ((TextView) form.findViewById(R.id.emailTextField)).getText().toString());

        signUp(form, "Noa", "Newcomer", "noa-pass");
        // Sign-up is awaited until the first token row appears, which shows the new account was
        // signed in.
        Await.until(() -> !store.table("tokens").isEmpty());
        Map<String, Object> user = store.get("users", "email", "newcomer@coworking.example");
        assertEquals("Noa", user.get("name"));
        assertEquals("noa-pass", user.get("password"));
        assertTrue("the new account is not signed in", Store.same(store.table("tokens").get(0).get("user_id"), user.get("user_id")));
        StandIn.next(HomeActivity.class);   // a member of the open venue goes on into the app
        // The new user must also have a members row for venue 20723, and its member_id must match
        // the one the app saved.
        Map<String, Object> member = store.get("members", "user_id", user.get("user_id"));
        assertEquals(20723L, member.get("venue_id"));
        assertTrue(Store.same(member.get("member_id"), APIAuthService.getMemberId(form)));
    }

    @Test
    public void invitedEmailCompletesItsRegistration() {
        Store store = VenueServer.start().store();
        LoginEmailActivity email = check("invited@coworking.example");
        // An invited email gets its own sheet tag, and the form opens prefilled with the first
        // name the store already holds for that user.
        continueInSheet(email, "new_member_invited_bottom_fragment");
        LoginOnboardingActivity form = open(LoginOnboardingActivity.class);
        assertEquals("Ivo", ((TextView) form.findViewById(R.id.firstnameTextField)).getText().toString());

        signUp(form, "Ivo", "Invited", "ivo-pass");
        Await.until(() -> !store.table("tokens").isEmpty());
        Map<String, Object> user = store.get("users", "email", "invited@coworking.example");
        // Completing registration must leave the status at 1, store the new password and sign in
        // user 1601.
        assertTrue("still invited", Store.same(user.get("status"), 1));
        assertEquals("ivo-pass", user.get("password"));
        assertEquals(1601L, store.table("tokens").get(0).get("user_id"));
    }

    @Test
    public void newEmailAtARequestOnlyVenueLeavesAPendingRequest() {
        Store store = VenueServer.start().store();
        // With self sign-up turned off, the same sheet tag now leads to the request-access screen
        // instead of the sign-up form.
        membership(store).put("enable_member_subscribe", 0);
        LoginEmailActivity email = check("ann@elsewhere.example");
        continueInSheet(email, "new_member_bottom_fragment");
        LoginRequestAccessActivity request = open(LoginRequestAccessActivity.class);
        ((EditText) request.findViewById(R.id.firstnameTextField)).setText("Ann");
        ((EditText) request.findViewById(R.id.lastnameTextField)).setText("Lee");
        Shown.press(request.findViewById(R.id.request_button).findViewById(R.id.primaryActionButton));

        // Success shows as the warning layout becoming visible while the request form is hidden;
        // the stored request is pending for venue 20723 under the entered name.
        Await.until(() -> request.findViewById(R.id.warningMessageLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, request.findViewById(R.id.request_layout).getVisibility());
        Map<String, Object> pending = store.get("access_requests", "email", "ann@elsewhere.example");
        assertEquals("pending", pending.get("status"));
        assertEquals("Ann", pending.get("name"));
        assertEquals(20723L, pending.get("venue_id"));
    }

    @Test
    public void newEmailAtAnInvitationOnlyVenueIsToldSo() {
        Store store = VenueServer.start().store();
        // With both flags at 0, no sheet is awaited: the check goes straight to
        // InvitationOnlyActivity, its message names the email, and no access request is stored.
        membership(store).put("enable_member_subscribe", 0);
        membership(store).put("request_membership", 0);
        check("ann@elsewhere.example");
        InvitationOnlyActivity notice = open(InvitationOnlyActivity.class);
        assertTrue(((TextView) notice.findViewById(R.id.messageTextView)).getText().toString().contains("ann@elsewhere.example"));
        assertTrue(store.table("access_requests").isEmpty());
    }
}
