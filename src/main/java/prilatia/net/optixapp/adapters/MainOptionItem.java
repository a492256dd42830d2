/*
 * Describes one row of the main list: a title and subtitle, an image URL, a row kind from the
 * enum, a numeric id and an alert flag, which the main list adapter reads when it binds a row.
 */
package prilatia.net.optixapp.adapters;

public class MainOptionItem extends OptionItem{
    public enum MainOptionItemType{
        AdminTeam,
        UserTeam,
        Personal,
        Organization,
        Header
    }

    public String imageUrl;
    public MainOptionItemType itemType;
    public boolean showAlert = false;
    public int id;

    public MainOptionItem(String title, String subtitle, String image, MainOptionItemType mainOptionItemType, int id, boolean showAlert) {
        super(title, subtitle, NO_ICON);
        this.imageUrl = image;
        this.itemType = mainOptionItemType;
        this.id = id;
        this.showAlert = showAlert;
    }

    public MainOptionItem(String title, String subtitle, String image, MainOptionItemType mainOptionItemType, int id) {
        super(title, subtitle, NO_ICON);
        this.imageUrl = image;
        this.itemType = mainOptionItemType;
        this.id = id;
    }
    /**
     * Takes a drawable resource icon instead of an image URL, so imageUrl stays null and showAlert
     * stays false.
     */
    public MainOptionItem(String title, String subtitle, int iconRes, MainOptionItemType mainOptionItemType, int id) {
        super(title, subtitle, iconRes);
        this.itemType = mainOptionItemType;
        this.id = id;
    }
}
