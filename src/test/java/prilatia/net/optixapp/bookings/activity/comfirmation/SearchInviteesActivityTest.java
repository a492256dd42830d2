/*
 * Exercises SearchInviteesActivity's search field and invitee list through key events and an input
 * connection, then reads the selection it returns on Back. open writes the signed-in member's id
 * and token to shared preferences and starts the screen with two invitees, the second being the
 * one the backspaces remove. The Back helper then checks the kept and removed arrays. A separate
 * test removes a member from the VenueServer store so one search fails, then restores it to show
 * the next search still lists members.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import prilatia.net.optixapp.Await;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem;
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItemType;
import server.VenueServer;

/** Backspace on the empty search field first marks, then removes the last invitee; leaving returns kept and removed ones; a failed search leaves later ones working. */
@RunWith(RobolectricTestRunner.class)
public class SearchInviteesActivityTest {

    /**
     * Builds a platform contact with only a user id, first name and email set.
     */
    private static ContactItem contact(int userId, String first, String email) {
        ContactItem item = new ContactItem();
        item.type = ContactItemType.PRILATIA_CONTACTS;
        item.userId = userId;
        item.firstname = first;
        item.emailAddress = email;
        return item;
    }

    /**
     * Sends a full key press, down then up, to the view, then idles the main looper so any work it
     * posts runs before the next press.
     */
    private static void press(View field, int keyCode) {
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SearchInviteesActivity open() {
        Context app = RuntimeEnvironment.getApplication();
        // the screen is for a signed-in member (the sign-in stores these)
        app.getSharedPreferences("prilatia.net.optixapp.mileone", Context.MODE_PRIVATE).edit()
                .putInt("auth_userId", 5).putString("auth_accessToken", "t").commit();
        // The intent carries the two invitees as a ContactItem array under SELECTED_CONTACTS;
        // their order matters, since the backspaces act on the last one.
        Intent intent = new Intent(app, SearchInviteesActivity.class);
        intent.putExtra("SELECTED_CONTACTS", new ContactItem[]{contact(7, "Ann", "ann@example.com"),
                contact(8, "Bob", "bob@example.com")});
        SearchInviteesActivity activity = Robolectric.buildActivity(SearchInviteesActivity.class, intent).setup().get();
        // Idling lets the screen finish its posted setup before keys are sent.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void assertBobRemovedOnBack(SearchInviteesActivity activity, View field) {
        // Only the down event of Back is sent; the screen finishes on it and sets the result.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        // Kept invitees come back under SELECTED_CONTACTS and removed ones under REMOVED_CONTACTS.
        Parcelable[] kept = result.getParcelableArrayExtra("SELECTED_CONTACTS");
        Parcelable[] removed = result.getParcelableArrayExtra("REMOVED_CONTACTS");
        assertEquals(1, kept.length);
        assertEquals("Ann", ((ContactItem) kept[0]).firstname);
        assertEquals(1, removed.length);
        assertEquals("Bob", ((ContactItem) removed[0]).firstname);
    }

    @Test
    public void aSearchAfterAFailedOneStillShowsMembers() {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        // Built with no invitee extras, so only the search is exercised.
        SearchInviteesActivity activity = Robolectric.buildActivity(SearchInviteesActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.input_invitee_name);
        // The row is kept aside so it can be added back after the failing search.
        Map<String, Object> nina = server.store().get("users", "user_id", 3);
        server.store().table("users").remove(nina); // the server fails the member search

        field.setText("Ad");
        // A failed search reports itself as a toast; the wait ends when one appears.
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast() != null);
        // With the member restored, a longer query must still list the member by name, showing the
        // failure left the search working.
        server.store().table("users").add(nina);
        field.setText("Ada");
        Await.until(() -> StandIn.shows(activity, "Ada Admin"));
        assertTrue(StandIn.shows(activity, "Ada Admin"));
    }

    @Test
    public void twoBackspacesRemoveTheLastInviteeAndBackReturnsTheChange() {
        SearchInviteesActivity activity = open();
        View field = activity.findViewById(R.id.input_invitee_name);

        // press sends down and up, so each call counts as one backspace; two are needed, one to
        // mark and one to remove.
        press(field, KeyEvent.KEYCODE_DEL);
        press(field, KeyEvent.KEYCODE_DEL);
        assertBobRemovedOnBack(activity, field);
    }

    /** The soft keyboard sends a key once: it is typed once; backspaces erase it, then mark and remove the last invitee. */
    @Test
    public void softKeyboardTypesAKeyOnceAndItsBackspacesRemoveTheLastInvitee() {
        SearchInviteesActivity activity = open();
        EditText field = activity.findViewById(R.id.input_invitee_name);
        // onCreateInputConnection returns a wrapper here, so its target can be swapped.
        InputConnectionWrapper keyboard = (InputConnectionWrapper) field.onCreateInputConnection(new EditorInfo());
        // the system hands a key event that the field's connection passes on to the field (Robolectric does not)
        keyboard.setTarget(new InputConnectionWrapper(null, false) {
            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                // Forwards the connection's key event to the field, as the system would.
                field.dispatchKeyEvent(event);
                return false;
            }
        });

        // One down and one up for a single key must add one letter, not one per event.
        keyboard.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        keyboard.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a", field.getText().toString());

        // Three deletions: one erases the typed letter, one marks the last invitee, one removes
        // it.
        for (int i = 0; i < 3; i++) {
            keyboard.deleteSurroundingText(1, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The field is empty again, and the removal is then checked on Back.
        assertEquals("", field.getText().toString());
        assertBobRemovedOnBack(activity, field);
    }
}
