/*
 * Sends team (organization) requests to the backend through the shared APIService and routes each
 * JSON reply or error back to the delegate that asked for it. Each public request method builds a
 * parameter map, calls requestJson with this object as the listener, and stores a CallerItem under
 * the returned request key in the static APIService.requestCallers map. When the reply arrives,
 * apiResponse or apiError looks the key up, uses the item's tag string to pick the delegate
 * interface to cast to, calls its success or failure callback, and removes the key. A key with no
 * registered item is ignored, so registration must happen for any reply to reach a delegate.
 */
package prilatia.net.optixapp.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueManagerFactory;

/**
 * Acts as the APIResponse listener for every request it issues, so one instance can have many
 * requests in flight at once, told apart only by their request keys.
 */
public class APITeamService implements APIResponse {

    /**
     * Read on each call rather than cached, so the venue id sent reflects the manager's value at
     * request time.
     */
    private final VenueManager venueManager;
    private final Context context;
    /**
     * Static, so it is shared by every instance; apiResponse overwrites it with the organization
     * parsed from each successful create.
     */
    public static Organization team;

    /**
     * Per-instance record of request keys and their caller items, written next to the shared
     * APIService.requestCallers map; the response handlers in this class read only the shared map.
     */
    private HashMap<String, CallerItem> callerItems = new HashMap<>();

    public APITeamService(Context context) {
        this.context = context;
        // The venue manager comes from the factory singleton for this context and is kept for the
        // life of the service.
        this.venueManager = VenueManagerFactory.Companion.getInstance(context).getManager();
    }

    /**
     * ___________________________________________________________
     *
     * Team method
     * ___________________________________________________________
     */

    public void addTeam(String name, User user, APITeamService_addTeam delegate) {
        // The admin block is nested inside the request body as its own map, e.g. {"email": ...,
        // "name": firstname, "surname": lastname}.
        Map<String, Object> admin = new HashMap();
        admin.put("email", user.email);
        admin.put("name", user.firstname);
        admin.put("surname", user.lastname);

        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("venue_id", venueManager.getVenueId());
        params.put("admin", admin);

        // requestJson returns the key that will come back with the reply; the CallerItem must then
        // be stored under that key, or apiResponse and apiError find nothing and drop the reply
        // silently.
        String requestKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "venues/organizations/create/", params, this, context);
        // The tag must match the literal that apiResponse and apiError test for, since that string
        // alone decides which delegate interface the stored caller is cast to.
        CallerItem callerItem = new CallerItem("createTeam",  delegate);
        APIService.requestCallers.put(requestKey, callerItem);
        callerItems.put(requestKey, callerItem);
    }

    public void deleteTeam(int orgId, APITeamService_deleteTeam delegate) {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);

        String requestKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "organizations/delete/", params, this, context);
        prilatia.net.optixapp.api.CallerItem callerItem = new prilatia.net.optixapp.api.CallerItem("deleteTeam",  delegate);
        APIService.requestCallers.put(requestKey, callerItem);
        callerItems.put(requestKey, callerItem);
    }

    /**
     * Only org_id and name are always sent; every other field is added just when present, so a
     * blank argument leaves that field out of the request rather than sending it empty.
     */
    public void updateTeam(int orgId, String name, String about, String address, String address2, String city, String postcode, String country, String taxNumber, String website, String twitter, String industry, List<String> specialties, String headquarterCity, APITeamService_updateTeam delegate) {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);
        params.put("name", name);

        // Fields the AppUtil helper flags are skipped; the same check guards every optional string
        // below, and note the about text is sent under the key "profile".
        if (!AppUtil.isNullSupportEmptyString(about)) {
            params.put("profile", about);
        }
        if (!AppUtil.isNullSupportEmptyString(address)) {
            params.put("address", address);
        }
        if (!AppUtil.isNullSupportEmptyString(address2)) {
            params.put("address2", address2);
        }
        if (!AppUtil.isNullSupportEmptyString(city)) {
            params.put("city", city);
        }
        if (!AppUtil.isNullSupportEmptyString(postcode)) {
            params.put("postcode", postcode);
        }
        if (!AppUtil.isNullSupportEmptyString(country)) {
            params.put("country", country);
        }
        if (!AppUtil.isNullSupportEmptyString(taxNumber)) {
            params.put("tax_number", taxNumber);
        }
        if (!AppUtil.isNullSupportEmptyString(website)) {
            params.put("website", website);
        }
        if (!AppUtil.isNullSupportEmptyString(twitter)) {
            params.put("twitter", twitter);
        }
        if (!AppUtil.isNullSupportEmptyString(industry)) {
            params.put("industry", industry);
        }
        if (!AppUtil.isNullSupportEmptyString(headquarterCity)) {
            params.put("hq_city", headquarterCity);
        }
        // A null list leaves "specialties" out entirely, while an empty list still sends it as an
        // empty string.
        if (specialties != null) {
            String specialityString = "";
            for (String special: specialties)
            {
                // Joins with commas without a trailing one: ["design", "print", "web"] gives
                // "design,print,web". An empty first entry leaves the string empty, so ["", "web"]
                // gives "web".
                if(specialityString.isEmpty()) {
                    specialityString = specialityString.concat(special);
                }else
                    specialityString = specialityString.concat("," + special);
            }
            params.put("specialties", specialityString);
        }

        String requestKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "organizations/update/", params, this, context);
        CallerItem callerItem = new CallerItem("updateTeam",  delegate);
        APIService.requestCallers.put(requestKey, callerItem);
        callerItems.put(requestKey, callerItem);
    }

    /**
     * The bitmap is encoded off the calling thread; the request itself is issued on the UI thread
     * when the context is an Activity, otherwise straight from the worker thread.
     */
    public void setTeamLogo(final int orgId, final Bitmap image, final APITeamService_setTeamLogo delegate) {

        // Inside the anonymous Runnables "this" would mean the Runnable, so the outer service is
        // captured here to pass as the response listener.
        final APITeamService self = this;

        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                // Bitmap.compress ignores the quality value for the lossless PNG format, so the 50
                // has no effect on the output.
                image.compress(Bitmap.CompressFormat.PNG, 50, baos);
                byte[] imageBytes = baos.toByteArray();

                // Base64.DEFAULT wraps the output with line breaks, and the whole encoded image
                // travels as the "file" string parameter.
                final String byteStr = Base64.encodeToString(imageBytes, Base64.DEFAULT);

                // Only an Activity offers runOnUiThread; any other Context type falls through to
                // sending from the background thread.
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Map<String, Object> params = new HashMap<>();
                            params.put("org_id", orgId);
                            params.put("file", byteStr);

                            String requestKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "organizations/upload/logo/", params, self, context);
                            CallerItem callerItem = new CallerItem("setTeamLogo", delegate);
                            APIService.requestCallers.put(requestKey, callerItem);
                            callerItems.put(requestKey, callerItem);
                        }
                    });
                } else {
                    // Same request as the UI-thread branch, built and registered on the worker
                    // thread.
                    Map<String, Object> params = new HashMap<>();
                    params.put("org_id", orgId);
                    params.put("file", byteStr);

                    String requestKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "organizations/upload/logo/", params, self, context);
                    CallerItem callerItem = new CallerItem("setTeamLogo", delegate);
                    APIService.requestCallers.put(requestKey, callerItem);
                    callerItems.put(requestKey, callerItem);
                }
            }
        });
    }

    /**
     * ___________________________________________________________
     *
     * Team + People method
     * ___________________________________________________________
     */

    public void addTeamMember(int orgId, ArrayList<Participant> users, APITeamService_addTeamMember delegate) {
        // Collects one map per invitee; the list is converted to an array before being put into
        // the request parameters.
        List<Object> mem = new ArrayList<>();

        for (int i=0; i<users.size(); i++) {
            // Precondition: every element must actually be a User, or this cast throws
            // ClassCastException before any request is sent.
            User member = (User)users.get(i);

            Map<String, Object> membersData = new HashMap<>();

            // A positive userId marks an existing account and sends its user_id with registered
            // true; zero or negative sends only registered false, e.g. userId 0 gives
            // {"registered": false, "email": ...}.
            if (member.userId > 0) {
                membersData.put("user_id", member.userId);
                membersData.put("registered", true);
            }
            else
                membersData.put("registered", false);

            // Null and empty names, emails and image paths are all left out, so an unregistered
            // invitee with no email is sent with only what remains.
            if (member.firstname != null && !member.firstname.equals(""))
                membersData.put("name", member.firstname);
            if (member.lastname != null && !member.lastname.equals(""))
                membersData.put("surname", member.lastname);
            if (member.email != null && !member.email.equals(""))
                membersData.put("email", member.email);
            if (member.imageLgPath != null && !member.imageLgPath.equals(""))
                membersData.put("image", member.imageLgPath);
            mem.add(membersData);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);
        params.put("venue_id", venueManager.getVenueId());
        // The venue id is sent alongside org_id so the invitation is tied to the current venue.
        params.put("users", mem.toArray());

        String requestKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "organizations/people/invite/", params, this, context);
        CallerItem callerItem = new CallerItem("addTeamMember",  delegate);
        APIService.requestCallers.put(requestKey, callerItem);
        callerItems.put(requestKey, callerItem);
    }

    public void removeTeamMember(int peopleId, APITeamService_removeTeamMember delegate) {
        Map<String, Object> params = new HashMap<>();
        params.put("people_id", peopleId);

        String requestKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "organizations/people/delete/", params, this, context);
        CallerItem callerItem = new CallerItem("removeTeamMember", delegate);
        APIService.requestCallers.put(requestKey, callerItem);
        callerItems.put(requestKey, callerItem);
    }

    /**
     * Returns the request key so the caller can later pass it to cancelRequestTag; the same key is
     * handed back in the success callback.
     */
    public String getTeamMember(int orgId, APITeamService_getTeamMember delegate) {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);

        // A GET request; org_id goes in the parameter map like the POST calls, and requestJson
        // decides how it is encoded.
        String requestKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.GET, "organizations/people/organization/", params, this, context);
        CallerItem callerItem = new CallerItem("getTeamMember", delegate);
        APIService.requestCallers.put(requestKey, callerItem);
        return requestKey;
    }

    /**
     * Grants admin rights for user userId in organization orgId; revokeTeamAdmin below sends the
     * same two ids to the revoke endpoint.
     */
    public void setTeamAdmin(int orgId, int userId, APITeamService_setTeamAdmin delegate) {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);
        params.put("user_id", userId);

        String requestKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "organizations/admins/add/", params, this, context);
        CallerItem callerItem = new CallerItem("setTeamAdmin", delegate);
        APIService.requestCallers.put(requestKey, callerItem);
        callerItems.put(requestKey, callerItem);
    }

    public void revokeTeamAdmin(int orgId, int userId, APITeamService_revokeTeamAdmin delegate) {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);
        params.put("user_id", userId);

        String requestKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "organizations/admins/revoke/", params, this, context);
        CallerItem callerItem = new CallerItem("revokeTeamAdmin", delegate);
        APIService.requestCallers.put(requestKey, callerItem);
        callerItems.put(requestKey, callerItem);
    }

    /**
     * ___________________________________________________________
     *
     * Team + Plans method
     * ___________________________________________________________
     */

    public String getTeamPlans(int orgId, APITeamService_getTeamPlans delegate) {
        // The organization id is placed in the path, e.g. orgId 42 gives "organizations/get/42/".
        String endPoint = "organizations/get/:id/".replace(":id", "" + orgId);
        Map<String, Object> params = new HashMap<String, Object>();
        // The scope asks the server to include the organization's plans and their usage in the
        // reply.
        params.put("scope", "plans,plan_usage");
        params.put("venue_id", venueManager.getVenueId());

        String requestKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.GET, endPoint, params, this, context);
        CallerItem callerItem = new CallerItem("getTeamPlans", delegate);
        APIService.requestCallers.put(requestKey, callerItem);

        return requestKey;
    }

    /**
     * Returns nothing, so the caller has no key with which to cancel this request individually;
     * declineTeamPlan below works the same way.
     */
    public void acceptTeamPlan(int orgId, int planId, APITeamService_acceptTeamPlan delegate) {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);
        params.put("plan_id", planId);

        String requestKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "plans/organizations/accept/", params, this, context);
        CallerItem callerItem = new CallerItem("acceptTeamPlan", delegate);
        APIService.requestCallers.put(requestKey, callerItem);
    }

    public void declineTeamPlan(int orgId, int planId, APITeamService_declineTeamPlan delegate) {
        Map<String, Object> params = new HashMap<>();
        params.put("org_id", orgId);
        params.put("plan_id", planId);

        String requestKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "plans/organizations/decline/", params, this, context);
        CallerItem callerItem = new CallerItem("declineTeamPlan", delegate);
        APIService.requestCallers.put(requestKey, callerItem);
    }

    /**
     * ___________________________________________________________
     *
     * Cancel requests
     * ___________________________________________________________
     */

    public void cancelAllTeamRequests() {
        // Walks every key in the shared requestCallers map, not only those this instance
        // registered, cancelling each request through APIService and then deleting its entry.
        Iterator<Map.Entry<String, CallerItem>> it = APIService.requestCallers.entrySet().iterator();

        APIService instance =  APIService.getInstance(context);
        while (it.hasNext())
        {
            Map.Entry<String, CallerItem> pair = it.next();

            // Cancelling first and then removing the entry means a reply that still arrives finds
            // no caller item and is ignored.
            instance.cancelRequest(pair.getKey());
            APIService.requestCallers.remove(pair.getKey());
        }
    }

    public void cancelRequestTag(String requestTag) {
        // A null tag is skipped so nothing is cancelled or removed; otherwise the request is
        // cancelled and its entry dropped so a late reply is ignored.
        if(requestTag != null) {
            APIService instance = APIService.getInstance(context);
            instance.cancelRequest(requestTag);
            APIService.requestCallers.remove(requestTag);
        }
    }

    /**
     * ___________________________________________________________
     *
     * API Response
     * ___________________________________________________________
     */

    @Override
    public void apiResponse(JSONObject result, String requestKey) throws JSONException {
        // Replies whose key was never registered or was already removed by a cancel end here with
        // no callback.
        CallerItem callerItem = APIService.requestCallers.get(requestKey);

        if (callerItem == null)
            return;

        // The tag chosen by the request method decides which branch below handles this reply and
        // which interface the caller is cast to.
        String caller = callerItem.requestTag;

        try {
            if (caller == "createTeam") {
                // getJSONObject throws when "response" is missing or not an object; the catch
                // below turns that into a -10 parse error for the delegate.
                JSONObject response = result.getJSONObject("response");
                Organization team = new Organization(response);
                // An organization id of zero or less is treated as a failed parse and reported
                // through apiError, so addTeamSuccess is only called with a positive id.
                if (team.organizationId <= 0)
                    apiError(-10, "Parse Result Error", "", requestKey);
                else {
                    APITeamService.team = team;
                    ((APITeamService_addTeam) callerItem.caller).apiTeamService_addTeamSuccess(team);
                }
            } else if (caller == "deleteTeam") {
                ((APITeamService_deleteTeam) callerItem.caller).apiTeamService_deleteTeamSuccess();
            } else if (caller == "updateTeam") {
                ((APITeamService_updateTeam) callerItem.caller).apiTeamService_updateTeamSuccess();
            } else if (caller == "setTeamLogo") {
                // The uploaded logo's URL is read from "logo_url"; optString yields an empty
                // string when the field is absent.
                JSONObject response = result.getJSONObject("response");
                String logoPath = response.optString("logo_url");
                ((APITeamService_setTeamLogo) callerItem.caller).apiTeamService_setTeamLogoSuccess(logoPath);
            } else if (caller == "addTeamMember") {
                ((APITeamService_addTeamMember) callerItem.caller).apiTeamService_addTeamMemberSuccess();
            }
            else if (caller == "getTeamMember") {
                JSONObject response = result.getJSONObject("response");
                // optJSONArray returns null for a missing "people" array, which leaves the member
                // list empty but still reports success.
                JSONArray users = response.optJSONArray("people");
                ArrayList<User> members = new ArrayList<>();

                if (users != null) {
                    for (int i=0; i<users.length(); i++) {
                        JSONObject userJSON = users.getJSONObject(i);
                        // Each entry that is a JSON object becomes a User; missing numeric fields
                        // read as 0 and missing strings as empty through the opt getters.
                        if (userJSON != null && userJSON.optString("user_id") != null){
                            User user = new User(userJSON.optInt("user_id"));
                            user.orgId = userJSON.optInt("org_id");
                            user.peopleId = userJSON.optInt("people_id");
                            user.firstname = userJSON.optString("name");
                            user.lastname = userJSON.optString("surname");
                            user.email = userJSON.optString("email");
                            user.status = userJSON.optInt("status");
                            user.imagePath = userJSON.optString("image");
                            user.imageLgPath = userJSON.optString("large_image");
                            // Only an "admin" value of exactly 1 marks a team admin; 0, any other
                            // number or a missing field gives false.
                            if (userJSON.optInt("admin") == 1)
                                user.teamAdmin = true;
                            else
                                user.teamAdmin = false;

                            members.add(user);
                        }
                    }
                }
                ((APITeamService_getTeamMember) callerItem.caller).apiTeamService_getTeamMemberSuccess(requestKey, members);
            } else if (caller == "removeTeamMember") {
                ((APITeamService_removeTeamMember) callerItem.caller).apiTeamService_removeTeamMemberSuccess(requestKey);
            } else if (caller == "setTeamAdmin") {
                ((APITeamService_setTeamAdmin) callerItem.caller).APITeamService_setTeamAdminSuccess(requestKey);
            } else if (caller == "revokeTeamAdmin") {
                ((APITeamService_revokeTeamAdmin) callerItem.caller).APITeamService_revokeTeamAdminSuccess(requestKey);
            } else if (caller == "getTeamPlans") {
                // optJSONObject yields null rather than throwing when "response" is absent, and
                // the result is handed straight to parseGetTeamPlans.
                JSONObject response = result.optJSONObject("response");
                parseGetTeamPlans(response, callerItem, requestKey);
            } else if (caller == "acceptTeamPlan") {
                ((APITeamService_acceptTeamPlan) callerItem.caller).APITeamService_acceptTeamPlanSuccess();
            } else if (caller == "declineTeamPlan") {
                ((APITeamService_declineTeamPlan) callerItem.caller).APITeamService_declineTeamPlanSuccess();
            }

        } catch (final JSONException e) {
            // At this point the caller item is still registered, so apiError can find it and call
            // the matching failure callback before it removes the key.
            apiError(-10, "Parse Result Error", "", requestKey);
        }

        // Removal comes after dispatch so that the error path above can still look the item up;
        // after apiError has already removed the key this second remove does nothing.
        APIService.requestCallers.remove(requestKey);
    }

    @Override
    public void apiError(int errorCode, String errorMsg, String errorDetails, String requestKey) {
        // Errors reported by APIService and parse errors raised by apiResponse both arrive here,
        // and an unknown key is ignored just as in apiResponse.
        CallerItem callerItem = APIService.requestCallers.get(requestKey);

        if (callerItem == null)
            return;

        // Tags are matched with compareTo, so each branch below fires on equal string content.
        String caller = callerItem.requestTag;

        // Each branch casts the stored caller to the interface its request method was given and
        // passes the request key along with the error code and messages.
        if (caller.compareTo("createTeam") == 0) {
            ((APITeamService_addTeam) callerItem.caller).apiTeamService_addTeamFailed(requestKey, errorCode, errorMsg, errorDetails);
        } else if (caller.compareTo("deleteTeam") == 0) {
            ((APITeamService_deleteTeam) callerItem.caller).apiTeamService_deleteTeamFailed(requestKey, errorCode, errorMsg, errorDetails);
        } else if (caller.compareTo("updateTeam") == 0) {
            ((APITeamService_updateTeam) callerItem.caller).apiTeamService_updateTeamFailed(requestKey, errorCode, errorMsg, errorDetails);
        }  else if (caller.compareTo("addTeamMember") == 0) {
            ((APITeamService_addTeamMember) callerItem.caller).apiTeamService_addTeamMemberFailed(requestKey, errorCode, errorMsg, errorDetails);
        } else if (caller.compareTo("setTeamLogo") == 0) {
            ((APITeamService_setTeamLogo) callerItem.caller).apiTeamService_setTeamLogoFailed(requestKey, errorCode, errorMsg, errorDetails);
        } else if (caller.compareTo("getTeamMember") == 0) {
            ((APITeamService_getTeamMember) callerItem.caller).apiTeamService_getTeamMemberFailed(requestKey, errorCode, errorMsg, errorDetails);
        } else if (caller.compareTo("removeTeamMember") == 0) {
            ((APITeamService_removeTeamMember) callerItem.caller).apiTeamService_removeTeamMemberFailed(requestKey, errorCode, errorMsg, errorDetails);
        } else if (caller.compareTo("setTeamAdmin") == 0) {
            ((APITeamService_setTeamAdmin) callerItem.caller).APITeamService_setTeamAdminFailed(requestKey, errorCode, errorMsg, errorDetails);
        } else if (caller.compareTo("revokeTeamAdmin") == 0) {
            ((APITeamService_revokeTeamAdmin) callerItem.caller).APITeamService_revokeTeamAdminFailed(requestKey, errorCode, errorMsg, errorDetails);
        } else if (caller.compareTo("getTeamPlans") == 0) {
            ((APITeamService_getTeamPlans) callerItem.caller).APITeamService_getTeamPlansFailed(requestKey, errorCode, errorMsg, errorDetails);
        } else if (caller.compareTo("acceptTeamPlan") == 0) {
            ((APITeamService_acceptTeamPlan) callerItem.caller).APITeamService_acceptTeamPlanFailed(requestKey, errorCode, errorMsg, errorDetails);
        } else if (caller.compareTo("declineTeamPlan") == 0) {
            ((APITeamService_declineTeamPlan) callerItem.caller).APITeamService_declineTeamPlanFailed(requestKey, errorCode, errorMsg, errorDetails);
        }

        // Removing the key ensures that no later reply for this request reaches a delegate.
        APIService.requestCallers.remove(requestKey);
    }

    /**
     * ___________________________________________________________
     *
     * Private parse method
     * ___________________________________________________________
     */

    // Keeps only the plans that belong to the current venue
    private void parseGetTeamPlans(JSONObject response, CallerItem callerItem, String requestKey) throws JSONException {
        // Stays empty when the response has no "plans" key, in which case the delegate still
        // receives success with an empty list.
        ArrayList<MemberPlan> plans_list = new ArrayList<MemberPlan>();

        // Any entry that is not a JSON object makes getJSONObject throw, which apiResponse reports
        // as a -10 parse error instead of a success.
        if (response.has("plans")) {
            JSONArray plansResponse = response.getJSONArray("plans");
            for (int i = 0; i < plansResponse.length(); i++) {
                // Each plan object is parsed by the MemberPlan constructor before its venue id is
                // checked.
                JSONObject plan = plansResponse.getJSONObject(i);
                MemberPlan memberPlan = new MemberPlan(plan);

                // The venue id is compared with the one the manager reports now, which is also the
                // venue id sent with the request.
                if (memberPlan.getVenueId() == venueManager.getVenueId()) {
                    plans_list.add(memberPlan);
                }
            }
        }
        ((APITeamService_getTeamPlans) callerItem.caller).APITeamService_getTeamPlansSuccess(requestKey, plans_list);
    }

    /**
     * ___________________________________________________________
     *
     * Interface and delegate
     * ___________________________________________________________
     */

    public interface APITeamService_addTeam extends APIGenericDelegate {
        /**
         * Receives the organization parsed from the reply, the same object that apiResponse stores
         * in the static team field.
         */
        public void apiTeamService_addTeamSuccess(Organization team);
        /**
         * Also called with code -10 and "Parse Result Error" when the reply cannot be parsed or
         * carries an organization id of zero or less.
         */
        public void apiTeamService_addTeamFailed(String requestKey, int errorCode, String errorMsg, String errorDetails);
    }

    public interface APITeamService_deleteTeam extends APIGenericDelegate {
        public void apiTeamService_deleteTeamSuccess();
        public void apiTeamService_deleteTeamFailed(String requestKey, int errorCode, String errorMsg, String errorDetails);
    }

    public interface APITeamService_updateTeam extends APIGenericDelegate {
        public void apiTeamService_updateTeamSuccess();
        public void apiTeamService_updateTeamFailed(String requestKey, int errorCode, String errorMsg, String errorDetails);
    }

    public interface APITeamService_setTeamLogo extends APIGenericDelegate {
        /**
         * logoPath is the server's "logo_url" value, or an empty string when the reply omits it.
         */
        public void apiTeamService_setTeamLogoSuccess(String logoPath);
        public void apiTeamService_setTeamLogoFailed(String requestKey, int errorCode, String errorMsg, String errorDetails);
    }

    public interface APITeamService_addTeamMember extends APIGenericDelegate {
        public void apiTeamService_addTeamMemberSuccess();
        public void apiTeamService_addTeamMemberFailed(String requestKey, int errorCode, String errorMsg, String errorDetails);
    }

    public interface APITeamService_getTeamMember extends APIGenericDelegate {
        /**
         * The list holds one User per "people" entry and is empty when the reply has no people
         * array.
         */
        public void apiTeamService_getTeamMemberSuccess(String requestKey, ArrayList<User> users);
        public void apiTeamService_getTeamMemberFailed(String requestKey, int errorCode, String errorMsg, String errorDetails);
    }

    public interface APITeamService_removeTeamMember extends APIGenericDelegate {
        public void apiTeamService_removeTeamMemberSuccess(String requestKey);
        public void apiTeamService_removeTeamMemberFailed(String requestKey, int errorCode, String errorMsg, String errorDetails);
    }

    public interface APITeamService_setTeamAdmin extends APIGenericDelegate {
        public void APITeamService_setTeamAdminSuccess(String requestKey);
        public void APITeamService_setTeamAdminFailed(String requestKey, int errorCode, String errorMsg, String errorDetails);
    }

    public interface APITeamService_revokeTeamAdmin extends APIGenericDelegate {
        public void APITeamService_revokeTeamAdminSuccess(String requestKey);
        public void APITeamService_revokeTeamAdminFailed(String requestKey, int errorCode, String errorMsg, String errorDetails);
    }

    public interface APITeamService_getTeamPlans extends APIGenericDelegate {
        /**
         * Only plans whose venue id equals the manager's current venue id appear in the list.
         */
        public void APITeamService_getTeamPlansSuccess(String requestKey, ArrayList<MemberPlan> plans);
        public void APITeamService_getTeamPlansFailed(String requestKey, int errorCode, String errorMsg, String errorDetails);
    }

    public interface APITeamService_acceptTeamPlan extends APIGenericDelegate {
        public void APITeamService_acceptTeamPlanSuccess();
        public void APITeamService_acceptTeamPlanFailed(String requestKey, int errorCode, String errorMsg, String errorDetails);
    }

    public interface APITeamService_declineTeamPlan extends APIGenericDelegate {
        public void APITeamService_declineTeamPlanSuccess();
        public void APITeamService_declineTeamPlanFailed(String requestKey, int errorCode, String errorMsg, String errorDetails);
    }

}
