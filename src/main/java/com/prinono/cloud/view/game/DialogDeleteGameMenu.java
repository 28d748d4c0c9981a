/*
 * Attached popup menu with a single delete entry for one game code. Codes whose top byte is 103
 * get dark text and a confirmation dialog that calls the DeleteListener on confirm. Every other
 * code gets grey text and only a tip toast.
 */
package com.prinono.cloud.view.game;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.lxj.xpopup.core.AttachPopupView;

import app.prefs.AppHolder;
import app.prefs.ToastUtils;

public class DialogDeleteGameMenu extends AttachPopupView {

  public Context hostContext;
  public int gameCode;
  public DeleteListener deleteListener;

  public DialogDeleteGameMenu(@NonNull Context context, int gameCode, DeleteListener
      deleteListener) {
    super(context);
    this.gameCode = gameCode;
    this.deleteListener = deleteListener;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    TextView view = findViewById(R.id.tv_menu);
    // gameCode >> 24 keeps the top byte: 103 << 24 is 0x67000000, so codes 0x67000000 through
    // 0x67FFFFFF match, while negative codes shift to negative values and never match.
    if (gameCode >> 24 == 103) {
      view.setBackgroundColor(Color.parseColor("#ffffff"));
      view.setTextColor(Color.parseColor("#3f3f3f"));
    } else {
      view.setBackgroundColor(Color.parseColor("#ffffff"));
      view.setTextColor(Color.parseColor("#d9d9d9"));
    }


    findViewById(R.id.tv_menu).setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        if (gameCode >> 24 != 103) {
          ToastUtils.show(AppHolder.appContext.getString(R.string.game_delete_game_tips));
          dismiss();
          return;
        }
        DialogHelper.showSimpleConfirmDialog(getContext(),
            AppHolder.appContext.getString(R.string.sure_to_del),
            AppHolder.appContext.getString(R.string.cancel),
            AppHolder.appContext.getString(R.string.sure),
            new DialogHelper.DialogCallback() {
              @Override
              public void onConfirm() {
                super.onConfirm();
                deleteListener.onDelete();
              }
            });
        // The menu closes right after opening the confirm dialog, so onDelete runs from that
        // dialog's callback after this popup is gone.
        dismiss();
      }
    });

  }

  @Override
  public int getImplLayoutId() {
    return R.layout.dialog_delete_game_menu;
  }

  public interface DeleteListener {

    void onDelete();
  }

}
