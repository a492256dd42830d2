/*
 * Fills a release-notes screen with one entry and closes the host activity when its button is
 * pressed. onCreateView inflates the layout and passes an icon, a title and HTML detail text to
 * addReleaseNoteItem. That method looks up the views in the layout and binds them.
 */
package prilatia.net.optixapp.fragments;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import prilatia.net.optixapp.R;

public class SingleReleaseNotesFragment extends Fragment {

    /**
     * Creates the fragment with an empty argument Bundle; nothing is read from it.
     */
    public static SingleReleaseNotesFragment instance() {
        Bundle args = new Bundle();
        SingleReleaseNotesFragment fragment = new SingleReleaseNotesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SingleReleaseNotesFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

            View view = inflater.inflate(R.layout.fragment_single_release_notes, container, false);
        // The detail text is HTML so that its anchor tag becomes a tappable link.
        addReleaseNoteItem(view, R.drawable.whats_new_july18,
                "A new and improved experience",
                "Your app has a fresh new look!" +
                        "<a href=\"https://support.vendor.example/hc/en-us/articles/360001719048-Introducing-an-enhanced-mobile-experience\">Learn more</a>" +
                        " about everything that’s been improved and check it out for yourself!");

        return view;
    }

    /**
     * Each view is found by id inside rootView, so rootView must be the inflated release-notes
     * layout.
     */
    public void addReleaseNoteItem(View rootView, int iconImageResID,
                                   String title, String subTitle){

        ImageView icon = rootView.findViewById(R.id.release_notes_icon);
        icon.setImageResource(iconImageResID);

        TextView titleLabel = rootView.findViewById(R.id.release_notes_title);
        titleLabel.setText(title);

        TextView subTitleLabel = rootView.findViewById(R.id.release_notes_detail);
        // LinkMovementMethod makes the links built by Html.fromHtml respond to taps; without it
        // they render but do nothing.
        subTitleLabel.setMovementMethod(LinkMovementMethod.getInstance());
        subTitleLabel.setText(Html.fromHtml(subTitle));

        Button button = rootView.findViewById(R.id.release_notes_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check covers a click arriving after the fragment has been detached,
                // when getActivity returns null.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

}
