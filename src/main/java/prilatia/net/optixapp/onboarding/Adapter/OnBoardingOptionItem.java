/*
 * Holds one onboarding step row: the inherited title and subtitle plus an edit label, a done flag,
 * an image URL and a step kind; the overview list adapter reads it to draw each row.
 */
package prilatia.net.optixapp.onboarding.Adapter;

import prilatia.net.optixapp.adapters.OptionItem;

public class OnBoardingOptionItem extends OptionItem {

    public String editTitle;
    public boolean onBoardingDone;
    public String imageUrl;
    public OnBoardingOptionItemType itemType;

    public enum OnBoardingOptionItemType {
        Plan,
        PaymentMethod,
        PublicUserDetail,
        PrivateUserDetail,
    }

    public OnBoardingOptionItem(String title, String subtitle, String editTitle, boolean onBoardingDone, OnBoardingOptionItemType itemType) {
        // imageUrl is not set here and stays null until a caller assigns the public field.
        super(title, subtitle, -1);

        this.editTitle = editTitle;
        this.onBoardingDone = onBoardingDone;
        this.itemType = itemType;
    }

}
