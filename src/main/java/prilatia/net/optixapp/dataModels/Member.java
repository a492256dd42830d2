/*
 * Builds a member's view of one venue from a JSON object: scalar flags with defaults, only the
 * plans whose venue id equals the given venueId, every listed organization, and four onboarding
 * flags taken from the membership_status object. onBoardingDone reads only those four flags, so
 * its answer depends entirely on what membership_status held when the constructor ran.
 */
package prilatia.net.optixapp.dataModels;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import prilatia.net.optixapp.teams.model.Organization;

public class Member {
    public static int PENDING_MEMBER = 2;
    public static int ACTIVE_MEMBER = 1;
    public static int HIDDEN_MEMBER = 4;
    public static int LEADING_MEMBER = 5;
    public int paymentMethodExempt = 0;
    public int anonymousTracking = 0;
    public int listOnDirectory = 0;
    public int status;
    public int homeLocationId = -1;
    public ArrayList<MemberPlan> memberPlanArrayList;
    public ArrayList<Organization> organizationArrayList;

    public boolean requiresUserPayment = false;
    public boolean requiresTeamPayment = false;
    public boolean requiresPlan = false;
    public boolean requiresUserDetail = false;

    public Member(JSONObject jsonObject, int venueId) {
        // A missing status defaults to 1, the same value as ACTIVE_MEMBER; a missing
        // primary_location_id leaves homeLocationId at -1.
        status = jsonObject.optInt("status", 1);
        paymentMethodExempt = jsonObject.optInt("payment_method_exempt", 0);
        anonymousTracking = jsonObject.optInt("anonymous", 0);
        listOnDirectory = jsonObject.optInt("list_on_directory", 0);
        homeLocationId = jsonObject.optInt("primary_location_id", -1);

        JSONArray planArray = jsonObject.optJSONArray("plans");
        memberPlanArrayList = new ArrayList<>();
        // Plans are filtered per venue: with venueId 7, a plan reporting venue 3 is parsed but not
        // kept, so the list can be empty even when the JSON has plans.
        if (planArray != null && planArray.length() > 0) {
            for (int j = 0; j < planArray.length(); j++) {
                JSONObject jsonObject1 = planArray.optJSONObject(j);
                MemberPlan memberPlan = new MemberPlan(jsonObject1);
                if (memberPlan.getVenueId() == venueId) {
                    memberPlanArrayList.add(new MemberPlan(jsonObject1));
                }
            }
        }
        JSONArray organizationArray = jsonObject.optJSONArray("organizations");
        organizationArrayList = new ArrayList<>();
        if (organizationArray != null && organizationArray.length() > 0) {
            for (int i = 0; i < organizationArray.length(); i++) {
                JSONObject jsonObject1 = organizationArray.optJSONObject(i);
                organizationArrayList.add(new Organization(jsonObject1, true));
            }
        }
        JSONObject membershipStatus = jsonObject.optJSONObject("membership_status");
        // Without a membership_status object all four requirement flags stay false.
        if(membershipStatus != null){
            requiresUserPayment = membershipStatus.optBoolean("missing_payment",false);
            requiresTeamPayment = membershipStatus.optBoolean("missing_team_payment",false);
            requiresPlan = membershipStatus.optBoolean("missing_plan",false);
            requiresUserDetail = membershipStatus.optBoolean("missing_required_property",false);
        }
    }

    /**
     * True only when none of the four requirements is set, which includes the case where
     * membership_status was absent.
     */
    public boolean onBoardingDone() {
        return !requiresPlan && !requiresTeamPayment && !requiresUserDetail && !requiresUserPayment;
    }
}
