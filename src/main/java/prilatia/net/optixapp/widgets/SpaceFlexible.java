/*
 * A blank spacer whose height can be capped by a styleable dimension or by setMaxHeight; with a
 * cap of 0 it simply takes the sizes given by its measure specs.
 */
package prilatia.net.optixapp.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.legacy.widget.Space;

import prilatia.net.optixapp.R;

public class SpaceFlexible extends Space {
  private float maxHeight = 0;
  public SpaceFlexible(Context context) {
    super(context);
  }

  public SpaceFlexible(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Reads the first SpaceFlexible attribute as the cap in pixels; if absent the default 0 means
    // no cap.
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SpaceFlexible, 0, 0);
    try {
      maxHeight = a.getDimension(0, 0);
    }finally {
      a.recycle();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    if (maxHeight != 0){
      // Under UNSPECIFIED the offered size sets no limit, so the cap is used alone; otherwise the
      // smaller value wins, e.g. cap 120 with 80 offered gives 80.
      int cappedHeight = View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.UNSPECIFIED
          ? (int)maxHeight : Math.min((int)maxHeight, View.MeasureSpec.getSize(heightMeasureSpec));
      int newHeightSpec = View.MeasureSpec.makeMeasureSpec(cappedHeight, View.MeasureSpec.AT_MOST);
      setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(newHeightSpec));
      // Compares the float maxHeight with its whole part, so this is true only when maxHeight
      // has no fractional part.
      if (maxHeight == (int)maxHeight){

        // Measures to exactly the capped height.
        newHeightSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(newHeightSpec), View.MeasureSpec.EXACTLY);
      }
      // The adjusted spec, not the parent's, is what super.onMeasure receives.
      heightMeasureSpec = newHeightSpec;
    } else {
      setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * Only stored; nothing here requests a new layout, so it applies at the next measure pass.
   */
  public void setMaxHeight(float maxHeight) {
    this.maxHeight = maxHeight;
  }
}
