/*
 * A text view that fades its text toward transparent when the text is wider than a given width.
 * setAvailableWidth builds a horizontal gradient from the current text color to transparent and
 * saves the paint's existing shader. Before each draw, onDraw measures the full text and installs
 * either the fade or the saved shader. Until setAvailableWidth is called, the paint and gradient
 * are null and drawing is unchanged.
 */
package com.ld.projectcore.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class TextViewGradient extends AppCompatTextView {
    public int availableWidth = 0;//文字的最大可占宽度
    public boolean gradientEnabled = true;//是否开启渐变
    public LinearGradient fadeGradient;//渐变器
    public Shader normalShader;//普通状态的shader
    public TextPaint textPaint;//画笔


    public TextViewGradient(@NonNull Context context) {
        super(context);
    }

    public TextViewGradient(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewGradient(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (textPaint != null && fadeGradient != null) {
            // Measures the whole text as a single line. Example with availableWidth 300: text
            // measuring 320 gets the fade, text measuring 250 gets the saved shader.
            if (gradientEnabled && textPaint.measureText(getText().toString()) > availableWidth) {
                textPaint.setShader(fadeGradient);
            } else {
                textPaint.setShader(normalShader);
            }
        }
        super.onDraw(canvas);
    }

    public void setAvailableWidth(int availableWidth) {
        this.availableWidth = availableWidth;
        // Solid color over the first two thirds, then a fade to transparent. Example with width
        // 300: solid from 0 to 200, fading from 200 to 300, and CLAMP keeps it transparent past
        // 300. The color is captured now, so a later color change needs another call.
        fadeGradient = new LinearGradient(0, 0,
                availableWidth, 0,
                new int[]{
                        this.getCurrentTextColor(),
                        this.getCurrentTextColor(),
                        Color.TRANSPARENT
                },
                //scale to these points
                new float[]{0, 0.66666667f, 1},
                Shader.TileMode.CLAMP);
        textPaint = getPaint();
        // Saved before any fade shader is set, so it holds whatever shader the paint had to begin
        // with.
        normalShader = textPaint.getShader();
    }
}
