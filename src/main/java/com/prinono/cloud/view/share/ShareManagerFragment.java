/*
 * Lists who is in a player's rooms and when each last operated it, and opens the share form to add
 * someone. onViewCreated builds the list, resolves the player from the "deviceId" and "Indexemu"
 * arguments, then requests operation logs; that order matters because loadOpLogs needs both the
 * adapter and the player. When logs arrive, each room id in the player's roomInfoMap is looked up
 * through the room controller and every user in that room becomes a row, carrying that user's log
 * when one matches. Rows are built room by room, which keeps each room's rows adjacent as the
 * adapter's title logic expects.
 */
package com.prinono.cloud.view.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.playstream.R;
import com.ld.playstream.databinding.FragShareUserManageBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.core.device.User;
import com.prinono.cloud.core.device.DeviceController;
import com.prinono.cloud.core.room.RoomUser;
import com.prinono.cloud.core.server.bean.OpLogBean;

import java.util.ArrayList;
import java.util.List;

import app.room.RoomState;
import app.room.RoomController;

import api.CloudApiClient;
import api.BaseObserver;

import rx.RxSchedulers;

import app.core3.AppContext;

public class ShareManagerFragment extends LDFragment<FragShareUserManageBinding> {
    public Player player;
    public static final String TAG = "Share---ShareManagerFragment:";
    public RecyclerView recyclerView;
    public ShareManageAdapter adapter;
    /**
     * Rows rebuilt on each successful load and handed to the adapter with the player.
     */
    public List<ShareManageAdapter.ShareUserItem> userItems = new ArrayList<>();


    public void initViews() {
        recyclerView = binding.rcyUserManager;
        adapter = new ShareManageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        binding.addShareButton.setOnClickListener(v -> shareWithFriend());
    }

    /** The share form for this player, as SelectShareDeviceFragment.shareToPlayer opens it. */
    private void shareWithFriend() {
        // Without a resolved player the add button does nothing.
        if (player == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putInt("Indexemu", player.playerIndex);
        bundle.putString("deviceId", player.deviceId);
        bundle.putString("title", getString(R.string.share_to_friend_args, player.disPlayName()));
        startFragment(ShareDeviceFragment.class, bundle, null);
    }

    public final void loadOpLogs() {
        if (player == null)
            return;
        CloudApiClient.getInstance().getOpLogs(player).compose(RxSchedulers.ioMain()).subscribe(new BaseObserver<ApiResponse<List<OpLogBean>>>() {
            @Override
            public void onNext(@NonNull ApiResponse<List<OpLogBean>> opLogBeans) {
                super.onNext(opLogBeans);
                if (opLogBeans.isSuccess()) {
                    // Only a successful reply clears and rebuilds the rows; a failed reply leaves
                    // userItems as it was.
                    userItems.clear();
                    RoomController instance = AppContext.getInstance().getDeviceManager().getPlayerLinkManager();
                    // Without a room controller the rows stay empty after the clear.
                    if (instance != null) {

                        for (Long roomId : player.roomInfoMap.keySet()) {
                            // Room ids the controller does not know are skipped.
                            RoomState room = instance.getRoomById(roomId);
                            if(room != null) {
                                List<RoomUser> userList = room.getUserList();
                                for (User user : userList) {
                                    ShareManageAdapter.ShareUserItem userItem = new ShareManageAdapter.ShareUserItem(user);
                                    userItem.room = room;
                                    userItem.user = user;
                                    userItems.add(userItem);
                                    // Logs are matched on uid; when several logs share a uid, the
                                    // last one in the list is kept.
                                    for (OpLogBean opLog : opLogBeans.data)
                                        if (opLog.uid.equals(user.uid))
                                            userItem.opLog = opLog;
                                }
                            }
                        }

                    }
                }
                // An empty result is not passed to the adapter, so rows from an earlier load stay
                // on screen.
                if (!userItems.isEmpty()) {
                    adapter.setItems(player, userItems);
                }

            }

        });
    }

    @Override
    public FragShareUserManageBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragShareUserManageBinding.inflate(inflater, container,false);
    }

    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no matching player, player stays null and both loading and adding are skipped.
            player = DeviceController.getPlayer(bundle.getString("deviceId"),bundle.getInt("Indexemu"));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
        loadOpLogs();
    }


}
