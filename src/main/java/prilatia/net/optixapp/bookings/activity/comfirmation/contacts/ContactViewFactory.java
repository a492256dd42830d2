/*
 * Builds one ContactView per ContactItem for the invitee list. Each view is inflated from
 * invitee_contact_view and given secondary-black and white name colors plus the unselected and
 * selected invitee backgrounds, then filled with the item's name and avatar.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation.contacts;

import android.app.Activity;
import android.widget.TextView;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.widgets.CircleImageView;

public class ContactViewFactory {

  public ContactViewFactory(Activity activity) {
    this.activity = activity;
  }

  private Activity activity;

  public ContactView createView(ContactItem contactItem) {
    // Inflating with a null parent leaves the root's layout parameters unapplied until the caller
    // adds the view; the root must be a ContactView or the cast fails.
    ContactView contactView = (ContactView) activity.getLayoutInflater().inflate(R.layout.invitee_contact_view, null);
    contactView.setClickable(true);
    contactView.setContactViewNameTextColor(activity.getResources().getColor(R.color.black_secondary), activity.getResources().getColor(R.color.white));
    contactView.setContactViewBackgroundDrawable(activity.getResources().getDrawable(R.drawable.invitee_contact), activity.getResources().getDrawable(R.drawable.invitee_contact_selected));

    final CircleImageView iconView = (CircleImageView) contactView.findViewById(R.id.invitee_icon);
    ((TextView) contactView.findViewById(R.id.invitee_name)).setText(contactItem.getName());
    // Remote avatars arrive asynchronously, so the icon may change after the view is returned.
    contactItem.setContactImage(activity, iconView);
    return contactView;
  }

}
