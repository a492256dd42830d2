package prilatia.net.optixapp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.android.material.textfield.TextInputLayout;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.login.model.LoginUserStatus;

/** J6/J15: the email screen's routing (invitation-only venue: the notice names the email) from the membership check's answer, and its email check. */
@RunWith(RobolectricTestRunner.class)
public class LoginEmailActivityTest {

    private static LoginUserStatus status(User user, boolean member) {
        LoginUserStatus status = new LoginUserStatus();
        status.setUser(user);
        status.setMember(member);
        return status;
    }

    @Test
    public void membershipAnswerPicksSheetOrPasswordPage() {
        LoginEmailActivity activity = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.emailTextField)).setText("ann@venue.example");
        activity.pressedLogin();   // sets the email; the check itself fails without a server

        // this build's venue is always selected; with neither open nor request membership it is invitation only
        activity.showNextActivity(status(null, false));
        Intent invitationOnly = shadowOf(activity).getNextStartedActivity();
        assertEquals(InvitationOnlyActivity.class.getName(), invitationOnly.getComponent().getClassName());
        InvitationOnlyActivity notice = Robolectric.buildActivity(InvitationOnlyActivity.class, invitationOnly).setup().get();
        assertTrue(((TextView) notice.findViewById(R.id.messageTextView)).getText().toString().contains("ann@venue.example"));
        notice.findViewById(R.id.back_button).performClick();
        assertTrue(notice.isFinishing());

        User invited = new User("ann@venue.example");
        invited.status = LoginUserStatus.USER_STATUS_INVITED;
        activity.showNextActivity(status(invited, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("new_member_invited_bottom_fragment"));

        User known = new User("ann@venue.example");
        known.status = 1;
        activity.showNextActivity(status(known, true));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ann@venue.example", next.getStringExtra("email"));
    }

    @Test
    public void malformedEmailIsRefusedBeforeAnyCheck() {
        LoginEmailActivity activity = Robolectric.buildActivity(LoginEmailActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.emailTextField)).setText("not-an-email");
        activity.pressedLogin();

        TextInputLayout layout = activity.findViewById(R.id.emailTextFieldLayout);
        assertNotNull(layout.getError());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
