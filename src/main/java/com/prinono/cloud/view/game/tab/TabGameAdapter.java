package com.prinono.cloud.view.game.tab;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.prinono.cloud.core.device.GamePlayer;

import java.util.List;

import app.core3.AppContext;
import device.DevicePlayers;

/**
 * The PCs' games in the game list dialog (recycler_game_list_item): a title row with the PC's name
 * before its first game, then the game's name and launch button. The last entry (game id
 * 0x66000000) is the row that joins the players' group; a PC's header row, with the same id, is its
 * "add a game manually" entry. The launch and join views are child
 * clicks; the row carries its GamePlayer as tag for the long-press delete menu.
 */
public class TabGameAdapter extends BaseQuickAdapter<GamePlayer, BaseViewHolder> {
    public static final int GROUP_ROW_ID = 0x66000000;
    public final Context context;

    public TabGameAdapter(Context context) {
        super(R.layout.recycler_game_list_item);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, GamePlayer item) {
        helper.itemView.setTag(item);
        // A PC's header (DialogGameListView.loadGames) carries the same id: its row opens that PC's
        // manual add-game entry.
        boolean header = item instanceof GamePlayer.HeaderPlayer;
        boolean groupRow = item.gameId == GROUP_ROW_ID && !header;
        helper.setGone(R.id.game_item, !groupRow);
        helper.setGone(R.id.game_qq_group, groupRow);
        helper.setGone(R.id.title, !groupRow && isFirstOfDevice(helper.getLayoutPosition(), item));
        if (groupRow) {
            helper.addOnClickListener(R.id.join_game_qq);
            return;
        }
        DevicePlayers device = AppContext.getInstance().getDeviceManager().getDeviceByChannelId(item.deviceId);
        helper.setText(R.id.name, device == null ? item.deviceId : device.deviceName);
        helper.setText(R.id.game_name, header ? context.getString(R.string.add_game_manually)
                : TextUtils.isEmpty(item.name) ? item.playerName : item.name);
        helper.setText(R.id.game_info, item.version == null ? "" : item.version);
        View launch = helper.getView(R.id.launch);
        launch.setTag(R.id.item, item);
        // The header row's key opens the manual add-game entry; the others launch their game.
        ((android.widget.TextView) ((android.view.ViewGroup) launch.getParent()).getChildAt(1)).setText(header ? R.string.add : R.string.launch_game);
        helper.addOnClickListener(R.id.launch);
    }

    private boolean isFirstOfDevice(int position, GamePlayer item) {
        List<GamePlayer> data = getData();
        return position <= 0 || position > data.size() || !item.deviceId.equals(data.get(position - 1).deviceId);
    }
}
