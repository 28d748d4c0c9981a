package com.prinono.cloud.view.preview.guide;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.playstream.databinding.PopVideoGuideBinding;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * A guide that loops a short raw video (by resource name) with a hint text; the confirm and close
 * buttons close it. Without that video resource only the text shows.
 */
public class VideoGuidePop extends CenterPopupView {
    public final String video;
    public final String hintText;
    public PopVideoGuideBinding binding;

    public VideoGuidePop(@NonNull Context context, String video, String hintText) {
        super(context);
        this.video = video;
        this.hintText = hintText;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_video_guide;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binding = PopVideoGuideBinding.bind(getPopupImplView());
        binding.titleText.setText(hintText);
        binding.confirmBtn.setOnClickListener(v -> dismiss());
        binding.closeBtn.setOnClickListener(v -> dismiss());
        int resId = getResources().getIdentifier(video, "raw", getContext().getPackageName());
        if (resId == 0) {
            binding.video.setVisibility(View.GONE);
            return;
        }
        binding.video.setVideoURI(Uri.parse("android.resource://" + getContext().getPackageName() + "/" + resId));
        binding.video.setOnPreparedListener(mp -> mp.setLooping(true));
        binding.video.start();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (binding != null) {
            binding.video.stopPlayback();
        }
    }
}
