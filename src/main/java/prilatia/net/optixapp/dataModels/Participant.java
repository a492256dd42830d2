/*
 * A User extended with invitation data and two extra image paths, created from a user id, by
 * copying an existing User, or from a Parcel. Parceling writes the User part through super first
 * and then appends the four Participant fields, and the Parcel constructor reads them back in the
 * same order after super(in).
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

public class Participant extends User {
    public static int INVITATION_STATUS_PENDING = 1;
    public static int INVITATION_STATUS_GOING = 2;
    public static int INVITATION_STATUS_NOT_GOING = 3;
    public static int INVITATION_STATUS_MAYBE = 4;
    public InvitationStatus invitationStatus;
    public String invitationStatusMsg;
    public String imageThumbPath;
    public String imageXLargePath;

    public Participant(int userId) {
        super(userId);
    }

    /**
     * Copies the listed User fields one by one; imageThumbPath and imageXLargePath are seeded from
     * imagePath and imageLgPath, while invitationStatus and invitationStatusMsg stay null.
     */
    public Participant(User user) {
        super(user.userId);
        this.firstname = user.firstname;
        this.lastname = user.lastname;
        this.title = user.title;
        this.email = user.email;
        this.city = user.city;
        this.imagePath = user.imagePath;
        this.imageLgPath = user.imageLgPath;
        this.imageThumbPath = user.imagePath;
        this.imageXLargePath = user.imageLgPath;
        this.teamAdmin = user.teamAdmin;
        this.peopleId = user.peopleId;
        this.orgId = user.orgId;
    }

    public Participant(Parcel in) {
        super(in);
        String status = in.readString();
        // The status travels as the enum name; a null string restores null, while a name that
        // InvitationStatus does not define makes valueOf throw IllegalArgumentException.
        this.invitationStatus = status == null ? null : InvitationStatus.valueOf(status);
        this.invitationStatusMsg = in.readString();
        this.imageThumbPath = in.readString();
        this.imageXLargePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // An unset invitationStatus is written as null and read back as null.
        dest.writeString(this.invitationStatus == null ? null : this.invitationStatus.name());
        dest.writeString(this.invitationStatusMsg);
        dest.writeString(this.imageThumbPath);
        dest.writeString(this.imageXLargePath);
    }

    /**
     * Gives the same result as calling new Participant(user).
     */
    public static Participant changeUsertoParticipant(User user) {
        return new Participant(user);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Participant> CREATOR = new Parcelable.Creator<Participant>() {
        @Override
        public Participant createFromParcel(Parcel source) {
            return new Participant(source);
        }

        public Participant[] newArray(int size) {
            return new Participant[size];
        }
    };

    public enum InvitationStatus {
        ATTENDING,
        NOT_ATTENDING,
        MAYBE,
        UNKNOWN,
        NEW
    }
}
