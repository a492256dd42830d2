/*
 * Full-size empty or error panel with an icon, a title, a detail text and an optional action
 * button, all inflated from include_warning_message into this RelativeLayout. A caller picks one
 * MessageType. setMessageType then fills the three views from string and drawable resources, or
 * hides them for a type with no case, and shows the button only when a Runnable is passed.
 * Construction ends by applying NONE, so a fresh instance shows nothing until a caller picks a
 * type.
 */
package prilatia.net.optixapp.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import prilatia.net.optixapp.R;

/**
 * Component that shows a warning icon and message about an error condition
 */

public class WarningMessageLayout extends RelativeLayout {

    /**
     * Child views looked up by id in init after inflation; the inflated layout must provide all
     * four ids, or every setMessageType call fails on a null view.
     */
    private ImageView imageView;
    private TextView titleTextView;
    private TextView msgTextView;
    /**
     * Last type passed to setMessageType; it starts at NONE, so the first call from init hides all
     * content.
     */
    private MessageType msgType = MessageType.NONE;
    /**
     * Shown only when a Runnable is supplied, and its label comes from the message argument.
     */
    private Button actionButton;

    /**
     * Every constructor ends in init, so views built in code and views inflated from XML both get
     * the children and the initial NONE state.
     */
    public WarningMessageLayout(Context context) {
        super(context);
        init(context);
    }

    public WarningMessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WarningMessageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Fills the parent in both directions; when this view is inflated from XML or added with
        // explicit params, the parent's params later take the place of these.
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The activity horizontal margin becomes left and right padding only; top and bottom
        // padding stay 0.
        int padding = context.getResources().getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
        setPadding(padding, 0, padding, 0);

        // Inflates with this as the root and attaches the children here, so the findViewById calls
        // below only work after this line.
        inflate(context, R.layout.include_warning_message, this);

        imageView = (ImageView) findViewById(R.id.iconImageView);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        msgTextView = (TextView) findViewById(R.id.messageTextView);
        actionButton = (Button) findViewById(R.id.actionButton);

        // set initial contents
        setMessageType(msgType);
    }

    /**
     * Every state the panel can show. NONE and NO_BOOKINGS have no case in setMessageType, so both
     * hide the icon and texts; NO_SEARCH_VENUE and NO_CITY share one case and show identical
     * content.
     */
    public enum MessageType {
        NONE,
        ACCESS_REQUEST_SENT,
        NO_ROOMS,
        NO_DESKS,
        HISTORICAL_TIME,
        VENUE_OFF_HOUR,
        VENUE_CLOSED,
        MAX_ADVANCED_VENUE_OFF_DAY_LIMIT,
        MIN_ADVANCED_VENUE_OFF_DAY_LIMIT,
        NO_BOOKINGS,
        SCHEDULER_ERROR,
        NO_PAID_INVOICES,
        NO_UNPAID_INVOICES,
        NO_PLAN,
        NO_SPACES_ADMIN,
        NO_SPACES,
        NO_VENUE,
        NO_SEARCH_VENUE,
        NO_FEED,
        NO_FEED_CAN_POST,
        NO_CITY,
        NO_TIME_SLOT,
    }

    /**
     * Shortcut with no message and no action, so the button is hidden; the two day-limit types
     * then get null as their format argument.
     */
    public void setMessageType(MessageType messageType){
        setMessageType(messageType,null,null);
    }

    /**
     * Sets the title, detail and icon for messageType and makes them visible, or hides all three
     * for any type without a case. The message argument has two roles: it is the format argument
     * for the MIN_ and MAX_ADVANCED_VENUE_OFF_DAY_LIMIT details, and it is the button label
     * whenever actionButtonAction is non-null. For example, NO_FEED_CAN_POST with message "Post"
     * and a Runnable shows the feed-empty image, the can-post detail and a button labelled Post
     * that runs the Runnable on click.
     */
    public void setMessageType(MessageType messageType, String message, final Runnable actionButtonAction){
        Resources resources = getResources();
        msgType = messageType;
        // Every non-default case sets all three views back to VISIBLE, because an earlier call may
        // have hidden them through the default branch.
        switch (messageType){
            // ACCESS_REQUEST_SENT is the only case that uses the request-access drawable.
            case ACCESS_REQUEST_SENT :
                titleTextView.setText(resources.getString(R.string.fullsizeMessageFragment_request_sent));
                msgTextView.setText(resources.getString(R.string.fullsizeMessageFragment_request_sent_detail));
                imageView.setImageResource(R.drawable.asset_request_access);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            // NO_ROOMS, NO_DESKS, NO_TIME_SLOT, HISTORICAL_TIME, VENUE_OFF_HOUR, VENUE_CLOSED,
            // SCHEDULER_ERROR and both day-limit cases all reuse image_closed and differ only in
            // their strings.
            case NO_ROOMS :
                titleTextView.setText(resources.getString(R.string.fullsizeMessageFragment_no_room_title));
                msgTextView.setText(resources.getString(R.string.fullsizeMessageFragment_no_room_detail));
                imageView.setImageResource(R.drawable.image_closed);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            case NO_DESKS :
                titleTextView.setText(resources.getString(R.string.fullsizeMessageFragment_no_desk_title));
                msgTextView.setText(resources.getString(R.string.fullsizeMessageFragment_no_desk_detail));
                imageView.setImageResource(R.drawable.image_closed);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            case NO_TIME_SLOT :
                titleTextView.setText(resources.getString(R.string.fullsizeMessageFragment_no_timeslot_title));
                msgTextView.setText(resources.getString(R.string.fullsizeMessageFragment_no_timeslot_detail));
                imageView.setImageResource(R.drawable.image_closed);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            case HISTORICAL_TIME :
                titleTextView.setText(resources.getString(R.string.fullsizeMessageFragment_historic_time_title));
                msgTextView.setText(resources.getString(R.string.fullsizeMessageFragment_historic_time_detail));
                imageView.setImageResource(R.drawable.image_closed);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            case VENUE_OFF_HOUR :
                titleTextView.setText(resources.getString(R.string.fullsizeMessageFragment_venue_off_hour_title));
                msgTextView.setText(resources.getString(R.string.fullsizeMessageFragment_venue_off_hour_detail));
                imageView.setImageResource(R.drawable.image_closed);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            case VENUE_CLOSED :
                titleTextView.setText(resources.getString(R.string.fullsizeMessageFragment_venue_closed_title));
                msgTextView.setText(resources.getString(R.string.fullsizeMessageFragment_venue_closed_detail));
                imageView.setImageResource(R.drawable.image_closed);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            case SCHEDULER_ERROR :
                titleTextView.setText(resources.getString(R.string.fullsizeMessageFragment_scheduler_load_failed_title));
                msgTextView.setText(resources.getString(R.string.fullsizeMessageFragment_scheduler_load_failed_detail));
                imageView.setImageResource(R.drawable.image_closed);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            // The two invoice cases share image_no_bookings; only their title and detail strings
            // differ.
            case NO_UNPAID_INVOICES :
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_unpaid_invoices_title));
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_unpaid_invoices_detail));
                imageView.setImageResource(R.drawable.image_no_bookings);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            case NO_PAID_INVOICES :
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_paid_invoices_title));
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_paid_invoices_detail));
                imageView.setImageResource(R.drawable.image_no_bookings);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            case NO_PLAN :
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_plans_title));
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_plans_detail));
                imageView.setImageResource(R.drawable.subscribe_to_plan);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            case NO_SPACES :
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_location_title));
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_location_detail));
                imageView.setImageResource(R.drawable.asset_no_spaces);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            // Same title and image as NO_SPACES; only the detail string differs.
            case NO_SPACES_ADMIN :
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_location_title));
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_location_admin_detail));
                imageView.setImageResource(R.drawable.asset_no_spaces);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            // NO_VENUE and the NO_SEARCH_VENUE/NO_CITY case below share the no_venue_details
            // detail but differ in title and image.
            case NO_VENUE :
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_venue_title));
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_venue_details));
                imageView.setImageResource(R.drawable.asset_search_placeholder);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            // Fall-through: NO_SEARCH_VENUE and NO_CITY run the same branch.
            case NO_SEARCH_VENUE:
            case NO_CITY:
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_search_venue_title));
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_venue_details));
                imageView.setImageResource(R.drawable.no_org);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            // getString(id, message) substitutes message into the resource's format string. The
            // same message also becomes the button label if an action is given.
            case MIN_ADVANCED_VENUE_OFF_DAY_LIMIT :
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_venue_off_day_limit_detail_min_title));
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_venue_off_day_limit_detail_min, message));
                imageView.setImageResource(R.drawable.image_closed);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            case MAX_ADVANCED_VENUE_OFF_DAY_LIMIT :
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_venue_off_day_limit_detail_max_title));
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_venue_off_day_limit_detail_max, message));
                imageView.setImageResource(R.drawable.image_closed);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            // The two feed cases share a title and image; NO_FEED_CAN_POST only swaps the detail
            // string.
            case NO_FEED :
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_feed_title));
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_feed_detail));
                imageView.setImageResource(R.drawable.image_feed_empty);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            case NO_FEED_CAN_POST :
                titleTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_feed_title));
                msgTextView.setText(getResources().getString(R.string.fullsizeMessageFragment_no_feed_detail_can_post));
                imageView.setImageResource(R.drawable.image_feed_empty);
                imageView.setVisibility(View.VISIBLE);
                titleTextView.setVisibility(View.VISIBLE);
                msgTextView.setVisibility(View.VISIBLE);
                break;
            // Reached by NONE, NO_BOOKINGS and any type without a case. INVISIBLE, unlike GONE,
            // keeps the views' space in the layout, and their previous text and image stay set but
            // unseen.
            default :
                imageView.setVisibility(View.INVISIBLE);
                titleTextView.setVisibility(View.INVISIBLE);
                msgTextView.setVisibility(View.INVISIBLE);
                break;
        }
        // The button depends only on actionButtonAction, not on the type, so any type, including
        // NONE, can show it.
        if (actionButtonAction!=null){
            actionButton.setVisibility(View.VISIBLE);
            // A null message leaves the visible button with empty text.
            actionButton.setText(message);
            // Each call with an action replaces the earlier listener. The Runnable is a final
            // parameter because the anonymous class captures it.
            actionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionButtonAction.run();
                }
            });
        }else {
            // Hidden but still laid out, matching how the default branch hides the texts.
            actionButton.setVisibility(View.INVISIBLE);
        }
    }
}
