/*
 * Shows a room's text chat as a scrolling list with an input box and a send button that appears
 * only while the box holds text. The constructor wires the listeners and, when logged in, asks the
 * session settings for history. onHistoryLoaded replaces the list and scrolls to the first unread
 * message, which it marks as the anchor. Sending goes through the same settings object, and
 * onMessageSent clears the input, appends the message and tells the optional send listener. The
 * adapter's list, unreadMessageCount and anchorMessage are shared by these paths, and
 * setUnreadMessageCount only matters for a later refresh, because the constructor's query runs
 * with a count of 0.
 */
package com.prinono.cloud.core.room.chat;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.bundled.BundledEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.playstream.R;
import com.ld.playstream.databinding.RoomChatItemViewBinding;
import com.ld.playstream.databinding.RoomChatViewBinding;
import com.ld.projectcore.base.BindingFrameLayout;
import com.prinono.cloud.core.room.RoomUser;

import app.cloud.CloudLog;

import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMTextMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.prefs.CallbackHolder;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

import app.ui2.EmptyTextWatcher;

import app.room.RoomState;

import app.core3.AppContext;

public class ChatPanel extends BindingFrameLayout<RoomChatViewBinding> {

    private static final String TAG = "chat--ChatPanel:";
    private MessageAdapter adapter;
    private LinearLayoutManager layoutManager;
    private CallbackHolder.Callback2<ZIMMessage> sendListener;

    /**
     * Besides choosing the anchor position, it raises the history request size once it exceeds
     * 900.
     */
    private int unreadMessageCount = 0;// 未读消息数
    /**
     * Message that shows the new-message indicator; it is compared by identity, so only that exact
     * object from the last loaded list matches.
     */
    private ZIMMessage anchorMessage;

    public ChatPanel(@NonNull Context context) {
        super(context);
        initView();
    }

    public ChatPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initView() {
        CloudLog.infoSafe(TAG,"initView");
        binding.editMsg.setOnEditorActionListener(this::onEditorAction);

        layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setLayoutManager(layoutManager);

        adapter = new MessageAdapter();
        binding.recyclerView.setAdapter(adapter);

        // Requests 1000 messages, or unread plus 200 once unread passes 900 (950 unread asks for
        // 1150); in the constructor the count is still 0, so this asks for 1000.
        if (AppContext.getInstance().getSessionManager().getSettings().isLoggedIn()) {
            //noinspection DataFlowIssue
            AppContext.getInstance().getSessionManager().getSettings().queryHistory(unreadMessageCount > 900 ? (unreadMessageCount + 200) : 1000, null, this::onHistoryLoaded);
        }

        binding.sendButton.setOnClickListener(this::onSendClick);
        // Stays hidden until the text watcher sees a non-empty input.
        binding.sendButton.setVisibility(GONE);

        binding.editMsg.addTextChangedListener(new EmptyTextWatcher() {
            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                if (s.length() > 0) {
                    binding.sendButton.setVisibility(VISIBLE);
                } else {
                    binding.sendButton.setVisibility(GONE);
                }
            }
        });

    }

    @Override
    public RoomChatViewBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        return RoomChatViewBinding.inflate(inflater, parent, true);
    }

    public void appendMessage(ZIMMessage message) {
        adapter.messages.add(message);
        // A full notify rebinds every row, so the time separators are recomputed against the new
        // neighbour, and the scroll then brings the newest message into view.
        adapter.notifyDataSetChanged();
        layoutManager.scrollToPosition(adapter.messages.size() - 1);
    }

    public void sendMessage() {
        // When not logged in it returns with no toast; text of only spaces is not empty and is
        // sent as it is.
        if (!AppContext.getInstance().getSessionManager().getSettings().isLoggedIn()) return;
        String message = binding.editMsg.getText().toString();
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(ResourceUtils.getString(R.string.input_cannot_empty));
            return;
        }
        //noinspection DataFlowIssue
        AppContext.getInstance().getSessionManager().getSettings().sendMessage(message, this::onMessageSent);
    }

    /**
     * Binds the inflated item layout once, so each rebind reuses the same view references.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        RoomChatItemViewBinding itemBinding;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemBinding = RoomChatItemViewBinding.bind(itemView);
        }
    }

    public class MessageAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        /**
         * The panel mutates this list directly in appendMessage, onHistoryLoaded and
         * onMessageSent, each followed by a full notify; onBindViewHolder casts every entry to
         * ZIMTextMessage.
         */
        private List<ZIMMessage> messages = new ArrayList<>();

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            ZIMMessage previousMessage = null;
            // At position 0 the get(-1) throws and is swallowed, and so is a previous entry that
            // is not a text message, leaving previousMessage null so the row shows its time.
            try {
                previousMessage = (ZIMTextMessage) messages.get(position - 1);
            } catch (Throwable th) {
            }
            ZIMTextMessage message = (ZIMTextMessage) messages.get(position);
            RoomState roomState = AppContext.getInstance().getSessionManager().getSettings().getCurrentGroup();
            // This string is used when there is no current room, no user, or an empty display
            // name.
            String senderUserName = ResourceUtils.getString(R.string.quit_room_user);
            RoomUser user = null;
            if (roomState != null)
                user = roomState.getOrCreateUser(message.getSenderUserID());
            if (user != null) {
                String displayNameInRoom = user.displayNameInRoom();
                if (!TextUtils.isEmpty(displayNameInRoom))
                    senderUserName = displayNameInRoom;
            }
            // Name and text are both HTML-escaped before being wrapped in the font tag, so markup
            // a user types shows literally; a null body shows as the word null.
            String disdata = TextUtils.htmlEncode(senderUserName) + ": <font color='#171719'>" + TextUtils.htmlEncode(message.message == null ? "null" : message.message) + "</font>";
            EmojiCompat.init(new BundledEmojiCompatConfig(getContext()));

            holder.itemBinding.messageText.setText(Html.fromHtml(disdata, Html.FROM_HTML_MODE_COMPACT));

            // Rows are recycled, so both indicators are reset to hidden before deciding whether
            // this row needs them.
            holder.itemBinding.messageTime.setVisibility(GONE);
            holder.itemBinding.newMsg.setVisibility(GONE);
            if (anchorMessage != null && anchorMessage == message)
                holder.itemBinding.newMsg.setVisibility(VISIBLE);

            if (previousMessage == null) {
                holder.itemBinding.messageTime.setVisibility(VISIBLE);
                // Example: a message 3 days old is past one day but not seven, so it shows the
                // weekday in Simplified Chinese with hour and minute; one 8 days old shows
                // month-day and time.
                long differenceMillis = System.currentTimeMillis() - message.getTimestamp();
                String messageTime;
                if (differenceMillis > 604800000) { // 超过7天
                    messageTime = new SimpleDateFormat("MM-dd HH:mm").format(message.getTimestamp());
                } else if (differenceMillis > 86400000) { // 超过1天但不到7天的时间内，返回星期及时分
                    messageTime = new SimpleDateFormat("EEEE HH:mm", Locale.SIMPLIFIED_CHINESE).format(message.getTimestamp());
                } else {
                    messageTime = new SimpleDateFormat("HH:mm").format(message.getTimestamp());
                }
                holder.itemBinding.messageTime.setText(messageTime);
            } else {
                // 用时间来区分消息，5分钟区分不同
                long differenceMillis = System.currentTimeMillis() - message.getTimestamp();
                String messageTime = "";
                // Example: previous at 10:00:00 and this one at 10:04:59 differ by 299000 ms, so
                // no time is shown; at 10:05:01 the gap exceeds 300000 and the time appears.
                if (message.getTimestamp() - previousMessage.getTimestamp() > 300000) {
                    if (differenceMillis > 604800000) { // 超过7天
                        messageTime = new SimpleDateFormat("MM-dd HH:mm").format(message.getTimestamp());
                    } else if (differenceMillis > 86400000) { // 超过1天但不到7天的时间内，返回星期及时分
                        messageTime = new SimpleDateFormat("EEEE HH:mm", Locale.SIMPLIFIED_CHINESE).format(message.getTimestamp());
                    } else {
                        messageTime = new SimpleDateFormat("HH:mm").format(message.getTimestamp());
                    }
                    holder.itemBinding.messageTime.setVisibility(VISIBLE);
                }
                // When the gap is 5 minutes or less the text is empty and the view stays hidden
                // from the reset above.
                holder.itemBinding.messageTime.setText(messageTime);
            }
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.room_chat_item_view, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Consumes only the keyboard send action; returning false for other actions lets the
        // default editor handling run.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage();
            return true;
        }
        return false;
    }

    private void onHistoryLoaded(ArrayList<ZIMMessage> zimMessages) {
        CloudLog.infoSafe(TAG, "queryHistoryMessage unreadMessageCount: %s zimMessages.size: %s", unreadMessageCount, zimMessages.size());

        // The history replaces the list rather than merging into it, so anything appended earlier
        // is discarded unless the history contains it.
        adapter.messages.clear();
        adapter.messages.addAll(zimMessages);
        adapter.notifyDataSetChanged();
        try {
            // 消息锚点～从第一条未读消息开始
            if (unreadMessageCount == 0)
                layoutManager.scrollToPosition(adapter.messages.size() - 1);
            else {
                // Example: 50 messages with 5 unread scroll to and anchor index 45; 3 messages
                // with 10 unread clamp to 0. An empty list with unread above 0 makes get(0) throw,
                // the catch swallows it, and the previous anchor stays.
                int last = adapter.messages.size() - unreadMessageCount;
                if (last < 0) last = 0;
                layoutManager.scrollToPosition(last);
                anchorMessage = adapter.messages.get(last);
            }

        } catch (Throwable ignored) {
        }
    }


    private void onSendClick(View view) {
        sendMessage();
    }

    private void onMessageSent(ZIMMessage sent) {
        // Null signals a failed send; the input is left as it is, so the text can be sent again.
        if (sent == null) {
            ToastUtils.show(ResourceUtils.getString(R.string.send_fail));
            return;
        }
        binding.editMsg.setText("");
        adapter.messages.add(sent);
        adapter.notifyDataSetChanged();
        // Runs only after the sent message is in the list; history loads and appendMessage never
        // call it.
        if (sendListener != null)
            sendListener.invoke(sent);
        layoutManager.scrollToPosition(adapter.messages.size() - 1);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        CloudLog.infoSafe(TAG, "onAttachedToWindow");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CloudLog.infoSafe(TAG, "onDetachedFromWindow");
    }

    /** Reloads the history, so that it opens at the first unread message. */
    public void refresh() {
        if (AppContext.getInstance().getSessionManager().getSettings().isLoggedIn()) {
            AppContext.getInstance().getSessionManager().getSettings().queryHistory(unreadMessageCount > 900 ? (unreadMessageCount + 200) : 1000, null, this::onHistoryLoaded);
        }
    }

    /**
     * Holds one listener; a new call replaces the previous one, and null turns notification off.
     */
    public void setOnMessageSendListener(CallbackHolder.Callback2<ZIMMessage> listener) {
        sendListener = listener;
    }

    /**
     * @param unreadMessageCount Count of unread message.
     */
    public void setUnreadMessageCount(int unreadMessageCount) {
        // Call refresh afterwards, because only refresh and onHistoryLoaded read this value.
        this.unreadMessageCount = unreadMessageCount;
    }
}
