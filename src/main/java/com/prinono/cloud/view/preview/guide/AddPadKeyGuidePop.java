package com.prinono.cloud.view.preview.guide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.PositionPopupView;

/**
 * Guide bubble for adding a gamepad key. PreviewGuideHelper places it next to its target and shows it once; a tap anywhere on it
 * closes it.
 */
public class AddPadKeyGuidePop extends PositionPopupView {

    public AddPadKeyGuidePop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_add_padkey_guide;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getPopupImplView().setOnClickListener(v -> dismiss());
    }
}
