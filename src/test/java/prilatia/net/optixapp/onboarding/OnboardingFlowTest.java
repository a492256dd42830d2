/*
 * Drives a new member's onboarding end to end under Robolectric against the store of a
 * VenueServer. Each test first edits venue or member rows in the store. It then calls
 * signInToTheSectionsOverview, which goes from the launcher through sign-in, the welcome page and
 * the two permission pages. openTheSection opens the one onboarding section, and the test fills in
 * that section's pages. nextAndFinish presses the container's Next, gives the container's result
 * back to the overview and presses Finish. The test then expects HomeActivity and reads the saved
 * answers back from the store. The one-element IntentForResult array carries the section's started
 * request from openTheSection to nextAndFinish, so the result goes back to the same request.
 */
package prilatia.net.optixapp.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.Specialities;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.activities.MainActivity;
import prilatia.net.optixapp.activities.more.WelcomeLandingActivity;
import prilatia.net.optixapp.dataModels.ProfileOptions;
import prilatia.net.optixapp.login.LoginEmailActivity;
import prilatia.net.optixapp.login.LoginPasswordActivity;
import prilatia.net.optixapp.onboarding.fragments.ProfileImageOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.SkillsOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.UserDetailsOnboardingFragment;
import prilatia.net.optixapp.onboarding.onBoardingPayment.PlanPaymentConfirmationActivity;
import prilatia.net.optixapp.payments.CardForm;
import server.Store;
import server.VenueServer;

/**
 * Onboarding: a member whose onboarding is not done signs in,
 * is welcomed, passes the location and notification pages, and fills in each section's pages in the overview (plan
 * and its price, card, profile fields, custom questions) before reaching home; each page's answer is then in the store.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingFlowTest {

    /**
     * From the launcher, as the app starts, through sign-in and the welcome page, the location and notification pages
     * (each allowed, as the system's permission dialog answers, or skipped) to the sections overview.
     */
    private static Intent signInToTheSectionsOverview(String address, String secret, boolean location, boolean notifications) {
        Application app = RuntimeEnvironment.getApplication();
        // Starting MainActivity with the package's launcher intent lets the app pick its first
        // screen. Each later screen is built from the intent that StandIn.next returns for that
        // screen's class.
        Robolectric.buildActivity(MainActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // The welcome landing page's bottom button leads on to the email step.
        Shown.press(Robolectric.buildActivity(WelcomeLandingActivity.class, StandIn.next(WelcomeLandingActivity.class)).setup().get()
                .findViewById(R.id.bottomButton));
        LoginEmailActivity email = Robolectric.buildActivity(LoginEmailActivity.class, StandIn.next(LoginEmailActivity.class)).setup().get();
        ((EditText) email.findViewById(R.id.emailTextField)).setText(address);
        // The Next and Login buttons are composite views, so the press goes to the
        // primaryActionButton inside them.
        Shown.press(email.findViewById(R.id.next_button).findViewById(R.id.primaryActionButton));
        LoginPasswordActivity password = Robolectric.buildActivity(LoginPasswordActivity.class, StandIn.next(LoginPasswordActivity.class)).setup().get();
        ((EditText) password.findViewById(R.id.passwordTextField)).setText(secret);
        Shown.press(password.findViewById(R.id.login_button).findViewById(R.id.primaryActionButton));
        // The welcome page's start button leads to the permission pages.
        OnboardingWelcomeActivity welcome = Robolectric.buildActivity(OnboardingWelcomeActivity.class, StandIn.next(OnboardingWelcomeActivity.class)).setup().get();
        Shown.press(welcome.findViewById(R.id.welcomeStartButton));
        // Location comes before notifications here, and each page is built from StandIn.next for
        // its own class, so this order must match the order in which the app opens the pages.
        for (Class<? extends android.app.Activity> kind : java.util.Arrays.asList(OnboardingLocationActivity.class, OnboardingNotificationActivity.class)) {
            android.app.Activity page = Robolectric.buildActivity(kind, StandIn.next(kind)).setup().get();
            // The flag for this page's kind picks between allow and skip. For example, (true,
            // false) allows location and skips notifications.
            if (kind == OnboardingLocationActivity.class ? location : notifications) {
                Shown.press(page.findViewById(R.id.permissionAllowButton));
                // Robolectric shows no system dialog. The test therefore grants exactly the
                // permissions the page last asked for and passes a GRANTED answer back with the
                // same request code, as the system would after the member allows.
                ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
            } else {
                Shown.press(page.findViewById(R.id.permissionSkipButton));
            }
        }
        // Returns the overview's intent rather than the built activity, so the location and
        // notification tests can stop here.
        return StandIn.next(OnboardingSectionsOverviewActivity.class);
    }

    /**
     * Overload for tests that need neither permission: both pages are skipped and the overview is
     * built from the returned intent.
     */
    private static OnboardingSectionsOverviewActivity signInToTheSectionsOverview(String address, String secret) {
        return Robolectric.buildActivity(OnboardingSectionsOverviewActivity.class,
                signInToTheSectionsOverview(address, secret, false, false)).setup().get();
    }

    /** Opens the overview's only section; gives its page container. */
    private static OnboardingContainerActivity openTheSection(OnboardingSectionsOverviewActivity overview, ShadowActivity.IntentForResult[] section) {
        ListView sections = overview.findViewById(R.id.onboardingSectionsListView);
        // Each test sets up exactly one onboarding requirement, so the overview must list exactly
        // one section. A count other than one fails here, before any page is touched.
        assertEquals(1, sections.getAdapter().getCount());
        Shown.press(sections, 0);
        // The section is started for a result. The request is kept in section[0] so that
        // nextAndFinish can send the container's result back to this same request.
        section[0] = shadowOf(overview).getNextStartedActivityForResult();
        return Robolectric.buildActivity(OnboardingContainerActivity.class, section[0].intent).setup().get();
    }

    /** The section's Next: the container closes and the overview takes what it gives, then Finish. */
    private static void nextAndFinish(OnboardingSectionsOverviewActivity overview, OnboardingContainerActivity container, Intent section) {
        Shown.press(container.findViewById(R.id.onboardingNextButton));
        // The result code and result intent are read only after the container is finishing, so
        // they are the values it set when it closed.
        Await.until(container::isFinishing);
        // These activities are built one by one, so the overview's result is delivered by hand
        // with the container's own code and intent.
        shadowOf(overview).receiveResult(section, shadowOf(container).getResultCode(), shadowOf(container).getResultIntent());
        // Finish is pressed only once it is enabled, which happens after the overview has taken
        // the section's result.
        Await.until(() -> overview.findViewById(R.id.onboardingFinishButton).isEnabled());
        Shown.press(overview.findViewById(R.id.onboardingFinishButton));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newMemberPicksAPlanFromSignInToHome() {
        // Each test starts the server and edits its store before sign-in, so the onboarding the
        // app loads reflects the changed venue.
        Store store = VenueServer.start().store();
        // the venue asks each member for a plan; Nina holds none
        ((Map<String, Object>) store.find("venues", "venue_id", 20723).get("membership")).put("require_member_plan", 1);
        OnboardingSectionsOverviewActivity overview = signInToTheSectionsOverview("new@coworking.example", "new-pass");
        // A one-element array lets openTheSection hand back the section's request alongside the
        // container it returns.
        ShadowActivity.IntentForResult[] section = new ShadowActivity.IntentForResult[1];
        OnboardingContainerActivity container = openTheSection(overview, section);
        // The section's current page is the fragment tagged onboarding_page, and the plan list
        // lives in that fragment's view.
        ListView plans = container.getSupportFragmentManager().findFragmentByTag("onboarding_page").getView().findViewById(R.id.selectionListView);
        // Row 1 is the plan asserted below as plan_id 402.
        Shown.press(plans, 1);
        // the plan's page bills 300 a month, the 50 setup fee and the 100 deposit, all at 10% tax
        Await.until(() -> StandIn.shows(container, "First invoice: €495.00"));
        assertTrue(StandIn.shows(container, "First invoice: €495.00"));
        nextAndFinish(overview, container, section[0].intent);

        // Once the section holds a plan, Finish leads to the payment confirmation page, which must
        // show the same 495.00 before the member goes home.
        PlanPaymentConfirmationActivity confirm = Robolectric.buildActivity(PlanPaymentConfirmationActivity.class,
                StandIn.next(PlanPaymentConfirmationActivity.class)).setup().get();
        TextView total = confirm.findViewById(R.id.plan_payment_total).findViewById(R.id.totalTextView);
        // Matching on the ending leaves out the currency symbol and anything else in front of the
        // amount.
        Await.until(() -> total.getText().toString().endsWith("495.00"));
        assertTrue(total.getText().toString(), total.getText().toString().endsWith("495.00"));
        Shown.press(((ViewGroup) confirm.findViewById(R.id.doneButton)).findViewById(R.id.primaryActionButton));

        // The flow must end on HomeActivity, which is taken here from StandIn.next.
        StandIn.next(HomeActivity.class);
        // Member 103 must hold exactly one plan, and the invoice linked to that plan must total
        // the 495 that was shown.
        List<Map<String, Object>> held = store.where("member_plans", "member_id", 103);
        assertEquals(1, held.size());
        assertTrue(Store.same(402, held.get(0).get("plan_id")));
        // The 0.001 tolerance covers floating-point rounding of the taxed total.
        assertEquals(495.0, ((Number) store.get("invoices", "invoice_id", held.get(0).get("invoice_id")).get("total")).doubleValue(), 0.001);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newMemberAddsACardFromSignInToHome() throws Exception {
        Store store = VenueServer.start().store();
        // the venue asks each member for a card; Nina's is removed
        ((Map<String, Object>) store.find("venues", "venue_id", 20723).get("membership")).put("require_payment_method", 1);
        // The member's stored cards are removed, so the list starts with none of them.
        store.delete("payment_methods", "member_id", 103);
        OnboardingSectionsOverviewActivity overview = signInToTheSectionsOverview("new@coworking.example", "new-pass");

        ShadowActivity.IntentForResult[] section = new ShadowActivity.IntentForResult[1];
        OnboardingContainerActivity container = openTheSection(overview, section);
        View page = container.getSupportFragmentManager().findFragmentByTag("onboarding_page").getView();
        ListView cards = page.findViewById(R.id.paymentMethodsListView);
        // Once loaded, the list has three rows. Index 2 is the row that opens the card form used
        // by CardForm below.
        Await.until(() -> cards.getAdapter().getCount() == 3);
        Shown.press(cards, 2);
        // Idling the main looper lets the form's WebView be set up before CardForm looks it up in
        // the page.
        shadowOf(Looper.getMainLooper()).idle();
        // The number ends in 1111, which is checked below as last_four_digits.
        CardForm.send(page, "5555 4444 3333 1111");
        // A fourth row means the new card now shows in the list.
        Await.until(() -> cards.getAdapter().getCount() == 4);
        nextAndFinish(overview, container, section[0].intent);

        StandIn.next(HomeActivity.class);
        Map<String, Object> card = store.find("payment_methods", "member_id", 103);
        assertEquals("1111", card.get("last_four_digits"));
        // The added card, the member's only one, must be stored as the default.
        assertTrue(Store.same(1, card.get("is_default")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newMemberAnswersTheVenuesQuestionFromSignInToHome() throws Exception {
        Store store = VenueServer.start().store();
        // the venue asks each member a required question shown on its public profile
        Map<String, Object> question = new java.util.LinkedHashMap<>();
        // property_id 71 is the key the saved answer is looked up by below.
        question.put("property_id", 71);
        question.put("label", "What do you work on?");
        question.put("input_type", "text");
        question.put("options", new java.util.ArrayList<>());
        question.put("rules", new java.util.ArrayList<>());
        question.put("is_required", 1);
        question.put("display_onboarding", 1);
        // The group is public (is_public 1) and holds this single question.
        store.insert("property_groups", "property_group_id", Store.row("venue_id", 20723, "is_public", 1, "label", "About you",
                "properties", new java.util.ArrayList<>(java.util.Collections.singletonList(question))));
        OnboardingSectionsOverviewActivity overview = signInToTheSectionsOverview("new@coworking.example", "new-pass");

        ShadowActivity.IntentForResult[] section = new ShadowActivity.IntentForResult[1];
        OnboardingContainerActivity container = openTheSection(overview, section);
        View page = container.getSupportFragmentManager().findFragmentByTag("onboarding_page").getView();
        androidx.recyclerview.widget.RecyclerView fields = page.findViewById(R.id.recyclerView);
        // Measuring the list and laying it out at 1080×2000 makes it bind its rows, so
        // getChildAt(0), the question's field, exists to type into.
        fields.measure(0, 0);
        fields.layout(0, 0, 1080, 2000);
        ((EditText) fields.getChildAt(0).findViewById(R.id.textField)).setText("Timber houses");
        nextAndFinish(overview, container, section[0].intent);

        StandIn.next(HomeActivity.class);
        Map<String, Object> answer = store.find("property_values", "property_id", 71);
        assertEquals("Timber houses", answer.get("value"));
        // reference_id ties the answer to member 103.
        assertTrue(Store.same(103, answer.get("reference_id")));
    }

    /** The page the container shows once it is of this kind. */
    private static View page(OnboardingContainerActivity container, Class<?> kind) {
        // The container swaps fragments under the same tag. The helper waits until the tag holds
        // the wanted class, because reading it straight away could return the previous page.
        Await.until(() -> kind.isInstance(container.getSupportFragmentManager().findFragmentByTag("onboarding_page")));
        return container.getSupportFragmentManager().findFragmentByTag("onboarding_page").getView();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newMemberFillsInTheirProfileFromSignInToHome() throws Exception {
        Store store = VenueServer.start().store();
        // the venue asks each member for a photo, a LinkedIn page and skills, all on the public profile; Nina has none
        List<Map<String, Object>> fields = new java.util.ArrayList<>();
        // Each field is editable, required and shown both on the profile and in onboarding. The
        // test walks their pages in this order: image, details, skills.
        for (String field : new String[]{"image", "linkedin", "skills"}) {
            fields.add(Store.row("field", field, "is_editable", 1, "is_required", 1, "display_profile", 1, "display_onboarding", 1));
        }
        // profile_options replaces the venue's whole field list, unlike the membership flags set
        // by the other tests.
        store.find("venues", "venue_id", 20723).put("profile_options", Store.row("fields", fields));
        try {
            OnboardingSectionsOverviewActivity overview = signInToTheSectionsOverview("new@coworking.example", "new-pass");
            ShadowActivity.IntentForResult[] section = new ShadowActivity.IntentForResult[1];
            OnboardingContainerActivity container = openTheSection(overview, section);

            Shown.press(page(container, ProfileImageOnboardingFragment.class).findViewById(R.id.choosePhotoButton));
            // Choosing a photo starts a picker for a result, and the test answers that request
            // itself.
            Intent gallery = shadowOf(container).getNextStartedActivityForResult().intent;
            // An 8×8 PNG written to the app's cache directory is returned as the picked image
            // through a file: URI.
            java.io.File picture = new java.io.File(container.getCacheDir(), "nina.png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            // The container receives RESULT_OK with the picture's URI as the data.
            shadowOf(container).receiveResult(gallery, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
            Shown.press(container.findViewById(R.id.onboardingNextButton));

            androidx.recyclerview.widget.RecyclerView details = page(container, UserDetailsOnboardingFragment.class).findViewById(R.id.recyclerView);
            details.measure(0, 0);
            // Same manual layout as for the venue's question, so the first row's field exists.
            details.layout(0, 0, 1080, 2000);
            ((EditText) details.getChildAt(0).findViewById(R.id.textField)).setText("linkedin.com/in/nina");
            Shown.press(container.findViewById(R.id.onboardingNextButton));

            ((EditText) page(container, SkillsOnboardingFragment.class).findViewById(R.id.onboardingEditText)).setText("Timber, drawing ");
            // The text "Timber, drawing " must end up stored as ["Timber", "drawing"], split on
            // the comma with the spaces trimmed.
            nextAndFinish(overview, container, section[0].intent);

            StandIn.next(HomeActivity.class);
            Map<String, Object> nina = store.get("users", "user_id", 3);
            // Exactly one picture row for user 3, and the user's image path must lie under
            // /pictures/3-.
            assertEquals(1, store.where("pictures", "user_id", 3).size());
            assertTrue(String.valueOf(nina.get("image")), String.valueOf(nina.get("image")).contains("/pictures/3-"));
            assertEquals("linkedin.com/in/nina", nina.get("linkedin"));
            assertEquals(java.util.Arrays.asList("Timber", "drawing"), nina.get("skills"));
        } finally {
            // the venue's profile settings outlive the test in this JVM: the fields are asked for and shown no more
            org.json.JSONArray off = new org.json.JSONArray();
            for (String field : new String[]{"image", "linkedin", "skills"}) {
                off.put(new org.json.JSONObject().put("field", field).put("is_editable", 0).put("display_profile", 0));
            }
            // The reset goes to the app's side through Specialities; the server store is not
            // changed here.
            Specialities.with(RuntimeEnvironment.getApplication()).writeSpecialities(new ProfileOptions(new org.json.JSONObject().put("fields", off)));
        }
    }

    @Test
    public void newMemberPicksTheirHomeLocationFromSignInToHome() throws Exception {
        Store store = VenueServer.start().store();
        // the venue asks each member for a home location, shown on the public profile; Nina has none
        store.find("venues", "venue_id", 20723).put("profile_options", Store.row("fields", java.util.Collections.singletonList(
                Store.row("field", "primary_location", "is_editable", 1, "is_required", 1, "display_profile", 1, "display_onboarding", 1))));
        try {
            OnboardingSectionsOverviewActivity overview = signInToTheSectionsOverview("new@coworking.example", "new-pass");
            ShadowActivity.IntentForResult[] section = new ShadowActivity.IntentForResult[1];
            OnboardingContainerActivity container = openTheSection(overview, section);
            // The home location is asked on a single-choice page.
            ListView locations = page(container, prilatia.net.optixapp.onboarding.fragments.SingleSelectionOnboardingFragment.class)
                    .findViewById(R.id.selectionListView);
            assertTrue(StandIn.shows(container, "Your home location"));
            // Row 1 reads Old Town, which is stored as id 2 and checked below as
            // primary_location_id.
            assertEquals("Old Town", locations.getAdapter().getItem(1));
            Shown.press(locations, 1);
            nextAndFinish(overview, container, section[0].intent);

            StandIn.next(HomeActivity.class);
            assertTrue(Store.same(2, store.get("members", "member_id", 103).get("primary_location_id")));
        } finally {
            // the venue's profile settings outlive the test in this JVM: the field is asked for and shown no more
            Specialities.with(RuntimeEnvironment.getApplication()).writeSpecialities(new ProfileOptions(new org.json.JSONObject().put("fields",
                    new org.json.JSONArray().put(new org.json.JSONObject().put("field", "primary_location").put("is_editable", 0).put("display_profile", 0)))));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newMemberLetsTheAppUseTheirLocationAfterTheWelcome() {
        Store store = VenueServer.start().store();
        ((Map<String, Object>) store.find("venues", "venue_id", 20723).get("membership")).put("require_member_plan", 1);
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4"); // as Android gives every device
        // Allows location and skips notifications. The returned overview intent is not used.
        signInToTheSectionsOverview("new@coworking.example", "new-pass", true, false);

        // After location is allowed, a device row for user 3 must appear, with its location flag
        // set.
        Await.until(() -> store.find("devices", "user_id", 3) != null);
        assertEquals("a1b2c3d4", store.find("devices", "user_id", 3).get("device_id"));
        // String.valueOf accepts the flag whether it is stored as a number or as text.
        assertEquals("1", String.valueOf(store.find("devices", "user_id", 3).get("location")));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newMemberAllowsNotificationsAfterTheWelcome() {
        Store store = VenueServer.start().store();
        ((Map<String, Object>) store.find("venues", "venue_id", 20723).get("membership")).put("require_member_plan", 1);
        Application app = RuntimeEnvironment.getApplication();
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // Skips location and allows notifications only.
        signInToTheSectionsOverview("new@coworking.example", "new-pass", false, true);

        Await.until(() -> store.find("devices", "user_id", 3) != null);
        String token = prilatia.net.optixapp.utilities.PersistenceUtil.getFireBaseToken(app); // the push stand-in's, since start
        // The token the app kept locally must start with "device:" and must equal the token sent
        // for this device.
        assertTrue(token, token.startsWith("device:"));
        assertEquals(token, store.find("devices", "user_id", 3).get("push_notification_token"));
    }

    /** A required question the venue asks on onboarding, with these options (none for free text). */
    private static Map<String, Object> question(int id, String label, String inputType, String... options) {
        List<Map<String, Object>> choices = new java.util.ArrayList<>();
        // Option ids are id × 10 + i and action_order is i. For example, question 82's three
        // options get ids 820, 821 and 822, in the order given.
        for (int i = 0; i < options.length; i++) choices.add(Store.row("property_option_id", id * 10 + i, "value", options[i], "action_order", i));
        return Store.row("property_id", id, "label", label, "input_type", inputType, "options", choices,
                "rules", new java.util.ArrayList<>(), "is_required", 1, "display_onboarding", 1);
    }

    @Test
    public void newMemberAnswersTheVenuesPrivateQuestionsFromSignInToHome() {
        Store store = VenueServer.start().store();
        // the venue asks each member, privately, to pick one, pick several and write a few lines
        store.insert("property_groups", "property_group_id", Store.row("venue_id", 20723, "is_public", 0, "label", "For the team",
                "properties", new java.util.ArrayList<>(java.util.Arrays.asList(question(81, "Where do you like to sit?", "select", "Window", "Quiet corner"),
                        question(82, "What will you use?", "multiple", "Printer", "Phone booth", "Lockers"),
                        question(83, "Anything we should know?", "textarea")))));
        OnboardingSectionsOverviewActivity overview = signInToTheSectionsOverview("new@coworking.example", "new-pass");
        ShadowActivity.IntentForResult[] section = new ShadowActivity.IntentForResult[1];
        OnboardingContainerActivity container = openTheSection(overview, section);

        // The welcome page takes no answer, so Next goes straight on to the first question.
        page(container, prilatia.net.optixapp.onboarding.fragments.WelcomePrivateDetailOnboardingFragment.class);
        Shown.press(container.findViewById(R.id.onboardingNextButton));
        // Index 1 of the select question is "Quiet corner".
        Shown.press((ListView) page(container, prilatia.net.optixapp.onboarding.fragments.SingleSelectionOnboardingFragment.class)
                .findViewById(R.id.selectionListView), 1);
        Shown.press(container.findViewById(R.id.onboardingNextButton));
        ListView several = page(container, prilatia.net.optixapp.onboarding.fragments.MultiSelectionOnboardingFragment.class).findViewById(R.id.selectionListView);
        // Indices 0 and 2 pick "Printer" and "Lockers" and skip "Phone booth".
        Shown.press(several, 0);
        Shown.press(several, 2);
        Shown.press(container.findViewById(R.id.onboardingNextButton));
        ((EditText) page(container, prilatia.net.optixapp.onboarding.fragments.MultilineOnboardingFragment.class)
                .findViewById(R.id.onboardingEditText)).setText("I bring a dog.");
        nextAndFinish(overview, container, section[0].intent);

        StandIn.next(HomeActivity.class);
        assertEquals("Quiet corner", store.find("property_values", "property_id", 81).get("value"));
        List<String> used = new java.util.ArrayList<>();
        for (Map<String, Object> value : store.where("property_values", "property_id", 82)) used.add((String) value.get("value"));
        // The values are compared as an ordered list, so the rows must be stored with Printer
        // before Lockers.
        assertEquals(java.util.Arrays.asList("Printer", "Lockers"), used);
        assertEquals("I bring a dog.", store.find("property_values", "property_id", 83).get("value"));
        // The free-text answer belongs to member 103, like the others.
        assertTrue(Store.same(103, store.find("property_values", "property_id", 83).get("reference_id")));
    }
}
