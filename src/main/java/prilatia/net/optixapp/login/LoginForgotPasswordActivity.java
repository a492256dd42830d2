/*
 * Shows the forgot password screen for an email passed in the starting Intent. It can request a
 * reset code from APIAuthService or go straight to the reset password screen. The activity itself
 * receives the service's callbacks: on success it opens the reset screen, and on failure it shows
 * an error dialog whose retry button sends the same request again.
 */
package prilatia.net.optixapp.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.HashMap;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;

public class LoginForgotPasswordActivity extends LoginBaseActivity implements APIAuthService.APIAuthService_SendPasswordResetCode {
    private EditText emailTextView;
    private String email;
    private APIAuthService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_forgot_password);
        setAllowTermsAndConditionsCheck(false);

        service = new APIAuthService(this);
        // getStringExtra returns null when the extra is absent, and that null is then used both
        // for the field text and for the reset request.
        email = getIntent().getStringExtra("email");

        emailTextView = (EditText)findViewById(R.id.email_text_view);
        emailTextView.setText(email);

        loadVenueLogo(R.id.logoImageView);

        // Captures the activity, because inside the anonymous listener `this` would mean the
        // listener rather than the callback target.
        final LoginForgotPasswordActivity delegate = this;
        Button emailCodeButton = (Button)findViewById(R.id.email_code_button);
        emailCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the loading screen before the request is sent, so the user sees the wait
                // until one of the callbacks hides it.
                showLoadingScreen();
                service.sendPasswordResetCode(email, delegate);
            }
        });

        // Lets a user who already has a code skip the request and go straight to the reset screen
        // with the same email.
        final Button resetButton = (Button)findViewById(R.id.reset_code_button);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(resetButton.getContext(), LoginResetPasswordActivity.class);
                intent.putExtra("email", email);
                startActivity(intent);
            }
        });
    }

    /**
     * Starts the reset screen first and only then hides the loading screen, passing false.
     */
    @Override
    public void apiAuthService_SendPasswordResetCodeSuccess() {
        Intent intent = new Intent(LoginForgotPasswordActivity.this, LoginResetPasswordActivity.class);
        intent.putExtra("email", email);
        startActivity(intent);
        hideLoadingScreen(false);
    }

    @Override
    public void apiAuthService_SendPasswordResetCodeFailed(int apiErrorCode, String title, String message) {
        hideLoadingScreen(false);
        final LoginForgotPasswordActivity delegate = this;
        // The retry action shows the loading screen again and resends the request with the same
        // email and delegate, so the outcome comes back through these same two callbacks.
        ApiErrorDialogButton retryButton = new ApiErrorDialogButton(getString(R.string.apiError_Retry), new Runnable() {
            @Override
            public void run() {
                showLoadingScreen(true);
                service.sendPasswordResetCode(email, delegate);
            }
        });
        new ApiErrorDialogUtil(LoginForgotPasswordActivity.this, apiErrorCode, title, message, null, null, null, retryButton, new HashMap<String, String>());
    }
}
