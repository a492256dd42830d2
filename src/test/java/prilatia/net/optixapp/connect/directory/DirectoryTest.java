package prilatia.net.optixapp.connect.directory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Flowable;
import io.reactivex.Single;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.connect.chat.ChatActivity;
import prilatia.net.optixapp.connect.chat.ChatConversation;
import prilatia.net.optixapp.connect.chat.ChatMessage;
import prilatia.net.optixapp.connect.chat.ConversationsActivity;
import prilatia.net.optixapp.connect.data.ConnectDatabase;
import prilatia.net.optixapp.connect.data.ConnectMemoryCache;
import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.connect.data.RemoteDataStore;
import prilatia.net.optixapp.homepage.model.Group;
import prilatia.net.optixapp.injector.AppComponent;
import prilatia.net.optixapp.injector.NetworkModule;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.Await;

/** J3, J4: picking a member from the directory starts a chat with them; the presence filter keeps in-venue members, sorted. */
@RunWith(RobolectricTestRunner.class)
public class DirectoryTest {

    private final PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
    private final AppComponent graph = PrilatiaApplication.appComponent(app);

    @Test
    public void pickedMemberIsReturnedAndOpensAChat() {
        new ConnectDatabase(graph.optixDb(), graph.persistenceUtil()).insertMembers(Arrays.asList(
                new Member(1, 11, "Bob", "Stone", null, null, null, null, null, "Designer", null),
                new Member(2, 12, "Ann", "Lee", null, null, null, null, null, "Writer", null)));
        ConversationsActivity conversations = Robolectric.buildActivity(ConversationsActivity.class).setup().get();
        conversations.findViewById(R.id.fab).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(conversations).getNextStartedActivityForResult();
        assertEquals(5, pick.requestCode);

        DirectoryPickerActivity picker = Robolectric.buildActivity(DirectoryPickerActivity.class, pick.intent).setup().get();
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        Member picked = result.getParcelableExtra(DirectoryPickerActivity.EXTRA_PICKED_MEMBER);
        assertEquals(12, picked.getUserId());

        shadowOf(conversations).receiveResult(pick.intent, Activity.RESULT_OK, result);
        Intent chat = shadowOf(conversations).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(12, chat.getIntExtra("extra:member_user_id", 0));
    }

    @Test
    public void presenceFilterKeepsInVenueMembersSortedByName() {
        final Member[] fromServer = new NetworkModule().providesGson().fromJson("["
                + "{\"member_id\":1,\"user_id\":11,\"name\":\"Zoe\",\"presence\":{\"status\":\"in_venue\"}},"
                + "{\"member_id\":2,\"user_id\":12,\"name\":\"Bob\",\"presence\":{\"status\":\"away\"}},"
                + "{\"member_id\":3,\"user_id\":13,\"name\":\"Ann\",\"presence\":{\"status\":\"in_venue\"}}]", Member[].class);
        RemoteDataStore server = new RemoteDataStore() {
            @Override
            public Flowable<List<Member>> listMembers(String token, int venueId, int currentLocationId, List<Integer> locationIds, List<String> skills) {
                return Flowable.just(Arrays.asList(fromServer));
            }

            @Override
            public Flowable<List<ChatConversation>> listConversations(String token) {
                return Flowable.error(new UnsupportedOperationException());
            }

            @Override
            public Flowable<List<ChatMessage>> listChatMessages(String token, int userId) {
                return Flowable.error(new UnsupportedOperationException());
            }

            @Override
            public Flowable<ChatMessage> sendChatMessage(String token, int venueId, int toUserId, ChatMessage message) {
                return Flowable.error(new UnsupportedOperationException());
            }

            @Override
            public Single<List<Group>> getConnectGroups(String token, int locationId) {
                return Single.error(new UnsupportedOperationException());
            }

            @Override
            public Flowable<Integer> getUnreadMessagesCount(String token) {
                return Flowable.error(new UnsupportedOperationException());
            }
        };
        DirectoryListViewModel viewModel = new DirectoryListViewModel(new ConnectRepository(app, server,
                new ConnectDatabase(graph.optixDb(), graph.persistenceUtil()), new ConnectMemoryCache(new MemoryCache(), new TimeSource())));
        final AtomicReference<List<Member>> shown = new AtomicReference<>();
        viewModel.setPresenceStatus(Member.MEMBER_STATE_IN_VENUE);
        viewModel.onViewAttached(new DirectoryListViewModel.View() {
            @Override
            public void showMembers(List<Member> members) {
                shown.set(members);
            }

            @Override
            public void showRefreshing(boolean refreshing) {
            }

            @Override
            public void showError(Throwable error) {
                throw new AssertionError(error);
            }
        });
        Await.until(() -> shown.get() != null);

        assertNotNull(shown.get());
        assertEquals(2, shown.get().size());
        assertEquals("Ann", shown.get().get(0).getName());
        assertEquals("Zoe", shown.get().get(1).getName());
    }
}
