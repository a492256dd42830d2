package prilatia.net.optixapp.utilities

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

/** A view of the activity looked up on first use: `val title: TextView by bind(R.id.title)`. */
fun <T : View> Activity.bind(@IdRes id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id)!! }

/**
 * Java callers use this as ViewExtensionsKt.bindView(activity, id).
 */
@JvmName("bindView")
fun <T : View> bind(activity: Activity, @IdRes id: Int): Lazy<T> = activity.bind(id)

/**
 * Throws NullPointerException when the view has no child with this id.
 */
fun View.findTextView(@IdRes id: Int): TextView = findViewById<TextView>(id)!!

fun View.findImageView(@IdRes id: Int): ImageView = findViewById<ImageView>(id)!!

/** Shows the text, or the fallback string when the text is null or empty. */
fun TextView.setText(text: String?, @StringRes fallback: Int) {
    if (text.isNullOrEmpty()) setText(fallback) else setText(text)
}

/** Loads the image cropped to fill the view; no address clears the view. */
fun ImageView.loadCenterCrop(url: String?) {
    // Cancelling first stops an earlier request for this view, such as a recycled row, from
    // filling it later.
    if (url.isNullOrEmpty()) {
        Picasso.with(context).cancelRequest(this)
        setImageDrawable(null)
        return
    }
    // fit() waits until the view has been measured and loads at its size.
    Picasso.with(context).load(url).fit().centerCrop().into(this)
}

/**
 * Loads an icon image. Only formats Android decodes are shown; a vector (SVG) file fails to decode
 * and leaves the view empty.
 */
fun ImageView.loadSVG(url: String) {
    Picasso.with(context).load(url).fit().centerInside().into(this)
}

/** A round avatar: the image at url, or the person's initials while loading and when there is none. */
fun ImageView.loadAvatar(url: String, sizePx: Int, userId: Int, name: String?, surname: String?) {
    loadAvatar(this, url, sizePx, userId, name, surname, "")
}

/** As the extension; tag, when not empty, groups the request for Picasso (pause, cancel). */
fun loadAvatar(imageView: ImageView, url: String?, sizePx: Int, userId: Int, name: String?, surname: String?,
               tag: String) {
    loadPersonImage(imageView, url, sizePx, userId, name, surname, tag, round = true, centerCrop = true)
}

/** A square avatar: the image at url, or the initials while loading and when there is none. */
fun ImageView.loadSquareAvatar(url: String?, sizePx: Int, userId: Int, name: String?, surname: String?) {
    loadSquareAvatar(this, url, sizePx, userId, name, surname, "", true)
}

/** As the extension; centerCrop false fits the whole image inside the square instead. */
fun loadSquareAvatar(imageView: ImageView, url: String?, sizePx: Int, userId: Int, name: String?, surname: String?,
                     tag: String, centerCrop: Boolean) {
    loadPersonImage(imageView, url, sizePx, userId, name, surname, tag, round = false, centerCrop = centerCrop)
}

private fun loadPersonImage(imageView: ImageView, url: String?, sizePx: Int, userId: Int, name: String?,
                            surname: String?, tag: String, round: Boolean, centerCrop: Boolean) {
    val context = imageView.context
    // Blank parts are skipped and each part gives its first non-space letter, uppercased. For
    // example, "anna" and " lee" give "AL", and no names give "".
    val initials = listOfNotNull(name, surname)
            .filter { it.isNotBlank() }
            .joinToString("") { it.trim().substring(0, 1).uppercase() }
    // A size of zero or less falls back to 40 dp in pixels.
    val size = if (sizePx > 0) sizePx else AppUtil.dpToPixel(40f)
    val initialsBitmap = InitialAvatarImage.getBitmapFromInitial(context, userId, initials, size,
            Math.max(1, Math.round(size / 2.5f / context.resources.displayMetrics.scaledDensity)))
    val placeholder = RoundedBitmapDrawableFactory.create(context.resources, initialsBitmap)
            .apply { isCircular = round }

    val picasso = Picasso.with(context)
    // Without a loadable address only the initials are shown. Any pending request for this view is
    // cancelled so it cannot replace them later.
    if (!url.isHttpUrl()) {
        picasso.cancelRequest(imageView)
        imageView.setImageDrawable(placeholder)
        return
    }
    // Picasso needs resize (or fit) before centerCrop or centerInside. The initials image also
    // stands in when loading fails.
    val request = picasso.load(url).resize(size, size).placeholder(placeholder).error(placeholder)
    if (centerCrop) request.centerCrop() else request.centerInside()
    if (round) request.transform(CircleTransformation)
    // The tag lets callers pause, resume or cancel a whole group of requests, for example while a
    // list is flung.
    if (tag.isNotEmpty()) request.tag(tag)
    request.into(imageView)
}

/** Crops a loaded bitmap to the largest centred circle. */
private object CircleTransformation : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val size = Math.min(source.width, source.height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val matrix = android.graphics.Matrix()
        // The square is taken from the middle. For example, 300x200 gives a 200 square shifted 50
        // px left.
        matrix.setTranslate(-(source.width - size) / 2f, -(source.height - size) / 2f)
        shader.setLocalMatrix(matrix)
        paint.shader = shader
        Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint)
        // Picasso expects a transformation that returns a new bitmap to recycle the source.
        if (output != source) source.recycle()
        return output
    }

    /**
     * Picasso uses this key in the cache key, so it must be stable and distinct from other
     * transformations.
     */
    override fun key(): String = "circle"
}
