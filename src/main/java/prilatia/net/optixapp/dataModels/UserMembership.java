/*
 * Reads a user's membership id, member status, user status and the custom-terms flag from JSON,
 * using 0 for any missing key; @Expose marks these fields for Gson when it only handles annotated
 * fields.
 */
package prilatia.net.optixapp.dataModels;

import com.google.gson.annotations.Expose;

import org.json.JSONObject;

public final class UserMembership {

    @Expose
    public final int memberId;
    @Expose
    public final int memberStatus;
    @Expose
    public final int userStatus;
    @Expose
    public final int requireCustomTerms;

    public UserMembership(JSONObject jObj) {
        final int defaultInt = 0;
        this.memberId = jObj.optInt("member_id", defaultInt);
        this.memberStatus = jObj.optInt("member_status", defaultInt);
        this.userStatus = jObj.optInt("user_status", defaultInt);
        this.requireCustomTerms = jObj.optInt("require_custom_terms", defaultInt);
    }
}
