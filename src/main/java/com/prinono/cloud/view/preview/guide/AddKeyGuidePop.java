package com.prinono.cloud.view.preview.guide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.PositionPopupView;

/**
 * Guide bubble for adding a game key. PreviewGuideHelper places it next to its target and shows it once; a tap anywhere on it
 * closes it.
 */
public class AddKeyGuidePop extends PositionPopupView {

    public AddKeyGuidePop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_add_key_guide;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getPopupImplView().setOnClickListener(v -> dismiss());
    }
}
