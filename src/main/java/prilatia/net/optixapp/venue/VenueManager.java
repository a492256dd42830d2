package prilatia.net.optixapp.venue;

import android.net.Uri;

/**
 * Which venue (organization) the app works for, and how this build selects it.
 */
public interface VenueManager {
    int getVenueId();

    void setVenueId(int id);

    boolean isVenueSelected();

    boolean isOptixShowcase();

    boolean isOptixContainer();

    void setVenueLogoImageDirectoryUri(Uri uri);

    Uri getVenueLogoImageDirectoryUri();

    /**
     * Has its own setter, so it is kept apart from the venue id.
     */
    boolean isNetwork();

    void setNetwork(boolean isNetwork);
}
