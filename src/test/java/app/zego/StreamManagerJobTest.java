package app.zego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ld.cloud.core.LdMessage;
import com.ld.projectcore.base.application.BaseApplication;
import com.prinono.cloud.core.device.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import renderer.RendererImp;
import stream.media.StreamEventListener;
import stream.media.StreamRequest;
import video.render.ViewRenderer;

/**
 * The live screen's error path (PreviewActivityJobTest plays the stream): the gateway's
 * refusals of a stream request reach only the slots of the refused content, as the screens' codes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StreamManagerJobTest {

    /** A slot for phone index of PC 77; codes collects onStreamStart's. */
    private static StreamRequest.PlayerSlot slot(int index, List<Integer> codes) {
        StreamRequest.PlayerSlot slot = new StreamRequest.PlayerSlot();
        slot.player = new Player();
        slot.player.deviceId = "77";
        slot.player.playerIndex = index;
        slot.onMediaListener = new StreamEventListener() {
            public void onStreamQualityUpdate(String s, ZegoStreamQualityLevel a, ZegoStreamQualityLevel b) {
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

    private static LdMessage.Layout layout(int index) {
        return LdMessage.Layout.newBuilder().setUniIndexEmu(index).setX(0).setY(0).setWidth(1).setHeight(1).build();
    }

    @Test
    public void refusedContentsReachTheirSlotsAsClientCodes() {
        RendererImp renderer = new RendererImp();
        ZegoManager service = new ZegoManager();
        service.init("10001", "", 1L, "sign", 0, RuntimeEnvironment.getApplication());
        renderer.init();
        StreamManager manager = new StreamManager(service, renderer);
        List<Integer> phone1 = new ArrayList<>(), phone2 = new ArrayList<>(), phone4 = new ArrayList<>();
        StreamRequest request = new StreamRequest("preview", 2, Arrays.asList(slot(1, phone1), slot(2, phone2), slot(4, phone4)));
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
