package com.prinono.cloud.view.preview.guide;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.databinding.ActPcQuickGuideLearnBinding;
import com.ld.projectcore.base.LDActivity;

/**
 * Hosts the PC quick-guide quiz (PCQuickGuideLearnFragment) in landscape. UserPrefs.gotoLearn
 * starts it with the exam questions in the "arguments" bundle, which the fragment reads.
 */
public class PCQuickGuideLearnActivity extends LDActivity<ActPcQuickGuideLearnBinding> {

    @Override
    public ActPcQuickGuideLearnBinding onCreateViewBinding(@NonNull LayoutInflater inflater) {
        return ActPcQuickGuideLearnBinding.inflate(inflater);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        if (savedInstanceState == null) {
            PCQuickGuideLearnFragment fragment = new PCQuickGuideLearnFragment();
            Bundle arguments = getIntent().getBundleExtra("arguments");
            fragment.setArguments(arguments == null ? new Bundle() : arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.fragmentContainer.getId(), fragment)
                    .commit();
        }
    }
}
