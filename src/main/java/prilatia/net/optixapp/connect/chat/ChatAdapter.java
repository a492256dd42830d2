package prilatia.net.optixapp.connect.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.utilities.AppUtil;

/**
 * Flattens chat messages into a single list of rows where a date section row comes before the
 * first message of each calendar day.
 */
final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {

  private final Context context;
  private final LayoutInflater inflater;
  private final List<ChatItem> items;
  private final User me;

  ChatAdapter(final Context context, final User me) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.me = me;
    this.items = new ArrayList<>();
  }

  /**
   * Rebuilds every row from the full list. If the new list only grows an old non-empty one, only
   * the tail is reported as inserted, so existing rows keep their state. Otherwise, including when
   * starting empty, everything is reported changed.
   */
  void setMessages(final List<ChatMessage> chatMessages) {
    final int oldCount = getItemCount();
    // Taken before clearing, so the first new message is compared with the last old one. If both
    // fall on the same day, no section row goes in front of it.
    ChatMessage previousMessage = findLastChatMessageInItems();
    items.clear();
    for (ChatMessage message : chatMessages) {
      addChatItem(previousMessage, message);
      previousMessage = message;
    }
    if (oldCount > 0 && getItemCount() > oldCount) {
      notifyItemRangeInserted(oldCount, getItemCount() - oldCount);
    } else {
      notifyDataSetChanged();
    }
  }

  /**
   * Skips a message whose id equals the last shown one, so a repeated delivery of the newest
   * message is not drawn twice.
   */
  void addMessage(final ChatMessage chatMessage) {
    final ChatMessage previousMessage = findLastChatMessageInItems();
    if (previousMessage == null || previousMessage.getMessageId() != chatMessage.getMessageId()) {
      addChatItem(previousMessage, chatMessage);
      notifyItemInserted(items.size() - 1);
    }
  }

  @Override
  public ChatViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    final int layoutRes;
    switch (viewType) {
      case ChatItem.VIEW_TYPE_ME:
        layoutRes = R.layout.include_chat_bubble_right; break;
      case ChatItem.VIEW_TYPE_PERSON:
        layoutRes = R.layout.include_chat_bubble_left; break;
      case ChatItem.VIEW_TYPE_SECTION:
        layoutRes = R.layout.include_chat_section_item; break;
      default:
        // Only the three ChatItem view types exist; any other value means a row was built with an
        // unknown type.
        throw new IllegalStateException("Unknown view type - " + viewType);
    }
    View v = inflater.inflate(layoutRes, parent, false);
    return new ChatViewHolder(v);
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position).type;
  }

  @Override
  public void onBindViewHolder(final ChatViewHolder holder, final int position) {
    final ChatItem item = items.get(position);
    if (ChatItem.VIEW_TYPE_SECTION == item.type) {
      // Section rows carry a date string as payload and message rows carry a ChatMessage, so the
      // cast must follow the type.
      String dateStr = (String) item.payload;
      holder.messageTextView.setText(dateStr);
    } else {
      ChatMessage message = (ChatMessage) item.payload;
      holder.messageTextView.setText(message.getMessage());
    }
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * A section opens when the day changes or the list is empty. With no previous message, -1 is
   * used, which is never a real day id, so the first message always opens a section.
   */
  private void addChatItem(final ChatMessage previousMessage, final ChatMessage message) {
    boolean newSection = (previousMessage == null ? -1: getDayIdentifier(previousMessage.getCreatedAt()))
        != getDayIdentifier(message.getCreatedAt())
        || items.isEmpty();
    if (newSection) {
      // Admin messages without any timestamp get no date section
      if (!message.getSenderTitle().equals("Admin")
             || message.getCreatedAt() != 0 || message.getLocalTimestamp() != 0) {
        String sectionTitle = AppUtil.dateStringEEEMMMd(context, message.getCreatedAt());
        items.add(new ChatItem(sectionTitle, ChatItem.VIEW_TYPE_SECTION));
      }
    }
    items.add(new ChatItem(message, me));
  }

  /**
   * Walks backwards past section rows, which hold strings, to the newest message row; null when
   * there are no messages.
   */
  private ChatMessage findLastChatMessageInItems() {
    if (items.isEmpty()) {
      return null;
    }
    for (int i = items.size()-1; i>=0; i--) {
      Object payload = items.get(i).payload;
      if (payload instanceof ChatMessage) {
        return (ChatMessage) payload;
      }
    }
    return null;
  }

  /**
   * Encodes year and day of year as one number, for example 2024 and day 45 give 2024045, so equal
   * values mean the same calendar day.
   */
  private int getDayIdentifier(final int unixTime) {
    Calendar calendar = AppUtil.getCalendarInstance(context, unixTime, 0);
    return calendar.get(Calendar.YEAR) * 1000 + calendar.get(Calendar.DAY_OF_YEAR);
  }

  static final class ChatViewHolder extends RecyclerView.ViewHolder {
    TextView messageTextView;

    ChatViewHolder(View itemView) {
      super(itemView);

      messageTextView = itemView.findViewById(R.id.textView);
    }
  }

  static final class ChatItem {
    static final int VIEW_TYPE_ME = 1;
    static final int VIEW_TYPE_PERSON = 2;
    static final int VIEW_TYPE_SECTION = 3;
    final Object payload;
    final int type;

    ChatItem(final Object payload, final int viewType) {
      this.payload = payload;
      this.type = viewType;
    }

    /**
     * A row is drawn on the right only when the sender id equals the current user's id.
     */
    ChatItem(final ChatMessage message, final User me) {
      this.payload = message;
      this.type = me.userId == message.getFromUserId() ?
          VIEW_TYPE_ME :
          VIEW_TYPE_PERSON;
    }
  }
}
