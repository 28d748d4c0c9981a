/*
 * Bottom popup with two sort choices, by version or by name, stored in KvStore under list_sort.
 * When E runs it finds the two icons, shows the saved choice (by version when none is stored) and
 * binds the clicks. A click marks the choice, saves its key string, passes that same string to the
 * callback and calls o().
 */
package com.prinono.cloud.view.home.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.BottomPopupView;

import app.storage.KvStore;

import app.prefs.CallbackHolder;

public class ListSortPopup extends BottomPopupView {

    public ImageView byVersionIcon;   // 第一个排序选项
    public ImageView byNameIcon;      // 第二个排序选项

    /**
     * Holds the chosen icon; updateIcons compares it by reference, and anything other than
     * byVersionIcon shows name as selected.
     */
    public View selectedView;

    public CallbackHolder.Callback2<String> callback;

    public ListSortPopup(@NonNull Context context, CallbackHolder.Callback2<String> callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.device_menu_list_sort_layout_pop;
    }

    @Override
    public void E() {
        super.E();

        byVersionIcon = findViewById(R.id.ic_layout3);
        byNameIcon = findViewById(R.id.ic_layout4);

        // Must run after the findViewById calls, since updateIcons sets images on both views.
        loadSavedSort();
        bindClickListeners();
    }

    public final void bindClickListeners() {
        byVersionIcon.setOnClickListener(this::onSortByVersionClicked);
        byNameIcon.setOnClickListener(this::onSortByNameClicked);
    }


    private void onSortByVersionClicked(View view) {
        selectedView = byVersionIcon;
        updateIcons();

        // The stored key and the callback argument are the same string, so the next loadSavedSort
        // shows this choice.
        KvStore.putString("list_sort", "sort_by_version");
        callback.invoke("sort_by_version");

        o(); // 关闭弹窗
    }

    private void onSortByNameClicked(View view) {
        selectedView = byNameIcon;
        updateIcons();

        KvStore.putString("list_sort", "sort_by_name");
        callback.invoke("sort_by_name");

        o(); // 关闭弹窗
    }

    public final void loadSavedSort() {
        String sortType = KvStore.getString("list_sort", "sort_by_version");
        // Any stored value other than sort_by_name, including an unknown one, falls back to by
        // version.
        if ("sort_by_name".equals(sortType)) {
            selectedView = byNameIcon;
        } else {
            selectedView = byVersionIcon;
        }
        updateIcons();
    }

    public final void updateIcons() {
        if (selectedView == byVersionIcon) {
            byVersionIcon.setImageResource(R.drawable.sort_by_version_selected);
            byNameIcon.setImageResource(R.drawable.sort_by_name_normal);
        } else {
            byVersionIcon.setImageResource(R.drawable.sort_by_version_normal);
            byNameIcon.setImageResource(R.drawable.sort_by_name_selected);
        }
    }

}
