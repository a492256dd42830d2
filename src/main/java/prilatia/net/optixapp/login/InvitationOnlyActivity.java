/*
 * Shows the venue logo and a message built from the venue name and the email passed in the intent.
 * The screen closes from either the back button or the action bar's up arrow.
 */
package prilatia.net.optixapp.login;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIVenueService;

/**
 * Tells a new email that the venue only takes invited members.
 */
public class InvitationOnlyActivity extends LoginBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invitation_only);
        setAllowTermsAndConditionsCheck(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        loadVenueLogo(R.id.logoImageView);

        String email = getIntent().getStringExtra("email");
        // A missing venue and a missing email extra both become empty strings, so the message
        // still formats; for example, a null email fills the second slot with "".
        String venueName = APIVenueService.venue != null ? APIVenueService.venue.name : "";

        TextView messageTextView = findViewById(R.id.messageTextView);
        messageTextView.setText(getString(R.string.invitationOnlyActivity_message, venueName, email == null ? "" : email));

        Button backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate; it closes the screen just like
        // the back button.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
