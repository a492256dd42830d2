/*
 * Takes the Store of the server StandIn.signIn returns and derives the expected card from it: the
 * user whose presence row has status in_venue. It then builds HomeActivity, selects the Connect
 * tab and waits until that user's full name appears in the tab. It checks the "Here now" header
 * and every organization of venue 20723. Last, it presses a card and checks that the intent read
 * from StandIn.next targets UserProfileViewActivity and carries that user.
 */
package prilatia.net.optixapp.connect.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static prilatia.net.optixapp.Shown.texts;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.connect.UserProfileViewActivity;
import prilatia.net.optixapp.dataModels.User;
import server.Store;

/** The home screen's Connect tab shows who is at the location now and the venue's teams, from the stand-in; a card opens the profile. */
@RunWith(RobolectricTestRunner.class)
public class ConnectFragmentTest {

    @Test
    public void connectTabShowsWhoIsHereAndTheTeams() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        // The expected person comes from the data rather than a literal, so changing the seeded
        // presence rows changes the name the test waits for.
        Map<String, Object> here = store.find("presence", "status", "in_venue");
        Map<String, Object> present = store.get("users", "user_id", here.get("user_id"));
        String name = present.get("name") + " " + present.get("surname");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.homeTabLayout);
        // The tab is matched by its text against the string resource, not by index, so reordering
        // tabs keeps working; if none matches, nothing is selected.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (home.getString(R.string.connect_tab_title).equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).select();
        }
        View tab = home.findViewById(R.id.homeFragmentContainer);
        // The name appears only after the list is filled, so the test waits for it before reading
        // the other texts.
        Await.until(() -> texts(tab).contains(name));
        assertTrue(texts(tab).contains("Here now"));
        for (Map<String, Object> team : store.where("organizations", "venue_id", 20723)) {
            assertTrue(texts(tab).contains((String) team.get("name")));
        }

        RecyclerView groups = tab.findViewById(R.id.groupsRecyclerView);
        // Position 1 is used because adapter position 0 holds the header.
        Shown.press(groups.findViewHolderForAdapterPosition(1).itemView); // the first card, under "Here now"

        Intent profile = StandIn.next();
        assertEquals(UserProfileViewActivity.class.getName(), profile.getComponent().getClassName());
        // The parcel's userId is compared with the row's Object value through Store.same rather
        // than equals.
        assertTrue(Store.same(((User) profile.getParcelableExtra("User")).userId, here.get("user_id")));
    }
}
