/*
 * Decides whether onboarding must collect a payment method or a member plan, using speciality and
 * feature flags looked up from a Context. It also writes a snapshot of an OnBoardingAssets object
 * to the log under one tag. Every method is a stateless static call, so they can be used in any
 * order.
 */
package prilatia.net.optixapp.onboarding;

import android.content.Context;

import prilatia.net.optixapp.Features;
import prilatia.net.optixapp.Specialities;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;

import timber.log.Timber;

public class OnBoardingCheckUtil {
    /**
     * Tag for every line that logOnBoardingDetails writes.
     */
    public static final String TAG = "optix.onboarding";

    /**
     * True only when the required speciality is on and the disabled speciality is off; with both
     * on, the disabled flag wins and the result is false.
     */
    public static boolean isPaymentRequired(Context context) {
        return Specialities.with(context).isSpecialityEnabled("speciality.payment_methods_required")
                && !Specialities.with(context).isSpecialityEnabled("speciality.payment_methods_disabled");
    }

    public static boolean isPlanRequired(Context context) {
        // Both the speciality and the plans feature must be on; features are read through the
        // application context, not through the context that was passed in.
        return Specialities.with(context).isSpecialityEnabled("speciality.require_member_plan") && Features.with(context.getApplicationContext()).hasFeature("feature.plans");
    }

    public static void logOnBoardingDetails(OnBoardingAssets onBoardingAssets){
        Timber.tag(TAG).i( "Member id: " + onBoardingAssets.memberId);
        // The brace-less if guards only the organisation line, which is skipped when team is null;
        // onBoardingAssets itself must be non-null, because the line above already reads its
        // memberId.
        if (onBoardingAssets.team != null)
        Timber.tag(TAG).i( "Org id: " + onBoardingAssets.team.organizationId);
        Timber.tag(TAG).i( "Member Payment Method Exempt: " + onBoardingAssets.memberPaymentMethodExempt);
        Timber.tag(TAG).i( "Member status: " + onBoardingAssets.memberStatus);
        Timber.tag(TAG).i( "TeamAdmin: " + onBoardingAssets.teamAdmin);
        Timber.tag(TAG).i( "TeamUser: " + onBoardingAssets.teamUser);
        Timber.tag(TAG).i( "Card Required: " + OnBoardingAssets.checkPaymentMethodRequirements(onBoardingAssets));
        Timber.tag(TAG).i( "Card Set: " + OnBoardingAssets.isPaymentMethodSet(onBoardingAssets));
        Timber.tag(TAG).i( "Plan Required: " + OnBoardingAssets.checkPlanRequirements(onBoardingAssets));
        Timber.tag(TAG).i( "Plan Required and not originally set: " + OnBoardingAssets.isPlanRequiredAndNotOriginallySet(onBoardingAssets));
        Timber.tag(TAG).i( "Plan Set: " + OnBoardingAssets.isPlanSet(onBoardingAssets));
    }

}
