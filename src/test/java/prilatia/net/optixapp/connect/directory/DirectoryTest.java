/*
 * Signs in as a member, counts the Store's members for venue 20723, and opens DirectoryActivity
 * through openDirectory on an empty caller Activity. The presence filter is picked from the
 * ListView that the filter helper finds in fragment_container. The skills filter is driven by
 * typing into searchEditText, pressing the only match and then applyButton. onlyName lays the list
 * out and reads the title of its single row.
 */
package prilatia.net.optixapp.connect.directory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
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
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** The directory lists the venue's members from the server; the presence and skills filters narrow it. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {

    @Test
    public void directoryListsMembersAndFiltersByPresenceAndSkill() {
        // The expected row count is every Store member of venue 20723.
        int members = StandIn.signIn("member@coworking.example", "member-pass").store().where("members", "venue_id", 20723).size();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Connect.openDirectory(caller);
        DirectoryActivity directory = Robolectric.buildActivity(DirectoryActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        RecyclerView list = directory.findViewById(R.id.recyclerView);
        // Waits until the list holds exactly as many rows as that count.
        Await.until(() -> list.getAdapter().getItemCount() == members);
        assertEquals(members, list.getAdapter().getItemCount());

        shadowOf(directory).clickMenuItem(R.id.action_filter_presence);
        Shown.press(filter(directory), 1); // in the venue
        Await.until(() -> "Ada Admin".equals(onlyName(directory)));
        assertEquals("Ada Admin", onlyName(directory));

        shadowOf(directory).clickMenuItem(R.id.action_filter_presence);
        // Presence is reset to everyone before the skills filter, so only the skill narrows the
        // list checked below.
        Shown.press(filter(directory), 0); // everyone
        shadowOf(directory).clickMenuItem(R.id.action_filter_skills);
        // Lets the skills panel be shown before its search field is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) directory.findViewById(R.id.searchEditText)).setText("illus");
        ListView skills = directory.findViewById(R.id.skillsListView);
        // Typing "illus" leaves a single suggestion, "Illustration".
        Await.until(() -> skills.getAdapter().getCount() == 1 && "Illustration".equals(skills.getAdapter().getItem(0)));
        assertEquals("Illustration", skills.getAdapter().getItem(0));
        Shown.press(skills, 0);
        Shown.press(directory.findViewById(R.id.applyButton));
        Await.until(() -> "Mia Member".equals(onlyName(directory)));
        assertEquals("Mia Member", onlyName(directory));
    }

    /**
     * Runs pending main-thread work, then returns the root view of the fragment in
     * fragment_container cast to ListView. The cast fails if that root is not a ListView.
     */
    private static ListView filter(DirectoryActivity directory) {
        shadowOf(Looper.getMainLooper()).idle();
        return (ListView) directory.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
    }

    /** The name on the list's one row, or null while it shows another number of rows. */
    private static String onlyName(DirectoryActivity directory) {
        RecyclerView list = directory.findViewById(R.id.recyclerView);
        // Returns null unless exactly one row is shown, so callers poll until the filter has
        // narrowed the list.
        if (list == null || list.getAdapter().getItemCount() != 1) return null;
        // Measures and lays the list out at 1080 by 1920 so that row 0 has a bound view holder to
        // read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.titleTextView)).getText().toString();
    }
}
