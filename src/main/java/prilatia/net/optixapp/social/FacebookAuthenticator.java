/*
 * Builds a click listener that opens Facebook sign-in in LoginSsoV2Activity, passing the web login
 * address in the "url" extra.
 */
package prilatia.net.optixapp.social;

import prilatia.net.optixapp.api.ServerAddress;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import prilatia.net.optixapp.login.LoginSsoV2Activity;
import prilatia.net.optixapp.venue.VenueRepository;

public class FacebookAuthenticator extends SocialAuthenticator {

    public FacebookAuthenticator(Activity activity, SocialCallback callback) {
        super(activity, callback);
    }

    public View.OnClickListener loginClickListener(final VenueRepository venueRepository) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are three cases: a container app uses the anonymous endpoint, and a
                // network uses the social endpoint with a fixed state. Any other venue gets a
                // state that starts with its venue id, so venue 42 gives state 42:facebookV2.
                String url = venueRepository.isOptixContainer() ?
                        "https://workspace-app.example/api/auth/web/anonsocial?state=20723:facebookV2" :
                        venueRepository.isNetwork() ?
                                "https://workspace-app.example/api/auth/web/social?state=20723:facebookV2" :
                                "https://workspace-app.example/api/auth/web/social?state=" + venueRepository.getVenueId() + ":facebookV2";

                // The activity receives the address as returned by ServerAddress.of, not the raw
                // string.
                url = ServerAddress.of(url);
                final Intent i = new Intent(activity, LoginSsoV2Activity.class);
                i.putExtra("url", url);
                activity.startActivity(i);
            }
        };
    }
}
