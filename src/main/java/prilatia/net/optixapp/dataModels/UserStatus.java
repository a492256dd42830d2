package prilatia.net.optixapp.dataModels;

import org.json.JSONObject;

/**
 * What the server knows about an email address before login: whether an account exists for it and
 * the account's status.
 */
public class UserStatus {

    public final boolean exists;
    public final int status;

    public UserStatus(JSONObject json) {
        // Only exactly 1 means the account exists. Status is -1 when absent.
        exists = json.optInt("exists", 0) == 1;
        status = json.optInt("status", -1);
    }
}
