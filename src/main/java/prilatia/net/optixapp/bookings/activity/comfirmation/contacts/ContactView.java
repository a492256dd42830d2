/*
 * A LinearLayout cell for one invitee that keeps its own selected flag and restyles its name text
 * and background to match. Callers set the selected and unselected colors and drawables first.
 * Then setSelected or a touch changes the flag, and updateCellColor applies the matching pair by
 * looking up the invitee_name and invitee_background child views.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation.contacts;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import prilatia.net.optixapp.R;

public class ContactView extends LinearLayout {

  private TextView nameTextView;

  public boolean selected;

  private int selectedNameColor;
  private int unselectedNameColor;
  private int selectedColor;
  private int unselectedColor;

  private Drawable selectedDrawable;

  private Drawable unselectedDrawable;

  public ContactView(Context context) {
    super(context);
    nameTextView = (TextView) findViewById(R.id.invitee_name);

    selected = false;
  }

  public ContactView(Context context, AttributeSet attrs) {
    super(context, attrs);
    selected = false;
  }

  public ContactView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    selected = false;
  }

  public ContactView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    selected = false;
  }

  public void setContactViewNameTextColor(int unselectedTextColor, int selectedTextColor) {
    this.selectedNameColor = selectedTextColor;
    this.unselectedNameColor = unselectedTextColor;
  }

  public void setBackgroundColor(int unselectedBackgrondColor, int selectedBackgroundColor) {
    this.unselectedColor = unselectedBackgrondColor;
    this.selectedColor = selectedBackgroundColor;
  }

  public void setContactViewBackgroundDrawable(
      Drawable unselectedBackgrondColor, Drawable selectedBackgroundColor) {
    this.unselectedDrawable = unselectedBackgrondColor;
    this.selectedDrawable = selectedBackgroundColor;
  }

  public boolean isSelected() {
    return this.selected;
  }

  /**
   * Overrides View.setSelected without calling super, so only this class's flag changes, not the
   * framework's selected state.
   */
  public void setSelected(boolean state) {
    this.selected = state;
    updateCellColor();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // super still runs so normal click handling happens; only ACTION_DOWN flips the flag, so one
    // tap toggles once, while every event of the gesture restyles the cell. Returning false means
    // the view does not claim the gesture.
    super.onTouchEvent(event);
    if (isEnabled()) {
      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        this.selected = !this.selected;
        invalidate();
      }
      updateCellColor();
    }
    return false;
  }

  private void updateCellColor() {
    // A color of 0 counts as not set, so both text colors must be non-zero before either is
    // applied.
    if (selectedNameColor != 0 && unselectedNameColor != 0) {
      if (selected) {
        ((TextView) findViewById(R.id.invitee_name)).setTextColor(selectedNameColor);
      } else {
        ((TextView) findViewById(R.id.invitee_name)).setTextColor(unselectedNameColor);
      }
    }

    // Both drawables must be present; with either missing the background is left as it is.
    if (selectedDrawable != null && unselectedDrawable != null) {
      if (selected) {
        findViewById(R.id.invitee_background).setBackground(selectedDrawable);
      } else {
        findViewById(R.id.invitee_background).setBackground(unselectedDrawable);
      }
    }
    // Redraws the cell and refreshes its drawable state so the new text color and background show
    // at once.
    invalidate();
    refreshDrawableState();
  }
}
