/*
 * Sets the NO_ROOMS type, a button label and a Runnable before the fragment is added, so the
 * fragment must apply them when its view is created. After checking the title, label and press, it
 * calls the one-argument setType on the live view. The title and message then change, and the
 * action button becomes INVISIBLE.
 */
package prilatia.net.optixapp.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.widgets.WarningMessageLayout;

/** The full-screen empty/error message shows its type's texts and the caller's action button. */
@RunWith(RobolectricTestRunner.class)
public class FullsizeMessageFragmentTest {

    @Test
    public void typeSetBeforeAndAfterTheViewIsShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FullsizeMessageFragment fragment = new FullsizeMessageFragment();
        AtomicBoolean searched = new AtomicBoolean();
        // The Runnable records the press, so the test can prove the action button calls it.
        fragment.setType(WarningMessageLayout.MessageType.NO_ROOMS, "Change filters", () -> searched.set(true));
        // commitNow followed by idling makes getView non-null before the texts are read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View view = fragment.getView();
        assertEquals("No rooms available", ((TextView) view.findViewById(R.id.titleTextView)).getText().toString());
        TextView action = view.findViewById(R.id.actionButton);
        assertEquals(View.VISIBLE, action.getVisibility());
        assertEquals("Change filters", action.getText().toString());
        Shown.press(action);
        assertTrue(searched.get());

        // as the invoice list sets it once its data is in
        fragment.setType(WarningMessageLayout.MessageType.NO_UNPAID_INVOICES);
        assertEquals("All paid up", ((TextView) view.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("You have no unpaid invoices.", ((TextView) view.findViewById(R.id.messageTextView)).getText().toString());
        // The one-argument setType supplies no action, and the button is hidden as INVISIBLE, not
        // GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, action.getVisibility());
    }
}
