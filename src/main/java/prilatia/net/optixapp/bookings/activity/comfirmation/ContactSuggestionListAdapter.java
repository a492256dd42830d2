/*
 * Drives a list of invitee suggestions made of section rows (headers, "no result", device-contact
 * and add-email separators) and contact rows. showContactList replaces the list, dropping items
 * whose email address was recorded by addSelectedSuggestion, and then asks the owning
 * SearchInviteesActivity to reload. getView maps each item to one of three row layouts through
 * typeOf and reuses a recycled row only when its layout matches. Section rows are reported as
 * disabled so they cannot be picked.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem;
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItemType;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.InitialAvatarImage;
import prilatia.net.optixapp.widgets.CircleImageView;

/**
 * The three constants are view-type codes stored in ViewHolder.type. They decide which layout a
 * row uses and whether a recycled row can be reused.
 */
class ContactSuggestionListAdapter extends BaseAdapter {
    public static final int SEPARATOR_TYPE = 1;
    public static final int SINGLE_LINE = 2;
    public static final int OTHER_TYPE = 3;

    /**
     * The activity is held weakly. Every use calls get() again, and showContactList casts it to
     * SearchInviteesActivity.
     */
    private WeakReference<Activity> activityWeakReference;
    private List<ContactItem> suggestions;
    /**
     * Email addresses of already-selected contacts. showContactList filters incoming items against
     * these strings, not against ContactItem objects.
     */
    private HashSet<String> addedSuggestions;

    public ContactSuggestionListAdapter(Activity activity) {
        activityWeakReference = new WeakReference<>(activity);
        suggestions = new ArrayList<>();
        addedSuggestions = new HashSet<>();
    }

    /**
     * Maps item types to layouts. For example, EMAIL_SEPARATOR becomes SEPARATOR_TYPE and
     * SUGGESTION_CONTACTS becomes SINGLE_LINE. PHONE_CONTACTS, EMAIL and any type not listed fall
     * to OTHER_TYPE, the two-line layout with a subtitle.
     */
    private int typeOf(ContactItem item) {
        if (item.type == ContactItemType.NO_RESULT || item.type == ContactItemType.EMAIL_SEPARATOR
                || item.type == ContactItemType.PHONE_SEPARATOR || item.type == ContactItemType.SUGGESTION_HEADER) {
            return SEPARATOR_TYPE;
        } else if (item.type == ContactItemType.PRILATIA_CONTACTS || item.type == ContactItemType.SUGGESTION_CONTACTS) {
            return SINGLE_LINE;
        }

        return OTHER_TYPE;
    }

    /**
     * The stored email address is what showContactList later compares against, so the item is
     * hidden from the next list passed in, not from the current one.
     */
    public void addSelectedSuggestion(ContactItem item) {
        if (addedSuggestions != null && !addedSuggestions.contains(item)) {
            addedSuggestions.add(item.getEmailAddress());
        }
    }

    public void removeSelectedSuggestion(ContactItem item) {
        if (addedSuggestions != null && !addedSuggestions.contains(item)) {
            addedSuggestions.remove(item.getEmailAddress());
        }
    }

    /**
     * Scans in list order and returns the first row of a selectable contact type, skipping headers
     * and separators. Returns null when the list is empty or holds only section rows.
     */
    public ContactItem getFirstContactItem() {
        for(ContactItem contactItem : suggestions) {
            if (contactItem.type == ContactItemType.PRILATIA_CONTACTS || contactItem.type == ContactItemType.SUGGESTION_CONTACTS
                    || contactItem.type == ContactItemType.PHONE_CONTACTS || contactItem.type == ContactItemType.EMAIL) {
                return contactItem;
            }
        }
        return null;
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public Object getItem(int i) {
        return suggestions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Each row is built from its layout per typeOf, then filled according to the item's exact
     * type. The branches below rely on the holder having the views that type's layout provides.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactItem contactItem = suggestions.get(position);
        ViewHolder holder = null;
        LayoutInflater inflater = activityWeakReference.get().getLayoutInflater();

        // A recycled row built for another view type lacks the needed views, such as emailAddress,
        // so it is discarded and a new one is inflated.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
            if (holder.type != typeOf(contactItem)) {
                convertView = null;
            }
        }

        if (convertView == null) {
            if (typeOf(contactItem) == SEPARATOR_TYPE) {
                convertView = inflater.inflate(R.layout.list_section_dense_w_title,  null);

                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.titleTextView);

                holder.type = typeOf(contactItem);
                convertView.setTag(holder);
            } else if (typeOf(contactItem) == SINGLE_LINE) {
                convertView = inflater.inflate(R.layout.list_item_w_avatar_title, null);

                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.titleTextView);
                holder.imageView = (CircleImageView) convertView.findViewById(R.id.avatarImageView);

                holder.type = typeOf(contactItem);
                convertView.setTag(holder);
            } else {
                convertView = inflater.inflate(R.layout.list_item_w_avatar_title_subtitle, null);

                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.titleTextView);
                holder.emailAddress = (TextView) convertView.findViewById(R.id.subtitleTextView);
                holder.imageView = (CircleImageView) convertView.findViewById(R.id.avatarImageView);

                holder.type = typeOf(contactItem);
                convertView.setTag(holder);
            }
        }

        // PHONE_CONTACTS and EMAIL map to OTHER_TYPE, whose holder is the only one with
        // emailAddress set. Writing the subtitle is therefore valid only in this branch.
        if (contactItem.type == ContactItemType.PHONE_CONTACTS || contactItem.type == ContactItemType.EMAIL) {
            holder.name.setVisibility(View.VISIBLE);
            holder.emailAddress.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.VISIBLE);

            holder.name.setText(contactItem.getName());
            holder.emailAddress.setText(contactItem.getEmailAddress());

            // For a default photo, the avatar is drawn as a bitmap of the contact's initials,
            // sized from 40 dp with text size 14 and keyed by userId. Otherwise the image at
            // imagePath is loaded with sd_avatar_blue as the placeholder.
            if (User.isUsingDefaultPhoto(contactItem.imagePath)) {
                AppUtil.cancelImage(activityWeakReference.get(), holder.imageView);
                holder.imageView.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(activityWeakReference.get(), contactItem.userId,
                        User.getInitial(contactItem.getFirstname(), contactItem.getLastname(), contactItem.getEmailAddress()),
                        AppUtil.dpToPixel(40), 14));
            } else {
                AppUtil.loadImage(activityWeakReference.get(), holder.imageView, contactItem.imagePath, R.drawable.sd_avatar_blue, null);
            }
        } else if (contactItem.type == ContactItemType.PRILATIA_CONTACTS || contactItem.type == ContactItemType.SUGGESTION_CONTACTS) {
            holder.name.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.VISIBLE);

            holder.name.setText(contactItem.getName());
            if (User.isUsingDefaultPhoto(contactItem.imagePath)) {
                AppUtil.cancelImage(activityWeakReference.get(), holder.imageView);
                holder.imageView.setImageBitmap(InitialAvatarImage.getBitmapFromInitial(activityWeakReference.get(), contactItem.userId,
                        User.getInitial(contactItem.getFirstname(), contactItem.getLastname(), contactItem.getEmailAddress()),
                        AppUtil.dpToPixel(40), 14));
            } else {
                AppUtil.loadImage(activityWeakReference.get(), holder.imageView, contactItem.imagePath, R.drawable.sd_avatar_blue, null);
            }
        } else {
            // Separator rows only show a fixed title chosen by type. A SEPARATOR_TYPE row with
            // none of these four types would keep whatever text its recycled view had.
            if (contactItem.type == ContactItemType.NO_RESULT) {
                holder.name.setText(R.string.SearchInvitee_No_Result);
            } else if (contactItem.type == ContactItemType.PHONE_SEPARATOR) {
                holder.name.setText(R.string.SearchInvitee_device_contacts);
            } else if (contactItem.type == ContactItemType.EMAIL_SEPARATOR) {
                holder.name.setText(R.string.SearchInvitee_add_email);
            } else if (contactItem.type == ContactItemType.SUGGESTION_HEADER) {
                holder.name.setText(R.string.SearchInvitee_suggestion_header);
            }
        }

        return convertView;
    }

    /**
     * Returns false for exactly the four types that typeOf treats as separators, so only contact
     * rows respond to taps.
     */
    @Override
    public boolean isEnabled(int position) {
        ContactItemType contactItemType = ((ContactItem) getItem(position)).type;
        return !(contactItemType == ContactItemType.EMAIL_SEPARATOR || contactItemType == ContactItemType.PHONE_SEPARATOR
                || contactItemType == ContactItemType.NO_RESULT || contactItemType == ContactItemType.SUGGESTION_HEADER);
    }

    /**
     * Example: for items [header, a@x, b@x] with a@x recorded, the list becomes [header, b@x]. If
     * both are recorded, only the header is left and the check below empties the list. The list is
     * cleared before filling, so earlier contents never remain.
     */
    public void showContactList(final List<ContactItem> contactItems) {
        suggestions.clear();

        if (addedSuggestions == null) {
            suggestions.addAll(contactItems);
        } else {
            for (int i = 0; i < contactItems.size(); i++) {
                ContactItem item = contactItems.get(i);
                if (!addedSuggestions.contains(item.getEmailAddress())) {
                    suggestions.add(item);
                }
            }
        }

        // A lone suggestion header with nothing under it is not shown
        if (suggestions.size() == 1 && suggestions.get(0).type == ContactItemType.SUGGESTION_HEADER) {
            suggestions.clear();
        }

        ((SearchInviteesActivity)activityWeakReference.get()).reloadData();
    }

    /**
     * Caches a row's views together with the view type it was inflated for. getView compares that
     * type before reusing the row. Fields a layout does not contain stay null.
     */
    static class ViewHolder {
        int type;
        TextView name;
        TextView emailAddress;
        CircleImageView imageView;
    }
}
