package prilatia.net.optixapp.login.model;

import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.dataModels.UserStatus;

/**
 * What the login flow knows about an email address: the server's status for it, the account found
 * for it (none for a new email) and whether that account is a member of the selected venue. The
 * remote calls fill one instance step by step.
 */
public class LoginUserStatus {

    /**
     * Status of an account that was created by an invitation and has no password yet.
     */
    public static final int USER_STATUS_INVITED = 0;

    private UserStatus userStatus;
    private User user;
    /**
     * Stays false until the membership check sets it, so a fresh instance never counts as invited.
     */
    private boolean member;

    public LoginUserStatus() {
    }

    public UserStatus getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public boolean isMember() {
        return member;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    /**
     * A member of the venue whose account still has to be registered.
     */
    public boolean isInvited() {
        // All three must hold. A new email with a null user is never invited, and neither is an
        // invited account that isn't a member of the selected venue.
        return user != null && member && user.status == USER_STATUS_INVITED;
    }
}
