package prilatia.net.optixapp.utilities;

import com.squareup.picasso.Picasso;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.venue.VenueManager;

/**
 * The app-wide image loader: the shared Picasso (with the app's OkHttp client) together with the
 * venue and session it loads for. Handed out by PrilatiaApplication.getImageLoader().
 */
public class ImageLoader {

    private final Picasso picasso;
    private final PrilatiaApplication app;
    private final VenueManager venueManager;
    private final AuthManager authManager;

    /**
     * All four collaborators are fixed at construction and never replaced.
     */
    public ImageLoader(Picasso picasso, PrilatiaApplication app, VenueManager venueManager, AuthManager authManager) {
        this.picasso = picasso;
        this.app = app;
        this.venueManager = venueManager;
        this.authManager = authManager;
    }
}
