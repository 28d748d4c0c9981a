/*
 * Binds each room member, or an invite placeholder, to one grid cell: name, avatar, a faded look
 * for members who are not online, a mic indicator and a role badge. Online and stream status come
 * from the RoomState passed to the constructor, so each cell shows whatever that object reports at
 * bind time. Each cell's SVGA view is tagged with its item, so code outside the adapter can find
 * the cell that belongs to a given uid.
 */
package com.prinono.cloud.view.room;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.prinono.cloud.core.room.RoomUser;
import com.opensource.svgaplayer.SVGAImageView;

import app.prefs.ImageLoader;
import app.prefs.ResourceUtils;

import app.room.RoomState;

public class RoomUserAdapter extends BaseQuickAdapter<RoomUser, BaseViewHolder> {

    public Context context;

    /**
     * Read at every bind for the online, stream and room-model checks; the constructor
     * dereferences it, so it must not be null.
     */
    public RoomState room;
    public String currentUid;

    public RoomUserAdapter(Context context, RoomState room, int layoutResId) {
        super(layoutResId);
        this.context = context;
        this.room = room;
        currentUid = room.user.uid;
    }

    @Override
    public void convert(BaseViewHolder helper, RoomUser item) {
        ImageView avatar = helper.getView(R.id.avatar);
        TextView userName = helper.getView(R.id.user_name);
        TextView roomOwner = helper.getView(R.id.room_owner);
        SVGAImageView svga = helper.getView(R.id.svga);
        // RoomUserHeaderView reads this tag to match a cell to a uid when stream quality changes.
        svga.setTag(R.id.item, item);
        // Cells are recycled, so the badge is hidden first and shown again only by one of the role
        // branches below.
        roomOwner.setVisibility(View.GONE);

        if (item instanceof RoomUser.InviteRoomUser) {
            // Alpha is reset to full here because a recycled cell may still carry the 0.6 of an
            // offline member.
            avatar.setAlpha(1.0f);
            userName.setAlpha(1.0f);
            helper.setText(R.id.user_name, ResourceUtils.getString(R.string.invite));
            avatar.setImageResource(R.drawable.ic_room_default_invite_user);
            helper.setGone(R.id.room_owner, false);
            helper.setGone(R.id.mute_mic, false);
        } else {
            helper.setText(R.id.user_name, item.displayNameInRoom());
            ImageLoader.load(context, avatar, item.avatar, R.drawable.ic_room_default_header);
            // Offline members are drawn at 0.6 alpha. Invite slots, offline members and online
            // members with a stream all get the same mic-view visibility setting; only online
            // members without a stream get the other one.
            if (room.isOnline(item.uid)) {
                avatar.setAlpha(1.0f);
                userName.setAlpha(1.0f);
                if (room.hasStream(item.uid)) {
                    helper.setGone(R.id.mute_mic, false);
                } else {
                    helper.setGone(R.id.mute_mic, true);
                }
            } else {
                avatar.setAlpha(0.6f);
                userName.setAlpha(0.6f);
                helper.setGone(R.id.mute_mic, false);
            }

            roomOwner.getLayoutParams();
            // Badge priority: memberType 1 gives the owner badge and 2 the operate badge.
            // Otherwise a room with roomModel 2 marks the member view-only, and any other case
            // hides the badge. Inside a RoomActivity the full-size background is used, elsewhere
            // the small one.
            if (item.memberType == 1) {
                roomOwner.setVisibility(View.VISIBLE);
                if (context instanceof RoomActivity) {
                    roomOwner.setBackgroundResource(R.drawable.room_owner_bg);

                } else {
                    roomOwner.setBackgroundResource(R.drawable.room_owner_bg_small);
                }
                roomOwner.setText(ResourceUtils.getString(R.string.room_owner));

            } else if (item.memberType == 2) {
                roomOwner.setVisibility(View.VISIBLE);
                if (context instanceof RoomActivity) {
                    roomOwner.setBackgroundResource(R.drawable.room_op_bg);
                } else {
                    roomOwner.setBackgroundResource(R.drawable.room_op_bg_small);
                }
                roomOwner.setText(R.string.can_operate);
            } else if (room.roomModel == 2) {
                roomOwner.setVisibility(View.VISIBLE);
                if (context instanceof RoomActivity) {
                    roomOwner.setBackgroundResource(R.drawable.room_viewer_bg);

                } else {
                    roomOwner.setBackgroundResource(R.drawable.room_viewer_bg_small);
                }
                roomOwner.setText(R.string.only_view);
            } else {
                roomOwner.setVisibility(View.GONE);
            }
        }
    }
}
