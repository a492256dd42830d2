package prilatia.net.optixapp.adapters;

/**
 * A section title row of the profile options list.
 */
public class HeaderItem {

    /**
     * This is the row's only state, and it cannot change after construction.
     */
    private final String title;

    public HeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
