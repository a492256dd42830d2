package prilatia.net.optixapp.bookings.model;

import androidx.annotation.Nullable;

import prilatia.net.optixapp.dataModels.Allowance;
import prilatia.net.optixapp.dataModels.Invoice;
import prilatia.net.optixapp.utilities.AppUtil;

/**
 * How a booking is paid: the chosen plan (allowance or account). A plan without allowance id is a
 * plain account, whose type tells which invoice (team or member) the booking goes to.
 */
public class BookingPaymentMethod {

    @Nullable private final Allowance plan;

    private BookingPaymentMethod(@Nullable Allowance plan) {
        this.plan = plan;
    }

    public static BookingPaymentMethod of(@Nullable Allowance plan) {
        return new BookingPaymentMethod(plan);
    }

    @Nullable public Allowance getPlan() {
        return plan;
    }

    @Nullable public Invoice.Type getInvoiceType() {
        // A missing plan or one with an allowance id has no invoice type; only plain accounts go
        // to an invoice.
        if (plan == null || !AppUtil.isNull(plan.getAllowanceId())) {
            return null;
        }
        // Types compare ignoring case; any other account type gives null.
        if (Allowance.TEAM_ALLOWANCE.equalsIgnoreCase(plan.getType())) {
            return Invoice.Type.INVOICE_TYPE_ORGANIZATION;
        } else if (Allowance.MEMBER_ALLOWANCE.equalsIgnoreCase(plan.getType())) {
            return Invoice.Type.INVOICE_TYPE_MEMBER;
        }
        return null;
    }
}
