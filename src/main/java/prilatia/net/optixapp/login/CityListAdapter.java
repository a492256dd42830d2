/*
 * Shows cities as title/subtitle rows in a RecyclerView. The owner calls setCities to replace the
 * whole list. One click listener passed in at construction is attached to every row view. getCity
 * returns the item at a position so a click handler can look up what was tapped.
 */
package prilatia.net.optixapp.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.R;

/**
 * City list adapter used in the login flow.
 */

public final class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Owned by the adapter: setCities copies the items into this list instead of keeping the
     * caller's list, so later changes to that list don't show until setCities runs again.
     */
    private final List<CityItem> data;
    private final View.OnClickListener onClickListener;

    CityListAdapter(Context context, final View.OnClickListener onClickListener) {

        this.context = context;
        data = new ArrayList<>();

        inflater = LayoutInflater.from(context);

        this.onClickListener = onClickListener;
    }

    public void setCities(final List<CityItem> cities) {

        data.clear();
        data.addAll(cities);

        // A full refresh is signalled because the entire content was replaced. A null argument
        // would throw at addAll after the old items were already cleared.
        notifyDataSetChanged();
    }


    @Override
    public CityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.list_item_w_title_subtitle, parent, false);

        CityViewHolder holder = new CityViewHolder(view);

        // The listener is set once per created view rather than on every bind, since the same
        // listener serves every row.
        view.setOnClickListener(onClickListener);

        return holder;
    }

    @Override
    public void onBindViewHolder(CityViewHolder holder, int position) {

        final CityItem item = data.get(position);

        holder.titleTextView.setText(item.title);
        holder.subtitleTextView.setText(item.subTitle);
    }

    @Override
    public int getItemCount() {

        return data.size();
    }

    public CityItem getCity(int position) {

        return data.get(position);
    }


    @Override
    public int getItemViewType(int position) {

        return super.getItemViewType(position);
    }


    static final class CityViewHolder extends RecyclerView.ViewHolder {

        TextView titleTextView;
        TextView subtitleTextView;

        CityViewHolder(View itemView) {

            super(itemView);

            titleTextView = itemView.findViewById(R.id.titleTextView);
            subtitleTextView = itemView.findViewById(R.id.subtitleTextView);
        }
    }


    static final class CityItem {

        String title;
        String subTitle;

        CityItem(String title, String subTitle) {

            this.title = title;
            this.subTitle = subTitle;
        }
    }
}
