package prilatia.net.optixapp.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.Await;

/** J11, J12: a post's screen offers comments only where the venue allows them and opens the likes of that post; unreachable server gives an error. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailActivityTest {

    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    private static FeedDetailActivity open(int postId) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        FeedDetailActivity.start(caller, postId);
        return Robolectric.buildActivity(FeedDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void commentsFollowTheVenueAndLikesOpenForThePost() throws Exception {
        assertEquals(View.GONE, open(7).findViewById(R.id.commentLayout).getVisibility());

        APIVenueService.venue = new Venue(new JSONObject(
                "{\"venue_id\":5,\"name\":\"Hub\",\"membership\":{\"enable_feed\":1,\"enable_post_comments\":1}}"));
        ShadowAlertDialog.reset();
        FeedDetailActivity detail = open(7);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.commentLayout).getVisibility());
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(detail.isFinishing());

        detail.findViewById(R.id.likeCountButton).performClick();
        Intent likes = shadowOf(detail).getNextStartedActivity();
        assertEquals(FeedLikeActivity.class.getName(), likes.getComponent().getClassName());
        assertEquals(7, likes.getIntExtra(FeedDetailActivity.EXTRA_POST_ID, -1));
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(FeedLikeActivity.class, likes).setup();
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
