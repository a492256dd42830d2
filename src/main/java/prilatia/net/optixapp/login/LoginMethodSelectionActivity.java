/*
 * Lets the user choose between single sign-on and email or social login, based on flags read from
 * the static venue held by APIVenueService. The single sign-on button opens one of two activities
 * depending on the venue's ssoSafeBrowserMode. The alternative option is hidden unless the venue
 * allows email or social sign-on.
 */
package prilatia.net.optixapp.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIVenueService;

public class LoginMethodSelectionActivity extends LoginBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_method_selection);
        // Injects dependencies from the application component right after the layout is set and
        // before the venue logo is loaded.
        PrilatiaApplication.appComponent(this).inject(this);
        setAllowTermsAndConditionsCheck(false);

        loadVenueLogo(R.id.logoImageView);

        Button ssoButton = (Button)findViewById(R.id.sso_button);
        ssoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap reads the venue flag again. When the flag is set, the venue's
                // ssoSignOnUrl is passed in the Intent as "url"; otherwise LoginSsoActivity starts
                // with no extras.
                if (APIVenueService.venue.ssoSafeBrowserMode){
                    Intent intent = new Intent(v.getContext(), LoginSsoV2Activity.class);
                    intent.putExtra("url", APIVenueService.venue.ssoSignOnUrl);
                    startActivity(intent);
                }
                else{
                    Intent intent = new Intent(v.getContext(), LoginSsoActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The alternative option is kept if either flag is true; for example, emailSignOn false
        // with socialSignOn true still shows it.
        boolean isEmailOrSocial = APIVenueService.venue.emailSignOn || APIVenueService.venue.socialSignOn;

        if (!isEmailOrSocial){
            // When this layout is removed, the listener, terms text and label below are never set
            // up.
            findViewById(R.id.no_sso_button_layout).setVisibility(View.GONE);
        }
        else {
            Button noSsoButton = (Button) findViewById(R.id.no_sso_button);
            noSsoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), LoginEmailActivity.class);
                    startActivity(intent);
                }
            });

            TextView termsTextView = (TextView) findViewById(R.id.terms_textview);
            // Renders the terms as HTML, and LinkMovementMethod makes any links in it respond to
            // taps.
            termsTextView.setText(Html.fromHtml(TermsUtil.getSSOTermsText()));
            termsTextView.setClickable(true);
            termsTextView.setMovementMethod(LinkMovementMethod.getInstance());

            TextView noSsoButtonLabel = (TextView) findViewById(R.id.no_sso_button_label_textview);
            // Fills the format placeholder in the label resource with the venue's name.
            String noSSOButtonLabelString = String.format(getString(R.string.loginMethodSelectionActivity_no_sso_button), APIVenueService.venue.name);
            noSsoButtonLabel.setText(noSSOButtonLabelString);
        }
    }
}
