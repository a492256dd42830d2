package prilatia.net.optixapp.dataModels;

/**
 * A link the venue adds to the app's menu: a title and the web address it opens.
 */
public class ExtensionLink {

    public final int appLinkId;
    public final int venueId;
    public final int status;
    public final String title;
    public final String url;

    /**
     * All values are set once here; the class has no setters and no parcel form.
     */
    public ExtensionLink(int appLinkId, int venueId, int status, String title, String url) {
        this.appLinkId = appLinkId;
        this.venueId = venueId;
        this.status = status;
        this.title = title;
        this.url = url;
    }
}
