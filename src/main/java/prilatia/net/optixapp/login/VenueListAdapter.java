/*
 * Shows venues in a RecyclerView as two kinds of row, section titles and venue cards, and picks
 * the kind for each item from its isTitle flag. setVenues stores a full copy of the list in
 * originalData and a visible copy in data. filter rebuilds data from originalData. Counting, view
 * types, binding and lookup by position read only data, so after a filter every position refers to
 * the filtered list. Venue rows get the shared click listener when they are created. Binding then
 * fills in the name, a subtitle taken from distance, location count or request date, and either a
 * logo or an initials placeholder.
 */
package prilatia.net.optixapp.login;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.login.model.VenueListItem;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.InitialAvatarImage;

/* Adapter for RecyclerView for Venue List */

public final class VenueListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for string resources, for the Picasso request and for building the placeholder avatar.
     */
    private final Context context;

    /**
     * Full list from the last setVenues call; filter reads from it and never changes it.
     */
    private final List<VenueListItem> originalData;
    /**
     * Rows actually shown; every adapter position indexes into this list.
     */
    private final List<VenueListItem> data;
    private final LayoutInflater inflater;
    private final View.OnClickListener onClickListener;

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private final int IS_TITLE = 0;
    private final int IS_VENUE_ITEM = 1;

    VenueListAdapter(Context context, final View.OnClickListener onClickListener) {
        this.context = context;
        this.originalData = new ArrayList<>();
        this.data = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.onClickListener = onClickListener;
    }

    /**
     * Copies the items into both lists, so a later change to the caller's list does not alter the
     * adapter, and drops any filter that was in effect.
     */
    public void setVenues(List<VenueListItem> venueList) {
        originalData.clear();
        originalData.addAll(venueList);
        data.clear();
        data.addAll(venueList);
        notifyDataSetChanged();
    }

    /**
     * Returns the number of rows left after filtering, title rows included, and searchQuery must
     * not be null. An empty query restores every item. Any other query keeps the items whose name
     * contains it, so title rows, which carry an empty name, drop out whenever the query is
     * non-empty. For example, "stu" keeps a venue named "Blue Studio".
     */
    public int filter(String searchQuery) {
        data.clear();

        if (searchQuery.isEmpty()) {
            data.addAll(originalData);
        } else {
            for (VenueListItem venueItem : originalData) {
                // Both the name and the query are lower-cased, so the match ignores case.
                if (venueItem.name.toLowerCase().contains(searchQuery.toLowerCase())) {
                    data.add(venueItem);
                }
            }
        }

        notifyDataSetChanged();

        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Title rows never receive the click listener, so only venue cards respond to taps.
        if (viewType == IS_TITLE) {
            View view = inflater.inflate(R.layout.list_section_w_title, viewGroup, false);
            return new TitleViewHolder(view);
        }
        View view = inflater.inflate(R.layout.list_item_w_card_icon_title_subtitle, viewGroup, false);
        view.setOnClickListener(onClickListener);
        return new VenueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // Every title row shows the same fixed heading; INVISIBLE hides the top border but keeps
        // its space in the layout.
        if (getItemViewType(i) == IS_TITLE) {
            final TitleViewHolder holder = (TitleViewHolder) viewHolder;
            holder.titleTextView.setText("REQUESTED ACCESS");
            holder.topBorder.setVisibility(View.INVISIBLE);
        } else {
            final VenueViewHolder holder = (VenueViewHolder) viewHolder;

            VenueListItem venueItem = data.get(i);

            // name
            holder.titleTextView.setText(venueItem.name);
            // Cleared first because holders are reused: an item with no locations and no request
            // date would otherwise keep the previous row's subtitle.
            holder.subtitleTextView.setText("");

            // location and distance
            if (venueItem.locations != null && venueItem.locations.size() > 0) {

                // distance
                NumberFormat numberFormat = NumberFormat.getNumberInstance();
                // Exactly two fraction digits in the default locale, so 1.5 becomes 1.50.
                numberFormat.setMinimumFractionDigits(2);
                numberFormat.setMaximumFractionDigits(2);

                // -1 marks that no distance has been taken yet; the loop keeps the smallest one,
                // so distances 3.2 and 0.8 give 0.8.
                float kmDistance = -1;

                // find the closest distance
                for (VenueListItem.VenueListItemLocation item : venueItem.locations) {
                    if (item.distance < kmDistance || kmDistance == -1) {
                        kmDistance = item.distance;
                    }
                }

                // fall back to zero when no distance was found
                if (kmDistance == -1) {
                    kmDistance = 0;
                }
                String distance = numberFormat.format(kmDistance);

                // address with location distance
                if (kmDistance < 0.50 && kmDistance > 0) {
                    holder.subtitleTextView.setText((String.format(context.getString(R.string.VenueListAdapter_subtitle_2),
                            venueItem.locations.get(0).city, venueItem.locations.get(0).country, "(" + (int) (kmDistance * 1000) + " m)")));
                }
                // address with location distance
                else if (kmDistance > 0) {
                    // At half a kilometre or more the formatted kilometres are used, so 1.5
                    // becomes (1.50 km). A distance of zero, which every location built from a
                    // Venue carries, falls through: with more than one location the count is
                    // shown, otherwise city and country with no distance.
                    holder.subtitleTextView.setText((String.format(context.getString(R.string.VenueListAdapter_subtitle_2),
                            venueItem.locations.get(0).city, venueItem.locations.get(0).country, "(" + distance + " km)")));
                } else if (venueItem.locations.size() > 1) {
                    // there are more than 1 location, show total instead
                    holder.subtitleTextView.setText((String.format(context.getString(R.string.VenueListAdapter_subtitle_1), "" + venueItem.locations.size())));
                } else {
                    // address with no distance
                    holder.subtitleTextView.setText((String.format(context.getString(R.string.VenueListAdapter_subtitle_2),
                            venueItem.locations.get(0).city, venueItem.locations.get(0).country, "")));
                }
            }
            // from request access venues
            if (venueItem.requestedTimestamp > 0) {
                // Replaces any location subtitle set above for items that have a request time; the
                // double is cast to int before formatting.
                holder.subtitleTextView.setText("Requested on " + AppUtil.dateStringMMMD_YYYY(context, (int) venueItem.requestedTimestamp));
            }

            // logo
            BitmapDrawable placeholderDrawable = new BitmapDrawable(
                    context.getResources(),
                    InitialAvatarImage.getBitmapFromInitial(
                            context,
                            venueItem.venueId,
                            venueItem.getAcronym(),
                            AppUtil.dpToPixel(56f),
                            20));

            // The initials image is built on every bind. It serves as Picasso's placeholder while
            // the logo loads, or as the final image when there is no logo URL.
            if (!AppUtil.isNull(venueItem.logoUrl)) {
                Picasso.with(context)
                        .load(venueItem.logoUrl)
                        .placeholder(placeholderDrawable)
                        .into(holder.iconImageView);
            } else {
                holder.iconImageView.setImageDrawable(placeholderDrawable);
            }

            // hide the plus icon
            holder.plusImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads data, not originalData, so the view type follows the current filter.
        if (data.get(position).isTitle) {
            return IS_TITLE;
        }
        return IS_VENUE_ITEM;
    }

    VenueListItem getItemFromPosition(int position) {
        // Returns null for a negative position, such as RecyclerView's NO_POSITION (-1), or for
        // one equal to the row count.
        if (position < 0 || position == data.size()) {
            return null;
        }
        return data.get(position);
    }

    /**
     * Holds a section's title text and the border above it.
     */
    final static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView titleTextView;
        View topBorder;

        TitleViewHolder(View itemView) {
            super(itemView);
            topBorder = itemView.findViewById(R.id.sectionTopBorder);
            titleTextView = itemView.findViewById(R.id.titleTextView);
        }
    }

    /**
     * Keeps the four views of a venue card so binding does not look them up again.
     */
    final static class VenueViewHolder extends RecyclerView.ViewHolder {

        ImageView iconImageView;
        ImageView plusImageView;
        TextView titleTextView;
        TextView subtitleTextView;

        VenueViewHolder(View itemView) {
            super(itemView);
            iconImageView = itemView.findViewById(R.id.iconImageView);
            plusImageView = itemView.findViewById(R.id.plusImageView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            subtitleTextView = itemView.findViewById(R.id.subtitleTextView);
        }
    }
}
