/*
 * Opens the server's social sign-in page in a JavaScript-enabled web view and checks every
 * navigation against the configured return address. A caller gets a request code and config pair
 * from linkedIn(), passes it to start(), and reads the profile with getResultData() once the
 * result is RESULT_OK. onCreate reads the config from the intent before any page loads, because
 * handleUrl compares each address with config.redirectUrl. The first request carries the selected
 * venue id as the state parameter and the return address as redirect_uri. The result is RESULT_OK
 * with the profile, RESULT_FAILED on an error or a missing social_id, or RESULT_CANCELED from the
 * toolbar's home button.
 */
package prilatia.net.optixapp.login

import prilatia.net.optixapp.api.ServerAddress
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import java.io.Serializable

import javax.inject.Inject

import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Signs in with a social account through the server's web flow in a web view. The server ends the
 * flow by sending the browser to the redirect address with the account's profile in the query
 * (social_id, email, name, last_name, city, country, title, picture_url) or with an error; the
 * profile goes back to the caller as the activity result.
 */
class OAuthLoginWebviewActivity : GenericActivity() {

    /**
     * Where the web flow starts and the address it returns to.
     */
    class OAuthConfig(val providerId: SocialLoginUserInfo.ProviderId,
                      val authorizationUrl: String,
                      val redirectUrl: String) : Serializable

    companion object {

        /**
         * The request code that start() uses for the linkedIn() config, so the caller's
         * onActivityResult can tell this flow's result apart from others.
         */
        const val LINKEDIN_REQUEST_CODE = 9101
        /**
         * Differs from the platform's RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can
         * tell a failed flow from one the user left.
         */
        const val RESULT_FAILED = -100

        private const val EXTRA_CONFIG = "config"
        private const val EXTRA_USER_INFO = "userInfo"

        /**
         * Both addresses pass through ServerAddress.of. handleUrl compares page addresses against
         * the redirect address exactly as it is built here.
         */
        @JvmStatic
        fun linkedIn(): Pair<Int, OAuthConfig> = Pair(LINKEDIN_REQUEST_CODE,
                OAuthConfig(SocialLoginUserInfo.ProviderId.LINKEDIN,
                        ServerAddress.of("https://workspace-app.example/api/auth/web/linkedin"),
                        ServerAddress.of("https://workspace-app.example/api/auth/web/linkedin/return")))

        @JvmStatic
        fun start(activity: Activity, config: Pair<Int, OAuthConfig>) {
            val intent = Intent(activity, OAuthLoginWebviewActivity::class.java)
            intent.putExtra(EXTRA_CONFIG, config.second)
            // The pair's first value becomes the request code, and the caller receives it back
            // with the result.
            activity.startActivityForResult(intent, config.first)
        }

        @JvmStatic
        fun getResultData(data: Intent): SocialLoginUserInfo = data.getParcelableExtra<SocialLoginUserInfo>(EXTRA_USER_INFO)!!
    }

    @Inject
    lateinit var venueRepo: VenueRepository

    private lateinit var config: OAuthConfig

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs right after super.onCreate so that venueRepo is set before the state
        // parameter reads it below.
        appComponent.inject(this)

        setAllowTermsAndConditionsCheck(false)
        setContentView(R.layout.activity_oauth_login_webview)
        setupDefaultToolbar(R.string.oAuthLoginWebviewActivity_title)

        // This must come before the web view loads anything, because handleUrl reads config on
        // every navigation.
        config = intent.getSerializableExtra(EXTRA_CONFIG) as OAuthConfig

        val webView: WebView = findViewById(R.id.webview)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
                    handleUrl(request.url)

            // Older platform versions call only this deprecated String overload, so both overloads
            // go through handleUrl; returning true stops the web view from loading that address.
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
                    handleUrl(Uri.parse(url))

            override fun onPageFinished(view: WebView, url: String) {
                // Each finished page hides the loading screen that was shown before the first
                // load.
                hideLoadingScreen(false)
            }
        }

        showLoadingScreen()
        // With no venue selected the state is an empty string; for venue id 42 it is "42". The Uri
        // builder encodes both query parameters.
        val state = if (venueRepo.isVenueSelected) venueRepo.venueId.toString() else ""
        webView.loadUrl(Uri.parse(config.authorizationUrl).buildUpon()
                .appendQueryParameter("state", state)
                .appendQueryParameter("redirect_uri", config.redirectUrl)
                .build().toString())
    }

    /**
     * Catches the return to the redirect address and ends the activity with its result; every
     * other address loads in the web view.
     */
    private fun handleUrl(uri: Uri): Boolean {
        // This is a prefix test, so the return address followed by any query matches. Returning
        // false lets the web view follow every other link itself.
        if (!uri.toString().startsWith(config.redirectUrl)) {
            return false
        }

        val socialId = uri.getQueryParameter("social_id")
        // An error parameter fails the flow even when social_id is present, and so does a missing
        // or empty social_id.
        if (uri.getQueryParameter("error") != null || socialId.isNullOrEmpty()) {
            setResult(RESULT_FAILED)
            finish()
            return true
        }

        // Missing profile fields become empty strings, so only socialId is sure to be non-empty.
        val userInfo = SocialLoginUserInfo(config.providerId,
                socialId,
                uri.getQueryParameter("email") ?: "",
                uri.getQueryParameter("name") ?: "",
                uri.getQueryParameter("last_name") ?: "",
                uri.getQueryParameter("city") ?: "",
                uri.getQueryParameter("country") ?: "",
                uri.getQueryParameter("title") ?: "",
                uri.getQueryParameter("picture_url") ?: "")

        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_USER_INFO, userInfo))
        finish()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow ends the flow as cancelled instead of navigating up.
        if (item.itemId == android.R.id.home) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
