package prilatia.net.optixapp.login;

import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.IdRes;

import com.squareup.picasso.Picasso;

import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.venue.VenueManagerFactory;

/**
 * Base of the login screens: they show the venue's logo above their form.
 */
public abstract class LoginBaseActivity extends GenericActivity {

    /**
     * Shows the venue logo in the given image view: the copy downloaded with the venue info when
     * there is one, else the logo address of the loaded venue. Without either the layout's own
     * image stays.
     */
    protected void loadVenueLogo(@IdRes int imageViewId) {
        ImageView imageView = findViewById(imageViewId);
        // Layouts without that view skip the logo without an error.
        if (imageView == null) {
            return;
        }

        Uri logoUri = VenueManagerFactory.Companion.getInstance(this).getManager().getVenueLogoImageDirectoryUri();
        // Uri.EMPTY counts as no downloaded logo, so the venue's remote address is tried next.
        if (logoUri != null && !Uri.EMPTY.equals(logoUri)) {
            Picasso.with(this).load(logoUri).into(imageView);
        } else if (APIVenueService.venue != null && APIVenueService.venue.logoImageUrl != null
                && !APIVenueService.venue.logoImageUrl.isEmpty()) {
            Picasso.with(this).load(APIVenueService.venue.logoImageUrl).into(imageView);
        }
    }
}
