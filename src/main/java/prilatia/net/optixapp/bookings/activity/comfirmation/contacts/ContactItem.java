/*
 * Holds one row of the invitee search and moves it between Android components as a Parcelable. A
 * row is a contact with names, email, phone, image path, user id and a ContactItemType. The User
 * constructor turns null user fields into empty strings, and the Parcel constructor reads back, in
 * the same order, the fields writeToParcel writes, mapping the type name to an enum value.
 * setContactImage picks how to fill an ImageView: a drawn initials avatar, a Volley ImageRequest
 * for a remote picture, or a MediaStore bitmap for a local URI, with a bundled avatar drawable
 * when loading fails. equals and hashCode compare field values.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation.contacts;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Patterns;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIService;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.InitialAvatarImage;

public class ContactItem implements Parcelable {
  public ContactItemType type;

  public String firstname;

  public String lastname;

  public String emailAddress;

  public String phoneNumber;

  public String imagePath;

  public int userId;

  /**
   * Strings start empty so equals, hashCode and getName can call methods on them without null
   * checks; userId -1 marks a contact with no app user, and type is left unset here.
   */
  public ContactItem() {
    firstname = "";
    lastname = "";
    emailAddress = "";
    phoneNumber = "";
    imagePath = "";
    userId = -1;
  }

  /**
   * A member of the venue, found through the app.
   */
  public ContactItem(User user) {
    // Each string falls back to an empty string when the User holds null, keeping the non-null
    // rule that equals and hashCode rely on.
    type = ContactItemType.PRILATIA_CONTACTS;
    firstname = user.firstname == null ? "" : user.firstname;
    lastname = user.lastname == null ? "" : user.lastname;
    emailAddress = user.email == null ? "" : user.email;
    phoneNumber = user.phone == null ? "" : user.phone;
    imagePath = user.imagePath == null ? "" : user.imagePath;
    userId = user.userId;
  }

  /**
   * Reading order must match writeToParcel exactly: five strings, the type name, then the int
   * userId; changing one side without the other shifts every later field.
   */
  public ContactItem(Parcel source) {
    firstname = source.readString();
    lastname = source.readString();
    emailAddress = source.readString();
    phoneNumber = source.readString();
    imagePath = source.readString();
    // The name is upper-cased before comparing, so "email" and "EMAIL" both map to EMAIL; a name
    // matching none of the seven listed values becomes NO_RESULT.
    String typeString = source.readString().toUpperCase();
    if (typeString.compareTo(ContactItemType.PHONE_CONTACTS.name()) == 0) {
      type = ContactItemType.PHONE_CONTACTS;
    } else if (typeString.compareTo(ContactItemType.PRILATIA_CONTACTS.name()) == 0) {
      type = ContactItemType.PRILATIA_CONTACTS;
    } else if (typeString.compareTo(ContactItemType.EMAIL.name()) == 0) {
      type = ContactItemType.EMAIL;
    } else if (typeString.compareTo(ContactItemType.EMAIL_SEPARATOR.name()) == 0) {
      type = ContactItemType.EMAIL_SEPARATOR;
    } else if (typeString.compareTo(ContactItemType.PHONE_SEPARATOR.name()) == 0) {
      type = ContactItemType.PHONE_SEPARATOR;
    } else if (typeString.compareTo(ContactItemType.SUGGESTION_CONTACTS.name()) == 0) {
      type = ContactItemType.SUGGESTION_CONTACTS;
    } else if (typeString.compareTo(ContactItemType.SUGGESTION_HEADER.name()) == 0) {
      type = ContactItemType.SUGGESTION_HEADER;
    } else {
      type = ContactItemType.NO_RESULT;
    }
    userId = source.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(firstname);
    dest.writeString(lastname);
    dest.writeString(emailAddress);
    dest.writeString(phoneNumber);
    dest.writeString(imagePath);
    dest.writeString(type.name());
    dest.writeInt(userId);
  }

  public void setContactImage(final Activity activity, final ImageView imageView) {
    // Only strings that Patterns.WEB_URL accepts as a whole count as remote; anything else, such
    // as a content URI, goes to the local loader.
    if (Patterns.WEB_URL.matcher(imagePath).matches()) {
      // Check that the URL points to a real web address
      if (User.isUsingDefaultPhoto(imagePath)) {
        // Default photo URLs are not downloaded; an initials bitmap is drawn instead, 40dp
        // converted to pixels, built from the user id and the initial taken from the names or
        // email.
        imageView.setImageBitmap(
            InitialAvatarImage.getBitmapFromInitial(
                activity,
                userId,
                User.getInitial(firstname, lastname, emailAddress),
                AppUtil.dpToPixel(40.0F),
                14));
      } else {
        setAsyncRemoteImage(activity, imageView);
      }
    } else {
      // Not in a WEB_URL, we parse is as a local file path
      setLocalImage(activity, imageView);
    }
  }

  /**
   * The bitmap is read through the content resolver on the calling thread; any exception, such as
   * a missing file or an unreadable URI, lands in the catch.
   */
  private void setLocalImage(Activity activity, ImageView imageView) {
    try {
      imageView.setImageBitmap(
          MediaStore.Images.Media.getBitmap(activity.getContentResolver(), Uri.parse(imagePath)));
    } catch (Exception e) {
      // if the user is using one of the default images
      if (User.isUsingDefaultPhoto(imagePath)) {
        imageView.setImageBitmap(
            InitialAvatarImage.getBitmapFromInitial(
                activity,
                userId,
                User.getInitial(firstname, lastname, emailAddress),
                AppUtil.dpToPixel(40.0F),
                14));
      } else {
        // A non-default path that could not be loaded shows the bundled blue avatar.
        imageView.setImageDrawable(
            activity.getResources().getDrawable(R.drawable.sd_avatar_blue));
      }
    }
  }

  /**
   * The request completes later on the shared APIService queue; its listeners write the bitmap, or
   * the blue avatar on error, to the ImageView passed in at call time. Max width and height of 0
   * leave the decoded image at full size.
   */
  private void setAsyncRemoteImage(final Activity activity, final ImageView imageView) {
    //  Create Image request object
    ImageRequest request =
        new ImageRequest(
            imagePath,
            new Response.Listener<Bitmap>() {
              @Override
              public void onResponse(Bitmap bitmap) {
                imageView.setImageBitmap(bitmap);
              }
            },
            0,
            0,
            ImageView.ScaleType.CENTER_INSIDE,
            null,
            new Response.ErrorListener() {
              @Override
              public void onErrorResponse(VolleyError error) {
                imageView.setImageDrawable(
                    activity.getResources().getDrawable(R.drawable.sd_avatar_blue));
              }
            });
    APIService.getInstance(activity).addRequest(request);
  }

  @Override
  public String toString() {
    // imagePath is left out of this text although equals compares it.
    return "ContactItem{"
        + "type="
        + type
        + ", firstname='"
        + firstname
        + '\''
        + ", lastname='"
        + lastname
        + '\''
        + ", emailAddress='"
        + emailAddress
        + '\''
        + ", phoneNumber='"
        + phoneNumber
        + '\''
        + ", userId='"
        + userId
        + '\''
        + '}';
  }

  public static final Parcelable.Creator<ContactItem> CREATOR =
      new Parcelable.Creator<ContactItem>() {
        @Override
        public ContactItem createFromParcel(Parcel source) {
          return new ContactItem(source);
        }

        @Override
        public ContactItem[] newArray(int size) {
          return new ContactItem[size];
        }
      };

  @Override
  public boolean equals(Object object) {
    if (this == object) return true;
    // instanceof also rejects null, so equals(null) returns false.
    if (!(object instanceof ContactItem)) return false;

    ContactItem that = (ContactItem) object;
    if (type != that.type) {
      return false;
    }

    if (!firstname.equals(that.firstname)) {
      return false;
    }
    if (!lastname.equals(that.lastname)) {
      return false;
    }
    if (!emailAddress.equals(that.emailAddress)) {
      return false;
    }
    if (!phoneNumber.equals(that.phoneNumber)) {
      return false;
    }
    // userId is compared here but not mixed into hashCode; items equal here still hash the same,
    // since all hashed fields are compared too.
    if (userId != that.userId) {
      return false;
    }
    return imagePath.equals(that.imagePath);
  }

  @Override
  public int hashCode() {
    int result = type.hashCode();
    result = 31 * result + firstname.hashCode();
    result = 31 * result + lastname.hashCode();
    result = 31 * result + emailAddress.hashCode();
    result = 31 * result + phoneNumber.hashCode();
    result = 31 * result + imagePath.hashCode();
    return result;
  }

	public String getName() {
		String name = AppUtil.formatUserName(firstname, lastname);
		if (name.isEmpty() && (emailAddress != null && !emailAddress.isEmpty())) {
			name = emailAddress;
		}
		return name;
	}

	public String getFirstname() {
		return firstname;
	}

	public String getLastname() {
		return lastname;
	}

	/**
	 * The fields are public and may be set to null directly, so these getters return an empty
	 * string in that case.
	 */
	public String getEmailAddress() {
		return emailAddress == null ? "" : emailAddress;
	}

	public String getPhoneNumber() {
		return phoneNumber == null ? "" : phoneNumber;
	}

	public String getImagePath() {
		return imagePath == null ? "" : imagePath;
	}

	public int getUserId() {
		return userId;
	}
}
