package com.prinono.cloud.view.preview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.databinding.FlagTextViewBinding;

/**
 * A player's name with its index flag in front: the flag shows the player index, the text the
 * label the caller built. Used in the device lists (group, share, room, sync, quick switch).
 */
public class FlagTextView extends FrameLayout {

    public FlagTextViewBinding binding;

    public FlagTextView(@NonNull Context context) {
        this(context, null);
    }

    public FlagTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlagTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = FlagTextViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    /**
     * @param playerIndex index shown in the flag
     * @param text        the label
     * @param textSizeSp  text size of the label and the flag
     * @param textColor   colour of the label
     * @param maxWidthDp  widest the label may grow, in dp; 0 leaves it unbounded
     */
    public void setFlagText(int playerIndex, String text, int textSizeSp, int textColor, int maxWidthDp) {
        binding.infoFlag1.setText(String.valueOf(playerIndex));
        binding.infoFlag1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        binding.infoFlag2.setVisibility(View.GONE);
        binding.infoFlagRoot.setVisibility(playerIndex >= 0 ? View.VISIBLE : View.GONE);
        binding.text.setText(text);
        binding.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        binding.text.setTextColor(textColor);
        binding.text.setSingleLine(true);
        binding.text.setEllipsize(TextUtils.TruncateAt.END);
        if (maxWidthDp > 0) {
            binding.text.setMaxWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, maxWidthDp,
                    getResources().getDisplayMetrics()));
        } else {
            binding.text.setMaxWidth(Integer.MAX_VALUE);
        }
    }

    public CharSequence getText() {
        return binding.text.getText();
    }
}
