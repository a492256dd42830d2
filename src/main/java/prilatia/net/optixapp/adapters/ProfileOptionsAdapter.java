/*
 * Backs a RecyclerView of profile rows drawn from a list of mixed objects: headers, property
 * items, read-only property displays, multi-value chip rows, borders and footers. getItemViewType
 * maps each object's class to a view type, onCreateViewHolder inflates a layout for it, and
 * onBindViewHolder checks the holder's class and casts the list entry to fill the views. When the
 * host activity is UserProfileViewActivity, cell and chip rows use other layouts, cell subtitles
 * auto-link their text, and clickable subtitles get a blue colour. Taps on property and chip rows
 * are passed to a ProfileOptionEvents delegate, which is set only when user interaction is
 * requested.
 */
package prilatia.net.optixapp.adapters;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.connect.UserProfileViewActivity;
import prilatia.net.optixapp.dataModels.Property.Companion.PropertyInputType;
import prilatia.net.optixapp.dataModels.PropertyDisplay;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.widgets.ChipView;
import prilatia.net.optixapp.widgets.ModifiedEditText;

public class ProfileOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; any other class
     * in the list yields -1, which onCreateViewHolder rejects.
     */
    private final int SECTION = 0;
    private final int CELL = 1;
    private final int MULTI_CELL = 2;
    private final int BORDER = 3;
    private final int FOOTER = 4;

    /**
     * Held as given and never copied, so the caller's list is what gets shown.
     */
    private List<Object> mOptionItemsList;
    private final LayoutInflater inflater;
    /**
     * Built once from the primary colour and shared by every SingleCellViewHolder icon.
     */
    private final PorterDuffColorFilter iconColorFilter;
    private Activity mActivity;
    public boolean skillsEditted = false;

    public ProfileOptionsAdapter(Activity activity, List<Object> optionItemsList) {
        // Defaults to user interaction on, so the activity must implement ProfileOptionEvents.
        this(activity, optionItemsList, true);
    }

    public ProfileOptionsAdapter(Activity activity, List<Object> optionItemsList, boolean userInteraction) {

        mActivity = activity;
        inflater = LayoutInflater.from(activity);
        mOptionItemsList = optionItemsList;
        iconColorFilter = new PorterDuffColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
        // With userInteraction on, an activity that does not implement ProfileOptionEvents makes
        // this cast throw ClassCastException. With it off, delegate stays null and the click
        // handlers below do nothing.
        if (userInteraction)
            delegate = (ProfileOptionEvents) activity;
    }

    /**
     * Returns null instead of throwing when index is outside the list.
     */
    public Object getItemAt(int index){
        try {
            return mOptionItemsList.get(index);
        }catch (IndexOutOfBoundsException e){
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return mOptionItemsList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION)
            return new SectionViewHolder(inflater.inflate(R.layout.list_section_dense_w_title, parent, false));
        else if(viewType == CELL) {
            // On the profile view screen single cells use the medium layout, and their subtitle
            // text is made to turn links into clickable spans.
            if (mActivity instanceof UserProfileViewActivity) {
                SingleCellViewHolder singleCellViewHolder = new SingleCellViewHolder(inflater.inflate(R.layout.list_item_w_title_subtitle_medium, parent, false));
                singleCellViewHolder.subtitleTextView.setLinksClickable(true);
                singleCellViewHolder.subtitleTextView.setAutoLinkMask(0xF); // Linkify.ALL
                return singleCellViewHolder;
            }
            return new SingleCellViewHolder(inflater.inflate(R.layout.list_item_w_title_subtitle
                    , parent, false));
        }else if (viewType == MULTI_CELL){
            if (mActivity instanceof UserProfileViewActivity) {
                return new MultiCellViewHolder(inflater.inflate(R.layout.list_item_w_text_flex_layout, parent, false));
            }
            return new MultiCellViewHolder(inflater.inflate(R.layout.list_item_w_flex_layout, parent, false));
        }else if (viewType == BORDER)
            return new BorderViewHolder(inflater.inflate(R.layout.list_item_border, parent, false));
            else if (viewType == FOOTER)
            return new FooterViewHolder(inflater.inflate(R.layout.list_footer_w_title, parent, false));
        // Reached for view type -1, from a list entry of a class getItemViewType does not know.
        throw new IllegalArgumentException("Unknown item view type");
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BorderViewHolder){
            // Borders are purely visual, so they are disabled.
            holder.itemView.setEnabled(false);
        }else if (holder instanceof SectionViewHolder){
            // Looks up the entry by the holder's adapter position, while the top border choice
            // below uses the position argument.
            final HeaderItem item =(HeaderItem) mOptionItemsList.get(holder.getAdapterPosition());
            SectionViewHolder sectionHolder =(SectionViewHolder) holder;
            sectionHolder.titleTextView.setText(item.getTitle());
            holder.itemView.setEnabled(false);
            // Only the first row drops its top border and padding, so a leading header has no
            // divider above it.
            if (position == 0){
                sectionHolder.topBorder.setVisibility(View.GONE);
                sectionHolder.topPadding.setVisibility(View.GONE);
            }else{
                sectionHolder.topBorder.setVisibility(View.VISIBLE);
                sectionHolder.topPadding.setVisibility(View.VISIBLE);
            }
        }else if (holder instanceof SingleCellViewHolder){
            SingleCellViewHolder singleCellViewHolder =(SingleCellViewHolder) holder;

            if(mOptionItemsList.get(singleCellViewHolder.getAdapterPosition()) instanceof PropertyItem) {
                final PropertyItem item = (PropertyItem) mOptionItemsList.get(singleCellViewHolder.getAdapterPosition());
                singleCellViewHolder.titleTextView.setText(item.getTitle());
                // The title colour is reset on every bind because a recycled holder may still have
                // the highlight colour from another row.
                singleCellViewHolder.titleTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.black_primary));

                // there are no options selected
                if (item.getSelectedOptions().size() == 0) {
                    singleCellViewHolder.subtitleTextView.setText(item.getSubtitle());
                }
                // show the selected values for select/multiple inputs or when any value is set
                else if (item.getInputType() == PropertyInputType.SELECT || item.getInputType() == PropertyInputType.MULTIPLE || !AppUtil.isNull(item.getSelectedValuesAsString())) {
                    singleCellViewHolder.subtitleTextView.setText(item.getSelectedValuesAsString());
                } else
                    singleCellViewHolder.subtitleTextView.setText(item.getSubtitle());

                if(item.getHighlightRequiredField()){
                    singleCellViewHolder.titleTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.in_app_notification_color));
                }
                if (singleCellViewHolder.iconView != null)
                    singleCellViewHolder.iconView.setBackgroundResource(item.getIconRes());
                if (item.getClickable() && mActivity instanceof UserProfileViewActivity)
                    singleCellViewHolder.subtitleTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.brandels_blue));
                else
                    singleCellViewHolder.subtitleTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.black_secondary));
                // A non-clickable item disables the row, but its click listener is still attached.
                holder.itemView.setEnabled(item.getClickable());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The adapter position is read when the tap happens, so the delegate gets
                        // the row's current index even after items have moved.
                        if(delegate != null)
                            delegate.onOptionItemClicked(item.getTitle(),holder.getAdapterPosition());
                    }
                });
            } else if(mOptionItemsList.get(singleCellViewHolder.getAdapterPosition()) instanceof PropertyDisplay){
                final PropertyDisplay item = (PropertyDisplay) mOptionItemsList.get(singleCellViewHolder.getAdapterPosition());
                singleCellViewHolder.titleTextView.setText(item.getLabel());
                singleCellViewHolder.titleTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.black_primary));
                // fall back to the description when there is no value
                if (AppUtil.isNull(item.getValue())) {
                    singleCellViewHolder.subtitleTextView.setText(item.getDescription());
                } else
                    singleCellViewHolder.subtitleTextView.setText(item.getValue());
                if (singleCellViewHolder.iconView != null)
                    singleCellViewHolder.iconView.setBackgroundResource(0);
                singleCellViewHolder.subtitleTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.black_secondary));
                // Display rows are shown disabled and their subtitle always uses the secondary
                // colour.
                holder.itemView.setEnabled(false);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(delegate != null)
                            delegate.onOptionItemClicked(item.getLabel(),holder.getAdapterPosition());
                    }
                });
            }
        }else if (holder instanceof MultiCellViewHolder){
            final MultiCellViewHolder multiCellViewHolder = (MultiCellViewHolder) holder;
            final MultiOptionItem item = (MultiOptionItem) mOptionItemsList.get(multiCellViewHolder.getAdapterPosition());
            holder.itemView.setEnabled(false);
            // The chip row's title and icon views may be missing from a layout, so each is set
            // only when present.
            if (multiCellViewHolder.iconView != null)
                multiCellViewHolder.iconView.setBackgroundResource(item.iconRes);
            if (multiCellViewHolder.titleTextView != null) {
                multiCellViewHolder.titleTextView.setText(item.title);
                if(item.highlight){
                    multiCellViewHolder.titleTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.in_app_notification_color));
                } else {
                    multiCellViewHolder.titleTextView.setTextColor(ContextCompat.getColor(mActivity, R.color.black_primary));
                }
            }

            // A recycled holder still holds the chips and the edit text added by its earlier bind,
            // so everything is cleared first.
            multiCellViewHolder.flexboxLayout.removeAllViews();

            for (String subOptionText : item.subOptionsArray) {
                // Empty strings are skipped so they do not produce blank chips.
                if(!subOptionText.equals("")) {
                    ChipView chipView = new ChipView(mActivity, subOptionText, ChipView.ChipType.CHIP_TYPE_NORMAL);
                    multiCellViewHolder.flexboxLayout.addView(chipView);
                }
            }

            // Tapping the chip area or the edit text tells the delegate the row's title and
            // current position.
            multiCellViewHolder.flexboxLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (delegate != null)
                        delegate.onOptionItemClicked(item.title, holder.getAdapterPosition());
                }
            });


            multiCellViewHolder.modifiedEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (delegate != null)
                        delegate.onOptionItemClicked(item.title, holder.getAdapterPosition());
                }
            });
            multiCellViewHolder.modifiedEditText.setHint(R.string.profileOptionSkills_hint);
            // Added after the chips so the input always sits last in the flex layout.
            multiCellViewHolder.flexboxLayout.addView(multiCellViewHolder.modifiedEditText);
            // The input is shown only while the item is editable and has no chips.
            if (!item.editable || item.subOptionsArray.size() > 0)
                multiCellViewHolder.modifiedEditText.setVisibility(View.GONE);
            else
                multiCellViewHolder.modifiedEditText.setVisibility(View.VISIBLE);

        } else if (holder instanceof FooterViewHolder){
            final FooterItem item =(FooterItem) mOptionItemsList.get(holder.getAdapterPosition());
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.titleTextView.setText(item.getTitle());
            holder.itemView.setEnabled(false);
            // Footers always hide their top border; their top padding view is left as the layout
            // sets it.
            footerViewHolder.topBorder.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in this order and the first class that matches picks the type;
        // PropertyItem and PropertyDisplay both map to CELL.
        if (mOptionItemsList.get(position) instanceof HeaderItem)
            return SECTION;
        if(mOptionItemsList.get(position) instanceof PropertyItem)
            return CELL;
        if(mOptionItemsList.get(position) instanceof PropertyDisplay)
            return CELL;
        if(mOptionItemsList.get(position) instanceof MultiOptionItem)
            return MULTI_CELL;
        if (mOptionItemsList.get(position) instanceof ItemBorder)
            return BORDER;
        if (mOptionItemsList.get(position) instanceof FooterItem)
            return FOOTER;
        return -1;
    }

//MARK - Delegate interface
    private ProfileOptionEvents delegate;


    /**
     * Implemented by the host activity; onOptionItemClicked receives the row's title or label and
     * its adapter position.
     */
    public interface ProfileOptionEvents {
        void onOptionItemClicked(String title, int index);
        void MultiOptionItemChanged(MultiOptionItem multiOptionItem);
    }




//MARK - View Holders
    class SectionViewHolder extends RecyclerView.ViewHolder {

        final TextView titleTextView;
        final View topPadding;
        final View topBorder;

        public SectionViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
            topPadding =  itemView.findViewById(R.id.sectionTopPadding);
            topBorder = itemView.findViewById(R.id.sectionTopBorder);
        }
    }

    class SingleCellViewHolder extends RecyclerView.ViewHolder {

        final TextView titleTextView;
        final TextView subtitleTextView;
        final ImageView iconView;

        public SingleCellViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
            subtitleTextView = (TextView) itemView.findViewById(R.id.subtitleTextView);
            iconView = itemView.findViewById(R.id.iconImageView);
            // The shared primary-colour filter is applied once when the holder is created, since
            // an icon view is not in every layout.
            if (iconView != null)
                iconView.setColorFilter(iconColorFilter);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        final TextView titleTextView;
        final View topPadding;
        final View topBorder;

        public FooterViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
            topPadding =  itemView.findViewById(R.id.sectionTopPadding);
            topBorder = itemView.findViewById(R.id.sectionTopBorder);
        }
    }

    class MultiCellViewHolder extends RecyclerView.ViewHolder {

        final TextView titleTextView;
        final FlexboxLayout flexboxLayout;
        final ImageView iconView;
        final ModifiedEditText modifiedEditText;
        public MultiCellViewHolder(View itemView) {
            super(itemView);
            titleTextView = (TextView) itemView.findViewById(R.id.titleTextView);
            iconView = itemView.findViewById(R.id.iconImageView);
            flexboxLayout = (FlexboxLayout) itemView.findViewById(R.id.flexboxLayout);
            // Found by id in the inflated row; onBindViewHolder moves it into the flex layout on
            // each bind.
            modifiedEditText = itemView.findViewById(R.id.input_new_item_edit_text);
        }
    }

    /**
     * Holds no views; the border row only shows its layout and is disabled when bound.
     */
    class BorderViewHolder extends RecyclerView.ViewHolder {

        public BorderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
