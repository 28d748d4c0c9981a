/*
 * Lets the user pick one player of the currently selected device and then opens the share form for
 * it. The list comes from the device manager when the view is created, and with no players the
 * activity closes. The chosen row is tracked in selectedIndex, which row binding reads to draw the
 * radio icon and to enable the confirm button, so confirming only becomes possible once the
 * selected row has been bound. Confirming passes the chosen player's index, device id and a title
 * to ShareDeviceFragment through a Bundle.
 */
package com.prinono.cloud.view.share;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.ld.playstream.databinding.SelectDeviceLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.preview.FlagTextView;
import com.ruffian.library.widget.RTextView;

import java.util.List;

import app.prefs.AppHolder;

import app.misc.ControlTimeHelper;

import app.core3.AppContext;

public class SelectShareDeviceFragment extends LDFragment<SelectDeviceLayoutBinding> {

    /**
     * Position of the chosen row in the adapter data; starting at 0 means the first player is
     * preselected as soon as the list is bound.
     */
    public int selectedIndex = 0;

    public RecyclerView recyclerView;

    public PlayerSelectAdapter adapter;

    public TextView confirmView;


    @Override
    public SelectDeviceLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return SelectDeviceLayoutBinding.inflate(inflater, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first because initData uses recyclerView and confirmView, which
        // initViews fetches from the binding.
        initViews();
        initData();
    }

    @Override
    public void setupToolbar(WJToolbar toolbar) {
        super.setupToolbar(toolbar);
        // The title is the text the caller put under "title", so getArguments() must not be null
        // when the toolbar is set up.
        toolbar.setTitle(getArguments().getString("title"));
    }


    public void initViews() {
        recyclerView = binding.recyclerView;
        confirmView = binding.installAllButton;
        // Stays disabled until convert binds the selected row, which can only happen after the
        // adapter has received data.
        confirmView.setEnabled(false);
        confirmView.setOnClickListener(this::onConfirmClick);
    }


    private void onConfirmClick(View view) {
        // Reads the player at selectedIndex from the adapter's current data, so the index must
        // still be inside that list.
        shareToPlayer(adapter.getData().get(selectedIndex));
    }

    public final void shareToPlayer(Player player) {
        if (player != null) {
            String title = AppHolder.appContext.getString(R.string.share_to_friend_args, player.disPlayName());
            Bundle bundle = new Bundle();
            // These are the keys ShareDeviceFragment.initData reads to look the same player up
            // again through DeviceController.getPlayer.
            bundle.putInt("Indexemu", player.playerIndex);
            bundle.putString("deviceId", player.deviceId);
            bundle.putString("title",title);
            startFragment(ShareDeviceFragment.class, bundle, null);
        }
    }

    public void initData() {
        List<Player> players = AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice().getPlayers();
        // With nothing to share the whole activity is finished, and no adapter is created.
        if (players.isEmpty()) {
            activity.finish();
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PlayerSelectAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemSelected(adapter1,view,position));
        adapter.setNewData(players);
    }

    private void onItemSelected(BaseQuickAdapter adapter1, View view, int position) {
        // Tapping the row that is already selected does nothing; otherwise every row is rebound so
        // the old row shows unselected and the new one selected.
        if(position!=selectedIndex){
            selectedIndex = position;
            adapter1.notifyDataSetChanged();
        }
    }


    public class PlayerSelectAdapter extends BaseQuickAdapter<Player, BaseViewHolder> {

        public PlayerSelectAdapter() {
            super(R.layout.select_mnq_item);
        }

        @Override
        public void convert(BaseViewHolder helper, Player item) {
            ImageView selectImg = helper.getView(R.id.select_img);
            RTextView installButton = helper.getView(R.id.install_btn);
            installButton.setVisibility(View.GONE);
            // Binding the selected row is also what turns the confirm button on.
            if(selectedIndex == helper.getLayoutPosition()){
                selectImg.setImageResource(R.drawable.radio2_sel);
                confirmView.setEnabled(true);
            }else{
                selectImg.setImageResource(R.drawable.radio2_unselect);
            }
            FlagTextView mnqName = helper.getView(R.id.mnq_name);
            // The name cell shows the player's index as a flag beside the label ControlTimeHelper
            // builds for the player.
            mnqName.setFlagText(item.playerIndex, ControlTimeHelper.buildPlayerLabel(item, true), 14, Color.parseColor("#020614"), 200);
        }
    }
}
