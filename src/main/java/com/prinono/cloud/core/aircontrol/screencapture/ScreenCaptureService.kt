/*
 * Runs a foreground service that streams the screen through the Zego engine, using a media
 * projection as the video source. onCreate sets up the screen-state watcher, the event-bus
 * observers and the shared engine. onStartCommand then registers the command receiver, enters the
 * foreground, obtains the projection, installs the window-manager rotation hook and applies the
 * connect request's size, bitrate and fps. Later size, fps and rotation changes arrive as
 * event-bus values or broadcasts. Each one rewrites the engine's video config on
 * AirControlConfig.PUBLISH_CHANNEL and updates the CaptureHandler, and onDestroy tears the
 * registrations down again.
 */
package com.prinono.cloud.core.aircontrol.screencapture

import app.aircontrol.AirControlConfig
import app.aircontrol.CastRestrictions
import android.annotation.SuppressLint
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioPlaybackCaptureConfiguration
import android.media.AudioRecord
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.IBinder
import android.os.IInterface
import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import capture.AudioSetup
import capture.CaptureHandler
import capture.ProjectionStatus
import app.notification.ScreenCaptureNotifier
import app.notification.ScreenInfo
import app.zego.DeviceCapability
import com.ld.playstream.R
import com.prinono.cloud.core.aircontrol.ConnectPhoneInfo
import com.prinono.cloud.core.aircontrol.OrientationReceiver
import com.prinono.cloud.core.aircontrol.accessibility.LdAccessibilityService
import com.prinono.cloud.core.aircontrol.accessibility.bean.VirtuallyScreenState
import com.prinono.cloud.core.aircontrol.bean.VideoConfigBean
import com.quarevo.modular.eventbus.generated.events.EventDefineOfPublishStream
import app.core3.AppContext
import com.blankj.utilcode.util.AppUtils
import app.system.RotationWatcher
import app.system.ServiceLocator
import hook.WindowManagerHook
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoAudioChannel
import im.zego.zegoexpress.constants.ZegoAudioSampleRate
import im.zego.zegoexpress.constants.ZegoVideoCodecID
import im.zego.zegoexpress.entity.ZegoAudioFrameParam
import im.zego.zegoexpress.entity.ZegoVideoConfig
import io.reactivex.rxjava3.disposables.Disposable
import java.nio.ByteBuffer
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import app.cloud.CloudLog
import app.misc.ScreenStateReceiver
import app.prefs.ResourceUtils
import app.prefs.ToastUtils

/**
 * Keeps all capture state in nullable fields that are filled lazily, so repeated start commands
 * reuse the same engine, projection, hook and handler instead of creating new ones.
 */
class ScreenCaptureService : Service() {

    companion object {

        const val TAG = "ScreenCaptureService"

        /**
         *  屏幕采集handler传的参数
         */

        const val EXTRA_RESULT_CODE = "EXTRA_RESULT_CODE"

        /**
         * Read by commandReceiver to choose the command; a broadcast without this extra is
         * ignored.
         */
        const val EXTRA_ACTION_NAME = "ACTION_NAME"

        /**
         * Carries a serializable ConnectPhoneInfo, both in the start intent and in ACTION_START
         * broadcasts; its maxSize, bitrate and fps feed applyCaptureConfig.
         */
        const val EXTRA_CONNECT_PHONE_REQ = "CONNECT_PHONE_REQ"



        /**
         * 屏幕采集handler行为参数
         */

        /**
         * 开始屏幕采集服务
         */
        const val ACTION_START = "ACTION_START"

        /**
         * 结束屏幕采集服务
         */
        const val ACTION_STOP = "ACTION_STOP"

        /**
         * 暂停屏幕采集
         */
        const val ACTION_PAUSE = "ACTION_PAUSE"

        /**
         * 释放资源，杀掉service，可用于主动停止投屏
         */
        const val KILL_SERVICE = "KILL_SERVICE"


        /**
         * 采集屏幕默认帧率
         */
        const val DEFAULT_FPS = 5
    }



    /**
     * Obtained once in initMediaProjection and handed to the CaptureHandler and to playback audio
     * capture; it stays null when the engine is missing, and then onStartCommand stops the
     * service.
     */
    private var mediaProjection: MediaProjection? = null
    private var zegoEngine: ZegoExpressEngine? = null
    private var projectionIntent: Intent? = null
    private var audioRecord: AudioRecord? = null //音频获取源
    private var recordThread: Thread? = null  //录音线程
    /**
     * Created by the first applyCaptureConfig call and registered as the engine's custom video
     * capture handler; later calls only resize it and change its fps.
     */
    private var captureHandler: CaptureHandler? = null
    private var stateWatcher: ScreenStateReceiver? = null

    private var windowManagerHook: WindowManagerHook? = null
    private var disposable: Disposable? = null
    /**
     * Guards unregisterReceiver in releaseResources, which throws for a receiver that was never
     * registered, for example when onStartCommand never ran.
     */
    private var isRegisterReceiver = false
    private var orientationReceiver: OrientationReceiver? = null
    private var hookListener: RotationWatcher? = null

    // 指定输入的采样率
    private val sampleRate = 44100

    // 指定输入的声音通道。 CHANNEL_IN_STEREO 表示立体声（双通道）
    private val channelMask = AudioFormat.CHANNEL_IN_STEREO

    // 指定采样数据的位数。 ENCODING_PCM_16BIT - 每个样本使用 16 位表示，而
    // ENCODING_PCM_8BIT - 每个样本使用 8 位表示
    private val encoding = AudioFormat.ENCODING_PCM_16BIT
    private val audioFrameParam = ZegoAudioFrameParam()
    /**
     * Overwritten with AudioRecord.getMinBufferSize when audio capture starts; that call can
     * return a negative error code, which is why the read length falls back to 2048.
     */
    private var bufferSize = 2048

    /**
     * initZegoEngine has to run here, before any start command, because initMediaProjection and
     * applyCaptureConfig do nothing while zegoEngine is null.
     */
    override fun onCreate() {
        super.onCreate()
        initStateWatcher()
        registerObservers()
        initZegoEngine()
        initHookSdk()
        CloudLog.infoSafe(
            "AIR_CONTROL   ",
                "ScreenCaptureService -> onCreate() ")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {


            // Kept so initMediaProjection and the connect-request lookup read the same intent; a
            // null intent yields no projection, so the check below stops the service.
            projectionIntent = intent
            val intentFilter = IntentFilter()
            // The action is TAG itself, and commandReceiver accepts any action containing TAG. On
            // Tiramisu and later, the receiver is registered as not exported; before, it takes only
            // senders holding the app's own signature permission.
            intentFilter.addAction(TAG)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(commandReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
                this@ScreenCaptureService.isRegisterReceiver = true
            } else {
                //兼容低版本
                registerReceiver(commandReceiver, intentFilter, "$packageName.permission.SCREEN_CAPTURE_COMMAND", null)
                this@ScreenCaptureService.isRegisterReceiver = true
            }

            // 启动前台服务
            val pair = ScreenCaptureNotifier.showNotification(this)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(pair.first, pair.second, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION)
            } else {
                startForeground(pair.first, pair.second)
            }


            initMediaProjection()

            // stopSelf only schedules destruction, so the rest of this method still runs, with a
            // null projection.
            if (mediaProjection == null) {
                stopService()
                CloudLog.infoSafe(
                    "AIR_CONTROL   ",
                        "ScreenCaptureService -> initProjection() " + "=== error")
            }

            initWindowManagerHook()
            // The cast here is unchecked, unlike the one in commandReceiver; any other
            // serializable type throws, and the catch below then stops the service.
            projectionIntent?.getSerializableExtra(EXTRA_CONNECT_PHONE_REQ)?.let {
                applyConnectConfig(it as ConnectPhoneInfo)
            }

            CloudLog.infoSafe(
                "AIR_CONTROL   ",
                    "ScreenCaptureService -> onStartCommand() ")
        } catch (e: Exception) {
            CloudLog.infoSafe(
                "AIR_CONTROL   ",
                    "ScreenCaptureService -> onStartCommandException $e")
            stopService()
        }
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY
    }

    /**
     * Clears the projection status only when the app is in the background, and stops the
     * projection here only below Q. Capture, the phone session, the observers and the receivers
     * are then released.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!AppUtils.isAppForeground()) {
            ProjectionStatus.updateState(null)
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            mediaProjection?.stop()
        }
        captureHandler?.stop()
        disposable?.dispose()
        AppContext.getInstance().phoneController?.resetSession()
        unregisterObservers()
        releaseResources()
        stopForeground(true)
        CloudLog.infoSafe(
            "AIR_CONTROL   ",
                "ScreenCaptureService -> onDestroy() ")
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun stopService() {
        this.stopSelf()
    }

    /**
     * Installs a RotationWatcher on the system window-manager binder, which is looked up by
     * service name. A result of -1 means the hook failed, and rotation then comes from
     * configuration-change broadcasts. Any other result sets AirControlConfig.enabled, which is
     * true only for 0 or 2.
     */
    private fun initWindowManagerHook() {
        val serviceInterface: IInterface? = ServiceLocator.getServiceInterface("window", "android.view.IWindowManager")
        // The hook and its listener are created once per service instance, but hookWindow is still
        // called on every start command.
        if (windowManagerHook == null) {
            this.windowManagerHook = WindowManagerHook(serviceInterface)
        }
        if (hookListener == null) {
            hookListener = RotationWatcher()
        }
        val func: Int? = windowManagerHook?.hookWindow(hookListener, 0)
        if (func != -1) {
            AirControlConfig.enabled = func == 0 || func == 2
        } else {
            registerOrientationReceiver()
            CloudLog.info("AIR_CONTROL   ",
                "hook windowManager error , do native method")
        }

    }

    /**
     * observeForever ignores lifecycle, so unregisterObservers must remove these same observer
     * instances in onDestroy, or they would outlive the service.
     */
    private fun registerObservers() {
        EventDefineOfPublishStream.videoConfigChange().observeForever(videoConfigObserver)
        EventDefineOfPublishStream.onConfigurationChanged().observeForever(orientationObserver)
        EventDefineOfPublishStream.setCaptureFps().observeForever(fpsObserver)
    }


    private fun initHookSdk() {
        CastRestrictions.registerConfigListener()
    }

    /**
     * Reuses the engine instance that already exists; if there is none, the service stops.
     * Otherwise camera, microphone and speaker output are switched on for publishing.
     */
    private fun initZegoEngine() {
        zegoEngine = ZegoExpressEngine.getEngine()
        if (zegoEngine == null) {
            stopService()
        }
        zegoEngine?.apply {
            enableCamera(true)
            muteMicrophone(false)
            muteSpeaker(false)
        }
    }

    private fun initMediaProjection() {

        // Without the engine no projection is requested, which makes onStartCommand stop the
        // service.
        if (zegoEngine == null) return
        val projectionManager =
            getSystemService(MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        projectionIntent?.let {

            // Only the first start command creates a projection; later ones keep the existing
            // instance.
            if (mediaProjection == null) {
                mediaProjection = projectionManager.getMediaProjection(
                    -1, projectionIntent!!
                )
            }
        }

    }

    /**
     * Fallback used when the window hook fails: OrientationReceiver receives the system's
     * configuration-change broadcasts instead.
     */
    private fun registerOrientationReceiver() {
        orientationReceiver = OrientationReceiver()
        val intentfiter = IntentFilter()
        intentfiter.addAction("android.intent.action.CONFIGURATION_CHANGED")
        orientationReceiver?.let {
            registerReceiver(orientationReceiver, intentfiter)
        }
    }

    /**
     * Screen-on and screen-off events reach the phone controller through CaptureControlCallback.
     */
    private fun initStateWatcher() {
        stateWatcher = ScreenStateReceiver(this)
        stateWatcher?.setListener(CaptureControlCallback())
        stateWatcher?.register()
    }

    private fun unregisterObservers() {
        EventDefineOfPublishStream.videoConfigChange().removeObserver(videoConfigObserver)
        EventDefineOfPublishStream.onConfigurationChanged().removeObserver(orientationObserver)
        EventDefineOfPublishStream.setCaptureFps().removeObserver(fpsObserver)

    }

    /**
     * The command receiver is unregistered last, after the hooks, and only if onStartCommand
     * registered it.
     */
    private fun releaseResources() {
        stateWatcher?.unregister()
        releaseHooks()
        if (isRegisterReceiver) {
            unregisterReceiver(commandReceiver)
            isRegisterReceiver = false
        }

    }

    private fun releaseHooks(){

        // orientationReceiver is set only when the hook failed; otherwise only the hook listener
        // is removed.
        windowManagerHook?.removeListener(hookListener)
        orientationReceiver?.let {
            unregisterReceiver(orientationReceiver)
        }
    }

    // 按旋转方向重新设置采集和编码分辨率
    private fun resetCaptureConfig2(rotation: String) {
        // Reads the current encode size, splits it into its short and long sides, and writes them
        // back aligned to 16. Rotation "0" or "2" gives short by long; any other value swaps them.
        // Example: encode 1920x1080 with rotation "0" gives 1088x1920, and with rotation "1" gives
        // 1920x1088.
        zegoEngine?.apply {
            val isLandscape = rotation == "0" || rotation == "2"
            val videoConfig: ZegoVideoConfig =
                getVideoConfig(AirControlConfig.PUBLISH_CHANNEL )
            val previewFixedWidth = videoConfig.encodeWidth
            val previewFixedHeight = videoConfig.encodeHeight

            val targetWidth = min(previewFixedWidth, previewFixedHeight)
            val targetHeight = max(previewFixedWidth, previewFixedHeight)
            var execWidth: Int = targetWidth
            var execHeight: Int = targetHeight

            if (isLandscape) {
                execWidth = alignTo16(targetWidth)
                execHeight = alignTo16(targetHeight)

            } else {
                execWidth = alignTo16(targetHeight)
                execHeight = alignTo16(targetWidth)

            }
            // The handler and the engine's capture and encode resolution receive the same aligned
            // size, so frames and encoder stay in step.
            captureHandler?.updateSize(execWidth, execHeight)
            videoConfig.setCaptureResolution(
                execWidth,
                execHeight
            )
            videoConfig.setEncodeResolution(
                execWidth,
                execHeight
            )
            setVideoConfig(videoConfig, AirControlConfig.PUBLISH_CHANNEL)
            CloudLog.info("AIR_CONTROL   ",
                    "resetCaptureConfig() min = " +
                        targetWidth.toString()+"  max = "+targetHeight
            )
        }
    }

    /**
     * Rounds up to the next multiple of 16, e.g. 1080 / 16 = 67.5, ceil gives 68, and 68 * 16 =
     * 1088; multiples of 16 are unchanged.
     */
    private fun alignTo16(size: Int) = (ceil(size.toDouble()/16)*16).toInt()


    /**
     * Built at construction time, so it exists before onStartCommand registers it. ACTION_START
     * only reapplies capture settings, and ACTION_PAUSE stops the handler but keeps the
     * projection. ACTION_STOP also notifies the controller of the disconnect and shows a toast,
     * KILL_SERVICE only stops, and unknown names are ignored.
     */
    private var commandReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action?.contains(TAG) != true) return
            val actionName: String? = intent.getStringExtra(EXTRA_ACTION_NAME)
            if (actionName == null) return
            when (actionName) {
                ACTION_START -> {
                    (intent.getSerializableExtra(EXTRA_CONNECT_PHONE_REQ) as? ConnectPhoneInfo)?.let {
                        applyConnectConfig(it)
                    }
                }
                ACTION_PAUSE -> {
                    captureHandler?.stop()
                }
                ACTION_STOP -> {
                    AppContext.getInstance().phoneController.notifyDisConnect()
                    stopService()
                    ToastUtils.show(ResourceUtils.getString(R.string.ac_casting_stop))
                }
                KILL_SERVICE -> {
                    stopService()
                }

            }

        }
    }

    /**
     * Captures other apps' playback (media, unknown and game usages) through the projection and
     * pushes it to the engine as stereo 44.1 kHz 16-bit PCM on its own thread. It needs
     * mediaProjection to be set, and it returns early while a previous reader thread is alive, so
     * only one reader runs.
     */
    @SuppressLint("MissingPermission")
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun startRecordAudio2() {
        CloudLog.infoSafe("AIR_CONTROL   ", "startRecordAudio()->step one")
        if (recordThread?.isAlive ?: false) return
        // The minimum buffer size for this format also becomes the length of each read chunk.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelMask, encoding)
        AudioSetup.prepare()
        val configuration =
            AudioPlaybackCaptureConfiguration.Builder(mediaProjection!!) // 下面的参数设置指定了获取音频的来源（目前是播放的），还可以指定只获取系统的Alarm等声音。 同时可以指定添加和排除(excludeUsage)的音频源，但不能添加没有的通道，比如有麦克风就不能添加AudioPlaybackCaptureConfiguration.USAGE_VOICE_COMMUNICATION
                .addMatchingUsage(AudioAttributes.USAGE_MEDIA) // 多媒体类型，会获取到手机播放的大多数声音
                .addMatchingUsage(AudioAttributes.USAGE_UNKNOWN) // 未知的声音
                .addMatchingUsage(AudioAttributes.USAGE_GAME) // game
                .build()

        // 指定AudioRecord的采样率，通道，位数
        val builder =
            AudioFormat.Builder() // PCM_16BIT 是每个样本位数占用16位，对应的采样数据是Short。如果是PCM_8BIT的话，采样数据就是Byte
                .setEncoding(encoding) // 录音的采样率。通话音质的采样率在8k到16k， 音乐的话一般是44.1k
                .setSampleRate(sampleRate) // 声音的通道方式，双声道和单声道。
                .setChannelMask(channelMask)

        //创建声音录制对象
        audioRecord = AudioRecord.Builder()
            .setAudioFormat(builder.build())
            .setBufferSizeInBytes(bufferSize)
            .setAudioPlaybackCaptureConfig(configuration).build()

        //开始录制
        audioRecord?.startRecording()
        audioFrameParam.sampleRate =
            ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_44K // 待发送数据的采样率
        audioFrameParam.channel = ZegoAudioChannel.STEREO // 待发送数据的声道数 1单声道 2双声道
        // Falls back to 2048 when getMinBufferSize returned zero or a negative error code.
        val len = if (bufferSize > 0) bufferSize else 2048
        recordThread = Thread {
            // Loops until stopRecordAudio2 interrupts the thread held in recordThread; the field
            // is read again on every pass.
            while (recordThread?.isInterrupted?.not() == true) {


                //创建一个数据缓冲区
                val audioData = ByteArray(len)
                // A null recorder yields 0, and the chunk is skipped; otherwise read waits until
                // data is available.
                val readSize = audioRecord?.read(audioData, 0, len) ?: 0
                if (readSize > 0) {
                    // The direct buffer is filled and flipped, so reading starts at zero; readSize
                    // tells the engine how many bytes are valid.
                    val outputBuffer: ByteBuffer = ByteBuffer.allocateDirect(len)
                    outputBuffer.put(audioData)
                    outputBuffer.flip()

                    // While the accessibility service reports the virtual screen as off, chunks
                    // are read and then dropped, so the audio is muted rather than paused.
                    if (LdAccessibilityService.getInstance()?.screenState == VirtuallyScreenState.OFF) {
                        continue
                    }

                    zegoEngine?.sendCustomAudioCapturePCMData(
                        outputBuffer,
                        readSize,
                        audioFrameParam, // 待发送数据的参数

                        AirControlConfig.PUBLISH_CHANNEL
                    )
                }
            }//当线程被中断的时候，结束录制
            CloudLog.infoSafe("AIR_CONTROL   ", "stopRecordAudio()->mAudioRecordThread end")
        }
        recordThread?.start()
        CloudLog.infoSafe("AIR_CONTROL   ", "startRecordAudio()->step two")
    }

    /**
     * Interrupts the reader thread, then stops and releases the recorder. Only a recorder that
     * reached an initialized state is touched, because stop throws on an uninitialized one.
     */
    fun stopRecordAudio2() {
        //回收资源

        recordThread?.apply {
            if (!this.isInterrupted) {
                CloudLog.infoSafe(
                    "AIR_CONTROL   ", "stopRecordAudio()->mAudioRecordThread interrupt() + $recordThread")
                interrupt()
            }
        }
        if (audioRecord != null) {
            if (audioRecord!!.state != AudioRecord.STATE_UNINITIALIZED) {
                CloudLog.infoSafe("AIR_CONTROL   ", "stopRecordAudio()->mAudioRecord stop and release")
                audioRecord!!.stop()
                audioRecord!!.release()
            }
        }
    }



    /**
     * Clamps fps to 1..60, e.g. 0 becomes 1 and 120 becomes 60. It then changes only the fps in
     * the engine's current config and in the handler, keeping resolution and bitrate.
     */
    private fun setCaptureFps(fps: Int) {

        zegoEngine?.apply {
            var targetFps = fps.coerceIn(1, 60)
            val videoConfig: ZegoVideoConfig =
                getVideoConfig(AirControlConfig.PUBLISH_CHANNEL )
            videoConfig.fps = targetFps
            setVideoConfig(videoConfig, AirControlConfig.PUBLISH_CHANNEL)
            captureHandler?.setFps(targetFps)
        }
    }

    private fun applyConnectConfig(connectPhoneInfo: ConnectPhoneInfo) {
        applyCaptureConfig(
            connectPhoneInfo.maxSize,
            connectPhoneInfo.bitrate,
            connectPhoneInfo.fps
        )
    }

    /**
     * Keeps the screen's aspect ratio, with the long side equal to maxSize, or to the screen's
     * long side when maxSize is 0. The long side becomes the height on a portrait screen and the
     * width otherwise. Example: a 1080x1920 screen with maxSize 1280 has ratio 0.5625 and gives
     * 720x1280. A 1920x1080 screen with maxSize 0 gives 1920 by ceil(1080), which aligns to 1088.
     */
    private fun applyCaptureConfig(maxSize: Int, bitrate: Int, fps: Int) {
        zegoEngine?.apply {
            var screenSize: Pair<Int, Int> = ScreenInfo.getScreenSize()
            val screenWidth = screenSize.first
            val screenHeight = screenSize.second
            val minRes= min(screenWidth, screenHeight)
            val maxRes= max(screenWidth, screenHeight)
            val targetRes = if (maxSize == 0) maxRes else maxSize
            val ratio = minRes.toFloat()/maxRes

            var captureWidth= 0
            var captureHeight= 0

            if (screenWidth < screenHeight){
                captureWidth = ceil(targetRes * ratio).toInt()
                captureHeight =   targetRes

            }else{
                captureWidth =   targetRes
                captureHeight = ceil(targetRes * ratio).toInt()
            }
            val configFps = fps.coerceIn(1, 60)
            captureWidth = alignTo16(captureWidth)
            captureHeight = alignTo16(captureHeight)
            // The first call creates the handler with the projection and registers it with the
            // engine; later calls reuse it, so the projection passed in at creation is kept.
            if (captureHandler == null) {
                captureHandler = CaptureHandler(this@ScreenCaptureService, mediaProjection,
                    captureWidth, captureHeight, configFps)
                setCustomVideoCaptureHandler(captureHandler)
            } else {
                captureHandler?.updateSize(captureWidth, captureHeight)
                captureHandler?.setFps(configFps)
            }

            // A fresh config replaces the engine's whole video config: capture and encode size
            // match, bitrate is used as given, and the key frame interval is 120.
            val videoConfig =
                ZegoVideoConfig().apply {
                    this.captureWidth = captureWidth
                    this.captureHeight = captureHeight
                    encodeWidth = captureWidth
                    encodeHeight = captureHeight
                    this.fps = configFps
                    this.bitrate = bitrate
                    keyFrameInterval = 120
                }
            // Capability is refreshed before each config is built, so the codec choice between
            // H.265 and the default follows the device's current report.
            DeviceCapability.refresh()
            if (DeviceCapability.supportsH265()) {
                videoConfig.setCodecID(ZegoVideoCodecID.H265)
            } else {
                videoConfig.setCodecID(ZegoVideoCodecID.DEFAULT)
            }

            setVideoConfig(videoConfig, AirControlConfig.PUBLISH_CHANNEL)
            CloudLog.infoSafe("AIR_CONTROL   ",
                "setCaptureScreenConfig(), videoWidth = %d , videoHeight = %d , configFps = %d , bitrate = %d ",
                captureWidth,
                captureHeight,
                configFps,
                bitrate)
        }
    }








    /**
     * Created once with the service, so registerObservers and unregisterObservers pass the very
     * same instances.
     */
    private val orientationObserver: Observer<String> = Observer { onOrientationChanged(it) }
    private val fpsObserver: Observer<String> = Observer { onFpsRequest(it) }
    private val videoConfigObserver: Observer<VideoConfigBean> = Observer { onVideoConfigChange(it) }

    /**
     * Forwards screen-on and screen-off to the phone controller; unlock events are ignored.
     */
    class CaptureControlCallback : ScreenStateReceiver.ScreenStateListener {
        override fun onScreenOn() {
            AppContext.getInstance().phoneController?.noticeScreenState2(true)
        }
        override fun onScreenOff() {
            AppContext.getInstance().phoneController?.noticeScreenState2(false)
        }
        override fun onUserPresent() {
            // 用户解锁屏幕（略）
        }
    }

    private fun onVideoConfigChange(request: VideoConfigBean){
        applyCaptureConfig(request.maxSize,request.bitrate,request.fps)
    }

    /**
     * Null rotations are ignored. Otherwise the capture size is re-oriented first, and then the
     * controller is told the new rotation.
     */
    private fun onOrientationChanged(rotation: String?) {
        if (rotation != null) {
            resetCaptureConfig2(rotation)
            AppContext.getInstance().phoneController.noticeRotationChanged(rotation)

        }
    }

    /**
     * The event carries fps as text; it is parsed with toInt, and setCaptureFps then clamps the
     * value.
     */
    private fun onFpsRequest(request: String?) {
        setCaptureFps(request!!.toInt())

    }
}
