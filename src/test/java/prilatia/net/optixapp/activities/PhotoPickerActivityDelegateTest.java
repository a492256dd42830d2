/*
 * Exercises PhotoPickerActivityDelegate with a plain Activity. openGallery starts a chooser for a
 * result, and the test answers it through onActivityResult with a file URI, as if a gallery app
 * had picked that file. The delegate's callbacks write into the test's fields, and the test waits
 * until one of them is set because the answer comes asynchronously. One case hands over a real
 * file and checks the cache copy byte for byte; the other hands over a file that was never written
 * and expects the error callback.
 */
package prilatia.net.optixapp.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import prilatia.net.optixapp.Await;

/** A photo picked from the gallery is copied into the app's cache and handed over; a failed copy reports the error. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityDelegateTest {

    /**
     * Set by onSuccess; stays null unless the copy succeeded.
     */
    private File picked;
    /**
     * Set by onError; the wait stops when either this field or picked is set.
     */
    private Throwable error;
    /**
     * Records each onLoading call in order, so the test can check that loading was switched off at
     * the end.
     */
    private final List<Boolean> loading = new ArrayList<>();

    private PhotoPickerActivityDelegate delegate() {
        PhotoPickerActivityDelegate delegate = new PhotoPickerActivityDelegate();
        // Both callbacks are set before openGallery, since an answer can arrive any time after
        // onActivityResult.
        delegate.setResultCallback(new PhotoPickerActivityDelegate.ResultCallback() {
            @Override
            public void onSuccess(File file) {
                picked = file;
            }

            @Override
            public void onError(Throwable e) {
                error = e;
            }
        });
        delegate.setProgressCallback(new PhotoPickerActivityDelegate.ProgressCallback() {
            @Override
            public void onLoading(boolean inProgress) {
                loading.add(inProgress);
            }
        });
        return delegate;
    }

    private void waitForAnswer() throws InterruptedException {
        // Returns on either outcome, so an error does not hold up the success test and the
        // assertions then show which outcome came.
        Await.until(() -> picked != null || error != null);
    }

    @Test
    public void galleryPhotoIsCopiedIntoTheCache() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoPickerActivityDelegate delegate = delegate();
        delegate.openGallery(activity);
        // The request code recorded here is the one the delegate must see again before it accepts
        // the result.
        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());

        // Written into the files directory, outside the cache, so a successful copy must produce a
        // new file under the cache.
        File source = new File(activity.getFilesDir(), "gallery.jpg");
        byte[] bytes = {1, 2, 3, 4, 5};
        try (FileOutputStream out = new FileOutputStream(source)) {
            out.write(bytes);
        }
        // onActivityResult returns true when it takes the result as its own request.
        assertTrue(delegate.onActivityResult(activity, chooser.requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(source))));
        waitForAnswer();

        assertNotNull(picked);
        assertTrue(picked.getPath().startsWith(activity.getCacheDir().getPath()));
        assertArrayEquals(bytes, Files.readAllBytes(picked.toPath()));
        // Exactly two progress calls, loading on then off; only the second is asserted false.
        assertEquals(2, loading.size());
        assertFalse(loading.get(1));
        // Request code 1 with a null intent is refused, so results meant for other requests pass
        // through untouched.
        assertFalse("another screen's result is not taken", delegate.onActivityResult(activity, 1, Activity.RESULT_OK, null));
    }

    @Test
    public void unreadablePhotoReportsTheError() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoPickerActivityDelegate delegate = delegate();
        delegate.openGallery(activity);
        int requestCode = shadowOf(activity).getNextStartedActivityForResult().requestCode;

        delegate.onActivityResult(activity, requestCode, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(activity.getFilesDir(), "gone.jpg"))));
        waitForAnswer();

        assertNotNull(error);
        // No file is handed over when the copy failed.
        assertEquals(null, picked);
    }
}
