/*
 * Runs single sign-on inside a WebView: it loads the venue's ssoSignOnUrl, and when a page from a
 * recognised return host finishes, it reads the first pre element's contents through a JavaScript
 * bridge named ResponseViewer. The awaitingResponse flag ties these steps together: onPageFinished
 * sets it just before injecting the script, the bridge accepts HTML only while it is set and
 * clears it, and onPageStarted clears it on any new navigation. The captured HTML goes to
 * APIAuthService for parsing; a successful login starts a sync and hands off to the view model,
 * which reports back through nextActivity, showRefreshing and showError. Page-load and login
 * failures hide the WebView and offer a dialog to cancel the screen or reload the login page.
 */
package prilatia.net.optixapp.login;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import java.util.HashMap;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.api.ServerAddress;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.services.SyncManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.venue.VenueRepository;

public class LoginSsoActivity extends GenericActivity implements APIAuthService.APIAuthService_Login, LoginSsoLifecycle.View {

    private LoginSsoLifecycle.ViewModel viewModel;

    private WebView webView;
    private MyJavaScriptInterface jsInterface;
    /**
     * Volatile because the bridge method runs on a WebView background thread while the client
     * callbacks change the flag on the main thread.
     */
    private volatile boolean awaitingResponse;

    @Inject
    VenueRepository venueRepository;

    @Inject
    PaymentRepository paymentRepository;

    @Inject
    UserRepository userRepository;

    @Inject PlansRepository plansRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the repositories are passed to LoginSsoViewModel below; until then the
        // injected fields are null.
        getAppComponent().inject(this);

        setContentView(R.layout.activity_login_sso);
        showLoadingScreen();
        setAllowTermsAndConditionsCheck(false);

        Toolbar myToolbar = findViewById(R.id.toolbar);
        if (myToolbar != null) {

            // APIVenueService.venue has to be set before this screen opens; it is read here and
            // again for the login URL.
            if(!APIVenueService.venue.emailSignOn && !APIVenueService.venue.socialSignOn) {

                //user has to do SSO in order to login, we won't allow him to go backward
                myToolbar.setVisibility(View.GONE);

            } else {

                setSupportActionBar(myToolbar);
                // The up arrow shows a close icon; onOptionsItemSelected handles it by finishing
                // the activity.
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
                getSupportActionBar().setDisplayShowTitleEnabled(false);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_dark);

                myToolbar.setTitle(R.string.loginSsoActivity_title);
            }
        }

        viewModel = new LoginSsoViewModel(PrilatiaApplication.instance(this), venueRepository, userRepository, paymentRepository, plansRepository);
        viewModel.onViewAttached(this);

        // Lets the anonymous client and the dialog runnables refer to the activity.
        final LoginSsoActivity self = this;
        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Hiding the WebView as soon as a return host is requested keeps the response page
                // off screen, and every navigation shows the loading screen.
                if (isReturnUrl(url)) {
                    webView.setVisibility(View.GONE);
                }
                showLoadingScreen(true);
                // The default result lets the WebView load the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // android N+ have request object not available in old devices
                String url = null;
                // Below Lollipop url stays null, which isReturnUrl treats as not a return URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    url = request.getUrl().toString();
                }

                //in case of return URL located on our server
                if (isReturnUrl(url)) {
                    webView.setVisibility(View.GONE);
                }
                showLoadingScreen(true);
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Any new page load cancels a pending capture, so a bridge call arriving from a
                // page that has been replaced is ignored.
                awaitingResponse = false;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoadingScreen(false);
                //supposes that received HTML always will have 1 'pre' tag, and that will include JSON object
                //when we receive this, we don't want to keep webview opened

                if (isReturnUrl(url) && isReturnUrl(view.getUrl())) {
                    // Reached only when both the finished url and view.getUrl() are on a return
                    // host.
                    webView.setVisibility(View.GONE);
                    // Set before loadUrl so the bridge call, which arrives later on another
                    // thread, finds it true.
                    awaitingResponse = true;
                    // With no pre element the script fails before reaching the bridge, so no login
                    // response is parsed.
                    webView.loadUrl("javascript:ResponseViewer.showHTML" +
                            "(document.getElementsByTagName('pre')[0].innerHTML);");
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of subresources such as images or scripts are ignored; only a failure
                // of the main document leads to the dialog.
                if (!request.isForMainFrame()) {
                    return;
                }
                hideLoadingScreen(false);

                webView.setVisibility(View.GONE);

                //-100 will be custom non-api error
                ApiErrorDialogButton rightButton = new ApiErrorDialogButton(getString(R.string.apiError_Cancel), new Runnable() {
                    @Override
                    public void run() {
                        self.finish();
                    }
                });

                ApiErrorDialogButton leftButton = new ApiErrorDialogButton(getString(R.string.apiError_Retry), new Runnable() {
                    @Override
                    public void run() {
                        loadLoginPage();
                    }
                });

                // Cancel closes this screen and Retry reloads the venue's SSO URL.
                new ApiErrorDialogUtil(self, -100, null, null, null, null, rightButton, leftButton, new HashMap<String, String>());
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSaveFormData(true);
        webSettings.setBuiltInZoomControls(false);

        jsInterface = new MyJavaScriptInterface(this);
        webView.addJavascriptInterface(jsInterface, "ResponseViewer");

        loadLoginPage();
    }

    private static boolean isReturnUrl(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        if (host.equals(Uri.parse(ServerAddress.of("https://app-server.example")).getHost())) {
            return true; // the return host as the server setting names it
        }
        return host.equals("app-server.example") || host.endsWith(".app-server.example")
                || host.equals("return-server.example") || host.endsWith(".return-server.example");
    }

    /**
     * Used for the first load and by both Retry buttons; onPageFinished or the main-frame error
     * handler hides the loading screen again.
     */
    private void loadLoginPage() {
        showLoadingScreen();
        webView.loadUrl(APIVenueService.venue.ssoSignOnUrl);
    }

    /**
     * Called from showHTML on the bridge thread with the captured pre contents; the parser gets
     * this activity as its APIAuthService_Login listener.
     */
    public void loginResponse(String html) {
        jsInterface = null;
        new APIAuthService(this).parseSsoLoginResponse(html, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void apiAuthService_LoginSuccess(User user) {

        // Starts a full sync and hands off to the view model; the loading screen is left up here.
        SyncManager.syncAllNow(this);
        viewModel.prepareAppAssets();
    }

    @Override
    public void apiAuthService_LoginFailed(int error, String message, String errorDetailsCode) {
        hideLoadingScreen(false);

        webView.setVisibility(View.GONE);

        final LoginSsoActivity self = this;
        ApiErrorDialogButton rightButton = new ApiErrorDialogButton(getString(R.string.apiError_Cancel), new Runnable() {
            @Override
            public void run() {
                self.finish();
            }
        });

        ApiErrorDialogButton leftButton = new ApiErrorDialogButton(getString(R.string.apiError_Retry), new Runnable() {
            @Override
            public void run() {
                loadLoginPage();
            }
        });

        // Passes the fixed code 999 and the text "SSO login error" ahead of the server message and
        // details; Cancel finishes, Retry reloads the login page.
        new ApiErrorDialogUtil(this, 999, "SSO login error", message, errorDetailsCode, null, rightButton, leftButton, new HashMap<String, String>());
    }

    @Override
    public void nextActivity(OnBoardingAssets assets) {
        // Starts onboarding at page index 0 with the assets the view model prepared.
        OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 0, assets);
        hideLoadingScreen(false);
    }

    @Override
    public void showRefreshing(boolean refresh, boolean withAnimation) {
        if (refresh) {
            showLoadingScreen(withAnimation);
        } else {
            hideLoadingScreen(withAnimation);
        }
    }

    @Override
    public void showError(int error, String message, String errorDetailsCode) {
        // No dialog is built unless the activity is resumed; the dialog's retry asks the view
        // model to fetch the extra onboarding assets again.
        if (!isActivityResumed()) return;

        ApiErrorDialogButton rightButton = new ApiErrorDialogButton(getString(R.string.apiError_Retry), new Runnable() {
            @Override
            public void run() {
                viewModel.getOnBoardingExtraAssets();
            }
        });

        new ApiErrorDialogUtil(this, error, message, errorDetailsCode,null, rightButton, new HashMap<String, String>());
    }

    private class MyJavaScriptInterface {

        private LoginSsoActivity caller;

        MyJavaScriptInterface(LoginSsoActivity caller) {
            this.caller = caller;
        }

        @JavascriptInterface
        public void showHTML(String html) {
             // Ignores calls unless onPageFinished armed a capture, and disarms before handing
             // over, so each arming leads to at most one parse.
             if (!caller.awaitingResponse) {
                 return;
             }
             caller.awaitingResponse = false;
             caller.loginResponse(html);
        }
    }
}
