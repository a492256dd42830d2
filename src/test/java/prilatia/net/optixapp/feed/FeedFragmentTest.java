/*
 * Each test gets a server from StandIn.signIn and may insert rows into its Store first. It then
 * calls feed, which builds HomeActivity, selects the tab titled feed_tab_title and waits for a
 * seeded post. list and post find the feed's RecyclerView and the row that shows a given message.
 * Screens started by a press are built from the shadow's next started intent. Results are checked
 * both in the Store's tables and in the texts on screen. feed sets the store and controller
 * fields, which the tests then use for lookups and for pause/resume.
 */
package prilatia.net.optixapp.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static prilatia.net.optixapp.Shown.texts;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.feed.ui.CreatePostActivity;
import prilatia.net.optixapp.feed.ui.FeedDetailActivity;
import prilatia.net.optixapp.feed.ui.FeedLikeActivity;
import prilatia.net.optixapp.feed.ui.FullscreenImageActivity;
import server.Store;
import server.VenueServer;

/** The feed tab of the home screen shows the stand-in's posts; a post, a like and a comment are stored and shown (the comment counted on the feed's row); a post's picture opens full screen. */
@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {

    /**
     * Each call to feed replaces this field, so after a second sign-in it points at the new
     * server's Store.
     */
    private Store store;
    /**
     * Kept so a test can pause and resume the home screen, after which the feed is expected to
     * show newly stored rows.
     */
    private ActivityController<HomeActivity> controller;

    /** The home screen as sign-in leaves it, on its Feed tab, once the posts have come. */
    private HomeActivity feed(String email, String password) {
        return feed(StandIn.signIn(email, password));
    }

    /**
     * A test that takes this overload can insert rows before the activity is set up, so those rows
     * are in the first load.
     */
    private HomeActivity feed(VenueServer server) {
        store = server.store();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        TabLayout tabs = home.findViewById(R.id.homeTabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (home.getString(R.string.feed_tab_title).equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).select();
        }
        // Every test starts only after the seeded "Welcome to the new lounge!" post is shown, so
        // the first page has been loaded.
        Await.until(() -> texts(list(home)).contains("Welcome to the new lounge!"));
        return home;
    }

    private static RecyclerView list(HomeActivity home) {
        // The list is looked up inside homeFragmentContainer, so it comes from the selected tab's
        // fragment.
        return home.findViewById(R.id.homeFragmentContainer).findViewById(R.id.recyclerView);
    }

    /** The row of the post with this message. */
    private static View post(HomeActivity home, String message) {
        RecyclerView list = list(home);
        texts(list);
        // Only laid-out children are scanned, so a row scrolled out of view is not found and the
        // AssertionError is thrown. Rows without a messageTextView, such as day headers, are
        // skipped by the null check.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.messageTextView);
            if (text != null && message.contentEquals(text.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no post " + message);
    }

    @Test
    public void feedTabShowsTheLocationsPostsNewestFirstUnderTheirDays() {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        // created is in epoch seconds and set one day back, so the post belongs under the
        // "Yesterday" header, above the older seeded posts.
        server.store().insert("feed_posts", "post_id", Store.row("venue_id", 20723, "location_id", 1, "user_id", 1,
                "message", "Printer fixed", "created", System.currentTimeMillis() / 1000L - TimeUnit.DAYS.toSeconds(1), "pinned", 0));
        List<String> shown = texts(list(feed(server)));
        // The >= 0 guard matters because a missing header gives −1, which would otherwise pass the
        // order check.
        assertTrue(shown.indexOf("Yesterday") >= 0 && shown.indexOf("Yesterday") < shown.indexOf("Printer fixed"));
        assertTrue(shown.indexOf("Printer fixed") < shown.indexOf("Coffee tasting on Friday at 4"));
        assertTrue(shown.indexOf("Coffee tasting on Friday at 4") < shown.indexOf("Welcome to the new lounge!"));
    }

    @Test
    public void createdPostIsStoredAndShownInTheFeed() {
        HomeActivity home = feed("member@coworking.example", "member-pass");
        // The row at adapter position 0 is the one that opens post creation, as the next assertion
        // checks.
        Shown.press(list(home).findViewHolderForAdapterPosition(0).itemView);
        Intent create = shadowOf(home).getNextStartedActivity();
        assertEquals(CreatePostActivity.class.getName(), create.getComponent().getClassName());
        // The screen is built from the captured intent, so it gets the same extras the feed sent.
        CreatePostActivity post = Robolectric.buildActivity(CreatePostActivity.class, create).setup().get();
        ((EditText) post.findViewById(R.id.messageEditText)).setText("Lost: a blue umbrella");
        Shown.press(post.findViewById(R.id.postButton));
        Await.until(post::isFinishing);

        Map<String, Object> stored = store.get("feed_posts", "message", "Lost: a blue umbrella");
        // The member account is stored as user 2, and the post goes to location 1.
        assertTrue(Store.same(stored.get("user_id"), 2) && Store.same(stored.get("location_id"), 1));
        // Pausing and resuming makes the feed load again; without this, the new post would not be
        // fetched.
        controller.pause().resume();
        Await.until(() -> texts(list(home)).contains("Lost: a blue umbrella"));
        assertTrue(texts(list(home)).contains("Lost: a blue umbrella"));
    }

    @Test
    public void likeIsStoredAndTheLikesListShowsWhoLiked() {
        HomeActivity home = feed("admin@coworking.example", "admin-pass");
        // Post 2 is the coffee post, and the admin account is user 1, as the next two checks
        // expect.
        Shown.press(post(home, "Coffee tasting on Friday at 4").findViewById(R.id.likeButton));
        Await.until(() -> store.where("feed_likes", "post_id", 2).size() == 1);
        assertTrue(Store.same(store.where("feed_likes", "post_id", 2).get(0).get("user_id"), 1));

        Shown.press(post(home, "Coffee tasting on Friday at 4").findViewById(R.id.likeCountButton));
        Intent likes = shadowOf(home).getNextStartedActivity();
        FeedLikeActivity likers = Robolectric.buildActivity(FeedLikeActivity.class, likes).setup().get();
        Await.until(() -> texts(likers.findViewById(R.id.recyclerView)).contains("Ada Admin"));
        assertTrue(texts(likers.findViewById(R.id.recyclerView)).contains("Ada Admin"));

        // Ada logs out (More › Log out) and Mia signs in on the same phone: Ada's like does not show as Mia's
        TabLayout tabs = home.findViewById(R.id.homeTabLayout);
        // Both presses go by position: the last tab, then the last row of menuContainer. Adding a
        // tab or menu row after them would press something else.
        Shown.press(tabs.getTabAt(tabs.getTabCount() - 1).view);
        Await.until(() -> home.findViewById(R.id.menuContainer) != null);
        LinearLayout menu = home.findViewById(R.id.menuContainer);
        Shown.press(menu.getChildAt(menu.getChildCount() - 1));
        Await.until(home::isFinishing);
        // This second feed call signs in the member and resets store and controller to the new
        // session.
        TextView like = post(feed("member@coworking.example", "member-pass"), "Coffee tasting on Friday at 4").findViewById(R.id.likeButton);
        // black_secondary is the colour expected on a like button the current viewer has not
        // liked.
        assertEquals(home.getColor(R.color.black_secondary), like.getCurrentTextColor());
    }

    @Test
    public void commentIsStoredAndShownUnderThePost() {
        HomeActivity home = feed("admin@coworking.example", "admin-pass");
        Shown.press(post(home, "Welcome to the new lounge!").findViewById(R.id.commentButton));
        FeedDetailActivity detail = Robolectric.buildActivity(FeedDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ViewGroup content = detail.findViewById(android.R.id.content);
        // The wait covers both the seeded comment and the content view having a single child, so
        // the send button is not pressed while the loading screen is still present.
        Await.until(() -> texts(detail.findViewById(R.id.recyclerView)).contains("Looks great")
                && content.getChildCount() == 1); // the loading screen fades out once the post has come
        ((EditText) detail.findViewById(R.id.commentEditText)).setText("See you there");
        Shown.press(detail.findViewById(R.id.sendButton));
        Await.until(() -> texts(detail.findViewById(R.id.recyclerView)).contains("See you there"));

        assertTrue(texts(detail.findViewById(R.id.recyclerView)).contains("See you there"));
        Map<String, Object> stored = store.get("feed_comments", "message", "See you there");
        // The comment belongs to post 1 and to the admin, user 1.
        assertTrue(Store.same(stored.get("post_id"), 1) && Store.same(stored.get("user_id"), 1));

        controller.pause().resume(); // back on the feed, the post's row counts the new comment
        // The count is the seeded comment plus the new one, so 2; the row updates only after the
        // resume reloads the feed.
        Await.until(() -> texts(post(home, "Welcome to the new lounge!")).contains("2 comments"));
        assertTrue(texts(post(home, "Welcome to the new lounge!")).contains("2 comments"));
    }

    @Test
    public void postsPictureOpensFullScreenFromTheStandIn() {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        // The image URL is put after the insert because it needs the post_id that the insert
        // assigned.
        Map<String, Object> terrace = server.store().insert("feed_posts", "post_id", Store.row("venue_id", 20723, "location_id", 1,
                "user_id", 1, "message", "Our new terrace", "created", 1765700000L, "pinned", 0));
        terrace.put("image", server.url() + "/feed/images/" + terrace.get("post_id"));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // This is an 8×8 PNG encoded in memory, and its width is checked at the end to prove the
        // shown bitmap is this one.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.store().table("feed_images").add(Store.row("post_id", terrace.get("post_id"), "bytes", png.toByteArray()));
        HomeActivity home = feed(server);
        // The feed only waited for the welcome post, so the terrace post is awaited separately.
        Await.until(() -> texts(list(home)).contains("Our new terrace"));

        Shown.press(post(home, "Our new terrace").findViewById(R.id.postImageView));
        FullscreenImageActivity viewer = Robolectric.buildActivity(FullscreenImageActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        // Picasso's dispatcher batches the fetched picture 200 ms later by the looper clock, which the test moves on
        Await.until(() -> {
            // Each poll advances 250 ms, which is more than the 200 ms batch delay, so each
            // iteration can deliver the image.
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            return pager.getChildCount() == 1 && ((ImageView) pager.getChildAt(0)).getDrawable() instanceof BitmapDrawable;
        });
        assertEquals(8, ((BitmapDrawable) ((ImageView) pager.getChildAt(0)).getDrawable()).getBitmap().getWidth());
        Shown.press(viewer.findViewById(R.id.closeButton));
        assertTrue(viewer.isFinishing());
    }
}
