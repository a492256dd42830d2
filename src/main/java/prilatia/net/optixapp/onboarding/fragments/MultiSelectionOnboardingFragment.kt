/*
 * Shows one custom property as a multiple-choice list and saves the checked options back to the
 * member. onCreateView finds the property by the page's first property id, fills the list with its
 * options and checks those the member already holds. savePage later indexes the options field by
 * list position. Saving sends the checked option ids with their values through the user
 * repository, or skips the request when nothing is checked.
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
import prilatia.net.optixapp.dataModels.PropertyOption
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.venue.VenueRepository

/**
 * A page to pick any number of the options of a custom multiple-choice property.
 */
class MultiSelectionOnboardingFragment : Fragment(), OnboardingContainerActivity.Page {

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
        listView = view.findViewById(R.id.selectionListView)
        listView.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE

        // Only the first of the page's property ids is used; an unknown id yields a blank title
        // and an empty list.
        val property = onBoardingAssets.findProperty(pageData.propertyIds.first())
        view.findViewById<TextView>(R.id.onboardingPageTitle).text = property?.label ?: ""
        options = property?.options ?: listOf()
        listView.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_multiple_choice, options.map { it.value ?: "" })

        // Preselection matches by option id, so a stored value whose option is no longer offered
        // simply stays unchecked.
        val selectedIds = property?.values?.map { it.propertyOptionId } ?: listOf()
        options.forEachIndexed { index, option ->
            if (selectedIds.contains(option.propertyOptionId)) listView.setItemChecked(index, true)
        }
        return view
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    override fun savePage(onSaved: () -> Unit) {
        val checked = listView.checkedItemPositions
        // checkedItemPositions returns false for positions never checked, and filtering keeps list
        // order, so chosen follows the order the options appear in.
        val chosen = options.filterIndexed { index, _ -> checked.get(index) }
        val selected = ArrayList(chosen.map { it.propertyOptionId })
        // the call sends one entry per value, each with the option at its position
        val values = ArrayList(chosen.map { it.value ?: "" })
        // With nothing checked no request is made and the page counts as saved, so unchecking
        // every option leaves the stored values untouched.
        if (selected.isEmpty()) return onSaved()

        // On failure the error is shown as a toast and onSaved is not called.
        disposable.add(userRepository.setCustomProperty(pageData.propertyIds.first(), onBoardingAssets.memberId, selected, values)
            .subscribe({ onSaved() }, { showSaveError(it) }))
    }
}
