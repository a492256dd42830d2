/*
 * Runs the email step of login: the user types an email or signs in with Facebook, Google or
 * LinkedIn, and the address goes to a LoginEmailViewModel that checks membership. The view model
 * is attached in onResume and detached in onPause. Through the overridden View methods it routes
 * the user on to a password page, a venue list, onboarding or a new-member sheet. The email lives
 * in the view model: it is seeded from a cached address, saved and restored across recreation, and
 * read whenever a navigation needs it.
 */
package prilatia.net.optixapp.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.Specialities;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.login.model.LoginUserStatus;
import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.social.FacebookAuthenticator;
import prilatia.net.optixapp.social.GoogleAuthenticator;
import prilatia.net.optixapp.social.LinkedinAuthenticator;
import prilatia.net.optixapp.social.SocialAuthenticator;
import prilatia.net.optixapp.social.SocialHelper;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.widgets.DoneButtonLayout;

/**
 * Lets the user enter an email address (or use a social login) to log in.
 * Depending on the returned membership status the login flow continues.
 */
public class LoginEmailActivity
        extends LoginFlowActivity
        implements LoginEmailLifecycle.View {


    @Inject
    PrilatiaApplication app;


    @Inject
    AuthManager authManager;


    @Inject
    UserRepository userRepository;

    @Inject
    VenueRepository venueRepository;

    @Inject
    PlansRepository plansRepository;

    @Inject
    PaymentRepository paymentRepository;

    private TextInputLayout emailTextFieldLayout;

    private LoginEmailLifecycle.ViewModel viewModel;

    private FacebookAuthenticator facebookAuthenticator;
    private LinkedinAuthenticator linkedinAuthenticator;
    private GoogleAuthenticator googleAuthenticator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Injection must come before the view model is built below, because the view model takes
        // the injected app and repositories.
        getAppComponent().inject(this);

        // Requested before setContentView, since Android rejects window feature requests once
        // content has been added.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);

        setAllowTermsAndConditionsCheck(false);

        //show the back button
        if(APIVenueService.venue!=null && APIVenueService.venue.ssoSignOn)
        {
            // The same ssoSignOn flag gates onOptionsItemSelected, where an Up press then finishes
            // this screen.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        setContentView(R.layout.activity_login_email);


        loadVenueLogo(R.id.logoImageView);


        // A new view model is built on every onCreate, so after recreation the email survives only
        // through the instance-state methods below.
        viewModel = new LoginEmailViewModel(app, venueRepository, userRepository, paymentRepository, plansRepository, authManager);

        // A cached address seeds the view model, and the text field is then filled from the view
        // model, so on a first launch the field already shows the last used email.
        String email = APIAuthService.getCachedEmailAddress(this);

        if (email != null) {

            viewModel.setEmail(email);
        }

        emailTextFieldLayout = findViewById(R.id.emailTextFieldLayout);

        TextInputEditText emailEditText = findViewById(R.id.emailTextField);
        emailEditText.setText(viewModel.getEmail());

        final TextView termsTextView = findViewById(R.id.terms_textview);

        // Three terms texts are tried in this order: container apps, then a selected venue that
        // has custom terms, then the generic text. Each variant also depends on whether the
        // social_login_enabled speciality is on.
        if (venueRepository.isOptixContainer()) {

            final String termsText = TermsUtil.getContainerLoginTermsText(Specialities.with(this).isSpecialityEnabled("social_login_enabled"));

            termsTextView.setText(Html.fromHtml(termsText));

        } else if (APIVenueService.venue != null && APIVenueService.venue.venueTerms != null && !AppUtil.isNull(APIVenueService.venue.venueTerms)) {

            final String termsText = TermsUtil.getLoginTermsText(Specialities.with(this).isSpecialityEnabled("social_login_enabled"));

            termsTextView.setText(Html.fromHtml(termsText));

        } else {

            final String termsText = TermsUtil.getLoginTermsTextNoCustomTerms(Specialities.with(this).isSpecialityEnabled("social_login_enabled"));

            termsTextView.setText(Html.fromHtml(termsText));
        }

        // LinkMovementMethod lets taps on the links in the HTML text open them; without it the
        // links are drawn but can't be clicked.
        termsTextView.setClickable(true);
        termsTextView.setMovementMethod(LinkMovementMethod.getInstance());


        DoneButtonLayout doneButtonLayout = findViewById(R.id.next_button);
        doneButtonLayout.showBlackLine(false);

        doneButtonLayout.setPrimaryButtonClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                pressedLogin();
            }
        });

        emailEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either a hardware Enter key event or the keyboard's Done action submits;
                // returning true consumes the event so the default IME handling doesn't also run.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    pressedLogin();
                    return  true;
                }
                return false;
            }
        });


        setupSocialLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();

        viewModel.onViewAttached(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        viewModel.onViewDetached();
    }


    private void setupSocialLogin() {

        // One callback is shared by all three providers. A successful sign-in stores the social
        // email and profile in the view model, shows the loading screen, and runs the same
        // membership check as a typed email; a failure only shows a toast.
        final SocialAuthenticator.SocialCallback callback = new SocialAuthenticator.SocialCallback() {

            @Override
            public void LoggedIn(final SocialLoginUserInfo userInfo) {

                viewModel.setEmail(userInfo.getEmail());
                viewModel.setSocialUserInfo(userInfo);

                showFullRefreshing(true, false);

                checkRequestMembership();
            }

            @Override
            public void LogInFailed(String error) {

                Toast.makeText(LoginEmailActivity.this, error, Toast.LENGTH_LONG).show();
            }
        };

        // Social buttons stay hidden unless the speciality is on or the app is a container. In
        // that case the authenticator fields stay null and the callback above is never handed out.
        if (!Specialities.with(this).isSpecialityEnabled("social_login_enabled") && !venueRepository.isOptixContainer()){
            return;
        }

        findViewById(R.id.social_login_buttons_container).setVisibility(View.VISIBLE);

        // The social helper comes from the application object. Each authenticator is created with
        // this activity and the shared callback, and its click listener is wired to the matching
        // button.
        final SocialHelper socialHelper = ((PrilatiaApplication) getApplication()).getSocialHelper();

        FloatingActionButton fbButton = findViewById(R.id.facebook_login);
        facebookAuthenticator = socialHelper.facebook(this, callback);
        fbButton.setOnClickListener(facebookAuthenticator.loginClickListener(venueRepository));


        FloatingActionButton gButton = findViewById(R.id.google_login);
        googleAuthenticator = socialHelper.google(this, callback);
        gButton.setOnClickListener(googleAuthenticator.loginClickListener());

        FloatingActionButton linkedInButton = findViewById(R.id.linkedin_login);
        linkedinAuthenticator = socialHelper.linkedin(this, callback);
        linkedInButton.setOnClickListener(linkedinAuthenticator.loginClickListener());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only LinkedIn and Google results are forwarded here, each matched by its own request
        // code.
        if (requestCode == OAuthLoginWebviewActivity.linkedIn().getFirst()) {

            linkedinAuthenticator.onActivityResult(requestCode, resultCode, data);

        } else if (requestCode == GoogleAuthenticator.GOOGLE_SIGN_IN) {

            googleAuthenticator.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the email is saved; the social profile and any other view-model state start fresh
        // after recreation.
        outState.putString("email", viewModel.getEmail());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // onRestoreInstanceState runs after onCreate, so a restored email overrides the cached
        // address that onCreate seeded.
        viewModel.setEmail(savedInstanceState.getString("email"));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up finishes this screen only for SSO venues; every other item, and Up otherwise, falls
        // through to the base class.
        if (item.getItemId() == android.R.id.home && APIVenueService.venue.ssoSignOn){
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void pressedLogin() {
        // Any earlier error is cleared first, so a corrected address removes the old message
        // before the pattern check runs again.
        emailTextFieldLayout.setError(null);
        emailTextFieldLayout.setHelperTextEnabled(true);

        TextInputEditText emailEditText = findViewById(R.id.emailTextField);

        String emailAddress = emailEditText.getText().toString();

        // Only addresses that pass the pattern reach the view model. A typed login clears any
        // social profile left from an earlier social attempt, so showNextActivity passes null
        // social info for it.
        if (AppUtil.validateEmailStringPattern(emailAddress)) {

            viewModel.setEmail(emailAddress);
            viewModel.setSocialUserInfo(null);

            checkRequestMembership();

            return;
        }
        emailTextFieldLayout.setError("Please use correct email pattern.");
    }

    /**
     * Asks the view model to check the membership status of the entered email.
     */

    public void checkRequestMembership(){

        viewModel.checkMembership();
    }

    public void openNewMemberBottomFragment(){

        //A selected venue with neither open nor request membership is invitation only
        if(venueRepository.isVenueSelected() && !Specialities.with(this).isSpecialityEnabled("speciality.subscription_open_membership")
                && !Specialities.with(this).isSpecialityEnabled("speciality.request_membership")) {

            OptixNavUtils.Login.showInvitationOnlyPage(this, viewModel.getEmail());
        }
        else {

            NewMemberBottomFragment newMemberBottomFragment = NewMemberBottomFragment.newInstance(viewModel.getEmail());

            // The tag lookup stops a second sheet from stacking if this is triggered again before
            // the first sheet is dismissed.
            if(getSupportFragmentManager().findFragmentByTag("new_member_bottom_fragment") == null) {

                newMemberBottomFragment.show(getSupportFragmentManager(), "new_member_bottom_fragment");
            }
        }
    }

    @Override
    public void showNextActivity(LoginUserStatus loginUserStatus) {

        super.showNextLoginFlow(loginUserStatus, viewModel.getEmail(), viewModel.getSocialUserInfo(), false, false);
    }



    public void getOnBoardingExtraAssets(){
       viewModel.getOnBoardingExtraAssets();
    }

    @Override
    public void loginWithSocial() {

        viewModel.loginWithSocial();
    }

    @Override
    public void loadVenueList(List<VenueListItem> items, String email) {

        if (items.isEmpty()){

            // An empty venue list sends the user to venue selection onboarding; otherwise the
            // user's own venue list opens.
            OptixNavUtils.Login.showVenueSelectorOnboarding(this, true);
        }
        else{

            OptixNavUtils.Login.showUserVenueList(this);
        }
    }


    @Override
    public void showPasswordInputPage(String socialEmail) {

        OptixNavUtils.Login.showPasswordInputPage(this, socialEmail);
    }

    @Override
    public void showOnBoardingResult(OnBoardingAssets onBoardingAssets) {

        // The loading screen is hidden before navigating, so it doesn't stay up behind the
        // onboarding pages, which start at index 0 with the loaded assets.
        showFullRefreshing(false, false);

        PersistenceUtil.setSwitchingVenueId(this, -1);
        OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 0, onBoardingAssets);
    }




    /**
     * Same as showFullRefreshing with force set to false.
     */
    public void showRefreshing(boolean visibility)
    {
        showFullRefreshing(visibility, false);
    }

    /**
     * visibility chooses between showing and hiding the loading screen; force is passed through
     * unchanged to the base loading-screen methods.
     */
    public void showFullRefreshing(boolean visibility, boolean force) {
        if(visibility) {
            showLoadingScreen(force);
        }
        else {
            hideLoadingScreen(force);
        }
    }

    public void showError(int errorCode, String errorMessage, String errorDetails)
    {
        showFullRefreshing(false, false);

        // The loading screen is always cleared, but the error dialog is built only while the
        // activity is resumed, so an error that arrives while it is paused shows nothing.
        if(!isActivityResumed()){

            return;
        }

        ApiErrorDialogButton button = new ApiErrorDialogButton(getString(R.string.apiError_OK),
                new Runnable() {
                public void run() {}
            });

        new ApiErrorDialogUtil(this, errorCode, errorMessage, errorDetails,
                getString(R.string.loginEmailActivity_login_failed),
                button, null, null, null);
    }


    public void openNewUserCreate(User newUser)
    {


        // Routing: with no venue selected, or in a container app, the user goes to onboarding.
        // Otherwise open membership leads to onboarding, request membership to the request-access
        // page, and anything else to the invitation-only page. This matches the check in
        // openNewMemberBottomFragment.
        if(!venueRepository.isVenueSelected() || venueRepository.isOptixContainer()) {

            OptixNavUtils.Login.showLoginOnboardingPage(this, newUser);

        } else {

            if (Specialities.with(this).isSpecialityEnabled("speciality.subscription_open_membership")) {

                OptixNavUtils.Login.showLoginOnboardingPage(this, newUser);
            }
            else if (Specialities.with(this).isSpecialityEnabled("speciality.request_membership")) {

                OptixNavUtils.Login.showLoginRequestAccessPage(this, newUser);
            }
            else {

                OptixNavUtils.Login.showInvitationOnlyPage(this, viewModel.getEmail());
            }
        }
    }


    public void loginFromNewMemberBottomFragment(){

        viewModel.getNewUserInfoContainer();
    }

    public void openNewMemberInvitedBottomFragment(){

        NewMemberInvitedBottomFragment newMemberInvitedBottomFragment = NewMemberInvitedBottomFragment.newInstance(viewModel.getEmail());

        // Uses the same guard as the other sheet but under its own tag, so each kind of sheet can
        // be on screen at most once.
        if(getSupportFragmentManager().findFragmentByTag("new_member_invited_bottom_fragment") == null) {

            newMemberInvitedBottomFragment.show(getSupportFragmentManager(), "new_member_invited_bottom_fragment");
        }
    }
}
