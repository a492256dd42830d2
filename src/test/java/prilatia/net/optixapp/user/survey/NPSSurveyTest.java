/*
 * Tests the NPS survey the home screen asks. The question helper adds a surveys row for venue
 * 20723 to the Store, opens HomeActivity through the clear-stack navigation and waits for an
 * AlertDialog showing the question. One test picks score 9, types a comment into the follow-up
 * dialog and confirms. The other presses the negative button. storedAnswer then waits for the
 * first survey_answers row, and each test checks that row's fields.
 */
package prilatia.net.optixapp.user.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import server.Store;

/** The home screen asks the venue's NPS question (the stand-in's surveys row); the score and comment, or the decline, are stored. */
@RunWith(RobolectricTestRunner.class)
public class NPSSurveyTest {

    /**
     * Runs before and after each test to clear the static APIVenueService.venue, so a venue loaded
     * by one test cannot carry into the next.
     */
    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    /** The venue asks its question; the member opens the home screen and the question shows. */
    private static AlertDialog question(Store store) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4"); // as Android gives every device
        store.table("surveys").add(Store.row("question_id", 7, "venue_id", 20723,
                "question", "How likely are you to recommend Harbour?", "comment_question", "What would make it better?"));
        OptixNavUtils.navigateToHomeAndClearStack(RuntimeEnvironment.getApplication());
        // The intent from StandIn.next is the home start that navigateToHomeAndClearStack made.
        Robolectric.buildActivity(HomeActivity.class, StandIn.next()).setup();
        // Requires a showing androidx AlertDialog, so a dialog of another type, or one not yet
        // shown, keeps the wait going.
        Await.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Shown.texts(dialog.getWindow().getDecorView()).contains("How likely are you to recommend Harbour?"));
        return dialog;
    }

    /**
     * Depth-first search for the first EditText at or under view; it returns null when there is
     * none, and the loop condition stops at leaf views that are not ViewGroups.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static Map<String, Object> storedAnswer(Store store) {
        // The tests expect a single answer, so the first row is the one just saved.
        Await.until(() -> !store.table("survey_answers").isEmpty());
        return store.table("survey_answers").get(0);
    }

    @Test
    public void scoreAndCommentAreStored() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        ListView scores = question(store).getListView();
        // List index 9 is stored as "9" in answer1, so the score equals the list position,
        // starting from 0.
        Shown.press(scores, 9);

        // Picking a score opens a second dialog for the comment, which is now the latest dialog.
        AlertDialog comment = (AlertDialog) ShadowDialog.getLatestDialog();
        Await.until(() -> Shown.texts(comment.getWindow().getDecorView()).contains("What would make it better?"));
        editText(comment.getWindow().getDecorView()).setText("More quiet rooms");
        Shown.press(comment.getButton(DialogInterface.BUTTON_POSITIVE));

        Map<String, Object> answer = storedAnswer(store);
        // Numbers read from the Store come back as longs, hence 2L and 0L; declined is 0 for an
        // answered question.
        assertEquals(2L, answer.get("user_id"));
        assertEquals("9", answer.get("answer1"));
        assertEquals("More quiet rooms", answer.get("answer2"));
        assertEquals(0L, answer.get("declined"));
    }

    @Test
    public void notNowDeclinesTheQuestion() {
        Store store = StandIn.signIn("member@coworking.example", "member-pass").store();
        // The negative button declines without a score or comment, which stores declined as 1 for
        // question 7.
        Shown.press(question(store).getButton(DialogInterface.BUTTON_NEGATIVE));

        Map<String, Object> answer = storedAnswer(store);
        assertEquals(1L, answer.get("declined"));
        assertTrue(Store.same(answer.get("question_id"), 7));
    }
}
