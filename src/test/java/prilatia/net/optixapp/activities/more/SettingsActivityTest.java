package prilatia.net.optixapp.activities.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.Member;
import prilatia.net.optixapp.dataModels.NotificationSettings;

/** J30/J31: the settings switches follow the member and its notification settings; the password row opens the change screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static CompoundButton switchIn(SettingsActivity activity, int cellId) {
        return activity.findViewById(cellId).findViewById(R.id.switchButton);
    }

    @Test
    public void switchesShowLoadedSettingsAndHiddenTypesAreDisabled() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Member member = new Member(new JSONObject("{\"anonymous\":1,\"list_on_directory\":0}"), 20723);
        NotificationSettings settings = new NotificationSettings(new JSONObject("{\"notifications\":{"
                + "\"general\":{\"19\":{\"type_id\":19,\"status\":0,\"hidden\":0},\"21\":{\"type_id\":21,\"status\":0,\"hidden\":0}},"
                + "\"member\":{\"19\":{\"type_id\":19,\"status\":1,\"hidden\":0}}}}"));

        activity.triggerSettingSwitches(new SettingsViewModel.SettingsInfo(member, settings));

        assertTrue(switchIn(activity, R.id.trackingCell).isChecked());
        assertFalse(switchIn(activity, R.id.listOnDirectoryCell).isChecked());
        CompoundButton confirmation = switchIn(activity, R.id.bookingConfirmationNotificationCell);
        assertTrue("member value wins over the general one", confirmation.isChecked());
        assertTrue(confirmation.isEnabled());
        assertFalse(switchIn(activity, R.id.bookingChangesNotificationCell).isChecked());
        CompoundButton cancellation = switchIn(activity, R.id.bookingCancellationNotificationCell);
        assertFalse("a type the server did not send is off limits", cancellation.isEnabled());
    }

    @Test
    public void passwordRowOpensChangePassword() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View row = activity.findViewById(R.id.passwordChangeCell);
        row.performClick();
        assertEquals(ChangePasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
