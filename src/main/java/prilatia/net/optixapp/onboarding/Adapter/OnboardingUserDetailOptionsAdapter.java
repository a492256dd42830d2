/*
 * Shows a RecyclerView form of user-detail fields, one text input per property item.
 * getItemViewType turns the item's input type into a view-type code, onCreateViewHolder maps that
 * code to a holder subclass that sets the keyboard kind, and onBindViewHolder fills the hint and
 * current value. Date rows can't be typed into: a tap sends the item and its text field to the
 * fragment given at construction, which must implement ProfileOptionEvents. Other rows show the
 * item's subtitle as helper text only while focused.
 */
package prilatia.net.optixapp.onboarding.Adapter;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.adapters.PropertyItem;

public class OnboardingUserDetailOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Codes returned by getItemViewType and matched in onCreateViewHolder; a new code needs a
     * branch in both, or creation throws.
     */
    private final int ONE_LINE_TEXT_INPUT = 0, PHONE_NUMBER_INPUT = 1, DATE_SELECTION_INPUT = 2, NUMBER_INPUT = 3, EMAIL_INPUT = 4;

    private final LayoutInflater inflater;
    private ProfileOptionEvents delegate;
    private List<PropertyItem> mPropertyItemsList;

    /**
     * Returns null rather than throwing for a position outside the list, e.g. position 3 in a
     * three-item list.
     */
    public Object getItemAt(int position) {
        try {
            return mPropertyItemsList.get(position);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Base holder that finds the field views and sets plain text input; each subclass runs this
     * first and then replaces the input type.
     */
    class SingleLineCellViewHolder extends RecyclerView.ViewHolder {
        final TextInputLayout textFieldLayout;

        final TextInputEditText textField;

        public SingleLineCellViewHolder(View itemView) {
            super(itemView);
            textFieldLayout = (TextInputLayout) itemView.findViewById(R.id.textFieldLayout);
            textField = (TextInputEditText) itemView.findViewById(R.id.textField);
            textField.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    class NumberCellViewHolder extends SingleLineCellViewHolder {

        public NumberCellViewHolder(View itemView) {
            super(itemView);
            textField.setInputType(InputType.TYPE_CLASS_NUMBER
                    | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    class EmailCellViewHolder extends SingleLineCellViewHolder {

        public EmailCellViewHolder(View itemView) {
            super(itemView);
            textField.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                    | InputType.TYPE_CLASS_TEXT);
        }
    }

    class PhoneCellViewHolder extends SingleLineCellViewHolder {

        public PhoneCellViewHolder(View itemView) {
            super(itemView);
            // Plain number class, so the keyboard offers digits without a decimal point.
            textField.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }


    /**
     * Its own textFieldLayout and textField hide the inherited ones but find the same views by the
     * same ids; onBindViewHolder reaches the inherited pair through its SingleLineCellViewHolder
     * cast.
     */
    class DateCellViewHolder extends SingleLineCellViewHolder {

        final TextInputLayout textFieldLayout;
        final TextInputEditText textField;

        public DateCellViewHolder(View itemView) {
            super(itemView);
            textFieldLayout = (TextInputLayout) itemView.findViewById(R.id.textFieldLayout);
            textField = (TextInputEditText) itemView.findViewById(R.id.textField);
            textField.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    public OnboardingUserDetailOptionsAdapter(Fragment fragment, List<PropertyItem> _options) {
        this.inflater = LayoutInflater.from(fragment.getContext());
        this.mPropertyItemsList = _options;
        // Throws ClassCastException here if the fragment does not implement ProfileOptionEvents.
        this.delegate = (ProfileOptionEvents) fragment;
    }

    public interface ProfileOptionEvents {
        void onOptionItemClicked(PropertyItem optionItem, TextInputEditText editText);
    }

    @Override
    public int getItemCount() {
        return this.mPropertyItemsList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every view type inflates the same row layout; only the holder class, and so the input
        // type, differs.
        if ( viewType == ONE_LINE_TEXT_INPUT )
            return new SingleLineCellViewHolder(inflater.inflate(R.layout.list_item_w_text_input,
                    parent, false));

        else if ( viewType == PHONE_NUMBER_INPUT )
            return new PhoneCellViewHolder(inflater.inflate(R.layout.list_item_w_text_input,
                    parent, false));

        else if ( viewType == DATE_SELECTION_INPUT )
            return new DateCellViewHolder(inflater.inflate(R.layout.list_item_w_text_input,
                    parent, false));

        else if ( viewType == NUMBER_INPUT )
            return new NumberCellViewHolder(inflater.inflate(R.layout.list_item_w_text_input,
                    parent, false));

        else if ( viewType == EMAIL_INPUT )
            return new EmailCellViewHolder(inflater.inflate(R.layout.list_item_w_text_input,
                    parent, false));

        else
            throw new IllegalArgumentException("Unknown item view type");

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder from onCreateViewHolder is a SingleLineCellViewHolder, so this branch runs
        // for all rows.
        if ( holder instanceof SingleLineCellViewHolder ) {
            SingleLineCellViewHolder viewHolder = (SingleLineCellViewHolder) holder;

            PropertyItem item = this.mPropertyItemsList.get(viewHolder.getAdapterPosition());

            // Clears helper text a recycled holder may still carry.
            viewHolder.textFieldLayout.setHelperText("");
            viewHolder.textFieldLayout.setHint(item.getTitle());

            // Shows empty text when nothing is selected, when the first selected entry's option
            // value is empty, or when the item uses a placeholder; otherwise shows that value. The
            // || short-circuits, so with no selection the option lookup is never reached.
            if (item.getSelectedOptions().size() == 0 ||
                    item.getPropertyOptions().get(item.getSelectedOptions().get(0)).getValue().isEmpty() ||
                    item.getUsingPlaceHolder())
                viewHolder.textField.setText("");
            else
                viewHolder.textField.setText(item.getPropertyOptions()
                        .get(item.getSelectedOptions().get(0)).getValue());

            if ( holder instanceof DateCellViewHolder ) {

                // Not focusable, so a tap fires the click listener below instead of opening the
                // keyboard.
                viewHolder.textField.setClickable(false);
                viewHolder.textFieldLayout.setClickable(false);

                viewHolder.textField.setFocusable(false);
                viewHolder.textFieldLayout.setFocusable(false);

                viewHolder.textField.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            delegate.onOptionItemClicked(item, ((SingleLineCellViewHolder) holder).textField);
                    }
                });

            } else {

                // Set on each bind, replacing the previous listener, so the helper text follows
                // the item now bound to this holder.
                viewHolder.textField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            ((SingleLineCellViewHolder) holder).textFieldLayout.setHelperText(item.getSubtitle());
                        } else {
                            ((SingleLineCellViewHolder) holder).textFieldLayout.setHelperText("");
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemViewType(int position) {

        PropertyItem item = mPropertyItemsList.get(position);

        // TEXT and any unlisted input type fall back to the one-line text field.
        switch (item.getInputType()) {
            case TEL:
                return PHONE_NUMBER_INPUT;
            case DATE:
                return DATE_SELECTION_INPUT;
            case NUMBER:
                return NUMBER_INPUT;
            case EMAIL:
                return EMAIL_INPUT;
            case TEXT:
            default:
                return ONE_LINE_TEXT_INPUT;
        }
    }
}
