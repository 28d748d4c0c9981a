package com.prinono.cloud.view.group;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ld.playstream.R;
import com.ld.playstream.databinding.ActivityGroupingManagerBinding;
import com.ld.projectcore.base.LDActivity;
import com.ld.projectcore.view.WJToolbar;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.group.adapter.GroupPlayerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.cloud.CloudLog;
import app.core3.AppContext;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;
import device.DevicePlayers;

/**
 * Manages one custom group (HomePageView.openGroupManager): lists its phones, removes a phone
 * with its delete button, and opens GroupPlayerAddActivity to add more. Extras: groupId,
 * groupName, groupAction (the request code). The result is RESULT_OK once the group changed.
 */
public class GroupPlayerManagerActivity extends LDActivity<ActivityGroupingManagerBinding> {
    public static final String TAG = "Group--GroupPlayerManagerActivity:";
    public static final int REQUEST_ADD = 10031;

    public int groupId;
    public String groupName;
    public GroupPlayerAdapter adapter;
    public WJToolbar toolbar;

    @Override
    public ActivityGroupingManagerBinding onCreateViewBinding(@NonNull LayoutInflater inflater) {
        return ActivityGroupingManagerBinding.inflate(inflater);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getIntExtra("groupId", -1);
        groupName = getIntent().getStringExtra("groupName");
        CloudLog.infoSafe(TAG, "onCreate groupId: %s groupName: %s", groupId, groupName);

        toolbar = new WJToolbar(this);
        binding.header.addView(toolbar, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        toolbar.setTitle(groupName == null ? ResourceUtils.getString(R.string.manager_group) : groupName);
        toolbar.getBackButton().setOnClickListener(v -> finish());

        adapter = new GroupPlayerAdapter();
        binding.addPlayerRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.addPlayerRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, view, position) -> onDeleteClick(adapter.getData().get(position)));
        binding.addDevice.setOnClickListener(this::onAddClick);

        showPlayers();
        AppContext.getInstance().getHomePresenter().deviceChangeLive.observe(this, device -> {
            if (device != null && String.valueOf(groupId).equals(device.channelId)) {
                showPlayers();
            }
        });
        AppContext.getInstance().getDeviceManager().fetchGroupItems(String.valueOf(groupId));
    }

    public final DevicePlayers getGroup() {
        return AppContext.getInstance().getDeviceManager().getDeviceByChannelId(String.valueOf(groupId));
    }

    public final void showPlayers() {
        DevicePlayers group = getGroup();
        List<Player> players = group == null ? new ArrayList<>() : group.getSortedPlayers();
        adapter.setNewData(players);
        binding.empty.setVisibility(players.isEmpty() ? View.VISIBLE : View.GONE);
        binding.addPlayerRecycler.setVisibility(players.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void onAddClick(View view) {
        Intent intent = new Intent(this, GroupPlayerAddActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        startActivityForResult(intent, REQUEST_ADD);
    }

    private void onDeleteClick(Player player) {
        AppContext.getInstance().getDeviceManager().deleteGroupItem(groupId, player, (id, code) -> {
            if (code == 0) {
                ToastUtils.show(ResourceUtils.getString(R.string.succeed));
                setResult(Activity.RESULT_OK);
                showPlayers();
            } else {
                ToastUtils.show(ResourceUtils.getString(R.string.failure));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            showPlayers();
        }
    }
}
