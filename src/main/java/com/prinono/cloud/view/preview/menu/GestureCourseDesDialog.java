/*
 * Builds a full-screen gesture tutorial popup that shows a two-column grid of picture-and-text
 * cards, split into two titled groups and followed by a footer view. The E() override binds the
 * layout, builds the item list from the parallel resource arrays and then sets up the recycler, in
 * that order, because initRecycler hands the list built by initItems to the adapter. The
 * isLandscape flag is fixed at construction and picks the landscape or portrait frames, row
 * layouts and footer.
 */
package com.prinono.cloud.view.preview.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ld.playstream.R;
import com.ld.playstream.databinding.DialogGestureCourseDesBinding;
import com.ld.projectcore.base.LDActivity;
import com.lxj.xpopup.impl.FullScreenPopupView;

import app.preview.menu.GestureCourseItem;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

import app.prefs.ScreenUtils;
import app.prefs.SoftInputUtils;

public class GestureCourseDesDialog extends FullScreenPopupView {

    /**
     * Entry i of the frame, title and description arrays together make card i, so the arrays must
     * keep the same order. initItems loops over titleResIds.length, so a shorter frame or
     * description array would throw ArrayIndexOutOfBoundsException.
     */
    public int[] frameResIds = new int[]{R.mipmap.gesframe1, R.mipmap.gesframe2, R.mipmap.gesframe3,
            R.mipmap.gesframe12,
            R.mipmap.gesframe4, R.mipmap.gesframe5, R.mipmap.gesframe7, R.mipmap.gesframe8
            , R.mipmap.gesframe10
            , R.mipmap.gesframe11, R.mipmap.gesframe16};
    public int[] frameResIdsPor = new int[]{R.mipmap.gesframe1por, R.mipmap.gesframe2por, R.mipmap.gesframe3por, R.mipmap.gesframe4por, R.mipmap.gesframe5por,
            R.mipmap.gesframe6por, R.mipmap.gesframe7por, R.mipmap.gesframe8por
            , R.mipmap.gesframe9por
            , R.mipmap.gesframe10por, R.mipmap.gesframe16};
    public int[] titleResIds = new int[]{R.string.gesture_title1, R.string.gesture_title2, R.string.gesture_title3,
            R.string.gesture_title12,
            R.string.gesture_title4, R.string.gesture_title5, R.string.gesture_title7, R.string.gesture_title8
            , R.string.gesture_title10
            , R.string.gesture_title11, R.string.gesture_title13};
    public int[] desResIds = new int[]{R.string.gesture_des1, R.string.gesture_des2, R.string.gesture_des3,
            R.string.gesture_des12,
            R.string.gesture_des4, R.string.gesture_des5, R.string.gesture_des7, R.string.gesture_des8
            , R.string.gesture_des10
            , R.string.gesture_des11, R.string.gesture_des13};

    public ArrayList<GestureCourseItem> items;

    public DialogGestureCourseDesBinding binding;
    public RvGestureCourseAdapter adapter;
    public boolean isPreview = false;
    public boolean isLandscape = true;

    public GestureCourseDesDialog(@NonNull Context context) {
        super(context);
    }

    public GestureCourseDesDialog(@NonNull Context context, boolean isPreview, boolean isLandscape) {
        super(context);
        this.isPreview = isPreview;
        this.isLandscape = isLandscape;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_gesture_course_des;
    }

    @Override
    public void E() {
        super.E();
        binding = DialogGestureCourseDesBinding.bind(getPopupImplView());
        binding.studyVideoText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.closeIcon.setOnClickListener(this::onCloseClick);
        initItems();
        initRecycler();
        // The header is padded down by the status-bar height only in portrait and only when the
        // popup is hosted by an LDActivity, which matches show() requesting a status bar only when
        // not landscape.
        if (!isLandscape && getContext() instanceof LDActivity) {
            binding.header.setPadding(0, ScreenUtils.getStatusBarHeight((Activity) getContext()), 0, 0);
        }
    }

    public final void initItems() {
        items = new ArrayList<>();
        for (int i = 0; i < titleResIds.length; i++) {
            GestureCourseItem item = new GestureCourseItem(titleResIds[i], desResIds[i], isLandscape ? frameResIds[i] : frameResIdsPor[i]);
            // content item, takes one grid column
            item.setItemType(1);
            items.add(item);
        }
        // The headers are inserted after the cards, so these indices refer to the growing list.
        // With 11 cards, item1 goes to index 0 (12 items), and item2 then goes to index 5. That
        // puts the first four cards (title1, title2, title3, title12) under item1 and the other
        // seven under item2.
        GestureCourseItem item1 = new GestureCourseItem(R.string.gesture_rv_title1, 0);
        GestureCourseItem item2 = new GestureCourseItem(R.string.gesture_rv_title2, 0);
        items.add(0, item1);
        items.add(5, item2);
    }

    public final void initRecycler() {
        int spanCount = 2;
        final GridLayoutManager lm = new GridLayoutManager(getContext(), spanCount);
        binding.gestureList.setLayoutManager(lm);
        adapter = new RvGestureCourseAdapter(items, isLandscape, false);
        binding.gestureList.setAdapter(adapter);
        View footView = LayoutInflater.from(getContext()).inflate(isLandscape ? R.layout.item_rv_gesture_content_foot : R.layout.item_rv_gesture_content_foot_por, null, false);
        adapter.setFooterViewAsFlow(false);
        adapter.addFooterView(footView);
        // Type-1 cards take one of the two columns. Headers, and any position for which getItem
        // returns null, such as the footer after the 13 data items, span the full row.
        lm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                GestureCourseItem item = adapter.getItem(position);
                if (item != null && item.getItemType() == 1) {
                    return 1;
                }
                return 2;
            }
        });


    }

    private void onCloseClick(View view) {
        o();
    }

    /**
     * Outside touches don't close this popup, and a status bar is requested only in portrait.
     */
    public static void show(Context context, boolean isPreview, boolean isLandscape) {
        new XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .hasStatusBar(!isLandscape)
                .isViewMode(true)
                .asCustom(new GestureCourseDesDialog(context, isPreview, isLandscape))
                .K();
    }

    @Override
    public void i() {
        super.i();
        // After the base i() runs, any soft keyboard on the host window is hidden.
        SoftInputUtils.hideSoftInput(getHostWindow());
    }
}
