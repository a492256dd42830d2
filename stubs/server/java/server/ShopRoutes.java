/*
 * The venue server stand-in's calls for one area: Products, payments, invoices, plans and onboarding.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ShopRoutes {

    private ShopRoutes() {
    }

    static void register(VenueServer server) {
        invoices(server);
        paymentMethods(server);
        products(server);
        plans(server);
    }

    // ------------------------------------------------------------------ the member: plans, teams, onboarding state

    private static void plans(VenueServer server) {
        // a custom property's values for a member (onboarding's property pages): they replace the ones it had
        server.rest("POST", "properties/saveValue/", call -> {
            call.user();
            Map<String, Object> property = null;
            for (Map<String, Object> group : call.store.table("property_groups")) {
                for (Map<String, Object> p : VenueServer.<List<Map<String, Object>>>cast(group.get("properties"))) {
                    if (Store.same(p.get("property_id"), call.need("property_id"))) property = p;
                }
            }
            if (property == null) throw new VenueServer.Fail(404, "No property " + call.param("property_id"));
            for (int i = 0; call.param("values[" + i + "][reference_id]") != null; i++) {
                String reference = call.param("values[" + i + "][reference_id]");
                if (i == 0) {
                    call.store.table("property_values").removeIf(v -> Store.same(v.get("property_id"), call.param("property_id"))
                            && Store.same(v.get("reference_id"), reference));
                }
                String option = call.param("values[" + i + "][property_option_id]");
                String value = call.param("values[" + i + "][value]");
                if (option != null && property.get("options") instanceof List) {
                    for (Map<String, Object> o : VenueServer.<List<Map<String, Object>>>cast(property.get("options"))) {
                        if (Store.same(o.get("property_option_id"), option)) value = String.valueOf(o.get("value"));
                    }
                }
                call.store.insert("property_values", "property_value_id", Store.row("property_id", property.get("property_id"),
                        "reference_id", Long.parseLong(reference), "property_option_id", option == null ? 0 : Long.parseLong(option),
                        "value", value, "action_order", i));
            }
            return true;
        });
        // the member's home location (onboarding's basic profile page), kept on the member row; the member's accounts
        server.field("Mutation", "accountUpdate", call -> {
            Map<String, Object> member = call.store.get("members", "member_id", call.need("member_id"));
            if (!Store.same(member.get("user_id"), call.user().get("user_id")) || !Store.same(member.get("venue_id"), call.need("organization_id"))) {
                throw new VenueServer.Fail(403, "Not your membership");
            }
            if (call.param("primary_location_id") != null) {
                member.put("primary_location_id", call.store.get("locations", "location_id", call.param("primary_location_id")).get("location_id"));
            }
            return call.store.where("accounts", "member_id", member.get("member_id"));
        });
        server.rest("GET", "plans/getPrice/", call -> price(call, call.store.get("plans", "plan_id", call.need("plan_id"))));
        // subscribes the member (a plan held from start_date, its first invoice); without a plan it only activates the member
        server.rest("POST", "plans/subscribe/", call -> {
            Map<String, Object> member = call.store.get("members", "member_id", call.need("member_id"));
            if (!Store.same(member.get("user_id"), call.user().get("user_id"))) throw new VenueServer.Fail(403, "Not your membership");
            member.put("status", 1);
            if (call.param("plan_id") == null) return Store.row("member_id", member.get("member_id"));
            Map<String, Object> plan = call.store.get("plans", "plan_id", call.need("plan_id"));
            Map<String, Object> price = price(call, plan);
            double rate = ((Number) price.get("tax_rate")).doubleValue();
            double fees = ((Number) plan.get("setup_fee")).doubleValue() + ((Number) plan.get("deposit")).doubleValue();
            double subtotal = ((Number) plan.get("price")).doubleValue() + fees;
            price.put("subtotal", subtotal);
            // taxed as the app shows it: the plan price's tax (as priced) and the fees' (setup fee and deposit), each rounded
            double tax = round(((Number) price.get("tax")).doubleValue() + round(fees * rate / 100));
            price.put("tax", tax);
            price.put("total", round(subtotal + tax));
            if (subtotal > 0 && call.store.where("payment_methods", "member_id", member.get("member_id")).isEmpty()) {
                throw new VenueServer.Fail(402, "Please add a payment method first");
            }
            // the same plan from the same day again (onboarding confirms it twice) is the one already held
            for (Map<String, Object> held : call.store.where("member_plans", "member_id", member.get("member_id"))) {
                if (Store.same(held.get("plan_id"), plan.get("plan_id")) && Store.same(held.get("start_date"), call.need("start_date"))) {
                    return Store.row("invoice", call.store.get("invoices", "invoice_id", held.get("invoice_id")));
                }
            }
            // the member's plan: the plan as sold, held from the start date
            Map<String, Object> held = new LinkedHashMap<>(plan);
            held.put("member_id", member.get("member_id"));
            held.put("status", 1);
            held.put("start_date", call.need("start_date"));
            held.put("end_date", call.param("end_date"));
            call.store.insert("member_plans", "member_plan_id", held);
            List<Object> items = new ArrayList<>();
            items.add(Store.row("item_id", "plan-" + plan.get("plan_id"), "name", plan.get("name"), "description", "From " + call.need("start_date"),
                    "quantity", 1, "price", price.get("subtotal"), "subtotal", price.get("subtotal"), "origin", Store.row("type", "SUBSCRIPTION")));
            Map<String, Object> invoice = call.store.insert("invoices", "invoice_id", Store.row("member_id", member.get("member_id"),
                    "team_id", null, "venue_id", plan.get("venue_id"), "created_timestamp", now(), "due_timestamp", now(), "paid_timestamp", null,
                    "is_payable", true, "is_due", true, "is_paid", false, "is_void", false, "is_overdue", false, "is_upcoming", false,
                    "is_processing", false, "subtotal", price.get("subtotal"), "tax", price.get("tax"), "total", price.get("total"),
                    "balance", price.get("total"), "tax_summary", new ArrayList<>(), "notes", null, "items", items, "transaction_summary", new ArrayList<>()));
            invoice.put("number", "INV-" + invoice.get("invoice_id"));
            held.put("invoice_id", invoice.get("invoice_id"));
            price.put("invoice_id", invoice.get("invoice_id"));
            price.put("number", invoice.get("number"));
            return Store.row("invoice", price);
        });
    }

    /** The plan's price with its tax; the setup fee and deposit apart (the app adds them, taxed at the same rate). */
    private static Map<String, Object> price(VenueServer.Call call, Map<String, Object> plan) {
        call.user();
        double price = ((Number) plan.get("price")).doubleValue();
        double rate = plan.get("tax_rate") == null ? 0 : ((Number) plan.get("tax_rate")).doubleValue();
        Map<String, Object> venue = call.store.find("venues", "venue_id", plan.get("venue_id"));
        return Store.row("invoice_id", "", "member_id", call.param("member_id"), "venue_id", plan.get("venue_id"), "subtotal", price,
                "tax", round(price * rate / 100), "tax_rate", rate, "setup_fee", plan.get("setup_fee"), "deposit", plan.get("deposit"),
                "total", round(price * (1 + rate / 100)), "item_description", plan.get("name"), "due_date", call.param("start_date"),
                "currency_symbol", venue == null ? null : venue.get("currency_symbol"));
    }

    // ------------------------------------------------------------------ products

    private static void products(VenueServer server) {
        server.field("Query", "productCollections", call -> {
            call.user();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> collection : call.store.where("product_collections", "venue_id", call.need("organization_id"))) {
                if (atLocation(collection, call.param("location_id"))) rows.add(collection);
            }
            return page(rows, call);
        });
        server.field("Query", "productCollection", call -> {
            call.user();
            return call.store.find("product_collections", "product_collection_id", call.need("product_collection_id"));
        });
        server.field("ProductCollection", "product_groups", call ->
                call.store.where("product_groups", "product_collection_id", call.source().get("product_collection_id")));
        server.field("ProductGroup", "products", call -> {
            List<Map<String, Object>> products = new ArrayList<>();
            for (Object id : (List<?>) call.source().get("product_ids")) {
                Map<String, Object> product = call.store.find("products", "product_id", id);
                if (product != null && !Boolean.TRUE.equals(product.get("is_deleted"))) products.add(product);
            }
            return products;
        });
        // search by name: the products whose name holds the text, ignoring case
        server.field("Query", "products", call -> {
            call.user();
            String name = call.param("name") == null ? "" : call.param("name").toLowerCase();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> product : call.store.where("products", "venue_id", call.need("organization_id"))) {
                if (!Boolean.TRUE.equals(product.get("is_deleted")) && String.valueOf(product.get("name")).toLowerCase().contains(name)) rows.add(product);
            }
            return page(rows, call);
        });
        // the accounts the user may bill: its own and its teams'
        server.field("User", "account_contracts", call -> contracts(call.store, call.source().get("user_id")));
        // a sale: stored with its total (price x quantity plus tax) and added to the account's invoice draft
        server.field("Mutation", "saleCreate", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> accountInput = VenueServer.cast(call.body.get("account"));
            Map<String, Object> account = call.store.get("accounts", "account_id", accountInput.get("account_id"));
            boolean allowed = false;
            for (Map<String, Object> contract : contracts(call.store, user.get("user_id"))) {
                allowed |= Store.same(((Map<?, ?>) contract.get("account")).get("account_id"), account.get("account_id"));
            }
            if (!allowed) throw new VenueServer.Fail(403, "Not your account");
            Map<String, Object> product = call.store.get("products", "product_id", call.need("product_id"));
            if (!Boolean.TRUE.equals(product.get("is_available"))) throw new VenueServer.Fail(400, "This product is not available");
            double quantity = Double.parseDouble(call.need("quantity"));
            double price = ((Number) product.get("unit_amount")).doubleValue();
            double rate = ((Number) product.get("tax_rate")).doubleValue();
            double subtotal = round(quantity * price);
            double tax = round(subtotal * rate / 100);
            Map<String, Object> sale = call.store.insert("product_sales", "product_sale_id", Store.row("product_id", product.get("product_id"),
                    "account_id", account.get("account_id"), "user_id", user.get("user_id"), "venue_id", call.need("organization_id"),
                    "location_id", call.need("location_id"), "notes", call.param("notes"), "quantity", quantity, "unit_amount", price,
                    "tax_rate", rate, "tax", tax, "total", round(subtotal + tax), "created_timestamp", now()));
            sale.put("number", "S-" + sale.get("product_sale_id"));
            Map<String, Object> draft = null;
            for (Map<String, Object> row : call.store.table("invoice_drafts")) {
                if (account.get("team_id") != null ? Store.same(row.get("team_id"), account.get("team_id"))
                        : row.get("team_id") == null && Store.same(row.get("member_id"), account.get("member_id"))) draft = row;
            }
            if (draft == null) {
                draft = draft(call, Store.row("member_id", account.get("member_id"), "team_id", account.get("team_id"), "organization_id", call.need("organization_id")));
                draft.remove("invoice_id");
                call.store.insert("invoice_drafts", "draft_id", draft);
            }
            List<Object> items = new ArrayList<>((List<?>) draft.get("items"));
            items.add(Store.row("item_id", "sale-" + sale.get("product_sale_id"), "name", product.get("name"),
                    "description", "Sale " + sale.get("number"), "quantity", quantity, "price", price, "subtotal", subtotal,
                    "origin", Store.row("type", "PRODUCT_SALE")));
            draft.put("items", items);
            // the sale's tax is added to the draft's row of its rate (the tax, and the amount it is on, at that rate)
            List<Map<String, Object>> taxes = new ArrayList<>(VenueServer.<List<Map<String, Object>>>cast(draft.get("tax_summary")));
            Map<String, Object> taxRow = null;
            for (Map<String, Object> row : taxes) if (Store.same(row.get("tax_rate"), rate)) taxRow = row;
            if (taxRow == null) taxes.add(taxRow = Store.row("tax_rate", rate, "total_tax", 0, "total_amount", 0));
            taxRow.put("total_tax", round(((Number) taxRow.get("total_tax")).doubleValue() + tax));
            taxRow.put("total_amount", round(((Number) taxRow.get("total_amount")).doubleValue() + subtotal));
            draft.put("tax_summary", taxes);
            draft.put("subtotal", round(((Number) draft.get("subtotal")).doubleValue() + subtotal));
            draft.put("tax", round(((Number) draft.get("tax")).doubleValue() + tax));
            draft.put("total", round(((Number) draft.get("total")).doubleValue() + subtotal + tax));
            draft.put("balance", round(((Number) draft.get("balance")).doubleValue() + subtotal + tax));
            draft.put("is_payable", true);
            sale.put("draft_id", draft.get("draft_id"));
            return sale;
        });
        server.field("Query", "productSales", call -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> sale : call.store.where("product_sales", "user_id", call.user().get("user_id"))) {
                if (Store.same(sale.get("venue_id"), call.need("organization_id"))) rows.add(0, sale);
            }
            return page(rows, call);
        });
        server.field("ProductSale", "product", call -> call.store.get("products", "product_id", call.source().get("product_id")));
        server.field("ProductSale", "account", call -> call.store.get("accounts", "account_id", call.source().get("account_id")));
    }

    private static List<Map<String, Object>> contracts(Store store, Object userId) {
        List<Map<String, Object>> contracts = new ArrayList<>();
        for (Map<String, Object> member : store.where("members", "user_id", userId)) {
            Map<String, Object> account = store.find("accounts", "member_id", member.get("member_id"));
            if (account != null) contracts.add(Store.row("account", account, "is_admin", true));
        }
        for (Map<String, Object> link : store.where("organization_members", "user_id", userId)) {
            Map<String, Object> team = store.find("accounts", "team_id", link.get("organization_id"));
            if (team != null) contracts.add(Store.row("account", team, "is_admin", Store.same(link.get("admin"), 1)));
        }
        return contracts;
    }

    /** A collection sold at every location (no list), or at the one asked for. */
    static boolean atLocation(Map<String, Object> collection, String locationId) {
        if (!(collection.get("location_ids") instanceof List) || locationId == null) return true;
        for (Object id : (List<?>) collection.get("location_ids")) {
            if (Store.same(id, locationId)) return true;
        }
        return false;
    }

    private static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    // ------------------------------------------------------------------ invoices

    private static void invoices(VenueServer server) {
        // unpaid (or, with include_paid, paid) invoices of the signed-in member and the teams it belongs to
        server.field("Query", "invoices", call -> {
            Map<String, Object> member = member(call);
            boolean paid = Boolean.TRUE.equals(call.body.get("include_paid"));
            boolean upcoming = Boolean.TRUE.equals(call.body.get("include_upcoming"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> invoice : call.store.where("invoices", "venue_id", call.need("organization_id"))) {
                if (!mine(call, member, invoice) || Boolean.TRUE.equals(invoice.get("is_void"))) continue;
                boolean isPaid = Boolean.TRUE.equals(invoice.get("is_paid"));
                if (paid ? isPaid : !isPaid && (upcoming || !Boolean.TRUE.equals(invoice.get("is_upcoming")))) rows.add(invoice);
            }
            return page(rows, call);
        });
        server.field("Query", "invoice", call -> {
            Map<String, Object> invoice = call.store.find("invoices", "invoice_id", call.need("invoice_id"));
            return invoice != null && mine(call, member(call), invoice) ? invoice : null;
        });
        // the account's draft: what is billed to it and not yet invoiced (invoice_id 0)
        server.field("Query", "invoiceDraft", call -> draft(call, VenueServer.cast(call.body.get("account"))));
        // the pending-invoice email link's call (a POST to graphql?debug=1 without a query): the draft billed to the
        // access token's owner, with the member, and the venue's currency, as the app reads them
        server.page("POST", "/graphql", call -> {
            Map<String, Object> member = member(call);
            Map<String, Object> user = call.user();
            Map<String, Object> venue = call.store.get("venues", "venue_id", member.get("venue_id"));
            Map<String, Object> draft = draft(call, Store.row("member_id", member.get("member_id"), "organization_id", venue.get("venue_id")));
            draft.put("member", Store.row("member_id", member.get("member_id"), "user", Store.row("user_id", user.get("user_id"),
                    "name", user.get("name"), "surname", user.get("surname"), "fullname", user.get("name") + " " + user.get("surname"),
                    "email", user.get("email"), "picture", ConnectRoutes.imageSet(user.get("image")))));
            draft.put("organization", Store.row("organization_id", venue.get("venue_id"), "currency", venue.get("currency"),
                    "currency_symbol", venue.get("currency_symbol")));
            return new VenueServer.Page("application/json", VenueServer.GSON.toJson(Store.row("data", Store.row("invoiceDraft", draft)))
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        server.field("Invoice", "member", call -> {
            Map<String, Object> member = call.store.find("members", "member_id", call.source().get("member_id"));
            if (member == null) return null;
            Map<String, Object> user = call.store.get("users", "user_id", member.get("user_id"));
            return Store.row("member_id", member.get("member_id"), "user", Store.row("user_id", user.get("user_id"),
                    "name", user.get("name"), "surname", user.get("surname"), "fullname", user.get("name") + " " + user.get("surname"),
                    "email", user.get("email"), "image", Store.row("has_image", false)));
        });
        server.field("Invoice", "team", call -> {
            Map<String, Object> team = call.store.find("organizations", "organization_id", call.source().get("team_id"));
            return team == null ? null : Store.row("team_id", team.get("organization_id"), "name", team.get("name"));
        });
        server.field("Invoice", "organization", call -> {
            Map<String, Object> venue = call.store.find("venues", "venue_id", call.source().get("venue_id"));
            return Store.row("organization_id", call.source().get("venue_id"),
                    "currency", venue == null ? null : venue.get("currency"),
                    "currency_symbol", venue == null ? null : venue.get("currency_symbol"),
                    "billing", Store.row("tax_number", venue == null ? null : venue.get("tax_number")),
                    "payment_instructions", venue == null ? null : venue.get("payment_instructions"));
        });
        server.field("Mutation", "invoicePay", call -> {
            Map<String, Object> invoice = call.store.get("invoices", "invoice_id", call.need("invoice_id"));
            if (!mine(call, member(call), invoice)) throw new VenueServer.Fail(403, "Not your invoice");
            return pay(call, invoice);
        });
        // paying a draft issues it as an invoice and pays that
        server.field("Mutation", "invoiceDraftPay", call -> {
            Map<String, Object> account = VenueServer.cast(call.body.get("account"));
            member(call);
            Map<String, Object> found = null;
            for (Map<String, Object> row : call.store.table("invoice_drafts")) {
                if (sameAccount(row, account)) found = row;
            }
            if (found == null || ((List<?>) found.get("items")).isEmpty()) throw new VenueServer.Fail(404, "Nothing to pay");
            Map<String, Object> invoice = new LinkedHashMap<>(found);
            invoice.remove("draft_id");
            invoice.put("is_upcoming", false);
            invoice.put("created_timestamp", now());
            invoice.put("due_timestamp", now());
            call.store.insert("invoices", "invoice_id", invoice);
            invoice.put("number", "INV-" + invoice.get("invoice_id"));
            call.store.delete("invoice_drafts", "draft_id", found.get("draft_id"));
            return pay(call, invoice);
        });
        // the PDF goes to the address given: the store records the send
        server.field("Mutation", "invoiceSend", call -> {
            Map<String, Object> invoice = call.store.get("invoices", "invoice_id", call.need("invoice_id"));
            call.store.insert("invoice_sends", "send_id", Store.row("invoice_id", invoice.get("invoice_id"),
                    "email", call.need("email"), "user_id", call.user().get("user_id")));
            return invoice;
        });
    }

    private static Map<String, Object> draft(VenueServer.Call call, Map<String, Object> account) {
        member(call);
        for (Map<String, Object> row : call.store.table("invoice_drafts")) {
            if (sameAccount(row, account) && Store.same(row.get("venue_id"), account.get("organization_id"))) {
                Map<String, Object> draft = new LinkedHashMap<>(row);
                draft.put("invoice_id", 0);
                return draft;
            }
        }
        // nothing billed yet: an empty draft of the account
        boolean team = account.get("team_id") != null && !Store.same(account.get("team_id"), 0) && !Store.same(account.get("team_id"), -1);
        return Store.row("invoice_id", 0, "number", null, "member_id", team ? null : account.get("member_id"),
                "team_id", team ? account.get("team_id") : null, "venue_id", account.get("organization_id"),
                "created_timestamp", now(), "due_timestamp", now(), "is_payable", false, "is_due", false, "is_paid", false,
                "is_void", false, "is_overdue", false, "is_upcoming", true, "is_processing", false,
                "subtotal", 0, "tax", 0, "total", 0, "balance", 0, "items", new ArrayList<>(),
                "tax_summary", new ArrayList<>(), "transaction_summary", new ArrayList<>());
    }

    private static boolean sameAccount(Map<String, Object> row, Map<String, Object> account) {
        Object team = account.get("team_id");
        if (team != null && !Store.same(team, 0) && !Store.same(team, -1)) return Store.same(row.get("team_id"), team);
        return row.get("team_id") == null && Store.same(row.get("member_id"), account.get("member_id"));
    }

    /** Marks the invoice paid with a stored, verified method of its account. */
    private static Map<String, Object> pay(VenueServer.Call call, Map<String, Object> invoice) {
        Map<String, Object> method = call.store.get("payment_methods", "pm_id", call.need("pm_id"));
        boolean ofAccount = invoice.get("team_id") != null ? Store.same(method.get("org_id"), invoice.get("team_id"))
                : Store.same(method.get("member_id"), invoice.get("member_id"));
        if (!ofAccount) throw new VenueServer.Fail(403, "This payment method is not of the invoice's account");
        if (!Store.same(method.get("is_verified"), 1)) throw new VenueServer.Fail(402, "This payment method is not verified");
        List<Object> transactions = new ArrayList<>();
        if (invoice.get("transaction_summary") instanceof List) transactions.addAll((List<?>) invoice.get("transaction_summary"));
        transactions.add(Store.row("description", "Payment by " + method.get("card_type") + " ending " + method.get("last_four_digits"),
                "type", "PAYMENT", "total", invoice.get("balance")));
        invoice.put("transaction_summary", transactions);
        invoice.put("is_paid", true);
        invoice.put("is_payable", false);
        invoice.put("is_due", false);
        invoice.put("is_overdue", false);
        invoice.put("balance", 0);
        invoice.put("paid_timestamp", now());
        invoice.put("pm_id", method.get("pm_id"));
        return invoice;
    }

    /** The signed-in user's member row at the venue. */
    static Map<String, Object> member(VenueServer.Call call) {
        return call.store.get("members", "user_id", call.user().get("user_id"));
    }

    /** An invoice of the member, or of a team the member belongs to. */
    private static boolean mine(VenueServer.Call call, Map<String, Object> member, Map<String, Object> invoice) {
        if (invoice.get("team_id") == null) return Store.same(invoice.get("member_id"), member.get("member_id"));
        return inTeam(call, member, invoice.get("team_id"));
    }

    /** The member belongs to the team (organization). */
    static boolean inTeam(VenueServer.Call call, Map<String, Object> member, Object teamId) {
        for (Map<String, Object> link : call.store.where("organization_members", "user_id", member.get("user_id"))) {
            if (Store.same(link.get("organization_id"), teamId)) return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ payment methods

    private static void paymentMethods(VenueServer server) {
        // makes the method the default of its account (the others of the account are no longer)
        server.rest("POST", "payments/update/", call -> {
            Map<String, Object> method = ownMethod(call);
            for (Map<String, Object> other : call.store.table("payment_methods")) {
                if (Store.same(other.get("member_id"), method.get("member_id")) || Store.same(other.get("org_id"), method.get("org_id"))) {
                    other.put("is_default", 0);
                }
            }
            method.put("is_default", 1);
            return true;
        });
        server.rest("POST", "payments/delete/", call -> call.store.delete("payment_methods", "pm_id", ownMethod(call).get("pm_id")));
        // the card vault's form, for the account in the address; sending it stores the card and tells the app
        server.page("/payments/form", call -> VenueServer.Page.html("<html><body><form action=\"/payments/form/save\" method=\"get\">"
                + hidden("venue_id", call.need("venue_id")) + hidden("member_id", call.param("member_id"))
                + hidden("org_id", call.param("org_id")) + hidden("pm_id", call.param("pm_id"))
                + "<input name=\"full_name\"><input name=\"number\"><input name=\"month\"><input name=\"year\"><input name=\"cvv\">"
                + "<button type=\"submit\">Save card</button></form></body></html>"));
        server.page("/payments/form/save", call -> {
            String number = call.need("number").replace(" ", "");
            if (!number.matches("[0-9]{12,19}")) {
                return VenueServer.Page.html("<script>Android.addPaymentMethodCallbackValidationFailure('"
                        + VenueServer.GSON.toJson(Store.row("error", "The card number is not valid")) + "')</script>");
            }
            boolean team = call.param("org_id") != null && Long.parseLong(call.param("org_id")) > -1;
            String field = team ? "org_id" : "member_id";
            boolean first = call.store.where("payment_methods", field, call.need(field)).isEmpty();
            String type = number.startsWith("4") ? "Visa" : number.startsWith("5") ? "MasterCard" : number.startsWith("3") ? "American Express" : "Card";
            Map<String, Object> method = call.store.insert("payment_methods", "pm_id", Store.row("processor_id", 1, "type_id", 1,
                    "card_type", type, "last_four_digits", number.substring(number.length() - 4), "is_default", first ? 1 : 0,
                    "is_verified", 1, "member_id", team ? null : Long.parseLong(call.need("member_id")),
                    "org_id", team ? Long.parseLong(call.need("org_id")) : null, "venue_id", Long.parseLong(call.need("venue_id")),
                    "holder", call.param("full_name")));
            return VenueServer.Page.html("<script>Android.addPaymentMethodCallbackSuccess('"
                    + VenueServer.GSON.toJson(method).replace("'", "\\'") + "')</script>");
        });
        server.rest("POST", "members/setAutoPayment/", call -> autoPay(call, "member_id"));
        server.rest("POST", "organizations/setAutoPayment/", call -> autoPay(call, "org_id"));
    }

    /** A stored method of the signed-in member, or of a team the member belongs to. */
    private static Map<String, Object> ownMethod(VenueServer.Call call) {
        Map<String, Object> method = call.store.get("payment_methods", "pm_id", call.need("pm_id"));
        Map<String, Object> member = member(call);
        boolean own = method.get("org_id") == null ? Store.same(method.get("member_id"), member.get("member_id"))
                : inTeam(call, member, method.get("org_id"));
        if (!own) throw new VenueServer.Fail(403, "Not your payment method");
        return method;
    }

    private static String hidden(String name, String value) {
        return value == null ? "" : "<input type=\"hidden\" name=\"" + name + "\" value=\"" + value + "\">";
    }

    private static Object autoPay(VenueServer.Call call, String field) {
        String id = call.need(field);
        if (field.equals("member_id") ? !Store.same(member(call).get("member_id"), id) : !inTeam(call, member(call), id)) {
            throw new VenueServer.Fail(403, "Not your account");
        }
        // kept on the account's row, where the payment-methods call reads it
        Map<String, Object> account = field.equals("member_id") ? call.store.get("members", "member_id", id)
                : call.store.get("organizations", "organization_id", id);
        account.put("autopayments", (int) call.number("autopayments"));
        return true;
    }

    private static Map<String, Object> page(List<Map<String, Object>> rows, VenueServer.Call call) {
        int limit = call.param("limit") == null ? rows.size() : (int) call.number("limit");
        int page = call.param("page") == null ? 1 : (int) call.number("page");
        int from = Math.min(rows.size(), (page - 1) * limit);
        return Store.row("total", rows.size(), "data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + limit))));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
