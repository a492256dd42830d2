/*
 * Info panel that inflates include_info_message into itself and shows a heading, an HTML body with
 * tappable links, a DoneButtonLayout action bar and an optional action text. Both constructors end
 * in init, which fills these views and registers this layout as the click listener of the action
 * bar's primary button and of the action text. onClick then forwards to whichever listener is
 * stored at the time of the click, so listeners may be set after construction.
 */
package prilatia.net.optixapp.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import prilatia.net.optixapp.R;

public class InfoMessageLayout extends LinearLayout implements View.OnClickListener {
    private View.OnClickListener clickListener;
    /**
     * Public so callers can reach the action bar directly; init hides its black line.
     */
    public DoneButtonLayout primaryActionButton;
    private View.OnClickListener secondaryClickListener;

    public InfoMessageLayout(Context context, String primaryText, String secondaryText, String primaryActionLabel, String primaryActionDesc){

        super(context);
        init(context, primaryText, secondaryText, primaryActionLabel, primaryActionDesc);
    }

    public InfoMessageLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoMessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        String primaryText  = null;
        String secondaryText  = null;
        String primaryActionLabel  = null;
        String primaryActionTextDesc  = null;

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.OptixInfoLayout,
                0, 0);

        try{
            // Each attribute is read as a string resource id, and -1 marks one left unset, which
            // becomes null below.
            int primaryTextRes = a.getResourceId(2, -1);
            int secondaryTextRes = a.getResourceId(3, -1);
            int primaryActionButtonLabelRes = a.getResourceId(1, -1);
            int primaryActionTextDescRes = a.getResourceId(0, -1);

            primaryText = primaryTextRes == -1 ? null : context.getResources().getString(primaryTextRes);
            secondaryText = secondaryTextRes == -1 ? null : context.getResources().getString(secondaryTextRes);
            primaryActionLabel = primaryActionButtonLabelRes == -1 ? null : context.getResources().getString(primaryActionButtonLabelRes);
            primaryActionTextDesc = primaryActionTextDescRes == -1 ? null : context.getResources().getString(primaryActionTextDescRes);
        }finally{
            a.recycle();
        }

        init(context, primaryText, secondaryText, primaryActionLabel, primaryActionTextDesc);
    }

    public void setPrimaryButtonClickListener(View.OnClickListener clickListener) {
        // Only stores the listener; the registration done in init already routes clicks here.
        this.clickListener = clickListener;
    }

    public void setSecondaryButtonClickListener(View.OnClickListener secondaryClickListener) {
        this.secondaryClickListener = secondaryClickListener;
    }


    private void init(Context context, String primaryText, String secondaryText, String primaryActionLabel, String primaryActionDesc) {
        inflate(context, R.layout.include_info_message, this);
        TextView primaryTextView = findViewById(R.id.primaryText);
        TextView secondaryTextView = findViewById(R.id.secondaryText);
        secondaryTextView.setClickable(true);
        // LinkMovementMethod makes the links produced by Html.fromHtml respond to taps.
        secondaryTextView.setMovementMethod(LinkMovementMethod.getInstance());

        primaryActionButton = findViewById(R.id.actionButton);
        primaryActionButton.showBlackLine(false);
        primaryActionButton.setPrimaryButtonClickListener(this);
        TextView primaryActionTextView = findViewById(R.id.primaryActionText);
        primaryActionTextView.setOnClickListener(this);

        // A null label or description makes that view INVISIBLE rather than GONE, so it still
        // takes up its space in the layout.
        primaryActionButton.setVisibility(primaryActionLabel == null ? INVISIBLE : VISIBLE);
        primaryActionTextView.setVisibility(primaryActionDesc == null ? INVISIBLE : VISIBLE);

        primaryTextView.setText(primaryText);
        // Included to convert the <a> tags into clickable links properly
        secondaryTextView.setText(secondaryText == null ? null : Html.fromHtml(secondaryText));

        primaryActionButton.setPrimaryActionButtonText(primaryActionLabel);

        primaryActionTextView.setText(primaryActionDesc);
    }

    @Override
    public void onClick(View view) {
        // DoneButtonLayout registers this listener on its own inner button, so the id seen here is
        // that button's id and not actionButton.
        if (view.getId() == R.id.primaryActionButton) {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        }

        // Taps on the action text go to the listener registered as secondary.
        if (view.getId() == R.id.primaryActionText) {
            if (secondaryClickListener != null) {
                secondaryClickListener.onClick(view);
            }
        }
    }
}
