package com.prinono.cloud.view.preview.guide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.PositionPopupView;

/**
 * Guide bubble for the full-screen button. PreviewGuideHelper places it next to its target and shows it once; a tap anywhere on it
 * closes it.
 */
public class FullScreenGuidePop extends PositionPopupView {

    public FullScreenGuidePop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_full_screen_guide;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getPopupImplView().setOnClickListener(v -> dismiss());
    }
}
