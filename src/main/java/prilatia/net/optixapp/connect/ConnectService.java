/*
 * Runs a one-off background refresh of connect data as a JobIntentService job. sync enqueues the
 * work, and onHandleWork injects the repository, then refreshes conversations and members in that
 * order. Each refresh blocks on the first value of a repository stream and catches any Throwable,
 * so a failure in the first does not stop the second.
 */
package prilatia.net.optixapp.connect;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import androidx.core.app.JobIntentService;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.connect.data.ConnectRepository;

/**
 * Refreshes connect conversations and directory members in the background.
 */
public class ConnectService extends JobIntentService {

    /**
     * JobIntentService expects the same job ID on every enqueue for this service class.
     */
    static final int JOB_ID = 1004;
    @Inject ConnectRepository connectRepository;

    public static void sync(Context context) {
        enqueueWork(context, ConnectService.class, JOB_ID, new Intent(context, ConnectService.class));
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Must come first, because connectRepository is only assigned by this call.
        PrilatiaApplication.appComponent(this).inject(this);
        refreshConversations();
        refreshMembers();
    }

    private void refreshConversations() {
        try {
            int unreadMessageCount = connectRepository.refreshUnreadMessageCount().blockingFirst();

            // For example, a count of 3 fetches conversations, while 0 skips the request.
            if (unreadMessageCount > 0) {
                connectRepository.chatConversationsRestObservable().blockingFirst();
            }
        } catch (Throwable throwable) { }
    }

    private void refreshMembers() {
        try {
            int directoryMembersCount = connectRepository.getDirectoryMembersCount().blockingFirst();

            // Members are listed only on a count of exactly zero; a count of 12 skips the call.
            if (directoryMembersCount == 0) {
                connectRepository.listMembers(true, true, new ArrayList<>(), new ArrayList<>()).blockingFirst();
            }
        } catch (Throwable throwable) { }
    }
}
