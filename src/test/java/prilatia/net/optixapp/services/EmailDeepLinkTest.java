package prilatia.net.optixapp.services;

import org.junit.Before;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.JobQueues;

/** J31 e-mail deep link: an https link is queued and its path picks the screen that opens. */
@RunWith(RobolectricTestRunner.class)
public class EmailDeepLinkTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private String openedBy(String link) {
        Intent work = new Intent();
        work.putExtra("data", Uri.parse(link));
        Robolectric.buildService(EmailDeepLinkService.class).create().get().onHandleWork(work);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        return opened.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Before
    public void forgetEarlierJobQueues() throws Exception {
        JobQueues.forget();
    }

    @Test
    public void httpsLinkIsQueuedAndOtherLinksAreNot() {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        assertFalse(OptixNavUtils.navigateFromDeepLink(app, new Intent(Intent.ACTION_VIEW, Uri.parse("http://links.example/bookings"))));
        assertTrue(scheduler.getAllPendingJobs().isEmpty());

        assertTrue(OptixNavUtils.navigateFromDeepLink(app, new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/bookings"))));
        assertEquals(EmailDeepLinkService.class.getName(), scheduler.getAllPendingJobs().get(0).getService().getClassName());
    }

    @Test
    public void pathPicksTheScreen() {
        assertEquals("MyBookingsActivity", openedBy("https://links.example/bookings"));
        assertEquals("InvoiceDetailActivity", openedBy("https://links.example/pending-invoice/abc123"));
        assertEquals("InvoiceDetailActivity", openedBy("https://links.example/members/invoice/77"));
        assertEquals("ConversationsActivity", openedBy("https://links.example/messages"));
        assertEquals("MainActivity", openedBy("https://links.example/invoice"));
        assertEquals("MainActivity", openedBy("https://links.example/somewhere"));
    }
}
