package com.prinono.cloud.view.preview.guide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.PositionPopupView;

/**
 * Guide bubble for the show-keyboard key. PreviewGuideHelper places it next to its target and shows it once; a tap anywhere on it
 * closes it.
 */
public class KeyGuideShowInputKeyPop extends PositionPopupView {

    public KeyGuideShowInputKeyPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_game_key_guid;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getPopupImplView().setOnClickListener(v -> dismiss());
    }
}
