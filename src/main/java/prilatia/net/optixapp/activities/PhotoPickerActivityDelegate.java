/*
 * Starts the camera or the gallery from a screen and turns the result into a readable file under
 * cacheDir/photos. openCamera creates the target file first and remembers it in cameraFile, so
 * onActivityResult can hand it back. A gallery pick is instead copied from its content URI on an
 * io thread, with progress reported through ProgressCallback and the copy delivered on the main
 * thread. Both kinds of result arrive through ResultCallback. release cancels a running copy and
 * drops both callbacks so nothing reaches a destroyed screen.
 */
package prilatia.net.optixapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

/**
 * Lets a screen take a photo with the camera or pick one from the gallery; either way the result
 * is a file in the app's cache, handed to the result callback. The screen passes its
 * onActivityResult calls on and calls release when it is destroyed.
 */
public class PhotoPickerActivityDelegate {

    /**
     * Gets the finished file, or the gallery copy's failure. A cancelled pick or camera shot calls
     * neither method.
     */
    public interface ResultCallback {
        void onSuccess(File file);

        void onError(Throwable error);
    }

    public interface ProgressCallback {
        /**
         * Called with true when a gallery copy starts and false when it ends either way. Camera
         * shots report no progress.
         */
        void onLoading(boolean inProgress);
    }

    /**
     * The two request codes tell the camera and gallery results apart in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 6101;
    private static final int REQUEST_GALLERY = 6102;

    private ResultCallback resultCallback;
    private ProgressCallback progressCallback;

    /**
     * The camera's target file, kept so the result can find it. It is replaced on each successful
     * openCamera.
     */
    private File cameraFile;
    private Disposable copyDisposable;

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void setProgressCallback(ProgressCallback progressCallback) {
        this.progressCallback = progressCallback;
    }

    /**
     * Starts the camera app, which writes the photo into a cache file. False when there is no
     * camera app or the file cannot be made.
     */
    public boolean openCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app to handle the capture intent, nothing is started and no file is made.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        try {
            cameraFile = createImageFile(activity);
        } catch (IOException e) {
            return false;
        }
        // getUriForFile needs a FileProvider registered under this authority whose paths cover the
        // cache photos directory; otherwise it throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write the photo through the content URI without file access of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        return true;
    }

    public void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_GALLERY);
    }

    /**
     * Handles the camera and gallery results; true when the result was one of them.
     */
    public boolean onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CAMERA) {
            // A camera app can return RESULT_OK without writing anything, so only a non-empty file
            // is reported. Cancelled or empty shots call back nothing.
            if (resultCode == Activity.RESULT_OK && cameraFile != null && cameraFile.length() > 0) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(cameraFile);
                }
            }
            // The camera request code is claimed whatever the outcome, so the screen need not
            // handle it itself.
            return true;
        }

        if (requestCode == REQUEST_GALLERY) {
            // A pick without a data URI is ignored but still claimed.
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                copyToCache(activity, data.getData());
            }
            return true;
        }

        return false;
    }

    /**
     * Disposing stops a copy in flight so neither consumer runs. After this, any late result finds
     * null callbacks and is dropped.
     */
    public void release() {
        if (copyDisposable != null) {
            copyDisposable.dispose();
        }
        resultCallback = null;
        progressCallback = null;
    }

    /**
     * The picked image is copied off the main thread, since it may come from a remote provider.
     */
    private void copyToCache(final Activity activity, final Uri uri) {
        showLoading(true);
        // Kept so release can dispose it.
        copyDisposable = Single.fromCallable(new Callable<File>() {
                    @Override
                    public File call() throws Exception {
                        // Each pick gets its own new temp file.
                        File file = createImageFile(activity);
                        InputStream in = activity.getContentResolver().openInputStream(uri);
                        // openInputStream can return null for a provider that yields nothing; that
                        // is turned into an error for onError.
                        if (in == null) {
                            throw new IOException("Cannot read " + uri);
                        }
                        OutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buffer = new byte[8192];
                            int read;
                            // read returns -1 only at end of stream and may fill less than the
                            // buffer, so only the bytes read are written. For example, a
                            // 20,000-byte image takes at least three reads, such as 8192, 8192 and
                            // 3616.
                            while ((read = in.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                        } finally {
                            // Both streams are closed whether the copy succeeds or fails.
                            in.close();
                            out.close();
                        }
                        return file;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) {
                        showLoading(false);
                        if (resultCallback != null) {
                            resultCallback.onSuccess(file);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showLoading(false);
                        if (resultCallback != null) {
                            resultCallback.onError(throwable);
                        }
                    }
                });
    }

    private void showLoading(boolean inProgress) {
        if (progressCallback != null) {
            progressCallback.onLoading(inProgress);
        }
    }

    /**
     * Creates cacheDir/photos when needed. It fails only when the directory is still missing after
     * mkdirs.
     */
    private static File createImageFile(Activity activity) throws IOException {
        File directory = new File(activity.getCacheDir(), "photos");
        if (!directory.exists() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        // createTempFile adds a unique part between prefix and suffix, so repeated shots and picks
        // never overwrite each other.
        return File.createTempFile("photo_", ".jpg", directory);
    }
}
