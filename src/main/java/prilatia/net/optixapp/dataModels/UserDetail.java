/*
 * Holds a user's full profile for display and editing: names, contact details, bio, skills,
 * several sizes of profile image and the teams they belong to. Skills are kept as a raw string
 * that setSkills normalizes and getSkills cleans of JSON array brackets and quotes, and hasSkills
 * and getSkillsAsList build on that cleaned text. The parcel constructor and writeToParcel must
 * keep one shared field order, ending with the typed team list.
 */
package prilatia.net.optixapp.dataModels;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.AppUtil;

public class UserDetail implements Parcelable {

    public static final Creator<UserDetail> CREATOR = new Creator<UserDetail>() {
        @Override
        public UserDetail createFromParcel(Parcel in) {
            return new UserDetail(in);
        }

        @Override
        public UserDetail[] newArray(int size) {
            return new UserDetail[size];
        }
    };

    public final int userId;

    // Basic user info
    public String title;
    public String name = "";
    public String surname = "";
    public String homeLocationId = "";

    // rest
    public String position;
    public String bio;
    /**
     * Private so every write goes through setSkills, which turns null, the text "null" and empty
     * input into an empty string.
     */
    private String skills;
    public String company;
    public String email;
    public String phone;
    public String city;
    public String country;
    public String linkedin;
    public String image;

    public String termsVersion;

    public String roundImage;

    public String largeImage;
    public String largeImageTwoTimes;
    public String xlargeImage;
    public String xlargeImageTwoTimes;

    /**
     * Starts as an immutable empty list; the parcel constructor replaces it with a new list read
     * from the parcel.
     */
    public List<Organization> teams = Collections.emptyList();

    public UserDetail(int userId) {
        this.userId = userId;
    }

    /**
     * Must read in writeToParcel's order; termsVersion sits between linkedin and image, so moving
     * either side shifts every later string.
     */
    protected UserDetail(Parcel in) {
        userId = in.readInt();
        name = in.readString();
        surname = in.readString();
        homeLocationId = in.readString();
        title = in.readString();
        position = in.readString();
        bio = in.readString();
        skills = in.readString();
        company = in.readString();
        email = in.readString();
        phone = in.readString();
        city = in.readString();
        country = in.readString();
        linkedin = in.readString();
        termsVersion = in.readString();
        image = in.readString();
        roundImage = in.readString();
        largeImage = in.readString();
        largeImageTwoTimes = in.readString();
        xlargeImage = in.readString();
        xlargeImageTwoTimes = in.readString();
        // Rebuilds each team through Organization.CREATOR from the typed list written last.
        teams = in.createTypedArrayList(Organization.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(name);
        dest.writeString(surname);
        dest.writeString(homeLocationId);
        dest.writeString(title);
        dest.writeString(position);
        dest.writeString(bio);
        dest.writeString(skills);
        dest.writeString(company);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(city);
        dest.writeString(country);
        dest.writeString(linkedin);
        dest.writeString(termsVersion);
        dest.writeString(image);
        dest.writeString(roundImage);
        dest.writeString(largeImage);
        dest.writeString(largeImageTwoTimes);
        dest.writeString(xlargeImage);
        dest.writeString(xlargeImageTwoTimes);
        dest.writeTypedList(teams);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean hasSkills() {
        // Checking the raw field first keeps getSkills from running on a null or empty value.
        if (TextUtils.isEmpty(skills)) {
            return false;
        }
        if (TextUtils.isEmpty( getSkills())) {
            return false;
        }
        return ( getSkills().split(",").length > 0 );
    }


    /**
     * Splits the cleaned skills on commas, trims each part and drops empty parts, e.g. " java,
     * ,go" gives ["java", "go"].
     */
    public List<String> getSkillsAsList() {
        if (!hasSkills()) {
            return Collections.emptyList();
        }
        List<String> tokens = Arrays.asList(getSkills().split(","));
        final List<String> list = new ArrayList<>();
        for (String skill: tokens) {
            String trimmed = skill.trim();
            if (trimmed.length() > 0) {
                list.add(trimmed);
            }
        }
        return list;
    }

    public String getSkills() {
        // strips JSON array brackets and quotes from the stored value
        return skills
                .replaceAll("\\[", "")
                .replaceAll("\\]", "")
                .replaceAll("\"","");
    }

    public void setSkills(String skills) {
        if (skills == null || skills.equals("null") || skills.equals("")) {
            this.skills = "";
        } else {
            this.skills = skills;
        }
    }

    public String getFullName() {
        // Adds the space after the name only when AppUtil.isNull does not flag the name, and adds
        // the surname only when it is not flagged either, e.g. "Ann" and "Lee" give "Ann Lee".
        return name + (AppUtil.isNull(name) ? "" : " ") +
                (!AppUtil.isNull(surname) ? surname : "");
    }

    public String getLargestProfileImageUrl() {
        // Tries the sizes from largest to smallest: xlarge at two times, xlarge, large at two
        // times, large, then the base image, returning null when all are flagged by
        // AppUtil.isNull.
        return !AppUtil.isNull(xlargeImageTwoTimes) ? xlargeImageTwoTimes :
                (!AppUtil.isNull(xlargeImage) ? xlargeImage :
                        (!AppUtil.isNull(largeImageTwoTimes) ? largeImageTwoTimes :
                                (!AppUtil.isNull(largeImage) ? largeImage :
                                        (!AppUtil.isNull(image) ? image : null)))
                );

    }

    public String getBio(final Resources resources) {
        if (AppUtil.isNull(this.bio)) {
            // When the bio is missing, a placeholder string resource is filled in with the user's
            // first name.
            return resources.getString(R.string.user_profile_empty_bio_placeholder, name);
        } else {
            return this.bio;
        }
    }
}
