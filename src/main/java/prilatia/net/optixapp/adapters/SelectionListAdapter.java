package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import prilatia.net.optixapp.R;

/**
 * Rows of a multiple-choice list: each value with a check box, those in selectedIndexes checked.
 * No selection given means none selected.
 */
public class SelectionListAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ArrayList<String> values;
    /**
     * Holds row positions. To drop a position use remove(Integer.valueOf(p)), because remove(p)
     * with an int removes by index instead.
     */
    public ArrayList<Integer> selectedIndexes;

    public SelectionListAdapter(Context context, ArrayList<String> values, ArrayList<Integer> selectedIndexes) {
        this.inflater = LayoutInflater.from(context);
        this.values = values;
        // A given list is used as is, not copied, so changes made through it show on the next
        // redraw.
        this.selectedIndexes = selectedIndexes != null ? selectedIndexes : new ArrayList<Integer>();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.list_item_w_checkbox_title, parent, false);
        ((TextView) view.findViewById(R.id.titleTextView)).setText(values.get(position));
        CheckBox checkBox = view.findViewById(R.id.checkBox);
        // The row handles the tap, so the box only shows the state.
        checkBox.setClickable(false);
        // contains compares by value, so the boxed position matches an equal Integer in the list.
        checkBox.setChecked(selectedIndexes.contains(position));
        return view;
    }
}
