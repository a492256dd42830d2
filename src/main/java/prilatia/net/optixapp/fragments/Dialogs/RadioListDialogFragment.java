/*
 * Shows a single-choice list of strings in a dialog and hands the chosen entry back to the host
 * activity. newInstance stores the title, subtitle, entries, starting index and an id in the
 * arguments, and onCreate reads them back. onCreateView wires a RadioListAdapter, item clicks, a
 * scroll listener and the two buttons. selectedIndex is shared state: the click handler writes it
 * and the OK handler reads it. Border views above and below the list are switched from the scroll
 * position by hideBorder.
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
import prilatia.net.optixapp.adapters.RadioListAdapter;

public class RadioListDialogFragment extends DialogFragment {

    private EditText editText;
    private String titleText;
    private String subtitleText;
    private RadioListDialogInterface dialogInterface;
    private Context mContext;
    private View topBorder;
    private View bottomBorder;
    private ArrayList<String> valuesArrayList;
    private boolean singleLineMode = true;
    /**
     * Position of the chosen entry; -1 means none and makes OK return an empty string.
     */
    private int selectedIndex;
    private int preLast = 0;
    private int fragmentId;


    public static RadioListDialogFragment newInstance(String title, String subtitle, ArrayList<String> details, int selectedIndex, int fragmentID) {
        RadioListDialogFragment f = new RadioListDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("subtitle", subtitle);
        args.putStringArrayList("stringList", details);
        args.putInt("index", selectedIndex);
        args.putInt("fragmentId", fragmentID);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText =  getArguments().getString("title");
        subtitleText =  getArguments().getString("subtitle");
        valuesArrayList =  getArguments().getStringArrayList("stringList");
        selectedIndex =  getArguments().getInt("index");
        fragmentId = getArguments().getInt("fragmentId");
    }


    /**
     * Uses the platform DialogFragment, and the result always goes to the host activity. That
     * activity must implement RadioListDialogInterface, or the cast throws ClassCastException. The
     * mContext set here is what the adapter is built with.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        mContext = activity;
        dialogInterface = (RadioListDialogInterface)activity;
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        dialogInterface = null;
        super.onDetach();
    }

    /**
     * When the host is an activity, the base call also runs the Activity overload, which is where
     * the listener and context are set.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_radio_list_dialog, container, false);

        // Must come before the dialog gets its content view; the layout has its own title TextView
        // instead.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        TextView titleTextView  = (TextView) view.findViewById(R.id.dialogTitleTextView);
        TextView subtitleTextView = (TextView) view.findViewById(R.id.dialogSubtitleTextView);


        // Starting border state; the first onScroll call resets both borders from the actual
        // position.
        topBorder = view.findViewById(R.id.borderTop);
        topBorder.setVisibility(View.VISIBLE);

        bottomBorder = view.findViewById(R.id.borderBottom);
        bottomBorder.setVisibility(View.INVISIBLE);


        ListView listView = (ListView) view.findViewById(R.id.dialogListView);

        // The adapter keeps its own selected position for drawing the radio marks, so the click
        // handler updates both it and selectedIndex.
        final RadioListAdapter adapter =  new RadioListAdapter(mContext, this.valuesArrayList, selectedIndex);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                adapter.selectedIndex = position;
                selectedIndex = position;

                // Redraws the rows so the mark moves from the old row to the new one.
                adapter.notifyDataSetChanged();

            }
        });
        listView.setAdapter(adapter);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView lw, final int firstVisibleItem,
                                 final int visibleItemCount, final int totalItemCount) {

                // first + visible is one past the last visible row. For example, 10 items with
                // rows 6 to 9 showing give 10, which equals the total and counts as the end being
                // in view.
                hideBorder(firstVisibleItem + visibleItemCount, totalItemCount, firstVisibleItem);

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });

        setListViewHeightBasedOnChildren(listView, valuesArrayList.size());

        if (subtitleText != null && !subtitleText.isEmpty()) {
            subtitleTextView.setText(subtitleText);
        }
        else{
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

        Button okButton = (Button) view.findViewById(R.id.dialogOKButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String chosenValue  = "";
                // An index of -1 sends an empty string with -1 and does not read the list.
                if(selectedIndex > -1)
                    chosenValue = valuesArrayList.get(selectedIndex);
                dialogInterface.onReturnSingleSelection(RadioListDialogFragment.this, chosenValue, selectedIndex, fragmentId);
                dismiss();
            }
        });

        // Scrolls so the selected row is in view when the dialog opens.
        listView.setSelection(selectedIndex);
        return view;
    }


    /**
     * There are three cases. With the end in view, the top border shows and the bottom one hides;
     * otherwise, at the very top, it is the reverse; in between, both show. For example, 3 items
     * all visible give 3 == 3, so the end case wins even though the first row is also visible.
     */
    public void hideBorder(int lastItemVisible, int totalItemCount, int firstVisibleItem) {
        if (lastItemVisible == totalItemCount) {
            if (preLast != lastItemVisible) {
                topBorder.setVisibility(View.VISIBLE);
                bottomBorder.setVisibility(View.INVISIBLE);
            }
        }
        else if(firstVisibleItem == 0){
            topBorder.setVisibility(View.INVISIBLE);
            bottomBorder.setVisibility(View.VISIBLE);
        }
        else{
            topBorder.setVisibility(View.VISIBLE);
            bottomBorder.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives an empty string instead of null when no title was passed.
     */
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

    /**
     * Receives the chosen string and its index (or an empty string and -1), plus the id passed to
     * newInstance.
     */
    public interface RadioListDialogInterface{
        public void onReturnSingleSelection(RadioListDialogFragment fragment, String newFieldValue, int selectedIndex, int fragmentId);
    }


}
