/*
 * Turns invoice draft query results into the shapes of the matching issued-invoice query results,
 * so list and detail screens can show a draft with the same types as an issued invoice. Both
 * functions take the same path: rebuild the optional member (user plus member fragment), the
 * optional team and the organization fragment, copy every item, then pass all scalar fields
 * positionally to the target constructor. The detail variant also copies tax and transaction
 * summaries. No state is kept between calls; each call builds fresh objects from its argument.
 */
package prilatia.net.optixapp.activities.invoicing

import prilatia.net.optixapp.InvoiceDetailDraftQuery
import prilatia.net.optixapp.InvoiceDetailQuery
import prilatia.net.optixapp.InvoiceDraftQuery
import prilatia.net.optixapp.InvoiceQuery
import prilatia.net.optixapp.fragment.MemberFragment
import prilatia.net.optixapp.fragment.OrganizationFragment
import prilatia.net.optixapp.fragment.UserFragment

// Builds an invoice list entry out of an invoice draft; a draft member must carry a user.
fun convertDraftToInvoice(memberDraft: InvoiceDraftQuery.InvoiceDraft): InvoiceQuery.Data1 {

    // Stays null when the draft has no member, so the resulting entry then carries a null member.
    var memberObject: InvoiceQuery.Member? = null;
    if (memberDraft.member() != null) {
        // If the user or its fragment is missing, the safe-call chain yields null and the !!
        // throws, which aborts the whole conversion rather than producing a member without a user.
        var draftUserFragment = memberDraft.member()?.user()?.fragments()?.userFragment()!!
        // Fields are passed positionally in the order user_id, name, surname, fullname, email,
        // image; same-typed strings swapped here would still compile but mislabel the user.
        var userFragment = UserFragment("", draftUserFragment.user_id(), draftUserFragment.name(), draftUserFragment.surname(), draftUserFragment.fullname(), draftUserFragment.email(), draftUserFragment.image())
        var userObject = InvoiceQuery.User("", InvoiceQuery.User.Fragments(userFragment))

        // Only member_id is carried over into the new member fragment.
        var memberFragment = MemberFragment("", memberDraft.member()!!.fragments().memberFragment().member_id())
        memberObject = InvoiceQuery.Member(memberDraft.member()!!.__typename(), userObject, InvoiceQuery.Member.Fragments(memberFragment))
    }
    var teamObject: InvoiceQuery.Team? = null;
    if (memberDraft.team() != null) {
        // A team is copied only when present; otherwise the entry gets a null team, and a draft
        // may carry a member, a team, both or neither.
        teamObject = InvoiceQuery.Team(memberDraft.team()!!.__typename(), memberDraft.team()!!.team_id(), memberDraft.team()!!.name())
    }
    // Copies id, currency, currency symbol, billing and payment instructions, keeping the draft
    // organization's own __typename.
    var organizationFragment = OrganizationFragment(memberDraft.organization().__typename(), memberDraft.organization().fragments().organizationFragment().organization_id(), memberDraft.organization().fragments().organizationFragment().currency(), memberDraft.organization().fragments().organizationFragment().currency_symbol(), memberDraft.organization().fragments().organizationFragment().billing(), memberDraft.organization().fragments().organizationFragment().payment_instructions())

    var organizationObject: InvoiceQuery.Organization = InvoiceQuery.Organization("", InvoiceQuery.Organization.Fragments(organizationFragment))
    var itemsList: ArrayList<InvoiceQuery.Item> = ArrayList<InvoiceQuery.Item>()

    var items = memberDraft.items()
    // Items are mapped one to one in their original order; an empty item list gives an empty list,
    // not null.
    for (item in items) {
        var itemObject = InvoiceQuery.Item(item.__typename(), item.item_id(), item.name(), item.description(), item.quantity(), item.price(), item.subtotal(), InvoiceQuery.Origin(item.origin().__typename(), item.origin().type()))
        itemsList.add(itemObject)
    }
    // Every flag and amount goes in by position, so the order must follow the Data1 constructor
    // exactly; swapping total and subtotal, for example, would compile and silently show wrong
    // amounts.
    var dataObject = InvoiceQuery.Data1(memberDraft.__typename(), memberDraft.invoice_id(), memberDraft.number(), memberObject, teamObject, organizationObject, memberDraft.created_timestamp(), memberDraft.due_timestamp(), memberDraft.paid_timestamp(), memberDraft.is_payable(), memberDraft.is_due(), memberDraft.is_paid(), memberDraft.is_void(), memberDraft.is_overdue(), memberDraft.is_upcoming(), memberDraft.is_processing(), memberDraft.total(), memberDraft.subtotal(), memberDraft.tax(), memberDraft.balance(), itemsList)


    return dataObject;

}

// Builds an invoice detail out of an invoice draft, including its tax and transaction summaries.
fun convertDraftToInvoiceDetail(memberDraft: InvoiceDetailDraftQuery.InvoiceDraft): InvoiceDetailQuery.Invoice {

    // Member, team, organization and items below are rebuilt exactly as in convertDraftToInvoice,
    // only into the detail query's types.
    var memberObject: InvoiceDetailQuery.Member? = null;
    if (memberDraft.member() != null) {
        var draftUserFragment = memberDraft.member()?.user()?.fragments()?.userFragment()!!
        var userFragment = UserFragment("", draftUserFragment.user_id(), draftUserFragment.name(), draftUserFragment.surname(), draftUserFragment.fullname(), draftUserFragment.email(), draftUserFragment.image())
        var userObject = InvoiceDetailQuery.User("", InvoiceDetailQuery.User.Fragments(userFragment))

        var memberFragment = MemberFragment("", memberDraft.member()!!.fragments().memberFragment().member_id())
        memberObject = InvoiceDetailQuery.Member(memberDraft.member()!!.__typename(), userObject, InvoiceDetailQuery.Member.Fragments(memberFragment))
    }
    var teamObject: InvoiceDetailQuery.Team? = null;
    if (memberDraft.team() != null) {
        teamObject = InvoiceDetailQuery.Team(memberDraft.team()!!.__typename(), memberDraft.team()!!.team_id(), memberDraft.team()!!.name())
    }
    var organizationFragment = OrganizationFragment(memberDraft.organization().__typename(), memberDraft.organization().fragments().organizationFragment().organization_id(), memberDraft.organization().fragments().organizationFragment().currency(), memberDraft.organization().fragments().organizationFragment().currency_symbol(), memberDraft.organization().fragments().organizationFragment().billing(), memberDraft.organization().fragments().organizationFragment().payment_instructions())

    var organizationObject: InvoiceDetailQuery.Organization = InvoiceDetailQuery.Organization("", InvoiceDetailQuery.Organization.Fragments(organizationFragment))
    var itemsList: ArrayList<InvoiceDetailQuery.Item> = ArrayList<InvoiceDetailQuery.Item>()

    var items = memberDraft.items()
    for (item in items) {
        var itemObject = InvoiceDetailQuery.Item(item.__typename(), item.item_id(), item.name(), item.description(), item.quantity(), item.price(), item.subtotal(), InvoiceDetailQuery.Origin(item.origin().__typename(), item.origin().type()))
        itemsList.add(itemObject)
    }
    var taxSummaryList: ArrayList<InvoiceDetailQuery.Tax_summary> = ArrayList<InvoiceDetailQuery.Tax_summary>()

    // A null tax summary from the draft becomes an empty list, so the detail object never receives
    // null here.
    var taxSummaryItems = memberDraft.tax_summary()
    if (taxSummaryItems != null) {
        for (taxSummary in taxSummaryItems) {
            // Each entry keeps its tax rate, total tax and total amount; two rates on the draft
            // give two entries in the same order.
            var taxSummaryObject = InvoiceDetailQuery.Tax_summary(taxSummary.__typename(), taxSummary.tax_rate(), taxSummary.total_tax(), taxSummary.total_amount())
            taxSummaryList.add(taxSummaryObject)
        }
    }
            var transactionSummaryList: ArrayList<InvoiceDetailQuery.Transaction_summary> = ArrayList<InvoiceDetailQuery.Transaction_summary>()

    // Same null-to-empty rule as the tax summary: a missing transaction summary yields an empty
    // list.
    var transactionItems = memberDraft.transaction_summary()
    if (transactionItems != null) {
        for (transation in transactionItems) {
            var transactionObject = InvoiceDetailQuery.Transaction_summary(transation.__typename(), transation.description(), transation.type(), transation.total())
            transactionSummaryList.add(transactionObject)
        }
    }

    // Unlike the list entry, this constructor also takes the tax summaries, notes and transaction
    // summaries, placed between and after the items by position, so their order must match the
    // Invoice constructor.
    var dataObject = InvoiceDetailQuery.Invoice(memberDraft.__typename(), memberDraft.invoice_id(), memberDraft.number(), memberObject, teamObject, organizationObject, memberDraft.created_timestamp(), memberDraft.due_timestamp(), memberDraft.paid_timestamp(), memberDraft.is_payable(), memberDraft.is_due(), memberDraft.is_paid(), memberDraft.is_void(), memberDraft.is_overdue(), memberDraft.is_upcoming(), memberDraft.is_processing(), memberDraft.total(), memberDraft.subtotal(), memberDraft.tax(), memberDraft.balance(), taxSummaryList, memberDraft.notes(),itemsList, transactionSummaryList)

    return dataObject;

}
