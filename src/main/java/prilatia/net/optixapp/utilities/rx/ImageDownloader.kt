package prilatia.net.optixapp.utilities.rx

import android.graphics.Bitmap
import android.net.Uri

import androidx.annotation.WorkerThread

import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

import io.reactivex.Flowable

import java.io.FileOutputStream
import java.io.IOException

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.utilities.PhotoUtil
import prilatia.net.optixapp.utilities.isHttpUrl

/**
 * Used to download any online image by a given URL.
 *
 * This is usually made to be used in a RxJava [io.reactivex.FlowableSubscriber]
 * with Picasso as the download library here.
 *
 * Basic usage of this class is to either:
 * * Check [missingDrawable] to decide whether to call of not [downloadFile]
 * * Check [missingFile] to decide whether to call of not [downloadFile]
 * * Use [downloadFile] along any case to ensure that a file will be downloaded
 */
open class ImageDownloader(private val app: PrilatiaApplication) {

    /**
     * One Picasso instance is kept for the lifetime of this downloader.
     */
    private val picasso = Picasso.with(app)

    /**
     * Checks whether an Android [R.drawable] with the passed name has already
     * been compiled into this app or not.
     */
    fun missingDrawable(resIdentifier: String): Boolean {
        val res = app.resources
        // The package name is fixed here, so lookups only find drawables under that package, not
        // under the running app's own id if it differs.
        val drawableId = res.getIdentifier(resIdentifier, "drawable",
                "prilatia.net.optixapp.mileone")
        // getIdentifier returns 0 when no matching resource exists.
        return drawableId == 0
    }

    /**
     * Checks whether an image file with the passed name has already been
     * downloaded and stored into the application's external files or not.
     */
    fun missingFile(fileName: String): Boolean {
        val icon = PhotoUtil.getPNGFileFromExternalDirectory(app, fileName)
        // A null file means the external directory could not provide one, which counts as missing.
        return icon == null || !icon.exists()
    }

    /**
     * Downloads an image which lies in a given remote URL and saves
     * it into a PNG file with a given file name.
     *
     * This method also resizes a downloaded image if a greater-than-zero
     * resize value is passed. This usually is a downscaling of the file.
     *
     * @param url The value of the downloaded file's remote URL
     * @param fileName The value of the downloaded file's local URL
     * @param resizedWidthInPx Target image resize width of downloaded file
     */
    @WorkerThread
    fun downloadFile(url: String?, fileName: String, resizedWidthInPx: Int = -1): Flowable<Uri> =
            when {
                // Invalid input fails the Flowable immediately instead of attempting a download.
                !url.isHttpUrl() ->
                    Flowable.error(IOException("Image url is not a valid HTTP link."))

                fileName.isEmpty() ->
                    Flowable.error(IOException("Destination image fileName must not be empty."))

                else -> Flowable.fromCallable<Uri> {
                    val creator: RequestCreator = picasso.load(url)
                    // A non-positive width, such as the default -1, keeps the original size;
                    // otherwise the image fits inside a square, e.g. 128 gives at most 128x128
                    // with aspect kept.
                    if (resizedWidthInPx > 0) {
                        // Resize away!
                        creator.resize(resizedWidthInPx, resizedWidthInPx).centerInside()
                    }

                    try {
                        // Picasso's get() loads synchronously, which is why this is marked for a
                        // worker thread.
                        val bitmap = creator.get()
                                ?: throw IOException()

                        val iconFile = PhotoUtil.getPNGFileFromExternalDirectory(app, fileName)
                                ?: throw IOException()

                        val out = FileOutputStream(iconFile)
                        // PNG is lossless, so the quality value of 100 has no effect on its
                        // output.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                        Uri.fromFile(iconFile)
                    } catch (e: Exception) {
                        // Any download or write failure is reported as Uri.EMPTY rather than an
                        // error, so subscribers must check for it.
                        Uri.EMPTY
                    }
                }.onErrorReturn { _ -> Uri.EMPTY }
            }
}
