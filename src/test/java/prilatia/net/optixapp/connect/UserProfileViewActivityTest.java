package prilatia.net.optixapp.connect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** J5: a member's profile shows the name it was opened with; Message is offered for others, not on your own profile. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileViewActivityTest {

    private static UserProfileViewActivity open(User user) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Connect.showMemberProfile(caller, user);
        return Robolectric.buildActivity(UserProfileViewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void nameIsShownAndMessageHiddenOnlyOnOwnProfile() {
        RuntimeEnvironment.getApplication().getSharedPreferences("prilatia.net.optixapp.mileone", Context.MODE_PRIVATE).edit()
                .putInt("auth_userId", 5).putString("auth_accessToken", "token").apply();
        User ann = new User(9);
        ann.firstname = "Ann";
        ann.lastname = "Lee";
        User me = new User(5);
        me.firstname = "Max";
        me.lastname = "Ray";

        UserProfileViewActivity other = open(ann);
        assertEquals("Ann Lee", ((TextView) other.findViewById(R.id.nameTextView)).getText().toString());
        assertEquals(View.VISIBLE, other.findViewById(R.id.messageButton).getVisibility());

        assertEquals(View.GONE, open(me).findViewById(R.id.messageButton).getVisibility());
    }
}
