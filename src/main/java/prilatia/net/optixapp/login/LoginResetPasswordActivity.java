/*
 * Lets a user finish a password reset by entering a reset code and a new password for the address
 * passed in the launching intent's "email" extra. A click checks both fields locally, then sends
 * them to APIAuthService.resetPassword with this activity as the callback. On success it fetches
 * the Firebase instance token, stores it when one arrives, and opens the password input page for
 * the same email. On failure it either marks the code field or shows an error dialog with a retry.
 * The button is disabled on each click and re-enabled by a text edit or a failed response, so
 * repeated taps do not resend one input.
 */
package prilatia.net.optixapp.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.HashMap;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.utilities.OptixViewUtils;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public class LoginResetPasswordActivity extends LoginBaseActivity implements APIAuthService.APIAuthService_ResetPassword{

    private APIAuthService service;
    /**
     * Read once from the intent; getStringExtra gives null if the extra is absent. Used in the
     * helper text, in every reset request and for the next page.
     */
    private String email;

    private TextInputLayout newPasswordTextFieldLayout;
    private TextInputLayout resetCodeTextFieldLayout;
    private TextInputEditText resetCodeTextField;
    private TextInputEditText newPasswordTextField;
    private Button setPasswordButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_reset_password);
        setAllowTermsAndConditionsCheck(false);

        service = new APIAuthService(this);
        email = getIntent().getStringExtra("email");

        loadVenueLogo(R.id.logoImageView);

        resetCodeTextFieldLayout = findViewById(R.id.resetCodeTextFieldLayout);
        resetCodeTextField = findViewById(R.id.resetCodeTextField);
        newPasswordTextFieldLayout = findViewById(R.id.newPasswordTextFieldLayout);
        newPasswordTextField = findViewById(R.id.newPasswordTextField);

        resetCodeTextFieldLayout.setHelperText(getString(R.string.loginResetPasswordActivity_description, email));

        // Captured so the anonymous click listener can pass the activity as the reset callback;
        // inside onClick, this is the listener.
        final LoginResetPasswordActivity delegate = this;
        setPasswordButton = findViewById(R.id.set_password_button);
        setPasswordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A validation failure leaves the button disabled until the text watcher sees an
                // edit, and a sent request leaves it disabled until the failure callback
                // re-enables it.
                setPasswordButton.setEnabled(false);
                // Clears errors from the previous attempt so only the current problem is shown.
                newPasswordTextFieldLayout.setError(null);
                resetCodeTextFieldLayout.setError(null);
                if (TextUtils.isEmpty(resetCodeTextField.getText().toString())) {
                    resetCodeTextFieldLayout.setError(getString(R.string.loginResetPasswordActivity_reset_code_error));
                } else if (newPasswordTextField.getText().toString().replaceAll("\\W","").length() < 8) {
                    // Reached when fewer than 8 characters remain after removing each non-word
                    // character (\W). For example "ab!cd#efg" becomes "abcdefg", 7 characters, and
                    // is rejected; the unmodified text is what gets sent.
                    newPasswordTextFieldLayout.setError(getString(R.string.loginResetPasswordActivity_password_description));
                }  else {
                    // Stays up until the failure callback hides it; on success the activity moves
                    // on without hiding it.
                    showLoadingScreen();
                    service.resetPassword(email, resetCodeTextField.getText().toString(), newPasswordTextField.getText().toString(), delegate);
                }
            }
        });

        watchInputFields();
    }

    private void watchInputFields() {
        OptixViewUtils.TextWatcherAdapter textWatcher = new OptixViewUtils.TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit in either field makes the button usable again after a click disabled
                // it.
                setPasswordButton.setEnabled(true);
            }
        };

        resetCodeTextField.addTextChangedListener(textWatcher);
        newPasswordTextField.addTextChangedListener(textWatcher);
    }

    @Override
    public void apiAuthService_ResetPasswordSuccess() {

        // The token fetch is asynchronous and navigation happens inside its listener, so the next
        // page opens only once the task completes.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // A failed task only shows a toast and still continues; a successful task
                        // with a null result stores nothing.
                        if (!task.isSuccessful()) {
                            Toast.makeText(LoginResetPasswordActivity.this, "Failed to get notification token. Please contact organization manager", Toast.LENGTH_LONG).show();
                            //continue to the app, but no notification will be received.
                        } else if (task.getResult() != null){
                            //receive token and store it
                            String token = task.getResult().getToken();
                            PersistenceUtil.setFireBaseToken(LoginResetPasswordActivity.this, token);
                        }
                        OptixNavUtils.Login.showPasswordInputPage(LoginResetPasswordActivity.this, email);
                    }
                });

    }

    @Override
    public void apiAuthService_ResetPasswordFailed(int error, String message, String errorDetailsCode) {

        setPasswordButton.setEnabled(true);

        // Code 602 is shown inline on the reset-code field using the helper's description text,
        // with no dialog. Any other code gets a dialog whose retry resends the current field
        // contents.
        if (error == 602) {
            resetCodeTextFieldLayout.setError(getString(R.string.loginResetPasswordActivity_description, email));
        } else {
            // need this variable because "this" refers to the anonymous Runnable inside the button below
            final LoginResetPasswordActivity delegate = this;
            ApiErrorDialogButton rightButton = new ApiErrorDialogButton(getString(R.string.apiError_Retry), new Runnable() {
                @Override
                public void run() {
                    // The loading screen has to be shown again because this callback hid it.
                    showLoadingScreen(true);
                    service.resetPassword(email, resetCodeTextField.getText().toString(), newPasswordTextField.getText().toString(), delegate);
                }
            });
            new ApiErrorDialogUtil(this, error, message, errorDetailsCode,null, null, null, rightButton,new HashMap<String, String>());
        }

        // Runs for both branches, after the field error or dialog is set.
        hideLoadingScreen(false);
    }
}
