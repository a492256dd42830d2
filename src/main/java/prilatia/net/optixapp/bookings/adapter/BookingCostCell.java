/*
 * Holds one line of a booking cost breakdown and the static rules that decide and build each line.
 * Each line carries a title, a subtitle, a display type and a selectable flag. For each kind of
 * row, a show predicate reads the BookingCost, the selected Allowance and the invoice type to
 * decide whether the row applies. The matching build method then formats the row's text from
 * string resources, the currency symbol in APIVenueService.venue and AppUtil formatters. The
 * adapters call each predicate and then its builder in a fixed sequence. Plan amounts branch on
 * the cost's plan time unit: HOUR, DAY or MONEY.
 */
package prilatia.net.optixapp.bookings.adapter;

import android.content.Context;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Specialities;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.bookings.BookingCostUtil;
import prilatia.net.optixapp.dataModels.Allowance;
import prilatia.net.optixapp.dataModels.BookingCost;
import prilatia.net.optixapp.dataModels.Invoice;
import prilatia.net.optixapp.utilities.AppUtil;

public class BookingCostCell {

    /**
     * Display types read by the adapters. A normal cell has two lines, a red cell has two lines in
     * the alert colour, and a single-line cell has a title only.
     */
    final static int NORMAL_CELL = 0;
    final static int RED_CELL = 1;
    final static int SINGLE_LINE_CELL = 2;

    final String title;
    final String subtitle;
    final int type;
    /**
     * True only for cells built by buildPlanRow.
     */
    final boolean selectable;

    private BookingCostCell(String title, String subtitle, int type, boolean selectable) {
        this.title = title;
        this.subtitle = subtitle;
        this.type = type;
        this.selectable = selectable;
    }

    static boolean showRateRow(BookingCost bookingCost, Allowance selectedPlan, Invoice.Type selectedInvoiceType) {

        // An invoice type takes priority over every plan check, so invoiced bookings always show
        // the rate.
        if (selectedInvoiceType != null) {
            return true;
        }

        if (BookingCostUtil.isPlanUnlimited(selectedPlan)) {
            return false;
        }

        // With a limited plan, an hourly booking shows the rate only when it goes over the plan:
        // overusage of 0 hides the row, 2.5 shows it. Any other time unit always shows the rate.
        if (selectedPlan != null) {
            return bookingCost.getPlanTimeUnit() != BookingCost.BookingCostTimeUnit.HOUR ||
                    !(bookingCost.getPlanOverusage() <= 0);
        }

        // With no plan and no invoice type, the rate is shown.
        return true;
    }

    static boolean showPlanUsageRow(Allowance selectedPlan) {
        // Usage, balance and overage rows all need a plan that is present, limited and has an
        // allowance id.
        return selectedPlan != null && !BookingCostUtil.isPlanUnlimited(selectedPlan)
                && !AppUtil.isNull(selectedPlan.getAllowanceId());
    }

    static boolean showPlanBalanceRow(BookingCost bookingCost, Allowance selectedPlan) {
        // Balance requires overusage of 0 or less, while overage requires more than 0. With the
        // same plan, exactly one of the two rows is shown.
        return selectedPlan != null && !BookingCostUtil.isPlanUnlimited(selectedPlan)
                && !AppUtil.isNull(selectedPlan.getAllowanceId())
                && !(bookingCost.getPlanOverusage() > 0);
    }

    static boolean showOverageRow(BookingCost bookingCost, Allowance selectedPlan) {
        return selectedPlan != null && !BookingCostUtil.isPlanUnlimited(selectedPlan)
                && !AppUtil.isNull(selectedPlan.getAllowanceId())
                && !(bookingCost.getPlanOverusage() <= 0);
    }

    static boolean showTaxRow(BookingCost bookingCost) {
        // Shown only when the tax total is positive.
        return !(bookingCost.getTaxTotal() <= 0);
    }

    static boolean showDiscountRow(BookingCost bookingCost, Allowance selectedPlan) {
        // Needs both a positive plan discount and a plan that has an allowance id.
        if (bookingCost.getPlanDiscount() > 0) {
            if (selectedPlan != null && !AppUtil.isNull(selectedPlan.getAllowanceId())) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * A null bookingCost hides the row. With the speciality on, a zero total hides the row.
     */
    public static boolean showTotalRow(Context context, BookingCost bookingCost) {

        if (Specialities.with(context)
                .isSpecialityEnabled("speciality.payment_methods_disabled")) {
            if (bookingCost != null && bookingCost.getTotal() == 0) {
                return false;
            }
        }

        return bookingCost != null;
    }

    private static String buildRateString(String rate, String unit) {
        return "(" + rate + "/" + unit + ")";
    }

    public static BookingCostCell buildPlanRow(Context context,
                                               BookingCost bookingCost,
                                               Allowance selectedPlan,
                                               Invoice.Type selectedInvoiceType) {

        String title;
        String subtitle;

        int type;

        // A missing allowance id means no plan. The row is a single title line, which becomes two
        // lines when the booking goes on an organization invoice, naming the plan's user.
        if (AppUtil.isNull(selectedPlan.getAllowanceId())) {
            title = context.getString(R.string.activityBookingDetailActivity_no_plan);
            subtitle = "";
            type = SINGLE_LINE_CELL;
            if (selectedInvoiceType == Invoice.Type.INVOICE_TYPE_ORGANIZATION) {
                subtitle = context.getString(R.string.planSelection_add_to_teams_invoice,
                        selectedPlan.getUserName());
                type = NORMAL_CELL;
            }
        } else {
            title = selectedPlan.getName();
            String originStr = selectedPlan.getOrigin();
            type = NORMAL_CELL;

            // Unlimited plans show only their origin. Limited plans also show the balance they had
            // before this booking.
            if (selectedPlan.isUnlimited()) {
                subtitle = String.format(context.getString(R.string.planSelection_plan_unlimited),
                        originStr);
            } else if (bookingCost.getPlanTimeUnit() == BookingCost.BookingCostTimeUnit.HOUR) {
                // Remaining hours become whole minutes for the duration text, so 1.5 hours becomes
                // 90 minutes. Any fraction of a minute is dropped by the int cast.
                String durationStr = AppUtil.durationLongString(context,
                        (int) (bookingCost.getPlanRemainingBefore() * 60));

                subtitle = String.format(context.getString(R.string.planSelection_plan_hours_available),
                        originStr, durationStr);
            } else {
                // Every unit other than HOUR, DAY included, reaches this branch and is formatted
                // as a currency amount.
                String dollarAmountStr = AppUtil.formatCurrency(
                        APIVenueService.venue.currencySymbol,
                        bookingCost.getPlanRemainingBefore());
                subtitle = String.format(context.getString(R.string.planSelection_plan_dollar_available),
                        originStr, dollarAmountStr);
            }
        }

        return new BookingCostCell(title, subtitle, type, true);
    }

    static BookingCostCell buildRateRow(Context context, BookingCost bookingCost,
                                        Allowance selectedPlan, Invoice.Type selectedInvoiceType) {

        String title = context.getString(R.string.planSelection_rate);
        String subtitle = "";
        // Invoiced bookings show the subtotal as money, whatever the time unit.
        if (selectedInvoiceType != null) {
            subtitle += AppUtil.formatCurrency(
                    APIVenueService.venue.currencySymbol, bookingCost.getSubTotal());
        } else {
            if (bookingCost.getPlanTimeUnit() == BookingCost.BookingCostTimeUnit.HOUR) {

                // Once an hourly booking exceeds the plan, usage is shown as money. Otherwise it
                // is an hour count, plural only above 1, so exactly 1 uses the singular string.
                if (bookingCost.getPlanOverusage() > 0) {
                    String dollarStaStr = AppUtil.formatCurrency(
                            APIVenueService.venue.currencySymbol, bookingCost.getUsage());
                    subtitle = dollarStaStr;
                } else {
                    subtitle = bookingCost.getUsage() + context.getString(bookingCost.getUsage() > 1 ?
                            R.string.planSelection_hrs : R.string.planSelection_hr);
                }

            } else if (bookingCost.getPlanTimeUnit() == BookingCost.BookingCostTimeUnit.DAY) {
                // Day bookings always show a fixed one day.
                subtitle = "1 " + context.getString(R.string.planSelection_day);
            } else if (bookingCost.getPlanTimeUnit() == BookingCost.BookingCostTimeUnit.MONEY) {
                subtitle += AppUtil.formatCurrency(
                        APIVenueService.venue.currencySymbol, bookingCost.getUsage());
            }
        }

        // A time unit other than HOUR, DAY or MONEY leaves the subtitle empty.
        return new BookingCostCell(title, subtitle, NORMAL_CELL, false);
    }

    static BookingCostCell buildPlanUsageRow(Context context, BookingCost bookingCost) {
        float planDelta = bookingCost.getPlanUsed();
        String title = context.getString(R.string.planSelection_plan_usage);
        // Every subtitle starts with a minus sign because this is what the booking draws from the
        // plan. An unmatched unit leaves the subtitle as just the sign.
        String subtitle = "-";

        if (bookingCost.getPlanTimeUnit() == BookingCost.BookingCostTimeUnit.MONEY) {
            subtitle += AppUtil.formatCurrency(
                    APIVenueService.venue.currencySymbol, planDelta);

        } else if (bookingCost.getPlanTimeUnit() == BookingCost.BookingCostTimeUnit.HOUR) {
            // Same plural rule as the rate row: only values above 1 use the plural string.
            subtitle += planDelta + context.getString(planDelta > 1 ? R.string.planSelection_hrs : R.string.planSelection_hr);

        } else if (bookingCost.getPlanTimeUnit() == BookingCost.BookingCostTimeUnit.DAY) {
            subtitle += "1 " + context.getString(R.string.planSelection_day);
        }

        return new BookingCostCell(title, subtitle, NORMAL_CELL, false);
    }

    static BookingCostCell buildPlanBalanceRow(Context context, BookingCost bookingCost) {
        String title;
        String subtitle = "";

        title = context.getString(R.string.planSelection_after_booking);

        // Shows the plan balance left after the booking, in the format of the plan's time unit.
        if (bookingCost.getPlanTimeUnit() == BookingCost.BookingCostTimeUnit.MONEY) {
            String dollarAmountStr = AppUtil.formatCurrency(
                    APIVenueService.venue.currencySymbol, bookingCost.getPlanRemaining());
            subtitle = String.format(context.getString(R.string.planSelection_after_booking_remaining), dollarAmountStr);

        } else if (bookingCost.getPlanTimeUnit() == BookingCost.BookingCostTimeUnit.HOUR) {
            // Hours are turned into whole minutes, as in the plan row.
            String durationStr = AppUtil.durationLongString(context,
                    (int) (bookingCost.getPlanRemaining() * 60));

            subtitle = String.format(context.getString(R.string.planSelection_after_booking_remaining), durationStr);

        } else if (bookingCost.getPlanTimeUnit() == BookingCost.BookingCostTimeUnit.DAY) {
            // The remaining days are truncated by the int cast, so 2.7 becomes 2 days.
            subtitle = String.format(context.getString(R.string.planSelection_after_booking_remaining),
                    (int) bookingCost.getPlanRemaining() + " days");
        } else {
            // Unmatched units fill the placeholder with an empty string.
            subtitle = String.format(context.getString(R.string.planSelection_after_booking_remaining), "");
        }

        return new BookingCostCell(title, subtitle, NORMAL_CELL, false);
    }

    static BookingCostCell buildOverageRow(Context context, BookingCost bookingCost,
                                           Allowance selectedPlan) {

        String title = context.getString(R.string.planSelection_plan_over_usage);
        String subtitle = AppUtil.formatCurrency(
                APIVenueService.venue.currencySymbol, bookingCost.getPlanOverusage());

        // The red type makes the adapters paint both lines in the alert colour.
        return new BookingCostCell(title, subtitle, RED_CELL, false);
    }

    static BookingCostCell buildDiscountRow(Context context, BookingCost bookingCost,
                                            Allowance selectedPlan) {

        // The plan's discount rate goes into the title through removeAllTrailingZeros, and the
        // discounted amount is shown with a leading minus sign.
        String title = String.format(context.getString(R.string.planSelection_discount),
                AppUtil.removeAllTrailingZeros(selectedPlan.getDiscount() + ""));

        String subtitle = "-" + AppUtil.formatCurrency(
                APIVenueService.venue.currencySymbol, bookingCost.getPlanDiscount());

        return new BookingCostCell(title, subtitle, NORMAL_CELL, false);
    }

    static BookingCostCell buildTaxRow(Context context, BookingCost bookingCost) {

        // The tax percentage is formatted into the title the same way the discount rate is, and
        // the tax total becomes the subtitle.
        String title = String.format(context.getString(R.string.planSelection_tax),
                AppUtil.removeAllTrailingZeros(bookingCost.getTaxPercent() + ""));

        String subtitle = AppUtil.formatCurrency(
                APIVenueService.venue.currencySymbol, bookingCost.getTaxTotal());

        return new BookingCostCell(title, subtitle, NORMAL_CELL, false);
    }

    static BookingCostCell buildTotalRow(Context context, BookingCost bookingCost) {

        String title = context.getString(R.string.planSelection_total);
        // The booking's total, formatted with the venue's currency symbol.
        String subtitle = AppUtil.formatCurrency(
                APIVenueService.venue.currencySymbol, bookingCost.getTotal());

        return new BookingCostCell(title, subtitle, NORMAL_CELL, false);
    }

    // The plan row is always shown.
    static boolean showPlanRow(BookingCost bookingCost) {
        return true;
    }
}
