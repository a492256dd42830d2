package prilatia.net.optixapp.adapters;

/**
 * A closing note row of the profile options list.
 */
public class FooterItem {

    /**
     * Set once in the constructor. The row carries nothing else.
     */
    private final String title;

    public FooterItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
