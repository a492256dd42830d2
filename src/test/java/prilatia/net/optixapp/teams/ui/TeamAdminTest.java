/*
 * Drives a signed-in admin through a team's admin screen and checks each change in the server
 * store. adminScreen opens the teams overview from a plain activity, waits for the named team's
 * row, presses it and waits for the detail screen's loading view to give way. The tests then edit
 * the about text, make a member admin and remove them, store a gallery logo, and add a searched
 * specialty. They also try deleting teams: organization 502, with no plan, is deleted, while 501,
 * on a plan, is refused. row finds list entries by their visible text, and deleteAnswer keeps
 * pressing delete until a dialog appears.
 */
package prilatia.net.optixapp.teams.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static prilatia.net.optixapp.Shown.texts;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import server.Store;

/** The team admin edits the team's about text, logo and specialties (searched) on its admin screen,
 * makes a member admin and removes them, and deletes a team that has no plan (a team on a plan is refused). */
@RunWith(RobolectricTestRunner.class)
public class TeamAdminTest {

    /**
     * Returns the first child row whose texts contain the text, or null; ListView children are
     * only the rows laid out, so a row scrolled out of view is not found.
     */
    private static View row(ListView list, String text) {
        texts(list);
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    /** The admin screen of one of the admin's teams, opened from a row of the teams overview. */
    private static TeamOverviewDetailActivity adminScreen(String team) {
        // A plain activity serves as the caller, and the overview is built from the intent
        // showTeamsOverView started on it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Organizations.showTeamsOverView(caller);
        TeamOverviewActivity overview = Robolectric.buildActivity(TeamOverviewActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        ViewGroup overviewContent = overview.findViewById(android.R.id.content);
        Await.until(() -> overview.findViewById(R.id.team_overview_list) != null && overviewContent.getChildCount() == 1
                && row(overview.findViewById(R.id.team_overview_list), team) != null); // the list comes with the teams, the loading screen goes
        ListView teams = overview.findViewById(R.id.team_overview_list);
        // The row's index among the list's children is the position pressed.
        int position = teams.indexOfChild(row(teams, team));
        Shown.press(teams, position);
        // The detail screen is built from the intent StandIn.next gives, which pressing the team
        // row led to.
        TeamOverviewDetailActivity detail = Robolectric.buildActivity(TeamOverviewDetailActivity.class, StandIn.next()).setup().get();
        ViewGroup content = detail.findViewById(android.R.id.content);
        Await.until(() -> content.getChildCount() == 1); // the loading screen goes once the team's details come
        return detail;
    }

    @Test
    public void adminEditsTheTeamAndItsPeople() {
        Store store = StandIn.signIn("admin@coworking.example", "admin-pass").store();
        TeamOverviewDetailActivity detail = adminScreen("Admin Co");

        Shown.press(detail.findViewById(R.id.team_detail_details_about));
        // The about editor is a fragment tagged "dialog" on the platform fragment manager and may
        // appear after the press, so it is awaited.
        Await.until(() -> detail.getFragmentManager().findFragmentByTag("dialog") != null);
        View dialog = detail.getFragmentManager().findFragmentByTag("dialog").getView();
        ((EditText) dialog.findViewById(R.id.dialogEditText)).setText("We host teams.");
        Shown.press(dialog.findViewById(R.id.dialogOKButton));
        // The new about text must reach organization 501's profile in the store and then show on
        // the screen.
        Await.until(() -> "We host teams.".equals(store.find("organizations", "organization_id", 501).get("profile")));
        assertEquals("We host teams.", store.find("organizations", "organization_id", 501).get("profile"));
        assertTrue(StandIn.shows(detail, "We host teams."));

        ViewGroup avatars = detail.findViewById(R.id.team_detail_user_list).findViewById(R.id.contentLayout);
        // The member avatars must have loaded before the people screen is opened from the user
        // list.
        Await.until(() -> avatars.getChildCount() > 0);
        Shown.press(detail.findViewById(R.id.team_detail_user_list));
        TeamAddUserActivity people = Robolectric.buildActivity(TeamAddUserActivity.class, StandIn.next()).setup().get();
        ListView members = people.findViewById(R.id.team_member_list);
        Await.until(() -> row(members, "Mia Member") != null);
        // Pressing the member's admin button must set admin to 1 on that member's
        // organization_members row.
        Shown.press(row(members, "Mia Member").findViewById(R.id.team_member_admin_button));
        Await.until(() -> Store.same(store.find("organization_members", "people_id", 2).get("admin"), 1));
        assertTrue(Store.same(store.find("organization_members", "people_id", 2).get("admin"), 1));

        // Removing the member drops the store row and the list row, while the admin stays listed.
        Shown.press(row(members, "Mia Member").findViewById(R.id.team_member_remove_button));
        Await.until(() -> row(members, "Mia Member") == null);
        assertNull(store.find("organization_members", "people_id", 2));
        assertFalse(texts(members).contains("Mia Member"));
        assertTrue(texts(members).contains("Ada Admin"));
    }

    @Test
    public void logoPickedFromTheGalleryIsStored() throws Exception {
        Store store = StandIn.signIn("admin@coworking.example", "admin-pass").store();
        TeamOverviewDetailActivity detail = adminScreen("Admin Co");
        // Camera and storage permissions are granted first so pressing the logo button opens its
        // choice dialog; item 1 of that dialog leads to a chooser.
        shadowOf(detail.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Shown.press(detail.findViewById(R.id.team_detail_profile_image_button));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult gallery = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());

        File picture = new File(detail.getFilesDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8 by 8 pixel PNG written to the app's files directory; PNG is lossless, so the
            // quality value of 100 does not change it.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result is handed back by hand with the file's URI as its data, as a gallery pick
        // would return it.
        detail.onActivityResult(gallery.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Await.until(() -> store.find("team_logos", "organization_id", 501) != null);
        // The stored logo bytes must be non-empty, showing the image was uploaded and not just
        // recorded.
        assertTrue(((byte[]) store.find("team_logos", "organization_id", 501).get("bytes")).length > 0);
        // Back puts the team into the result intent as the "team" parcelable, read below.
        detail.onBackPressed(); // the overview gets the team back with its new logo
        Organization team = shadowOf(detail).getResultIntent().getParcelableExtra("team");
        Object logo = store.find("organizations", "organization_id", 501).get("logo");
        Await.until(() -> logo.equals(team.logo));   // the upload's answer may come after the stored row
        assertEquals(logo, team.logo);
    }

    /** The dialog that pressing delete opens: delete does nothing until the team's plans have come, so it is pressed until then. */
    private static AlertDialog deleteAnswer(TeamOverviewDetailActivity detail) {
        Await.until(() -> {
            Shown.press(detail.findViewById(R.id.delete_team_button));
            return ShadowAlertDialog.getLatestAlertDialog() != null;
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void teamWithoutAPlanIsDeleted() {
        Store store = StandIn.signIn("admin@coworking.example", "admin-pass").store();
        TeamOverviewDetailActivity detail = adminScreen("Side Project");
        AlertDialog confirm = deleteAnswer(detail);
        // The plan section is hidden, which matches a team with no plan.
        assertEquals(View.GONE, detail.findViewById(R.id.team_detail_plan_layout).getVisibility());
        assertEquals("Delete team?", shadowOf(confirm).getTitle().toString());
        // Confirming deletion must finish the screen and remove organization 502 and its
        // member_organizations rows.
        Shown.press(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        Await.until(detail::isFinishing);
        assertTrue(detail.isFinishing());
        assertNull(store.find("organizations", "organization_id", 502));
        assertNull(store.find("member_organizations", "organization_id", 502));
    }

    @Test
    public void teamOnAPlanIsNotDeleted() {
        Store store = StandIn.signIn("admin@coworking.example", "admin-pass").store();
        TeamOverviewDetailActivity detail = adminScreen("Admin Co");
        // Deleting organization 501 must be refused, the screen must stay open and the team row
        // must remain.
        assertEquals("Cannot delete team", shadowOf(deleteAnswer(detail)).getTitle().toString());
        assertFalse(detail.isFinishing());
        assertTrue(store.find("organizations", "organization_id", 501) != null);
    }

    @Test
    public void specialtyFoundInTheSearchIsStored() {
        Store store = StandIn.signIn("admin@coworking.example", "admin-pass").store();
        // The store's specialties list is changed in place before the screen opens, so the screen
        // shows four chips.
        List<Object> specialties = (List<Object>) store.find("organizations", "organization_id", 501).get("specialties");
        specialties.addAll(Arrays.asList("Events and catering", "Coffee roasting")); // the row's middle, where it is pressed, is on a chip
        TeamOverviewDetailActivity detail = adminScreen("Admin Co");
        // Pressing the chips area opens FlexSearchActivity for result; it is built from that same
        // intent.
        Shown.press(detail.findViewById(R.id.flexboxLayout));
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        FlexSearchActivity search = Robolectric.buildActivity(FlexSearchActivity.class, started.intent).setup().get();
        ((EditText) search.findViewById(R.id.flex_search_edit_text)).setText("mob");
        ListView found = search.findViewById(R.id.flex_search_suggestions);
        Await.until(() -> found.getAdapter().getCount() > 0);
        assertEquals("Mobile apps", found.getAdapter().getItem(0)); // Side Project's specialty
        Shown.press(found, 0);
        Shown.press(search.findViewById(R.id.flex_search_save_button));

        // The search and detail activities are built separately, so the search's result code and
        // intent are handed to the detail screen by hand.
        detail.onActivityResult(started.requestCode, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        Await.until(() -> ((List<?>) store.find("organizations", "organization_id", 501).get("specialties")).contains("Mobile apps"));
        // The picked specialty is appended after the four already stored, keeping their order.
        assertEquals(Arrays.asList("Operations", "Hospitality", "Events and catering", "Coffee roasting", "Mobile apps"), store.find("organizations", "organization_id", 501).get("specialties"));
        assertTrue(StandIn.shows(detail, "Mobile apps"));
    }
}
