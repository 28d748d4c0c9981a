/*
 * Explains game keys and gestures as a two-column grid of illustrated cards with full-width
 * section headers. The E override binds the layout and wires the close and back icons. It then
 * builds the item list from four parallel resource arrays and sets up the RecyclerView with an
 * adapter over that list. Orientation decides both which icon set is used and whether extra item
 * spacing is added. The static show method constructs the dialog and hands it to XPopup.Builder.
 */
package com.prinono.cloud.view.preview.menu;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ld.playstream.R;
import com.ld.playstream.databinding.DialogGestureCourseDesBinding;
import com.lxj.xpopup.core.BasePopupView;

import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

import app.prefs.DpUtil;
import app.prefs.SoftInputUtils;

import app.preview.menu.GestureCourseItem;

public class GameKeyDesDialog extends BasePopupView {

    /**
     * Defaults to true, so the one-argument constructor uses the landscape icons and adds no extra
     * spacing.
     */
    public boolean isLandscape = true;
    public DialogGestureCourseDesBinding binding;
    public RvGestureCourseAdapter adapter;
    public boolean isCompact = false;

    /**
     * The four arrays are parallel: index i of each belongs to the same card. initItems reads
     * every array up to the length of titleResIds, so each array needs at least that many entries.
     */
    public int[] landscapeIconIds = new int[]{
            R.mipmap.gamekey_skillringdesc,
            R.mipmap.gamekey_mouseswitchdesc,
            R.mipmap.gamekey_callmousedesc,
            R.mipmap.gamekey_viewmovedesc,
            R.mipmap.gamekey_mouseoprdesc,
    };
    public int[] portraitIconIds = new int[]{
            R.mipmap.gamekey_skillringdescpor,
            R.mipmap.gamekey_mouseswitchdescpor,
            R.mipmap.gamekey_callmousedescpor,
            R.mipmap.gamekey_viewmovedescpor,
            R.mipmap.gamekey_mouseoprdescpor,
    };
    public int[] titleResIds = new int[]{
            R.string.skill_circle,
            R.string.mouse_switch_desc,
            R.string.mouse_call_desc,
            R.string.move_views,
            R.string.mouse_control,
    };
    public int[] descResIds = new int[]{
            R.string.skill_ring_key_desc,
            R.string.mouse_switch_key_desc,
            R.string.call_mouse_key_desc,
            R.string.view_move_key_desc,
            R.string.mouse_op_key_desc,

    };
    public ArrayList<GestureCourseItem> items;

    public GameKeyDesDialog(@NonNull Context context) {
        super(context);
    }

    public GameKeyDesDialog(@NonNull Context context, boolean isCompact, boolean isLandscape) {
        super(context);
        this.isCompact = isCompact;
        this.isLandscape = isLandscape;
    }

    @Override
    public int getInnerLayoutId() {
        return R.layout.dialog_gesture_course_des;
    }


    public static void show(Context context, boolean isCompact, boolean isLandscape) {
        new XPopup.Builder(context)
                .N(Boolean.FALSE)
                .T(false)
                .r(new GameKeyDesDialog(context, isCompact, isLandscape))
                .K();
    }


    /**
     * The binding must exist before initRecycler uses it, and initItems must run first because the
     * adapter is built over the items list. The close and back icons end up with handlers of
     * identical bodies.
     */
    @Override
    public void E() {
        super.E();
        this.binding = DialogGestureCourseDesBinding.bind(getPopupContentView());
        this.binding.studyVideoText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        this.binding.closeIcon.setOnClickListener(this::onCloseClick);
        this.binding.backIcon.setOnClickListener(this::onConfirmClick);
        this.binding.titleText.setText(R.string.game_key_desc);
        initItems();
        initRecycler();
    }

    /**
     * Five type-1 cards are built, then two headers are inserted. The key header at index 0 shifts
     * the cards to positions 1 to 5, and the gesture header inserted at index 5 pushes the
     * mouse-control card to index 6. The final order is: key header, skill ring, mouse switch,
     * call mouse, view move, gesture header, mouse control. The insert at 5 needs at least four
     * cards, or add throws IndexOutOfBoundsException.
     */
    public final void initItems() {
        items = new ArrayList<>();
        for (int i = 0; i < titleResIds.length; i++) {
            int titleResId = titleResIds[i];
            int descResId = descResIds[i];
            int iconResId = isLandscape ? landscapeIconIds[i] : portraitIconIds[i];
            GestureCourseItem gestureCourseItem = new GestureCourseItem(titleResId, descResId, iconResId);
            gestureCourseItem.setItemType(1);
            items.add(gestureCourseItem);
        }
        GestureCourseItem keyItem = new GestureCourseItem(R.string.key_desc, 0);
        GestureCourseItem gestureItem = new GestureCourseItem(R.string.gesture_desc, 0);
        items.add(0, keyItem);
        items.add(5, gestureItem);
    }

    /**
     * Uses two spans per row, and adds the spacing decoration only in portrait, with 8dp for three
     * of its four padding arguments. The span lookup reads items through the adapter field, which
     * is assigned before the lookup is installed.
     */
    public final void initRecycler() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        binding.gestureList.setLayoutManager(gridLayoutManager);
        if (!isLandscape) {
            int surroundPadding = (int) DpUtil.dpToPx(8);
            binding.gestureList.addItemDecoration(new GestureCourseItemDecoration(surroundPadding, 0, surroundPadding, surroundPadding, isLandscape));
        }
        this.adapter = new RvGestureCourseAdapter(items, isLandscape, true);
        binding.gestureList.setAdapter(this.adapter);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                GestureCourseItem item = adapter.getItem(position);
                // items of type 1 take one column, headers span the full row
                if (item == null || item.getItemType() != 1) {
                    return 2;
                }
                return 1;
            }
        });
    }




    /**
     * Besides the superclass behaviour, this hides the soft keyboard for the host window.
     */
    @Override
    public void i() {
        super.i();
        SoftInputUtils.hideSoftInput(getHostWindow());
    }

    private void onCloseClick(View view) {
        o();
    }

    private void onConfirmClick(View view) {
        o();
    }
}
