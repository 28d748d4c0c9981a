/*
 * Plays a configured tutorial video and offers a button that opens the system accessibility
 * settings. On create it builds an ExoPlayer and requests a video list from CloudApiClient. From
 * that list it picks the URL matching the device manufacturer, or else the general one, and
 * streams it through a cache. When showCheckbox is true it shows the bottom row and settings
 * button and polls until accessibility is enabled, then finishes. An overlay icon mirrors the play
 * state, driven both by taps and by player state callbacks.
 */
package com.prinono.cloud.view.aircontrol.view

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.ld.playstream.R
import com.ld.playstream.databinding.ActAutoDevLessonBinding
import com.ld.projectcore.base.LDActivity
import com.prinono.cloud.view.aircontrol.bean.AccessibilityBean
import app.cloud.DeviceInfoUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import api.CloudApiClient
import app.misc.VideoCacheHolder
import accessibility.AccessibilityUtils

class AutoDevLessonVideoActivity : LDActivity<ActAutoDevLessonBinding>() {

    /**
     * The player is built in onCreate before the config request, so the asynchronous callback can
     * use it; it is released in onDestroy.
     */
    private lateinit var player: ExoPlayer
    /**
     * Read from the showCheckbox extra, defaulting to true. It decides the bottom row's visibility
     * and whether the finish watcher runs.
     */
    private var showCheckbox = true

    private fun loadVideoConfig() {
        CloudApiClient.getInstance().loadVideoConf { result ->
            onAccessibilityResult(result)
        }
    }
    /**
     * A "general" entry only sets the fallback, and the loop keeps going. The first entry whose
     * brand equals the lowercased manufacturer wins and stops the loop. For example, with
     * manufacturer "Xiaomi" and entries [general→A, xiaomi→B], B plays, and with [general→A,
     * huawei→C] A plays. Brands are compared case-sensitively against a lowercase value, so only
     * lowercase brands can match. An empty response returns before parsing, and nothing plays.
     */
    private fun onAccessibilityResult(result: String) {
        if (result.isEmpty()) return
        val bean = GsonUtils.fromJson(result, AccessibilityBean::class.java)
        var brandMatchUrl = ""
        var generalUrl = ""
        for (item in bean.data) {
            val brand = item.brand
            val url = item.url
            val devBrand = DeviceInfoUtils.getDeviceManufacturer().lowercase()
            if (brand.equals("general")) {
                generalUrl = url
            } else if (brand.equals(devBrand)) {
                brandMatchUrl = url
                break
            }
        }
        if (brandMatchUrl.isNotEmpty()) {
            playVideo(brandMatchUrl)
        } else {
            playVideo(generalUrl)
        }
    }

    /**
     * Bound to the whole bottom row; the checkbox itself is made non-clickable in
     * setClickListeners, so a tap on it falls through to the row.
     */
    private fun onCheckboxClick(view: View) {
        binding.checkbox.isChecked = !binding.checkbox.isChecked
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    /**
     * When the box is ticked, stores the current time in milliseconds under LessonTodayNoAgain
     * before opening settings; nothing in this class reads that key.
     */
    private fun onSettingsClick(view: View) {
        if (binding.checkbox.isChecked) {
            SPUtils.getInstance().put("LessonTodayNoAgain", System.currentTimeMillis())
        }
        startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
    }

    /**
     * Pausing shows the play icon over a translucent black overlay. Playing again first seeks to 0
     * if playback has ended, so a tap after the end restarts from the beginning.
     */
    private fun onPlayPauseClick(view: View) {
        if (player.isPlaying) {
            binding.flStart.setBackgroundColor(Color.parseColor("#4D000000"))
            binding.ivVideoPlay.setImageResource(R.drawable.video_play)
            binding.ivVideoPlay.visibility = View.VISIBLE
            player.pause()
        } else {
            if (player.playbackState == Player.STATE_ENDED) {
                player.seekTo(0)
            }
            binding.flStart.setBackgroundColor(Color.parseColor("#00000000"))
            binding.ivVideoPlay.setImageResource(R.drawable.video_play)
            binding.ivVideoPlay.visibility = View.GONE
            player.play()
        }
    }

    /**
     * Together with the Int.MAX_VALUE timeout set in playVideo, this shows the controller again
     * each time it hides, so it stays on screen.
     */
    private fun onControllerVisibilityChanged(visibility: Int) {
        if (visibility != View.VISIBLE) {
            binding.videoView.showController()
        }
    }

    private fun setClickListeners() {
        binding.checkbox.isClickable = false
        binding.llBottom.setOnClickListener { onCheckboxClick(it) }
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        binding.tvOpen.setOnClickListener { onSettingsClick(it) }
        binding.viewStartClick.setOnClickListener { onPlayPauseClick(it) }
    }

    /**
     * Polls once a second and finishes as soon as accessibility reports enabled, so returning from
     * settings with it on closes this screen. Running in lifecycleScope, the loop is also
     * cancelled with the activity.
     */
    private fun startFinishWatcher() {
        lifecycleScope.launch {
            while (!isDestroyed) {
                if (AccessibilityUtils.isAccessibilityEnabled(this@AutoDevLessonVideoActivity)) {
                    finish()
                }
                delay(1000L)
            }
        }
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater): ActAutoDevLessonBinding {
        return ActAutoDevLessonBinding.inflate(getLayoutInflater())
    }

    /**
     * Media3 reads the URL through a cache-backed source: the shared VideoCacheHolder cache, with
     * DefaultHttpDataSource as its upstream. The URL doubles as the media id.
     */
    private fun playVideo(mediaResource: String) {
        val upstreamFactory = DefaultHttpDataSource.Factory()
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(VideoCacheHolder.getCache())
            .setUpstreamDataSourceFactory(upstreamFactory)
        val mediaItem =
            MediaItem.Builder().setUri(Uri.parse(mediaResource)).setMediaId(mediaResource).build()
        val mediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory).createMediaSource(mediaItem)
        // The player view is made non-clickable, and play and pause go through viewStartClick
        // instead.
        binding.videoView.isClickable = false
        binding.videoView.setControllerShowTimeoutMs(Int.MAX_VALUE)
        binding.videoView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        binding.videoView.player = player
        binding.videoView.setControllerVisibilityListener(
            PlayerView.ControllerVisibilityListener { visibility -> onControllerVisibilityChanged(visibility) })
        // STATE_ENDED puts the play icon back over the dim overlay. STATE_READY reveals the player
        // view and controller and clears the overlay.
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                super.onPlaybackStateChanged(state)
                when (state) {
                    Player.STATE_ENDED -> {
                        binding.ivVideoPlay.visibility = View.VISIBLE
                        binding.ivVideoPlay.setImageResource(R.drawable.video_play)
                        binding.flStart.setBackgroundColor(Color.parseColor("#4D000000"))
                    }

                    Player.STATE_READY -> {
                        binding.videoView.visibility = View.VISIBLE
                        binding.videoView.showController()
                        binding.ivVideoPlay.visibility = View.INVISIBLE
                        binding.ivVideoPlay.setImageResource(R.drawable.video_play)
                        binding.flStart.setBackgroundColor(Color.parseColor("#00000000"))
                    }
                }
            }
        })
        player.playWhenReady = true
        player.setMediaSource(mediaSource)
        player.prepare()
        player.play()
    }

    /**
     * setClickListeners runs before the player exists, but no click can be handled before onCreate
     * returns. The player must be built before loadVideoConfig because the callback calls
     * playVideo.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setClickListeners()
        player = ExoPlayer.Builder(this).build()
        loadVideoConfig()
        showCheckbox = intent.getBooleanExtra("showCheckbox", true)
        if (showCheckbox) {
            binding.llBottom.visibility = View.VISIBLE
            binding.tvOpen.visibility = View.VISIBLE
            startFinishWatcher()
        } else {
            binding.llBottom.visibility = View.INVISIBLE
            binding.tvOpen.visibility = View.INVISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    /**
     * Playback resumes on each onResume, pairing with the pause in onStop, so the video halts
     * while the settings screen covers this activity.
     */
    override fun onResume() {
        super.onResume()
        player.play()
    }

    override fun onStop() {
        super.onStop()
        player.pause()
    }


}
