/*
 * Centered notice for a failed full-screen attempt: confirm and close only dismiss it, while the
 * select button dismisses and then calls FullScreenFailedListener.onSelect.
 */
package com.prinono.cloud.view.game;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.ruffian.library.widget.RTextView;

/**
 * 自定义中间的弹出dialog
 */
public class DialogGameFullScreenFailed extends CenterPopupView {

  public FullScreenFailedListener listener;

  public DialogGameFullScreenFailed(@NonNull Context context,
      FullScreenFailedListener listener) {
    super(context);
    this.listener = listener;
  }

  private void onConfirmClick(View view) {
    dismiss();
  }

  private void onCloseClick(View view) {
    dismiss();
  }

  private void onSelectClick(View view) {
    dismiss();
    // Runs after dismiss has been called, and needs the constructor's listener to be non-null.
    listener.onSelect();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    RTextView button = (RTextView) findViewById(R.id.confirm_btn);
    button.setOnClickListener(this::onConfirmClick);
    View closeView = findViewById(R.id.iv_close);
    // 关闭
    closeView.setOnClickListener(this::onCloseClick);
    findViewById(R.id.select_btn).setOnClickListener(this::onSelectClick);
  }

  @Override
  public int getImplLayoutId() {
    return R.layout.dialog_game_full_screen_failed;
  }

  public interface FullScreenFailedListener {

    void onSelect();
  }

}
