/*
 * Runs a one-time background check that moves the signed-in member to active status. start
 * launches it only while the persisted flag is unset, and onStartCommand fetches the member. A
 * leading or pending status triggers an update to active. An active status or a successful update
 * completes the check by saving the flag, showing a welcome toast and stopping the service. Failed
 * fetches and failed updates share one counter and retry the same call until the limit is reached.
 */
package prilatia.net.optixapp.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIUserService;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.Member;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.PersistenceUtil;

import timber.log.Timber;

@Deprecated
public class MemberStatusService extends Service implements APIUserService.APIUserService_UpdateMember, APIUserService.APIUserService_GetMember {

    private APIUserService userService;

    /**
     * Counts failed fetches and updates together; it is reset to 0 when a fetch returns a leading
     * or pending member, and again when the retry limit stops the service.
     */
    int updateFailedCounter = 0;

    public static void start(Context context) {
        // Once completeUpdate has saved the flag, later calls start nothing.
        if (!PersistenceUtil.getUpdatedMemberStatus(context)) {
            context.startService(new Intent(context, MemberStatusService.class));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only ever started, so any attempt to bind to it throws.
        throw new IllegalStateException("No binding for this service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        userService = new APIUserService(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        getMemberStatus();
        return super.onStartCommand(intent, flags, startId);
    }

    private void getMemberStatus() {
        userService.getMember(this);
    }

    private void updateMemberStatus(int status) {
        User user = APIAuthService.getAuthenticatedUser(this);
        // With no authenticated user there is no member id to update, so the service just stops.
        if (user == null) {
            stopSelf();
        } else {
            userService.updateMember(user.memberId, status, -1, -1, this);
        }
    }

    private void showWelcomeText() {
        String welcomeText = getString(R.string.MemberStatus_welcome_message);
        // The toast appears only when a venue is loaded; otherwise the message is built and
        // dropped.
        if (APIVenueService.venue != null) {
            welcomeText += " " + APIVenueService.venue.name + "!";
            Toast.makeText(getApplicationContext(), welcomeText, Toast.LENGTH_LONG).show();
        }
    }

    private void completeUpdate() {
        PersistenceUtil.updatedMemberStatus(getApplicationContext());
        showWelcomeText();
        stopSelf();
    }

    @Override
    public void apiUserService_GetMemberSuccess(Member member) {
        Timber.i("Member status received " + member.status);
        if (member.status == Member.LEADING_MEMBER || member.status == Member.PENDING_MEMBER) {
            updateFailedCounter = 0;
            updateMemberStatus(Member.ACTIVE_MEMBER);
        } else if (member.status == Member.ACTIVE_MEMBER) {
            completeUpdate();
        }
    }

    @Override
    public void apiUserService_GetMemberFailed(int responseCode, String statusCode, String errorDescription) {
        Timber.i("Member status fail to receive");
        // Starting from 0, failures one through ten each retry, and the eleventh finds the counter
        // at 10, so it stops the service and shows the error toast.
        if (updateFailedCounter >= 10) {
            // reset counter
            updateFailedCounter = 0;
            stopSelf();
            Toast.makeText(getApplicationContext(), getString(R.string.MemberStatus_error_message), Toast.LENGTH_LONG).show();
        } else {
            updateFailedCounter++;
            getMemberStatus();
        }
    }

    @Override
    public void apiUserService_UpdateMemberSuccess(Member member) {
        Timber.i("Member status updated");
        completeUpdate();
    }

    @Override
    public void apiUserService_UpdateMemberFailed(int responseCode, String statusCode, String errorDescription) {
        Timber.i("Member status update failed");
        if (updateFailedCounter >= 10) {
            // reset counter
            updateFailedCounter = 0;
            stopSelf();
            Toast.makeText(getApplicationContext(), getString(R.string.MemberStatus_error_message), Toast.LENGTH_LONG).show();
        } else {
            updateFailedCounter++;
            updateMemberStatus(Member.ACTIVE_MEMBER);
        }
    }

}
