/*
 * A fragment that fills its area with an image, a title, a detail text and an optional action
 * button, all read from the arguments Bundle that newInstance fills. The button appears only for a
 * non-empty label. Its taps go to the listener set through setItemClickListener, if one is set.
 */
package prilatia.net.optixapp.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import prilatia.net.optixapp.R;

/**
 * A full-size "nothing here" message: a picture, a title, a detail text and an optional button
 * (hidden when its label is empty) that reports to the EmptyStateButtonClickListener.
 */
public class EmptyStateFragment extends Fragment {

    /**
     * Kept only in a field and not in the arguments. A fragment the system recreates has no
     * listener until the caller sets it again, and until then taps do nothing.
     */
    private EmptyStateButtonClickListener listener;

    public static EmptyStateFragment newInstance(String title, String detail, @DrawableRes int image, String buttonLabel) {
        EmptyStateFragment fragment = new EmptyStateFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("detail", detail);
        args.putInt("image", image);
        args.putString("buttonLabel", buttonLabel);
        fragment.setArguments(args);
        return fragment;
    }

    public void setItemClickListener(EmptyStateButtonClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_empty_state, container, false);
        // requireArguments throws IllegalStateException when the fragment was created without
        // newInstance and so has no arguments.
        Bundle args = requireArguments();
        ((ImageView) view.findViewById(R.id.imageView)).setImageResource(args.getInt("image"));
        ((TextView) view.findViewById(R.id.titleTextView)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.detailTextView)).setText(args.getString("detail"));
        Button button = view.findViewById(R.id.actionButton);
        String buttonLabel = args.getString("buttonLabel");
        // A null or empty label hides the button, and no click listener is attached.
        if (buttonLabel == null || buttonLabel.isEmpty()) {
            button.setVisibility(View.GONE);
        } else {
            button.setText(buttonLabel);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.buttonClicked();
                    }
                }
            });
        }
        return view;
    }

    public interface EmptyStateButtonClickListener {
        void buttonClicked();
    }
}
