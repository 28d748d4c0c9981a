package com.prinono.cloud.view.preview.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.databinding.PcGuideStudyPanelBinding;

/**
 * The study panel of the PC quick guide: question, learn/exit buttons, next-question, success and
 * exit-tips layers, and the small video container. PCQuickGuideLearnFragment drives its views
 * through binding.
 */
public class PCGuidStudyPanel extends FrameLayout {

    public PcGuideStudyPanelBinding binding;

    public PCGuidStudyPanel(@NonNull Context context) {
        this(context, null);
    }

    public PCGuidStudyPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PCGuidStudyPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = PcGuideStudyPanelBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
