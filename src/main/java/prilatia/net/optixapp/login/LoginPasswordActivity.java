/*
 * Second login step: takes the email passed in the launching Intent, collects a password and signs
 * in through APIAuthService, whose result arrives in apiAuthService_LoginSuccess or
 * apiAuthService_LoginFailed. Each login attempt first waits for an asynchronous Firebase
 * instance-ID token fetch so the token can be sent with the credentials. After success the work
 * passes to LoginPasswordViewModel, which receives this activity as its
 * LoginPasswordLifecycle.View; the View methods here route to the venue list, onboarding,
 * loading-state changes or a retryable error dialog. The email survives recreation through the
 * saved-instance bundle next to the view model's own state.
 */
package prilatia.net.optixapp.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.widgets.DoneButtonLayout;

public class LoginPasswordActivity extends LoginBaseActivity implements APIAuthService.APIAuthService_Login, LoginPasswordLifecycle.View {

    private APIAuthService service;
    private String email;
    private String password;

    private TextInputLayout passwordTextFieldLayout;
    private TextInputEditText passwordTextField;

    /**
     * Set by LoginPasswordActivity_MembersInjector, which needs them package-visible; all four are
     * handed to the view model.
     */
    @Inject UserRepository userRepository;
    @Inject PlansRepository plansRepository;
    @Inject VenueRepository venueRepository;
    @Inject PaymentRepository paymentRepository;

    private LoginPasswordLifecycle.ViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Named reference to the activity, since inside the anonymous listeners `this` is the
        // listener; it is the callback handed to service.login.
        final LoginPasswordActivity delegate = this;

        // Must come before the view model is built, because its constructor takes the injected
        // repositories, which are unset until this call.
        getAppComponent().inject(this);

        service = new APIAuthService(this);
        setContentView(R.layout.activity_login_password);
        viewModel = new LoginPasswordViewModel(PrilatiaApplication.instance(this), venueRepository, userRepository, paymentRepository, plansRepository);
        viewModel.onViewAttached(this);
        setAllowTermsAndConditionsCheck(false);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        loadVenueLogo(R.id.logoImageView);

        /* Get the content of the intent */
        email = intent.getStringExtra("email");

        /* Prepare the password textfield */
        passwordTextFieldLayout = findViewById(R.id.passwordTextFieldLayout);
        passwordTextField = findViewById(R.id.passwordTextField);
        passwordTextField.setText(password);

        passwordTextField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key or the keyboard's Done action starts login; returning false
                // leaves the event unconsumed so default handling still runs.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                    login(delegate);
                }
                return false;
            }
        });

        DoneButtonLayout button = findViewById(R.id.login_button);
        button.showBlackLine(false);
        button.setPrimaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                login(delegate);
            }
        });

        final Button forgotPasswordButton = findViewById(R.id.forgot_password_button);
        forgotPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears any inline error and keeps the typed password in the field before opening
                // the reset screen with the same email.
                passwordTextFieldLayout.setError(null);
                password = ((EditText)findViewById(R.id.passwordTextField)).getText().toString();

                Intent i = new Intent(forgotPasswordButton.getContext(), LoginForgotPasswordActivity.class);
                i.putExtra("email", email);
                startActivity(i);
            }
        });
    }

    /**
     * Reads the current password and shows the loading screen, then calls service.login only when
     * the Firebase token task completes; the loading screen is hidden later by the failure
     * callback or along the view model's path.
     */
    public void login(final LoginPasswordActivity delegate) {
        passwordTextFieldLayout.setError(null);
        password = ((EditText)findViewById(R.id.passwordTextField)).getText().toString();
        showLoadingScreen();
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        String token = "";
                        // A failed token fetch does not block login: the user sees a toast and the
                        // login is sent with an empty token, while a successful token is also
                        // stored through PersistenceUtil.
                        if (!task.isSuccessful()) {
                            token = "";
                            Toast.makeText(LoginPasswordActivity.this, "Failed to get notification token. Please contact organization manager", Toast.LENGTH_LONG).show();
                        } else if (task.getResult() != null) {
                            token = task.getResult().getToken();
                            PersistenceUtil.setFireBaseToken(LoginPasswordActivity.this, token);
                        }
                        service.login(email, password, token, delegate);

                    }
                });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the email is saved by the activity; onRestoreInstanceState runs after onCreate, so
        // the saved email replaces the one read from the Intent.
        viewModel.saveState(outState);
        outState.putString("email", email);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        email = savedInstanceState.getString("email");
    }

    @Override
    public void showUserVenueList(List<VenueListItem> venues, String email) {
        // An empty list starts venue-selector onboarding and any other size opens the venue list;
        // a null list would throw here.
        if(venues.size() == 0) {
            OptixNavUtils.Login.showVenueSelectorOnboarding(this, true);
        } else {
            OptixNavUtils.Login.showUserVenueList(this);
        }
    }

    @Override
    public void apiAuthService_LoginSuccess(User user) {
        loginComplete(user.email);
        AmplitudeAnalytics.trackEvent(this, "Optix Login Success");
    }

    private void loginComplete(String email) {
        // Inside an Optix container the user's venue list is loaded; otherwise the view model
        // looks up the member id for that email.
        if(venueRepository.isOptixContainer()) {
            viewModel.loadUserVenueList(email);
        } else {
            viewModel.getUserMemberId(email);
        }
    }

    @Override
    public void apiAuthService_LoginFailed(int code, String error, String supportId) {
        AmplitudeAnalytics.trackError(this, "Optix Login Failed", code, error, supportId);
        // 402 puts the server's message inline under the password field; every other code opens an
        // API error dialog. Either way the loading screen is hidden so the user can try again.
        if(code == 402) {
            passwordTextFieldLayout.setError(error);
        } else {

            new ApiErrorDialogUtil(this, code, error, supportId, null, null, null, null, new HashMap<String, String>());
        }

        hideLoadingScreen(false);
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

    @Override
    public void nextActivity(OnBoardingAssets onBoardingAssets) {
        OptixNavUtils.OnBoarding.nextOnBoardingPage(this, 0, onBoardingAssets);
        hideLoadingScreen(false);
    }

    @Override
    public void showRefreshing(boolean refreshing, boolean refreshNotFullscreen) {
        if (refreshing) {
            showLoadingScreen(refreshNotFullscreen);
        } else {
            hideLoadingScreen(refreshNotFullscreen);
        }
    }

    @Override
    public void showError(int code, String error, String supportId, HashMap<String, String> extra) {
        // Errors arriving while the activity is not resumed are dropped. Retry repeats only the
        // post-login step, using the email cached by APIAuthService rather than this activity's
        // field.
        if(!isActivityResumed()) {
            return;
        }
        ApiErrorDialogButton retryOnBoardingAssetsButton = new ApiErrorDialogButton(getString(R.string.apiError_Retry), new Runnable() {
            @Override
            public void run() {
                loginComplete(APIAuthService.getCachedEmailAddress(LoginPasswordActivity.this));
            }
        });

        new ApiErrorDialogUtil(this, code, error, supportId, null, retryOnBoardingAssetsButton, extra);
    }
}
