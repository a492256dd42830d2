/*
 * Checks whether any of the member's cards, or any card of the organizations that TeamRepository
 * returns, is unverified, then stores the answer and announces it. onHandleWork blocks on each
 * repository stream in turn on the job's worker thread. It reads the member's cards first, then
 * each organization's cards, then saves the flag and sends an event on RxBus.
 */
package prilatia.net.optixapp.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import java.util.List;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.dataModels.PaymentMethod;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.Events;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.rx.RxBus;

import timber.log.Timber;

/**
 * Background job that checks the member's cards and the cards of the teams they administer, and
 * stores whether any of them still waits for verification (the menu's payment warning).
 */
public class UnverifiedPaymentService extends JobIntentService {

    /**
     * All work for one service class must be enqueued with the same job id.
     */
    static final int JOB_ID = 1011;

    @Inject
    TeamRepository teamRepository;
    @Inject
    PaymentRepository paymentRepository;

    public static void sync(Context context) {
        enqueueWork(context, UnverifiedPaymentService.class, JOB_ID, new Intent(context, UnverifiedPaymentService.class));
    }

    @Override
    protected void onHandleWork(Intent intent) {
        PrilatiaApplication.appComponent(this).inject(this);

        try {
            // -1 as the organization id asks for the member's own cards.
            boolean unverified = hasUnverified(paymentRepository
                    .getCard(-1, APIAuthService.getMemberId(getApplicationContext())).blockingFirst().getCards());

            // Once a card is found unverified, the short-circuit skips fetching the cards of the
            // remaining organizations.
            for (Organization team : teamRepository.getUserOrganizations(true).blockingFirst()) {
                unverified = unverified || hasUnverified(paymentRepository.getCardsWithTeamInfo(team).blockingFirst().getCards());
            }

            // The flag is saved before the event is sent, so a listener that reads it on the event
            // sees the new value.
            PersistenceUtil.setUnverifiedPaymentMethod(getApplicationContext(), unverified);
            RxBus.instance().send(new Events.UnverifiedPaymentNotification());
        } catch (Throwable e) {
            // A failure in any request leaves the stored flag as it was and sends no event.
            Timber.tag("optix.payments").i("Failed to check payment methods verification");
        }
    }

    /**
     * Returns true at the first unverified card; an empty list gives false.
     */
    private static boolean hasUnverified(final List<PaymentMethod> cards) {
        for (PaymentMethod card : cards) {
            if (!card.isVerified) {
                return true;
            }
        }
        return false;
    }
}
