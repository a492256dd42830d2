/*
 * Runs the sign-up form for a new member or for an invited one. Once the server has the account,
 * it logs in with the same email and password and routes the user by build type. onCreate injects
 * the repositories, builds the view model and the login service, and fills the form from the
 * "user" extra. signup either completes an invitation or passes reCAPTCHA and signs up; the view
 * model answers through completeRegistration, which starts the login whose callbacks choose the
 * venue list, a network login or the app assets. The email and password fields keep the typed
 * values between signup and that later login.
 */
package prilatia.net.optixapp.login;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.widgets.DoneButtonLayout;

/**
 * Creates the account of a new user (sign-up with reCAPTCHA) or completes the one an invitation
 * made (the user arrives with its id), then logs in with it and goes on into the app.
 */
public class LoginOnboardingActivity extends GenericActivity
        implements LoginOnboardingLifecycle.View, APIAuthService.APIAuthService_Login {

    /**
     * Set by LoginOnboardingActivity_MembersInjector; these four fields are package-private so its
     * static inject methods can write them directly.
     */
    @Inject
    VenueRepository venueRepository;

    @Inject
    UserRepository userRepository;

    @Inject
    PaymentRepository paymentRepository;

    @Inject
    PlansRepository plansRepository;

    private LoginOnboardingLifecycle.ViewModel viewModel;
    private APIAuthService service;

    private User user;

    private TextInputLayout firstnameLayout;
    private TextInputLayout lastnameLayout;
    private TextInputLayout emailLayout;
    private TextInputLayout passwordLayout;
    private TextInputEditText firstnameTextField;
    private TextInputEditText lastnameTextField;
    private TextInputEditText emailTextField;
    private TextInputEditText passwordTextField;

    private String email;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before the view model is built, since its constructor receives the
        // four repositories.
        getAppComponent().inject(this);

        setAllowTermsAndConditionsCheck(false);
        setContentView(R.layout.activity_login_onboarding);
        setupDefaultToolbar(R.string.loginOnboardingActivity_title);

        service = new APIAuthService(this);
        viewModel = new LoginOnboardingViewModel(PrilatiaApplication.instance(this), venueRepository, userRepository,
                paymentRepository, plansRepository);

        // An invited user arrives with its record; without the extra a User built from an empty
        // email is used, so the reads of user below never meet null.
        user = getIntent().getParcelableExtra("user");
        if (user == null) {
            user = new User("");
        }

        firstnameLayout = findViewById(R.id.firstnameTextFieldLayout);
        lastnameLayout = findViewById(R.id.lastnameTextFieldLayout);
        emailLayout = findViewById(R.id.emailTextFieldLayout);
        passwordLayout = findViewById(R.id.passwordTextFieldLayout);
        firstnameTextField = findViewById(R.id.firstnameTextField);
        lastnameTextField = findViewById(R.id.lastnameTextField);
        emailTextField = findViewById(R.id.emailTextField);
        passwordTextField = findViewById(R.id.passwordTextField);

        // Prefills the form from the received record; the user can still change each field before
        // submitting.
        firstnameTextField.setText(user.firstname);
        lastnameTextField.setText(user.lastname);
        emailTextField.setText(user.email);

        DoneButtonLayout signupButton = findViewById(R.id.signup_button);
        signupButton.showBlackLine(false);
        signupButton.setPrimaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signup();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view model receives this screen on each resume and is told on each pause that it is
        // gone.
        viewModel.onViewAttached(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.onViewDetached();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        viewModel.saveState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the form; an invited user completes the registration, a new one passes reCAPTCHA and
     * signs up.
     */
    private void signup() {
        // Errors from an earlier try are cleared first, so only the fields that are wrong now get
        // marked.
        firstnameLayout.setError(null);
        lastnameLayout.setError(null);
        emailLayout.setError(null);
        passwordLayout.setError(null);

        final String firstname = firstnameTextField.getText().toString().trim();
        final String lastname = lastnameTextField.getText().toString().trim();
        email = emailTextField.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces count as characters and
        // towards the length rule.
        password = passwordTextField.getText().toString();

        // All four checks run before returning, so every invalid field is marked at once instead
        // of one per tap.
        boolean hasErrors = false;
        if (firstname.isEmpty()) {
            firstnameLayout.setError(getString(R.string.loginOnboardingActivity_required_field));
            hasErrors = true;
        }
        if (lastname.isEmpty()) {
            lastnameLayout.setError(getString(R.string.loginOnboardingActivity_required_field));
            hasErrors = true;
        }
        if (!AppUtil.validateEmailStringPattern(email)) {
            emailLayout.setError(getString(R.string.loginOnboardingActivity_email_error));
            hasErrors = true;
        }
        // Six characters at least: a five-letter password such as abcde is rejected, abcdef
        // passes.
        if (password.length() < 6) {
            passwordLayout.setError(getString(R.string.loginOnboardingActivity_password_error));
            hasErrors = true;
        }
        if (hasErrors) {
            return;
        }

        // A positive id means the invitation already created the account, so the registration is
        // completed without reCAPTCHA; for example userId 42 takes this branch, while 0 goes on to
        // sign up.
        if (user.userId > 0) {
            viewModel.completeRegistration(email, firstname, lastname, password);
            return;
        }

        // A new account must first pass a reCAPTCHA check with the app's site key; only a
        // non-empty token from that check lets the view model sign the user up.
        SafetyNet.getClient(this).verifyWithRecaptcha(getString(R.string.recaptcha_site_key))
                .addOnSuccessListener(new OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse>() {
                    @Override
                    public void onSuccess(SafetyNetApi.RecaptchaTokenResponse response) {
                        String token = response.getTokenResult();
                        if (token != null && !token.isEmpty()) {
                            viewModel.signupUser(email, firstname, lastname, password, token);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // A failed check shows the error text briefly and leaves the form filled,
                        // so the user can tap again.
                        Toast.makeText(LoginOnboardingActivity.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void completeRegistration(User user) {
        // Reached from the view model once the account exists; the email and password kept by
        // signup are reused here, so they must not change between the two steps.
        AmplitudeAnalytics.trackEvent(this, "Optix Signup Success");
        // the new account logs in like a password login
        service.login(email, password, "", this);
    }

    @Override
    public void apiAuthService_LoginSuccess(User user) {
        // Three kinds of build: the container app lets the user pick among their venues, a network
        // build finishes the network login, and any other build goes straight to loading the app
        // assets, passing false for changedVenue.
        if (venueRepository.isOptixContainer()) {
            viewModel.loadUserVenueList(email);
        } else if (venueRepository.isNetwork()) {
            viewModel.finishNetworkLogin(email);
        } else {
            viewModel.prepareAppAssets(email, false);
        }
    }

    @Override
    public void apiAuthService_LoginFailed(int code, String error, String supportId) {
        // The loading screen is hidden before the error dialog appears.
        showRefreshing(false, false);
        new ApiErrorDialogUtil(this, code, error, supportId, null, null, new HashMap<String, String>());
    }

    @Override
    public void showRefreshing(boolean refreshing, boolean fullscreen) {
        if (refreshing) {
            showLoadingScreen(fullscreen);
        } else {
            hideLoadingScreen(fullscreen);
        }
    }

    @Override
    public void showUserVenueList(List<? extends VenueListItem> venues, String email) {
        showRefreshing(false, false);
        // With no venue the user is sent to the venue selector, passing true; otherwise the list
        // screen opens, which gets no venues from here.
        if (venues.isEmpty()) {
            OptixNavUtils.Login.showVenueSelectorOnboarding(this, true);
        } else {
            OptixNavUtils.Login.showUserVenueList(this);
        }
    }

    @Override
    public void showError(int code, String message, String detail, HashMap<String, String> extraInfo) {
        showRefreshing(false, false);
        // The loading screen is always hidden, but a dialog is shown only while this screen is
        // resumed; an error that lands after onPause is dropped.
        if (!isActivityResumed()) {
            return;
        }
        new ApiErrorDialogUtil(this, code, message, detail, null, null, extraInfo);
    }

    @Override
    public void nextActivity(OnBoardingAssets onBoardingAssets) {
        // Onboarding starts at its first page, index 0, with the loaded assets.
        OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 0, onBoardingAssets);
    }
}
