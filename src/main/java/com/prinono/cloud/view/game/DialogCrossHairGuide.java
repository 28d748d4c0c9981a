/*
 * Position popup that only inflates the dialog_crosshair_guide layout and adds no listeners or
 * logic beyond the library popup behaviour.
 */
package com.prinono.cloud.view.game;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.PositionPopupView;

public class DialogCrossHairGuide extends PositionPopupView {

  public Context hostContext;

  public DialogCrossHairGuide(@NonNull Context context) {
    super(context);
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public int getImplLayoutId() {
    return R.layout.dialog_crosshair_guide;
  }

}
