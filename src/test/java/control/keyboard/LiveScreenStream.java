package control.keyboard;

import android.view.TextureView;

import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.core.device.LinkInfo;
import com.prinono.cloud.core.device.Player;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core3.AppContext;
import app.mivedor.RenderTarget;
import app.mivedor.StreamManager;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataEventHandler;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import stream.media.MediaController;
import stream.media.StreamEventListener;
import stream.media.StreamRequest;

/**
 * A running live screen of phone {@code index} of PC 77, as in StreamManagerJobTest: the PC
 * publishes in its media room through the ZEGO stand-in and subscribes to the app's control data
 * stream; the app's MediaController pulls the stream, makes it the preview stream and broadcasts its
 * control stream. {@link #received} is what reached the PC over that data stream.
 */
public final class LiveScreenStream {
    public final List<LdMessage.Msg> received = new CopyOnWriteArrayList<>();
    public final Player player;
    final ZegoExpressEngine pc;
    private final StreamManager before;

    LiveScreenStream(int index) {
        this(new Player(), index);
    }

    public LiveScreenStream(Player player, int index) {
        this.player = player;
        String roomId = "880000001", streamId = "s-phone" + index;
        MediaController media = AppContext.getInstance().getSessionManager();
        media.streamSession.init("10001", "", 1L, "sign", 0, RuntimeEnvironment.getApplication());
        media.deviceSession.init();
        before = media.streamManager;
        media.streamManager = new StreamManager(media.streamSession, media.deviceSession);

        player.deviceId = "77";
        player.playerIndex = index;
        player.user.uid = "10001";
        player.link.protoVersionRemote = new LinkInfo.ProtoVersion(1022700);
        StreamRequest.PlayerSlot slot = new StreamRequest.PlayerSlot();
        slot.player = player;
        slot.textureView = new TextureView(RuntimeEnvironment.getApplication());
        slot.onMediaListener = new StreamEventListener() {
            public void onStreamQualityUpdate(String s, im.zego.zegoexpress.constants.MiveDorQualityLevel a, im.zego.zegoexpress.constants.MiveDorQualityLevel b) {
            }

            public void onStreamStart(int code, String message, String id, int i, int rate, int quality, video.render.ViewRenderer view) {
            }

            public void onMessageReceived(int type, LdMessage.Msg msg) {
            }

            public void onMessageSent(int type, LdMessage.Msg msg) {
            }

            public void onStreamEvent(app.mivedor.StreamEvent event) {
            }
        };
        StreamRequest request = new StreamRequest("preview", 2, Collections.singletonList(slot));
        request.listener = new StreamRequest.StreamRequestCallback() {
            public void onItemStateChanged(RenderTarget obj, int state) {
            }

            public void onItemReleased(RenderTarget obj) {
            }
        };

        pc = ZegoExpressEngine.createEngineForPeer(new IZegoEventHandler() {
        });
        pc.loginRoom(roomId, new ZegoUser("pc", "PC"), new ZegoRoomConfig());
        pc.enableCustomVideoCapture(true, new ZegoCustomVideoCaptureConfig(), ZegoPublishChannel.MAIN);
        ZegoPublisherConfig publisherConfig = new ZegoPublisherConfig();
        publisherConfig.roomID = roomId;
        pc.startPublishingStream(streamId, publisherConfig, ZegoPublishChannel.MAIN);
        ZegoRealTimeSequentialDataManager data = pc.createRealTimeSequentialDataManager(roomId);
        data.setEventHandler(new IZegoRealTimeSequentialDataEventHandler() {
            @Override
            public void onReceiveRealTimeSequentialData(ZegoRealTimeSequentialDataManager m, byte[] bytes, String id) throws Exception {
                received.add(LdMessage.Msg.parseFrom(bytes));
            }
        });
        data.startSubscribing(request.controlStreamId);

        media.streamManager.handleContentsRsp(request, Collections.singletonList(LdMessage.ContentRsp.newBuilder()
                .setContentID(1).setStreamID(streamId).setRoomID(Long.parseLong(roomId))
                .addLayoutList(LdMessage.Layout.newBuilder().setUniIndexEmu(index).setWidth(1).setHeight(1)).build()));
        RenderTarget target = media.streamManager.streamMap.get(streamId);
        media.setPreviewStream(target);
        media.setCurrentStream(target);
        ShadowLooper.idleMainLooper();
    }

    public void close() {
        MediaController media = AppContext.getInstance().getSessionManager();
        media.streamManager.destroy();
        media.streamManager = before;   // later tests in this JVM see the app's own state again
        pc.release();
    }
}
