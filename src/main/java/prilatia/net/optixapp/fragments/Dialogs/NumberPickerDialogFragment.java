/*
 * Shows a dialog with a single wheel of integer choices and reports the chosen one to whoever
 * opened it. The caller passes the values, a starting index and an id through newInstance, and
 * onCreate reads them back. onCreateView builds the wheel with a label made from each value, and
 * the scroll and value-change listeners keep durationPickerSelectedIndex in step with the wheel.
 * On OK, the value at that index, the index itself and the id go to a NumberPickerDialogInterface,
 * which onAttach takes from the target fragment or else from the host. The wheel works on
 * positions 0 to size-1, never on the values themselves.
 */
package prilatia.net.optixapp.fragments.Dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.AppUtil;

public class NumberPickerDialogFragment extends DialogFragment implements
        NumberPicker.OnValueChangeListener,
        NumberPicker.OnScrollListener{

    private String titleText;
    private NumberPickerDialogInterface dialogInterface;
    private Context mContext;
    /**
     * Values behind each wheel position; the wheel itself only holds indexes into this list.
     */
    private ArrayList<Integer> durationPickerIntValues;
    private NumberPicker durationPicker;
    /**
     * Index returned on OK. It follows the wheel, but during a drag or fling it is only updated
     * once scrolling settles.
     */
    private int durationPickerSelectedIndex = 0;
    private boolean durationPickerIsScrolling = false;
    /**
     * Starting position for the wheel, set once from the arguments.
     */
    private int selectedIndex;  //this is regardless of scrolling etc
    /**
     * Picks how values are labelled: 10 gives month wording, 11 gives year wording, and anything
     * else gives the plain number. It is also passed back unchanged on OK, so one callback can
     * tell dialogs apart.
     */
    private int fragmentId = 0;


    /**
     * Arguments go into a Bundle rather than fields so they survive the fragment being recreated;
     * onCreate reads them back with the same keys.
     */
    public static NumberPickerDialogFragment newInstance(String title, ArrayList<Integer> intList, int selectedIndex, int fragmentID) {
        NumberPickerDialogFragment f = new NumberPickerDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putIntegerArrayList("stringList", intList);
        args.putInt("index", selectedIndex);
        args.putInt("fragmentId", fragmentID);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText =  getArguments().getString("title");
        durationPickerIntValues =  getArguments().getIntegerArrayList("stringList");
        // The returned index and the wheel's starting position both begin at the caller's index.
        durationPickerSelectedIndex = selectedIndex =  getArguments().getInt("index");
        fragmentId = getArguments().getInt("fragmentId");
    }

    /**
     * When the wheel stops, its current position becomes the result and value changes are accepted
     * again. A drag or fling sets the flag that makes onValueChange ignore the positions passed on
     * the way.
     */
    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {

        switch (scrollState){
            case NumberPicker.OnScrollListener.SCROLL_STATE_IDLE :
                if(view == durationPicker){
                    durationPickerSelectedIndex = view.getValue();
                    durationPickerIsScrolling = false;
                }break;
            case NumberPicker.OnScrollListener.SCROLL_STATE_FLING :
            case NumberPicker.OnScrollListener
                    .SCROLL_STATE_TOUCH_SCROLL :
                if(view == durationPicker)
                    durationPickerIsScrolling = true;
                break;
        }
    }

    /**
     * Only changes made outside a scroll are taken here. During a scroll, the idle state in
     * onScrollStateChange records the final position instead.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

        if(picker == durationPicker && durationPickerIsScrolling == false){
            durationPickerSelectedIndex = newVal;
        }
    }


    /**
     * Older platform callback. A target fragment, when set, receives the result; otherwise the
     * host activity does. A host that does not implement NumberPickerDialogInterface fails here
     * with ClassCastException.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        mContext = activity;
        if(getTargetFragment() != null)
            dialogInterface = (NumberPickerDialogInterface)getTargetFragment();
        else
            dialogInterface = (NumberPickerDialogInterface)activity;
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        dialogInterface = null;
        super.onDetach();
    }

    /**
     * Does the same lookup as the Activity overload. With an activity host the base call also
     * invokes that overload, so both resolve the same listener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        if(getTargetFragment() != null)
            dialogInterface = (NumberPickerDialogInterface)getTargetFragment();
        else
            dialogInterface = (NumberPickerDialogInterface)context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_number_picker_dialog, container, false);
        // The title bar is removed before the dialog gets its content view, as requestFeature
        // requires; the layout supplies its own title TextView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        TextView titleTextView  = (TextView) view.findViewById(R.id.dialogTitleTextView);

        // Labels are built per position. For example, fragmentId 10 with values [0, 1, 6] shows No
        // end date, 1 Month, 6 Months.
        String[] displayedDurationValues = new String[durationPickerIntValues.size()];
        for(int i = 0; i < durationPickerIntValues.size(); i++){
            if(this.fragmentId == 10) {
                displayedDurationValues[i] = getWhenMonthlyString(durationPickerIntValues.get(i));
            }else if(this.fragmentId == 11){
                displayedDurationValues[i] = getWhenYearlyString(durationPickerIntValues.get(i));
            }else {
                displayedDurationValues[i] = durationPickerIntValues.get(i).toString();
            }
        }
        durationPicker = (NumberPicker)view.findViewById(R.id.durationPicker);
        // Without wrapping, the wheel stops at its first and last entries.
        durationPicker.setWrapSelectorWheel(false);
        durationPicker.setOnValueChangedListener(this);
        durationPicker.setOnScrollListener(this);
        // Labels are set while the range is still the default, and the maximum is raised
        // afterwards to match their count. An empty list would make the maximum -1, which
        // NumberPicker rejects.
        durationPicker.setDisplayedValues(displayedDurationValues);
        durationPicker.setMaxValue(durationPickerIntValues.size()-1);
        durationPicker.setMinValue(0);
        // Positions the wheel at the starting index, which should lie between 0 and size-1.
        durationPicker.setValue(selectedIndex);

        AppUtil.setNumberPickerTextColor(durationPicker, R.color.black_secondary);
        AppUtil.setDividerColor(durationPicker, (ColorDrawable) ResourcesCompat.getDrawable(getResources(), R.color.colorPrimary, null));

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
                // Returns the stored value at the chosen position. For example, values [0, 1, 6]
                // with index 2 send 6, 2 and the fragmentId.
                dialogInterface.onReturnNumber(NumberPickerDialogFragment.this, durationPickerIntValues.get(durationPickerSelectedIndex), durationPickerSelectedIndex, fragmentId);
                dismiss();
            }
        });

        return view;
    }

    //Returns a string describing the time interval
    public String getWhenMonthlyString(int number){

        // 0 means no end date, 1 takes the singular and larger numbers the plural, so 6 gives 6
        // Months. Negative numbers fall through and give an empty string.
        String whenString = "";

        if(number == 0)
            return "No end date";

        else if(number >= 1){

            if(number == 1)
                whenString = number + " Month";
            else
                whenString = number + " Months";
        }
        return whenString;
    }

    /**
     * Follows the same rules as the monthly version with year wording: 0, then 1 Year, then n
     * Years. Negatives give an empty string.
     */
    public String getWhenYearlyString(int number){

        String whenString = "";

        if(number == 0)
            return "No end date";

        else if(number >= 1){

            if(number == 1)
                whenString = number + " Year";
            else
                whenString = number + " Years";
        }
        return whenString;
    }

    /**
     * Implemented by the target fragment or host activity to receive the chosen value, its index
     * and the fragmentId the dialog was opened with.
     */
    public interface NumberPickerDialogInterface{
        public void onReturnNumber(NumberPickerDialogFragment fragment, int newNumberValue, int selectedIndex, int fragmentId);
    }




}
