package prilatia.net.optixapp.onboarding.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import prilatia.net.optixapp.R
import prilatia.net.optixapp.widgets.OptixWebViewFragment

/**
 * Holds the venue's card form during onboarding. Its web view reports back here through
 * OptixWebViewFragment's JavaScript bridge, and this tells the payment method page.
 */
class SpreedlyWebViewOnboardingFragment : Fragment() {

    private lateinit var progressBar: ProgressBar

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_onboarding_spreedly, container, false)
        progressBar = view.findViewById(R.id.spreedlyProgressBar)
        // Only on a fresh create. After a restore the child web view fragment comes back with the
        // fragment manager, and replacing it would load the form again.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.webviewContainer, OptixWebViewFragment.spreedlyInstanceOnboarding(requireArguments().getString(ARG_URL)))
                .commit()
        }
        return view
    }

    // The bridge calls arrive on the web view's thread, so the views are touched on the main one.
    fun finishedAddingPaymentMethod() {
        // Only a PaymentMethodOnboardingFragment parent is told. Under another parent, or when
        // detached, nothing happens.
        activity?.runOnUiThread { (parentFragment as? PaymentMethodOnboardingFragment)?.paymentMethodAdded() }
    }

    fun failedAddingPaymentMethod() {
        // Hiding the progress bar leaves the form usable, so the card can be entered again.
        activity?.runOnUiThread { setWebviewReady(true) }
    }

    fun setWebviewReady(ready: Boolean) {
        activity?.runOnUiThread { progressBar.visibility = if (ready) View.GONE else View.VISIBLE }
    }

    companion object {
        private const val ARG_URL = "url"

        /**
         * The url is kept in the arguments so it survives recreation of the fragment.
         */
        fun newInstance(url: String): SpreedlyWebViewOnboardingFragment {
            val fragment = SpreedlyWebViewOnboardingFragment()
            val arguments = Bundle()
            arguments.putString(ARG_URL, url)
            fragment.arguments = arguments
            return fragment
        }
    }
}
