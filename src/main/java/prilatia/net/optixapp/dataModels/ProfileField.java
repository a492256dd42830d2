/*
 * Reads one profile-field setting from a JSON object once, in the constructor, and keeps it in
 * final int fields that the getters return unchanged.
 */
package prilatia.net.optixapp.dataModels;

import org.json.JSONObject;

/**
 * How the venue wants one profile field (e.g. "phone") handled; each setting is 1 (yes) or 0 (no).
 */
public class ProfileField {

    private final String field;
    private final int editable;
    private final int required;
    private final int displayProfile;
    private final int displayOnboarding;

    /**
     * Missing keys fall back to defaults: editable 1, required 0, shown on the profile 1, shown at
     * onboarding 0. So an object holding only "field" gives an editable, optional field shown on
     * the profile only.
     */
    public ProfileField(JSONObject json) {
        field = json.optString("field", "");
        editable = json.optInt("is_editable", 1);
        required = json.optInt("is_required", 0);
        displayProfile = json.optInt("display_profile", 1);
        displayOnboarding = json.optInt("display_onboarding", 0);
    }

    public String getField() {
        return field;
    }

    /**
     * Returns the raw int as read, not a boolean.
     */
    public int isEditable() {
        return editable;
    }

    public int isRequired() {
        return required;
    }

    public int getDisplayProfile() {
        return displayProfile;
    }

    public int getDisplayOnboarding() {
        return displayOnboarding;
    }
}
