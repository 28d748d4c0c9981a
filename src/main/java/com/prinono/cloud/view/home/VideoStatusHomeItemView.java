/*
 * Overlays a home list item with one of two status panels, a text message or a styled button,
 * either of which can be shown after a delay. showMessage and showStatus work out backgrounds and
 * dp sizes from ItemStyle, then call showText or showButton, which toggle the two containers so
 * one panel is visible. A delayed request is held as a Runnable under the view tag
 * R.id.item_status. showMessage, showStatus and hide each cancel that Runnable first, so only the
 * latest request can appear. inflateViews must have run before any of these; the one-argument
 * constructor does not call it.
 */
package com.prinono.cloud.view.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;
import com.prinono.cloud.view.common.IconTextView;

import app.prefs.DpUtil;

/**
 * 添加视频状态到首页item
 */
public class VideoStatusHomeItemView extends FrameLayout {
    public ItemStyle style;
    public TextView statusText;
    public IconTextView statusButton;
    public View statusButtonContainer;
    public View statusTextContainer;

    /**
     * Makes the text panel the visible one and clears the button's click listener, so the hidden
     * button keeps no stale handler. It also makes this view visible again after hide() or the
     * initial GONE.
     */
    private void showText(CharSequence message) {
        statusText.setText(message);
        statusText.setVisibility(View.VISIBLE);

        statusButton.setVisibility(View.GONE);
        statusButtonContainer.setVisibility(View.GONE);

        statusTextContainer.setVisibility(View.VISIBLE);
        statusButton.setOnClickListener(null);
        setVisibility(View.VISIBLE);
    }

    /**
     * Shows the button panel and hides the text. The 2000 passed to setLayoutSize is fixed
     * here and is not derived from any argument.
     */
    private void showButton(int w, int h, int bottomMargin, @ColorInt int bg, String text, int textSize, @ColorInt int textColor, int type, int radius, int padding) {
        statusText.setVisibility(View.GONE);

        statusButton.setLayoutSize(w, h, bottomMargin, bg, 2000);
        statusButton.setContent(text, textSize, textColor, type, radius, padding);
        statusButton.setVisibility(View.VISIBLE);
        statusButtonContainer.setVisibility(View.VISIBLE);

        statusTextContainer.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
    }

    /**
     * Does not call inflateViews, so the child fields stay null until it is called. Any show or
     * setTextSizes call before that throws NullPointerException.
     */
    public VideoStatusHomeItemView(@NonNull Context context) {
        super(context);
    }

    public VideoStatusHomeItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateViews();
    }

    public VideoStatusHomeItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateViews();
    }

    public VideoStatusHomeItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateViews();
    }

    public TextView getStatusText() {
        return statusText;
    }

    public IconTextView getStatusButton() {
        return statusButton;
    }

    /**
     * Inflates with attachToRoot true, so the returned view is this FrameLayout and the lookups
     * search its new children. The view starts GONE until a show call.
     */
    public void inflateViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_item_video_status, this, true);
        statusText = view.findViewById(R.id.status_text);
        statusButton = view.findViewById(R.id.status_button);
        statusButtonContainer = view.findViewById(R.id.status_button_container);
        statusTextContainer = view.findViewById(R.id.status_text_container);
        setVisibility(View.GONE);
    }

    /**
     * Button text is set in dip and status text in sp, so only the status text follows the system
     * font scale.
     */
    public void setTextSizes(int statusTextSize, int buttonTextSize) {
        statusButton.binding.text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTextSize);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, statusTextSize);
    }

    /**
     * 显示内容
     *
     * @param message    显示的文本
     * @param dimBg      是否加黑色阴影背景
     */
    public void showMessage(
            ItemStyle style,
            boolean singleLine,
            CharSequence message,
            boolean dimBg,
            long delayedTime
    ) {
        // With dimBg, the translucent color goes on this whole view and the text container keeps
        // its background. Without it, the container gets the land or port drawable, and this
        // view's own background is left as it was.
        if (dimBg) {
            setBackgroundColor(Color.parseColor("#50000000"));
        } else {
            if (singleLine) {
                statusTextContainer.setBackgroundResource(R.drawable.bg_home_item_land);
            } else {
                statusTextContainer.setBackgroundResource(R.drawable.bg_home_item_port);
            }
        }
        int tag = R.id.item_status;
        Object t = getTag(tag);
        if (t instanceof Runnable) {
            removeCallbacks((Runnable) t);
        }
        // Zero shows at once. Any other value is posted, and the next show or hide call cancels it
        // while it is still pending.
        if (delayedTime == 0) {
            showText(message);
        } else {
            Runnable run = () -> showText(message);
            setTag(tag, run);
            postDelayed(run, delayedTime);
        }

        LayoutParams params = (LayoutParams) statusTextContainer.getLayoutParams();
        // Bottom padding is 26dp for ROOM, 28dp for HOME_SMALL and 0 otherwise. It is applied now,
        // even when the text itself is delayed.
        int bottomMargin = (int) (style == ItemStyle.ROOM ? DpUtil.dpToPx(26)
                : style == ItemStyle.HOME_SMALL ? DpUtil.dpToPx(28) : DpUtil.dpToPx(0));
        statusTextContainer.setPadding(0, 0, 0, bottomMargin);
    }

    /**
     * 显示状态按钮
     *
     * @param style    按钮样式
     * @param type     状态类型，为 0 时按钮显示为灰色
     * @param message  显示信息
     */
    @SuppressLint("SetTextI18n")
    public void showStatus(
            ItemStyle style,
            boolean singleLine,
            int type,
            String message,
            long delayedTime
    ) {
        int tag = R.id.item_status;
        Object t = getTag(tag);
        if (t instanceof Runnable) {
            removeCallbacks((Runnable) t);
        }

        // Defaults are a 68x29dp button, 14dp radius, 3dp padding, text size 12 and no bottom
        // margin; the style branches below override them.
        int r = (int) DpUtil.dpToPx(14);
        int padding = (int) DpUtil.dpToPx(3);
        int bg = Color.parseColor("#006FFF");
        int textColor;
        int width = (int) DpUtil.dpToPx(68);
        int height = (int) DpUtil.dpToPx(29);
        int bottomMargin = 0;
        int textSize = 12;

        // Type 0 picks the dimmed pair; every other type, negative included, picks the active
        // pair.
        if (type == 0) {
            bg = Color.parseColor("#4d274569");
            textColor = Color.parseColor("#80ffffff");
        } else {
            bg = Color.parseColor("#006FFF");
            textColor = Color.WHITE;
        }

        // Example: ROOM with type 2 ends with a 60x26dp button, 13dp radius, 2dp padding, 26dp
        // margin, text size 11 and the ROOM active background. HOME_SMALL changes only size and
        // margin (60x26dp, 28dp).
        if (style == ItemStyle.ROOM) {
            textSize = 11;
            width = (int) DpUtil.dpToPx(60);
            height = (int) DpUtil.dpToPx(26);
            padding = (int) DpUtil.dpToPx(2);
            r = (int) DpUtil.dpToPx(13);
            bottomMargin = (int) DpUtil.dpToPx(26);
            if (type == 0) {
                bg = Color.parseColor("#4d274569");
                textColor = Color.parseColor("#80ffffff");
            } else {
                bg = Color.parseColor("#331E83FF");
                textColor = Color.WHITE;
            }
        } else if (style == ItemStyle.HOME_SMALL) {
            bottomMargin = (int) DpUtil.dpToPx(28);
            width = (int) DpUtil.dpToPx(60);
            height = (int) DpUtil.dpToPx(26);
        }

        if (singleLine) {
            statusButtonContainer.setBackgroundResource(R.drawable.bg_home_item_land);
        } else {
            statusButtonContainer.setBackgroundResource(R.drawable.bg_home_item_port);
        }
        if (delayedTime == 0) {
            showButton(width, height, bottomMargin, bg, message, textSize, textColor, type, r, padding);
        } else {
            // lambda 只能捕获不可变的值
            final int buttonWidth = width;
            final int buttonHeight = height;
            final int buttonMargin = bottomMargin;
            final int buttonBg = bg;
            final int buttonTextSize = textSize;
            final int buttonTextColor = textColor;
            final int buttonRadius = r;
            final int buttonPadding = padding;
            Runnable run = () ->
                    showButton(buttonWidth, buttonHeight, buttonMargin, buttonBg, message, buttonTextSize, buttonTextColor, type, buttonRadius, buttonPadding);
            setTag(tag, run);
            postDelayed(run, delayedTime);
        }
    }

    /**
     * Cancels any pending delayed show and hides the whole view. Child visibility is left alone,
     * because the next show call sets it again.
     */
    public void hide() {
        int tag = R.id.item_status;
        Object t = getTag(tag);
        if (t instanceof Runnable) {
            removeCallbacks((Runnable) t);
        }
        setVisibility(View.GONE);
    }
}
