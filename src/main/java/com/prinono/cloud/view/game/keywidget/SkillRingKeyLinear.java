/*
 * Draws a virtual key that opens a popup grid of sub-keys when touched; tapping a sub-key sends
 * that key's click event through GameKeyInput and then calls o() on the popup. updateMenuRotation
 * rotates the background image using the same above/below and left/right fit tests that
 * showKeyMenu uses to offset the popup. Those two methods must change together. setGameKey fills
 * the label, rotation, background and style. The theme, editing and touch overrides switch the
 * background among the rest, dark, press and edit drawables.
 */
package com.prinono.cloud.view.game.keywidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.prinono.cloud.view.game.GameConfigManager;
import com.prinono.cloud.view.game.GameKeyConfig;
import com.prinono.cloud.view.game.interactionview.GameKeyViewStyleControl;
import com.lxj.xpopup.core.AttachPopupView;

import gamekey.input.GameKeyInput;

import com.lxj.xpopup.XPopup;

import app.prefs.DpUtil;
import app.prefs.ScreenUtils;

import java.util.List;

public class SkillRingKeyLinear extends ViewVirtualKey {
    public String logTag = "SkillRingKeyLinear--";

    public ConstraintLayout keyLayout;
    //标题内容
    public TextView keyNameText;
    //描述
    public TextView keyDescText;
    //背景
    public ImageView backgroundView;

    public ImageView keyImageView;

    public GameKeyInput.ComboKeyListener keyListener;
    public boolean isInitialized = false;

    /**
     * Rest drawables are used normally, press drawables while touched, and editResource in editing
     * mode or for image keys (see setIsDarkMode).
     */
    public int normalResource = R.drawable.key_skillring_linear;
    public int darkNormalResource = R.drawable.key_skillring_linear_dark;
    public int editResource = R.drawable.key_skillring_linear_edit;

    public int pressResource = R.drawable.key_skillring_linear_press;

    public int darkPressResource = R.drawable.key_skillring_linear_press_dark;

    public SkillRingKeyLinear(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end in initViews, so the layout children exist before any setter below
     * runs.
     */
    public SkillRingKeyLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    @Override
    public void refreshView() {

    }

    /**
     * Inflates the layout with no parent and adds it filling this view (-1 is MATCH_PARENT for
     * both sizes). The description text starts hidden and stays hidden, because setDescribeVisible
     * does nothing here.
     */
    public final void initViews(){
        keyLayout = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.game_skill_ring_key_linear, null);
        keyNameText =  keyLayout.findViewById(R.id.tv_keyName);
        keyNameText.setTextColor(Color.parseColor("#ffffff"));
        keyDescText =  keyLayout.findViewById(R.id.tv_desc);
        keyDescText.setVisibility(GONE);
        keyImageView = keyLayout.findViewById(R.id.iv_keyImg);
        backgroundView = keyLayout.findViewById(R.id.iv_background);

        addView(keyLayout, -1, -1);
    }

    /**
     * Points the background toward where showKeyMenu would place the popup, using this view's own
     * screen position. Popup size in px is rows = ceil(count / 5), height = rows x 40dp + 12dp,
     * width = min(count, 5) x 58dp + 12dp. For 7 sub-keys, 7 % 5 = 2, so (7 + 5) / 5 = 2 rows,
     * giving 92dp by 302dp. For 0 sub-keys both sides are 12dp.
     */
    public final void updateMenuRotation() {
        int count = gameKey.skillRingKeyList.size();
        // 按一行五个计算高度，「每行高度 x 行数」
        int popupViewHeight = (count % 5 > 0 ? (count + 5) : count) / 5 * (int) DpUtil.dpToPxWithContext(getContext(), 40) + (int) DpUtil.dpToPxWithContext(getContext(), 12);
        // 按一行最多展示五个计算宽度，「每个按钮宽度 x 按钮数」
        int popupViewWidth = (count * (int) DpUtil.dpToPxWithContext(getContext(), 58) + (int) DpUtil.dpToPxWithContext(getContext(), 12));
        if (count > 5) {
            popupViewWidth = (5 * (int) DpUtil.dpToPxWithContext(getContext(), 58) + (int) DpUtil.dpToPxWithContext(getContext(), 12));
        }

        int[] location = new int[2];
        getLocationOnScreen(location);
        int btnHeight = getHeight();
        int btnWidth = getWidth();
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        int padding = (int) DpUtil.dpToPxWithContext(getContext(), 5);

        // 根据按键在屏幕上的位置决定背景旋转角度
        int rotation = 0;
        // Room above gives 0 when the popup can be centred; otherwise the below branch gives 180
        // when centred. In both branches right overflow is tested before left overflow, so a popup
        // too wide for both sides gets 270. Example: screen 1920, key at x 1800 and 100 wide,
        // popup 302, padding 5: 1800 + 50 + 151 + 5 = 2006 > 1920, so 270.
        if(location[1] - popupViewHeight - padding > 0){
            // 上箭头，看左右
            if(location[0] + btnWidth / 2 + popupViewWidth / 2 + padding < screenWidth && location[0] + btnWidth / 2 - popupViewWidth / 2 - padding > 0){
                // 左右都可以展示完全，PopupWidth居中
                rotation = 0;
            } else if(location[0] + btnWidth / 2 + popupViewWidth / 2 + padding > screenWidth){
                // 右边展示不完全，PopupWidth 左对屏幕右侧
                rotation = 270;
            } else if(location[0] + btnWidth / 2 - popupViewWidth / 2 - padding < 0){
                // 左边展示不完全，PopupWidth 右对屏幕左侧
                rotation = 90;
            }
        } else {
            // 下箭头，看左右
            if(location[0] + btnWidth / 2 + popupViewWidth / 2 + padding < screenWidth && location[0] + btnWidth / 2 - popupViewWidth / 2 - padding > 0){
                // 左右都可以展示完全，PopupWidth居中
                rotation = 180;
            } else if(location[0] + btnWidth / 2 + popupViewWidth / 2 + padding > screenWidth){
                // 右边展示不完全，PopupWidth 左对屏幕右侧
                rotation = 270;
            } else if(location[0] + btnWidth / 2 - popupViewWidth / 2 - padding < 0){
                // 左边展示不完全，PopupWidth 右对屏幕左侧
                rotation = 90;
            }
        }
        backgroundView.setRotation(rotation);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The rotation is recomputed on every measure pass so the background direction follows the
        // key when it is moved or resized.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 根据所在位置，旋转菜单
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        updateMenuRotation();
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // The inflated layout is a child view, so it is invalidated as well and its content
        // redraws with this key.
        this.keyLayout.invalidate();
    }

    // 更新按键样式,优先展示按键样式
    public final void updateStyleVisibility() {
        // With no style name (null key, or null or empty name), the text label shows. A named
        // style hides both texts and shows the image from GameKeyViewStyleControl.getNormalResId.
        // The description is hidden in both cases.
        if (gameKey == null || gameKey.keyViewStyleName == null || gameKey.keyViewStyleName.isEmpty()) {
            if (keyImageView != null) {
                keyImageView.setVisibility(GONE);
            }
            if (keyNameText != null) {
                keyNameText.setVisibility(VISIBLE);
            }
            if (keyDescText != null) {
                keyDescText.setVisibility(GONE);
            }
        } else {
            if (keyNameText != null) {
                keyNameText.setVisibility(GONE);
            }
            if (keyDescText != null) {
                keyDescText.setVisibility(GONE);
            }

            // 显示图片
            if (keyImageView != null) {
                int resId = GameKeyViewStyleControl.getNormalResId(gameKey.keyViewStyleName);
                keyImageView.setBackgroundResource(resId);
                keyImageView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * keyView is the view that got the touch. The sizes repeat updateMenuRotation's formula and
     * the side tests match it, so the popup lands where the rotated background points.
     */
    public final void showKeyMenu(View keyView){
        SkillRingKeyListPop keyListPop = new SkillRingKeyListPop(getContext(), gameKey.skillRingKeyList);
        // The task given to q puts back the rest background, replacing the press background set in
        // onKeyTouch, and it reads darkMode when it runs.
        keyListPop.q(new Runnable() {
            @Override
            public void run() {
                backgroundView.setBackgroundResource(darkMode? darkNormalResource: normalResource);
            }
        });

        int count = gameKey.skillRingKeyList.size();
        // 按一行五个计算高度，「每行高度 x 行数」
        int popupViewHeight = (count % 5 > 0 ? (count + 5) : count) / 5 * (int) DpUtil.dpToPxWithContext(getContext(), 40) + (int) DpUtil.dpToPxWithContext(getContext(), 12);
        // 按一行最多展示五个计算宽度，「每个按钮宽度 x 按钮数」
        int popupViewWidth = (count * (int) DpUtil.dpToPxWithContext(getContext(), 58) + (int) DpUtil.dpToPxWithContext(getContext(), 12));
        if (count > 5) {
            popupViewWidth = (5 * (int) DpUtil.dpToPxWithContext(getContext(), 58) + (int) DpUtil.dpToPxWithContext(getContext(), 12));
        }

        int[] location = new int[2];
        keyView.getLocationOnScreen(location);
        int btnHeight = keyView.getHeight();
        int btnWidth = keyView.getWidth();
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        int padding = (int) DpUtil.dpToPxWithContext(getContext(), 5);

        // 根据按键在屏幕上的位置决定菜单偏移
        int offsetX = 0;
        int offsetY = 0;
        // Centred placement shifts the popup left by half the width difference. With a 100px key
        // and a 302px popup, offsetX = 50 - 151 = -101, which aligns both centres. When a side
        // would overflow, the popup moves right by the key width plus padding and up by half the
        // key plus half the popup height. Above and below use the same offsets.
        if(location[1] - popupViewHeight - padding > 0){
            // 上箭头，看左右
            if(location[0] + btnWidth / 2 + popupViewWidth / 2 + padding < screenWidth && location[0] + btnWidth / 2 - popupViewWidth / 2 - padding > 0){
                // 左右都可以展示完全，PopupWidth居中
                offsetX = btnWidth / 2 - popupViewWidth / 2;
                offsetY = padding;
            } else if(location[0] + btnWidth / 2 + popupViewWidth / 2 + padding > screenWidth){
                // 右边展示不完全，PopupWidth 左对屏幕右侧
                offsetX = btnWidth + padding;
                offsetY = -btnHeight / 2 - popupViewHeight / 2;
            } else if(location[0] + btnWidth / 2 - popupViewWidth / 2 - padding < 0){
                // 左边展示不完全，PopupWidth 右对屏幕左侧
                offsetX = btnWidth + padding;
                offsetY = -btnHeight / 2 - popupViewHeight / 2;
            }
        } else {
            // 下箭头，看左右
            if(location[0] + btnWidth / 2 + popupViewWidth / 2 + padding < screenWidth && location[0] + btnWidth / 2 - popupViewWidth / 2 - padding > 0){
                // 左右都可以展示完全，PopupWidth居中
                offsetX = btnWidth / 2 - popupViewWidth / 2;
                offsetY = padding;
            } else if(location[0] + btnWidth / 2 + popupViewWidth / 2 + padding > screenWidth){
                // 右边展示不完全，PopupWidth 左对屏幕右侧
                offsetX = btnWidth + padding;
                offsetY = -btnHeight / 2 - popupViewHeight / 2;
            } else if(location[0] + btnWidth / 2 - popupViewWidth / 2 - padding < 0){
                // 左边展示不完全，PopupWidth 右对屏幕左侧
                offsetX = btnWidth + padding;
                offsetY = -btnHeight / 2 - popupViewHeight / 2;
            }
        }

        // An outside tap closes the menu, and the popup is destroyed on dismiss, so each
        // showKeyMenu call builds a fresh one. A zero animation duration and no shadow make it
        // appear at once.
        XPopup.Builder popupBuilder = new XPopup.Builder(getContext()).atView(keyView)
                .dismissOnTouchOutside(true)
                .destroyOnDismiss(true)
                .offsetX(offsetX)
                .offsetY(offsetY)
                .radius((int) DpUtil.dpToPxWithContext(getContext(), 4))
                .animationDuration(0)
                .hasShadowBg(Boolean.FALSE);
        popupBuilder.asPopup(keyListPop).K();
    }

    public void setSkillRingListener(GameKeyInput.ComboKeyListener listener) {
        keyListener = listener;
    }

    public class SkillRingKeyListPop extends AttachPopupView {

        public List<GameKeyConfig.GameKey.SingleKeyConfig> keyList;
        public GameConfigManager configManager;

        public SkillRingKeyListPop(Context context, List<GameKeyConfig.GameKey.SingleKeyConfig> keyList) {
            super(context);
            this.keyList = keyList;
        }

        @Override
        public void E() {
            // Builds the grid after super.E(): the columns come from the sub-key count, there is
            // an 8dp gap decoration, and the adapter covers keyList. For 7 sub-keys this gives 5
            // columns and 2 rows, matching the 2-row height used for placement.
            super.E();
            int count = keyList.size();
            // At most five columns, matching the width formula used for placement. At least one
            // column, because GridLayoutManager rejects a span count below 1.
            int spanCount = count>5? 5: Math.max(count, 1);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setPadding(0, 0, 0, 0);
            recyclerView.addItemDecoration(new SpaceItemDecoration((int) DpUtil.dpToPx(8)));
            recyclerView.setAdapter(new SkillRingKeyListAdapter(keyList));
        }

        @Override
        public int getImplLayoutId() {
            return R.layout.game_skill_ring_key_menu_view;
        }

        @Override
        public void Q() {

        }

        public class SkillRingKeyListAdapter extends BaseQuickAdapter<GameKeyConfig.GameKey.SingleKeyConfig, BaseViewHolder> {

            public SkillRingKeyListAdapter(List<GameKeyConfig.GameKey.SingleKeyConfig> keyList) {
                super(R.layout.game_skill_ring_key_menu_view_item, keyList);
            }

            /**
             * Maps the stored keyCode to a key-event enum with forNumber and sends it as a click
             * through GameKeyInput. It then calls o() on the enclosing popup.
             */
            private void onItemClick(GameKeyConfig.GameKey.SingleKeyConfig config, View view){
                // 单击事件，发送键位标识
                GameKeyInput.sendKeyClickEvent(LdMessage.KeyEvent.forNumber(config.keyCode));
                SkillRingKeyListPop.this.o();
            }

            @Override
            public void convert(BaseViewHolder helper, GameKeyConfig.GameKey.SingleKeyConfig item) {
                // With no description, the key name goes into the description view and the name
                // view is hidden, so the cell shows one line. Visibility is set in both branches
                // because view holders are reused across items.
                if(item.describe.isEmpty()){
                    helper.setText(R.id.tv_keyDesc, item.keyName);
                    helper.getView(R.id.tv_keyName).setVisibility(GONE);
                } else {
                    helper.setText(R.id.tv_keyName, item.keyName);
                    helper.setText(R.id.tv_keyDesc, item.describe);
                    helper.getView(R.id.tv_keyName).setVisibility(VISIBLE);
                }

                // This listener only swaps the item background for pressed feedback. Returning
                // false lets the click listener below still receive the tap.
                helper.itemView.setOnTouchListener(new OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // 按下操作
                            helper.setBackgroundRes(R.id.key_item_bg, R.drawable.skill_ring_key_menu_item_select);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            // 抬起或取消操作
                            helper.setBackgroundRes(R.id.key_item_bg, R.drawable.skill_ring_key_menu_item_unselect);
                        }
                        // 返回false让事件继续传递
                        return false;
                    }
                });
                helper.itemView.setOnClickListener(v ->  {
                    onItemClick(item, v);
                });
            }
        }
    }

    /**
     * Gives each item half the space on every side, so neighbours sit a full space apart (4 + 4
     * for a space of 8) and the grid edge gets half.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        public int space;
        public SpaceItemDecoration(int space) {
            this.space=space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left=space/2;
            outRect.bottom=space/2;
            outRect.top = space/2;
            outRect.right = space/2;
        }
    }

    @Override
    public void setIsDarkMode(boolean darkMode) {
        super.setIsDarkMode(darkMode);
        // Image keys use editResource whatever the theme. Other keys take the dark or normal rest
        // background, read from this.darkMode after super has stored it.
        int resource = isImageKey() ? editResource :(this.darkMode? darkNormalResource: normalResource);
        backgroundView.setBackgroundResource(resource);
    }

    /**
     * Only ACTION_DOWN acts: it shows the press background and opens the menu. Returning true
     * consumes move and up events too, and the rest background comes back through the popup's
     * task.
     */
    @Override
    public boolean onKeyTouch(View view, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            backgroundView.setBackgroundResource(darkMode? darkPressResource: pressResource);
            // 显示菜单栏
            showKeyMenu(view);
        }
        return true;
    }

    @Override
    public void setEditing(boolean editing) {
        // Does not call super; it only swaps between the edit background and the rest background
        // for the current theme.
        if (editing) {
            backgroundView.setBackgroundResource(editResource);
        } else {
            backgroundView.setBackgroundResource(darkMode? darkNormalResource: normalResource);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 不拦截触摸事件
        return false;
    }

    /**
     * Order matters here. super stores gameKey before it is read, updateMenuRotation needs
     * skillRingKeyList for the popup size, and updateStyleVisibility runs last so a configured
     * style hides the label just set. The label shows describe, not keyName.
     */
    @Override
    public void setGameKey(GameKeyConfig.GameKey gameKey) {
        super.setGameKey(gameKey);
        this.keyNameText.setText(gameKey.describe);
        setSkillRingListener(GameKeyInput.getComboKeyListener());
        updateMenuRotation();
        backgroundView.setBackgroundResource(darkMode? darkNormalResource: normalResource);
        // 更新按键样式
        updateStyleVisibility();
    }

    /**
     * A resource style becomes the background and clears any bitmap. A file style decodes the
     * image and clears the background resource so only the bitmap shows. A resource id of -1 or an
     * undecodable file leaves the image view as it was, but the texts are still hidden and the
     * style key is still stored on gameKey.
     */
    public void setViewStyle(GameKeyViewStyleControl.ViewStyle viewStyle) {
        //为图片资源
        if (viewStyle.isImageRes) {
            if (viewStyle.normalResId != -1) {
                if (keyImageView != null) {
                    keyImageView.setBackgroundResource(viewStyle.normalResId);
                    keyImageView.setImageBitmap(null);
                    keyImageView.setVisibility(VISIBLE);
                }
            }
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(viewStyle.imagePath);
            if (bitmap != null) {
                if (keyImageView != null) {
                  keyImageView.setBackgroundResource(0);
                  keyImageView.setImageBitmap(bitmap);
                  keyImageView.setVisibility(VISIBLE);
                }
            }
        }
        // 图片替换文本
        if (keyNameText != null) {
            keyNameText.setVisibility(GONE);
        }
        if (keyDescText != null) {
            keyDescText.setVisibility(GONE);
        }

        this.gameKey.keyViewStyleName = viewStyle.key;
    }

    @Override
    public void setDescribeVisible(boolean visible) {
        // 该按键不处理描述显隐
    }
}
