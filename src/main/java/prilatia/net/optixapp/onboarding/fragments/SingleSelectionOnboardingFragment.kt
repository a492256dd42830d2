/*
 * Shows a single-choice list for either the member's home location or a custom select property,
 * picked by the page's forBasicProfile flag. onCreateView loads the options and the current choice
 * as a string id and checks the matching row. savePage sends the checked option through
 * updateUserAccount for the location, or setCustomProperty for the property. The options field is
 * what savePage indexes by list position.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.fragment.app.Fragment

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.dataModels.ProfileOptions.Companion.ProfileItemType
import prilatia.net.optixapp.dataModels.PropertyOption
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

/**
 * A page to pick one option: the member's home location, or the option of a custom select
 * property.
 */
class SingleSelectionOnboardingFragment : Fragment(), OnboardingContainerActivity.Page {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository

    private val disposable = CompositeDisposable()
    private lateinit var listView: ListView
    private var options: List<PropertyOption> = listOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_onboarding_selection, container, false)
        val title = view.findViewById<TextView>(R.id.onboardingPageTitle)
        listView = view.findViewById(R.id.selectionListView)
        listView.choiceMode = AbsListView.CHOICE_MODE_SINGLE

        // Both kinds of current choice are held as strings, because the home location id is stored
        // as text; option ids are converted with toString to compare.
        var selected: String? = null
        if (pageData.forBasicProfile == true) {
            // The locations of the venue, as the profile offers them.
            val item = ProfileOptions.getUserPropertyItem(requireContext(), onBoardingAssets.userDetail, ProfileItemType.HOME_LOCATION, true)
            title.text = getString(R.string.Onboarding_home_location_title)
            options = item.propertyOptions
            selected = onBoardingAssets.userDetail?.homeLocationId
        } else {
            val property = onBoardingAssets.findProperty(pageData.propertyIds.first())
            title.text = property?.label ?: ""
            options = property?.options ?: listOf()
            // Only the first stored value counts; with none nothing is preselected.
            selected = property?.values?.firstOrNull()?.propertyOptionId?.toString()
        }

        listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, options.map { it.value ?: "" })
        // With no matching option indexOfFirst gives -1 and no row is checked.
        options.indexOfFirst { it.propertyOptionId.toString() == selected }.takeIf { it >= 0 }?.let { listView.setItemChecked(it, true) }
        return view
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    override fun savePage(onSaved: () -> Unit) {
        val position = listView.checkedItemPosition
        // No checked row means no change, so the page counts as saved without a request.
        if (position == ListView.INVALID_POSITION) return onSaved()
        val option = options[position]
        val assets = onBoardingAssets

        if (pageData.forBasicProfile == true) {
            disposable.add(userRepository.updateUserAccount(assets.memberId, option.propertyOptionId)
                .withDefaultThreading()
                .subscribe({
                    // Writing the new id back into the shared user detail lets a rebuilt view
                    // check the saved location, since onCreateView reads it from there.
                    assets.userDetail?.homeLocationId = option.propertyOptionId.toString()
                    onSaved()
                }, { showSaveError(it) }))
        } else {
            // The custom property gets one id and its matching value; an option without a value is
            // sent as an empty string.
            disposable.add(userRepository.setCustomProperty(pageData.propertyIds.first(), assets.memberId,
                arrayListOf(option.propertyOptionId), arrayListOf(option.value ?: ""))
                .subscribe({ onSaved() }, { showSaveError(it) }))
        }
    }
}
