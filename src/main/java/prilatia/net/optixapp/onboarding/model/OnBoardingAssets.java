/*
 * Holds everything an Android onboarding flow needs for one member: requirement flags, plans,
 * payment methods, profile detail and custom property groups. It is passed between components as a
 * Parcelable. The static helpers come in pairs: one method decides whether a step applies, and
 * another decides whether that step's data is complete. checkAllRequirements joins these pairs to
 * say whether onboarding still has unmet work. Profile checks ask ProfileOptions which fields are
 * displayed and required, so their answers depend on the Context and the member status. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them.
 */
package prilatia.net.optixapp.onboarding.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.dataModels.ProfileOptions;
import prilatia.net.optixapp.dataModels.ProfileOptions.Companion.ProfileItemType;
import prilatia.net.optixapp.dataModels.Property;
import prilatia.net.optixapp.dataModels.PropertyGroup;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.dataModels.UserDetail;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.AppUtil;

public class OnBoardingAssets implements Parcelable {

    //  ========== MODIFIABLE VALUES ===========
    public static int ON_BOARDING_TEAM_ADMIN = 1;
    public static int ON_BOARDING_TEAM_USER = 2;
    public static int ON_BOARDING_NORMAL_USER = 3;
    // =========================================

    public final boolean onBoardingRequired;
    /**
     * Both value constructors set this to false, so it only differs from false when restored from
     * a Parcel that carried another value.
     */
    public final boolean userDetailRequired;
    public final boolean teamAdmin;
    public final boolean teamUser;
    public final boolean planRequired;
    public final boolean paymentRequired;
    public final ArrayList<MemberPlan> publicPlans;
    public final ArrayList<MemberPlan> memberPlans;
    /**
     * Only the Parcel constructor assigns this, so isPlanSet stays false until some caller picks a
     * plan and stores it here.
     */
    public MemberPlan selectedPlan;
    /**
     * True when the member already had a default payment method at construction;
     * isPaymentRequiredAndNotOriginallySet then returns false, so the payment step is skipped even
     * if defaultPaymentMethod is later set to null.
     */
    public boolean paymentOriginallySet = false;
    public PaymentMethod defaultPaymentMethod;
    public ArrayList<PaymentMethod> paymentMethodList;
    /**
     * Not written to or read from the Parcel, so an instance rebuilt by CREATOR starts with an
     * empty page list.
     */
    public ArrayList<OnBoardingPageData> onboardingPages = new ArrayList<>();
    public UserDetail userDetail;
    /**
     * The helper loops iterate these lists directly, so they must not be null; the value
     * constructor stores the references it receives.
     */
    public final ArrayList<PropertyGroup> publicCustomPropertyGroups;
    public final ArrayList<PropertyGroup> privateCustomPropertyGroups;
    /**
     * The boolean-only constructor sets memberId, type, memberStatus and memberPaymentMethodExempt
     * to -1 as "no member" markers.
     */
    public final int memberId;
    public final Organization team;
    public final int type;
    public final int memberStatus;
    public final int memberPaymentMethodExempt;
    public final boolean activeOnBoarding;
    /**
     * These two flags are set only by the Parcel constructor or by outside assignment; no method
     * here reads them.
     */
    public boolean publicUserDetailsOriginallySet = false;
    public boolean privateUserDetailsOriginallySet = false;

    /**
     * Creates assets that only know whether onboarding is required; all other values are empty
     * or defaults.
     *
     * @param onBoardingRequired Whether onboarding is required.
     */
    public OnBoardingAssets(boolean onBoardingRequired) {
        // Lists are created empty rather than left null so the static helpers can loop over them.
        // Trace for these assets: payment and plan are not required, the property group lists are
        // empty, and isUserDetailSet returns true for a null userDetail. So checkAllRequirements
        // returns false even when onBoardingRequired is true.
        this.onBoardingRequired = onBoardingRequired;
        userDetailRequired = false;

        this.teamAdmin = false;
        this.teamUser = false;
        this.planRequired = false;
        this.paymentRequired = false;

        this.memberPlans = new ArrayList<>();
        this.publicPlans = new ArrayList<>();
        this.publicCustomPropertyGroups = new ArrayList<>();
        this.privateCustomPropertyGroups = new ArrayList<>();

        this.defaultPaymentMethod = null;
        this.paymentMethodList = new ArrayList<>();
        this.memberId = -1;
        this.team = null;
        this.type = -1;
        this.memberStatus = -1;
        this.memberPaymentMethodExempt = -1;
        this.activeOnBoarding = false;
        this.userDetail = null;
    }

    /**
     * Creates assets for a member that requires onboarding.
     *
     * @param memberId                    The id of the member to onboard.
     * @param team                        The organization the member belongs to, or null.
     * @param type                        The type of the member.
     * @param memberStatus                The status of the member.
     * @param memberPaymentMethodExempt   The member's payment method exemption value.
     * @param teamAdmin                   Whether the member is a team admin.
     * @param teamUser                    Whether the member belongs to an organization.
     * @param planRequired                Whether the member is required to have a plan.
     * @param paymentRequired             Whether the member is required to provide a payment method.
     * @param publicPlans                 The public plans.
     * @param memberPlans                 The member's plans.
     * @param defaultPaymentMethod        The default payment method for the user if one exists.
     *                                      Otherwise, null.
     * @param paymentMethods              The list of payment methods of the member.
     * @param publicCustomPropertyGroups The list of public properties present.
     * @param privateCustomPropertyGroups The list of private properties present.
     * @param userDetail                  The details of the user to be onboarded (such as phone
     *                                    number, LinkedIn URL, skills etc...)
     * @param activeOnboarding            Whether onboarding is active.
     */
    public OnBoardingAssets(int memberId,
                            Organization team,
                            int type,
                            int memberStatus,
                            int memberPaymentMethodExempt,
                            boolean teamAdmin,
                            boolean teamUser,
                            boolean planRequired,
                            boolean paymentRequired,
                            ArrayList<MemberPlan> publicPlans,
                            ArrayList<MemberPlan> memberPlans,
                            PaymentMethod defaultPaymentMethod,
                            ArrayList<PaymentMethod> paymentMethods,
                            ArrayList<PropertyGroup> publicCustomPropertyGroups,
                            ArrayList<PropertyGroup> privateCustomPropertyGroups,
                            UserDetail userDetail,
                            boolean activeOnboarding) {
        // This constructor always marks onboarding as required; only the boolean-only constructor
        // can produce false.
        this.onBoardingRequired = true;
        userDetailRequired = false;
        this.teamAdmin = teamAdmin;
        this.teamUser = teamUser;
        this.planRequired = planRequired;
        this.paymentRequired = paymentRequired;
        this.publicPlans = publicPlans;
        this.memberPlans = memberPlans;
        this.publicCustomPropertyGroups = publicCustomPropertyGroups;
        this.privateCustomPropertyGroups = privateCustomPropertyGroups;
        this.userDetail = userDetail;

        this.defaultPaymentMethod = defaultPaymentMethod;
        // Example: a default card is passed in, so the flag is true and payment never counts as an
        // unmet requirement. If null is passed, the flag is false and payment counts as unmet
        // until defaultPaymentMethod becomes non-null.
        paymentOriginallySet = (defaultPaymentMethod != null);
        this.paymentMethodList = paymentMethods;
        this.memberId = memberId;
        this.team = team;
        this.type = type;
        this.memberStatus = memberStatus;
        this.memberPaymentMethodExempt = memberPaymentMethodExempt;
        this.activeOnBoarding = activeOnboarding;
    }

    public OnBoardingAssets(Parcel in) {
        // Booleans travel as single bytes; any byte other than 1 reads back as false.
        onBoardingRequired = in.readByte() == 1;
        userDetailRequired = in.readByte() == 1;
        teamAdmin = in.readByte() == 1;
        teamUser = in.readByte() == 1;
        planRequired = in.readByte() == 1;
        paymentRequired = in.readByte() == 1;
        publicPlans = new ArrayList<>();
        // readTypedList fills the list created on the line before, using the element type's
        // CREATOR; the element count comes from the matching writeTypedList.
        in.readTypedList(publicPlans, MemberPlan.CREATOR);
        memberPlans = new ArrayList<>();
        in.readTypedList(memberPlans, MemberPlan.CREATOR);
        // Parcel's readParcelable returns null when writeParcelable was given null, so
        // selectedPlan, defaultPaymentMethod, userDetail and team can all round-trip as null.
        selectedPlan = in.readParcelable(MemberPlan.class.getClassLoader());
        defaultPaymentMethod = in.readParcelable(PaymentMethod.class.getClassLoader());
        paymentOriginallySet = in.readByte() == 1;
        paymentMethodList = new ArrayList<>();
        in.readTypedList(paymentMethodList, PaymentMethod.CREATOR);
        userDetail = in.readParcelable(UserDetail.class.getClassLoader());

        publicCustomPropertyGroups = new ArrayList<>();
        in.readTypedList(publicCustomPropertyGroups, PropertyGroup.CREATOR);
        privateCustomPropertyGroups = new ArrayList<>();
        in.readTypedList(privateCustomPropertyGroups, PropertyGroup.CREATOR);
        memberId = in.readInt();
        // team is read between memberId and type because writeToParcel writes it at that position.
        team = in.readParcelable(Organization.class.getClassLoader());
        type = in.readInt();
        memberStatus = in.readInt();
        memberPaymentMethodExempt = in.readInt();
        activeOnBoarding = in.readByte() == 1;
        publicUserDetailsOriginallySet = in.readByte() == 1;
        privateUserDetailsOriginallySet = in.readByte() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here is the wire format. A field added or moved must change at the
        // same place in the Parcel constructor, or every later field is read from the wrong bytes.
        dest.writeByte((byte) (onBoardingRequired ? 1 : 0));
        dest.writeByte((byte) (userDetailRequired ? 1 : 0));
        dest.writeByte((byte) (teamAdmin ? 1 : 0));
        dest.writeByte((byte) (teamUser ? 1 : 0));
        dest.writeByte((byte) (planRequired ? 1 : 0));
        dest.writeByte((byte) (paymentRequired ? 1 : 0));
        dest.writeTypedList(publicPlans);
        dest.writeTypedList(memberPlans);
        dest.writeParcelable(selectedPlan, flags);
        dest.writeParcelable(defaultPaymentMethod, flags);
        dest.writeByte((byte) (paymentOriginallySet ? 1 : 0));
        dest.writeTypedList(paymentMethodList);
        dest.writeParcelable(userDetail, flags);
        dest.writeTypedList(publicCustomPropertyGroups);
        dest.writeTypedList(privateCustomPropertyGroups);
        dest.writeInt(memberId);
        dest.writeParcelable(team, flags);
        dest.writeInt(type);
        dest.writeInt(memberStatus);
        dest.writeInt(memberPaymentMethodExempt);
        dest.writeByte((byte) (activeOnBoarding ? 1 : 0));
        dest.writeByte((byte) (publicUserDetailsOriginallySet ? 1 : 0));
        dest.writeByte((byte) (privateUserDetailsOriginallySet ? 1 : 0));
    }

    /**
     * Android uses this to rebuild instances from a Parcel, for example when the assets are passed
     * through an Intent or Bundle.
     */
    public static final Creator<OnBoardingAssets> CREATOR = new Creator<OnBoardingAssets>() {
        @Override
        public OnBoardingAssets createFromParcel(Parcel in) {
            return new OnBoardingAssets(in);
        }

        @Override
        public OnBoardingAssets[] newArray(int size) {
            return new OnBoardingAssets[size];
        }
    };

    // True when onboarding is required and at least one requirement is still unmet
    public static boolean checkAllRequirements(Context context, OnBoardingAssets onBoardingAssets, boolean onboardingRequired) {
        // Since && binds tighter than ||, each line is one step's "applies and not complete" pair.
        // Example: paymentRequired is true, paymentOriginallySet is false and defaultPaymentMethod
        // is null, so the first pair is true and the method returns true. The onboardingRequired
        // parameter, not the field, controls how strict the profile and property checks are.
        return onBoardingAssets.onBoardingRequired && (
                isPaymentRequiredAndNotOriginallySet(onBoardingAssets) && !isPaymentMethodSet(onBoardingAssets) ||
                isPlanRequiredAndNotOriginallySet(onBoardingAssets) && !isPlanSet(onBoardingAssets) ||
                shouldDisplayPublicCustomPropertyGroups(onBoardingAssets, onboardingRequired) && !arePublicCustomPropertyGroupsReady(onBoardingAssets, true) ||
                shouldDisplayPrivateCustomPropertyGroups(onBoardingAssets, onboardingRequired) && !arePrivateCustomPropertyGroupsReady(onBoardingAssets, true) ||
                checkUserDetailRequirements(context, onboardingRequired, onBoardingAssets.memberStatus) && !isUserDetailSet(context, onBoardingAssets, onboardingRequired, onBoardingAssets.memberStatus));
    }

    public static boolean checkPaymentMethodRequirements(OnBoardingAssets onBoardingAssets) {
        return onBoardingAssets.paymentRequired;
    }

    public static boolean isPaymentRequiredAndNotOriginallySet(OnBoardingAssets onBoardingAssets) {
        // Example: paymentRequired true and paymentOriginallySet false gives true; either flag
        // flipped gives false.
        return checkPaymentMethodRequirements(onBoardingAssets) && !onBoardingAssets.paymentOriginallySet;
    }

    public static boolean isPaymentMethodSet(OnBoardingAssets onBoardingAssets) {
        return (onBoardingAssets.defaultPaymentMethod != null);
    }

    public static boolean checkPlanRequirements(OnBoardingAssets onBoardingAssets) {
        return onBoardingAssets.planRequired;
    }

    public static boolean isPlanRequiredAndNotOriginallySet(OnBoardingAssets onBoardingAssets) {
        // The plan step only counts as needed when the member has no plans at all; one existing
        // plan in memberPlans satisfies it regardless of selectedPlan.
        return (checkPlanRequirements(onBoardingAssets) && onBoardingAssets.memberPlans.size() == 0);
    }

    public static boolean isPlanSet(OnBoardingAssets onBoardingAssets) {
        return (onBoardingAssets.selectedPlan != null);
    }

    public static boolean checkUserDetailRequirements(Context context, boolean onboardingRequired, int memberStatus) {
        // True if either the public or the private profile shows at least one field that must be
        // filled.
        return checkUserDetailRequirements(context, true, onboardingRequired, memberStatus) ||
                checkUserDetailRequirements(context, false, onboardingRequired, memberStatus);
    }

    public static boolean checkUserDetailRequirements(Context context, boolean forPublic, boolean onboardingRequired, int memberStatus) {
        boolean display_home_location = ProfileOptions.displayField(context, ProfileItemType.HOME_LOCATION, forPublic, true, memberStatus);
        // When onboardingRequired is false, every use_ flag is true, so any displayed field
        // counts. When it is true, only fields that ProfileOptions marks as required count. The
        // same pattern repeats for each field below.
        boolean use_home_location = (!onboardingRequired || ProfileOptions.isFieldRequired(context, ProfileItemType.HOME_LOCATION));

        boolean display_photo = ProfileOptions.displayField(context, ProfileItemType.IMAGE, forPublic, true, memberStatus);
        boolean use_photo = (!onboardingRequired || ProfileOptions.isFieldRequired(context, ProfileItemType.IMAGE));

        boolean display_city = ProfileOptions.displayField(context, ProfileItemType.CITY, forPublic, true, memberStatus);
        boolean use_city = (!onboardingRequired || ProfileOptions.isFieldRequired(context, ProfileItemType.CITY));

        boolean display_company = ProfileOptions.displayField(context, ProfileItemType.COMPANY, forPublic, true, memberStatus);
        boolean use_company = (!onboardingRequired || ProfileOptions.isFieldRequired(context, ProfileItemType.COMPANY));

        boolean display_title = ProfileOptions.displayField(context, ProfileItemType.TITLE, forPublic, true, memberStatus);
        boolean use_title = (!onboardingRequired || ProfileOptions.isFieldRequired(context, ProfileItemType.TITLE));

        boolean display_skills = ProfileOptions.displayField(context, ProfileItemType.SKILLS, forPublic, true, memberStatus);
        boolean use_skills = (!onboardingRequired || ProfileOptions.isFieldRequired(context, ProfileItemType.SKILLS));

        boolean display_bio = ProfileOptions.displayField(context, ProfileItemType.BIO, forPublic, true, memberStatus);
        boolean use_bio = (!onboardingRequired || ProfileOptions.isFieldRequired(context, ProfileItemType.BIO));

        boolean display_linkedin = ProfileOptions.displayField(context, ProfileItemType.LINKEDIN, forPublic, true, memberStatus);
        boolean use_linkedin = (!onboardingRequired || ProfileOptions.isFieldRequired(context, ProfileItemType.LINKEDIN));

        boolean display_phone = ProfileOptions.displayField(context, ProfileItemType.PHONE, forPublic, true, memberStatus);
        boolean use_phone = (!onboardingRequired || ProfileOptions.isFieldRequired(context, ProfileItemType.PHONE));

        // Example: only PHONE is displayed and it is not marked required. This returns true when
        // onboardingRequired is false, and false when it is true.
        return (display_home_location && use_home_location ||
                display_photo && use_photo ||
                display_city && use_city ||
                display_company && use_company ||
                display_title && use_title ||
                display_skills && use_skills ||
                display_bio && use_bio ||
                display_linkedin && use_linkedin ||
                display_phone && use_phone);
    }

    public static boolean isUserDetailSet(Context context, OnBoardingAssets onBoardingAssets, boolean onboardingRequired, int memberStatus) {
        // Unlike checkUserDetailRequirements, both the public and the private side must be
        // complete for the detail to count as set.
        return isUserDetailSet(context, onBoardingAssets, true, onboardingRequired, memberStatus) &&
                isUserDetailSet(context, onBoardingAssets, false, onboardingRequired, memberStatus);
    }

    public static boolean isUserDetailSet(Context context, OnBoardingAssets onBoardingAssets, boolean forPublic, boolean onboardingRequired, int memberStatus) {
        // Returning true here means checkAllRequirements never treats a missing userDetail as an
        // unmet requirement.
        if (onBoardingAssets.userDetail == null) {
            // No user detail to check, so treat it as complete
            return true;
        }

        boolean display_home_location = ProfileOptions.displayField(context, ProfileItemType.HOME_LOCATION, forPublic, true, memberStatus);
        boolean use_home_location = (!onboardingRequired || ProfileOptions.isFieldRequired(context, ProfileItemType.HOME_LOCATION));

        boolean display_photo = ProfileOptions.displayField(context, ProfileItemType.IMAGE, forPublic, true, memberStatus);
        boolean use_photo = (!onboardingRequired || ProfileOptions.isFieldRequired(context, ProfileItemType.IMAGE));

        boolean display_city = ProfileOptions.displayField(context, ProfileItemType.CITY, forPublic, true, memberStatus);
        boolean use_city = (!onboardingRequired || ProfileOptions.isFieldRequired(context, ProfileItemType.CITY));

        boolean display_company = ProfileOptions.displayField(context, ProfileItemType.COMPANY, forPublic, true, memberStatus);
        boolean use_company = (!onboardingRequired || ProfileOptions.isFieldRequired(context, ProfileItemType.COMPANY));

        boolean display_title = ProfileOptions.displayField(context, ProfileItemType.TITLE, forPublic, true, memberStatus);
        boolean use_title = (!onboardingRequired || ProfileOptions.isFieldRequired(context, ProfileItemType.TITLE));

        boolean display_skills = ProfileOptions.displayField(context, ProfileItemType.SKILLS, forPublic, true, memberStatus);
        boolean use_skills = (!onboardingRequired || ProfileOptions.isFieldRequired(context, ProfileItemType.SKILLS));

        boolean display_bio = ProfileOptions.displayField(context, ProfileItemType.BIO, forPublic, true, memberStatus);
        boolean use_bio = (!onboardingRequired || ProfileOptions.isFieldRequired(context, ProfileItemType.BIO));

        boolean display_linkedin = ProfileOptions.displayField(context, ProfileItemType.LINKEDIN, forPublic, true, memberStatus);
        boolean use_linkedin = (!onboardingRequired || ProfileOptions.isFieldRequired(context, ProfileItemType.LINKEDIN));

        boolean display_phone = ProfileOptions.displayField(context, ProfileItemType.PHONE, forPublic, true, memberStatus);
        boolean use_phone = (!onboardingRequired || ProfileOptions.isFieldRequired(context, ProfileItemType.PHONE));

        // Uses the same display and required rules as checkUserDetailRequirements. It returns
        // false as soon as one displayed, counted field is empty according to AppUtil.isNull. The
        // photo is instead judged by User.isUsingDefaultPhoto on the image. Example: CITY is
        // displayed and required and the city is empty, so the result is false.
        return !(display_home_location && use_home_location && AppUtil.isNull(onBoardingAssets.userDetail.homeLocationId) ||
                display_photo && use_photo && User.isUsingDefaultPhoto(onBoardingAssets.userDetail.image) ||
                display_city && use_city && AppUtil.isNull(onBoardingAssets.userDetail.city) ||
                display_company && use_company && AppUtil.isNull(onBoardingAssets.userDetail.company) ||
                display_title && use_title && AppUtil.isNull(onBoardingAssets.userDetail.title) ||
                display_skills && use_skills && (AppUtil.isNull(onBoardingAssets.userDetail.getSkills())) ||
                display_bio && use_bio && AppUtil.isNull(onBoardingAssets.userDetail.bio) ||
                display_linkedin && use_linkedin && AppUtil.isNull(onBoardingAssets.userDetail.linkedin) ||
                display_phone && use_phone && AppUtil.isNull(onBoardingAssets.userDetail.phone));
    }

    public static boolean shouldDisplayPublicCustomPropertyGroups(OnBoardingAssets onBoardingAssets, boolean onboardingRequired) {
        return shouldDisplayCustomPropertyGroups(onBoardingAssets.publicCustomPropertyGroups, onboardingRequired);
    }

    public static boolean shouldDisplayPrivateCustomPropertyGroups(OnBoardingAssets onBoardingAssets, boolean onboardingRequired) {
        return shouldDisplayCustomPropertyGroups(onBoardingAssets.privateCustomPropertyGroups, onboardingRequired);
    }

    private static boolean shouldDisplayCustomPropertyGroups(ArrayList<PropertyGroup> propertyGroups, boolean onboardingRequired) {
        // Stops at the first property with displayOnboarding true, whether or not it is required.
        // Empty group lists, or groups whose properties are all hidden, give false.
        for (PropertyGroup propertyGroup : propertyGroups) {
            for (Property property : propertyGroup.getProperties()) {
                if (property.displayOnboarding()) {
                    if (onboardingRequired && property.isRequired()) {
                    }
                    // A property is shown during onboarding, so this propertyGroup set will be used on the screen
                    return true;
                }
            }
        }
        // No properties are shown during onboarding, so no need to show them.
        return false;
    }

    public static boolean arePublicCustomPropertyGroupsReady(OnBoardingAssets onBoardingAssets, boolean checkRequired) {
        return arePropertyGroupsReady(onBoardingAssets.publicCustomPropertyGroups, checkRequired);
    }

    public static boolean arePrivateCustomPropertyGroupsReady(OnBoardingAssets onBoardingAssets, boolean checkRequired) {
        return arePropertyGroupsReady(onBoardingAssets.privateCustomPropertyGroups, checkRequired);
    }

    private static boolean arePropertyGroupsReady(ArrayList<PropertyGroup> propertyGroups, boolean checkRequired) {
        // With checkRequired true, only a required property without a value fails the check. With
        // it false, any property without a value fails. checkAllRequirements always passes true.
        // An empty group list returns true.
        for (PropertyGroup propertyGroup : propertyGroups) {
            for (Property property : propertyGroup.getProperties()) {
                if (checkRequired) {
                    if (!property.isValueSet() && property.isRequired()) {
                        // A required property has no value yet
                        return false;
                    }
                } else {
                    if (!property.isValueSet()) {
                        // A property has no value yet
                        return false;
                    }
                }
            }
        }
        // All checked properties have values.
        return true;
    }
}
