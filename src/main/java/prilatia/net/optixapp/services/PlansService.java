package prilatia.net.optixapp.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIUserService;
import prilatia.net.optixapp.dataModels.Member;
import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.utilities.Events;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.rx.RxBus;

import timber.log.Timber;

/**
 * Background job that counts the member's plans still waiting for an answer (neither accepted nor
 * declined) and stores that count for the menu badge.
 */
public class PlansService extends JobIntentService implements APIUserService.APIUserService_GetMember {

    /**
     * JobIntentService needs one fixed job id per service class, different from the other
     * services' ids.
     */
    static final int JOB_ID = 1009;

    /**
     * Status of a plan assigned to the member that they have not answered yet; a declined plan has
     * MemberPlan.MEMBERPLAN_DECLINED.
     */
    static final int MEMBERPLAN_PENDING = 0;

    @Inject
    PlansRepository planRepository;

    /**
     * A new latch is made for every job run.
     */
    private CountDownLatch answered;

    public static void sync(Context context) {
        enqueueWork(context, PlansService.class, JOB_ID, new Intent(context, PlansService.class));
    }

    @Override
    protected void onHandleWork(Intent intent) {
        PrilatiaApplication.appComponent(this).inject(this);

        // The member request answers through callbacks; the job waits for one of them so it ends
        // only when the count is stored.
        answered = new CountDownLatch(1);
        // Both the success and failure callbacks count the latch down, so either one ends the
        // wait.
        new APIUserService(this).getMember(this);
        try {
            answered.await();
        } catch (InterruptedException e) {
            Timber.tag("optix.plans").i("Plans sync interrupted");
        }
    }

    @Override
    public void apiUserService_GetMemberSuccess(Member member) {
        int count = 0;
        for (MemberPlan plan : member.memberPlanArrayList) {
            // Only plans with status 0 are counted. Accepted and declined plans are left out.
            if (plan.getStatus() == MEMBERPLAN_PENDING) {
                count++;
            }
        }
        // The count is stored before the event is sent, so listeners read the new count.
        PersistenceUtil.setUnreadPlansCount(this, count);
        RxBus.instance().send(new Events.PlanNotification());
        answered.countDown();
    }

    @Override
    public void apiUserService_GetMemberFailed(int errorCode, String message, String messageDetail) {
        Timber.tag("optix.plans").i("Failed to sync plans");
        // On failure the previously stored count stays as it was.
        answered.countDown();
    }
}
