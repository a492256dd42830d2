package prilatia.net.optixapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.api.APIService;
import prilatia.net.optixapp.api.APIUserService;
import prilatia.net.optixapp.api.CallerItem;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/** J33 overdue invoices: the member's invoice list, as the app parses it, gives the count of overdue or due ones. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceServiceTest {

    @Test
    public void storesCountOfOverdueAndDueInvoicesWithATotal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PersistenceUtil.setOverdueInvoicesCount(app, 7);
        InvoiceService service = Robolectric.buildService(InvoiceService.class).create().get();

        // The pending request of InvoiceService's getUserInvoices(Member) call, answered by the server.
        APIService.requestCallers.put("invoices", new CallerItem("getUserInvoicesMember", service));
        new APIUserService(app).apiResponse(new JSONObject("{\"response\":{\"invoices\":["
                + "{\"invoice_id\":1,\"overdue\":true,\"total\":120.5},"
                + "{\"invoice_id\":2,\"due\":true,\"total\":30},"
                + "{\"invoice_id\":3,\"overdue\":true,\"total\":0},"
                + "{\"invoice_id\":4,\"total\":80}]}}"), "invoices");

        assertEquals(2, PersistenceUtil.getOverdueInvoicesCount(app));
        assertTrue(shadowOf(service).getIsJobFinished());
    }
}
