/*
 * Shows one text field prefilled with the user detail's skills. When the container asks the page
 * to save, it tidies the typed list and sends the whole user detail through the user repository.
 * Injection runs in onCreate, and onCreateView creates the field that savePage reads, so savePage
 * must not run before the view exists. The save request is held in a CompositeDisposable that
 * onDestroy clears.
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
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.venue.VenueRepository

/**
 * A page for the member's skills, typed as a comma separated list.
 */
class SkillsOnboardingFragment : Fragment(), OnboardingContainerActivity.Page {

    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var teamRepository: TeamRepository

    private val disposable = CompositeDisposable()
    private lateinit var editText: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_onboarding_text, container, false)
        view.findViewById<TextView>(R.id.onboardingPageTitle).text = getString(R.string.Onboarding_skills_title)
        editText = view.findViewById(R.id.onboardingEditText)
        editText.hint = getString(R.string.Onboarding_skills_hint)
        // A missing user detail or missing skills leaves the field empty instead of showing null.
        editText.setText(onBoardingAssets.userDetail?.getSkills() ?: "")
        return view
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    override fun savePage(onSaved: () -> Unit) {
        // Without a user detail nothing is sent, and the page reports itself saved at once.
        val userDetail = onBoardingAssets.userDetail ?: return onSaved()
        // Each comma separated entry is trimmed and blank entries are dropped, so " java, , kotlin
        // ,swift" is stored as "java,kotlin,swift".
        userDetail.setSkills(editText.text.toString().split(",").map { it.trim() }.filter { it.isNotEmpty() }.joinToString(","))
        // onSaved runs only when the update succeeds; on failure the error is shown and onSaved is
        // not called.
        disposable.add(userRepository.updateExtendedUserProfile(userDetail).subscribe({ onSaved() }, { showSaveError(it) }))
    }
}
