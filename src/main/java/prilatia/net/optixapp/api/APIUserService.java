/*
 * Sends the user and member calls through APIService and turns their replies into model objects
 * for typed callbacks. Each public method fills a parameter map and calls request. That sends the
 * call with this service as the APIResponse and stores a CallerItem under the returned key in the
 * shared APIService.requestCallers map. When the answer comes, apiResponse or apiError finds the
 * item by key and picks a branch by its request tag. On success it parses the "response" object,
 * then casts the stored delegate to that tag's callback interface.
 */
package prilatia.net.optixapp.api;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import prilatia.net.optixapp.dataModels.Invoice;
import prilatia.net.optixapp.dataModels.Member;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.dataModels.UserDetail;
import prilatia.net.optixapp.dataModels.UserStatus;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueManagerFactory;

/**
 * Legacy calls about the signed-in user and members: favourite workspaces, lookups by email, public
 * profiles, the member record and the user's teams. Same request pattern as APIAuthService.
 */
public class APIUserService implements APIResponse {

    /**
     * The lower-cased name is sent as the "type" parameter and the name is appended to the request
     * tag. For example, Organization sends type "organization" under tag
     * "getUserInvoicesOrganization".
     */
    public enum InvoiceType {
        Member, Organization
    }

    private final Context context;
    private final VenueManager venueManager;

    public APIUserService(Context context) {
        this.context = context;
        // The manager is fetched once here, but each call reads the venue id from it only when the
        // request is made.
        this.venueManager = VenueManagerFactory.Companion.getInstance(context).getManager();
    }

    /**
     * The key comes back before any answer can be handled, and the CallerItem is stored right
     * after; APIService holds back an answer until this put. The tag must match a branch in both
     * apiResponse and apiError, or the delegate never hears back.
     */
    private void request(APIService.HttpMethod method, String path, Map<String, Object> parameters,
                         String requestTag, APIGenericDelegate delegate) {
        // No token is passed, so APIService uses the stored access token.
        String returnKey = APIService.getInstance(context).requestJson(method, path, parameters, this, context);
        APIService.requestCallers.put(returnKey, new CallerItem(requestTag, delegate));
    }

    public void addFavouriteWorkspace(int workspaceId, APIUserService_AddFavouriteWorkspace a_callerDelegate) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("workspace_id", workspaceId);
        // As a POST, the map becomes the JSON body {"workspace_id": id}.
        request(APIService.HttpMethod.POST, "users/favorites/add/", parameters, "addFavouriteWorkspace", a_callerDelegate);
    }

    public void deleteFavouriteWorkspace(int workspaceId, APIUserService_DeleteFavouriteWorkspace a_callerDelegate) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("workspace_id", workspaceId);
        request(APIService.HttpMethod.POST, "users/favorites/delete/", parameters, "deleteFavouriteWorkspace", a_callerDelegate);
    }

    public void getUserStatusByEmail(String email, APIUserService_GetUserStatusByEmail a_callerDelegate) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("email", email);
        // As a GET, the email and the current venue id become URL-encoded query parameters.
        parameters.put("venue_id", venueManager.getVenueId());
        request(APIService.HttpMethod.GET, "users/status/", parameters, "getUserStatusByEmail", a_callerDelegate);
    }

    public void searchUserByEmail(String email, APIUserService_SearchUsers a_callerDelegate) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("email", email);
        // The tag is "searchUsers", not the method's name, and both answer methods match on that
        // tag.
        request(APIService.HttpMethod.GET, "users/search/", parameters, "searchUsers", a_callerDelegate);
    }

    public void getPublicUserDetail(int memberId, APIUserService_GetPublicUserInvoiceDetail a_callerDelegate) {
        // The member id goes in the path, so no parameters are sent.
        request(APIService.HttpMethod.GET, "members/profile/" + memberId + "/", null, "getPublicUserDetail", a_callerDelegate);
    }

    /**
     * A value below 0 leaves that setting as it is on the server.
     */
    public void updateMember(int memberId, int status, int anonymous, int listOnDirectory, APIUserService_UpdateMember a_callerDelegate) {
        // For example, updateMember(12, 1, -1, 0, d) sends member_id 12, status 1 and
        // list_on_directory 0, and leaves out anonymous.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("member_id", memberId);
        if (status >= 0)
            parameters.put("status", status);
        if (anonymous >= 0)
            parameters.put("anonymous", anonymous);
        if (listOnDirectory >= 0)
            parameters.put("list_on_directory", listOnDirectory);
        request(APIService.HttpMethod.POST, "members/update/", parameters, "updateMember", a_callerDelegate);
    }

    /** The signed-in user's member record at the current venue. */
    public void getMember(APIUserService_GetMember a_callerDelegate) {
        // The member id is read from APIAuthService at call time and appended without a trailing
        // slash.
        request(APIService.HttpMethod.GET, "members/get/" + APIAuthService.getMemberId(context), null, "getMember", a_callerDelegate);
    }

    public void getUserOrganizations(boolean onlyAdmin, APIUserService_GetUserOrganizations a_callerDelegate) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("venue_id", venueManager.getVenueId());
        // The flag is sent as 1 or 0.
        parameters.put("only_admin", onlyAdmin ? 1 : 0);
        request(APIService.HttpMethod.GET, "users/organizations/", parameters, "getUserOrganizations", a_callerDelegate);
    }

    /** The user's invoices of one kind: their own (Member) or their teams' (Organization). */
    public void getUserInvoices(InvoiceType invoiceType, APIUserService_GetUserInvoices a_callerDelegate) {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("venue_id", venueManager.getVenueId());
        parameters.put("type", invoiceType.name().toLowerCase());
        // The type name in the tag is how the reply later learns which kind of invoices it holds.
        request(APIService.HttpMethod.GET, "users/invoices/", parameters, "getUserInvoices" + invoiceType.name(), a_callerDelegate);
    }

    @Override
    public void apiResponse(JSONObject a_response, String a_returnKey) {
        // Read with get, not remove, so the item is still there if a parse failure below sends the
        // request to apiError.
        CallerItem callerItem = APIService.requestCallers.get(a_returnKey);
        // A key with no stored item, such as one already answered, is ignored.
        if (callerItem == null)
            return;

        String requestTag = callerItem.requestTag;
        try {
            // A compareTo result of 0 means an exact match with the tag given in request.
            if (requestTag.compareTo("addFavouriteWorkspace") == 0) {
                ((APIUserService_AddFavouriteWorkspace) callerItem.caller).apiUserService_AddFavouriteWorkspaceSuccess();
            } else if (requestTag.compareTo("deleteFavouriteWorkspace") == 0) {
                ((APIUserService_DeleteFavouriteWorkspace) callerItem.caller).apiUserService_DeleteFavouriteWorkspaceSuccess();
            } else if (requestTag.compareTo("getUserStatusByEmail") == 0) {
                // The whole envelope arrives here, so each branch reads its data from "response".
                // getJSONObject throws JSONException when that key is missing, which leads to the
                // failure path below.
                UserStatus userStatus = new UserStatus(a_response.getJSONObject("response"));
                ((APIUserService_GetUserStatusByEmail) callerItem.caller).apiUserService_GetUserStatusByEmailSuccess(userStatus);
            } else if (requestTag.compareTo("searchUsers") == 0) {
                ArrayList<User> users = new ArrayList<>();
                // A reply without a "users" array gives an empty list, not a failure.
                JSONArray usersJson = a_response.getJSONObject("response").optJSONArray("users");
                if (usersJson != null) {
                    for (int i = 0; i < usersJson.length(); i++) {
                        users.add(new User(usersJson.getJSONObject(i)));
                    }
                }
                ((APIUserService_SearchUsers) callerItem.caller).apiUserService_SearchUsersSuccess(users);
            } else if (requestTag.compareTo("getPublicUserDetail") == 0) {
                // The profile sits under response.user and is built by parseUserDetail.
                UserDetail userDetail = parseUserDetail(a_response.getJSONObject("response").getJSONObject("user"));
                ((APIUserService_GetPublicUserInvoiceDetail) callerItem.caller).apiUserService_GetPublicUserInvoiceDetailSuccess(userDetail);
            } else if (requestTag.compareTo("updateMember") == 0) {
                // updateMember and getMember parse the reply the same way, with the current venue
                // id.
                Member member = new Member(a_response.getJSONObject("response"), venueManager.getVenueId());
                ((APIUserService_UpdateMember) callerItem.caller).apiUserService_UpdateMemberSuccess(member);
            } else if (requestTag.compareTo("getMember") == 0) {
                Member member = new Member(a_response.getJSONObject("response"), venueManager.getVenueId());
                ((APIUserService_GetMember) callerItem.caller).apiUserService_GetMemberSuccess(member);
            } else if (requestTag.compareTo("getUserOrganizations") == 0) {
                ArrayList<Organization> organizations = new ArrayList<>();
                JSONArray organizationsJson = a_response.getJSONObject("response").optJSONArray("organizations");
                if (organizationsJson != null) {
                    for (int i = 0; i < organizationsJson.length(); i++) {
                        organizations.add(new Organization(organizationsJson.getJSONObject(i)));
                    }
                }
                ((APIUserService_GetUserOrganizations) callerItem.caller).apiUserService_GetUserOrganizationsSuccess(organizations);
            } else if (requestTag.startsWith("getUserInvoices")) {
                ArrayList<Invoice> invoices = new ArrayList<>();
                JSONArray invoicesJson = a_response.getJSONObject("response").optJSONArray("invoices");
                if (invoicesJson != null) {
                    for (int i = 0; i < invoicesJson.length(); i++) {
                        invoices.add(new Invoice(invoicesJson.getJSONObject(i)));
                    }
                }
                // The suffix after the prefix gives the enum back; for example,
                // "getUserInvoicesMember" yields Member.
                InvoiceType invoiceType = InvoiceType.valueOf(requestTag.substring("getUserInvoices".length()));
                ((APIUserService_GetUserInvoices) callerItem.caller).apiUserService_GetUserInvoicesSuccess(invoices, invoiceType);
            }
        } catch (JSONException e) {
            // -10 is the same code APIService uses for an unparsable reply. apiError removes the
            // item and calls the Failed callback, and each branch above parses before its Success
            // call, so the delegate gets the failure alone.
            apiError(-10, "Parse Result Error", "", a_returnKey);
        }

        // After a success this removes the item; after a parse failure apiError has already
        // removed it, so nothing changes.
        APIService.requestCallers.remove(a_returnKey);
    }

    @Override
    public void apiError(int a_errorCode, String a_message, String a_info, String a_returnKey) {
        // The item is removed before its callback runs, so any later answer under the same key
        // finds nothing.
        CallerItem callerItem = APIService.requestCallers.remove(a_returnKey);
        if (callerItem == null)
            return;

        String requestTag = callerItem.requestTag;
        // The code, message and info are passed on unchanged; info arrives as the callback's
        // detail.
        if (requestTag.compareTo("addFavouriteWorkspace") == 0) {
            ((APIUserService_AddFavouriteWorkspace) callerItem.caller).apiUserService_AddFavouriteWorkspaceFailed(a_errorCode, a_message, a_info);
        } else if (requestTag.compareTo("deleteFavouriteWorkspace") == 0) {
            ((APIUserService_DeleteFavouriteWorkspace) callerItem.caller).apiUserService_DeleteFavouriteWorkspaceFailed(a_errorCode, a_message, a_info);
        } else if (requestTag.compareTo("getUserStatusByEmail") == 0) {
            ((APIUserService_GetUserStatusByEmail) callerItem.caller).apiUserService_GetUserStatusByEmailFailed(a_errorCode, a_message, a_info);
        } else if (requestTag.compareTo("searchUsers") == 0) {
            ((APIUserService_SearchUsers) callerItem.caller).apiUserService_SearchUsersFailed(a_errorCode, a_message, a_info);
        } else if (requestTag.compareTo("getPublicUserDetail") == 0) {
            ((APIUserService_GetPublicUserInvoiceDetail) callerItem.caller).apiUserService_GetPublicUserInvoiceDetailFailed(a_errorCode, a_message, a_info);
        } else if (requestTag.compareTo("updateMember") == 0) {
            ((APIUserService_UpdateMember) callerItem.caller).apiUserService_UpdateMemberFailed(a_errorCode, a_message, a_info);
        } else if (requestTag.compareTo("getMember") == 0) {
            ((APIUserService_GetMember) callerItem.caller).apiUserService_GetMemberFailed(a_errorCode, a_message, a_info);
        } else if (requestTag.compareTo("getUserOrganizations") == 0) {
            ((APIUserService_GetUserOrganizations) callerItem.caller).apiUserService_GetUserOrganizationsFailed(a_errorCode, a_message, a_info);
        } else if (requestTag.startsWith("getUserInvoices")) {
            ((APIUserService_GetUserInvoices) callerItem.caller).apiUserService_GetUserInvoicesFailed(a_errorCode, a_message, a_info);
        }
    }

    /**
     * user_id is required, since getInt throws when it is missing; every other field uses
     * optString, so a missing one becomes an empty string.
     */
    private UserDetail parseUserDetail(JSONObject userJson) throws JSONException {
        UserDetail userDetail = new UserDetail(userJson.getInt("user_id"));
        userDetail.name = userJson.optString("name");
        userDetail.surname = userJson.optString("surname");
        userDetail.title = userJson.optString("title");
        userDetail.bio = userJson.optString("bio");
        // Skills are handed to setSkills as one string rather than assigned to a field.
        userDetail.setSkills(userJson.optString("skills"));
        userDetail.company = userJson.optString("company");
        userDetail.email = userJson.optString("email");
        userDetail.phone = userJson.optString("phone");
        userDetail.city = userJson.optString("city");
        userDetail.country = userJson.optString("country");
        userDetail.linkedin = userJson.optString("linkedin");
        userDetail.image = userJson.optString("image");
        userDetail.roundImage = userJson.optString("round_image");
        userDetail.largeImage = userJson.optString("large_image");
        userDetail.largeImageTwoTimes = userJson.optString("large_image_2x");
        return userDetail;
    }

    /*
    Interfaces
     */
    public interface APIUserService_AddFavouriteWorkspace extends APIGenericDelegate {
        /**
         * Each interface below pairs a Success callback, run after a 200 reply parses, with a
         * Failed callback that gets the code, message and detail. Code -100 means no reply came,
         * and -10 that the reply could not be parsed.
         */
        void apiUserService_AddFavouriteWorkspaceSuccess();
        void apiUserService_AddFavouriteWorkspaceFailed(int code, String message, String detail);
    }

    public interface APIUserService_DeleteFavouriteWorkspace extends APIGenericDelegate {
        void apiUserService_DeleteFavouriteWorkspaceSuccess();
        void apiUserService_DeleteFavouriteWorkspaceFailed(int code, String message, String detail);
    }

    public interface APIUserService_GetUserStatusByEmail extends APIGenericDelegate {
        void apiUserService_GetUserStatusByEmailSuccess(UserStatus userStatus);
        void apiUserService_GetUserStatusByEmailFailed(int code, String message, String detail);
    }

    public interface APIUserService_SearchUsers extends APIGenericDelegate {
        void apiUserService_SearchUsersSuccess(ArrayList<User> users);
        void apiUserService_SearchUsersFailed(int code, String message, String detail);
    }

    public interface APIUserService_GetPublicUserInvoiceDetail extends APIGenericDelegate {
        /**
         * getPublicUserDetail reports through this interface, with the profile built by
         * parseUserDetail.
         */
        void apiUserService_GetPublicUserInvoiceDetailSuccess(UserDetail user);
        void apiUserService_GetPublicUserInvoiceDetailFailed(int code, String message, String detail);
    }

    public interface APIUserService_UpdateMember extends APIGenericDelegate {
        /**
         * Receives the member record parsed from the update reply.
         */
        void apiUserService_UpdateMemberSuccess(Member member);
        void apiUserService_UpdateMemberFailed(int code, String message, String detail);
    }

    public interface APIUserService_GetMember extends APIGenericDelegate {
        void apiUserService_GetMemberSuccess(Member member);
        void apiUserService_GetMemberFailed(int code, String message, String detail);
    }

    public interface APIUserService_GetUserOrganizations extends APIGenericDelegate {
        /**
         * The list is empty when the reply holds no "organizations" array.
         */
        void apiUserService_GetUserOrganizationsSuccess(ArrayList<Organization> organizations);
        void apiUserService_GetUserOrganizationsFailed(int code, String message, String detail);
    }

    public interface APIUserService_GetUserInvoices extends APIGenericDelegate {
        /**
         * The type is the one the request was made with, recovered from its tag.
         */
        void apiUserService_GetUserInvoicesSuccess(ArrayList<Invoice> invoices, InvoiceType invoiceType);
        void apiUserService_GetUserInvoicesFailed(int code, String message, String detail);
    }
}
