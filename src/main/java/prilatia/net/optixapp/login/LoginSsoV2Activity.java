/*
 * Runs a single sign-on login by opening the URL from the "url" extra in a Custom Tabs browser, or
 * in the default browser when no installed browser offers Custom Tabs, and then reading the result
 * from the redirect intent's query parameters. onNewIntent stores token, user_id, error and
 * message in fields, and onPostResume uses them to choose between an error dialog, a Firebase
 * token fetch followed by an SSO user lookup, or closing. APIAuthService reports back through the
 * login callbacks: success either opens MainActivity or hands off to the view model, which answers
 * through nextActivity, showRefreshing and showError. The four result fields are cleared before
 * each new launch of the login page.
 */
package prilatia.net.optixapp.login;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.MainActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.services.SyncManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public class LoginSsoV2Activity extends LoginBaseActivity implements APIAuthService.APIAuthService_Login, LoginSsoLifecycle.View{


    /**
     * Custom Tabs objects are filled in once the service connects; customTabsIntent stays null
     * when no Custom Tabs browser was found, and the retry path checks for that.
     */
    private CustomTabsServiceConnection serviceConnection = null;
    private CustomTabsClient client = null;
    private CustomTabsSession session = null;
    private CustomTabsIntent.Builder builder = null;
    private CustomTabsIntent customTabsIntent = null;

    /**
     * Set when a browser is opened and reset at the end of every onPostResume, so a resume without
     * a result finishes the activity only if a Custom Tabs launch happened since the previous
     * resume.
     */
    private Boolean customTabsLaunched = false;

    /**
     * Holds the value of the "url" extra read in onCreate; it is reused by every launch and retry.
     */
    private String urlStr = "";
    /**
     * The redirect values stored by onNewIntent; null means the redirect has not supplied that
     * parameter yet.
     */
    private String accessToken = null;
    private String userIdStr = null;
    private String error = null;
    private String message = null;

    private LoginSsoLifecycle.ViewModel viewModel;

    /**
     * Filled by LoginSsoV2Activity_MembersInjector during getAppComponent().inject(this) in
     * onCreate.
     */
    @Inject
    VenueRepository venueRepository;

    @Inject
    UserRepository userRepository;

    @Inject
    PaymentRepository paymentRepository;

    @Inject
    PlansRepository plansRepository;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An intent without a data URI leaves any earlier result untouched.
        if (intent.getData() == null) {
            return;
        }

        // getQueryParameter returns null for a missing key, so each absent parameter stays null
        // and onPostResume treats it as not supplied.
        accessToken = intent.getData().getQueryParameter("token");
        userIdStr = intent.getData().getQueryParameter("user_id");
        error = intent.getData().getQueryParameter("error");
        message = intent.getData().getQueryParameter("message");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Injection has to come before the view model is built, because its constructor takes the
        // injected repositories.
        getAppComponent().inject(this);


        setContentView(R.layout.activity_login_sso_v2);

        showLoadingScreen();
        setAllowTermsAndConditionsCheck(false);

        //Toolbar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }

        // The logo stays hidden while the browser flow runs and is made visible only once a valid
        // user id arrives.
        findViewById(R.id.venueLogoImageView).setVisibility(View.INVISIBLE);

        loadVenueLogo(R.id.venueLogoImageView);

        urlStr = getIntent().getStringExtra("url");

        viewModel = new LoginSsoViewModel(PrilatiaApplication.instance(LoginSsoV2Activity.this), venueRepository, userRepository, paymentRepository, plansRepository);
        // Attaching creates the view model's subscription container, which prepareAppAssets and
        // showError's retry need later.
        viewModel.onViewAttached(LoginSsoV2Activity.this);

        loadLoginPage();


    }

    @Override
    protected void onPostResume() {
        super.onPostResume();


        // userId encodes the outcome: -1 means token or user_id is missing, 0 means both arrived
        // but user_id is "0" or not a number, and a positive value is a usable id. For example
        // user_id "42" gives 42 and starts the sign-in, "abc" gives 0 and shows the error dialog,
        // and "-5" gives -5 and falls to the last branch.
        int userId = -1;

        if(accessToken != null && !accessToken.isEmpty() && userIdStr != null && !userIdStr.isEmpty()){

            userId = 0;

            try{
                userId= Integer.parseInt(userIdStr);

            }catch (NumberFormatException e){
                //still user id is 0
            }
        }

        if(userId == 0){
            //invalid response from sso

            ApiErrorDialogButton retryBtn = new ApiErrorDialogButton(getString(R.string.apiError_Retry), new Runnable() {
                @Override
                public void run() {

                    //launch webview again

                    accessToken = null;
                    userIdStr = null;
                    error = null;
                    message = null;

                    if (customTabsIntent != null) {
                        customTabsIntent.launchUrl(LoginSsoV2Activity.this, Uri.parse(urlStr));
                    } else {
                        // no Custom Tabs browser: the page opens in the default browser again
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr)));
                    }
                    customTabsLaunched = true;

                }
            });

            ApiErrorDialogButton cancelBtn = new ApiErrorDialogButton(getString(R.string.apiError_Cancel), new Runnable() {
                @Override
                public void run() {

                    //close activity

                    finish();

                }
            });

            // The dialog's title and message come from the redirect's error and message parameters
            // when present and fall back to fixed text otherwise.
            String fTitle = "Invalid User";
            if(error != null && !error.isEmpty()){
                fTitle = error;
            }

            String fMessage = "Unable to validate your account";
            if(message != null && !message.isEmpty()){
                fMessage = message;
            }

            new ApiErrorDialogUtil(LoginSsoV2Activity.this, 999, fTitle, fMessage, null, cancelBtn, null, retryBtn,new HashMap<String, String>());

        }else if(userId > 0){

            //start new activity

            LoginSsoV2Activity instance = this;
            // userId is reassigned above, so the anonymous listener needs this effectively final
            // copy.
            int finalUserId = userId;


            // The Firebase instance token is fetched and saved before the SSO user lookup. If the
            // task fails, the activity shows a toast and finishes without logging in. If it
            // succeeds with a null result, the lookup still runs but no token is saved.
            FirebaseInstanceId.getInstance().getInstanceId()
                    .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                        @Override
                        public void onComplete(@NonNull Task<InstanceIdResult> task) {
                            if (!task.isSuccessful()) {



                                Toast.makeText(instance, "Failed to get notification token. Please contact organization manager", Toast.LENGTH_LONG).show();

                                finish();
                                return;
                            }else if(task.getResult() != null) {
                                // Get new Instance ID token
                                String token = task.getResult().getToken();

                                PersistenceUtil.setFireBaseToken(instance, token);
                            }

                            APIAuthService authService = new APIAuthService(instance);
                            // accessToken is read from the field when the task completes. This
                            // activity is passed as the callback, so the outcome arrives in
                            // apiAuthService_LoginSuccess or apiAuthService_LoginFailed.
                            authService.getSsoLoggedInUser(accessToken, finalUserId, instance);

                        }
                    });

            findViewById(R.id.venueLogoImageView).setVisibility(View.VISIBLE);

            loadVenueLogo(R.id.venueLogoImageView);

        }else{

            // No result was received; if a browser was opened since the last resume, the user came
            // back without finishing sign-in, so the activity closes.
            if(customTabsLaunched){

                //close activity

                finish();

            }

        }

        customTabsLaunched = false;

    }

    /**
     * Binds to the first package that supports Custom Tabs. When the service connects, the
     * callback clears any earlier result, warms up the browser and launches urlStr. With no such
     * package, the loading screen is hidden and a plain VIEW intent opens the URL. Retry in
     * apiAuthService_LoginFailed calls this again, which binds a new connection.
     */
    private void loadLoginPage(){
        ArrayList<ResolveInfo> customTabsPackages = getCustomTabsPackages(this);

        if(customTabsPackages.size() > 0) {

            showLoadingScreen();

            LoginSsoV2Activity instance = this;

            serviceConnection = new CustomTabsServiceConnection() {
                @Override
                public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient mClient) {

                    accessToken = null;
                    userIdStr = null;
                    error = null;
                    message = null;

                    client  = mClient;
                    client.warmup(0);
                    builder = new CustomTabsIntent.Builder(session);

                    customTabsIntent = builder.build();
                    customTabsIntent.launchUrl(instance, Uri.parse(urlStr));
                    customTabsLaunched = true;

                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };

            // The package chosen is whichever comes first in the order queryIntentActivities
            // returned.
            CustomTabsClient.bindCustomTabsService(this, customTabsPackages.get(0).activityInfo.packageName, serviceConnection);
        } else {
            // no Custom Tabs browser: the page opens in the default browser
            hideLoadingScreen(false);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr)));
        }
    }

    /**
     * Hands a raw response string to APIAuthService for parsing, with this activity as the
     * callback, so the result arrives through the same login callbacks as the token lookup.
     */
    public void loginResponse(String response){
        new APIAuthService(this).parseSsoLoginResponse(response, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){

            case android.R.id.home:
                finish();

                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * In a container build the app goes straight to MainActivity and the existing task is cleared.
     * Otherwise a sync starts and the view model loads locations, which ends in either
     * nextActivity or navigation to home.
     */
    @Override
    public void apiAuthService_LoginSuccess(User user) {

        VenueRepository venueRepo = venueRepository;

        if(venueRepo.isOptixContainer()){

            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(intent);

        }else{

            SyncManager.syncAllNow(this);

            viewModel.prepareAppAssets();

        }
    }

    @Override
    public void apiAuthService_LoginFailed(int code, String message, String detail) {
        hideLoadingScreen(false);

        LoginSsoV2Activity self = this;

        ApiErrorDialogButton cancelBtn = new ApiErrorDialogButton(getString(R.string.apiError_Cancel), new Runnable() {
                @Override
                public void run() {

                    //close activity

                    self.finish();

                }
            });

        // Retry restarts the whole browser flow instead of repeating the failed API call.
        ApiErrorDialogButton retryBtn = new ApiErrorDialogButton(getString(R.string.apiError_Retry), new Runnable() {
            @Override
            public void run() {

                //retry

                loadLoginPage();

            }
        });


        new ApiErrorDialogUtil(self, 999, "SSO login error", message, detail, null, cancelBtn, retryBtn,new HashMap<String, String>());

    }
    @Override
    public void nextActivity(OnBoardingAssets onBoardingAssets) {
        // Onboarding opens at page index 0 with the assets the view model loaded.
        OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 0, onBoardingAssets);

        hideLoadingScreen(false);
    }

    @Override
    public void showRefreshing(boolean refreshing, boolean animation) {
        if (refreshing) {
            showLoadingScreen(animation);
        } else {
            hideLoadingScreen(animation);
        }
    }

    @Override
    public void showError(int code, String message, String detail) {

        // Errors that arrive while the activity is not resumed are dropped, so no dialog is shown.
        if (!isActivityResumed()) {
            return;
        }

        ApiErrorDialogButton retryBtn = new ApiErrorDialogButton(getString(R.string.apiError_Retry), new Runnable() {
            @Override
            public void run() {
                // Retry asks the view model for the onboarding assets again.
                viewModel.getOnBoardingExtraAssets();
            }
        });

        new ApiErrorDialogUtil(this, code, message, detail, null, retryBtn, new HashMap<String, String>());

    }

    /**
     * Returns the browsers that handle https VIEW intents and whose package also resolves the
     * Custom Tabs service action, in the order the package manager returned them. An empty list
     * makes loadLoginPage fall back to the default browser.
     */
    private static ArrayList<ResolveInfo> getCustomTabsPackages(Context context) {
        PackageManager pm = context.getPackageManager();
        // Get default VIEW intent handler.
        Intent activityIntent = new Intent()
                .setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("https", "", null));

        // Get all apps that can handle VIEW intents.
        List<ResolveInfo> resolvedActivityList =
                pm.queryIntentActivities(activityIntent, 0);
        // Passing 0 as flags lists every matching activity rather than only those in the default
        // category, so non-default browsers are considered as well.
        ArrayList<ResolveInfo> packagesSupportingCustomTabs = new ArrayList<>();
        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(info.activityInfo.packageName);
            // Check if this package also resolves the Custom Tabs service.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info);
            }
        }
        return packagesSupportingCustomTabs;

    }

}
