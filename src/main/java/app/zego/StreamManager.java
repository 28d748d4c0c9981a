/*
 * Pulls remote video streams and tracks them. It sends content requests to devices over the app
 * message channel, turns each content response into a RenderTarget, logs into that target's room
 * and starts pulling, then routes the stream's SEI layout notifications to per-player renderers.
 * streamMap holds live targets by streamId, and streamList collects the targets built in the
 * current request round. requestingChannels holds the devices still awaiting a reply; when it
 * empties, onContentsDone stops every stream the round did not refresh and tells devices with no
 * remaining stream to stop. Responses older than a device's latest sequence id are dropped. Pull
 * timeouts on the main handler are cancelled once every slot has received its layout.
 */
package app.zego;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import device.PlayerCommands;

import com.ld.cloud.core.LdMessage;
import com.ld.cloud.core.LdMessage.Action;
import com.ld.cloud.core.LdMessage.CaptureGameReq;
import com.ld.cloud.core.LdMessage.ContentReq;
import com.ld.cloud.core.LdMessage.ContentRsp;
import com.ld.cloud.core.LdMessage.ContentsReq;
import com.ld.cloud.core.LdMessage.Layout;
import com.ld.cloud.core.LdMessage.LayoutType;
import com.ld.cloud.core.LdMessage.LayoutTypeNotify;
import com.ld.cloud.core.LdMessage.Msg;
import com.ld.cloud.core.LdMessage.VideoCommon;
import com.ld.cloud.core.LdMessage.VideoComposite;
import com.ld.cloud.core.LdMessage.VideoGame;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.channel.MessageUtils;
import com.prinono.cloud.core.channel.MsgRequest;
import com.prinono.cloud.core.channel.MsgWrapper;
import com.prinono.cloud.core.channel.OnMsgListener;
import com.prinono.cloud.core.device.GamePlayer;
import com.prinono.cloud.core.device.LinkInfo;
import com.prinono.cloud.core.device.Player;

import app.cloud.CloudLog;
import app.cloud.LogDye;

import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import im.zego.zegoexpress.constants.ZegoVideoCodecID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.blankj.utilcode.util.EncryptUtils;

import api.BaseObserver;
import api.CloudApiClient;

import renderer.DisplayDirectionUtil;
import renderer.RendererImp;
import renderer.RenderParams;
import renderer.VideoFrame;

import rx.RxSchedulers;

import account.UserSession;

import stream.media.StreamRequest;

import video.render.ViewRenderer;

import app.core3.AppContext;

/**
 * 管理拉流、推流以及房间登录
 */
public class StreamManager {

   public static final String LOG_TAG = "Stream--StreamMgr:";

   /**
    * Static, so it is shared by every StreamManager in the process. It is filled only through the
    * synchronized getDeviceKey, which also guards this plain HashMap.
    */
   public static Map<String, String> deviceKeyCache = new HashMap<>();

   /**
    * Traffic gathered since the last report, already multiplied by 3 in statisticsTraffic. It is
    * reset to 0 after each report.
    */
   public volatile double pendingTraffic = 0;

   public static String randomUuid() {
      return UUID.randomUUID().toString();
   }

   /**
    * The first call for a deviceId builds a random UUID, takes its MD5 as lowercase hex and
    * prefixes "and-c-", which gives a 38-character key (6 + 32). Later calls return the cached
    * key, so a device keeps one key for the life of the process. The key is not written anywhere
    * else.
    */
   public static synchronized String getDeviceKey(String deviceId) {
      String deviceKey = deviceKeyCache.get(deviceId);
      if (deviceKey == null) {
         deviceKey = randomUuid();
         deviceKey = EncryptUtils.encryptMD5ToString(deviceKey).toLowerCase();
         deviceKey = "and-c-" + deviceKey;
         deviceKeyCache.put(deviceId, deviceKey);
      }
      return deviceKey;
   }

   /**
    * Bound to handlerThread's looper by initHandler, which the constructor calls.
    */
   public Handler streamHandler;

   /**
    * Started once in the constructor. quitHandler quits it and sets it to null, so a second
    * quitHandler does nothing.
    */
   public HandlerThread handlerThread = new HandlerThread("StreamMgr");

   /**
    * Main-thread handler that runs pull timeouts and per-layout renderLayout calls, so view
    * attachment happens on the UI thread.
    */
   public Handler mainHandler = new Handler(Looper.getMainLooper());

   /**
    * A concurrent map, because the check-timeout Timer thread iterates it while the other paths
    * change it.
    */
   public Map<String, RenderTarget> streamMap = new ConcurrentHashMap<>();

   /**
    * Targets built during the current request round. onContentsDone compares streamMap against it
    * to find stale streams, then clears it.
    */
   public List<RenderTarget> streamList = new ArrayList<>();

   /**
    * Device ids with a content request still in flight. startPlay2 adds an id and onContentsDone
    * removes it; the idle-stream sweep runs only when the set is empty.
    */
   public Set<String> requestingChannels = new HashSet<>();

   /**
    * One ViewRenderer per playerId for Windows players. An existing entry is reused on a new
    * layout, and each entry is stopped in resetStreamState.
    */
   public Map<String, ViewRenderer> rendererMap = new HashMap<>();

   /**
    * The most recently attached ViewRenderer. It is handed to every onStreamStart callback,
    * including error callbacks.
    */
   public ViewRenderer renderer;

   public static int callCount;

   /**
    * Post-increment makes the first call return true and then every 30th call (0, 30, 60, …).
    * sendData uses it to thin its logging.
    */
   public static boolean shouldLogSample() {
      return (callCount++ % 30) == 0;
   }

   /**
    * Shared renderer for slots that are not Windows players, or whose request is inactive. Frames
    * and views go to it only while isReady() is true.
    */
   public RendererImp playerRenderer;

   public ZegoManager service;

   /**
    * The callback of the current publish. stopBroadcasting passes it back to the service.
    */
   public RoomEngine.PublishCallback broadcastCallback;

   /**
    * Id of the stream being published, or null. startBroadcasting stops the previous publish when
    * this differs from the new id.
    */
   public String broadcastStreamId;

   /**
    * Cleared and set by onActivityPaused and onActivityResumed. While false, doStartPlay does
    * nothing, which also stops the retry paths that go through it.
    */
   public boolean isOnForeground = true;

   /**
    * One RoomCallback per roomId, reused by later logins to the same room. logoutRoom2 removes it,
    * so the next login creates a fresh callback with a fresh retry clock.
    */
   public Map<String, RoomEngine.RoomCallback> loginCallbacks = new ConcurrentHashMap<>();

   /**
    * Pending main-handler timeout runnable per streamId. It is kept so that cancelTimeout can
    * remove exactly that runnable.
    */
   public Map<String, Runnable> timeoutRunnables = new ConcurrentHashMap<>();

   /**
    * Streams that reported traffic since the last upload. Its size is sent as the stream count.
    */
   public volatile Set<String> trafficStreamIds = new HashSet<>();

   /**
    * -1 means no traffic has been recorded yet. The first statisticsTraffic call sets it, so the
    * first upload comes at the earliest 5.9 s later.
    */
   public volatile long lastTrafficTime = -1;

   /**
    * Latest sequence id sent to each device. onStreamCmdResponse drops any reply carrying an older
    * id.
    */
   public Map<String, Integer> requestIds = new ConcurrentHashMap<>();

   /**
    * Target whose room message manager and control stream id sendData uses. stopPlayAll also stops
    * publishing and subscribing on it.
    */
   public RenderTarget previewStream;

   /**
    * Set when a target is built and refreshed on each layout notification. The check timer logs
    * streams whose value is more than 1 s old.
    */
   public Map<String, Long> streamStartTimes = new ConcurrentHashMap<>();

   /**
    * The handler thread starts here, so any new instance owns a running thread until destroy.
    */
   public StreamManager(ZegoManager service, RendererImp playerRenderer) {
      this.service = service;
      this.playerRenderer = playerRenderer;
      initHandler();
   }

   public final void initHandler() {
      handlerThread.start();
      streamHandler = new Handler(handlerThread.getLooper());
   }

   /**
    * Two lists match when they are the same reference, or one is null and the other empty, or they
    * have equal size and the first contains every element of the second. Order is ignored: [1, 4]
    * and [4, 1] match, [1, 4] and [1] do not.
    */
   public static <E> boolean isSameList(List<E> list1, List<E> list2) {
      if (list1 == list2) {
         return true;
      }
      if ((list1 == null && list2 != null && list2.size() == 0) || (list2 == null && list1 != null && list1.size() == 0)) {
         return true;
      }
      if (list1.size() != list2.size()) {
         return false;
      }
      if (!list1.containsAll(list2)) {
         return false;
      }
      return true;
   }

   /**
    * Quits the handler thread and then clears the renderers, pending-request set and timeouts. It
    * does not touch streamMap, rooms or publishing; stopPlayAll handles those.
    */
   public void destroy() {
      quitHandler();
      resetStreamState();
   }

   public final void quitHandler() {
      if (handlerThread != null) {
         handlerThread.quit();
         handlerThread = null;
      }
   }

   /**
    * Stops each ViewRenderer before clearing the map, so no renderer is left attached to a view.
    */
   public void resetStreamState() {
      for (ViewRenderer viewRenderer : rendererMap.values()) {
         viewRenderer.stop();
      }
      rendererMap.clear();
      requestingChannels.clear();
      streamList.clear();
      cancelAllTimeouts();
   }

   /**
    * Runs once per device reply. The sweep below runs only when no device is still pending, so one
    * round can cover several devices. Example: streamMap holds A (device 1) and B (device 2), and
    * this round built only A. B is stale; device 2 becomes idle because no other stream uses it,
    * so device 2 is told to stop and B is stopped.
    */
   public final void onContentsDone(final StreamRequest request) {
      requestingChannels.remove(request.deviceId);
      if (requestingChannels.isEmpty()) {
         CloudLog.infoSafe(LOG_TAG, "((((((((((((((((((内容请求完成))))))))))))))))))");
         // The frame-age timer restarts at the end of each completed round.
         scheduleCheckStreamTimeout();
         //
         //    不再使用的设备，即用户已经不需要展示的设备
         //
         Set<String> idleDeviceIds = new HashSet<>();
         //
         //    仍在使用的设备
         //
         Set<String> usedDeviceIds = new HashSet<>();
         //
         //    不再使用的房间
         //
         Set<String> idleRoomIds = new HashSet<>();
         //
         //    仍在使用的房间
         //
         Set<String> usedRoomIds = new HashSet<>();
         //
         //    获取需要停止的流StreamId
         //
         List<String> streamIdRemoveList = new ArrayList<>();

         //
         //    获取需要停止的流列表，即当前流不在收到的 ContentRsp 列表中
         //
         List<RenderTarget> streamsRemove = new ArrayList<>(streamMap.values());
         // Works by object identity. buildStreamItem reuses the stored object for a known
         // streamId, so a refreshed stream is the same instance in both collections and drops out
         // of the removal list.
         streamsRemove.removeAll(streamList);
         // Cleared here so the next round starts with an empty list of kept streams.
         streamList.clear();
         for (RenderTarget streamItem : streamsRemove) {
            streamMap.remove(streamItem.streamId);
            idleDeviceIds.add(streamItem.request.deviceId);
            streamIdRemoveList.add(streamItem.streamId);
            idleRoomIds.add(streamItem.roomId);
         }
         // Taken after the stale entries are removed, so only streams that remain count as in use.
         for (RenderTarget value : new HashSet<>(streamMap.values())) {
            usedDeviceIds.add(value.request.deviceId);
            usedRoomIds.add(value.roomId);
         }
         // One device can own both stale and live streams. Only devices with no live stream left
         // are sent a stop, and the same rule applies to rooms.
         idleDeviceIds.removeAll(usedDeviceIds);
         idleRoomIds.removeAll(usedRoomIds);

         CloudLog.infoSafe(LOG_TAG, "doStopPlayIdle ==> 正在使用的设备: %s, 不使用的设备: %s\n, 正在使用的流: %s, 不使用的流: %s\n 正在使用的房间: %s, 不使用的房间: %s", usedDeviceIds, idleDeviceIds, streamMap.keySet(),
             streamIdRemoveList, usedRoomIds, idleRoomIds);
         //
         //   停止拉流和内容请求
         //
         notifyRemoteStopAll(idleDeviceIds);
         // The remote stop is sent before the local pulls stop. Each stopPull also cancels that
         // stream's timeout.
         stopPullAll(streamsRemove);
      }
   }

   /**
    * Sends bytes on the preview stream's room, addressed to its control stream id, through the
    * real-time sequential data manager. The caller's callback is wrapped in a SentCallbackAdapter.
    * When no preview stream is set, or the room has no message manager, the method only logs and
    * the callback is never handed to the service.
    */
   public void sendData(byte[] data, SentResultCallback callback) {
      RenderTarget streamObj = previewStream;
      if (streamObj != null) {
         ZegoRealTimeSequentialDataManager messageMgr = service.getMessageManager(streamObj.roomId);
         if (messageMgr != null) {
            if (shouldLogSample()) {
               CloudLog.infoSafe(LOG_TAG, "sendData ===> controlStreamId:%s videoStreamId:%s", previewStream.controlStreamId, previewStream.streamId);
            }
            ZegoManager.SentCallbackAdapter sentCallback = new ZegoManager.SentCallbackAdapter();
            sentCallback.setCallback(callback);
            messageMgr.sendRealTimeSequentialData(data, previewStream.controlStreamId, sentCallback);
         } else {
            CloudLog.infoSafe(LOG_TAG, "sendData ===> messageMgr is null");
         }
      } else {
         CloudLog.infoSafe(LOG_TAG, "sendData ===> currentPreviewStreamObj is null");
      }
   }

   /**
    * Layout 16 needs the current player's link to support it; otherwise every slot gets error
    * 10010 and nothing is sent. If it is supported, the device is marked pending and the request
    * goes out with a start time used only to log how long the reply took.
    */
   public void startPlay2(final StreamRequest request) {
      CloudLog.infoSafe(LOG_TAG, "--------------------------startPlay(%s)------------------------", request.deviceId);
      CloudLog.infoSafe(LOG_TAG, "startRequestContents start request ==> " + request);
      if (request.layoutType == 16) {
         CloudLog.infoSafe(LOG_TAG, "startRequestContents layout 16 items ");
         if (!request.currentItem.player.link.isAdapt16Item()) {
            CloudLog.infoSafe(LOG_TAG, "startRequestContents layout 16 items, 电脑端不支持");
            callbackError(request, 10010);
            return;
         }
      }

      long pullStartTime = System.currentTimeMillis();

      // Must be added before sending so that onContentsDone's removal matches. A device stays
      // pending until its reply reaches handleContentsRsp.
      requestingChannels.add(request.deviceId);

      requestContentsWithListener(request, wrapper -> onRequestContentsResult(pullStartTime, request, wrapper));
   }

   /**
    * Cancels any earlier timer, then starts a new Timer thread that runs at once and then every
    * 1000 ms. Each run logs every stream whose last start or layout time is more than 1000 ms old.
    * It only logs and stops nothing.
    */
   public void scheduleCheckStreamTimeout() {
      cancelCheckStreamTimeout();
      CloudLog.infoSafe(LOG_TAG, "scheduleCheckStreamTimeout");
      checkTimer = new Timer("timer-check-timeout");
      checkTimer.schedule(new TimerTask() {
         @Override
         public void run() {
            for (String streamId : streamMap.keySet()) {
               Long time = streamStartTimes.get(streamId);
               if (time == null) {
                  continue;
               }
               long timeInterval = System.currentTimeMillis() - time;
               if (timeInterval > 1000) {
                  CloudLog.infoSafe(LOG_TAG, "检查帧超时--> time: %s streamId: %s", timeInterval, streamId);
               }
            }
         }
      }, 0, 1000);
   }

   /**
    * checkTimer is not set to null, and Timer.cancel may be called again without effect.
    */
   public void cancelCheckStreamTimeout() {
      CloudLog.infoSafe(LOG_TAG, "cancelCheckStreamTimeout");
      if (checkTimer != null) {
         checkTimer.cancel();
      }
   }

   public Timer checkTimer;

   public void setPreviewStream(RenderTarget streamObj) {
      this.previewStream = streamObj;
   }

   /**
    * Checks run from the most specific error code to the generic one, then the transport-level
    * wrapper.error, and each sends its own code to every slot. Any error returns before
    * handleContentsRsp, so onContentsDone is not reached for this device and it stays in
    * requestingChannels.
    */
   private void onRequestContentsResult(long pullStartTime, StreamRequest request, MsgWrapper wrapper) {
      long time = System.currentTimeMillis() - pullStartTime;
      if (wrapper.getErrorCode() == LdMessage.ErrorCode.ERR_DeviceOffline || wrapper.getErrorCode() == LdMessage.ErrorCode.ERR_DeviceNotExist) {
         CloudLog.infoSafe(LOG_TAG, "startRequestContents error: " + wrapper.getErrorCode());
         callbackError(request, 10008);
         return;
      }

      if (wrapper.getErrorCode() == LdMessage.ErrorCode.ERR_OutOfMaxChannelError) {
         CloudLog.infoSafe(LOG_TAG, "startRequestContents error：ERR_OutOfMaxChannelError1");
         callbackError(request, 10007);
         return;
      }

      if (wrapper.getErrorCode() == LdMessage.ErrorCode.ERR_PlayerDie) {
         CloudLog.infoSafe(LOG_TAG, "startRequestContents error：ERR_PlayerDie");
         callbackError(request, 10009);
         return;
      }

      // Any other protocol error is passed to the slots as its raw enum number.
      if (wrapper.getErrorCode() != LdMessage.ErrorCode.ERR_NoError) {
         CloudLog.infoSafe(LOG_TAG, "startPlay error code：" + wrapper.getErrorCode());
         callbackError(request, wrapper.getErrorCode().getNumber());
         return;
      }

      // wrapper.error is checked separately from the message's protocol error code, after the
      // protocol code has passed.
      if (wrapper.error != 0) {
         CloudLog.infoSafe(LOG_TAG, "startRequestContents error：%s", wrapper.error);
         callbackError(request, wrapper.error);
         return;
      }

      // Reached only with both error checks passed, so the reply is read as a Msg holding a
      // ContentsRsp.
      LdMessage.ContentsRsp contentsRsp = ((Msg) wrapper.msg).getContentsRsp();
      List<ContentRsp> contentsList = contentsRsp.getContentsList();
      CloudLog.infoSafe(LOG_TAG, "startRequestContents end(%s毫秒) rsp ==> %s", time, contentsRsp.toString().replace("\n", " "));
      handleContentsRsp(request, contentsList);
   }

   /**
    * 获取streamId的内容请求结果，并解析 Msg 数据，生成 RenderTarget，然后请求拉流
    */
   public final void handleContentsRsp(StreamRequest request, List<ContentRsp> contentsList) {
      // Each ContentRsp becomes at most one target. A content with an error is reported only to
      // slots whose index appears in that content's layouts and is skipped, except
      // ERR_LoginZEGORoomError, which is still played. Pulls start after every content is
      // registered, and then the round-completion sweep runs.
      List<RenderTarget> waitPlayResultList = new ArrayList<>();
      for (ContentRsp contentRsp : contentsList) {
         if (contentRsp.getErrorCode() == LdMessage.ErrorCode.ERR_OutOfMaxChannelError) {
            CloudLog.infoSafe(LOG_TAG, "startPlay error code：ERR_OutOfMaxChannelError2");
            callbackContentError(request, contentRsp, 10007);
            continue;
         }
         if (contentRsp.getErrorCode() == LdMessage.ErrorCode.ERR_PlayerDie) {
            CloudLog.infoSafe(LOG_TAG, "startRequestContents error：ERR_PlayerDie");
            callbackContentError(request, contentRsp, 10009);
            continue;
         }
         if (contentRsp.getErrorCode() != LdMessage.ErrorCode.ERR_NoError) {
            CloudLog.infoSafe(LOG_TAG, "startPlay error code：" + contentRsp.getErrorCode());
            // ERR_LoginZEGORoomError is the only error code that does not skip the content; it
            // continues to target creation below.
            if (contentRsp.getErrorCode() != LdMessage.ErrorCode.ERR_LoginZEGORoomError) {
               callbackContentError(request, contentRsp, contentRsp.getErrorCode().getNumber());
               continue;
            }
         }

         RenderTarget streamObj = buildStreamItem(request, contentRsp);

         // Adding to streamList marks the stream as kept for this round's sweep. The timestamp
         // seeds the frame-age check.
         streamList.add(streamObj);
         streamMap.put(streamObj.streamId, streamObj);
         streamStartTimes.put(streamObj.streamId, System.currentTimeMillis());
         LogDye.INSTANCE.start(contentRsp.getContentID());

         // The login-room error is stored with 1000 added to its number, so it stays apart from
         // the other codes in that log record.
         if (contentRsp.getErrorCode() == LdMessage.ErrorCode.ERR_LoginZEGORoomError) {
            // 包装一个错误码
            LogDye.INSTANCE.setPCNotifyErrorCode(contentRsp.getContentID(), contentRsp.getErrorCode().getNumber() + 1000);
         }

         waitPlayResultList.add(streamObj);
      }

      // Starts pulls only after every valid content of this reply is in streamMap.
      for (RenderTarget renderTarget : waitPlayResultList) {
         doStartPlay(renderTarget);
      }

      onContentsDone(request);
   }

   /**
    * Reuses the stored target for a known streamId, so the sweep in onContentsDone recognises it
    * and keeps it. Every per-round field is overwritten and layoutReady and seiCount are reset, so
    * a refreshed stream waits for a new layout. roomId is stored as the string form of the
    * response's room id. The request listener is told through onItemReleased before the target is
    * returned.
    */
   public final RenderTarget buildStreamItem(StreamRequest request, ContentRsp contentRsp) {
      String streamId = contentRsp.getStreamID();
      // 复用已存在的流对象
      RenderTarget streamObj = streamMap.get(streamId);
      if (streamObj == null) {
         streamObj = new RenderTarget(service);
      }
      streamObj.contentId = contentRsp.getContentID();
      streamObj.errorCode = 0;
      streamObj.request = request;
      streamObj.roomId = "" + contentRsp.getRoomID();
      streamObj.streamId = streamId;
      streamObj.controlStreamId = request.controlStreamId;
      streamObj.broadcastStreamId = contentRsp.getBroadcastStreamID();
      streamObj.layoutReady = false;
      streamObj.seiCount = 0;
      streamObj.layoutList = contentRsp.getLayoutListList();
      request.listener.onItemReleased(streamObj);
      return streamObj;
   }

   /**
    * Logs into the room, starts the pull, then applies the audio and video settings. It is also
    * called to restart a stream after a player error or a failed room login, and it does nothing
    * while the app is in the background.
    */
   public final void doStartPlay(RenderTarget streamObj) {
      if (!isOnForeground) {
         CloudLog.infoSafe(LOG_TAG, "doStartPlay isOnForeground: false");
         return;
      }
      CloudLog.infoSafe(LOG_TAG, "doStartPlay ===> %s", streamObj);

      loginRoom(streamObj);

      startPull(streamObj);

      unmuteStream(streamObj);
   }

   /**
    * Stops playback, drops the target from streamMap and cancels its timeout. Room logout is left
    * to callers such as stopPlayAll.
    */
   public final void stopPull(RenderTarget streamObj) {
      CloudLog.infoSafe(LOG_TAG, "stopPull：%s", streamObj);
      streamObj.stopPlay();
      streamMap.remove(streamObj.streamId);

      cancelTimeout(streamObj.streamId);
   }

   public final void stopPullAll(List<RenderTarget> streamsRemove) {
      for (RenderTarget streamObj : streamsRemove) {
         stopPull(streamObj);
      }
   }

   /**
    * Sends the request with its action set to Exit; the reply is only logged.
    */
   public void exitPlay2(StreamRequest request) {
      CloudLog.infoSafe(LOG_TAG, "exitPlay(1) start");
      exitPlayWithListener(request, wrapper -> onExitPlayResult(wrapper));
   }

   /**
    * Asks the device to delete the content, then stops every local stream built for this same
    * request object, compared by reference. It iterates a copy, so stopPull can remove entries
    * from streamMap safely.
    */
   public void stopPlay2(StreamRequest request) {
      CloudLog.infoSafe(LOG_TAG, "stopPlay(1) start");
      deleteContent(request, wrapper -> onStopRequestResult(wrapper));

      for (RenderTarget streamObj : getStreams()) {
         if (streamObj.request == request) {
            CloudLog.infoSafe(LOG_TAG, "stopPlay(2) start");
            stopPull(streamObj);
         }
      }
   }

   /**
    * Snapshot copy, so callers can stop streams while iterating.
    */
   public List<RenderTarget> getStreams() {
      return new ArrayList<>(streamMap.values());
   }

   /**
    * Stops publishing the target's control stream and stops the SEI subscription on its broadcast
    * stream. A null target is ignored.
    */
   public void stopBroadcastingSubscribing2(RenderTarget streamObj) {
      if (streamObj == null) {
         return;
      }
      CloudLog.infoSafe(LOG_TAG, "stopBroadcastingSubscribing(%s) ===> 停止订阅和发布", streamObj.roomId);
      stopBroadcasting(streamObj.roomId, streamObj.controlStreamId);

      unbindStream(streamObj);
   }

   /**
    * Order matters. Device ids are read from streamMap before stopPullAll empties it. The stream
    * snapshot taken first is used afterwards to mute, stop and log out rooms, because streamMap
    * has no entries left by then.
    */
   public void stopPlayAll() {
      List<RenderTarget> streams = getStreams();
      CloudLog.infoSafe(LOG_TAG, "stopPlayAll %s", streams);
      cancelCheckStreamTimeout();
      cancelAllTimeouts();
      //
      //  通知需要停止的设备
      //
      Set<String> allDeviceId = getDeviceIds();
      notifyRemoteStopAll(allDeviceId);
      //
      //   停止视频
      //
      mutePlayVideoAll(streams, true);
      stopBroadcastingSubscribing2(previewStream);
      //
      //  停止拉流
      //
      stopPullAll(streams);
      //
      //  退出房间
      //
      logoutRooms(streams);
      //
      //  清理 StreamMgr
      //
      streamMap.clear();
   }

   /**
    * Distinct device ids of every target still in streamMap.
    */
   public Set<String> getDeviceIds() {
      Set<String> allDeviceId = new HashSet<>();
      for (RenderTarget value : streamMap.values()) {
         allDeviceId.add(value.request.deviceId);
      }
      return allDeviceId;
   }

   public void release() {
   }

   /**
    * Resets the per-pull state and builds a listener that forwards player events to the request's
    * slots and renderers. It may enable SEI emulation prevention for this stream id, then
    * registers the listener and starts playback. A 15 s timeout is armed and is cancelled only
    * once markPullReady sees every slot rendered.
    */
   public final void startPull(final RenderTarget streamObj) {
      CloudLog.infoSafe(LOG_TAG, "startPull start ---> 开始拉流 streamId: %s", streamObj.streamId);
      // 拉流前重置状态
      resetPullState(streamObj);

      RenderTarget.PlayStreamListener playStreamListener = new RenderTarget.PlayStreamListener() {

         @Override
         public void onMessage(RenderTarget streamObj, int option, Msg msg) {
            // Sends the message to every slot, tagged with the message's own index and not the
            // slot's index.
            for (StreamRequest.PlayerSlot item : streamObj.request.mediaRequestItems) {
               item.onMediaListener.onMessageReceived(msg.getUniIndexEmu(), msg);
            }
         }

         @Override
         public void onConnecting2(RenderTarget streamObj) {
            CloudLog.infoSafe(LOG_TAG, "startPull onConnecting --> 拉流请求中 streamId: %s", streamObj.streamId);
            LogDye.INSTANCE.setPullCode(streamObj.contentId, 100);
         }

         @Override
         public void onConnected(RenderTarget streamObj) {
            CloudLog.infoSafe(LOG_TAG, "startPull onConnected --> 拉流成功 streamId: %s", streamObj.streamId);
            LogDye.INSTANCE.setPullCode(streamObj.contentId, LogDye.OK_CODE);
            // If the first frame came before the connected event, the first-frame code is recorded
            // here as well.
            if (streamObj.firstFrameReceived) {
               LogDye.INSTANCE.setFirstFrameCode(streamObj.contentId, LogDye.OK_CODE);
            }
         }

         @Override
         public void onFirstFrame(RenderTarget streamObj) {
            CloudLog.infoSafe(LOG_TAG, "startPull onFirstFrame --> 第一帧返回 streamId: %s", streamObj.streamId);
            LogDye.INSTANCE.setFirstFrameCode(streamObj.contentId, LogDye.OK_CODE);
         }

         @Override
         public void onQualityUpdated(RenderTarget streamObj, StreamEvent event) {
            for (StreamRequest.PlayerSlot itemReq : streamObj.request.mediaRequestItems) {
               itemReq.onMediaListener.onStreamEvent(event);
            }
         }

         @Override
         public void onSeiData(RenderTarget streamObj, VideoFrame videoFrame) {
            // An active request on a Windows player sends the frame's planes, strides, size and
            // rotation to that player's ViewRenderer, if one exists yet. Otherwise the frame goes
            // to the shared renderer when it is ready. In any other case the frame is dropped.
            if (streamObj.request.isActive() && streamObj.request.currentItem.player.isWindows()) {
               String playerId = streamObj.request.currentItem.player.getPlayerId();
               if (rendererMap.containsKey(playerId)) {
                  ViewRenderer viewRenderer = rendererMap.get(playerId);
                  RenderParams renderParams = new RenderParams();
                  renderParams.planes = videoFrame.data;
                  renderParams.strides = videoFrame.strides;
                  renderParams.height = videoFrame.height;
                  renderParams.width = videoFrame.width;
                  renderParams.rotation = videoFrame.rotation;
                  viewRenderer.onLayout(renderParams);
               }
            } else if (playerRenderer.isReady()) {
               playerRenderer.onVideoFrame(videoFrame);
            }
         }

         @Override
         public void onQualityLevelChanged(RenderTarget streamObj, String streamId, ZegoStreamQualityLevel level, ZegoStreamQualityLevel level1) {
            for (StreamRequest.PlayerSlot item : streamObj.request.mediaRequestItems) {
               item.onMediaListener.onStreamQualityUpdate(streamId, level, level1);
            }
         }

         // Only LayoutTypeNotify messages are handled. After layout handling, the message is also
         // sent to every slot through onMessageSent.
         @Override
         public void onLayoutChanged(RenderTarget streamObj, Msg message) {
            if (message == null) {
               return;
            }
            if (message.getType() == Msg.Type.LayoutTypeNotify) {
               handleLayoutNotify(streamObj, message);
               if (message.getLayoutTypeNotify().getWindInfoNotify() != null) {
                  // 分发窗口信息
                  for (StreamRequest.PlayerSlot itemReq : streamObj.request.mediaRequestItems) {
                     itemReq.onMediaListener.onMessageSent(message.getUniIndexEmu(), message);
                  }
               }
            }
         }

         // Refreshes the frame-age timestamp on each notification and logs only the first 10. A
         // notification for the target's own content renders layouts while they are not ready and
         // fewer than 240 notifications have arrived. If it does not match, the device id, content
         // type, layout type and the sorted player indexes must all match instead. Example: a
         // notification with indexes [3, 1] and slots with indexes 1 and 3 both sort to [1, 3], so
         // the layouts render.
         public final void handleLayoutNotify(RenderTarget streamObj, Msg msg) {
            streamStartTimes.put(streamObj.streamId, System.currentTimeMillis());
            // 收到SEI报文
            LayoutTypeNotify layoutTypeNotify = msg.getLayoutTypeNotify();
            if (streamObj.seiCount < 10) {
               CloudLog.infoSafe(LOG_TAG, "SEI(%s)(%s) ===> [%s, %s] %s", streamObj.seiCount, streamObj.streamId, streamObj.contentId, layoutTypeNotify.getContentID(), streamObj.layoutReady);
            }
            // 如果ContentID和RenderTarget中的一致，才获取layout，否则比对设备、类型和索引
            boolean shouldRenderLayouts = false;

            if (streamObj.contentId == layoutTypeNotify.getContentID()) {
               if (!streamObj.layoutReady && streamObj.seiCount < 240) {
                  shouldRenderLayouts = true;
               }
               LogDye.INSTANCE.setSeiCode(streamObj.contentId, LogDye.OK_CODE);
            }
            // The counter stops at 240, which also caps both the logging check and the render
            // check above.
            if (streamObj.seiCount < 240) {
               streamObj.seiCount++;
            }

            if (!shouldRenderLayouts && !streamObj.layoutReady) {
               // If the device id is not numeric, this stays 0, so the fallback matches only a
               // notification with device id 0.
               long deviceIdFromReq = 0;
               try {
                  deviceIdFromReq = Long.valueOf(streamObj.request.deviceId);
               } catch (Exception ignored) {
               }
               if (deviceIdFromReq == layoutTypeNotify.getDeviceID() && streamObj.request.contentType == layoutTypeNotify.getContentType().getNumber() && streamObj.request.layoutType == layoutTypeNotify.getType().getNumber()) {
                  List<Integer> listNotify = new ArrayList<>(layoutTypeNotify.getUniIndexEmuList());
                  Collections.sort(listNotify);
                  List<Integer> listTongJi = new ArrayList<>();
                  for (StreamRequest.PlayerSlot rect : streamObj.request.mediaRequestItems) {
                     listTongJi.add(rect.player.playerIndex);
                  }
                  Collections.sort(listTongJi);
                  shouldRenderLayouts = isSameList(listNotify, listTongJi);
               }
            }

            // markPullReady sets layoutReady only once every slot has called back. Until then,
            // later notifications can keep rendering.
            if (shouldRenderLayouts) {
               renderLayouts(streamObj, layoutTypeNotify.getDeviceID() + "", layoutTypeNotify.getLayoutList(), layoutTypeNotify.getType());
               markPullReady(streamObj);
            }
         }

         // Records the code on the content's log record. Code 1000002 ends here; any other code
         // triggers a full restart through doStartPlay (login, pull, mute settings).
         @Override
         public void onPlayerState(RenderTarget streamObj, int code) {
            CloudLog.infoSafe(LOG_TAG, "startPull onError ---> 拉流错误 streamId: %s code:%s", streamObj.streamId, code);
            LogDye.INSTANCE.setPullCode(streamObj.contentId, code);
            if (code == 1000002) {
               return;
            }
            doStartPlay(streamObj);
         }

      };

      // Every link of the chain is checked for null, so a request without a current slot, player
      // or link just skips the SEI setting.
      StreamRequest.PlayerSlot slot = streamObj.request.currentItem;

      if (slot != null) {
         Player player = slot.player;

         if (player != null) {

            LinkInfo link = player.link;
            if (link != null) {
               // 是否开启 SEI emulation prevent
               if (link.isAdaptEnablePlaySeiEmulationPrevent()) {
                  CloudLog.infoSafe(LOG_TAG, "isAdaptEnablePlaySeiEmulationPrevent：true");
                  boolean enable = true;
                  // Builds the experimental-API JSON by string concatenation. For stream id s1 it
                  // gives {"method": "liveroom.live.enable_play_sei_emulation_prevent","params":
                  // {"enable": true,"stream_id": "s1"}}.
                  String param = "{\"method\": \"liveroom.live.enable_play_sei_emulation_prevent\",\"params\": {\"enable\": " + enable + ",\"stream_id\": \"" + streamObj.streamId + "\"}}";
                  service.callExperimentalApi(param);
               } else {
                  CloudLog.infoSafe(LOG_TAG, "isAdaptEnablePlaySeiEmulationPrevent：false");
               }
            }
         }
      }

      // The listener is set before startPlay, so callbacks fired during startup reach it.
      streamObj.setListener(playStreamListener);
      streamObj.startPlay();

      // Armed after playback starts. scheduleStopTimeout first drops any earlier timeout for the
      // same stream, so a restart gets a full 15 s again.
      scheduleStopTimeout(streamObj);
   }

   /**
    * Removing entries while iterating is allowed here because the map is a ConcurrentHashMap,
    * whose key-set iterator does not fail on concurrent change.
    */
   public final void cancelAllTimeouts() {
      for (String streamId : timeoutRunnables.keySet()) {
         cancelTimeout(streamId);
      }
   }

   /**
    * Clears the error and layout progress so a restarted pull waits for a new layout and starts
    * its SEI count from 0.
    */
   public final RenderTarget resetPullState(RenderTarget streamObj) {
      streamObj.errorCode = 0;
      streamObj.layoutReady = false;
      streamObj.seiCount = 0;
      return streamObj;
   }

   /**
    * Returns the number of cells for layout types 1, 4 and 9. Any other type falls back to 1.
    */
   public final int layoutTypeCount(LdMessage.LayoutType layoutType) {
      if (layoutType == LdMessage.LayoutType.LayoutType_1) {
         return 1;
      } else if (layoutType == LdMessage.LayoutType.LayoutType_4) {
         return 4;
      } else if (layoutType == LdMessage.LayoutType.LayoutType_9) {
         return 9;
      }

      return 1;
   }

   /**
    * 主动停止设置内容
    */
   public void deleteContent(StreamRequest req, OnMsgListener listener) {
      req.action = Action.Action_Delete.getNumber();
      requestContents(req, listener);
   }

   public static void onStopRequestResult(MsgWrapper wrapper) {
      CloudLog.infoSafe(LOG_TAG, "stopRequestContents end. code: " + wrapper.getErrorCode());
   }

   /**
    * 请求退出播放
    */
   public void exitPlayWithListener(StreamRequest req, OnMsgListener listener) {
      req.action = Action.Action_Exit.getNumber();
      requestContents(req, listener);
   }

   public static void onExitPlayResult(MsgWrapper wrapper) {
      CloudLog.infoSafe(LOG_TAG, "exitPlay end. code: " + wrapper.getErrorCode());
   }

   public void notifyRemoteStop2(String deviceId) {
      CloudLog.infoSafe(LOG_TAG, "notifyRemoteStop(%s) start", deviceId);
      notifyRemoteStopWithListener(deviceId, wrapper -> onRemoteStopResult(wrapper));
   }

   public static void onRemoteStopResult(MsgWrapper wrapper) {
      CloudLog.infoSafe(LOG_TAG, "notifyRemoteStop end. error：%s", wrapper.error);
   }

   /**
    * Goes through sendStreamCmd, so the stop becomes the device's latest sequence id and a reply
    * to any earlier request to that device is dropped.
    */
   public void notifyRemoteStopWithListener(String deviceId, OnMsgListener listener) {
      stopRequestContents(deviceId, listener);
   }

   /**
    * A ContentsReq with a timestamp and no contents, which the device reads as stop. Unlike the
    * content builders, it carries no member info.
    */
   public final void stopRequestContents(String deviceId, OnMsgListener listener) {
      // 不带内容的请求，通知远端停止
      ContentsReq contentsReq = ContentsReq.newBuilder()
          .setTimeStamp(System.currentTimeMillis())
          .build();

      Msg msg = Msg.newBuilder()
          .setUid(UserSession.getUid())
          .setType(Msg.Type.ContentReq)
          .setContentsReq(contentsReq)
          .setDeviceID(UserSession.getDeviceId())
          .build();

      sendStreamCmd(deviceId, msg, listener);
   }

   /**
    * Sends a stop to every device that still owns a stream in streamMap.
    */
   public void notifyAllRemoteStop() {
      for (String deviceId : getDeviceIds()) {
         notifyRemoteStop2(deviceId);
      }
   }

   public void notifyRemoteStopAll(Set<String> deviceIds) {
      for (String deviceId : deviceIds) {
         notifyRemoteStop2(deviceId);
      }
   }

   public void requestContentsWithListener(StreamRequest request, OnMsgListener listener) {
      requestContents(request, listener);
   }

   /**
    * A single slot whose link supports capture channel ids is enough to pick the composite format
    * for the whole request. With no slots, the legacy format is used.
    */
   public final void requestContents(final StreamRequest request, OnMsgListener listener) {
      // 任一设备支持 CaptureChannelId 时使用新的请求格式
      boolean hasCaptureChannelId = false;
      for (StreamRequest.PlayerSlot item : request.mediaRequestItems) {
         if (item.player.link.isAdaptCaptureChannelId()) {
            hasCaptureChannelId = true;
            break;
         }
      }
      if (hasCaptureChannelId) {
         buildCompositeContentsReq(request, listener);
      } else {
         buildLegacyContentsReq(request, listener);
      }
   }

   /**
    * Action numbers 0, 1 and 3 map to Get, Delete and Exit; any other number stays Get. Layout
    * numbers other than 4, 9 and 16 become layout 1, and content type 1 or 2 picks composite or
    * game, otherwise common. The stream config is matched by enum number and falls back to 720P30.
    * A composite request sends one ContentReq listing every player index; any other type sends one
    * ContentReq per slot.
    */
   public final void buildLegacyContentsReq(final StreamRequest request, OnMsgListener listener) {
      String deviceId = request.deviceId;

      List<ContentReq> contentsList = new ArrayList<>();

      Action action = LdMessage.Action.Action_Get;

      switch (request.action) {
         case 0:
            action = LdMessage.Action.Action_Get;
            break;
         case 1:
            action = LdMessage.Action.Action_Delete;
            break;
         case 3:
            action = LdMessage.Action.Action_Exit;
            break;
      }

      LdMessage.LayoutType layoutType = LdMessage.LayoutType.LayoutType_1;
      switch (request.layoutType) {
         case 1:
         default:
            layoutType = LdMessage.LayoutType.LayoutType_1;
            break;
         case 4:
            layoutType = LdMessage.LayoutType.LayoutType_4;
            break;
         case 9:
            layoutType = LdMessage.LayoutType.LayoutType_9;
            break;
         case 16:
            layoutType = LdMessage.LayoutType.LayoutType_16;
            break;
      }

      LdMessage.ContentType contentType = LdMessage.ContentType.ContentType_Video_Common;
      switch (request.contentType) {
         case 1:
            contentType = LdMessage.ContentType.ContentType_Video_Composite;
            break;
         case 2:
            contentType = LdMessage.ContentType.ContentType_Video_Game;
            break;
         default:
            contentType = LdMessage.ContentType.ContentType_Video_Common;
            break;
      }

      LdMessage.StreamConfig streamConfig = LdMessage.StreamConfig.Stream_720P_30;
      if (request.streamConfig == LdMessage.StreamConfig.Stream_480P_30.getNumber()) {
         streamConfig = LdMessage.StreamConfig.Stream_480P_30;
      } else if (request.streamConfig == LdMessage.StreamConfig.Stream_1080P_30.getNumber()) {
         streamConfig = LdMessage.StreamConfig.Stream_1080P_30;
      } else if (request.streamConfig == LdMessage.StreamConfig.Stream_1080P_60.getNumber()) {
         streamConfig = LdMessage.StreamConfig.Stream_1080P_60;
      } else if (request.streamConfig == LdMessage.StreamConfig.Stream_720P_60.getNumber()) {
         streamConfig = LdMessage.StreamConfig.Stream_720P_60;
      } else if (request.streamConfig == LdMessage.StreamConfig.Stream_416_30.getNumber()) {
         streamConfig = LdMessage.StreamConfig.Stream_416_30;
      }

      CaptureGameReq.Builder builder = CaptureGameReq.newBuilder();
      // currentItem is dereferenced here, so the request must have a current slot. Game info is
      // filled only for Windows players.
      if (request.currentItem.player != null && request.currentItem.player.isWindows()) {
         if (request.currentItem.player instanceof GamePlayer) {
            builder.setGameID(((GamePlayer) request.currentItem.player).gameId);
         } else {
            // Windows players that are not GamePlayer instances send this fixed game id.
            builder.setGameID(1711276032);
         }

         builder.setCaptureMode(request.captureMode);

         builder.setCursorX(request.cursorX);
         builder.setCursorY(request.cursorY);

         boolean cursorMask = request.cursorCapture;
         builder.setHideSystemCursor(cursorMask);
      }

      if (contentType == LdMessage.ContentType.ContentType_Video_Composite) {
         // 合成视频
         VideoComposite.Builder videoBuilder = VideoComposite.newBuilder();
         videoBuilder.setLayoutType(layoutType);
         List<Integer> indexs = new ArrayList<>();
         for (StreamRequest.PlayerSlot rect : request.mediaRequestItems) {
            indexs.add(rect.player.playerIndex);
         }
         videoBuilder.addAllUniIndexEmuList(indexs);
         videoBuilder.setExclusive(false);

         ContentReq.Builder contentBuilder = ContentReq.newBuilder()
             .setAction(action)
             .setType(contentType)
             .setStreamConfig(streamConfig)
             .setVersion(1)
             .setVideoComposite(videoBuilder);

         // The composite content carries the control stream id only when it is non-empty and the
         // request is active.
         if (!TextUtils.isEmpty(request.controlStreamId) && request.isActive()) {
            contentBuilder.setControlStreamID(request.controlStreamId);
         }

         contentBuilder.setAudioStreamID(UserSession.getAudioStreamId());

         contentBuilder.setGameInfo(builder);

         boolean isSupportH265 = service.supportsVideoDecoder(ZegoVideoCodecID.H265);

         contentBuilder.setIsSupportH265(isSupportH265);

         String videoStreamIDVal = request.videoStreamId;
         contentBuilder.setVideoStreamId(videoStreamIDVal != null ? videoStreamIDVal : "");

         contentsList.add(contentBuilder.build());
      } else {
         for (StreamRequest.PlayerSlot rect : request.mediaRequestItems) {
            // 纯视频数据
            VideoCommon.Builder videoBuilder = VideoCommon.newBuilder();
            // An empty channelId sends id 0. Any other value goes through Long.parseLong, which
            // throws NumberFormatException on text that is not a number.
            videoBuilder.setId(TextUtils.isEmpty(rect.player.channelId) ? 0 : Long.parseLong(rect.player.channelId));
            videoBuilder.setUniIndexEmu(rect.player.playerIndex);
            // -1 leaves the channel id in place. Any other room id switches the content to Room
            // type and replaces the id.
            if (request.wjRoomId != -1) {
               videoBuilder.setType(LdMessage.VideoCommon.Type.Room);
               videoBuilder.setId(request.wjRoomId);
            }

            ContentReq.Builder contentBuilder = ContentReq.newBuilder()
                .setGameInfo(builder);

            LdMessage.RectInfo rectInfo = LdMessage.RectInfo.newBuilder()
                .setTop(0).setLeft(0).setRight(1).setBottom(1)
                .build();
            contentBuilder.setRectReq(rectInfo);

            contentBuilder
                .setAction(action)
                .setType(contentType)
                .setVersion(1)
                .setStreamConfig(streamConfig)
                .setVideoCommon(videoBuilder);

            // This condition uses OR, so an active request sets the control stream id even when it
            // is empty, and an inactive request sets it when it is non-empty.
            if (!TextUtils.isEmpty(request.controlStreamId) || request.isActive()) {
               contentBuilder.setControlStreamID(request.controlStreamId);
            }

            boolean isSupportH265 = service.supportsVideoDecoder(ZegoVideoCodecID.H265);
            contentBuilder.setIsSupportH265(isSupportH265);

            contentBuilder.setAudioStreamID(UserSession.getAudioStreamId());

            String videoStreamIDVal = request.videoStreamId;
            contentBuilder.setVideoStreamId(videoStreamIDVal != null ? videoStreamIDVal : "");

            contentsList.add(contentBuilder.build());
         }
      }

      // Member info is sent only in this format. Contents are attached only when the request has
      // slots.
      ContentsReq.Builder contentsReqBuilder = ContentsReq.newBuilder()
          .setMemberInfo(PlayerCommands.buildMemberInfo(UserSession.getUserInfo(), false))
          .setTimeStamp(System.currentTimeMillis());
      if (!request.mediaRequestItems.isEmpty()) {
         contentsReqBuilder.addAllContents(contentsList);
      }

      ContentsReq contentsReq = contentsReqBuilder.build();

      Msg msg = Msg.newBuilder()
          .setUid(UserSession.getUid())
          .setType(Msg.Type.ContentReq)
          .setContentsReq(contentsReq)
          .setDeviceID(UserSession.getDeviceId())
          .build();

      sendStreamCmd(deviceId, msg, listener);
   }

   /**
    * Any action other than 0 becomes Delete, so an Exit request (3) is sent as Delete in this
    * format. Game details come from the current slot; composite content lists every slot's index;
    * common content sends one ContentReq per slot. Unlike the legacy format, it sends no member
    * info, game info, H.265 flag, rect or video stream id.
    */
   public final void buildCompositeContentsReq(final StreamRequest request, OnMsgListener listener) {

      String deviceId = request.deviceId;

      List<ContentReq> contentsList = new ArrayList<>();

      Action action = Action.Action_Get;

      if (request.action == 0) {
         action = Action.Action_Get;
      } else {
         action = Action.Action_Delete;
      }

      LdMessage.LayoutType layoutType = LdMessage.LayoutType.LayoutType_1;
      switch (request.layoutType) {
         case 1:
         default:
            layoutType = LdMessage.LayoutType.LayoutType_1;
            break;
         case 4:
            layoutType = LdMessage.LayoutType.LayoutType_4;
            break;
         case 9:
            layoutType = LdMessage.LayoutType.LayoutType_9;
            break;
         case 16:
            layoutType = LdMessage.LayoutType.LayoutType_16;
            break;
      }

      LdMessage.ContentType contentType = LdMessage.ContentType.ContentType_Video_Common;
      switch (request.contentType) {
         case 1:
            contentType = LdMessage.ContentType.ContentType_Video_Composite;
            break;
         case 2:
            contentType = LdMessage.ContentType.ContentType_Video_Game;
            break;
         default:
            contentType = LdMessage.ContentType.ContentType_Video_Common;
            break;
      }

      LdMessage.StreamConfig streamConfig = LdMessage.StreamConfig.Stream_720P_30;
      if (request.streamConfig == LdMessage.StreamConfig.Stream_480P_30.getNumber()) {
         streamConfig = LdMessage.StreamConfig.Stream_480P_30;
      } else if (request.streamConfig == LdMessage.StreamConfig.Stream_1080P_30.getNumber()) {
         streamConfig = LdMessage.StreamConfig.Stream_1080P_30;
      } else if (request.streamConfig == LdMessage.StreamConfig.Stream_1080P_60.getNumber()) {
         streamConfig = LdMessage.StreamConfig.Stream_1080P_60;
      } else if (request.streamConfig == LdMessage.StreamConfig.Stream_720P_60.getNumber()) {
         streamConfig = LdMessage.StreamConfig.Stream_720P_60;
      } else if (request.streamConfig == LdMessage.StreamConfig.Stream_416_30.getNumber()) {
         streamConfig = LdMessage.StreamConfig.Stream_416_30;
      }

      VideoComposite.Builder videoBuilder = VideoComposite.newBuilder();
      videoBuilder.setLayoutType(layoutType);
      List<Integer> indexs = new ArrayList<>();
      for (StreamRequest.PlayerSlot rect : request.mediaRequestItems) {
         indexs.add(rect.player.playerIndex);
      }
      videoBuilder.addAllUniIndexEmuList(indexs);
      videoBuilder.setExclusive(false);

      VideoGame.Builder videoGameBuilder = VideoGame.newBuilder();
      // Built from currentItem for every content type, so currentItem and its player must be set
      // even when the game payload is not sent. An empty channelId sends 0.
      videoGameBuilder.setChannelID(TextUtils.isEmpty(request.currentItem.player.channelId) ? 0 : Long.parseLong(request.currentItem.player.channelId));
      videoGameBuilder.setUniIndexEmu(request.currentItem.player.playerIndex);
      videoGameBuilder.setCaptureMode(request.captureMode);
      videoGameBuilder.setCursorX(request.cursorX);
      videoGameBuilder.setCursorY(request.cursorY);
      videoGameBuilder.setHideSystemCursor(request.cursorCapture);
      if (request.wjRoomId != -1) {
         videoGameBuilder.setType(VideoGame.Type.Room);
         videoGameBuilder.setId(request.wjRoomId);
      }

      if (contentType == LdMessage.ContentType.ContentType_Video_Game) {
         // 游戏拉流
         ContentReq.Builder contentBuilder = ContentReq.newBuilder()
             .setAction(action)
             .setType(contentType)
             .setStreamConfig(streamConfig)
             .setVideoGame(videoGameBuilder);

         // Game and composite contents need a non-empty control stream id and an active request.
         if (!TextUtils.isEmpty(request.controlStreamId) && request.isActive()) {
            contentBuilder.setControlStreamID(request.controlStreamId);
         }

         contentBuilder.setAudioStreamID(UserSession.getAudioStreamId());

         contentsList.add(contentBuilder.build());
      } else if (contentType == LdMessage.ContentType.ContentType_Video_Composite) {
         // 合成视频
         ContentReq.Builder contentBuilder = ContentReq.newBuilder()
             .setAction(action)
             .setType(contentType)
             .setStreamConfig(streamConfig)
             .setVideoComposite(videoBuilder);

         if (!TextUtils.isEmpty(request.controlStreamId) && request.isActive()) {
            contentBuilder.setControlStreamID(request.controlStreamId);
         }

         contentBuilder.setAudioStreamID(UserSession.getAudioStreamId());

         contentsList.add(contentBuilder.build());
      } else {
         for (StreamRequest.PlayerSlot rect : request.mediaRequestItems) {
            // 纯视频数据
            VideoCommon.Builder videoCommonBuilder = VideoCommon.newBuilder();
            videoCommonBuilder.setId(TextUtils.isEmpty(rect.player.channelId) ? 0 : Long.parseLong(rect.player.channelId));
            videoCommonBuilder.setUniIndexEmu(rect.player.playerIndex);

            if (request.wjRoomId != -1) {
               videoCommonBuilder.setType(LdMessage.VideoCommon.Type.Room);
               videoCommonBuilder.setId(request.wjRoomId);
            }

            ContentReq.Builder contentBuilder = ContentReq.newBuilder()
                .setAction(action)
                .setType(contentType)
                .setStreamConfig(streamConfig)
                .setVideoCommon(videoCommonBuilder);

            // Common contents use OR here, the same rule as the legacy format.
            if (!TextUtils.isEmpty(request.controlStreamId) || request.isActive()) {
               contentBuilder.setControlStreamID(request.controlStreamId);
            }

            contentBuilder.setAudioStreamID(UserSession.getAudioStreamId());

            contentsList.add(contentBuilder.build());
         }
      }

      ContentsReq.Builder contentsReqBuilder = ContentsReq.newBuilder()
          .setTimeStamp(System.currentTimeMillis());
      // With no slots, the composite and game branches have still built a ContentReq, but it is
      // not attached, so the message goes out with no contents.
      if (!request.mediaRequestItems.isEmpty()) {
         contentsReqBuilder.addAllContents(contentsList);
      }

      ContentsReq contentsReq = contentsReqBuilder.build();

      Msg msg = Msg.newBuilder()
          .setUid(UserSession.getUid())
          .setType(Msg.Type.ContentReq)
          .setContentsReq(contentsReq)
          .setDeviceID(UserSession.getDeviceId())
          .build();

      sendStreamCmd(deviceId, msg, listener);
   }

   /**
    * Sends the same error code to every slot of the request, with an empty message and a zero
    * size.
    */
   public final void callbackError(StreamRequest request, int errorCode) {
      for (StreamRequest.PlayerSlot item : request.mediaRequestItems) {
         callbackItemError(request.deviceId, item, errorCode);
      }
   }

   /**
    * Limits the error to the slots shown in this content's layouts. Example: layouts with indexes
    * [2, 5] and slots with indexes 1, 2 and 5 notify only slots 2 and 5.
    */
   public final void callbackContentError(StreamRequest request, ContentRsp contentRsp, int errorCode) {
      List<Layout> layoutList = contentRsp.getLayoutListList();

      List<Integer> indexs = new ArrayList<>();
      for (Layout layout : layoutList) {
         indexs.add(layout.getUniIndexEmu());
      }
      for (StreamRequest.PlayerSlot item : request.mediaRequestItems) {
         if (indexs.contains(item.player.playerIndex)) {
            callbackItemError(request.deviceId, item, errorCode);
         }
      }
   }

   /**
    * Each command gets a new sequence id, which is stored as the device's latest before sending.
    * The request uses a 25 s timeout and no retries, and its reply passes through
    * onStreamCmdResponse before the caller's listener sees it.
    */
   public final void sendStreamCmd(String deviceId, Msg msg, OnMsgListener listener) {
      int newSeqId = MessageUtils.getNextSeq();
      CloudLog.infoSafe(LOG_TAG, "sendStreamCmdMsg start deviceId: %s reqId: %s", deviceId, newSeqId);
      requestIds.put(deviceId, newSeqId);
      MsgRequest request = new MsgRequest();
      request.msgId = 0;
      request.reqId = newSeqId;
      request.channelId = deviceId;
      request.msgBody = msg;
      request.timeout = 25 * 1000;
      request.retryCount = 0;
      request.listener = wrapper -> onStreamCmdResponse(deviceId, listener, wrapper);
      AppContext.getInstance().getChannel().sendMessage(request);
   }

   /**
    * Looks up the latest id by the reply's channelId, which sendStreamCmd sets to the device id.
    * Example: ids 7 and then 9 go to device d; the reply to 7 is dropped because 7 < 9, and the
    * reply to 9 reaches the listener. A reply for a device with no recorded id is dropped too.
    */
   private void onStreamCmdResponse(String deviceId, OnMsgListener listener, MsgWrapper wrapper) {
      Integer currentId = requestIds.get(wrapper.channelId);
      CloudLog.infoSafe(LOG_TAG, "sendStreamCmdMsg end deviceId: %s reqId: %s currentId: %s", deviceId, wrapper.reqId, currentId);
      // 只处理同一设备最新一次请求的响应
      if (currentId == null || wrapper.reqId < currentId) {
         CloudLog.infoSafe(LOG_TAG, "sendStreamCmdMsg 已经有新的请求了，丢弃");
         return;
      }
      listener.onReceive(wrapper);
   }

   /**
    * Only one publish is kept: a different previous stream id is stopped first. A new callback
    * replaces the old one each time. When publishing stops with a non-zero error, it calls
    * startBroadcasting again at once with the same room and stream.
    */
   public final void startBroadcasting(String roomId, String streamId) {
      if (broadcastStreamId != null && !broadcastStreamId.equals(streamId)) {
         CloudLog.infoSafe(LOG_TAG, "stopBroadcasting start(%s) last: %s", streamId, broadcastStreamId);
         stopBroadcasting(roomId, broadcastStreamId);
      }
      broadcastStreamId = streamId;
      CloudLog.infoSafe(LOG_TAG, "startBroadcasting start(%s)", streamId);

      broadcastCallback = new RoomEngine.PublishCallback() {
         @Override
         public void onPublishSuccess(String streamId, int errorCode) {
            CloudLog.infoSafe(LOG_TAG, "startBroadcasting onPublishing(%s - %s)", streamId, errorCode);
         }

         @Override
         public void onPublishRequesting(String streamId, int errorCode) {
            CloudLog.infoSafe(LOG_TAG, "startBroadcasting onPublish(%s - %s)", streamId, errorCode);
         }

         @Override
         public void onPublishStopped(String streamId, int errorCode) {
            CloudLog.infoSafe(LOG_TAG, "startBroadcasting onNoPublish(%s - %s)", streamId, errorCode);
            if (errorCode != 0) {
               // 推流失败时重试
               startBroadcasting(roomId, streamId);
            }
         }
      };

      service.startBroadcasting(roomId, streamId, broadcastCallback);
   }

   /**
    * Passes the current callback to the service and clears the stream id, so the next
    * startBroadcasting will not stop it again.
    */
   public final void stopBroadcasting(String roomId, String streamId) {
      CloudLog.infoSafe(LOG_TAG, "stopBroadcasting start(%s)", streamId);
      service.stopBroadcasting(roomId, streamId, broadcastCallback);
      broadcastStreamId = null;
   }

   public final void unbindStream(RenderTarget streamObj) {
      service.stopSubscribing(streamObj.roomId, streamObj.broadcastStreamId);
   }

   /**
    * Stops any existing subscription on the broadcast stream first, so repeated calls do not stack
    * subscriptions. Each received payload is handed to dispatchSei.
    */
   public final void subscribeSei(RenderTarget streamObj) {
      unbindStream(streamObj);
      service.startSubscribing(streamObj.roomId, streamObj.broadcastStreamId, (streamId, data) -> dispatchSei(streamObj, streamId, data));
   }

   /**
    * If parsing fails, the stack trace is printed and null is still sent to every slot. Each slot
    * receives its own player index, not an index read from the message.
    */
   public static void dispatchSei(RenderTarget streamObj, String streamId, byte[] data) {
      Msg msg = null;
      try {
         msg = Msg.parseFrom(data);
      } catch (Exception e1) {
         e1.printStackTrace();
      }
      for (StreamRequest.PlayerSlot slot : streamObj.request.mediaRequestItems) {
         slot.onMediaListener.onMessageReceived(slot.player.playerIndex, msg);
      }
   }

   /**
    * Publishing starts only for an active request; the SEI subscription starts in every case. A
    * null target is ignored.
    */
   public void startBroadcastingSubscribing2(RenderTarget streamObj) {
      if (streamObj == null) {
         return;
      }
      CloudLog.infoSafe(LOG_TAG, "startBroadcastingSubscribing(%s) ===> 开始订阅和发布", streamObj.roomId);
      if (streamObj.request.isActive()) {
         startBroadcasting(streamObj.roomId, streamObj.controlStreamId);
      }

      subscribeSei(streamObj);
   }

   /**
    * A room keeps one callback across logins. Its retry clock belongs to that callback, so
    * throttling is per room. After a failed connect or reconnect, the room error code 1002064 ends
    * handling. Otherwise a retry happens only when at least 2000 ms have passed since the last
    * retry. Example: the first failure at 10000 retries, one at 11500 is ignored (1500 ms), and
    * one at 12500 retries (2500 ms).
    */
   public final void loginRoom(final RenderTarget streamObj) {
      CloudLog.infoSafe(LOG_TAG, "loginRoom start(%s)", streamObj.roomId);
      RoomEngine.RoomCallback roomListener = loginCallbacks.get(streamObj.roomId);
      if (roomListener == null) {
         roomListener = new RoomEngine.RoomCallback() {
            public long lastRetryTime = -1;

            @Override
            public void onRoomStateChanged(String roomId, RoomEngine.RoomState state) {
               if (state.getCode() == RoomEngine.RoomState.CONNECTED.getCode() || state.getCode() == RoomEngine.RoomState.RECONNECTED.getCode()) {
                  CloudLog.infoSafe(LOG_TAG, "loginRoom success(%s)", roomId);
               } else if (state.getCode() == RoomEngine.RoomState.CONNECT_FAILED.getCode() || state.getCode() == RoomEngine.RoomState.RECONNECT_FAILED.getCode()) {
                  CloudLog.infoSafe(LOG_TAG, "loginRoom failed(%s) - %s", roomId, state);
                  if (service.getRoomErrorCode(roomId) == 1002064) {
                     return;
                  }
                  // 2秒内多次失败不重试
                  long newLoginTime = System.currentTimeMillis();
                  if (newLoginTime - lastRetryTime < 2000) {
                     CloudLog.infoSafe(LOG_TAG, "loginRoom failed(频繁重试- %s) - %s", roomId, state);
                     return;
                  }
                  lastRetryTime = newLoginTime;
                  // 登录失败时结束播放，若房间仍在使用则重新拉流
                  stopBroadcastingSubscribing2(streamObj);
                  logoutRoom2(streamObj);
                  Set<String> roomIds = new HashSet<>();
                  for (RenderTarget item : new HashSet<>(streamMap.values())) {
                     roomIds.add(item.roomId);
                  }
                  if (roomIds.contains(streamObj.roomId)) {
                     doStartPlay(streamObj);
                  }
               } else if (state.getCode() == RoomEngine.RoomState.CONNECTING.getCode()) {
                  CloudLog.infoSafe(LOG_TAG, "loginRoom request(%s) - %s", roomId, state);
               } else if (state.getCode() == RoomEngine.RoomState.RECONNECTING.getCode()) {
                  CloudLog.infoSafe(LOG_TAG, "loginRoom request(%s) - %s", roomId, state);
               } else if (state.getCode() == RoomEngine.RoomState.LIMIT_REACHED.getCode()) {
                  // 允许登录的最多房间数达到上限
                  CloudLog.infoSafe(LOG_TAG, "loginRoom limit(%s) - %s", roomId, state);
               } else {
                  CloudLog.infoSafe(LOG_TAG, "loginRoom other(%s) - %s", roomId, state);
               }
            }
         };
      }
      // Stored before calling the service, so logoutRoom2 can later pass the same callback.
      loginCallbacks.put(streamObj.roomId, roomListener);
      service.loginRoom(streamObj.roomId, roomListener);
   }

   /**
    * Groups the targets by roomId, so each room is logged out once, through the last target seen
    * for that room.
    */
   public final void logoutRooms(Collection<RenderTarget> streamObjs) {
      Map<String, RenderTarget> streamas = new HashMap<>();
      for (RenderTarget streamObj : streamObjs) {
         streamas.put(streamObj.roomId, streamObj);
      }
      for (String roomId : streamas.keySet()) {
         logoutRoom2(streamas.get(roomId));
      }
   }

   /**
    * Removing the stored callback means the next loginRoom for this room builds a new callback
    * with its retry clock reset.
    */
   public final void logoutRoom2(RenderTarget streamObj) {
      CloudLog.infoSafe(LOG_TAG, "logoutRoom(%s)", streamObj.roomId);

      service.logoutRoom(streamObj.roomId, loginCallbacks.get(streamObj.roomId));

      loginCallbacks.remove(streamObj.roomId);
   }

   /**
    * 开始拉流时，用于控制无声
    */
   public void unmuteStream(RenderTarget streamObj) {
      // Inactive requests start with audio muted; video is always unmuted here.
      mutePlayAudio2(streamObj, !streamObj.request.isActive());
      mutePlayVideo2(streamObj, false);
   }

   /**
    * Any existing timeout for the stream is cancelled before the new one is posted. Only the
    * latest runnable is stored, so cancelTimeout can remove it.
    */
   public final void scheduleStopTimeout(final RenderTarget streamObj) {
      Runnable timeoutRunnable = () -> checkPullTimeout(streamObj);
      cancelTimeout(streamObj.streamId);
      mainHandler.postDelayed(timeoutRunnable, 15 * 1000);
      timeoutRunnables.put(streamObj.streamId, timeoutRunnable);
   }

   public final void cancelTimeout(String streamId) {
      Runnable runnable = timeoutRunnables.get(streamId);
      mainHandler.removeCallbacks(runnable);
      timeoutRunnables.remove(streamId);
   }

   private void checkPullTimeout(RenderTarget streamObj) {
      CloudLog.infoSafe(LOG_TAG, "checkStartPullTimeout(超时) ===> %s", streamObj.streamId);
      // A target with no recorded error reports 10002 when the timeout fires; otherwise its stored
      // code is reported.
      int errorCode = streamObj.errorCode;
      errorCode = errorCode == 0 ? 10002 : errorCode;
      reportPullError(streamObj, errorCode);
   }

   public final void reportPullError(RenderTarget streamObj, int errorCode) {
      streamObj.request.listener.onItemStateChanged(streamObj, errorCode);
   }

   /**
    * layoutReady is set and the timeout cancelled only when every slot has received its render
    * callback. A request with no slots counts as all notified.
    */
   public final void markPullReady(RenderTarget streamObj) {
      if (!streamObj.layoutReady) {
         boolean allNotified = true;
         for (StreamRequest.PlayerSlot slot : streamObj.request.mediaRequestItems) {
            if (!slot.callbackToUi) {
               allNotified = false;
            }
         }
         // 所有设备都已回调布局，取消拉流超时
         if (allNotified) {
            streamObj.layoutReady = true;
            cancelTimeout(streamObj.streamId);
         }
      }
   }

   public void mutePlayAudioAll(List<RenderTarget> streams, boolean isMute) {
      CloudLog.infoSafe(LOG_TAG, "mutePlayAudioAll isMute: %s", isMute);
      for (RenderTarget stream : streams) {
         mutePlayAudio2(stream, isMute);
      }
   }

   public void mutePlayAudio2(RenderTarget streamObj, boolean isMute) {
      CloudLog.infoSafe(LOG_TAG, "mutePlayAudio(音频) isMute: %s %s", isMute, streamObj.streamId);
      streamObj.enableVideoSei(isMute);
   }

   public void mutePlayVideoAll(List<RenderTarget> streams, boolean isMute) {
      CloudLog.infoSafe(LOG_TAG, "mutePlayVideoAll isMute: %s", isMute);
      for (RenderTarget stream : streams) {
         mutePlayVideo2(stream, isMute);
      }
   }

   public void mutePlayVideo2(RenderTarget streamObj, boolean isMute) {
      CloudLog.infoSafe(LOG_TAG, "mutePlayVideo(视频) isMute: %s %s", isMute, streamObj.streamId);
      streamObj.enableAudio(isMute);
   }

   public void muteAllVideo() {
      List<RenderTarget> streams = getStreams();
      mutePlayVideoAll(streams, true);
   }

   /**
    * Only the flag changes. Pulls already running are not stopped here.
    */
   public void onActivityPaused(Activity activity) {
      isOnForeground = false;
   }

   public void onActivityResumed(Activity activity) {
      isOnForeground = true;
   }

   /**
    * Reports a failed start as onStreamStart with the error code, an empty message, zero size and
    * the current renderer field.
    */
   public final void callbackItemError(String deviceId, StreamRequest.PlayerSlot item, int errorCode) {
      CloudLog.infoSafe(LOG_TAG, "callbackItemError error code：%s mediaRequestItem: %s", errorCode, item);
      item.onMediaListener.onStreamStart(errorCode, "", deviceId, item.player.playerIndex, 0, 0, renderer);
   }

   /**
    * Traffic is multiplied by 3 and accumulated. An upload happens only when more than 5900 ms
    * have passed since the last one and traffic is pending. Example: 10 at t0 makes 30 and sets
    * the clock; 5 at t0 + 6000 makes 45, which is uploaded for 1 stream as the int 45 before the
    * total is reset. The int cast drops any fraction.
    */
   public final void statisticsTraffic(String streamId, double consumedTraffic) {
      pendingTraffic += consumedTraffic * 3;
      trafficStreamIds.add(streamId);
      if (lastTrafficTime == -1) {
         lastTrafficTime = System.currentTimeMillis();
      }
      long current = System.currentTimeMillis();
      if (current - lastTrafficTime > 5900 && trafficStreamIds.size() > 0 && pendingTraffic > 0) {
         CloudApiClient.getInstance().reportTraffic(trafficStreamIds.size(), (int) pendingTraffic).compose(RxSchedulers.ioToMain()).subscribe(new BaseObserver<ApiResponse>() {
            @Override
            public void onError(@NonNull Throwable e) {
               super.onError(e);
               CloudLog.infoSafe(LOG_TAG, "statisticsTraffic e: %s", e);
            }

            @Override
            public void onNext(@NonNull ApiResponse r) {
               super.onNext(r);
            }
         });
         lastTrafficTime = current;
         pendingTraffic = 0;
         trafficStreamIds.clear();
      }
   }

   /**
    * indexList holds the indexes the content response promised. For each notified layout, a cell
    * description is built and the matching cached entry is looked up, then rendering is posted to
    * the main thread, one task per layout.
    */
   public final void renderLayouts(RenderTarget item, String deviceId, List<Layout> layoutList, LayoutType layoutType) {
      List<Integer> indexList = new ArrayList<>();
      if (item.layoutList != null) {
         for (Layout layout : item.layoutList) {
            indexList.add(layout.getUniIndexEmu());
         }
      }

      for (Layout layout : layoutList) {
         final DisplayDirectionUtil newLayout = new DisplayDirectionUtil(layout.getUniIndexEmu(), layoutTypeCount(layoutType), layout.getX(), layout.getY(), layout.getWidth(), layout.getHeight());
         DisplayDirectionUtil layoutItem = DisplayDirectionUtil.cache.get(newLayout);
         mainHandler.post(() -> renderLayout(item, deviceId, layout, indexList, layoutItem, layoutType));
      }
   }

   /**
    * Finds the slot with the same device id and player index, and renders only if the content
    * response listed that index. Windows players on active requests get a ViewRenderer per player,
    * reused when one exists. Other slots go to the shared renderer when it is ready.
    * addedToRenderer attaches each slot once and callbackToUi reports success once; the callback
    * carries this.renderer, which holds the last ViewRenderer attached for any player.
    */
   private void renderLayout(RenderTarget item, String deviceId, Layout layout, List<Integer> indexList, DisplayDirectionUtil layoutItem, LayoutType layoutType) {
      // 根据索引检查是否渲染
      StreamRequest.PlayerSlot child = null;
      for (StreamRequest.PlayerSlot ele : item.request.mediaRequestItems) {
         if (ele.player.deviceId.equals(deviceId) && ele.player.playerIndex == layout.getUniIndexEmu()) {
            child = ele;
            break;
         }
      }
      // A notified layout whose index was not in the original response is skipped, even when a
      // slot matches.
      boolean containerLayoutItem = indexList.contains(layout.getUniIndexEmu());
      if (child != null && containerLayoutItem) {
         if (child.player.isWindows() && item.request.isActive() && !child.addedToRenderer) {
            child.addedToRenderer = true;
            String playerId = child.player.getPlayerId();
            ViewRenderer renderer;
            if (rendererMap.containsKey(playerId)) {
               // 复用已有的渲染器
               renderer = rendererMap.get(playerId);
            } else {
               renderer = new ViewRenderer();
               rendererMap.put(playerId, renderer);
            }
            renderer.attachTextureView(child.textureView);
            renderer.setRenderOptions(child.drawRotation);
            renderer.resume();
            // Overwritten on each Windows attach, so later callbacks for any slot carry the most
            // recent renderer.
            this.renderer = renderer;
            CloudLog.infoSafe(LOG_TAG, "renderer init renderView player: %s textureView: %s obj: %s", child.player, child.textureView.hashCode(), item);
         } else if (playerRenderer.isReady() && !child.addedToRenderer) {
            child.addedToRenderer = true;
            // Pending frame data is cleared before the view is added to the shared renderer.
            item.clearDataQueue();
            playerRenderer.addView(item, child.player.playerIndex, child.textureView, layoutItem, child.drawRotation);
            // For active requests, the shared renderer also updates its layout for this player
            // index right after the view is added.
            if (item.request.isActive()) {
               // 更新最新的布局
               playerRenderer.updateLayout(item, child.player.playerIndex);
            }
            CloudLog.infoSafe(LOG_TAG, "renderer addView to rendererHandler player: %s textureView: %s obj: %s", child.player, child.textureView.hashCode(), item);
         }
         // 每个设备只回调一次渲染结果
         if (child.callbackToUi == false) {
            child.callbackToUi = true;
            CloudLog.infoSafe(LOG_TAG, "renderer callback(渲染坐标) %s player: %s newLayout: %s layoutType: %s layoutItem: %s", Thread.currentThread().getName(), child, layoutItem, layoutTypeCount(layoutType), layout);
            child.onMediaListener.onStreamStart(0, "", item.request.deviceId, child.player.playerIndex, 0, 0, renderer);
         }
      }
   }

}
