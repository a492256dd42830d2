/*
 * Shows a multiple-choice list of strings in a dialog and returns every checked entry to the host
 * activity. The checked positions live in the SelectionListAdapter's selectedIndexes list, which
 * starts from the positions passed to newInstance. Item clicks toggle entries in that list,
 * enableOkButton checks its size, and the OK handler reads it. OK stays disabled while nothing is
 * checked, unless allowEmptyField is set. The borders above and below the list are switched from
 * the scroll position by hideBorder.
 */
package prilatia.net.optixapp.fragments.Dialogs;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.adapters.SelectionListAdapter;

public class SelectionListDialogFragment extends DialogFragment {

    private EditText editText;
    private String titleText;
    private String subtitleText;
    private SelectionListDialogInterface dialogInterface;
    private Context mContext;
    private View topBorder;
    private View bottomBorder;
    private Button okButton;
    private ArrayList<String> valuesArrayList;
    private boolean singleLineMode = true;
    private int preLast = 0;
    private int fragmentId;
    private SelectionListAdapter adapter;
    /**
     * When true, OK can be pressed with nothing checked and then returns empty lists.
     */
    private boolean allowEmptyField = false;


    /**
     * selectedIndexes is stored under the key index and becomes the adapter's starting selection.
     */
    public static SelectionListDialogFragment newInstance(String title, String subtitle,
                                                       ArrayList<String> details,
                                                       ArrayList<Integer> selectedIndexes,
                                                       int fragmentID, boolean allowedEmptyField) {
        SelectionListDialogFragment f = new SelectionListDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("subtitle", subtitle);
        args.putStringArrayList("stringList", details);
        args.putIntegerArrayList("index", selectedIndexes);
        args.putInt("fragmentId", fragmentID);
        args.putBoolean("allow_empty_field", allowedEmptyField);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText =  getArguments().getString("title");
        subtitleText =  getArguments().getString("subtitle");
        valuesArrayList =  getArguments().getStringArrayList("stringList");
        fragmentId = getArguments().getInt("fragmentId", 0);
        allowEmptyField = getArguments().getBoolean("allow_empty_field", false);

        ArrayList<Integer> selectedIndexes =  getArguments().getIntegerArrayList("index");

        // The adapter is built here, so it is made once per fragment instance rather than on every
        // view creation. mContext is already set because onAttach runs before onCreate.
        adapter =  new SelectionListAdapter(mContext, this.valuesArrayList, selectedIndexes);
    }


    /**
     * Uses the platform DialogFragment, and the result always goes to the host activity. That
     * activity must implement SelectionListDialogInterface, or the cast throws ClassCastException.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        mContext = activity;
        dialogInterface = (SelectionListDialogInterface)activity;
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        dialogInterface = null;
        super.onDetach();
    }

    /**
     * When the host is an activity, the base call runs the Activity overload, which sets the
     * listener and mContext.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Shares its layout with the single-choice dialog.
        View view = inflater.inflate(R.layout.fragment_radio_list_dialog, container, false);

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        TextView titleTextView  = (TextView) view.findViewById(R.id.dialogTitleTextView);
        TextView subtitleTextView = (TextView) view.findViewById(R.id.dialogSubtitleTextView);


        topBorder = view.findViewById(R.id.borderTop);
        topBorder.setVisibility(View.VISIBLE);

        bottomBorder = view.findViewById(R.id.borderBottom);
        bottomBorder.setVisibility(View.INVISIBLE);


        ListView listView = (ListView) view.findViewById(R.id.dialogListView);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A click toggles the position. Boxing picks remove by value: with [5, 2] checked,
                // clicking row 2 leaves [5], whereas the int overload would target the entry at
                // index 2.
                if (adapter.selectedIndexes.contains(Integer.valueOf(position))) {
                    adapter.selectedIndexes.remove(Integer.valueOf(position));
                } else {
                    adapter.selectedIndexes.add(Integer.valueOf(position));
                }
                adapter.notifyDataSetChanged();
                // OK is re-evaluated after every toggle, so unchecking the last entry disables it.
                enableOkButton(adapter.selectedIndexes.size());
            }
        });
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView lw, final int firstVisibleItem,
                                 final int visibleItemCount, final int totalItemCount) {

                // first + visible is one past the last visible row; it equals the total when the
                // end of the list is in view.
                hideBorder(firstVisibleItem + visibleItemCount, totalItemCount,
                        firstVisibleItem);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });

        setListViewHeightBasedOnChildren(listView, valuesArrayList.size());

        if (subtitleText != null && !subtitleText.isEmpty()) {
            subtitleTextView.setText(subtitleText);
        } else {
            subtitleTextView.setVisibility(View.GONE);
        }

        if (titleText != null && !titleText.isEmpty()) {
            titleTextView.setText(titleText);
        }

        Button cancelButton = (Button) view.findViewById(R.id.dialogCancelButton);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        okButton = (Button) view.findViewById(R.id.dialogOKButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> chosenValues = new ArrayList<>();

                // Values come out in the order of selectedIndexes: the starting selection first,
                // then positions in click order. For example, entries [a, b, c, d] with no
                // starting selection and clicks on 3 then 1 give [d, b].
                for (int index : adapter.selectedIndexes) {
                    chosenValues.add(valuesArrayList.get(index));
                }

                // The adapter's own list object is passed as the indexes, not a new list.
                dialogInterface.onReturnSelection(SelectionListDialogFragment.this, chosenValues, adapter.selectedIndexes, fragmentId);
                dismiss();
            }
        });

        // Must run after okButton is assigned above; it sets OK's starting state from the initial
        // selection.
        enableOkButton(adapter.selectedIndexes.size());

        return view;
    }

    /**
     * A disabled OK is also dimmed to 0.56 alpha. With allowEmptyField set, OK stays enabled for
     * any size.
     */
    private void enableOkButton(int size) {
        if(size > 0 || allowEmptyField) {
            okButton.setEnabled(true);
            okButton.setAlpha(1.0f);
        }
        else{
            okButton.setEnabled(false);
            okButton.setAlpha(0.56f);
        }
    }


    /**
     * Receives the checked strings, their positions in matching order, and the id given to
     * newInstance.
     */
    public interface SelectionListDialogInterface{
        void onReturnSelection(SelectionListDialogFragment fragment, ArrayList<String> newFieldValue, ArrayList<Integer> indexes, int fragmentId);
    }


    /**
     * Unlike the single-choice dialog, reaching the end hides both borders. At the top only the
     * bottom border shows, and in between both show. For example, 3 fully visible items give 3 ==
     * 3 and so hide both.
     */
    public void hideBorder(int lastItemVisible, int totalItemCount, int firstVisibleItem) {
        if (lastItemVisible == totalItemCount) {
            if (preLast != lastItemVisible) {
                topBorder.setVisibility(View.INVISIBLE);
                bottomBorder.setVisibility(View.INVISIBLE);
            }
        } else if (firstVisibleItem == 0) {
            topBorder.setVisibility(View.INVISIBLE);
            bottomBorder.setVisibility(View.VISIBLE);
        } else {
            topBorder.setVisibility(View.VISIBLE);
            bottomBorder.setVisibility(View.VISIBLE);
        }
    }

    public String getTitle(){
        return (titleText == null ? "" : titleText);
    }

    public static void setListViewHeightBasedOnChildren(ListView listView, int size) {
        // Short lists wrap their content instead of keeping the layout's height
        if (size < 4) {
            listView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            listView.requestLayout();
        }
    }

}
