/*
 * A FrameLayout that inflates an icon-plus-text layout into itself on every constructor path.
 * Callers then size the inner container with setLayoutSize and fill the icon and text with
 * setContent. Both methods change the existing layout params objects in place.
 */
package com.prinono.cloud.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.databinding.IconTextViewBinding;

public class IconTextView extends FrameLayout {

    public IconTextViewBinding binding;

    public IconTextView(@NonNull Context context) {
        super(context);
        initBinding();
    }

    public IconTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public IconTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    public void initBinding() {
        // attachToRoot is true, so the inflated views become children of this view, and binding is
        // ready before any setter runs.
        binding = IconTextViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setLayoutSize(int width, int height, int marginBottom, int radius, float alpa) {
        // radius and alpa go straight to the container helper's i0 and O0.
        binding.container.getHelper().i0(radius);
        binding.container.getHelper().O0(alpa);
        // This is FrameLayout.LayoutParams, so the cast requires that the container's parent
        // supplies that type.
        LayoutParams lp = (LayoutParams) binding.container.getLayoutParams();
        lp.width = width;
        lp.height = height;
        // Only the bottom margin is kept, and the left, top and right margins are reset to 0.
        lp.setMargins(0, 0, 0, marginBottom);
    }

    public void setContent(String text, int textSize, int textColor, int iconRes, int iconSize, int margin) {
        // An iconRes of 0 means no icon. For example, setContent("OK", 14, c, 0, 24, 8) hides the
        // icon, ignores 24 and 8, and stretches the text to full width.
        if (iconRes != 0) {
            binding.icon.setVisibility(View.VISIBLE);
            binding.icon.setImageResource(iconRes);
            // The icon's parent must supply LinearLayout.LayoutParams. The icon is made square at
            // iconSize, with the margin separating it from the text.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.icon.getLayoutParams();
            lp.width = iconSize;
            lp.height = iconSize;
            lp.rightMargin = margin;
            binding.text.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            binding.icon.setVisibility(View.GONE);
            binding.text.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        binding.text.setText(text);
        binding.text.setTextColor(textColor);
        // textSize is read as sp, so 14 gives 14sp and still follows the user's font scale.
        binding.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

}
