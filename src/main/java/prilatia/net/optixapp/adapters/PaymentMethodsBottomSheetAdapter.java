/*
 * Shows a bottom-sheet menu of payment-method actions with one row per integer option code in the
 * list passed in. Each row is titled with the string resource for remove, make default or
 * validate.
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

public class PaymentMethodsBottomSheetAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<Integer> list = new ArrayList<>();
	
	/**
	 * The caller puts these option codes in the list, and their order there sets the row order.
	 */
	public final static int PAYMENT_METHOD_EDIT_OPTION_REMOVE = 0;
	public final static int PAYMENT_METHOD_EDIT_OPTION_DEFAULT = 1;
	public final static int PAYMENT_METHOD_EDIT_OPTION_VERIFY = 2;
	
	public PaymentMethodsBottomSheetAdapter(Context context, ArrayList<Integer> optionList){
		this.context = context;
		// The given list replaces the empty default, so it must not be null or getCount fails.
		this.list = optionList;

	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Each call inflates a fresh row and ignores convertView, so no views are reused.
		View row = inflater.inflate(R.layout.list_item_w_icon_title, null);
		
		ImageView iconImageView = (ImageView) row.findViewById(R.id.iconImageView);
		
		TextView titleTextView = (TextView) row.findViewById(R.id.titleTextView);

		// The Integer from the list is unboxed before it is compared with the int constant, so
		// codes compare by value; a code outside these three leaves the layout's own title text.
		if(list.get(position) == PAYMENT_METHOD_EDIT_OPTION_REMOVE){
			titleTextView.setText(context.getString(R.string.payment_method_bottom_sheet_adapter_remove));
		} else if (list.get(position) == PAYMENT_METHOD_EDIT_OPTION_DEFAULT) {
			titleTextView.setText(context.getString(R.string.payment_method_bottom_sheet_adapter_default));
		} else if (list.get(position) == PAYMENT_METHOD_EDIT_OPTION_VERIFY) {
			titleTextView.setText(context.getString(R.string.payment_method_bottom_sheet_adapter_validate));
		}

		return row;
	}
	
}
