/*
 * Lets a user request access: first name, last name and email are prefilled from the launching
 * Intent, the names are checked, a SafetyNet reCAPTCHA token is obtained and then
 * APIAuthService.requestAccess is called with this activity as the callback. Success replaces the
 * logo and form with an access-request-sent message; failure shows an error dialog whose Retry
 * repeats the whole confirm click, validation and reCAPTCHA included. The Enter key on the
 * last-name field goes through the same click path.
 */
package prilatia.net.optixapp.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.textfield.TextInputEditText;

import java.util.HashMap;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;
import prilatia.net.optixapp.widgets.DoneButtonLayout;
import prilatia.net.optixapp.widgets.WarningMessageLayout;

public class LoginRequestAccessActivity extends LoginBaseActivity implements APIAuthService.APIAuthService_RequestAccess {

    private APIAuthService service;

    private TextInputEditText firstnameTextField;
    private TextInputEditText lastnameTextField;
    private EditText emailTextField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_request_access);
        setAllowTermsAndConditionsCheck(false);

        service = new APIAuthService(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();

        final String email = intent.getStringExtra("email");
        // Missing name extras default to empty text, while the email is read without a default.
        final String firstname = intent.hasExtra("firstname") ? intent.getStringExtra("firstname") : "";
        final String lastname = intent.hasExtra("lastname") ? intent.getStringExtra("lastname") : "";

        loadVenueLogo(R.id.logo);

        firstnameTextField = findViewById(R.id.firstnameTextField);
        firstnameTextField.setText(firstname);

        lastnameTextField = findViewById(R.id.lastnameTextField);
        lastnameTextField.setText(lastname);

        emailTextField = findViewById(R.id.emailTextField);
        emailTextField.setText(email);

        final DoneButtonLayout confirmButton = findViewById(R.id.request_button);
        confirmButton.showBlackLine(false);
        // Explicit reference because `this` inside the listeners means the listener; it serves as
        // the SafetyNet context, the toast context and the requestAccess callback.
        final LoginRequestAccessActivity thisInstance = this;
        confirmButton.setPrimaryButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the red tint from a previous attempt so a corrected field no longer shows
                // as invalid.
                firstnameTextField.getBackground().setColorFilter(null);
                lastnameTextField.getBackground().setColorFilter(null);
                Boolean hasErrors = false;

                firstnameTextField.getText().toString().replaceAll("\\W", "");
                // A name counts as empty once every non-word character is stripped: "Ann-Marie"
                // becomes "AnnMarie" and passes, while "- ." becomes "" and is tinted red. Java's
                // \W also strips non-ASCII letters, so "Zoë" is checked as "Zo".
                if (firstnameTextField.getText().toString().replaceAll("\\W", "").equalsIgnoreCase("")) {
                    firstnameTextField.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
                    hasErrors = true;
                }

                if (lastnameTextField.getText().toString().replaceAll("\\W", "").equalsIgnoreCase("")) {
                    lastnameTextField.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
                    hasErrors = true;
                }

                // Both names are checked before this test, so every invalid field gets tinted in a
                // single click.
                if (!hasErrors) {
        /* Verify with reCAPTCHA before sending the access request. */
                    SafetyNet.getClient(thisInstance).verifyWithRecaptcha("YOUR_RECAPTCHA_SITE_KEY")
                            .addOnSuccessListener(new OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse>() {
                                @Override
                                public void onSuccess(SafetyNetApi.RecaptchaTokenResponse response) {
                                    String userResponseToken = response.getTokenResult();
                                    // An empty token sends nothing and leaves no loading screen
                                    // up; the loading screen appears only once a token is in hand
                                    // and is hidden by one of the two request callbacks.
                                    if (!userResponseToken.isEmpty()) {
                                        showLoadingScreen();
                                        service.requestAccess(emailTextField.getText().toString(), firstnameTextField.getText().toString(), lastnameTextField.getText().toString(), userResponseToken, thisInstance);
                                    }
                                }
                            })
                            .addOnFailureListener(new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    // reCAPTCHA failures only show the exception's message; the
                                    // loading screen was never shown on this path, so nothing
                                    // needs hiding.
                                    Toast.makeText(thisInstance, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });

                }
                return;
            }
        });

        lastnameTextField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Runs the same validation and reCAPTCHA path as tapping the button; returning
                    // false lets default handling continue.
                    confirmButton.performPrimaryClick();
                }
                return false;
            }
        });
    }

    @Override
    public void apiAuthService_RequestAccessSuccess() {

        // Hides the logo and form instead of finishing the activity, leaving only the sent message
        // on screen.
        findViewById(R.id.logo).setVisibility(View.GONE);
        findViewById(R.id.request_layout).setVisibility(View.GONE);
        WarningMessageLayout layout = findViewById(R.id.warningMessageLayout);
        layout.setMessageType(WarningMessageLayout.MessageType.ACCESS_REQUEST_SENT);
        layout.setVisibility(View.VISIBLE);

        hideLoadingScreen(false);
    }

    @Override
    public void apiAuthService_RequestAccessFailed(int code, String error, String supportId) {

        // The loading screen is hidden before the dialog appears; its Retry button re-triggers the
        // confirm click, so the fields' current contents are validated again and a new reCAPTCHA
        // token is requested.
        hideLoadingScreen(false);
        ApiErrorDialogButton doneButton = new ApiErrorDialogButton(getString(R.string.apiError_Retry), new Runnable() {
            @Override
            public void run() {
                DoneButtonLayout confirmButton = findViewById(R.id.request_button);
                confirmButton.performPrimaryClick();
            }
        });

        new ApiErrorDialogUtil(this, code, error, supportId, null, null, null, doneButton, new HashMap<String, String>());
    }

}
