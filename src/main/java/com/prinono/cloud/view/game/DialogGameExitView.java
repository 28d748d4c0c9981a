/*
 * Centered exit prompt with two choices, each forwarded with the dialog itself to an optional
 * GameExitListener set through setOnGameExitListener. The dialog never dismisses itself: the
 * listener decides, and with no listener both taps do nothing.
 */
package com.prinono.cloud.view.game;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;

public class DialogGameExitView extends CenterPopupView {

  public GameExitListener listener;

  public DialogGameExitView(@NonNull Context context) {
    super(context);
  }


  private void onExitGameClick(View view) {
    if (listener != null) {
      listener.onExitGame(this);
    }
  }

  private void onBackHomeClick(View view) {
    if (listener != null) {
      listener.onBackHome(this);
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    findViewById(R.id.exit_game).setOnClickListener(this::onExitGameClick);
    findViewById(R.id.back_home).setOnClickListener(this::onBackHomeClick);
  }

  @Override
  public int getImplLayoutId() {
    return R.layout.dialog_game_quit_view;
  }

  /**
   * Can be set before or after show, since the click handlers read the field at tap time.
   */
  public void setOnGameExitListener(GameExitListener listener) {
    this.listener = listener;
  }

  public interface GameExitListener {

    void onExitGame(DialogGameExitView dialog);

    void onBackHome(DialogGameExitView dialog);
  }

}
