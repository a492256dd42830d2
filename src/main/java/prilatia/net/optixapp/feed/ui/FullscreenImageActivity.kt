/*
 * Shows a list of images full screen in a ViewPager, one per page, opening on a chosen page. start
 * packs the list, the starting position and a local-file flag into the intent, and onCreate
 * unpacks them into an anonymous PagerAdapter. That adapter creates one ImageView per page when
 * the pager asks for it, adds it to the container, and removes it again when the page is
 * destroyed. A close button finishes the activity.
 */
package prilatia.net.optixapp.feed.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

/**
 * Shows pictures full screen, one per page, starting at the given one. Images are URLs, or file
 * paths when isLocalFile is set.
 */
class FullscreenImageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen_image)
        // A missing list gives an empty pager instead of a crash.
        val images = intent.getStringArrayListExtra(EXTRA_IMAGES) ?: arrayListOf()
        val isLocalFile = intent.getBooleanExtra(EXTRA_LOCAL_FILE, false)

        val viewPager = findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = images.size

            // instantiateItem returns the ImageView itself as the page key, so an identity check
            // is enough to match a view to its page.
            override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val imageView = ImageView(container.context)
                imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                val image = images[position]
                AppUtil.loadImage(container.context, imageView, if (isLocalFile) "file://$image" else image,
                    R.drawable.feed_image_placeholder, null)
                container.addView(imageView)
                return imageView
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                // Removes the same ImageView that instantiateItem added and returned as the key.
                container.removeView(`object` as View)
            }
        }
        // Set after the adapter is attached so the position refers to the real pages; defaults to
        // the first page.
        viewPager.currentItem = intent.getIntExtra(EXTRA_POSITION, 0)
        findViewById<View>(R.id.closeButton).setOnClickListener { finish() }
    }

    companion object {
        private const val EXTRA_IMAGES = "extra:images"
        private const val EXTRA_POSITION = "extra:position"
        private const val EXTRA_LOCAL_FILE = "extra:local_file"

        @JvmStatic
        fun start(context: Context, images: ArrayList<String>, position: Int, isLocalFile: Boolean) {
            context.startActivity(Intent(context, FullscreenImageActivity::class.java)
                .putStringArrayListExtra(EXTRA_IMAGES, images)
                .putExtra(EXTRA_POSITION, position)
                .putExtra(EXTRA_LOCAL_FILE, isLocalFile))
        }
    }
}
