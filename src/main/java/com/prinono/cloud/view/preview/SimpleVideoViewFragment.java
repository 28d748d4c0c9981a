package com.prinono.cloud.view.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

import com.ld.playstream.databinding.FragmentSimpleVideoViewBinding;

/**
 * Plays one video from its "url" argument (the PC guide's study videos). "showController" shows
 * the player controls and the header with its back button.
 */
public class SimpleVideoViewFragment extends Fragment {

    public FragmentSimpleVideoViewBinding binding;
    public ExoPlayer player;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSimpleVideoViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        boolean showController = args.getBoolean("showController", true);
        binding.header.setVisibility(showController ? View.VISIBLE : View.GONE);
        binding.backButton.setOnClickListener(v -> requireActivity().onBackPressed());
        binding.videoView.setUseController(showController);
        player = new ExoPlayer.Builder(requireContext()).build();
        binding.videoView.setPlayer(player);
        String url = args.getString("url");
        if (url != null) {
            player.setMediaItem(MediaItem.fromUri(url));
            player.prepare();
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroyView() {
        if (player != null) {
            player.release();
            player = null;
        }
        binding = null;
        super.onDestroyView();
    }
}
