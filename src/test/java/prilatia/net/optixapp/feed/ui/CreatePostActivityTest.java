package prilatia.net.optixapp.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.Await;

/** J10: a blank post is not sent; a post the server does not take leaves the screen open with the text and an error. */
@RunWith(RobolectricTestRunner.class)
public class CreatePostActivityTest {

    @Test
    public void blankIsIgnoredAndAFailedPostKeepsTheText() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Feed.createNewPost(caller);
        CreatePostActivity activity = Robolectric.buildActivity(CreatePostActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();

        activity.findViewById(R.id.postButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        EditText message = activity.findViewById(R.id.messageEditText);
        message.setText("Coffee in the lounge");
        activity.findViewById(R.id.postButton).performClick();
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(activity.isFinishing());
        assertEquals("Coffee in the lounge", message.getText().toString());
    }
}
