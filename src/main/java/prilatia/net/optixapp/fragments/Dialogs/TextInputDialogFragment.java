/*
 * A dialog fragment that edits one line of text and hands the trimmed result back to its host
 * activity, tagged with the caller's type number. The newInstance overloads put every setting into
 * the arguments Bundle, onCreate reads them back into fields, and onCreateView builds the title,
 * subtitle, field, counter and buttons from those fields. onAttach takes the activity as the
 * receiver and onDetach drops it, so OK only reports while the dialog is attached. updateState
 * runs once when the view is built and after every edit, keeping the OK button and the counter in
 * step with the text.
 */
package prilatia.net.optixapp.fragments.Dialogs;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.OptixViewUtils;

/**
 * Text input dialog; the host activity must implement TextInputDialogInterface, which gets the
 * text back with the dialog's type when OK is tapped.
 */
public class TextInputDialogFragment extends DialogFragment {

    /** Longest text a dialog with a text limit takes. */
    public static final int MAX_TEXT_LENGTH = 255;

    private String titleText;
    private String subtitleText;
    private String text;
    /**
     * A number chosen by the caller and passed back unchanged in onReturnText, so one activity can
     * tell several of these dialogs apart.
     */
    private int type;
    private int inputType;
    private boolean textLimit;
    private boolean showSuffix;
    private boolean allowEmpty;
    private TextInputDialogInterface dialogInterface;

    public static TextInputDialogFragment newInstance(String title, String subtitle, String text, int type) {
        // Plain text input with no limit and no counter, and an empty answer keeps OK disabled.
        return newInstance(title, subtitle, text, type, InputType.TYPE_CLASS_TEXT);
    }

    public static TextInputDialogFragment newInstance(String title, String subtitle, String text, int type, int inputType) {
        return newInstance(title, subtitle, text, type, inputType, false, false, false);
    }

    /**
     * @param textLimit  the text may not be longer than MAX_TEXT_LENGTH
     * @param showSuffix the characters left are shown under the field
     * @param allowEmpty OK may return an empty text (to clear a value)
     */
    public static TextInputDialogFragment newInstance(String title, String subtitle, String text, int type, int inputType,
                                                      boolean textLimit, boolean showSuffix, boolean allowEmpty) {
        // The settings go into the arguments Bundle rather than straight into fields, so they are
        // still there when the system recreates the fragment and runs onCreate again.
        TextInputDialogFragment f = new TextInputDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("subtitle", subtitle);
        args.putString("text", text);
        args.putInt("type", type);
        args.putInt("inputType", inputType);
        args.putBoolean("textLimit", textLimit);
        args.putBoolean("showSuffix", showSuffix);
        args.putBoolean("allowEmpty", allowEmpty);
        f.setArguments(args);
        return f;
    }

    public String getTitle() {
        return titleText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleText = getArguments().getString("title");
        subtitleText = getArguments().getString("subtitle");
        text = getArguments().getString("text");
        type = getArguments().getInt("type");
        // Falls back to plain text when the Bundle lacks the key, while the other getters fall
        // back to 0, false or null.
        inputType = getArguments().getInt("inputType", InputType.TYPE_CLASS_TEXT);
        textLimit = getArguments().getBoolean("textLimit");
        showSuffix = getArguments().getBoolean("showSuffix");
        allowEmpty = getArguments().getBoolean("allowEmpty");
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        // The cast throws ClassCastException when the host activity does not implement
        // TextInputDialogInterface.
        dialogInterface = (TextInputDialogInterface) activity;
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        dialogInterface = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_input_dialog, container, false);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // requestFeature has to run before the dialog's content is added, so it is called
            // while the view is still being built. The layout's own title view takes the place of
            // the window title.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        TextView titleTextView = view.findViewById(R.id.dialogTitleTextView);
        TextView subtitleTextView = view.findViewById(R.id.dialogSubtitleTextView);
        final TextView suffixTextView = view.findViewById(R.id.dialogSuffixTextView);
        final EditText editText = view.findViewById(R.id.dialogEditText);
        final Button okButton = view.findViewById(R.id.dialogOKButton);
        Button cancelButton = view.findViewById(R.id.dialogCancelButton);

        titleTextView.setText(titleText);
        if (subtitleText != null && !subtitleText.isEmpty()) {
            subtitleTextView.setText(subtitleText);
        } else {
            subtitleTextView.setVisibility(View.GONE);
        }

        editText.setInputType(inputType);
        if (textLimit) {
            // Caps typed or pasted text at MAX_TEXT_LENGTH characters. Without textLimit the field
            // has no cap.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_TEXT_LENGTH)});
        }
        editText.setText(text);
        if (text != null) {
            // Puts the cursor after the initial text so typing appends to it. This is skipped when
            // there is no initial text.
            editText.setSelection(editText.getText().length());
        }

        // The counter is shown only when both flags are set. Without the length filter the count
        // can drop below zero, for example 300 characters gives -45.
        suffixTextView.setVisibility(showSuffix && textLimit ? View.VISIBLE : View.GONE);
        updateState(editText.getText(), okButton, suffixTextView);
        editText.addTextChangedListener(new OptixViewUtils.TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateState(s, okButton, suffixTextView);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogInterface != null) {
                    // The text is trimmed, so "  abc " comes back as "abc". With allowEmpty an
                    // entry of only spaces returns an empty string.
                    dialogInterface.onReturnText(TextInputDialogFragment.this, type, editText.getText().toString().trim());
                }
                dismiss();
            }
        });
        return view;
    }

    private void updateState(Editable s, Button okButton, TextView suffixTextView) {
        // OK is enabled whenever the trimmed text is not empty, and always when allowEmpty is set.
        okButton.setEnabled(allowEmpty || s.toString().trim().length() > 0);
        // Counts raw characters, spaces included, so 250 typed characters show 5 left.
        suffixTextView.setText(getString(R.string.TextInputDialog_characters_left, MAX_TEXT_LENGTH - s.length()));
    }

    /**
     * The host activity implements this. onReturnText gets this dialog, its type and the trimmed
     * text, and the dialog dismisses itself right after the call.
     */
    public interface TextInputDialogInterface {
        void onReturnText(TextInputDialogFragment dialog, int type, String text);
    }
}
