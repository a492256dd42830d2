/*
 * Shows a bottom sheet of actions for one payment method and reports the tapped action to the host
 * activity. `newInstance` stores the display values in the argument bundle, `onCreate` reads them
 * back, and `onCreateView` fills the header and builds the action list from the verification and
 * default-card flags. `onAttach` must have run first, because the click handler calls the activity
 * through the interface captured there, then dismisses the sheet.
 */
package prilatia.net.optixapp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.adapters.PaymentMethodsBottomSheetAdapter;

public class EditBottomSheetFragment extends BottomSheetDialogFragment{
    String mName, mSubtitle;
    /**
     * Drawable resource for the card image; the image is set only when this is above zero.
     */
    int id = -1;
    boolean defaultCard = false;
    boolean isVerified = false;
    /**
     * Action codes shown in the list, in display order: 2 validate, 1 set as default, 0 delete.
     */
    ArrayList<Integer> list = new ArrayList<>();
    
    private BottomSheetDialogFragmentInterface dialogInterface;
    
    public interface BottomSheetDialogFragmentInterface {
        public void onReturnButton(EditBottomSheetFragment dialog, ButtonClicked buttonClicked);
    }
    
    public static EditBottomSheetFragment newInstance(String name, String subtitle,
                                                             int id, boolean isDefaultCard, boolean isVerified) {
        EditBottomSheetFragment fragment = new EditBottomSheetFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("subtitle", subtitle);
        args.putInt("id", id);
        args.putBoolean("defaultCard", isDefaultCard);
        args.putBoolean("isVerified", isVerified);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onAttach(Activity activity) {
        // The host activity must implement the callback interface; if it does not, this cast
        // throws `ClassCastException`.
        dialogInterface = (BottomSheetDialogFragmentInterface) activity;
        super.onAttach(activity);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mName = getArguments().getString("name");
        mSubtitle = getArguments().getString("subtitle");
        id = getArguments().getInt("id");
        defaultCard = getArguments().getBoolean("defaultCard");
        isVerified = getArguments().getBoolean("isVerified");
        
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_payment_methods, container, false);
        
        TextView textViewName = view.findViewById(R.id.paymentNameTextView);
        textViewName.setText(mName);
        
        TextView textViewSubtitle = view.findViewById(R.id.paymentIdTextView);
        textViewSubtitle.setText(mSubtitle);
        
        ImageView cardImageView = view.findViewById(R.id.editImageView);
        if (id > 0) cardImageView.setImageResource(id);
        
        // The list is rebuilt each time the view is created, so it always matches the current
        // flags. For example, a verified card that is not the default gives `[1, 0]`, and an
        // unverified default card gives `[2, 0]`.
        list = new ArrayList<>();

        if (!isVerified) list.add(2);
        
        if (!defaultCard) list.add(1);
        
        
        
        // Delete is always offered and always comes last.
        list.add(0);
        
        ListView listView = view.findViewById(R.id.listView);
        PaymentMethodsBottomSheetAdapter adapter = new PaymentMethodsBottomSheetAdapter(getContext(), list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The action is found from the code stored at the tapped position, not from the
                // position itself, because which rows exist depends on the flags. The `id`
                // parameter here shadows the field and is not used.
                if (list.get(position) == 2) {
                    dialogInterface.onReturnButton(EditBottomSheetFragment.this, ButtonClicked.ValidateButton);
                }
                if (list.get(position) == 1) {
                    dialogInterface.onReturnButton(EditBottomSheetFragment.this, ButtonClicked.SetDefaultButton);
                }
                if (list.get(position) == 0) {
                    dialogInterface.onReturnButton(EditBottomSheetFragment.this, ButtonClicked.DeleteButton);
                }
                // The sheet closes after any tap, once the callback has returned.
                dismiss();
            }
        });
        return view;
    }
    
    public enum ButtonClicked {
        DeleteButton,
        SetDefaultButton,
        ValidateButton
    }
}
