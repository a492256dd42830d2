/*
 * Backs a single-choice AdapterView. Each value becomes a row from list_item_w_radio_title, and
 * its radio button is checked only when the row's position equals selectedIndex. selectedIndex is
 * public, so it can be changed from outside; rows show the new choice only once they are drawn
 * again, for example after notifyDataSetChanged.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

import prilatia.net.optixapp.R;

/**
 * Rows of a single-choice list: each value with a radio button, the one at selectedIndex checked.
 */
public class RadioListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ArrayList<String> values;
    /**
     * A value outside 0 to getCount() - 1, such as -1, leaves every button unchecked.
     */
    public int selectedIndex;

    public RadioListAdapter(Context context, ArrayList<String> values, int selectedIndex) {
        this.inflater = LayoutInflater.from(context);
        this.values = values;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public String getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_w_radio_title, parent, false);
        ((TextView) view.findViewById(R.id.titleTextView)).setText(values.get(position));
        RadioButton radioButton = view.findViewById(R.id.radioButton);
        // The row handles the tap, so the button only shows the state.
        radioButton.setClickable(false);
        // Set on every bind, so a recycled row never keeps the check mark of the value it showed
        // before.
        radioButton.setChecked(position == selectedIndex);
        return view;
    }
}
