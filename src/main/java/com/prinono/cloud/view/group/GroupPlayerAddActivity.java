package com.prinono.cloud.view.group;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.ld.playstream.databinding.ActivityGroupAddPlayerBinding;
import com.ld.projectcore.base.LDActivity;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.preview.FlagTextView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.cloud.CloudLog;
import app.core3.AppContext;
import app.misc.ControlTimeHelper;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;
import device.DevicePlayers;

/**
 * Adds phones to a custom group: lists the phones of the user's PCs that the group does not hold
 * yet, lets the user tick them and sends them with the add button. Extras: groupId, groupName.
 */
public class GroupPlayerAddActivity extends LDActivity<ActivityGroupAddPlayerBinding> {
    public static final String TAG = "Group--GroupPlayerAddActivity:";

    public int groupId;
    public String groupName;
    public final Set<Player> selected = new LinkedHashSet<>();
    public SelectAdapter adapter;

    @Override
    public ActivityGroupAddPlayerBinding onCreateViewBinding(@NonNull LayoutInflater inflater) {
        return ActivityGroupAddPlayerBinding.inflate(inflater);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getIntExtra("groupId", -1);
        groupName = getIntent().getStringExtra("groupName");
        binding.head.centerTitle.setText(R.string.select_cloud_phone);
        binding.head.backButton.setOnClickListener(v -> finish());

        adapter = new SelectAdapter();
        binding.addPlayerRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.addPlayerRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> toggle(adapter.getData().get(position)));
        binding.addDevice.setOnClickListener(this::onAddClick);

        List<Player> candidates = getCandidates();
        CloudLog.infoSafe(TAG, "onCreate groupId: %s candidates: %s", groupId, candidates.size());
        adapter.setNewData(candidates);
        binding.empty.setVisibility(candidates.isEmpty() ? View.VISIBLE : View.GONE);
        updateButton();
    }

    /** Phones of the user's online PCs that are not in the group. */
    public final List<Player> getCandidates() {
        DevicePlayers group = AppContext.getInstance().getDeviceManager().getDeviceByChannelId(String.valueOf(groupId));
        List<Player> inGroup = group == null ? new ArrayList<>() : group.getPlayers();
        List<Player> result = new ArrayList<>();
        for (DevicePlayers device : AppContext.getInstance().getDeviceManager().getDevices(false)) {
            if (!device.isModeOne()) {
                continue;
            }
            for (Player player : device.getSortedPlayers()) {
                if (player.isWindows() || player instanceof Player.AddPlaceholderPlayer || inGroup.contains(player)) {
                    continue;
                }
                result.add(player);
            }
        }
        return result;
    }

    private void toggle(Player player) {
        if (!selected.remove(player)) {
            selected.add(player);
        }
        adapter.notifyDataSetChanged();
        updateButton();
    }

    private void updateButton() {
        binding.addDevice.setEnabled(!selected.isEmpty());
    }

    private void onAddClick(View view) {
        if (selected.isEmpty()) {
            return;
        }
        AppContext.getInstance().getDeviceManager().addGroupItems(groupId, new ArrayList<>(selected), (id, code) -> {
            if (code == 0) {
                ToastUtils.show(ResourceUtils.getString(R.string.succeed));
                AppContext.getInstance().getDeviceManager().fetchGroupItems(String.valueOf(groupId));
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                ToastUtils.show(ResourceUtils.getString(R.string.add_fail));
            }
        });
    }

    /** One row of group_add_player_layout: the phone's flag and name, and its tick. */
    public class SelectAdapter extends BaseQuickAdapter<Player, BaseViewHolder> {
        public SelectAdapter() {
            super(R.layout.group_add_player_layout);
        }

        @Override
        public void convert(BaseViewHolder helper, Player item) {
            FlagTextView name = helper.getView(R.id.player_name);
            name.setFlagText(item.playerIndex, ControlTimeHelper.buildPlayerLabel(item, true), 14,
                    Color.parseColor("#020614"), 200);
            ImageView select = helper.getView(R.id.select_img);
            select.setImageResource(selected.contains(item) ? R.drawable.radio_check : R.drawable.radio_unckeck);
        }
    }
}
