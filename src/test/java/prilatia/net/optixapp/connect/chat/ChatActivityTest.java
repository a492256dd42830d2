/*
 * Signs in as the admin and reaches ConversationsActivity through openChatHistory, keeping its
 * controller so the screen can later be paused and resumed. The FAB's for-result intent builds
 * DirectoryPickerActivity, and the picker's result intent is fed back to the conversations screen,
 * which starts ChatActivity. A sent message is checked in the Store and then as the first
 * conversation's subtitle. row lays the list out before reading a holder; position uses row to
 * find a name.
 */
package prilatia.net.optixapp.connect.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.connect.directory.DirectoryPickerActivity;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import server.Store;

/**
 * The conversation list shows the other member's message from the server; the FAB picks a member from
 * the directory and opens a chat; a sent message is stored and becomes the conversation's last message.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    @Test
    public void conversationListPickAndSendAMessage() {
        Store store = StandIn.signIn("admin@coworking.example", "admin-pass").store();
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Connect.openChatHistory(caller);
        ActivityController<ConversationsActivity> history = Robolectric.buildActivity(ConversationsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        ConversationsActivity conversations = history.get();
        // Row 0's subtitle is the last message, here the other member's message loaded from the
        // server.
        Await.until(() -> "Hi Ada, is the board room free at noon?".equals(row(conversations, 0, R.id.subtitleTextView)));
        assertEquals("Mia Member", row(conversations, 0, R.id.titleTextView));

        Shown.press(conversations.findViewById(R.id.fab));
        // The FAB starts the picker for a result; the request intent is kept to build the picker
        // and later to return its result.
        ShadowActivity.IntentForResult pick = shadowOf(conversations).getNextStartedActivityForResult();
        DirectoryPickerActivity picker = Robolectric.buildActivity(DirectoryPickerActivity.class, pick.intent).setup().get();
        Await.until(() -> position(picker, "Mia Member") >= 0);
        Shown.press(((RecyclerView) picker.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position(picker, "Mia Member")).itemView);
        // Feeds the picker's result intent back as RESULT_OK under the same request intent; the
        // conversations screen then starts the chat.
        shadowOf(conversations).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Intent open = shadowOf(conversations).getNextStartedActivity();

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        TextView name = chat.findViewById(R.id.nameTextView);
        Await.until(() -> "Mia Member".equals(name.getText().toString()));
        assertEquals("Mia Member", name.getText().toString());
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        // Existing messages must load first so that the count taken next is final; otherwise the
        // send could be hidden by a late load.
        Await.until(() -> messages.getAdapter().getItemCount() > 0);
        ((EditText) chat.findViewById(R.id.formEditText)).setText("Yes, it's yours");
        // The count just before sending; the wait below needs it to grow by at least one row.
        int shown = messages.getAdapter().getItemCount();
        Shown.press(chat.findViewById(R.id.sendButton));
        Await.until(() -> messages.getAdapter().getItemCount() > shown);

        List<Map<String, Object>> sent = store.where("messages", "message", "Yes, it's yours");
        assertEquals(1, sent.size());
        // The stored message runs from user id 1, the signed-in admin, to user id 2.
        assertTrue(Store.same(sent.get(0).get("from_user_id"), 1) && Store.same(sent.get(0).get("to_user_id"), 2));
        // Pausing and resuming the screen makes the conversation list show the new last message.
        history.pause().resume();
        Await.until(() -> "Yes, it's yours".equals(row(conversations, 0, R.id.subtitleTextView)));
        assertEquals("Yes, it's yours", row(conversations, 0, R.id.subtitleTextView));
    }

    /** A text of a list row, laid out as on a phone; null while the row isn't there. */
    static String row(Activity activity, int position, int textId) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() <= position) return null;
        // A 1080 by 1920 exact measure and layout binds the view holders; without a layout pass
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The holder can still be null for a position outside the laid-out area.
        return holder == null ? null : String.valueOf(((TextView) holder.itemView.findViewById(textId)).getText());
    }

    /** The list row that shows this name, or -1. */
    private static int position(Activity activity, String name) {
        // Walks positions until row returns null. row is called twice per position, and each call
        // lays the list out again.
        for (int i = 0; row(activity, i, R.id.titleTextView) != null; i++) {
            if (name.equals(row(activity, i, R.id.titleTextView))) return i;
        }
        return -1;
    }
}
