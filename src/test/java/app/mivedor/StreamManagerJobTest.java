package app.mivedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.TextureView;

import com.ld.cloud.core.LdMessage;
import com.ld.projectcore.base.application.BaseApplication;
import com.prinono.cloud.core.device.LinkInfo;
import com.prinono.cloud.core.device.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.constants.MiveDorQualityLevel;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoCustomVideoCaptureConfig;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import im.zego.zegoexpress.entity.ZegoVideoFrameParam;
import renderer.RendererImp;
import renderer.VideoFrame;
import stream.media.StreamEventListener;
import stream.media.StreamRequest;
import video.render.ViewRenderer;

/**
 * Job 41, the streaming part: the gateway answers the live-screen request with the stream of
 * phone 3; StreamManager joins its room and plays it from the ZEGO stand-in, where the test
 * publishes as the PC client does (I420 frames with the layout as SEI). The screen is told the
 * stream started and the phone's frames reach the renderer for the screen's view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StreamManagerJobTest {

    @Test
    public void phoneScreenStreamReachesThePreviewView() throws Exception {
        RendererImp renderer = new RendererImp();
        StreamManager manager = manager(renderer);

        // The PC client publishes phone 3's screen in its media room.
        String roomId = "880000001", streamId = "s-phone3";
        ZegoExpressEngine pc = ZegoExpressEngine.createEngineForPeer(new IZegoEventHandler() {
        });
        pc.loginRoom(roomId, new ZegoUser("pc", "PC"), new ZegoRoomConfig());
        pc.enableCustomVideoCapture(true, new ZegoCustomVideoCaptureConfig(), ZegoPublishChannel.MAIN);
        ZegoPublisherConfig publisherConfig = new ZegoPublisherConfig();
        publisherConfig.roomID = roomId;
        pc.startPublishingStream(streamId, publisherConfig, ZegoPublishChannel.MAIN);

        // The live screen's request for phone 3 (scene 2: pulled for the preview).
        List<Integer> started = new ArrayList<>();
        StreamRequest.PlayerSlot slot = slot(3, started);
        StreamRequest request = request(Collections.singletonList(slot));
        LdMessage.Layout layout = layout(3);
        manager.handleContentsRsp(request, Collections.singletonList(LdMessage.ContentRsp.newBuilder()
                .setContentID(1).setStreamID(streamId).setRoomID(Long.parseLong(roomId)).addLayoutList(layout).build()));

        LdMessage.Msg sei = LdMessage.Msg.newBuilder().setType(LdMessage.Msg.Type.LayoutTypeNotify).setUniIndexEmu(3)
                .setLayoutTypeNotify(LdMessage.LayoutTypeNotify.newBuilder().setContentID(1).setDeviceID(77)
                        .setType(LdMessage.LayoutType.LayoutType_1).addUniIndexEmu(3).addLayout(layout)).build();
        int width = 90, height = 160;
        for (int i = 0; i < 40 && renderer.lastFrames.get(streamId) == null; i++) {
            byte[] yuv = new byte[width * height * 3 / 2];
            ZegoVideoFrameParam param = new ZegoVideoFrameParam();
            param.width = width;
            param.height = height;
            param.strides = new int[]{width, width / 2, width / 2, 0};
            pc.sendCustomVideoCaptureRawData(ByteBuffer.wrap(yuv), yuv.length, param, System.currentTimeMillis(), ZegoPublishChannel.MAIN);
            pc.sendSEI(sei.toByteArray(), ZegoPublishChannel.MAIN);
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        assertEquals(Collections.singletonList(0), started);
        RendererImp.ViewSlot shown = renderer.views.get(slot.textureView);
        assertNotNull(shown);
        assertEquals(streamId, shown.key);
        VideoFrame frame = renderer.lastFrames.get(streamId);
        assertNotNull(frame);
        assertEquals(width, frame.width);
        assertEquals(height, frame.height);
        assertSame(manager.streamMap.get(streamId), renderer.activeTarget);
        pc.release();
        renderer.destroy();
        manager.destroy();
    }

    /** A slot of the screen for phone index of PC 77, as the screens build it; codes collects onStreamStart's. */
    private static StreamRequest.PlayerSlot slot(int index, List<Integer> codes) {
        Player player = new Player();
        player.deviceId = "77";
        player.playerIndex = index;
        player.user.uid = "10001";
        player.link.protoVersionRemote = new LinkInfo.ProtoVersion(1022700);   // the PC's version, from the device list
        StreamRequest.PlayerSlot slot = new StreamRequest.PlayerSlot();
        slot.player = player;
        slot.textureView = new TextureView(RuntimeEnvironment.getApplication());
        slot.onMediaListener = new StreamEventListener() {
            public void onStreamQualityUpdate(String s, MiveDorQualityLevel a, MiveDorQualityLevel b) {
            }

            public void onStreamStart(int code, String message, String id, int index, int rate, int quality, ViewRenderer view) {
                codes.add(code);
            }

            public void onMessageReceived(int type, LdMessage.Msg msg) {
            }

            public void onMessageSent(int type, LdMessage.Msg msg) {
            }

            public void onStreamEvent(StreamEvent event) {
            }
        };
        return slot;
    }

    private static StreamRequest request(List<StreamRequest.PlayerSlot> slots) {
        StreamRequest request = new StreamRequest("preview", 2, slots);
        request.listener = new StreamRequest.StreamRequestCallback() {
            public void onItemStateChanged(RenderTarget obj, int state) {
            }

            public void onItemReleased(RenderTarget obj) {
            }
        };
        return request;
    }

    private static LdMessage.Layout layout(int index) {
        return LdMessage.Layout.newBuilder().setUniIndexEmu(index).setX(0).setY(0).setWidth(1).setHeight(1).build();
    }

    private static StreamManager manager(RendererImp renderer) {
        MiveDorManager service = new MiveDorManager();
        service.init("10001", "", 1L, "sign", 0, RuntimeEnvironment.getApplication());
        renderer.init();
        return new StreamManager(service, renderer);
    }

    /** The gateway's refusals reach only the slots of the refused content, as the screens' codes; nothing plays. */
    @Test
    public void refusedContentsReachTheirSlotsAsClientCodes() {
        RendererImp renderer = new RendererImp();
        StreamManager manager = manager(renderer);
        List<Integer> phone1 = new ArrayList<>(), phone2 = new ArrayList<>(), phone4 = new ArrayList<>();
        StreamRequest request = request(Arrays.asList(slot(1, phone1), slot(2, phone2), slot(4, phone4)));
        manager.handleContentsRsp(request, Arrays.asList(
                LdMessage.ContentRsp.newBuilder().setErrorCode(LdMessage.ErrorCode.ERR_OutOfMaxChannelError).addLayoutList(layout(1)).build(),
                LdMessage.ContentRsp.newBuilder().setErrorCode(LdMessage.ErrorCode.ERR_PlayerDie).addLayoutList(layout(2)).build()));
        assertEquals(Collections.singletonList(10007), phone1);
        assertEquals(Collections.singletonList(10009), phone2);
        assertEquals(Collections.emptyList(), phone4);
        assertTrue(manager.streamMap.isEmpty());
        renderer.destroy();
        manager.destroy();
    }
}
