/*
 * Checks in the background whether the active onboarding flow still has unmet requirements and
 * stores the answer. start enqueues work under one fixed job id. onHandleWork then injects the
 * four repositories and builds a request manager from them. It blocks until the first assets
 * arrive, checks them, and saves the negated result as the onboarding-done flag.
 */
package prilatia.net.optixapp.services;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.onboarding.OnBoardingRequestManager;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

import timber.log.Timber;

public class ActiveOnBoardingCheckService extends JobIntentService {

    /**
     * JobIntentService expects the same job id for every enqueue of this service class.
     */
    static final int JOB_ID = 1010;

    @Inject
    UserRepository userRepository;
    @Inject
    VenueRepository venueRepository;
    @Inject
    PaymentRepository paymentRepository;
    @Inject
    PlansRepository plansRepository;

    public static void start(Context context) {
        ActiveOnBoardingCheckService.enqueueWork(context, ActiveOnBoardingCheckService.class, JOB_ID,
                new Intent(context, ActiveOnBoardingCheckService.class));
    }


    @Override
    protected void onHandleWork(Intent intent) {
        // Must run before the manager is built, since the manager is handed these injected fields.
        PrilatiaApplication.appComponent(this)
                .inject(this);
        OnBoardingRequestManager onBoardingRequestManager = new OnBoardingRequestManager(
                PrilatiaApplication.instance(getApplicationContext()),
                venueRepository,
                userRepository,
                paymentRepository,
                plansRepository
        );

        try {
            // blockingFirst holds the worker thread until the first emission. An error or an empty
            // stream throws and lands in the catch below.
            OnBoardingAssets assets = onBoardingRequestManager.getActiveOnBoardingAssets(true).blockingFirst();
            boolean required = OnBoardingAssets.checkAllRequirements(getApplicationContext(), assets, true);
            Timber.tag("optix.onboarding").i("Service - OnBoarding required: " + required);
            // required being true means work is left, so the done flag is stored as false.
            PersistenceUtil.setActiveOnBoardingDone(getApplicationContext(), !required);
        } catch (Throwable e) {
            // Any failure only logs; the stored flag keeps its previous value.
            Timber.tag("optix.onboarding").i("Failed to sync on boarding status");
        }
    }
}
