/*
 * Edits one free-text value, either the member's bio or a custom text-area property, chosen by the
 * page's forBasicProfile flag. onCreateView fills the title and field from the onboarding assets.
 * savePage sends the trimmed text back through the user repository, calling onSaved on success or
 * showing the error otherwise.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
 * A page with one multi-line text: the bio, or a custom text-area property.
 */
class MultilineOnboardingFragment : Fragment(), OnboardingContainerActivity.Page {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository

    private val disposable = CompositeDisposable()
    private lateinit var editText: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_onboarding_text, container, false)
        val title = view.findViewById<TextView>(R.id.onboardingPageTitle)
        editText = view.findViewById(R.id.onboardingEditText)
        editText.minLines = 4

        // forBasicProfile is nullable, so only an explicit true means the bio; null or false fall
        // to the custom property.
        if (pageData.forBasicProfile == true) {
            title.text = getString(R.string.Onboarding_bio_title)
            editText.setText(onBoardingAssets.userDetail?.bio ?: "")
        } else {
            val property = onBoardingAssets.findProperty(pageData.propertyIds.first())
            title.text = property?.label ?: ""
            // Only the property's first stored value is shown; with none the field starts empty.
            editText.setText(property?.values?.firstOrNull()?.value ?: "")
        }
        return view
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    override fun savePage(onSaved: () -> Unit) {
        val text = editText.text.toString().trim()
        val assets = onBoardingAssets
        val request = if (pageData.forBasicProfile == true) {
            // Without loaded user details there is nothing to update, so the page is treated as
            // saved.
            val userDetail = assets.userDetail ?: return onSaved()
            // The bio is set on the shared user detail before the request, so the assets hold the
            // new text even if the update then fails.
            userDetail.bio = text
            userRepository.updateExtendedUserProfile(userDetail)
        } else {
            // An empty custom value sends nothing, so clearing the field does not clear what is
            // stored; the bio path above does send empty text.
            if (text.isEmpty()) return onSaved()
            userRepository.setCustomProperty(pageData.propertyIds.first(), assets.memberId, arrayListOf(), arrayListOf(text))
        }
        disposable.add(request.subscribe({ onSaved() }, { showSaveError(it) }))
    }
}
