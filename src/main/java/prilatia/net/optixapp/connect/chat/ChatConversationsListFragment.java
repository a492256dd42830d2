package prilatia.net.optixapp.connect.chat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.active.ActiveBookingActivity;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.InitialAvatarImage;
import prilatia.net.optixapp.widgets.CircleImageView;
import prilatia.net.optixapp.widgets.DividerItemDecoration;

/**
 * Lists chat threads with a name filter and reports taps to the hosting activity when it
 * implements ConversationClickListener.
 */
public class ChatConversationsListFragment extends Fragment implements ChatConversationsLifecycle.View {

  private ChatConversationsListAdapter adapter;
  private ConversationClickListener clickListener;
  private RecyclerView recyclerView;
  private View emptyView;

  @Inject
  ChatConversationsViewModel viewModel;

  private final View.OnClickListener itemClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (clickListener != null) {
        // A negative position means the tapped view is no longer bound to a row, for example
        // during removal, so the tap is dropped.
        final int position = recyclerView.getChildAdapterPosition(v);
        if (position > -1) {
          clickListener.onChatConversationClicked(adapter.getItemByPosition(position));
        }
      }
    }
  };

  public static ChatConversationsListFragment instance() {
    return new ChatConversationsListFragment();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A host that does not implement the listener is allowed; taps are then ignored.
    try {
      clickListener = (ConversationClickListener) activity;
    } catch (ClassCastException e) {
      clickListener = null;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    View v = inflater.inflate(R.layout.fragment_chat_conversations, container, false);
    recyclerView = v.findViewById(R.id.recyclerView);
    emptyView = v.findViewById(R.id.emptyLayout);
    return v;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Injection happens here, before onResume, because onResume uses the view model.
    PrilatiaApplication.appComponent(this).inject(this);

    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat
        .getDrawable(getActivity(), R.drawable.list_divider)));

    // Only inside the bottom sheet of an active booking does the list need to pass its scrolling
    // to the sheet.
    if (getActivity() instanceof ActiveBookingActivity) {
      ((ActiveBookingActivity) getActivity()).getBottomSheetDelegate()
          .setSheetOffsetForScrollableElement(recyclerView);
    }

    adapter = new ChatConversationsListAdapter(getActivity());
    recyclerView.setAdapter(adapter);
  }

  /**
   * Attached while visible and detached in onPause, so results only reach a resumed fragment.
   */
  @Override
  public void onResume() {
    super.onResume();
    viewModel.onViewAttached(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    viewModel.onViewDetached();
  }

  /**
   * An empty result only shows the empty view and leaves the adapter's previous rows in place.
   */
  @Override
  public void showConversations(final List<ChatConversation> chatConversations) {
    if (chatConversations.isEmpty()) {
      emptyView.setVisibility(View.VISIBLE);
    } else {
      emptyView.setVisibility(View.GONE);
      adapter.setConversations(chatConversations);
    }
  }

  public void filterResultsWithString(final String s) {
    adapter.setQueryString(s);
  }

  public interface ConversationClickListener {
    void onChatConversationClicked(final ChatConversation chatConversation);
  }

  private final class ChatConversationsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;
    private final List<ChatConversation> conversations;
    private final List<ChatConversation> displayConversations;
    /**
     * Starts empty so the first setConversations shows every thread.
     */
    private String query = "";

    ChatConversationsListAdapter(final Context context) {
      this.context = context;
      this.inflater = LayoutInflater.from(context);
      this.conversations = new ArrayList<>();
      this.displayConversations = new ArrayList<>();
    }

    /**
     * The filter is a case-insensitive substring match on the name, using the trimmed query; an
     * empty query shows everything.
     */
    void setQueryString(final String query) {
      this.query = query;
      displayConversations.clear();
      if (TextUtils.isEmpty(query) && "".equals(query.trim())) {
        displayConversations.addAll(conversations);
      } else {
        for (ChatConversation conversation : conversations) {
          if (conversation.getName().toLowerCase().contains(query.toLowerCase().trim())) {
            displayConversations.add(conversation);
          }
        }
      }
      notifyDataSetChanged();
    }

    /**
     * Reapplies the current query so a refresh keeps the user's filter.
     */
    void setConversations(final List<ChatConversation> chatConversations) {
      conversations.clear();
      conversations.addAll(chatConversations);
      setQueryString(query);
      notifyDataSetChanged();
    }

    @Override
    public ChatConversationsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      final View v = inflater.inflate(R.layout.list_item_w_avatar_title_subtitle, parent, false);
      RelativeLayout contentLayout = v.findViewById(R.id.contentLayout);
      v.setOnClickListener(itemClickListener);

      // The date label is added in code to the shared list item layout, so its id must match the
      // one the view holder looks up.
      TextView dateTextView = new TextView(context);
      dateTextView.setId(R.id.dateTextView);
      RelativeLayout.LayoutParams dateParams = new RelativeLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
      );
      dateParams.addRule(RelativeLayout.ALIGN_PARENT_END);
      dateParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
      dateTextView.setLayoutParams(dateParams);
      dateTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
      dateTextView.setTextColor(ContextCompat.getColor(context, R.color.black_secondary));

      contentLayout.addView(dateTextView);

      return new ChatConversationsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      final ChatConversation item = getItemByPosition(position);
      final ChatConversationsViewHolder h = (ChatConversationsViewHolder) holder;

      h.titleTextView.setText(item.getName());
      h.subtitleTextView.setText(item.getLastMessage());
      h.dateTextView.setText(getCreatedAtFormatted(item.getCreated()));

      final int subtitleTextColor;
      final int dateColor;
      final int typeFace;
      // Threads with unread messages are drawn bold, with the date in the primary color.
      if (item.getUnreadMessagesCount() > 0) {
        subtitleTextColor = ContextCompat.getColor(context, R.color.black_primary);
        dateColor = ContextCompat.getColor(context, R.color.colorPrimary);
        typeFace = Typeface.BOLD;
      } else {
        subtitleTextColor = ContextCompat.getColor(context, R.color.black_secondary);
        dateColor = ContextCompat.getColor(context, R.color.black_secondary);
        typeFace = Typeface.NORMAL;
      }

      h.titleTextView.setTypeface(null, typeFace);
      h.subtitleTextView.setTypeface(null, typeFace);
      h.dateTextView.setTypeface(null, typeFace);
      h.subtitleTextView.setTextColor(subtitleTextColor);
      h.dateTextView.setTextColor(dateColor);

      // Without a real image, show an avatar with the person's initials
      if (TextUtils.isEmpty(item.getImage())
          || item.getImage().contains("sd_avatar_blue.png")) {
        String[] names = User.splitFullName(item.getName());
        if (names != null) {
          // With only one name part there is no second initial, so null is passed for it.
          int idx = names.length;
          String initial = User.getInitial(names[0], idx < 2 ? null : names[1], null);
          // Uses the person's user id along with the initial when drawing the avatar, at a 40dp
          // size.
          Bitmap bitmap = InitialAvatarImage.getBitmapFromInitial(
              context, item.getChatPersonUserId(), initial, AppUtil.dpToPixel(40.0F), 14
          );
          h.avatarImageView.setImageBitmap(bitmap);
        }
      } else {
        AppUtil.loadImage(context, h.avatarImageView, item.getImage(), R.drawable.sd_avatar_blue, null, null);
      }
    }

    @Override
    public int getItemCount() {
      return displayConversations.size();
    }

    public ChatConversation getItemByPosition(final int position) {
      return displayConversations.get(position);
    }

    /**
     * Today shows a time of day, exactly one day ago shows the word for yesterday, and anything
     * older shows a weekday and date.
     */
    private String getCreatedAtFormatted(final int unixTime) {
      Context fragmentContext = ChatConversationsListFragment.this.getContext();
      TimeZone tz = TimeZone.getDefault();
      if (AppUtil.isToday(fragmentContext, unixTime, tz)) {
        return AppUtil.timeString(context, AppUtil.getDayMinutes(fragmentContext, unixTime, tz));
      } else {
        int days = AppUtil.daysSinceToday(fragmentContext, unixTime);
        if (days == 1) {
          return getString(R.string.timeYesterday);
        } else {
          return AppUtil.dateStringEEEMMMd(fragmentContext, unixTime, tz);
        }
      }
    }
  }

  private static final class ChatConversationsViewHolder extends RecyclerView.ViewHolder {
    final TextView titleTextView, subtitleTextView, dateTextView;
    final CircleImageView avatarImageView;

    ChatConversationsViewHolder(View itemView) {
      super(itemView);
      avatarImageView = itemView.findViewById(R.id.avatarImageView);
      titleTextView = itemView.findViewById(R.id.titleTextView);
      subtitleTextView = itemView.findViewById(R.id.subtitleTextView);
      dateTextView = itemView.findViewById(R.id.dateTextView);
    }
  }
}
