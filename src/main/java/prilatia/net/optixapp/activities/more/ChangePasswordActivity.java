/*
 * Starts a password change by sending a reset code to the email address cached at sign-in, then
 * hands over to LoginResetPasswordActivity with that address. The send button shows the loading
 * screen and calls APIAuthService, which reports back through this activity's two callbacks.
 * Success moves on to the reset screen; failure shows an error dialog whose retry repeats the same
 * request. The "have code" button skips the request and goes straight to the reset screen. The
 * email is read once in onCreate and is used by every path.
 */
package prilatia.net.optixapp.activities.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.HashMap;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.login.LoginResetPasswordActivity;
import prilatia.net.optixapp.utilities.ApiErrorDialogButton;
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil;

/**
 * Changes the signed-in user's password the way a forgotten one is reset: a code goes to the
 * user's email, then the code and the new password are entered on the reset screen.
 */
public class ChangePasswordActivity extends GenericActivity implements APIAuthService.APIAuthService_SendPasswordResetCode {

    private APIAuthService service;
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);
        setupDefaultToolbar(R.string.changePasswordActivity_title);

        service = new APIAuthService(this);
        // May be null when no address is cached. The description then shows an empty string in its
        // place, and the same null value goes to the request and to the reset screen.
        email = APIAuthService.getCachedEmailAddress(this);

        TextView descriptionTextView = findViewById(R.id.descriptionTextView);
        descriptionTextView.setText(getString(R.string.changePasswordActivity_description, email == null ? "" : email));

        Button sendCodeButton = findViewById(R.id.send_code_button);
        sendCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingScreen();
                service.sendPasswordResetCode(email, ChangePasswordActivity.this);
            }
        });

        Button haveCodeButton = findViewById(R.id.have_code_button);
        haveCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openResetPage();
            }
        });
    }

    private void openResetPage() {
        Intent intent = new Intent(this, LoginResetPasswordActivity.class);
        intent.putExtra("email", email);
        startActivity(intent);
        // This screen is closed, so going back from the reset screen does not return here.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void apiAuthService_SendPasswordResetCodeSuccess() {
        hideLoadingScreen(false);
        openResetPage();
    }

    @Override
    public void apiAuthService_SendPasswordResetCodeFailed(int code, String message, String detail) {
        hideLoadingScreen(false);
        ApiErrorDialogButton retryButton = new ApiErrorDialogButton(getString(R.string.apiError_Retry), new Runnable() {
            @Override
            public void run() {
                showLoadingScreen();
                service.sendPasswordResetCode(email, ChangePasswordActivity.this);
            }
        });
        // The retry button is the only extra action. It reruns the same request, with the same
        // email, with this activity as the callback.
        new ApiErrorDialogUtil(this, code, message, detail, null, null, null, retryButton, new HashMap<String, String>());
    }
}
