/*
 * Signs in as a member and launches an empty Activity only to call openDirectory. The intent that
 * call started builds DirectoryActivity. Row 0 is pressed once the list shows "Ada Admin". The
 * directory's next started intent then builds UserProfileViewActivity, which is checked for the
 * name, two team texts and a visible message button.
 */
package prilatia.net.optixapp.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static prilatia.net.optixapp.Shown.texts;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.connect.directory.DirectoryActivity;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** A directory row opens the member's profile: name from the server's profile, teams from their member record. */
@RunWith(RobolectricTestRunner.class)
public class UserProfileViewActivityTest {

    @Test
    public void profileShowsTheMembersNameAndTeams() {
        StandIn.signIn("member@coworking.example", "member-pass");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Connect.openDirectory(caller);
        DirectoryActivity directory = Robolectric.buildActivity(DirectoryActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Row 0 is pressed right after this wait, and the profile checks below expect it to be Ada
        // Admin's row.
        Await.until(() -> texts(directory.findViewById(R.id.recyclerView)).contains("Ada Admin"));
        RecyclerView list = directory.findViewById(R.id.recyclerView);
        Shown.press(list.findViewHolderForAdapterPosition(0).itemView);

        UserProfileViewActivity profile = Robolectric.buildActivity(UserProfileViewActivity.class,
                shadowOf(directory).getNextStartedActivity()).setup().get();
        // The profile list fills asynchronously. Once "Side Project" shows, the name and "Admin
        // Co" are read without further waiting.
        Await.until(() -> texts(profile.findViewById(R.id.recyclerView)).contains("Side Project"));
        assertEquals("Ada Admin", ((TextView) profile.findViewById(R.id.nameTextView)).getText().toString());
        assertTrue(texts(profile.findViewById(R.id.recyclerView)).contains("Admin Co"));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.messageButton).getVisibility());
    }
}
