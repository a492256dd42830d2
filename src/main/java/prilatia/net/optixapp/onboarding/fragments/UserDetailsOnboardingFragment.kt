/*
 * Builds one list row for each id in pageData.propertyIds and shows them in a RecyclerView. The
 * rows come either from the user detail's built-in profile fields or from custom properties found
 * through onBoardingAssets. On save it reads the typed text back out of the bound view holders by
 * position. It then sends either one profile update or one request per filled custom property, run
 * one after another. The title switches to private wording by page type, and requests live in a
 * CompositeDisposable that onDestroy clears.
 */
package prilatia.net.optixapp.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.textfield.TextInputEditText

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.adapters.PropertyItem
import prilatia.net.optixapp.dataModels.ProfileOptions
import prilatia.net.optixapp.dataModels.ProfileOptions.Companion.ProfileItemType
import prilatia.net.optixapp.dataModels.PropertyOption
import prilatia.net.optixapp.onboarding.Adapter.OnboardingUserDetailOptionsAdapter
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.venue.VenueRepository

/**
 * A page of one-line text fields: profile fields (city, company, title, LinkedIn, phone) or custom
 * text properties. Filled fields are sent on "Next".
 */
class UserDetailsOnboardingFragment : Fragment(), OnboardingContainerActivity.Page,
    OnboardingUserDetailOptionsAdapter.ProfileOptionEvents {

    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var venueRepository: VenueRepository

    private val disposable = CompositeDisposable()
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_onboarding_list, container, false)
        view.findViewById<TextView>(R.id.onboardingPageTitle).text = getString(
            if (pageData.pageType == OnBoardingPageData.TYPE_PRIVATE_USER_DETAIL_TEXT) R.string.Onboarding_private_details_title
            else R.string.Onboarding_details_title)

        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // savePage reads adapter position i as the field for propertyIds[i], so the item list must
        // keep the order of the ids.
        recyclerView.adapter = OnboardingUserDetailOptionsAdapter(this, buildItems())
        return view
    }

    override fun onDestroy() {
        disposable.clear()
        super.onDestroy()
    }

    private fun buildItems(): List<PropertyItem> {
        val assets = onBoardingAssets
        // forBasicProfile is nullable; only an explicit true takes the built-in profile branch,
        // while null or false take the custom property branch.
        return if (pageData.forBasicProfile == true) {
            pageData.propertyIds.map {
                ProfileOptions.getUserPropertyItem(requireContext(), assets.userDetail, ProfileItemType.fromInt(it), true)
            }
        } else {
            // Ids with no matching property are dropped, so in this branch the list can be shorter
            // than propertyIds.
            pageData.propertyIds.mapNotNull { id ->
                assets.findProperty(id)?.let { property ->
                    val value = property.values.firstOrNull()?.value ?: ""
                    // Each custom property becomes one text option at index 0 holding its first
                    // stored value. A required property labelled "Desk" is titled "Desk *". An
                    // empty value selects nothing and marks the row empty, so it is highlighted.
                    PropertyItem(
                        orderId = property.propertyId,
                        title = if (property.isRequired) property.label + " *" else property.label,
                        subtitle = "",
                        iconRes = -1,
                        isEnabled = true,
                        isRequired = property.isRequired,
                        highLightEmptyOptions = true,
                        isEmpty = value.isEmpty(),
                        propertyInputType = property.inputType,
                        propertyOptions = arrayListOf(PropertyOption(0, value = value, actionOrder = 0)),
                        selectedOptions = if (value.isEmpty()) arrayListOf() else arrayListOf(0),
                        fieldOrderNumber = 0)
                }
            }
        }
    }

    /**
     * Date fields are typed in as text here, so a tap needs no picker.
     */
    override fun onOptionItemClicked(optionItem: PropertyItem, editText: TextInputEditText) {
        // Making the field focusable in touch mode before requestFocus lets the tap give it focus.
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
    }

    private fun enteredText(position: Int): String? {
        // A position with no bound view holder yields null, which callers treat as not entered; a
        // bound field with no text yields an empty string.
        val holder = recyclerView.findViewHolderForAdapterPosition(position) ?: return null
        return holder.itemView.findViewById<TextInputEditText>(R.id.textField).text?.toString()?.trim() ?: ""
    }

    override fun savePage(onSaved: () -> Unit) {
        val assets = onBoardingAssets
        val request: Flowable<Boolean> = if (pageData.forBasicProfile == true) {
            val userDetail = assets.userDetail ?: return onSaved()
            pageData.propertyIds.forEachIndexed { index, type ->
                val text = enteredText(index) ?: return@forEachIndexed
                when (ProfileItemType.fromInt(type)) {
                    ProfileItemType.CITY -> userDetail.city = text
                    ProfileItemType.COMPANY -> userDetail.company = text
                    ProfileItemType.TITLE -> userDetail.title = text
                    ProfileItemType.LINKEDIN -> userDetail.linkedin = text
                    ProfileItemType.PHONE -> userDetail.phone = text
                    else -> {}
                }
            }
            userRepository.updateExtendedUserProfile(userDetail)
        } else {
            val requests = pageData.propertyIds.mapIndexedNotNull { index, id ->
                val text = enteredText(index)
                // Empty custom fields and fields with no view holder send nothing, so ids [4, 7,
                // 9] with texts "A", "", "C" send only two requests, for 4 and 9.
                if (text.isNullOrEmpty()) null
                else userRepository.setCustomProperty(id, assets.memberId, arrayListOf(), arrayListOf(text))
            }
            // With nothing filled in, no request is made and the page counts as saved.
            if (requests.isEmpty()) return onSaved()
            // concat subscribes to each request only after the previous one completes, and toList
            // waits for the last one, so the chain emits true once. An error in any request skips
            // the rest and goes to showSaveError.
            Flowable.concat(requests).toList().toFlowable().map { true }
        }

        disposable.add(request.subscribe({ onSaved() }, { showSaveError(it) }))
    }
}
