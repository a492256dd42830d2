package prilatia.net.optixapp.payments.ui

import prilatia.net.optixapp.api.ServerAddress
import android.app.Activity
import android.content.Intent
import android.os.Bundle

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.widgets.OptixWebViewFragment

/**
 * Shows the venue's card form in a web view to add a payment method (or verify one, when a
 * payment id is given). The page reports back through the "Android" JavaScript bridge of
 * OptixWebViewFragment, which calls setResultAndFinish on success.
 */
class SpreedlyWebViewActivity : GenericActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_spreedly_webview)
        setupDefaultToolbar(R.string.SpreedlyWebview_title)

        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and replacing it again would reload the form.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, OptixWebViewFragment.spreedlyInstance(intent.getStringExtra(EXTRA_URL)))
                .commit()
        }
    }

    /**
     * RESULT_OK is what makes PaymentMethodsActivity reload its list. Leaving the screen any other
     * way returns Android's default RESULT_CANCELED.
     */
    fun setResultAndFinish() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        private const val EXTRA_URL = "url"

        fun getIntent(activity: Activity, memberId: Int, organizationId: Int, venueId: Int, tokenHost: String): Intent {
            // -1 as payment id means adding a method, so no pm_id is sent.
            return getIntent(activity, memberId, organizationId, venueId, tokenHost, -1)
        }

        fun getIntent(activity: Activity, memberId: Int, organizationId: Int, venueId: Int, tokenHost: String, paymentID: Int): Intent {
            val intent = Intent(activity, SpreedlyWebViewActivity::class.java)
            intent.putExtra(EXTRA_URL, formUrl(memberId, organizationId, venueId, tokenHost, paymentID))
            return intent
        }

        /**
         * The form's address: the token host (given with or without a scheme) and the account the
         * method is for; pm_id only when an existing method is verified.
         */
        fun formUrl(memberId: Int, organizationId: Int, venueId: Int, tokenHost: String, paymentID: Int): String {
            // A host given without a scheme gets https. For venueId 3, memberId 12, organizationId
            // -1 and paymentID 5, the query is "?venue_id=3&member_id=12&org_id=-1&pm_id=5".
            val host = if (tokenHost.startsWith("http://") || tokenHost.startsWith("https://")) tokenHost else "https://$tokenHost"
            var url = host.trimEnd('/') + "/payments/form/?venue_id=$venueId&member_id=$memberId&org_id=$organizationId"
            if (paymentID > -1)
                url += "&pm_id=$paymentID"
            return ServerAddress.of(url)
        }
    }
}
