/*
 * Tests SettingsActivity for a member signed in through StandIn. Toggling switches writes to the
 * store or to local preferences, and reopening the screen reads them back. The password row leads
 * through ChangePasswordActivity and LoginResetPasswordActivity to a changed password. Each
 * activity is built from the intent the previous screen started, which StandIn.next() returns, so
 * the flow follows the app's own navigation.
 */
package prilatia.net.optixapp.activities.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.login.LoginResetPasswordActivity;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import server.Store;

/** The settings switches are stored by the stand-in and read back; the password row changes the password with a code. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Clearing the static venue before and after each test keeps venue settings, such as the
     * confirmation default, from leaking between tests.
     */
    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    /**
     * Every cell holds a view with the same switchButton id, so the search starts from the cell to
     * reach the right switch.
     */
    private static CompoundButton switchIn(SettingsActivity activity, int cellId) {
        return activity.findViewById(cellId).findViewById(R.id.switchButton);
    }

    private static SettingsActivity open() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.getStartingIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Waits for the first switch to become enabled, the sign that settings were loaded, before
        // any press.
        Await.until(() -> switchIn(settings, R.id.bookingConfirmationNotificationCell).isEnabled());
        return settings;
    }

    @Test
    public void switchesAreStoredAndReadBack() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        SettingsActivity settings = open();
        CompoundButton confirmation = switchIn(settings, R.id.bookingConfirmationNotificationCell);
        assertTrue("the venue's default is on", confirmation.isChecked());

        // Three presses: confirmation goes from on to off, and directory listing and silent mode
        // end up on.
        Shown.press(confirmation);
        Shown.press(switchIn(settings, R.id.listOnDirectoryCell));
        Shown.press(switchIn(settings, R.id.silentModeCell));
        Map<String, Object> member = store.get("members", "member_id", 102);
        // Both store writes arrive asynchronously, so the wait covers the notification row and the
        // member flag together.
        Await.until(() -> !store.table("notification_settings").isEmpty() && Store.same(member.get("list_on_directory"), 1));
        Map<String, Object> setting = store.table("notification_settings").get(0);
        // Status 0 for user 2 records the confirmation notification as off; silent mode is not in
        // the store but in PersistenceUtil.
        assertTrue(Store.same(setting.get("type_id"), 19) && Store.same(setting.get("status"), 0) && Store.same(setting.get("user_id"), 2));
        assertTrue(Store.same(member.get("list_on_directory"), 1));
        assertTrue(PersistenceUtil.getSilentModePermission(settings));

        // A second activity reads the saved state afresh, so the checks below test the read-back,
        // not the first screen's views.
        SettingsActivity again = open();
        Await.until(() -> !switchIn(again, R.id.bookingConfirmationNotificationCell).isChecked()
                && switchIn(again, R.id.bookingChangesNotificationCell).isChecked()); // the settings read back
        assertFalse(switchIn(again, R.id.bookingConfirmationNotificationCell).isChecked());
        // Booking changes was never pressed and stays on, showing that only the pressed switches
        // changed.
        assertTrue(switchIn(again, R.id.bookingChangesNotificationCell).isChecked());
        assertTrue(switchIn(again, R.id.listOnDirectoryCell).isChecked());
        assertTrue(switchIn(again, R.id.silentModeCell).isChecked());
    }

    @Test
    public void passwordRowChangesThePasswordWithTheStandInsCode() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        SettingsActivity settings = open();
        Shown.press(settings.findViewById(R.id.passwordChangeCell));
        // The change-password screen is reached only through the intent that the row started.
        Intent change = StandIn.next();
        assertEquals(ChangePasswordActivity.class.getName(), change.getComponent().getClassName());
        ChangePasswordActivity code = Robolectric.buildActivity(ChangePasswordActivity.class, change).setup().get();
        // Sending the code both stores a reset row for the member's email and starts the reset
        // page.
        Shown.press(code.findViewById(R.id.send_code_button));

        Intent resetPage = StandIn.next();
        assertEquals(LoginResetPasswordActivity.class.getName(), resetPage.getComponent().getClassName());
        // The test takes the code straight from the store's password_resets row.
        Map<String, Object> sent = store.find("password_resets", "email", "member@coworking.example");
        assertNotNull("no code made", sent);
        LoginResetPasswordActivity reset = Robolectric.buildActivity(LoginResetPasswordActivity.class, resetPage).setup().get();
        ((EditText) reset.findViewById(R.id.resetCodeTextField)).setText((String) sent.get("code"));
        ((EditText) reset.findViewById(R.id.newPasswordTextField)).setText("changed-pass");
        Shown.press(reset.findViewById(R.id.set_password_button));
        // The new password reaches user 2's row only after the request returns, hence the wait.
        Await.until(() -> "changed-pass".equals(store.get("users", "user_id", 2).get("password")));
        assertEquals("changed-pass", store.get("users", "user_id", 2).get("password"));
    }
}
