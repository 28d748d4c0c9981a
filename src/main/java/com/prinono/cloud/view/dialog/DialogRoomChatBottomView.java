/*
 * Bottom sheet holding the room chat panel. E() casts the inflated implementation view to
 * ChatPanel, seeds its unread count and wires close, and addMessage forwards incoming ZIM messages
 * to that panel.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.prinono.cloud.core.room.chat.ChatPanel;
import com.lxj.xpopup.core.BottomPopupView;

import im.zego.zim.entity.ZIMMessage;

public class DialogRoomChatBottomView extends BottomPopupView {
    public int unreadCount;
    public View closeButton;
    public ChatPanel chatPanel;

    public DialogRoomChatBottomView(@NonNull Context context, int unreadCount) {
        super(context);
        this.unreadCount = unreadCount;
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
        // Requires the root of room_chat_container to be a ChatPanel; otherwise this cast throws.
        chatPanel = (ChatPanel) getPopupImplView();

        chatPanel.setUnreadMessageCount(unreadCount);

        closeButton.setOnClickListener(this::onCloseClicked);
        onContentReady();
    }

    public void addMessage(ZIMMessage message) {
        // chatPanel stays null until E() has run, so messages that arrive earlier are dropped, not
        // queued.
        if (chatPanel != null) {
            chatPanel.appendMessage(message);
        }
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.room_chat_container;
    }
}
