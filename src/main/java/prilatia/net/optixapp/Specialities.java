/*
 * Keeps venue feature flags and profile-field settings as integers in a private SharedPreferences
 * file. It also holds an in-memory copy of each value written by this process. Both
 * writeSpecialities methods stage values through write, which puts each into the editor and the
 * map, then commits with apply. Readers check the map first, so they see new values before the
 * asynchronous disk write ends. One instance is shared per process, created lazily from the first
 * context given to with.
 */
package prilatia.net.optixapp;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import prilatia.net.optixapp.dataModels.ProfileField;
import prilatia.net.optixapp.dataModels.ProfileOptions;
import prilatia.net.optixapp.venue.Membership;

public final class Specialities {

    public static final String SOCIAL_LOGIN_ENABLED = "social_login_enabled";
    public static final String PAYMENT_METHODS_DISABLED = "speciality.payment_methods_disabled";
    public static final String MEMBER_PLAN_REQUIRED = "speciality.require_member_plan";
    public static final String PAYMENT_METHODS_REQUIRED = "speciality.payment_methods_required";
    public static final String REQUEST_MEMBERSHIP = "speciality.request_membership";
    public static final String ENABLE_CANCEL_CHECKINS = "speciality.enable_checkins_cancel";
    public static final String REQUIRE_AUTO_PAYMENTS = "require_auto_payments";
    public static final String SUBSCRIPTION_OPEN_MEMBERSHIP = "speciality.subscription_open_membership";

    /**
     * Created under the class lock after an unlocked null check, so concurrent first calls build a
     * single instance. Contexts passed to later calls are ignored.
     */
    private static Specialities singleton;
    private final SharedPreferences prefs;
    /**
     * Filled only by write; empty after each process start until a writeSpecialities call runs.
     */
    private final Map<String, Integer> specialitiesMap = new HashMap<>();

    public static Specialities with(final Context context) {
        if (singleton == null) {
            synchronized (Specialities.class) {
                if (singleton == null) {
                    singleton = new Specialities(context);
                }
            }
        }

        return singleton;
    }

    private Specialities(final Context context) {
        prefs = context.getSharedPreferences("prilatia.net.optixapp.mileone.speciality", Context.MODE_PRIVATE);
    }

    /**
     * A null name throws instead of reading as disabled. Only the value 1 counts as enabled, and a
     * missing key reads as 0.
     */
    public boolean isSpecialityEnabled(String specialityName) {
        if (specialityName == null) {
            throw new IllegalArgumentException("Unknown speciality");
        }
        // A key written in this process is read from the map. Any other key is read from prefs.
        if (specialitiesMap.containsKey(specialityName)) {
            return specialitiesMap.get(specialityName) == 1;
        } else {
            return prefs.getInt(specialityName, 0) == 1;
        }
    }

    public void writeSpecialities(ProfileOptions profileOptions) {
        SharedPreferences.Editor editor = prefs.edit();
        ProfileField profileField;

        // The list index becomes the order number: the field at position 2 gets
        // "profile.<field>.order_number" = 2. Keys for fields missing from a later list keep their
        // old values, because the editor is never cleared.
        for (int i = 0; i < profileOptions.getProfileFields().size(); i++) {
            profileField = profileOptions.getProfileFields().get(i);

            // Example: a field named "email" yields keys such as "profile.email.is_required".
            String prefix = "profile." + profileField.getField();
            write(editor, prefix + ".order_number", i);
            write(editor, prefix + ".is_editable", profileField.isEditable());
            write(editor, prefix + ".is_required", profileField.isRequired());
            write(editor, prefix + ".display_profile", profileField.getDisplayProfile());
            write(editor, prefix + ".display_onboarding", profileField.getDisplayOnboarding());
        }

        // apply writes to disk asynchronously; the map already holds the new values, so reads in
        // this process see them at once.
        editor.apply();
    }

    public void writeSpecialities(Membership membership) {
        SharedPreferences.Editor editor = prefs.edit();

        write(editor, PAYMENT_METHODS_DISABLED, membership.disablePayments);
        write(editor, PAYMENT_METHODS_REQUIRED, membership.requirePaymentMethod);
        write(editor, REQUIRE_AUTO_PAYMENTS, membership.requireAutopayments);

        write(editor, SOCIAL_LOGIN_ENABLED, membership.socialLogin);

        write(editor, REQUEST_MEMBERSHIP, membership.requestMembership);
        write(editor, MEMBER_PLAN_REQUIRED, membership.requireMemberPlan);
        write(editor, SUBSCRIPTION_OPEN_MEMBERSHIP, membership.enableMemberSubscribe);

        write(editor, ENABLE_CANCEL_CHECKINS, membership.enableCheckinsCancel);

        editor.apply();
    }

    private void write(SharedPreferences.Editor editor, String what, int val) {
        // Every key goes to both stores, which is what lets the map stand in for prefs in the
        // readers.
        editor.putInt(what, val);
        specialitiesMap.put(what, val);
    }

    public int getSpecialityInt(String name) {
        // Returns -1 for a missing key, unlike isSpecialityEnabled, which defaults to 0. Prefs are
        // read only while the map is empty.
        return !specialitiesMap.isEmpty() ? specialitiesMap.containsKey(name) ? specialitiesMap.get(name) : -1 : prefs.getInt(name, -1);
    }
}
