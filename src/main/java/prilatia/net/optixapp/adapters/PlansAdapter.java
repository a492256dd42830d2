/*
 * Builds the rows of a plan-picker list from a list of Allowance objects and draws each row with a
 * radio button for the current choice. updatePlanList sorts the allowances into plans, one member
 * invoice and any team invoices, then flattens them into cellInfoList as section headers and
 * cells, and calls notifyDataSetChanged. getView reads that list by position, reuses a recycled
 * view only when its cached row type matches, and marks a row checked by comparing it with
 * selectedPlan. setSelectedPlan changes only the checked row, while updatePlanList must run before
 * any rows exist to show.
 */
package prilatia.net.optixapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Specialities;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.Allowance;
import prilatia.net.optixapp.utilities.AppUtil;

public class PlansAdapter extends BaseAdapter {


    /**
     * Row kinds kept in PlanSelectionCellInfo.type and PlanSelectionViewHolder.type; getView picks
     * the layout from them and reuses a view only when the two match.
     */
    public static final int SECTION = 0;
    public static final int PLAN_CELL = 1;
    public static final int NO_PLAN_CELL_MEMBER_INVOICE = 2;
    public static final int TEXT_CELL = 3;
    public static final int MEMBER_DISCOUNT_PLAN_CELL = 4;
    public static final int NO_PLAN_CELL_TEAM_INVOICE = 5;

    /**
     * Flattened rows in display order, rebuilt whole by updatePlanList; getCount, getItem and
     * isEnabled all index into it.
     */
    private ArrayList<PlanSelectionCellInfo> cellInfoList = new ArrayList<>();

    /**
     * Checked allowance; plan rows match it by allowance id, invoice rows by id, type and account
     * id.
     */
    private Allowance selectedPlan;
    /**
     * Reset and refilled on every updatePlanList: memberInvoice keeps only the last matching
     * "Member" allowance, teamInvoice keeps every matching "Team" one.
     */
    public Allowance memberInvoice = null;
    public ArrayList<Allowance> teamInvoice = new ArrayList<>();
    private Context mContext;

    /**
     * One list row: content is the header or message String for SECTION and TEXT_CELL rows, and
     * the Allowance for the others.
     */
    public static class PlanSelectionCellInfo {
        public final int type;
        public final Object content;
        public final boolean selectable;
        /**
         * Set only by updatePlanList; getView shows the bottom padding view for rows flagged as
         * last in their section.
         */
        boolean isLastRowInSection;

        public PlanSelectionCellInfo(int type, Object content, boolean selectable) {
            this.type = type;
            this.content = content;
            this.selectable = selectable;
        }
    }

    /**
     * Cached views of one inflated row, stored as the view tag; fields that a row's layout lacks
     * stay null.
     */
    static class PlanSelectionViewHolder {
        /**
         * Row kind the view was inflated for, so a recycled view of another kind is thrown away
         * instead of rebound.
         */
        int type;
        View sectionGridline;
        TextView titleTextView;
        TextView subtitleTextView;
        TextView subSubtitleTextView;
        RadioButton radioButton;
        ViewGroup bottomPadding;
        boolean isSelected;
    }

    /**
     * No rows exist until updatePlanList runs, so getCount returns 0 until then.
     */
    public PlansAdapter(Context context,
                        Allowance selectedPlan) {
        mContext = context;
        this.selectedPlan = selectedPlan;

    }

    /**
     * Rebuilds every row from planList. Allowances of type "Member" or "Team" with a null id
     * become invoice options and the rest are listed as plans.
     */
    public void updatePlanList(ArrayList<Allowance> planList, Allowance selectedPlan) {

        this.selectedPlan = selectedPlan;
        this.memberInvoice = null;
        this.teamInvoice.clear();
        // A new list rather than a clear, so getItem results held from the old list keep their
        // rows.
        cellInfoList = new ArrayList<>();
        cellInfoList.add(new PlanSelectionCellInfo(SECTION, mContext.getString(R.string.planSelection_available_plans), false));

        ArrayList<Allowance> availablePlans = new ArrayList<>();

        for (Allowance a: planList)
        {
            if (a.getType().equalsIgnoreCase("Member") && AppUtil.isNull(a.getAllowanceId())) {
                this.memberInvoice = a;
            }
            else if (a.getType().equalsIgnoreCase("Team") && AppUtil.isNull(a.getAllowanceId())) {
                this.teamInvoice.add(a);
            }
            else
            {
                // Other Allowance
                availablePlans.add(a);
            }
        }

        // With no plans, one non-selectable message row stands in, so the first section is never
        // empty.
        if (availablePlans.size() == 0) {
            PlanSelectionCellInfo info = new PlanSelectionCellInfo(TEXT_CELL, mContext.getString(R.string.planSelection_no_plans_available), false);
            cellInfoList.add(info);
        } else {
            for (Allowance a : availablePlans) {
                PlanSelectionCellInfo info;
                // Plans with a positive discount get the layout that has an extra discount
                // subtitle line.
                if (a.getDiscount() > 0)
                    info = new PlanSelectionCellInfo(MEMBER_DISCOUNT_PLAN_CELL, a, true);
                else
                    info = new PlanSelectionCellInfo(PLAN_CELL, a, true);
                cellInfoList.add(info);
            }
        }

        // Invoice rows are added only while this speciality is not enabled; when it is, the list
        // ends with the plan section.
        if (!Specialities.with(mContext).isSpecialityEnabled("speciality.payment_methods_disabled")) {

            // The row just before the new "use no plan" header closes the plans section. The list
            // always holds at least the header at this point, so size() - 1 is a valid index.
            if (memberInvoice != null || teamInvoice.size() > 0)
                cellInfoList.get(cellInfoList.size() - 1).isLastRowInSection = true;

            if (memberInvoice != null || teamInvoice.size() > 0)
                cellInfoList.add(new PlanSelectionCellInfo(SECTION, mContext.getString(R.string.planSelection_use_no_plan), false));

            if (memberInvoice != null)
                cellInfoList.add(new PlanSelectionCellInfo(NO_PLAN_CELL_MEMBER_INVOICE, memberInvoice, true));

            for (Allowance a : teamInvoice) {
                cellInfoList.add(new PlanSelectionCellInfo(NO_PLAN_CELL_TEAM_INVOICE, a, true));
            }
        }

        // Closes whatever section came last: the final plan or message row, or the final invoice
        // row.
        cellInfoList.get(cellInfoList.size() - 1).isLastRowInSection = true;

        notifyDataSetChanged();
    }

    /**
     * Only the checked state changes; the row list is not rebuilt.
     */
    public void setSelectedPlan(Allowance selectedPlan) {

        this.selectedPlan = selectedPlan;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cellInfoList.size();
    }

    @Override
    public PlanSelectionCellInfo getItem(int position) {
        return cellInfoList.get(position);
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Section headers and the no-plans message were built with selectable false, so the list view
     * does not let them be tapped.
     */
    @Override
    public boolean isEnabled(int position) {
        return cellInfoList.get(position).selectable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlanSelectionCellInfo item = getItem(position);
        PlanSelectionViewHolder viewHolder = null;

        if (convertView != null) {
            viewHolder = (PlanSelectionViewHolder) convertView.getTag();
            // Member and team invoice rows share a layout but carry different types, so even a
            // view of the same layout is rebuilt when the type differs.
            if (viewHolder.type != item.type)
                convertView = null;
        }

        if (convertView == null) {
            viewHolder = new PlanSelectionViewHolder();
            viewHolder.type = item.type;

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (item.type == SECTION) {
                // Inflated with no parent, so the list view sets the layout params when it adds
                // the row.
                convertView = inflater.inflate(R.layout.list_section_w_title, null);
                viewHolder.sectionGridline = convertView.findViewById(R.id.sectionTopBorder);
                viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
            } else if (item.type == PLAN_CELL) {
                convertView = inflater.inflate(R.layout.list_item_w_radio_title_subtitle, null);
                viewHolder.subtitleTextView = (TextView) convertView.findViewById(R.id.subtitleTextView);
                viewHolder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
                viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
                viewHolder.bottomPadding = (ViewGroup) convertView.findViewById(R.id.sectionBottomPadding);
            } else if (item.type == MEMBER_DISCOUNT_PLAN_CELL) {
                convertView = inflater.inflate(R.layout.list_item_w_radio_title_subtitle_subtitle, null);
                viewHolder.subtitleTextView = (TextView) convertView.findViewById(R.id.subtitleTextView);
                viewHolder.subSubtitleTextView = (TextView) convertView.findViewById(R.id.subSubtitleTextView);
                viewHolder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
                viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
                viewHolder.bottomPadding = (ViewGroup) convertView.findViewById(R.id.sectionBottomPadding);
            } else if (item.type == NO_PLAN_CELL_MEMBER_INVOICE || item.type == NO_PLAN_CELL_TEAM_INVOICE) {
                convertView = inflater.inflate(R.layout.list_item_w_radio_title, null);
                viewHolder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
                viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
                viewHolder.bottomPadding = (ViewGroup) convertView.findViewById(R.id.sectionBottomPadding);

            } else {
                convertView = inflater.inflate(R.layout.list_item_w_radio_title, null);
                viewHolder.radioButton = (RadioButton) convertView.findViewById(R.id.radioButton);
                // TEXT_CELL rows use the radio layout with the button made INVISIBLE, so the
                // button keeps its space and the text stays aligned with the other rows.
                viewHolder.radioButton.setVisibility(View.INVISIBLE);
                viewHolder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
                viewHolder.bottomPadding = (ViewGroup) convertView.findViewById(R.id.sectionBottomPadding);
            }

            convertView.setTag(viewHolder);
        }

        if (item.type == SECTION) {
            // The first header hides its top gridline so the list does not open with a line; later
            // headers show it to divide sections.
            viewHolder.sectionGridline.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            viewHolder.titleTextView.setText((String) item.content);
        } else if (item.type == PLAN_CELL || item.type == MEMBER_DISCOUNT_PLAN_CELL) {
            Allowance plan = (Allowance) item.content;
            String planName = plan.getName();
            viewHolder.titleTextView.setText(planName);
            viewHolder.isSelected = (selectedPlan != null && plan.getAllowanceId().equals(selectedPlan.getAllowanceId()));
            String planOrigin = plan.getOrigin();
            if (plan.isUnlimited()) {
                String sentence = String.format(mContext.getString(R.string.planSelection_plan_unlimited), planOrigin);
                viewHolder.subtitleTextView.setText(sentence);
            } else if (plan.getUnit().equals("hour")) {
                // Available hours are turned into minutes for the duration text, for example 1.5
                // hours becomes 90.
                String totalHours = AppUtil.durationLongString(mContext, (int) (plan.getAvailable() * 60));
                String sentence = String.format(mContext.getString(R.string.planSelection_plan_hours_available), planOrigin, totalHours);
                viewHolder.subtitleTextView.setText(sentence);
            } else {
                // Amounts that are neither unlimited nor hours are shown as money in the venue's
                // currency symbol.
                String currencyString = AppUtil.formatCurrency(APIVenueService.venue.currencySymbol, (float) plan.getAvailable());
                String sentence = String.format(mContext.getString(R.string.planSelection_plan_dollar_available), planOrigin, currencyString);
                viewHolder.subtitleTextView.setText(sentence);
            }
            // A positive end time appends the expiry sentence to the subtitle already set above,
            // joined with a space.
            if (plan.getEndTime() > 0) {
                String expireDateString = AppUtil.dateStringMMMD_YYYY(mContext, plan.getEndTime());
                String sentence = String.format(mContext.getString(R.string.planSelection_expiry), expireDateString);
                viewHolder.subtitleTextView.setText(viewHolder.subtitleTextView.getText() + " " + sentence);
            }
            viewHolder.radioButton.setChecked(viewHolder.isSelected);
            viewHolder.bottomPadding.setVisibility(item.isLastRowInSection ? View.VISIBLE : View.GONE);
            if (item.type == MEMBER_DISCOUNT_PLAN_CELL && plan.getDiscount() > 0) {
                // The discount is shown as a percentage, for example a discount of 15 gives "15%".
                String discountSentence = String.format(mContext.getString(R.string.planSelection_plan_member_discount_available), plan.getDiscount() + "%");
                viewHolder.subSubtitleTextView.setText(discountSentence);
            }
        } else if (item.type == NO_PLAN_CELL_MEMBER_INVOICE) {
            viewHolder.titleTextView.setText(mContext.getString(R.string.planSelection_add_to_invoice));
            // Checked only when the selected allowance matches the member invoice on id, type
            // "Member" and account id.
            boolean isModeCashSelected = selectedPlan != null
                    && ((selectedPlan.getAllowanceId().equals(memberInvoice.getAllowanceId()))
                        && (selectedPlan.getType().equalsIgnoreCase("Member"))
                        && (selectedPlan.getAccountId() == memberInvoice.getAccountId())
                        );

            viewHolder.radioButton.setChecked(isModeCashSelected);
            viewHolder.bottomPadding.setVisibility(item.isLastRowInSection ? View.VISIBLE : View.GONE);
        } else if (item.type == NO_PLAN_CELL_TEAM_INVOICE) {
            Allowance a = (Allowance) item.content;

            viewHolder.titleTextView.setText(mContext.getString(R.string.planSelection_add_to_teams_invoice, a.getUserName()));
            // Team invoice rows come from allowances that AppUtil.isNull flagged for their id, so
            // the account id is what tells one team's row from another's.
            boolean isModeCashSelected = selectedPlan != null
                    && (selectedPlan.getAllowanceId().equals(a.getAllowanceId())
                    && (selectedPlan.getType().equalsIgnoreCase("Team"))
                    && (selectedPlan.getAccountId() == a.getAccountId())
            );

            viewHolder.radioButton.setChecked(isModeCashSelected);
            viewHolder.bottomPadding.setVisibility(item.isLastRowInSection ? View.VISIBLE : View.GONE);
        }
        else {
            // TEXT_CELL rows show their message String as the title.
            viewHolder.titleTextView.setText((String) item.content);
            viewHolder.bottomPadding.setVisibility(item.isLastRowInSection ? View.VISIBLE : View.GONE);
        }
        return convertView;
    }
}
