package prilatia.net.optixapp.onboarding.fragments

import android.widget.Toast
import androidx.fragment.app.Fragment

import prilatia.net.optixapp.dataModels.Property
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData

/**
 * Helpers the onboarding page fragments share: their page, the assets of the container and the
 * custom properties the page is about.
 */
internal val Fragment.pageData: OnBoardingPageData
    get() = requireArguments().getParcelable(OnboardingContainerActivity.EXTRA_PAGE)!!

/**
 * The cast throws unless the fragment sits in OnboardingContainerActivity; every page reads and
 * writes that one assets object.
 */
internal val Fragment.onBoardingAssets: OnBoardingAssets
    get() = (requireActivity() as OnboardingContainerActivity).onBoardingAssets

/**
 * The custom property with this id, public or private.
 */
internal fun OnBoardingAssets.findProperty(propertyId: Int): Property? {
    (publicCustomPropertyGroups + privateCustomPropertyGroups).forEach { group ->
        group.properties?.forEach { if (it.propertyId == propertyId) return it }
    }
    // Public groups are searched before private ones, and the first match is returned.
    return null
}

internal fun Fragment.showSaveError(error: Throwable) {
    // Prefers the server's message carried by ApiRequestException.
    val message = if (error is ApiRequestException) error.errorMessage else error.message
    // Fallback for when the error carries no message.
    Toast.makeText(requireContext(), message ?: "Error occurred.", Toast.LENGTH_LONG).show()
}
