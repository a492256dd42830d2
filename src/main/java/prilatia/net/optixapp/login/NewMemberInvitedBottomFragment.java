package prilatia.net.optixapp.login;

import prilatia.net.optixapp.R;

/**
 * Shown when the entered email belongs to a member who was invited and never set a password: the
 * user completes the registration or goes back to enter another email.
 */
public class NewMemberInvitedBottomFragment extends NewMemberBottomFragment {

    /**
     * Goes through withEmail so the instance is of this subclass. The base onCreateView then picks
     * up the texts overridden below.
     */
    public static NewMemberInvitedBottomFragment newInstance(String email) {
        return withEmail(new NewMemberInvitedBottomFragment(), email);
    }

    @Override
    protected int titleText() {
        return R.string.newMemberInvitedBottomFragment_title;
    }

    @Override
    protected int messageText() {
        return R.string.newMemberInvitedBottomFragment_message;
    }

    @Override
    protected int continueText() {
        return R.string.newMemberInvitedBottomFragment_continue;
    }
}
