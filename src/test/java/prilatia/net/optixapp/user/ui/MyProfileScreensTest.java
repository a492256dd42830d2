package prilatia.net.optixapp.user.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.Await;

/** J38/J39: the own profile and private details show the signed-in user; saving without the server keeps the screen open with an error. */
@RunWith(RobolectricTestRunner.class)
public class MyProfileScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signedIn() {
        app.getSharedPreferences("prilatia.net.optixapp.mileone", 0).edit()
                .putInt("auth_userId", 12).putString("auth_accessToken", "tok")
                .putString("auth_firstname", "Ann").putString("auth_lastname", "Lee")
                .putString("auth_email", "ann@venue.example").putString("auth_phone", "+47 555 0101").commit();
        PersistenceUtil.setAcceptedTermsAndConditionsVersion(app, "5");
    }

    private static void waitForDialog() throws InterruptedException {
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }

    @Test
    public void profileSaveWithoutServerShowsErrorAndStays() throws Exception {
        MyProfileActivity activity = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        assertEquals("Ann", ((EditText) activity.findViewById(R.id.firstnameEditText)).getText().toString());

        activity.findViewById(R.id.save_button).performClick();
        waitForDialog();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());

        activity.findViewById(R.id.private_detail_button).performClick();
        assertEquals(MyPrivateDetailActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privateDetailsRefuseAMalformedPhone() throws Exception {
        MyPrivateDetailActivity activity = Robolectric.buildActivity(MyPrivateDetailActivity.class).setup().get();
        assertEquals("ann@venue.example", ((TextView) activity.findViewById(R.id.emailTextView)).getText().toString());
        assertEquals("+47 555 0101", ((EditText) activity.findViewById(R.id.phoneEditText)).getText().toString());

        ((EditText) activity.findViewById(R.id.phoneEditText)).setText("call me");
        activity.findViewById(R.id.save_button).performClick();
        assertEquals(activity.getString(R.string.myPrivateDetailActivity_phone_error), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
