/*
 * Checks InvoiceUtilKt.convertDraftToInvoice, which turns an InvoiceDraftQuery draft into the
 * InvoiceQuery row type that the unpaid list shows. The draft comes from parsing a literal
 * response through the query's own parser, so the generated classes get every field they expect.
 * The converted row is then compared field by field with the input.
 */
package prilatia.net.optixapp.activities.invoicing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import okio.ByteString;
import prilatia.net.optixapp.InvoiceDraftQuery;
import prilatia.net.optixapp.InvoiceQuery;
import prilatia.net.optixapp.type.InvoiceItemOriginType;

/** Unpaid list rule: a parsed InvoiceDraftQuery draft becomes an invoice list row with member, items and amounts kept. */
public class InvoiceUtilTest {

    @Test
    public void draftBecomesListRow() throws Exception {
        // The amounts agree: 2 items at 5 make the subtotal 10, tax 1 makes the total 11, and with
        // nothing paid the balance is also 11.
        String json = "{\"data\":{\"invoiceDraft\":{\"__typename\":\"Invoice\",\"invoice_id\":\"D1\",\"number\":null,"
                + "\"member\":{\"__typename\":\"Member\",\"member_id\":7,\"user\":{\"__typename\":\"User\",\"user_id\":\"70\","
                + "\"name\":\"Ann\",\"surname\":\"Lee\",\"fullname\":\"Ann Lee\",\"email\":\"ann@example.com\",\"image\":{"
                + "\"__typename\":\"ImageSet\",\"has_image\":false,\"thumb\":null,\"thumb_2x\":null,\"large\":null,\"large_2x\":null,"
                + "\"xlarge\":null,\"xlarge_2x\":null,\"round\":null,\"round_2x\":null}}},\"team\":null,"
                + "\"organization\":{\"__typename\":\"Organization\",\"organization_id\":\"3\",\"currency\":\"USD\","
                + "\"currency_symbol\":\"$\",\"billing\":null,\"payment_instructions\":null},"
                + "\"created_timestamp\":100,\"due_timestamp\":200,\"paid_timestamp\":null,\"is_payable\":true,\"is_due\":false,"
                + "\"is_paid\":false,\"is_void\":false,\"is_overdue\":false,\"is_upcoming\":true,\"is_processing\":false,"
                + "\"total\":11,\"subtotal\":10,\"tax\":1,\"balance\":11,\"items\":[{\"__typename\":\"InvoiceItem\",\"item_id\":\"i1\","
                + "\"name\":\"Coffee\",\"description\":\"2 cups\",\"quantity\":2,\"price\":5,\"subtotal\":10,"
                + "\"origin\":{\"__typename\":\"InvoiceItemOrigin\",\"type\":\"PRODUCT_SALE\"}}]}}}";
        // The builder's member and organization ids match the 7 and 3 in the JSON; parse reads the
        // UTF-8 bytes, and getData() yields the draft.
        InvoiceDraftQuery.InvoiceDraft draft = InvoiceDraftQuery.builder().member_id("7").team_id("0").organization_id("3").build()
                .parse(ByteString.encodeUtf8(json)).getData().invoiceDraft();

        // The converter is a Kotlin top-level function, reached from Java through the generated
        // InvoiceUtilKt class.
        InvoiceQuery.Data1 row = InvoiceUtilKt.convertDraftToInvoice(draft);

        assertEquals("D1", row.invoice_id());
        assertEquals("Ann Lee", row.member().user().fragments().userFragment().fullname());
        // member_id arrives boxed, hence the cast to int before comparing it with 7.
        assertEquals(7, (int) row.member().fragments().memberFragment().member_id());
        // team was null in the JSON and stays null after conversion.
        assertNull(row.team());
        assertEquals("$", row.organization().fragments().organizationFragment().currency_symbol());
        // The balance of 11 is carried over unchanged, so it is compared with zero tolerance.
        assertEquals(11.0, row.balance(), 0.0);
        assertEquals(1, row.items().size());
        assertEquals("Coffee", row.items().get(0).name());
        assertEquals(InvoiceItemOriginType.PRODUCT_SALE, row.items().get(0).origin().type());
    }
}
