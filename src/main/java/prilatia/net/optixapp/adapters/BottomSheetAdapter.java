/*
 * Backs a list of icon-and-title rows from BottomSheetType entries that are appended one at a
 * time. Each row shows the entry's title and uses its id as the icon's background resource.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import prilatia.net.optixapp.R;

public class BottomSheetAdapter extends BaseAdapter {

    /**
     * A non-static inner class, so instances must be created through an adapter instance; this
     * adapter never reads the type field.
     */
    public class BottomSheetType {

        public String title = "";
        public int id = 0;
        public int type = -1;
    }

    public ArrayList<BottomSheetType> typeArrayList = new ArrayList<BottomSheetType>();

    private Context context;

    public BottomSheetAdapter(Context context) {

        super();
        this.context = context;
    }

    /**
     * Appends without calling notifyDataSetChanged, so entries added after the list is shown
     * appear only after the next notify or relayout.
     */
    public void addtoTypeArrayList(BottomSheetType bst){

        typeArrayList.add(bst);
    }

    @Override
    public int getCount() {
        return typeArrayList.size();
    }

    @Override
    public BottomSheetType getItem(int i) {
        return typeArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        // A new row is inflated on every call and the recycled view argument is overwritten, so no
        // row view is ever reused.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.list_item_w_icon_title, null);
        ImageView iconImageView = (ImageView) view.findViewById(R.id.iconImageView);
        TextView titleTextView = (TextView)view.findViewById(R.id.titleTextView);

        titleTextView.setText(getItem(position).title);
        iconImageView.setBackgroundResource(getItem(position).id);

        return view;
    }
}
