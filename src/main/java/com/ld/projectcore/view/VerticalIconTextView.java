/*
 * An icon above a label, inflated through VerticalIconTextViewBinding by every constructor. When
 * created from XML it reads the icon resource, label text, text color and line count from the
 * VerticalIconTextView attributes, and it hides the label when the text is empty. When created in
 * code it only inflates, and the bound views keep their layout defaults; callers can reach them
 * through binding.
 */
package com.ld.projectcore.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ld.projectcore.R;
import com.ld.projectcore.databinding.VerticalIconTextViewBinding;

public class VerticalIconTextView extends LinearLayout {
    public VerticalIconTextViewBinding binding;

    public VerticalIconTextView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public VerticalIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public VerticalIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    public final void applyAttributes(Context context, AttributeSet attrs) {

        // Inflation happens before the attribute check, so binding is set even when attrs is null.
        binding = VerticalIconTextViewBinding.inflate(LayoutInflater.from(getContext()), this, true);

        if (null != attrs) {
            final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.VerticalIconTextView);
            int iconId = attributes.getResourceId(R.styleable.VerticalIconTextView_iconSrc, 0);
            final String iconTest = attributes.getString(R.styleable.VerticalIconTextView_iconText);
            // The text color defaults to white when the attribute is absent.
            final int colorTextView = attributes.getColor(R.styleable.VerticalIconTextView_textColor, Color.WHITE);
            final int lines = attributes.getColor(R.styleable.VerticalIconTextView_wjTextLine, 1);
            attributes.recycle();
            //设置属性值
            binding.text.setVisibility(TextUtils.isEmpty(iconTest) ? GONE : VISIBLE);
            binding.icon.setImageResource(iconId);
            binding.text.setText(iconTest);
            binding.text.setTextColor(colorTextView);

            // Lines are set unless the value read is 0. The default of 1 therefore fixes the label
            // to a single line.
            if (0 != lines)
                binding.text.setLines(lines);
        }
    }
}
