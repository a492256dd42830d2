package prilatia.net.optixapp.activities.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** J32: extension page, as started by OptixNavUtils (venue terms: login.SearchCityActivityTest; updated terms and the upgrade: TermsAndUpgradeTest). */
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
}
