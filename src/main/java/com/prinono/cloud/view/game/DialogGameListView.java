/*
 * Bottom sheet that lists the games of every online device in a TabGameAdapter and lets the user
 * launch or delete one, or join a group. onCreate wires the close icon, builds the list in
 * loadGames and only then calls setItemListeners, which needs the adapter that loadGames creates.
 * Launching opens PreviewActivity; a long press opens the delete menu, which ends in
 * DeviceController.queryDeleteGame. Every dismiss hides the view and notifies
 * GameListListener.onDismiss.
 */
package com.prinono.cloud.view.game;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ld.playstream.R;
import com.ld.projectcore.analysis.Analysis;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.device.DeviceController;
import com.prinono.cloud.core.device.GamePlayer;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.game.tab.TabGameAdapter;
import com.prinono.cloud.view.preview.PreviewActivity;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;

import app.core3.AppContext;
import app.prefs.AppHolder;
import app.prefs.ToastUtils;

public class DialogGameListView extends BottomPopupView {

  public static final String TAG = "DialogGameListView--";
  /**
   * Captured once when the popup is constructed; loadGames reads devices and players from this
   * instance.
   */
  public DeviceController deviceManager = AppContext.getInstance().getDeviceManager();
  public List<String> deviceIds = new ArrayList<>();
  public GameListListener listener;
  public TabGameAdapter adapter;

  public DialogGameListView(@NonNull Context context, GameListListener listener) {
    super(context);
    this.listener = listener;
  }

  /**
   * The getContext() casts to Activity here require the popup to be created with an Activity
   * context.
   */
  private void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
    if (v.getId() == R.id.launch) {
      if (v.getId() == R.id.launch) {
        if (v.getTag(R.id.item) instanceof GamePlayer) {
          GamePlayer gamePlayer = (GamePlayer) v.getTag(R.id.item);
          int gameCode = gamePlayer.gameId;
        }
      }
      // The launch button must carry a GamePlayer under the R.id.item tag; its deviceId,
      // playerIndex and gameId pick what PreviewActivity opens, with the fixed arguments 3 and
      // false.
      GamePlayer gamePlayer = (GamePlayer) v.getTag(R.id.item);
      Analysis.newEvent("enter_game_from_gamelist")
          .addParam("gameid", "" + gamePlayer.gameId)
          .report();
      PreviewActivity.start((Activity) getContext(), gamePlayer.deviceId, gamePlayer.playerIndex,
          3, gamePlayer.gameId, false);
      // Goes through the overridden dismiss, so the listener's onDismiss also fires after a
      // launch.
      dismiss();
    }

    if (v.getId() == R.id.join_game_qq) {
      Analysis.newEvent("join_game_qq").report();
      DialogGameListView.copyQqGroup((Activity) getContext());
    }
  }


  public static void copyQqGroup(Activity activity) {
    // Tries the configured app URI first, and only when starting it fails copies the configured
    // gameQQ value to the clipboard and shows a toast.
    if (!openAppUri(activity, AppConfig.configInfo.gameQQTokenKey)) {
      ClipboardManager cmb = (ClipboardManager) activity
          .getSystemService(Context.CLIPBOARD_SERVICE);
      ClipData clipData = ClipData.newPlainText(null, AppConfig.configInfo.gameQQ);
      cmb.setPrimaryClip(clipData);
      ToastUtils.show(AppHolder.appContext.getString(R.string.qq_copied));
    }
  }

  public static boolean openAppUri(Activity activity, String key) {
    Intent intent = new Intent();
    // The URI is the configured gameOpenUri prefix followed by key; any exception from
    // startActivity, such as no matching handler, is reported as false.
    intent.setData(Uri.parse(AppConfig.configInfo.gameOpenUri + key));
    try {
      activity.startActivity(intent);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  private void onCloseClick(View view) {
    // dismiss() below also calls listener.onDismiss, so a close tap notifies the listener twice.
    listener.onDismiss();
    dismiss();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    View closeView = findViewById(R.id.iv_close);
    // 关闭
    closeView.setOnClickListener(this::onCloseClick);
    loadGames();
    setItemListeners();
  }

  public final void loadGames() {
    int size = deviceManager.getComputers().size();
    List<GamePlayer> gamePlayerList = new ArrayList<>();
    for (int i = 0; i < size; i++) {
      // Offline devices add nothing, not even a header.
      if (deviceManager.getComputers().get(i).isOnline) {
        List<GamePlayer> tempGamePlayerList = new ArrayList<>();
        GamePlayer.HeaderPlayer headerPlayer = new GamePlayer.HeaderPlayer();
        headerPlayer.playerName = deviceManager.getComputers().get(i).deviceName;
        // size counts all of the device's game players, including an entry with gameId 0x66000000
        // that the loop below skips: for players {A, 0x66000000, B} it is 3, while only A and B
        // are listed.
        headerPlayer.size = deviceManager.getComputers().get(i).getGamePlayers().size();
        headerPlayer.expand = true;
        headerPlayer.deviceId = deviceManager.getComputers().get(i).channelId;
        headerPlayer.gameId = 0x66000000;
        Player headP = DeviceController
            .getPlayer(headerPlayer.deviceId, 0x66000000);
        // The header row is added only when DeviceController returns a player with gameId
        // 0x66000000 whose link is set, so a device yields [header, A, B] or just [A, B].
        if (headP != null && ((GamePlayer) headP).link != null) {
          tempGamePlayerList.add(headerPlayer);
        }
        for (GamePlayer gamePlayer : deviceManager.getComputers().get(i).getGamePlayers()) {
          if (gamePlayer.gameId == 0x66000000) {
            continue;
          }
          tempGamePlayerList.add(gamePlayer);
        }
        gamePlayerList.addAll(tempGamePlayerList);
      }
    }
    // A blank entry with gameId 0x66000000 always ends the list, even when no device is online.
    GamePlayer gamePlayer = new GamePlayer();
    gamePlayer.playerName = "";
    gamePlayer.gameId = 0x66000000;
    gamePlayerList.add(gamePlayer);
    RecyclerView recyclerView = findViewById(R.id.gameListRecyclerView);
    adapter = new TabGameAdapter(getContext());
    adapter.setNewData(gamePlayerList);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    recyclerView.setAdapter(adapter);
  }

  public void setItemListeners() {
    adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getTag() instanceof GamePlayer) {
          GamePlayer gamePlayer = (GamePlayer) view.getTag();
          // Entries with gameId 0x66000000, headers and the trailing entry included, get no delete
          // menu; this handler returns false in every case.
          if (gamePlayer.gameId == 0x66000000) {
            return false;
          }
          DialogHelper.showDeleteGameMenu(
              (Activity) getContext(),
              view,
              gamePlayer.gameId,
              new DialogDeleteGameMenu.DeleteListener() {
                @Override
                public void onDelete() {
                  DeviceController deviceManager = AppContext.getInstance().getDeviceManager();
                  deviceManager.queryDeleteGame(
                      gamePlayer.deviceId,
                      gamePlayer.gameId
                  );
                }
              }
          );

        }
        return false;
      }
    });

    adapter
        .setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
  }

  @Override
  public int getImplLayoutId() {
    return R.layout.game_list_pop_view;
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // After the library dismiss, the view is also set GONE and the listener notified, so the
    // listener must be non-null.
    setVisibility(View.GONE);
    listener.onDismiss();
  }

  public interface GameListListener {

    void onDismiss();

    void onSelect(String deviceId, int gameId);
  }
}
