/*
 * Builds a centered popup warning that free time is running low, computing a duration from
 * AppConfig.adInfo and drawing that duration inside the subtitle with OutlineSpan, a span that
 * paints outlined text at its own size. The three buttons route through private handlers that each
 * call o(). The buy and get-time handlers then pass a string tag to the callback, which may be
 * null. The callback sits in a raw-typed public field set through setCallback.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.prinono.cloud.core.AppConfig;
import com.lxj.xpopup.core.CenterPopupView;

import app.prefs.CallbackHolder;
import app.prefs.DpUtil;
import app.prefs.ResourceUtils;

public class DialogNotMuchTimeLeftView extends CenterPopupView {

    public DialogNotMuchTimeLeftView(@NonNull Context context) {
        super(context);
        P();
        TextView title = findViewById(R.id.title);
        TextView subTitle = findViewById(R.id.subTitle);
        title.setText(R.string.ad_time_warning);
        // Total minutes is the per-unit count times the threshold. Hours uses integer division, so
        // 90 minutes gives 1 hour.
        int minutes = AppConfig.adInfo.gamemin * AppConfig.adInfo.gamethreshold;
        int hours = minutes / 60;
        String time;
        // From 24 hours up the text shows whole days, rounded down: 30 × 60 = 1800 minutes is 30
        // hours, shown as 1 day. Below that the minutes are shown as they are, e.g. 10 × 3 = 30
        // minutes.
        if (hours >= 24) {
            time = ResourceUtils.getFormattedString(R.string.ad_day, hours / 24);
        } else {
            time = ResourceUtils.getFormattedString(R.string.ad_minutes, minutes);
        }
        String tips = ResourceUtils.getFormattedString(R.string.install_and_open_get_vip, time);
        // Finds the formatted duration inside the full sentence so that only that range gets
        // outlined; if the duration text occurs more than once, the first match is the one styled.
        int start = tips.indexOf(time);
        SpannableString span = new SpannableString(tips);
        // 20 dp text with a yellow fill and a 2 dp orange stroke, converted to pixels before the
        // span receives them.
        OutlineSpan outlineSpan = new OutlineSpan((int) DpUtil.dpToPx(20), Color.parseColor("#FEFE9A"), (int) DpUtil.dpToPx(2), Color.parseColor("#FF6C01"));
        span.setSpan(outlineSpan, start, (start + time.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subTitle.setText(span);

        findViewById(R.id.adFlag).setVisibility(View.GONE);
        // Close only calls o(), while buy and get-time also report "buyVip" or "getTime".
        findViewById(R.id.close).setOnClickListener(this::onCloseClicked);
        findViewById(R.id.buyVip).setOnClickListener(this::onBuyVipClicked);
        TextView getTimeButton = findViewById(R.id.getTime);
        getTimeButton.setText(ResourceUtils.getString(R.string.get_free_vip));
        getTimeButton.setOnClickListener(this::onGetTimeClicked);
    }

    /**
     * Receives "buyVip" or "getTime". When it is null the buttons still call o(), but nothing is
     * reported.
     */
    public CallbackHolder.Callback2 callback;

    private void onCloseClicked(View view) {
        o();
    }

    private void onBuyVipClicked(View view) {
        o();
        if (callback != null) {
            callback.invoke("buyVip");
        }
    }

    private void onGetTimeClicked(View view) {
        o();
        if (callback != null) {
            callback.invoke("getTime");
        }
    }

    @Override
    public void E() {
        super.E();
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_not_much_time_left;
    }

    public void setCallback(CallbackHolder.Callback2<String> callback) {
        this.callback = callback;
    }

    @Override
    public int getMaxHeight() {
        return 0;
    }

    // Draws the text at a fixed size with a colored outline behind the fill.
    public static class OutlineSpan extends ReplacementSpan {
        public int textSize;
        public int fillColor;
        public int strokeWidth;
        public int strokeColor;
        /**
         * Moves both drawing passes 2 dp below the line's baseline.
         */
        public int baselineOffset = (int) DpUtil.dpToPx(2);

        public OutlineSpan(int textSize, int fillColor, int strokeWidth, int strokeColor) {
            this.textSize = textSize;
            this.fillColor = fillColor;
            this.strokeWidth = strokeWidth;
            this.strokeColor = strokeColor;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            int autoColor = paint.getColor();
            float autoSize = paint.getTextSize();
            Paint.Style style = paint.getStyle();
            paint.setTextSize(textSize);
            // 绘制描边
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            canvas.drawText(text, start, end, x, y + baselineOffset, paint); // 注意这里稍微偏移一下

            // 绘制内容
            paint.setTextSize(textSize);
            paint.setColor(fillColor);
            paint.setStyle(style);
            canvas.drawText(text, start, end, x, y + baselineOffset, paint);

            paint.setColor(autoColor);
            paint.setTextSize(autoSize);
            paint.setStyle(style);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt metrics) {
            paint.setTextSize(textSize);
            int width = (int) paint.measureText(text, start, end);
            return width;
        }
    }
}
