/*
 * Feeds a ListView from a caller-owned list of MainOptionItem rows and picks one of three layouts
 * for each row kind: a section title for Header, an avatar-and-title row for UserTeam, and an
 * avatar, title, subtitle and badge row for every other kind. getView first checks whether a
 * recycled view can be reused by comparing the type stored in its tag holder. If it cannot,
 * getView inflates and tags a new view, then binds the item's fields. isEnabled makes only team
 * and personal rows tappable.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.widgets.CircleImageView;

public class MainPaymentMethodsAdapter extends BaseAdapter {

	/**
	 * These layout kinds are stored in each view holder's type, so getView can tell which layout a
	 * recycled view was inflated from.
	 */
	private final int SECTION = 0;
	private final int CELL = 1;
	private final int ONE_LINE_CELL = 2;
	private ArrayList<MainOptionItem> optionItemList;

	private Context context;
	private final LayoutInflater inflater;
	
	public MainPaymentMethodsAdapter(Context context, ArrayList<MainOptionItem> optionItemList){
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.optionItemList = optionItemList;
	}
	
	@Override
	public int getCount() {
		return optionItemList.size();
	}

	@Override
	public MainOptionItem getItem(int i) {
		return optionItemList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}


	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		MainPaymentViewHolder viewHolder;
		MainOptionItem item = getItem(i);

		// getViewTypeCount is not overridden, so BaseAdapter reports a single type and the list
		// may hand back a view of any layout; a mismatch between the holder type and the layout
		// this item needs discards the view.
		if(view != null) {
			viewHolder = (MainPaymentViewHolder) view.getTag();

			if(item.itemType == MainOptionItem.MainOptionItemType.Header){
				if(viewHolder.type != SECTION){
					//wrong type, inflate new
					view = null;
				}
			}else if (item.itemType == MainOptionItem.MainOptionItemType.UserTeam){
				if(viewHolder.type != ONE_LINE_CELL){
					//wrong type, inflate new
					view = null;
				}
			}else {
				if(viewHolder.type != CELL){
					//wrong type, inflate new
					view = null;
				}
			}
		}else {
			viewHolder = null;
		}

		
		if(view == null) {
			MainPaymentViewHolder holder = new MainPaymentViewHolder();
			//determine which view should be inflated

			if(item.itemType == MainOptionItem.MainOptionItemType.Header){
				holder.type = SECTION;
				view = inflater.inflate(R.layout.list_section_w_title, viewGroup, false);
				view.findViewById(R.id.sectionTopBorder).setVisibility(View.VISIBLE);

				holder.mainTextView = (TextView) view.findViewById(R.id.titleTextView);
				holder.cellTopPadding = view.findViewById(R.id.sectionTopPadding);
				holder.cellTopBorder = view.findViewById(R.id.sectionTopBorder);

			}else if(item.itemType == MainOptionItem.MainOptionItemType.UserTeam){
				holder.type = ONE_LINE_CELL;
				view = inflater.inflate(R.layout.list_item_w_avatar_title, viewGroup, false);
				view.findViewById(R.id.sectionBottomPadding).setVisibility(View.VISIBLE);

				holder.mainImageView = (CircleImageView) view.findViewById(R.id.avatarImageView);
				holder.mainTextView = (TextView) view.findViewById(R.id.titleTextView);
				holder.cellBottomPadding = view.findViewById(R.id.sectionBottomPadding);

				view.findViewById(R.id.sectionBottomBorder).setVisibility(View.VISIBLE);
			}else{
				holder.type = CELL;
				// Personal, AdminTeam and Organization items all get this layout, the only one
				// with a subtitle and the unread-count text used as the alert badge.
				view = inflater.inflate(R.layout.list_item_w_avatar_title_subtitle_unread_icon, viewGroup, false);
				view.findViewById(R.id.sectionBottomPadding).setVisibility(View.VISIBLE);

				holder.subTextView = (TextView) view.findViewById(R.id.subtitleTextView);
				holder.mainImageView = (CircleImageView) view.findViewById(R.id.avatarImageView);
				holder.mainTextView = (TextView) view.findViewById(R.id.titleTextView);
				holder.cellBottomPadding = view.findViewById(R.id.sectionBottomPadding);

				view.findViewById(R.id.sectionBottomBorder).setVisibility(View.VISIBLE);

				holder.alertTextView = (TextView) view.findViewById(R.id.unreadCountTextView);
			}
			
			// The holder is kept in the view's tag so later calls can reuse its child lookups and
			// read its type.
			view.setTag(holder);
			viewHolder = holder;
		}
		
		if(item.itemType == MainOptionItem.MainOptionItemType.Personal || item.itemType == MainOptionItem.MainOptionItemType.AdminTeam){
			viewHolder.subTextView.setText(item.subtitle);
			viewHolder.mainTextView.setText(item.title);
			// A URL counts as missing when it is null, empty or the literal text null; a missing
			// URL loads the team placeholder drawable instead.
			if(item.imageUrl != null && !item.imageUrl.isEmpty() && !item.imageUrl.equals("null") && !item.imageUrl.equals("")) {
				AppUtil.loadImage(context, viewHolder.mainImageView, item.imageUrl, 0, null);
			}else{
				AppUtil.loadImage(context, viewHolder.mainImageView, "", R.drawable.ic_team_placeholder, null);
			}
			// INVISIBLE hides the bottom padding but keeps its space, unlike GONE.
			viewHolder.cellBottomPadding.setVisibility(View.INVISIBLE);

			// The badge shows a single exclamation mark rather than a count, and GONE removes it
			// from the layout when there is no alert.
			if(item.showAlert){
				viewHolder.alertTextView.setVisibility(View.VISIBLE);
				viewHolder.alertTextView.setText("!");
			}else{
				viewHolder.alertTextView.setVisibility(View.GONE);
			}
		}
		
		else if (item.itemType == MainOptionItem.MainOptionItemType.Header){
			viewHolder.mainTextView.setText(item.title);
			viewHolder.cellTopBorder.setVisibility(View.VISIBLE);

			// Only a header at position 0 drops its top padding; a header further down, for
			// example at position 3, keeps the gap above it.
			if(i == 0){
				viewHolder.cellTopPadding.setVisibility(View.GONE);
			}else{
				viewHolder.cellTopPadding.setVisibility(View.VISIBLE);
			}
		} else if(item.itemType == MainOptionItem.MainOptionItemType.UserTeam){

			viewHolder.mainTextView.setText(item.title);

			if(item.imageUrl != null && !item.imageUrl.isEmpty() && !item.imageUrl.equals("null") && !item.imageUrl.equals("")) {
				AppUtil.loadImage(context, viewHolder.mainImageView, item.imageUrl, 0, null);
			}else{
				AppUtil.loadImage(context, viewHolder.mainImageView, "", R.drawable.ic_team_placeholder, null);
			}

			// Only the last row shows bottom padding: with 5 items only position 4 gets it, and
			// every other UserTeam row keeps it invisible.
			if(i == getCount() - 1 ){
				viewHolder.cellBottomPadding.setVisibility(View.VISIBLE);
			}else{
				viewHolder.cellBottomPadding.setVisibility(View.INVISIBLE);
			}
		}

		return view;
	}
	
	@Override
    public boolean isEnabled(int position) {
		
        // Header and Organization rows are disabled, so the list ignores taps on them.
        return optionItemList.get(position).itemType == MainOptionItem.MainOptionItemType.Personal 
        		|| optionItemList.get(position).itemType == MainOptionItem.MainOptionItemType.AdminTeam 
        		|| optionItemList.get(position).itemType == MainOptionItem.MainOptionItemType.UserTeam;
    }

	/**
	 * Caches the child views of one inflated row; fields its layout does not use stay null, and
	 * type records which of the three layouts it belongs to.
	 */
	static class MainPaymentViewHolder {
		CircleImageView mainImageView;
		TextView mainTextView;
		TextView subTextView;
		TextView alertTextView;
		View cellBottomPadding;
		View cellTopPadding;
		View cellTopBorder;
		int type;

	}
}
