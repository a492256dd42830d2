/*
 * Shows a "what's new" screen with one release-note entry and a button that closes the host
 * activity. `instance()` creates the fragment with an empty argument bundle. `onCreateView`
 * inflates the screen and appends the entry through `addReleaseNoteItem`, which builds each icon,
 * title and subtitle row.
 */
package prilatia.net.optixapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import prilatia.net.optixapp.R;

public class MultipleReleaseNotesFragment extends Fragment {

    public static MultipleReleaseNotesFragment instance() {
        Bundle args = new Bundle();

        MultipleReleaseNotesFragment fragment = new MultipleReleaseNotesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Only forwards to the superclass; there is no extra setup here.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_multiple_release_notes, container, false);

        LinearLayout cardItemLayout = view.findViewById(R.id.release_notes_item_layout);
        // Only one release note is added; more calls here would stack further rows in the same
        // vertical layout, in call order.
        addReleaseNoteItem(inflater, cardItemLayout, R.drawable.ic_large_checkin, "Daily check-ins",
                "If you have a plan with daily access, check into your venue from the home screen by tapping the checkmark icon.");

        Button submitButton = view.findViewById(R.id.release_notes_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check skips finishing when the fragment is no longer attached and has no
                // activity.
                if(getActivity() != null) getActivity().finish();
            }
        });

        return view;
    }

    public void addReleaseNoteItem(LayoutInflater inflater, LinearLayout layout, int imageIconResource, String title, String subtitle){
        // Inflating with the parent but `attachToRoot` false gives the row the parent's layout
        // parameters, and `addView` then appends it once at the end.
        LinearLayout itemIcon = (LinearLayout) inflater.inflate(R.layout.list_item_w_icon_title_subtitle_bold, layout, false);
        ImageView iconImageView = itemIcon.findViewById(R.id.iconImageView);
        iconImageView.setImageResource(imageIconResource);
        TextView titleTextView = itemIcon.findViewById(R.id.titleTextView);
        titleTextView.setText(title);
        TextView subtitleTextView = itemIcon.findViewById(R.id.subtitleTextView);
        subtitleTextView.setText(subtitle);

        layout.addView(itemIcon);
    }
}
