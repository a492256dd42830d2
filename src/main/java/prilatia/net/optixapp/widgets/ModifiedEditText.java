package prilatia.net.optixapp.widgets;

import android.content.Context;
import android.graphics.Color;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.Random;

/**
 * An EditText that reports Back to its own handlers before the IME consumes it, and turns
 * soft-keyboard backspace into key events.
 */
public class ModifiedEditText extends AppCompatEditText {
    private Random r = new Random();

    public ModifiedEditText(Context context) {
        super(context);
    }

    public ModifiedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ModifiedEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back is dispatched to this view's key handling. Returning false still lets the IME
        // process it, for example to close the keyboard.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dispatchKeyEvent(event);
            return false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public void setRandomBackgroundColor() {
        // Each channel is in the range 0 to 255, since nextInt(256) excludes 256.
        setBackgroundColor(Color.rgb(r.nextInt(256), r.nextInt(256), r.nextInt(256)));
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Wraps every input connection so the IME's key events and deletions pass through the
        // overrides below. mutable=true lets the target be swapped later.
        return new ModifiedInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

    private class ModifiedInputConnection extends InputConnectionWrapper {
        public ModifiedInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // Pass the key event to the key listener before forwarding it
            KeyListener keyListener = ModifiedEditText.this.getKeyListener();
            // Runs the view's key listener on key presses; a press it handles is not forwarded
            // again, except backspace, which the view's key handlers still see (they consume a
            // software one). A non-editable view has none.
            if (keyListener != null && event.getAction() == KeyEvent.ACTION_DOWN
                    && keyListener.onKeyDown(ModifiedEditText.this, ModifiedEditText.this.getText(), event.getKeyCode(), event)
                    && event.getKeyCode() != KeyEvent.KEYCODE_DEL)
                return true;
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            // Treat deleting a single character before the cursor as a backspace key press
            if (beforeLength == 1 && afterLength == 0) {
                // Some IMEs delete with deleteSurroundingText(1, 0) instead of sending DEL.
                // Sending down then up makes key listeners see a backspace. The up event is only
                // sent if the down event succeeded.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }
}
