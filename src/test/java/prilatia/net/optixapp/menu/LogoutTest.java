/*
 * Signs in through StandIn, opens the home screen's last tab and taps the row titled with the
 * logout string. It then checks the whole outcome: the email screen among the started intents,
 * home finishing, no token left in the Store, and APIAuthService no longer logged in. row searches
 * the decor view for that title because the menu is built only after the tab is selected.
 */
package prilatia.net.optixapp.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.login.LoginEmailActivity;
import server.Store;

/** Logout from the home screen's More tab: the stand-in forgets the token, the app its session, and the email screen opens. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals title,
     * returning its parent as the tappable row; null when nothing matches.
     */
    private static View row(View view, String title) {
        if (view instanceof TextView && title.equals(((TextView) view).getText().toString())) return (View) view.getParent();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToTheStart() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        Application app = RuntimeEnvironment.getApplication();
        // The sign-in must have produced exactly one token, so an empty table after logout shows
        // that the server removed it.
        assertEquals(1, store.table("tokens").size());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.homeTabLayout);
        // The menu is taken to be the last tab.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        String logout = home.getString(R.string.menu_item_logout);
        // Waits because the menu rows are added only after the tab is selected.
        Await.until(() -> row(home.getWindow().getDecorView(), logout) != null);

        Shown.press(row(home.getWindow().getDecorView(), logout));
        Intent start = StandIn.next();
        while (start != null && !LoginEmailActivity.class.getName().equals(start.getComponent().getClassName())) start = StandIn.next();
        assertTrue("the email screen did not open", start != null);
        assertTrue(home.isFinishing());
        assertTrue("the token still works", store.table("tokens").isEmpty());
        assertFalse(APIAuthService.isLoggedIn(app));
    }
}
