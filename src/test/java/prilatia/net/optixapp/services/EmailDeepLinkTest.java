/*
 * Feeds links to the launcher activity as the system would, then runs the queued deep-link job by
 * hand and checks which screen it starts and what that screen shows. open() ties the steps
 * together: the launcher must finish and leave a job for EmailDeepLinkService, then the test calls
 * onHandleWork with the link under the data extra, and StandIn.next() returns the intent the
 * service started. A link with another scheme is checked not to finish the launcher.
 */
package prilatia.net.optixapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.JobQueues;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.MainActivity;
import prilatia.net.optixapp.activities.invoicing.InvoiceDetailActivity;

/** An https deep link: the launcher hands the link on, its path picks the screen, which shows the store's data. */
@RunWith(RobolectricTestRunner.class)
public class EmailDeepLinkTest {

    /**
     * The application context, used to reach the JobScheduler service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the link in the launcher as the system would, runs the job it queued and gives the screen that job starts. */
    private Intent open(String link) throws Exception {
        // Called first on every open, because the job check below reads only the first pending
        // job.
        JobQueues.forget();
        MainActivity launcher = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        // The launcher hands the link on and closes itself instead of showing its own screen.
        assertTrue(launcher.isFinishing());
        assertEquals(EmailDeepLinkService.class.getName(), ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                .getAllPendingJobs().get(0).getService().getClassName());
        Intent queued = new Intent();
        // The service is built and driven directly, with the link under the data extra as a Uri.
        queued.putExtra("data", Uri.parse(link));
        Robolectric.buildService(EmailDeepLinkService.class).create().get().onHandleWork(queued);
        return StandIn.next();
    }

    @Test
    public void invoiceLinkOpensTheInvoiceFromTheStore() throws Exception {
        StandIn.signIn("member@coworking.example", "member-pass");
        // The path's last segment, 3001, is the invoice id, and the screen shows it as INV-3001.
        Intent invoice = open("https://links.example/members/invoice/3001");
        assertEquals(InvoiceDetailActivity.class.getName(), invoice.getComponent().getClassName());
        InvoiceDetailActivity screen = Robolectric.buildActivity(InvoiceDetailActivity.class, invoice).setup().get();
        TextView number = screen.findViewById(R.id.invoiceNumberTextView);
        Await.until(() -> number.getText().toString().contains("INV-3001"));
        assertTrue(number.getText().toString().contains("INV-3001"));

        // Each pair holds a link and the simple class name of the screen that link must start.
        String[][] links = {
                {"https://links.example/bookings", "MyBookingsActivity"},
                {"https://links.example/organizations", "TeamOverviewActivity"},
                {"https://links.example/messages", "ConversationsActivity"},
                {"https://links.example/settings", "SettingsActivity"},
                {"https://links.example/payments", "MainPaymentMethodsActivity"},
                {"https://links.example/reviewPlan", "PlanActivity"},
        };
        for (String[] link : links) {
            // The regex drops everything up to the last dot, which leaves the simple class name;
            // the link serves as the failure message.
            assertEquals(link[0], link[1], open(link[0]).getComponent().getClassName().replaceAll(".*\\.", ""));
        }
    }

    @Test
    public void pendingInvoiceLinkOpensTheDraftBilledToTheTokensOwner() throws Exception {
        server.Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        String token = store.issueToken(store.find("users", "email", "member@coworking.example")); // the one the email carries
        // The pending-invoice link carries a token where other links carry an id, and the draft
        // shown is that of the token's user.
        InvoiceDetailActivity screen = Robolectric.buildActivity(InvoiceDetailActivity.class,
                open("https://links.example/members/pending-invoice/" + token)).setup().get();
        Await.until(() -> StandIn.shows(screen, "Coffee beans"));
        assertTrue(StandIn.shows(screen, "PENDING"));
        // Member 102's draft total of 13.2 appears on screen formatted as €13.20.
        assertEquals(13.2, ((Number) store.find("invoice_drafts", "member_id", 102).get("total")).doubleValue(), 0.001);
        assertTrue(StandIn.shows(screen, "€13.20"));

        // the admin has nothing billed: the link shows the empty draft, and the store makes none
        String nothingBilled = store.issueToken(store.find("users", "email", "admin@coworking.example"));
        InvoiceDetailActivity empty = Robolectric.buildActivity(InvoiceDetailActivity.class,
                open("https://links.example/members/pending-invoice/" + nothingBilled)).setup().get();
        Await.until(() -> StandIn.shows(empty, "PENDING"));
        assertTrue(StandIn.shows(empty, "€0.00"));
        // The screen must stay open even with nothing billed, showing €0.00.
        assertFalse(empty.isFinishing());
        assertTrue(store.where("invoice_drafts", "member_id", 101).isEmpty());
    }

    @Test
    public void otherSchemesStartTheAppNormally() {
        MainActivity plain = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:someone@links.example"))).setup().get();
        // Idling the main looper lets any work the launcher posted run before finishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(plain.isFinishing());
    }
}
