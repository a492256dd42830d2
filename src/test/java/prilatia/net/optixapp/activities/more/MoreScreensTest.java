package prilatia.net.optixapp.activities.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/** J32-J35: extension page, venue terms, updated terms and the forced upgrade, each as started by OptixNavUtils. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static String pageUrl(androidx.fragment.app.FragmentActivity activity) {
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return page.getArguments().getString("url");
    }

    @Test
    public void extensionPageShowsItsUrl() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Misc.openCustomExtensions(caller, "https://ext.invalid/page", "Lockers");
        CustomExtensionActivity activity = Robolectric.buildActivity(CustomExtensionActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertEquals("https://ext.invalid/page", pageUrl(activity));
    }

    @Test
    public void venueTermsAcceptedReturnOkAndLeavingReturnsCanceled() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Misc.openCustomTerms(caller, 42);
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;

        CustomTermsActivity activity = Robolectric.buildActivity(CustomTermsActivity.class, started).setup().get();
        assertTrue(pageUrl(activity).endsWith("/42"));
        activity.findViewById(R.id.accept_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        CustomTermsActivity left = Robolectric.buildActivity(CustomTermsActivity.class, started).setup().get();
        left.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(left).getResultCode());
    }

    @Test
    public void loggedInUserWithOldTermsMustAcceptVersion5() {
        app.getSharedPreferences("prilatia.net.optixapp.mileone", 0).edit()
                .putInt("auth_userId", 12).putString("auth_accessToken", "tok").commit();
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        Intent terms = shadowOf(screen).getNextStartedActivity();
        assertEquals(TermsUpdateActivity.class.getName(), terms.getComponent().getClassName());

        TermsUpdateActivity activity = Robolectric.buildActivity(TermsUpdateActivity.class, terms).setup().get();
        activity.findViewById(R.id.accept_button).performClick();
        assertEquals("5", PersistenceUtil.getAcceptedTermsAndConditionsVersion(app));
        assertTrue(activity.isFinishing());

        ChangePasswordActivity again = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void upgradeOpensTheStoreListing() {
        UpgradePromptActivity activity = Robolectric.buildActivity(UpgradePromptActivity.class,
                UpgradePromptActivity.Companion.getStartingIntent(app)).setup().get();
        activity.findViewById(R.id.update_button).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }
}
