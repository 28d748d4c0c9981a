/*
 * Positioned version of the room chat popup. It uses the same layout and ChatPanel handling as the
 * bottom sheet, and adds a view binding and a send listener passed in at construction. Incoming
 * messages are appended through addMessage, and messages the user sends go to messageListener
 * through the panel.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.playstream.databinding.RoomChatViewBinding;
import com.prinono.cloud.core.room.chat.ChatPanel;
import com.lxj.xpopup.core.PositionPopupView;

import im.zego.zim.entity.ZIMMessage;

import app.prefs.CallbackHolder;

public class DialogRoomChatTopView extends PositionPopupView {
    public int unreadCount;
    public View closeButton;
    public ChatPanel chatPanel;
    public RoomChatViewBinding binding;
    public CallbackHolder.Callback2<ZIMMessage> messageListener;

    public DialogRoomChatTopView(@NonNull Context context, int unreadCount, CallbackHolder.Callback2<ZIMMessage> messageListener) {
        super(context);
        this.unreadCount = unreadCount;
        this.messageListener = messageListener;
    }

    private void onCloseClicked(View view) {
        o();
    }

    public final void onContentReady() {
    }

    @Override
    public void E() {
        super.E();
        closeButton = findViewById(R.id.close);
        chatPanel = (ChatPanel) getPopupImplView();
        // The binding wraps the same implementation view that was cast to ChatPanel just above.
        binding = RoomChatViewBinding.bind(getPopupImplView());
        chatPanel.setUnreadMessageCount(unreadCount);
        // The listener given to the constructor is handed to the panel only here, not when the
        // popup is built.
        chatPanel.setOnMessageSendListener(messageListener);
        closeButton.setOnClickListener(this::onCloseClicked);
        onContentReady();
    }


    public void addMessage(ZIMMessage message) {
        // chatPanel is null until E() runs, so messages before that are discarded.
        if (chatPanel != null) {
            chatPanel.appendMessage(message);
        }
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.room_chat_container;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getMaxHeight() {
        return 0;
    }
}
