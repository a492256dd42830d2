/*
 * Counts the unread messages addressed to user 1 in the signed-in Store, then opens Home's last
 * tab and checks that the Messages badge starts hidden. ConnectService.sync only schedules a job,
 * so the test checks the pending job and then runs onHandleWork itself off the main thread. It
 * waits for the badge text to equal the counted number. It then compares the repository's
 * directory count with the Store's members for venue 20723.
 */
package prilatia.net.optixapp.connect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.JobQueues;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.Work;
import prilatia.net.optixapp.activities.HomeActivity;
import server.Store;

/**
 * The background Connect refresh counts the member's unread messages at the stand-in, so the More menu's
 * Messages row shows them, and keeps the venue's directory for the app when it has none yet.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectServiceTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void refreshBadgesTheUnreadMessagesAndKeepsTheDirectory() throws Exception {
        JobQueues.forget();
        Store store = StandIn.signIn("admin@coworking.example", "admin-pass").store();
        int unread = 0;
        // A message counts as unread when it is addressed to user id 1 and its status matches 0
        // under Store.same.
        for (Map<String, Object> message : store.where("messages", "to_user_id", 1)) {
            if (Store.same(message.get("status"), 0)) unread++;
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.homeTabLayout);
        // The last tab holds menuContainer, which messagesRow searches.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        TextView badge = messagesRow(home).findViewById(R.id.badgeTextView);
        assertEquals(View.GONE, badge.getVisibility());

        ConnectService.sync(app);
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // sync is checked only through the scheduler's pending job for JOB_ID and its service
        // class.
        assertEquals(ConnectService.class.getName(), scheduler.getPendingJob(ConnectService.JOB_ID).getService().getClassName());
        ConnectService service = Robolectric.buildService(ConnectService.class).create().get();
        // The job body is invoked directly through Work.offMain instead of waiting for the
        // scheduler to run it.
        Work.offMain(() -> service.onHandleWork(new Intent(app, ConnectService.class)));

        String count = String.valueOf(unread);
        // The count is compared as text; an unread count of 3 must appear as "3". The row is
        // looked up anew on each poll.
        Await.until(() -> count.contentEquals(((TextView) messagesRow(home).findViewById(R.id.badgeTextView)).getText()));
        assertEquals(View.VISIBLE, messagesRow(home).findViewById(R.id.badgeTextView).getVisibility());
        assertEquals(store.where("members", "venue_id", 20723).size(),
                PrilatiaApplication.appComponent(app).connectRepository().getDirectoryMembersCount().blockingFirst().intValue());
    }

    /** The More menu's Messages row. */
    private static View messagesRow(HomeActivity home) {
        // Runs pending main-thread work so that posted menu and badge updates are applied before
        // the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout menu = home.findViewById(R.id.menuContainer);
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView title = menu.getChildAt(i).findViewById(R.id.titleTextView);
            if (home.getString(R.string.menu_item_messages).contentEquals(title.getText())) return menu.getChildAt(i);
        }
        // Fails the test when no row's title equals the Messages string.
        throw new AssertionError("no Messages row");
    }
}
