/*
 * Builds a bottom sheet that tells the user no account matches the entered email and offers to
 * continue or cancel. The email travels in the fragment arguments, set by newInstance or
 * withEmail, and is read back in onCreateView to fill the message. Title, message and button text
 * come from three overridable methods, so a subclass can reuse the layout and buttons with other
 * text. Continue dismisses the sheet and, only when the host is LoginEmailActivity, hands control
 * back to it.
 */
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
 * Shown when no account exists for the entered email: the user creates one or goes back to enter
 * another email.
 */
public class NewMemberBottomFragment extends BottomSheetDialogFragment {

    /**
     * Key of the email in the arguments bundle; writer and reader both use it.
     */
    private static final String ARG_EMAIL = "email";

    public static NewMemberBottomFragment newInstance(String email) {
        return withEmail(new NewMemberBottomFragment(), email);
    }

    /**
     * Generic so a subclass instance gets the email argument and comes back with its own type.
     */
    static <F extends NewMemberBottomFragment> F withEmail(F fragment, String email) {
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, email);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These return string resource ids; a subclass overrides them to change the sheet's text.
     */
    protected int titleText() {
        return R.string.newMemberBottomFragment_title;
    }

    protected int messageText() {
        return R.string.newMemberBottomFragment_message;
    }

    protected int continueText() {
        return R.string.newMemberBottomFragment_continue;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_member_bottom, container, false);

        // Without arguments the message is formatted with an empty email.
        String email = getArguments() != null ? getArguments().getString(ARG_EMAIL) : "";
        ((TextView) view.findViewById(R.id.titleTextView)).setText(titleText());
        ((TextView) view.findViewById(R.id.messageTextView)).setText(getString(messageText(), email));

        Button continueButton = view.findViewById(R.id.continue_button);
        continueButton.setText(continueText());
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Any other host only sees the sheet close.
                if (getActivity() instanceof LoginEmailActivity) {
                    ((LoginEmailActivity) getActivity()).loginFromNewMemberBottomFragment();
                }
            }
        });

        view.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the sheet; nothing is called on the host.
                dismiss();
            }
        });
        return view;
    }
}
