package prilatia.net.optixapp.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.homepage.model.sections.ActionsSection;
import prilatia.net.optixapp.homepage.ui.HomepageFragment;
import prilatia.net.optixapp.homepage.ui.adapters.action.ActionItemUIModel;

/** Homepage (J22): the Home tab shows its section groups, and an action tile's resource-type link opens booking. */
@RunWith(RobolectricTestRunner.class)
public class HomepageFragmentTest {

    @Test
    public void actionsSectionShowsTilesAndBookLinkOpensBooking() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        HomepageFragment page = (HomepageFragment) home.getSupportFragmentManager()
                .findFragmentByTag(String.valueOf(HomepageFragment.NAVIGATION_ID));
        assertNotNull(page);

        ActionItemUIModel book = new ActionItemUIModel.Action("Book a room",
                "list_resource_types?resource_type_id=3&broken", 0, 0, "");
        page.showHomepageGroups(Collections.singletonList(new ActionsSection("g1", "Quick actions", null, "actions",
                false, Arrays.asList(book, ActionItemUIModel.Blank.INSTANCE))));
        RecyclerView list = home.findViewById(R.id.homepageRecyclerView);
        assertEquals(4, list.getAdapter().getItemCount()); // header + 2 tiles + footer
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        shadowOf(home).clearNextStartedActivities();
        View blank = list.findViewHolderForAdapterPosition(2).itemView;
        assertFalse(blank.hasOnClickListeners());
        View tile = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Book a room", ((TextView) tile.findViewById(R.id.titleTextView)).getText().toString());
        tile.performClick(); // a query pair without '=' must not stop the booking
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull(started);

        page.showHomepageGroups(Collections.emptyList());
        assertEquals(0, list.getAdapter().getItemCount()); // no footer without content
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
