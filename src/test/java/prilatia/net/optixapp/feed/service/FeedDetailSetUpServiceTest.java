package prilatia.net.optixapp.feed.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import prilatia.net.optixapp.Await;

/** A post opened from a push is shown only once it could be loaded; with no server no screen opens. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailSetUpServiceTest {

    @Test
    public void postThatCannotBeLoadedOpensNoScreen() throws Exception {
        // A user id and access token are stored so the service has a session to load post 7 with;
        // there is no server to answer it.
        RuntimeEnvironment.getApplication().getSharedPreferences("prilatia.net.optixapp.mileone", Context.MODE_PRIVATE).edit()
                .putInt("auth_userId", 5).putString("auth_accessToken", "token").apply();
        final FeedDetailSetUpService service = Robolectric.buildService(FeedDetailSetUpService.class).create().get();
        // A job runs off the main thread, as JobIntentService runs it.
        Thread job = new Thread(() -> service.onHandleWork(new Intent().putExtra("extra:post_id", 7)));
        job.start();
        // Waits for the job thread to end. If it is still running when the wait gives up, the next
        // assertion fails.
        Await.until(() -> !job.isAlive());

        assertFalse(job.isAlive());
        // No activity was started, because a post that could not be loaded opens no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
