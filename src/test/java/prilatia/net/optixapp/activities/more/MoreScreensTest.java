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

/** J32/J33: extension page and venue terms, as started by OptixNavUtils (updated terms and the upgrade: TermsAndUpgradeTest). */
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

}
