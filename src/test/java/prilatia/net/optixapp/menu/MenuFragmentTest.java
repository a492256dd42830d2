package prilatia.net.optixapp.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import prilatia.net.optixapp.CanvasInfoQuery;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.HomeActivity;

/** More menu (J26): only the venue's MOBILE_MORE_SCREEN canvases join the fixed rows, and open on tap. */
@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {

    private static CanvasInfoQuery.AppCanvase canvas(String type, String title) {
        return new CanvasInfoQuery.AppCanvase("AppCanvas", new CanvasInfoQuery.App("App", "c"), type, title,
                "https://canvas.invalid/" + title, title, null, null, null, null, null, 1, null, false);
    }

    private static String title(LinearLayout menu, int row) {
        return ((TextView) menu.getChildAt(row).findViewById(R.id.titleTextView)).getText().toString();
    }

    @Test
    public void extensionsAndMoreCanvasesJoinTheMenu() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.homeTabLayout);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idle();

        MenuViewModel.Companion.addToMoreCanvasList(Arrays.asList(canvas("MOBILE_MORE_SCREEN", "Events"),
                canvas("MOBILE_MODAL", "Modal")));
        tabs.getTabAt(0).select();
        shadowOf(Looper.getMainLooper()).idle();
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idle();

        LinearLayout menu = home.findViewById(R.id.menuContainer);
        assertEquals(13, menu.getChildCount());
        assertEquals("Events", title(menu, 10));
        assertEquals(home.getString(R.string.menu_item_logout), title(menu, 12));

        shadowOf(home).clearNextStartedActivities();
        menu.getChildAt(10).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals("prilatia.net.optixapp.canvas.ui.CanvasWebViewActivity", started.getComponent().getClassName());

        MenuViewModel.Companion.addToMoreCanvasList(Collections.<CanvasInfoQuery.AppCanvase>emptyList());
    }
}
