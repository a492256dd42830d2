package prilatia.net.optixapp.onboarding.onBoardingPayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.dataModels.Invoice;
import prilatia.net.optixapp.dataModels.MemberPlan;
import prilatia.net.optixapp.dataModels.PaymentMethod;

/** J17/J19 plan payment confirmation: with no logged-in user no card is asked for and the spinner is hidden again. */
@RunWith(RobolectricTestRunner.class)
public class PlanPaymentConfirmationViewModelTest {

    @Test
    public void noUserHidesTheSpinner() {
        final List<Boolean> refreshing = new ArrayList<>();
        PlanPaymentConfirmationLifecycle.View view = new PlanPaymentConfirmationLifecycle.View() {
            public void showRefreshing(boolean shouldShow, boolean cancellable) { refreshing.add(shouldShow); }
            public void showError(int errorCode, String message, String nessage, HashMap<String, String> headers) { }
            public void showPaymentError(int errorCode, String message, String nessage, HashMap<String, String> headers) { }
            public void showToast(String text) { }
            public void nextOnBoarding() { }
            public void buildInitialLayout(int userId, MemberPlan plan, PaymentMethod paymentMethod) { }
            public void updatePaymentListLayout(MemberPlan plan, Invoice invoice) { }
        };
        // the app's own repositories, as its Dagger graph injects them into the screen
        PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
        PlanPaymentConfirmationActivity graph = new PlanPaymentConfirmationActivity();
        PrilatiaApplication.appComponent(app).inject(graph);
        PlanPaymentConfirmationViewModel viewModel = new PlanPaymentConfirmationViewModel(app, graph.venueRepository,
                graph.userRepository, graph.paymentRepository, graph.plansRepository);
        viewModel.onViewAttached(view);

        viewModel.getDefaultPaymentMethod();

        assertEquals(2, refreshing.size());
        assertEquals(Boolean.TRUE, refreshing.get(0));
        assertEquals(Boolean.FALSE, refreshing.get(1));
        assertNull(viewModel.getPaymentMethod());
    }
}
