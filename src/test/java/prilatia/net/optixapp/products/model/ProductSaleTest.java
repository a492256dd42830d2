package prilatia.net.optixapp.products.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.apollographql.apollo.api.Response;

import org.junit.Test;

import okio.ByteString;
import prilatia.net.optixapp.GetPurchasesQuery;
import prilatia.net.optixapp.user.model.Account;

/** Purchase history rule: a parsed GetPurchasesQuery row becomes a ProductSale (nulls to "", seconds to Date). */
public class ProductSaleTest {

    @Test
    public void parsedSaleMapsEveryField() throws Exception {
        String json = "{\"data\":{\"productSales\":{\"__typename\":\"ProductSales\",\"total\":1,\"data\":[{"
                + "\"__typename\":\"ProductSale\",\"product_sale_id\":\"77\","
                + "\"product\":{\"__typename\":\"Product\",\"product_id\":\"5\",\"name\":\"Coffee\",\"description\":\"Hot\","
                + "\"image\":null,\"is_available\":true,\"is_deleted\":false,\"unit_amount\":2.5,\"tax_rate\":10,\"created_timestamp\":100},"
                + "\"account\":{\"__typename\":\"Account\",\"account_id\":\"9\",\"name\":\"Acme\",\"type\":\"team\"},"
                + "\"number\":null,\"notes\":null,\"quantity\":3,\"unit_amount\":2.5,\"tax_rate\":10,\"tax\":0.75,"
                + "\"total\":8.25,\"created_timestamp\":1600000000}]}}}";
        GetPurchasesQuery query = GetPurchasesQuery.builder().organization_id("1").page(1).limit(50).build();
        Response<GetPurchasesQuery.Data> response = query.parse(ByteString.encodeUtf8(json));

        ProductSale sale = ProductSale.Companion.fromQueryProductSaleFragment(
                response.getData().productSales().data().get(0).fragments().productSaleFragment());

        assertEquals("77", sale.getId());
        assertEquals("Coffee", sale.getProduct().getName());
        assertNull(sale.getProduct().getImageUrl());
        assertEquals(Account.AccountType.TEAM, sale.getAccount().getType());
        assertEquals("", sale.getPurchaseNumber());
        assertEquals("", sale.getNotes());
        assertEquals(3f, sale.getQuantity(), 0f);
        assertEquals(0.75f, sale.getTax(), 0.0001f);
        assertEquals(8.25f, sale.getTotal(), 0.0001f);
        assertEquals(1600000000000L, sale.getCreatedTimestamp().getTime());
        assertEquals(100000L, sale.getProduct().getCreatedTimestamp().getTime());
    }
}
