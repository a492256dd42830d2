package prilatia.net.optixapp.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import prilatia.net.optixapp.R;

/** J13: the full-screen viewer pages through the given images, opens at the given one, and closes. */
@RunWith(RobolectricTestRunner.class)
public class FullscreenImageActivityTest {

    @Test
    public void opensAtTheGivenImageAndCloses() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FullscreenImageActivity.start(caller, new ArrayList<>(Arrays.asList("https://img/a.png", "https://img/b.png", "https://img/c.png")), 2, false);
        FullscreenImageActivity viewer = Robolectric.buildActivity(FullscreenImageActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        ViewPager pager = viewer.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());

        viewer.findViewById(R.id.closeButton).performClick();
        assertTrue(viewer.isFinishing());
    }
}
