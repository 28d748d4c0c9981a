/*
 * Shows a notice image popup. Tapping the image follows the notice's jump target, and tapping
 * close calls o(). It uses the same layout as the importance update popup and binds its views in
 * E() from the notice given to the constructor, which must not be null.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.projectcore.base.LDActivity;
import com.ld.projectcore.base.LDWebViewFragment;
import com.prinono.cloud.core.server.bean.NoticeDetail;
import com.lxj.xpopup.core.CenterPopupView;

import app.prefs.ImageLoader;
import app.prefs.JumpUtils;

/**
 * 多用户弹框更新
 */
public class DialogMultiUserUpdateView extends CenterPopupView {

    public NoticeDetail notice;

    public DialogMultiUserUpdateView(@NonNull Context context, NoticeDetail notice) {
        super(context);
        this.notice = notice;
    }

    private void onImageClick(View view) {
        // jumptype 1 opens a web view fragment with jumppath as its "url" argument and needs
        // getContext() to be an LDActivity. jumptype 2 passes jumppath to JumpUtils.jump. Any
        // other value jumps nowhere, and o() is called in every case.
        if (notice.jumptype == 1) {
            Bundle bundle = new Bundle();
            bundle.putString("url", notice.jumppath);
            ((LDActivity) getContext()).startFragment(LDWebViewFragment.class, bundle, (requestCode, data) -> {
            });
        } else if (notice.jumptype == 2) {
            JumpUtils.jump(getContext(), notice.jumppath);
        }
        o();
    }

    private void onCloseClick(View view) {
        o();
    }

    @Override
    public void E() {
        super.E();
        ImageView image = findViewById(R.id.image);
        View close = findViewById(R.id.close);
        // noticeContent is handed to the image loader as the image source.
        ImageLoader.display(getContext(), image, notice.noticeContent);
        image.setOnClickListener(v -> {
            onImageClick(v);
        });
        close.setOnClickListener(v -> {
            onCloseClick(v);
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_importance_update_view;
    }

    @Override
    public int getMaxHeight() {
        return 0;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }
}
