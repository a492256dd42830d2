/*
 * Lists payment methods in a ListView between a header, a description line and a trailing add-card
 * row, so there are always three more rows than methods. getItemViewType maps each position to a
 * row kind, and getItem and getView both route through it; methods sit at positions 2 onward. The
 * defaultCard flag on each PaymentMethod is the shared selection state: the setters change it and
 * notify the list. getView shows that flag as a checked radio button in ConfirmType, or as
 * primary-colored text with a default label in EditType.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.utilities.AppUtil;

public class PaymentMethodsAdapter extends BaseAdapter{
	Context mContext;
	ArrayList<PaymentMethod> paymentMethods;
	/**
	 * ConfirmType shows selectable radio buttons, while EditType shows the default marking and
	 * alerts for unverified methods.
	 */
	private AdapterType type;
	private String headerName;
	
	public PaymentMethodsAdapter(Context context, ArrayList<PaymentMethod> paymentMethods, String headerName, AdapterType type){
		mContext = context;
		this.paymentMethods = paymentMethods;
		this.headerName = headerName;
		this.type = type;
	}
	
	/**
	 * Replaces the backing list and redraws; the new list must not be null, since getCount reads
	 * its size.
	 */
	public void setPaymentMethods(ArrayList<PaymentMethod> paymentMethods){
		this.paymentMethods = paymentMethods;
		notifyDataSetChanged();
	}

	/**
	 * Makes the method at index the only default; for example, index 1 over three methods gives
	 * false, true, false, and an index of -1 clears them all.
	 */
	public void setSelectedPaymentMethodIndex(int index){
		for(int i = 0; i < paymentMethods.size(); i++){
			paymentMethods.get(i).defaultCard = i == index;
		}
		notifyDataSetChanged();
	}

	/**
	 * Flags the first entry equal to the argument as default and stops there; the other entries
	 * keep whatever defaultCard value they already had.
	 */
	public void SetSelectedPaymentMethod(PaymentMethod newDefaultPaymentMethod){
		for(int i = 0; i < paymentMethods.size(); i++){
			if(newDefaultPaymentMethod.equals(paymentMethods.get(i))){
				paymentMethods.get(i).defaultCard = true;
				break;
			}
		}
		notifyDataSetChanged();
	}

	public void removePaymentMethod(PaymentMethod paymentMethodToDelete){
		// Removes the first equal entry if there is one, and redraws the list even when nothing
		// was removed.
		if(paymentMethods != null && paymentMethods.contains(paymentMethodToDelete)){
			paymentMethods.remove(paymentMethodToDelete);
		}
		
		notifyDataSetChanged();
	}

	/**
	 * Returns an index into paymentMethods, not a list position: the matching row sits at index
	 * plus 2, and -1 means no default.
	 */
	public int getSelectedPaymentMethodIndex(){

		for(int i = 0; i < paymentMethods.size(); i++){
			if(paymentMethods.get(i).defaultCard) return i;

		}
		return -1;
	}

	public int getNumberOfPaymentOptions(){
		if(paymentMethods != null){
			return paymentMethods.size();
		}

		return 0;
	}

	public PaymentMethod getPaymentOptionAtIndex(int position){
		// Returns null for a null or empty list, but a position outside a non-empty list still
		// throws from get.
		if(paymentMethods != null && paymentMethods.size() > 0) return paymentMethods.get(position);

		return null;
	}

	
	@Override
	public int getCount() {
		// The header, description and add-card rows add three, so two methods give five rows.
		return paymentMethods.size() + 3;
	}

	@Override
	public Object getItem(int position) {
		
		if(getItemViewType(position) == SECTION){
			return headerName;
		}else if (getItemViewType(position) == SECTION_DESCRIPTION) {
			// The description text depends on whether the header equals the personal payment
			// methods title resource.
			if(headerName.equals(mContext.getString(R.string.PaymentMethods_personal_payment_method))){
				return "Set up payment methods used for your personal invoices below. Select the payment method you would like to use by default.";
			}else{
				return "Select a payment method to pay for your team's invoice.";
			}
		}else if (getItemViewType(position) == PAYMENT_METHOD_CELL){
			// Payment rows start at position 2, so position 2 maps to paymentMethods index 0.
			return paymentMethods.get(position-2);
		}else if (getItemViewType(position) == ADD_PAYMENT_METHOD_CELL){
			return mContext.getString(R.string.PaymentMethods_Add_Card);
		}
		
		return "";
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	private static final int SECTION = 0;
	private static final int SECTION_DESCRIPTION = 1;
	private static final int PAYMENT_METHOD_CELL = 2;
	private static final int ADD_PAYMENT_METHOD_CELL = 3;
	
	@Override 
	public int getViewTypeCount() {   
		// Matches the four type constants, so the ListView keeps a separate recycle pool for each
		// row type.
		return 4; 
	} 
	
	@Override
	public int getItemViewType(int position) {
		if(position == 0) return SECTION;
		if(position == 1) return SECTION_DESCRIPTION;
		// With two methods: 0 is the header, 1 the description, 2 and 3 the methods and 4 the add
		// card; positions past that also fall back to the add-card type.
		if(position <= paymentMethods.size() + 1) return PAYMENT_METHOD_CELL;
		if(position == paymentMethods.size() + 2) return ADD_PAYMENT_METHOD_CELL;
		
		return ADD_PAYMENT_METHOD_CELL;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// Only method rows and the add-card row respond to taps.
		return getItemViewType(position) == ADD_PAYMENT_METHOD_CELL || getItemViewType(position) == PAYMENT_METHOD_CELL;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GenericViewHolder holder = null;

		int viewType = getItemViewType(position);
		if(convertView != null){
			holder = (GenericViewHolder) convertView.getTag();
			// The holder's type comes from its subclass constructor, and a mismatch drops the
			// recycled view so the right layout is inflated.
			if(holder.type != viewType){
				//wrong view type, inflate new one
				holder = null;
				convertView = null;
			}
		}
		
		if(convertView == null) {
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			//determine which view should be inflated
			if(viewType == SECTION){
				holder = new SectionHeaderViewHolder();
				convertView = inflater.inflate(R.layout.list_section_w_title, null);
				convertView.findViewById(R.id.sectionTopBorder).setVisibility(View.INVISIBLE);
				
				((SectionHeaderViewHolder)holder).titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
			}else if (viewType == SECTION_DESCRIPTION){
				holder = new SectionDescriptionHeaderViewHolder();
				convertView = inflater.inflate(R.layout.list_item_w_subtitle, null);
				((SectionDescriptionHeaderViewHolder)holder).titleTextView = (TextView) convertView.findViewById(R.id.subtitleTextView);
			}else if (viewType == PAYMENT_METHOD_CELL){
				holder = new PaymentMethodCellViewHolder();
				// The radio button is made non-focusable below so that a focusable child does not
				// take over the row's item click.
				convertView = inflater.inflate(R.layout.list_item_payment_method, null);
				
				((PaymentMethodCellViewHolder)holder).iconImageView = (ImageView) convertView.findViewById(R.id.paymentImageView);
				((PaymentMethodCellViewHolder)holder).brandTextView = (TextView) convertView.findViewById(R.id.paymentNameTextView);
				((PaymentMethodCellViewHolder)holder).betweenTextView = (TextView) convertView.findViewById(R.id.paymentBetweenTextView);
				((PaymentMethodCellViewHolder)holder).numberTextView = (TextView) convertView.findViewById(R.id.paymentIdTextView);
				((PaymentMethodCellViewHolder)holder).defaultTextView = (TextView) convertView.findViewById(R.id.paymentDefaultTextView);
				((PaymentMethodCellViewHolder)holder).radioButton = (RadioButton) convertView.findViewById(R.id.paymentRadioButton);
				((PaymentMethodCellViewHolder)holder).radioButton.setFocusable(false);
				((PaymentMethodCellViewHolder)holder).alertButton = (TextView) convertView.findViewById(R.id.paymentAlertButton);
				
			}else if (viewType == ADD_PAYMENT_METHOD_CELL){
				holder = new TitleCellViewHolder();
				convertView = inflater.inflate(R.layout.list_item_w_icon_title, null);
				
				((TitleCellViewHolder)holder).iconImageView = (ImageView) convertView.findViewById(R.id.iconImageView);
				((TitleCellViewHolder)holder).titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
				((TitleCellViewHolder)holder).paddingView = convertView.findViewById(R.id.sectionBottomPadding);
			}
			
			convertView.setTag(holder);
		}
		
		if(viewType == PAYMENT_METHOD_CELL){
			PaymentMethodCellViewHolder viewHolder = (PaymentMethodCellViewHolder) holder;
			PaymentMethod paymentMethod = (PaymentMethod) getItem(position);

			int cardImageId = AppUtil.getCardImageResource(paymentMethod);
			
			viewHolder.iconImageView.setImageResource(cardImageId);
			viewHolder.brandTextView.setText(paymentMethod.typeName);
			viewHolder.numberTextView.setText(paymentMethod.last4);

			if (type == AdapterType.ConfirmType) {
				viewHolder.radioButton.setVisibility(View.VISIBLE);
				viewHolder.defaultTextView.setVisibility(View.GONE);
				if(paymentMethod.defaultCard){
					viewHolder.radioButton.setChecked(true);
				}else{
					viewHolder.radioButton.setChecked(false);
				}
			}else {
				viewHolder.radioButton.setVisibility(View.GONE);
				// Both branches set every text color, because a recycled row may still carry the
				// colors of an earlier default card.
				if(paymentMethod.defaultCard){
					viewHolder.brandTextView.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
					viewHolder.betweenTextView.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
					viewHolder.numberTextView.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
					viewHolder.defaultTextView.setVisibility(View.VISIBLE);
				}else{
					viewHolder.brandTextView.setTextColor(ContextCompat.getColor(mContext,R.color.black_primary));
					viewHolder.betweenTextView.setTextColor(ContextCompat.getColor(mContext,R.color.black_tertiary));
					viewHolder.numberTextView.setTextColor(ContextCompat.getColor(mContext,R.color.black_primary));
					viewHolder.defaultTextView.setVisibility(View.GONE);
				}
				
				// An unverified method shows a ! alert, and a verified one removes it.
				if(paymentMethod.isVerified){
					viewHolder.alertButton.setVisibility(View.GONE);
				}else{
					viewHolder.alertButton.setVisibility(View.VISIBLE);
					viewHolder.alertButton.setText("!");
				}
			}
			
		}else if(viewType == SECTION){
			SectionHeaderViewHolder viewHolder = (SectionHeaderViewHolder) holder;
			viewHolder.titleTextView.setText((String) getItem(position));
		}else if(viewType == SECTION_DESCRIPTION){
			SectionDescriptionHeaderViewHolder viewHolder = (SectionDescriptionHeaderViewHolder) holder;
			viewHolder.titleTextView.setText((String) getItem(position));
		}else if(viewType == ADD_PAYMENT_METHOD_CELL){
			TitleCellViewHolder viewHolder = (TitleCellViewHolder) holder;
			
			// Each bind sets the plus icon as the image view's background and shows the bottom
			// padding.
			viewHolder.iconImageView.setBackgroundResource(R.drawable.ic_add);
			viewHolder.titleTextView.setText((String) getItem(position));
			viewHolder.paddingView.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
	/**
	 * Base for the four holder classes; each subclass constructor sets type to record which layout
	 * the tagged view was inflated from.
	 */
	static class GenericViewHolder {
		int type;
	}
	static class SectionHeaderViewHolder extends GenericViewHolder{
		TextView titleTextView;
		public SectionHeaderViewHolder (){
			this.type = SECTION;
		}
	}
	static class SectionDescriptionHeaderViewHolder extends GenericViewHolder{
		TextView titleTextView;
		public SectionDescriptionHeaderViewHolder (){
			this.type = SECTION_DESCRIPTION;
		}
	}
	static class TitleCellViewHolder extends GenericViewHolder{
		ImageView iconImageView;
		TextView titleTextView;
		View paddingView;
		public TitleCellViewHolder (){
			this.type = ADD_PAYMENT_METHOD_CELL;
		}
	}
	static class PaymentMethodCellViewHolder extends GenericViewHolder{
		ImageView iconImageView;
		TextView brandTextView;
		TextView betweenTextView;
		TextView numberTextView;
		Button deleteButton;
		TextView defaultTextView;
		RadioButton radioButton;
		TextView alertButton;

		public PaymentMethodCellViewHolder (){
			this.type = PAYMENT_METHOD_CELL;
		}
	}

	public enum AdapterType{

		ConfirmType,
		EditType
	}



}
