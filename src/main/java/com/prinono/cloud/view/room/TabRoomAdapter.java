/*
 * Feeds a RecyclerView laid out by StaggeredGridLayoutManager with one flat list holding rooms and
 * section-header placeholders. updateRooms copies the given rooms, counts those owned by the
 * session uid against the rest, and inserts RoomHeader entries marked by HEADER_ID.
 * getItemViewType and onBindViewHolder both tell headers from rooms by that id, so they must stay
 * in step. Header rows span every column. Clicks on a room row or its menu go to the listener from
 * setActionListener, tagged "item" or "menu".
 */
package com.prinono.cloud.view.room;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ld.playstream.R;
import com.ld.playstream.databinding.RecyclerItemRoomBinding;
import com.ld.playstream.databinding.RecyclerItemRoomHeaderBinding;

import java.util.ArrayList;
import java.util.List;

import account.UserSession;

import app.room.RoomState;

import app.storage.KvStore;

import app.prefs.ImageLoader;
import app.prefs.ResourceUtils;

public class TabRoomAdapter extends RecyclerView.Adapter<TabRoomAdapter.BaseRoomViewHolder> {
    /**
     * The two view-type values only need to differ; getItemViewType returns them and
     * onCreateViewHolder switches on them.
     */
    public final int VIEW_TYPE_HEADER = 0x0a01;
    public final int VIEW_TYPE_ITEM = 0x0a02;
    // roomId of placeholder entries that are shown as section headers
    public static final int HEADER_ID = -2561;

    public Context context;
    /**
     * Holds both RoomState and RoomHeader entries. getRooms hands out this live list, so edits
     * through it skip adapter notifications.
     */
    public List<RoomState> rooms = new ArrayList<>();

    /**
     * Must be set before any room row is clicked, since onItemClick and onMenuClick call it
     * without a null check.
     */
    public RoomActionListener actionListener;

    public TabRoomAdapter(Context context) {
        this.context = context;
    }

    private void onItemClick(BaseRoomViewHolder holder, RoomState room, View view) {
        actionListener.onAction(holder.itemView, view, "item", room);
    }

    private void onMenuClick(BaseRoomViewHolder holder, RoomState room, View view) {
        actionListener.onAction(holder.itemView, view, "menu", room);
    }

    public List<RoomState> getRooms() {
        return rooms;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRoomViewHolder holder, int position) {
        // An entry whose roomId is HEADER_ID is cast to RoomHeader, and its holder to
        // HeaderViewHolder. updateRooms keeps that true by using the id only for RoomHeader
        // objects. For a header, userCount is the section size, e.g. 3 owned rooms give the title
        // text "3".
        RoomState room = rooms.get(position);
        if (room.roomId == HEADER_ID) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            // 1000: rooms created by the current user, 2000: joined rooms
            if (((RoomHeader) room).headerType == 1000) {
                headerHolder.binding.title.setText(ResourceUtils.formatString(R.string.my_room_count, "" + room.userCount));
            } else {
                headerHolder.binding.title.setText(ResourceUtils.formatString(R.string.my_join_room_count, "" + room.userCount));
            }
        } else {
            RoomItemViewHolder itemHolder = (RoomItemViewHolder) holder;
            // room.user must be non-null here and in updateRooms.
            ImageLoader.loadImage(context, itemHolder.binding.avatar, room.user.avatar, R.drawable.ic_room_default_header);
            itemHolder.binding.roomName.setText(room.roomName);
            itemHolder.binding.userName.setText(room.user.name);
            // Builds a label followed by a black online/total pair, e.g. 2 online of 5 gives
            // "2/5", then renders it with Html.fromHtml.
            String people = ResourceUtils.getString(R.string.people_count_whit_colon) + " <font color='#000000'>" + room.onlineUserCount + "/" + room.userCount + "</font>";
            String device = ResourceUtils.getString(R.string.device_count_with_colon) + " <font color='#000000'>" + room.playerCount2 + "</font>";
            itemHolder.binding.userNum.setText(Html.fromHtml(people));
            itemHolder.binding.deviceNum.setText(Html.fromHtml(device));
            // The key is the uid, a dash and the roomId, e.g. uid "42" and room 7 give "42-7". It
            // defaults to false, and the status view shows only when the stored value is true.
            boolean hasView = KvStore.getBoolean(UserSession.getUid() + "-" + room.roomId, false);
            if (hasView) {
                itemHolder.binding.roomItemNewStatus.setVisibility(View.VISIBLE);
            } else {
                itemHolder.binding.roomItemNewStatus.setVisibility(View.GONE);
            }

            // Listeners are set again on each bind so that a recycled holder reports the room it
            // now shows.
            itemHolder.binding.roomItemContainer.setOnClickListener(v -> onItemClick(holder, room, v));
            itemHolder.binding.roomItemMenu.setOnClickListener(v -> onMenuClick(holder, room, v));
        }
    }

    @NonNull
    @Override
    public BaseRoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case VIEW_TYPE_HEADER: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_room_header, parent, false);
                holder = new HeaderViewHolder(view);
                // Replaces the inflated params so setFullSpan can be called on them, which
                // stretches the header across all columns; room rows get staggered params without
                // full span.
                holder.itemView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);

            }
            break;
            case VIEW_TYPE_ITEM: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_room, parent, false);
                holder = new RoomItemViewHolder(view);
                holder.itemView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            break;
        }
        // Any other viewType would return null; getItemViewType only produces the two handled
        // values.
        return (BaseRoomViewHolder) holder;
    }

    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @Override
    public int getItemViewType(int position) {
        RoomState roomViewModel = rooms.get(position);
        if (roomViewModel.roomId == HEADER_ID) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    public void removeRoom(RoomState roomViewModel) {
        // indexOf matches by equals, and only the first match is removed. Header counts stay as
        // they were until the next updateRooms.
        int index = rooms.indexOf(roomViewModel);
        if (index != -1) {
            rooms.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Traced: given [A(mine), B(mine), C(other), D(other)], the counts are 2 and 2 and
     * firstJoinRoom is C. The owned header goes to index 0, giving [H1,A,B,C,D]. indexOf(C) is
     * then 3, giving [H1,A,B,H2,C,D]. The second lookup runs after the first insert, so it already
     * accounts for the shift.
     */
    public void updateRooms(List<RoomState> rooms) {
        this.rooms.clear();
        this.rooms.addAll(rooms);
        int myCreateCount = 0, myJoinCount = 0;
        RoomState firstJoinRoom = null;
        for (RoomState room : rooms) {
            // Counting walks the argument list, not this.rooms, so the headers inserted below are
            // never counted.
            if (UserSession.getUid().equals(room.user.uid)) {
                myCreateCount++;
            } else {
                myJoinCount++;
                if (myJoinCount == 1) {
                    firstJoinRoom = room;
                }
            }
        }

        if (myCreateCount > 0) {
            RoomHeader roomViewModel = new RoomHeader();
            roomViewModel.roomId = HEADER_ID;
            roomViewModel.userCount = myCreateCount;
            roomViewModel.headerType = 1000;
            this.rooms.add(0, roomViewModel);
        }
        if (firstJoinRoom != null) {
            int index = this.rooms.indexOf(firstJoinRoom);
            RoomHeader roomViewModel = new RoomHeader();
            roomViewModel.roomId = HEADER_ID;
            roomViewModel.userCount = myJoinCount;
            roomViewModel.headerType = 2000;
            this.rooms.add(index, roomViewModel);
        }
        // Uses a full refresh because the whole list was replaced and headers were inserted.
        notifyDataSetChanged();
    }

    public void setActionListener(RoomActionListener listener) {
        actionListener = listener;
    }

    /**
     * Common holder type that lets onCreateViewHolder return either the header holder or the room
     * holder.
     */
    public abstract class BaseRoomViewHolder extends RecyclerView.ViewHolder {
        public BaseRoomViewHolder(View view) {
            super(view);
        }
    }

    public class RoomItemViewHolder extends BaseRoomViewHolder {

        public RecyclerItemRoomBinding binding;

        public RoomItemViewHolder(View view) {
            super(view);
            binding = RecyclerItemRoomBinding.bind(view);
        }
    }

    public class HeaderViewHolder extends BaseRoomViewHolder {

        public RecyclerItemRoomHeaderBinding binding;

        public HeaderViewHolder(View view) {
            super(view);
            binding = RecyclerItemRoomHeaderBinding.bind(view);
        }
    }

    public interface RoomActionListener {
        //如果是menu，pressedView是menu的View
        void onAction(View roomItemView, View pressedView, String action, RoomState room);
    }

    /** Section header placeholder: headerType 1000 for created rooms, 2000 for joined rooms. */
    public static class RoomHeader extends RoomState {
        /**
         * Read only by onBindViewHolder: 1000 picks the owned-rooms title, and any other value
         * picks the joined-rooms title.
         */
        public int headerType;
    }
}
