/*
 * Host is a plain Activity that implements the dialog's callback and records the type and text it
 * is given. show displays a TextInputDialogFragment through the framework FragmentManager and
 * flushes it so its view exists. Each test types into dialogEditText, then checks whether OK is
 * enabled, what the suffix counter shows, and what reaches Host.
 */
package prilatia.net.optixapp.fragments.Dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;

/** Text input dialog of the settings/invoice/booking screens: OK needs text unless empty is allowed; the host gets it trimmed. */
@RunWith(RobolectricTestRunner.class)
public class TextInputDialogFragmentTest {

    /**
     * It is public and static so Robolectric can create it as an activity.
     */
    public static class Host extends Activity implements TextInputDialogFragment.TextInputDialogInterface {
        int type;
        String text;

        @Override
        public void onReturnText(TextInputDialogFragment dialog, int type, String text) {
            this.type = type;
            this.text = text;
        }
    }

    private View show(Host host, TextInputDialogFragment dialog) {
        dialog.show(host.getFragmentManager(), "dialog");
        // Executing pending transactions and then idling the main looper are both needed before
        // getView returns the dialog's view.
        host.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getView();
    }

    @Test
    public void okNeedsTextAndReturnsItTrimmed() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Type 7 is an arbitrary tag that the dialog hands back unchanged in onReturnText.
        View view = show(host, TextInputDialogFragment.newInstance("Phone", "", "", 7, InputType.TYPE_CLASS_PHONE));
        EditText edit = view.findViewById(R.id.dialogEditText);
        View ok = view.findViewById(R.id.dialogOKButton);
        assertFalse(ok.isEnabled());

        // Text of spaces only counts as empty, so OK stays disabled; " 555 12 " enables it and
        // arrives trimmed as "555 12".
        edit.setText("   ");
        assertFalse(ok.isEnabled());
        edit.setText(" 555 12 ");
        assertTrue(ok.isEnabled());
        Shown.press(ok);
        assertEquals(7, host.type);
        assertEquals("555 12", host.text);
    }

    @Test
    public void allowEmptyLetsTheValueBeClearedAndLimitShowsCharactersLeft() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // With the extra true flags, OK is enabled on empty text and the characters-left suffix is
        // shown.
        View view = show(host, TextInputDialogFragment.newInstance("Note", "", "", 3,
                InputType.TYPE_CLASS_TEXT, true, true, true));
        View ok = view.findViewById(R.id.dialogOKButton);
        assertTrue(ok.isEnabled());
        ((EditText) view.findViewById(R.id.dialogEditText)).setText("abc");
        // The suffix counts what remains: after "abc" it holds MAX_TEXT_LENGTH − 3.
        assertEquals(View.VISIBLE, view.findViewById(R.id.dialogSuffixTextView).getVisibility());
        assertTrue(((android.widget.TextView) view.findViewById(R.id.dialogSuffixTextView)).getText().toString()
                .contains(String.valueOf(TextInputDialogFragment.MAX_TEXT_LENGTH - 3)));

        ((EditText) view.findViewById(R.id.dialogEditText)).setText("");
        // Clearing the field still returns, with the empty string and the same type 3.
        Shown.press(ok);
        assertEquals(3, host.type);
        assertEquals("", host.text);
    }
}
