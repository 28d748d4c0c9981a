/*
 * Binds one row per user in a room of a player, grouping rows by room and showing a room title on
 * the first row of each group. Rows arrive through setItems, which also stores the player whose
 * type picks the wording of the last-operation line. Each row shows avatar, nickname, an owner
 * mark for the signed-in user and, when a log is attached, how long ago that user last operated
 * the device.
 */
package com.prinono.cloud.view.share;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.core.device.User;
import com.prinono.cloud.core.server.bean.OpLogBean;
import com.ruffian.library.widget.RImageView;

import java.util.List;

import app.prefs.AppHolder;
import app.prefs.TimeUtils;
import app.prefs.ImageLoader;

import app.room.RoomState;

import account.UserSession;

public class ShareManageAdapter extends BaseQuickAdapter<ShareManageAdapter.ShareUserItem, BaseViewHolder> {


    /**
     * Room of the most recently bound row; -1 before any row is bound. Headers are decided from
     * the previous row in the data, not from this value.
     */
    public long lastRoomId = -1L;
    public Player player;

    public ShareManageAdapter() {
        super(R.layout.item_share_user_manager);
    }

    /**
     * One row: the user, the room they are in and their latest operation log, which may be null;
     * room must be set before binding since convert reads it.
     */
    public static class ShareUserItem {
        public RoomState room;
        public User user;
        public OpLogBean opLog;

        public ShareUserItem(User user) {
            this.user = user;
        }
    }

    @Override
    public void convert(BaseViewHolder helper, ShareUserItem item) {
        // Header views are subtracted so the position indexes getData() directly.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        // A title shows on the first row and wherever the room differs from the previous row's;
        // with rooms 5, 5, 7 titles appear on rows 0 and 2, which only groups correctly when rows
        // of one room are adjacent.
        if (position <= 0 || getData().get(position - 1).room.roomId != item.room.roomId) {
            helper.setGone(R.id.title, true);
            helper.setText(R.id.title, AppHolder.appContext.getString(R.string.room) + ": " + item.room.roomName);
        } else {
            helper.setGone(R.id.title, false);
        }
        lastRoomId = item.room.roomId;

        if (item.opLog != null) {
            String control = AppHolder.appContext.getString(R.string.operate_cloud_phone);
            if (player.isWindows()) {
                control = AppHolder.appContext.getString(R.string.operate_computer);
            }
            // The sub title is the time between the log's updatetime and now, followed by the
            // computer or cloud phone wording; player must already be set through setItems.
            helper.setText(R.id.subTitle, TimeUtils.formatTimeDifference(TimeUtils.parseDate(item.opLog.updatetime).getTime(), System.currentTimeMillis()) + control);
            helper.setGone(R.id.subTitle, true);
        } else {
            helper.setGone(R.id.subTitle, false);
        }

        // The item is stored as the tag so a click on the stop-share view can find the row it
        // belongs to.
        helper.getView(R.id.ll_stop_share).setTag(item);
        RImageView avatarView = helper.getView(R.id.header);
        ImageLoader.loadImage(mContext, avatarView, item.user.avatar, R.drawable.default_head_portrait);
        // The owner mark appears only on the row whose uid equals the signed-in account's uid.
        if (item.user.uid.equals(UserSession.getUid())) {
            helper.setGone(R.id.owner, true);
        } else {
            helper.setGone(R.id.owner, false);
        }
        helper.setText(R.id.nickName, item.user.name);

    }

    public void setItems(Player player, List<ShareUserItem> userItems) {
        this.player = player;
        setNewData(userItems);
    }

}
