/*
 * Lets the member pick an image through the system content picker, previews it and uploads it when
 * the page is saved. The choose button starts the picker under PICK_IMAGE, onActivityResult
 * decodes the returned content into the bitmap field, and savePage hands that bitmap to the user
 * repository. Without a picked image the page saves without any request.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.venue.VenueRepository

/**
 * A page to pick a profile photo from the device's images; the photo is uploaded on "Next".
 */
class ProfileImageOnboardingFragment : Fragment(), OnboardingContainerActivity.Page {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository

    private val disposable = CompositeDisposable()
    private lateinit var imageView: ImageView
    private var bitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_onboarding_profile_image, container, false)
        view.findViewById<TextView>(R.id.onboardingPageTitle).text = getString(R.string.Onboarding_photo_title)
        imageView = view.findViewById(R.id.profileImageView)
        view.findViewById<Button>(R.id.choosePhotoButton).setOnClickListener {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            // The result comes back to this fragment's onActivityResult under the PICK_IMAGE
            // request code.
            startActivityForResult(intent, PICK_IMAGE)
        }
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Results for other request codes, cancelled picks and results without a URI are ignored,
        // keeping any earlier pick.
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && uri != null) {
            // use closes the stream after decoding; an unreadable stream or undecodable data
            // leaves the bitmap null, discarding an earlier pick while the old preview stays
            // shown.
            bitmap = requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            bitmap?.let { imageView.setImageBitmap(it) }
        }
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    override fun savePage(onSaved: () -> Unit) {
        // Nothing picked means nothing to upload, so onSaved runs at once; on an upload error
        // onSaved is not called.
        val picked = bitmap ?: return onSaved()
        disposable.add(userRepository.setProfilePic(picked).subscribe({ onSaved() }, { showSaveError(it) }))
    }

    companion object {
        /**
         * Request code matched in onActivityResult.
         */
        private const val PICK_IMAGE = 4101
    }
}
