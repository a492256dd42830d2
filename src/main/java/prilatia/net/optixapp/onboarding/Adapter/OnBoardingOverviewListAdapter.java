/*
 * Feeds a list widget from a caller-supplied list of onboarding step items, one row per item. Each
 * row shows the item's title, subtitle and edit label, and colours a status strip green when the
 * step is done or light salmon when it is not. A row view is inflated once and then recycled
 * through a holder kept in the view's tag, so later calls only rebind text and colour.
 */
package prilatia.net.optixapp.onboarding.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import prilatia.net.optixapp.R;

public class OnBoardingOverviewListAdapter extends BaseAdapter {

    Context mContext;
    /**
     * The adapter keeps the caller's list itself, so getCount and getView follow later edits to
     * it.
     */
    ArrayList<OnBoardingOptionItem> optionItemList;

    public OnBoardingOverviewListAdapter(Context context, ArrayList<OnBoardingOptionItem> optionItemList) {
        this.mContext = context;
        this.optionItemList = optionItemList;
    }

    @Override
    public int getCount() {
        return optionItemList.size();
    }

    @Override
    public OnBoardingOptionItem getItem(int i) {
        return optionItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OnBoardingViewHolder holder;

        if( view == null){
            LayoutInflater inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.onboarding_item, null);

            holder = new OnBoardingViewHolder();

            holder.titleTextView = view.findViewById(R.id.onBoarding_title);
            holder.subTitleTextView = view.findViewById(R.id.onBoarding_sub_title);
            holder.editTextView = view.findViewById(R.id.onBoarding_edit);
            holder.statusBar = view.findViewById(R.id.status_bar);

            // Storing the holder in the tag lets a recycled view skip the findViewById lookups.
            view.setTag(holder);
        }else{
            holder = (OnBoardingViewHolder)view.getTag();
        }

        OnBoardingOptionItem optionItem = optionItemList.get(i);

        // A null entry returns the view unchanged, so a recycled view still shows the previous
        // row's text and colour.
        if( optionItem == null ){
            return view;
        }

        holder.titleTextView.setText(optionItem.getTitle());
        holder.subTitleTextView.setText(optionItem.subtitle);
        holder.editTextView.setText(optionItem.editTitle);
        if( optionItem.onBoardingDone ){
            holder.statusBar.setBackgroundColor(ContextCompat.getColor(mContext.getApplicationContext(), R.color.green_color));
        }else{
            holder.statusBar.setBackgroundColor(ContextCompat.getColor(mContext.getApplicationContext(), R.color.light_salmon));
        }

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    private class OnBoardingViewHolder {
        TextView titleTextView;
        TextView subTitleTextView;
        Button editTextView;
        View statusBar;
    }
}
