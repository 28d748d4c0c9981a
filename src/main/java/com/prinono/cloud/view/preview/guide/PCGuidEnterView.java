package com.prinono.cloud.view.preview.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.databinding.PcGuideEnterViewBinding;

/**
 * The draggable entry badge of the PC guide on the live screen (image and close button).
 * UserPrefs places it, loads its image and handles its taps through binding.
 */
public class PCGuidEnterView extends FrameLayout {

    public PcGuideEnterViewBinding binding;

    public PCGuidEnterView(@NonNull Context context) {
        this(context, null);
    }

    public PCGuidEnterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = PcGuideEnterViewBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
