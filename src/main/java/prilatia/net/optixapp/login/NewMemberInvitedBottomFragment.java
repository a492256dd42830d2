package prilatia.net.optixapp.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import prilatia.net.optixapp.R;

/**
 * Shown when the entered email belongs to a member who was invited and never set a password: the
 * user completes the registration or goes back to enter another email.
 */
public class NewMemberInvitedBottomFragment extends BottomSheetDialogFragment {

    private static final String ARG_EMAIL = "email";

    public static NewMemberInvitedBottomFragment newInstance(String email) {
        NewMemberInvitedBottomFragment fragment = new NewMemberInvitedBottomFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_member_bottom, container, false);

        String email = getArguments() != null ? getArguments().getString(ARG_EMAIL) : "";
        ((TextView) view.findViewById(R.id.titleTextView)).setText(R.string.newMemberInvitedBottomFragment_title);
        ((TextView) view.findViewById(R.id.messageTextView)).setText(getString(R.string.newMemberInvitedBottomFragment_message, email));

        Button continueButton = view.findViewById(R.id.continue_button);
        continueButton.setText(R.string.newMemberInvitedBottomFragment_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (getActivity() instanceof LoginEmailActivity) {
                    ((LoginEmailActivity) getActivity()).loginFromNewMemberBottomFragment();
                }
            }
        });

        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
