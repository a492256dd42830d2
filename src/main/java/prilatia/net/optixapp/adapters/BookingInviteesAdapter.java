/*
 * Shows a booking's participants in a ListView, grouped under headers that carry counts and
 * ordered by invitation status. Each participant row has a button that removes that participant.
 * updateParticipants copies the incoming list and rebuilds a flat list of CellInfo rows: for each
 * non-empty group, a SECTION header and then NORMAL_CELL rows, in the order new, attending, not
 * attending, maybe, other. getView draws from that flat list. Pressing a row's button reports the
 * participant through EditBookingEvent, drops it from the stored copy and rebuilds the rows.
 * setReadOnly and setOrganizerUserId affect only rows drawn after the call, because neither one
 * calls notifyDataSetChanged.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.InitialAvatarImage;
import prilatia.net.optixapp.widgets.CircleImageView;

public class BookingInviteesAdapter extends BaseAdapter {

    /**
     * Row type codes stored in both CellInfo and CellViewHolder; getView compares them to decide
     * whether a recycled view fits the row.
     */
    public final static int SECTION = 0;
    public final static int NORMAL_CELL = 1;

    /**
     * Receives the participant whose button was pressed; it is called before the adapter removes
     * that participant from its own list.
     */
    public interface EditBookingEvent {
        void ParticpantSelected(Participant participant);
    }

    private EditBookingEvent editBookingEvent;

    /**
     * Headers and participant rows mixed in display order; replaced as a whole on every
     * updateParticipants call.
     */
    private ArrayList<CellInfo> cellInfoList = new ArrayList<>();
    /**
     * The adapter's own copy of the participants, edited by the remove button and returned by
     * getCurrentListOfParticpants.
     */
    private ArrayList<Participant> participants;
    private Context context;
    private boolean readOnly = false;
    /**
     * Integer.MIN_VALUE stands for no organizer, so no row gets the organizer label until
     * setOrganizerUserId is called with a real id.
     */
    private int organizatorUserId = Integer.MIN_VALUE;

    /**
     * context must be assigned before updateParticipants runs, because building the headers reads
     * string resources from it.
     */
    public BookingInviteesAdapter(Context context, EditBookingEvent editBookingEvent, ArrayList<Participant> participants) {
        super();
        this.context = context;
        this.editBookingEvent = editBookingEvent;
        updateParticipants(participants);
    }

    public void setReadOnly(Boolean readOnly)
    {
        this.readOnly = readOnly;
    }

    public void setOrganizerUserId(int id)
    {
        this.organizatorUserId = id;
    }

    public void updateParticipants(ArrayList<Participant> participants)
    {
        // Copying means removals made by extraButtonClicked change only this copy and not the list
        // the caller passed in.
        this.participants = new ArrayList<>(participants);

        ArrayList<Participant> newList= new ArrayList<>();
        ArrayList<Participant> attendingList= new ArrayList<>();
        ArrayList<Participant> notAttendingList= new ArrayList<>();
        ArrayList<Participant> maybeList= new ArrayList<>();
        ArrayList<Participant> unknownList= new ArrayList<>();

        // Any status other than the four named ones, including a null status, lands in the unknown
        // group.
        for (Participant p : participants) {
            if (p.invitationStatus == Participant.InvitationStatus.NEW) {
                newList.add(p);
            }
            else if (p.invitationStatus == Participant.InvitationStatus.ATTENDING) {
                attendingList.add(p);
            }
            else if (p.invitationStatus == Participant.InvitationStatus.NOT_ATTENDING) {
                notAttendingList.add(p);
            }
            else if (p.invitationStatus == Participant.InvitationStatus.MAYBE) {
                maybeList.add(p);
            }
            else {
                unknownList.add(p);
            }
        }

        // Example: two NEW participants and one MAYBE participant give five rows: a New header,
        // two rows, a Maybe header, one row. Groups with no participants get no header.
        cellInfoList = new ArrayList<>();

        String headerTitle;

        if (newList.size() > 0) {
            // The resource string serves as a format pattern, with the group size as its single
            // argument.
            headerTitle = String.format(context.getString(R.string.adapterEditBookingInvitees_NewInvitees), newList.size());
            cellInfoList.add(new CellInfo(SECTION, headerTitle, false));

            for (Participant p : newList) {
                // Every row is built with selectable false, so isEnabled is false for every
                // position and only the row button reacts to taps.
                cellInfoList.add(new CellInfo(NORMAL_CELL, p, false));
            }
        }

        if (attendingList.size() > 0) {
            headerTitle = String.format(context.getString(R.string.adapterEditBookingInvitees_Attending), attendingList.size());
            cellInfoList.add(new CellInfo(SECTION, headerTitle, false));

            for (Participant p : attendingList) {
                cellInfoList.add(new CellInfo(NORMAL_CELL, p, false));
            }
        }

        if (notAttendingList.size() > 0) {
            headerTitle = String.format(context.getString(R.string.adapterEditBookingInvitees_NotAttending), notAttendingList.size());
            cellInfoList.add(new CellInfo(SECTION, headerTitle, false));

            for (Participant p : notAttendingList) {
                cellInfoList.add(new CellInfo(NORMAL_CELL, p, false));
            }
        }

        if (maybeList.size() > 0) {
            headerTitle = String.format(context.getString(R.string.adapterEditBookingInvitees_Maybe), maybeList.size());
            cellInfoList.add(new CellInfo(SECTION, headerTitle, false));

            for (Participant p : maybeList) {
                cellInfoList.add(new CellInfo(NORMAL_CELL, p, false));
            }
        }

        if (unknownList.size() > 0) {
            headerTitle = String.format(context.getString(R.string.adapterEditBookingInvitees_Unknown), unknownList.size());
            cellInfoList.add(new CellInfo(SECTION, headerTitle, false));

            for (Participant p : unknownList) {
                cellInfoList.add(new CellInfo(NORMAL_CELL, p, false));
            }
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so a caller that edits it also changes
     * what later removals work on.
     */
    public ArrayList<Participant> getCurrentListOfParticpants()
    {
        if (participants == null) {
            return new ArrayList<>();
        }
        else {
            return participants;
        }
    }

    @Override
    public int getCount() {
        return cellInfoList.size();
    }

    @Override
    public CellInfo getItem(int i) {
        return cellInfoList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final CellInfo cellInfo = getItem(position);

        CellViewHolder holder =  null;

        // A recycled view is kept only if its holder was made for the same row type, because
        // headers and participant rows inflate different layouts with different child views.
        if(view != null) {
            holder = (CellViewHolder)view.getTag();

            // check if stored view is for a different type
            if(holder.type != cellInfo.type) {
                view = null;
            }
        }

        if(view == null) {
            // Create a new row view
            holder = new CellViewHolder();
            holder.type = cellInfo.type;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (cellInfo.type == SECTION) {
                view = inflater.inflate(R.layout.list_section_dense_w_title, null);
                holder.titleTextView = (TextView)view.findViewById(R.id.titleTextView);
                holder.indentationSpace = (Space)view.findViewById(R.id.indentationSpace);
            } else if (cellInfo.type == NORMAL_CELL) {

                view = inflater.inflate(R.layout.list_item_dense_w_avatar_title_button, null);
                holder.circleImageView = (CircleImageView) view.findViewById(R.id.avatarImageView);
                holder.extraButton = (Button)view.findViewById(R.id.extra_button);
                holder.titleTextView = (TextView)view.findViewById(R.id.titleTextView);
                holder.indentationSpace = (Space)view.findViewById(R.id.indentationSpace);
            }

            // The holder travels as the view's tag so that later calls can read its cached
            // children and type from a recycled view.
            view.setTag(holder);
        }

        // Update view with data
        if (cellInfo.type == SECTION) {
            holder.titleTextView.setText((String) cellInfo.content);

            if (!readOnly) {
                holder.indentationSpace.setVisibility(View.VISIBLE);
            }

        } else if (cellInfo.type == NORMAL_CELL) {

            Participant participant = (Participant)cellInfo.content;

            if (!readOnly) {
                holder.indentationSpace.setVisibility(View.VISIBLE);
            }

            String name = "";

            String organizerLabel = "";

            // The label is appended to whichever name is shown, and only for the participant whose
            // userId equals the organizer id.
            if (organizatorUserId == participant.userId) {
                organizerLabel = context.getString(R.string.activityBookingInviteesActivity_organizer_label);
            }

            // A name part counts as missing when it is empty or the literal text "null". Only when
            // both parts are missing is the email shown. For example, a first name of "null" and a
            // last name of "" show the email plus any organizer label.
            if ((participant.firstname.compareTo("null") == 0 || participant.firstname.compareTo("") == 0) &&
                (participant.lastname.compareTo("null") == 0 || participant.lastname.compareTo("") == 0)) {
                name = participant.email + organizerLabel;
            }
            else {
                name = AppUtil.formatUserName(participant.firstname, participant.lastname) + organizerLabel;
            }

            holder.titleTextView.setText(name);

            User user = APIAuthService.getAuthenticatedUser(context);

            // The button is hidden in read-only mode and on the signed-in user's own row. With no
            // signed-in user, every row shows it. INVISIBLE rather than GONE keeps the row layout
            // the same either way.
            if (!readOnly && (user == null || participant.userId != user.userId)) {
                holder.extraButton.setVisibility(View.VISIBLE);
            }
            else {
                holder.extraButton.setVisibility(View.INVISIBLE);
            }

            // The listener is attached again on every bind so that it carries this binding's
            // position rather than the one from the view's previous row.
            holder.extraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    extraButtonClicked(position);
                }
            });

            // Participants using the default photo get a bitmap drawn from their initial and user
            // id at 40dp; all others load imageThumbPath through AppUtil.loadImage.
            if (User.isUsingDefaultPhoto(participant.imageThumbPath)) {
                AppUtil.cancelImage(context, holder.circleImageView);
                holder.circleImageView.setImageBitmap(
                        InitialAvatarImage.getBitmapFromInitial(context,
                                participant.userId,
                                User.getInitial(participant.firstname, participant.lastname, participant.email),
                                AppUtil.dpToPixel(40),
                                14));
            }
            else {
                AppUtil.loadImage(context, holder.circleImageView, participant.imageThumbPath, R.drawable.sd_avatar_blue, null);
            }
        }

        return view;
    }

    /**
     * Looks up the row at the position captured when the view was bound and does nothing for
     * header rows. The callback fires first; the participant is then removed and the rows rebuilt,
     * and the rebuild ends with notifyDataSetChanged.
     */
    private void extraButtonClicked(int position)
    {
        CellInfo cellInfo = cellInfoList.get(position);

        if (cellInfo.content instanceof Participant) {

            editBookingEvent.ParticpantSelected((Participant)cellInfo.content);
            // remove drops the first element that equals the row's Participant, so duplicate
            // entries leave one copy behind per press.
            participants.remove(cellInfo.content);
            updateParticipants(participants);
        }
    }

    @Override
    public boolean isEnabled(int position) {
        CellInfo cellInfo = cellInfoList.get(position);
        return cellInfo.selectable;
    }

    /**
     * One display row: content is the header String for SECTION and the Participant for
     * NORMAL_CELL, matching the casts in getView.
     */
    private class CellInfo {
        public final int type;
        public final Object content;
        public final boolean selectable;

        public CellInfo(int type, Object content, boolean selectable) {
            this.type = type;
            this.content = content;
            this.selectable = selectable;
        }
    }


    /**
     * Caches a row's child views, with type recording which layout they came from; on header rows
     * circleImageView and extraButton stay null.
     */
    static class CellViewHolder {
        int type;

        TextView titleTextView;
        Space indentationSpace;

        CircleImageView circleImageView;
        Button extraButton;
    }
}
