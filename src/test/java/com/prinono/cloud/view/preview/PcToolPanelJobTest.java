package com.prinono.cloud.view.preview;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;
import com.ld.projectcore.entity.BaseItem;
import com.prinono.cloud.core.device.Player;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import com.prinono.cloud.core.device.DeviceController;
import app.homepage.HomeDevicesJobTest;
import android.view.TextureView;
import com.prinono.cloud.core.device.LinkInfo;
import java.util.Collections;
import java.util.List;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import app.mivedor.RenderTarget;
import app.mivedor.StreamManager;
import im.zego.zegoexpress.ZegoExpressEngine;
import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;
import im.zego.zegoexpress.callback.IZegoEventHandler;
import im.zego.zegoexpress.callback.IZegoRealTimeSequentialDataEventHandler;
import im.zego.zegoexpress.constants.ZegoPublishChannel;
import im.zego.zegoexpress.entity.ZegoPublisherConfig;
import im.zego.zegoexpress.entity.ZegoRoomConfig;
import im.zego.zegoexpress.entity.ZegoUser;
import stream.media.MediaController;
import stream.media.StreamRequest;
import stream.media.StreamEventListener;
import app.mivedor.StreamEvent;
import im.zego.zegoexpress.constants.MiveDorQualityLevel;
import video.render.ViewRenderer;

import app.core3.AppContext;

/**
 * Jobs 46 and 45: the live screen of the user's PC desktop, its stream playing from the ZEGO
 * stand-in. The Windows tool panel that the virtual bar's "more" opens: Esc and the task manager
 * reach the PC as key presses over the control data stream; the bar's keyboard button opens the
 * Windows keyboard, whose keys reach it the same way. BaseApplication, not the manifest's App:
 * App.onCreate fails in Robolectric for now (SdkBootstrap: firebase-sessions classes absent), so
 * the TCP channel (restart, shutdown) is not logged in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PcToolPanelJobTest {

    @BeforeClass
    public static void startStandIns() {
        start.StartApp.startStandIns();
    }
    private ZegoExpressEngine pc;
    private StreamManager before;

    @After
    public void stopDesktop() {
        MediaController media = AppContext.getInstance().getSessionManager();
        media.streamManager.destroy();
        media.streamManager = before;
        pc.release();
    }

    @Test
    public void windowsKeyboardKeyReachesThePc() throws Exception {
        PreviewActivity screen = openDesktop();
        List<LdMessage.Msg> received = playDesktop(screen.player);
        screen.onVirtualMenuClick(screen.virtualMenu.findViewById(R.id.btn_windows_keyboard));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, screen.inputKeyLayout.getVisibility());
        // The "q" key of the Windows keyboard (its tag is the key's code): pressed, then released.
        View q = null;
        for (View key : keys(screen.inputKeyLayout, new ArrayList<>())) {
            if ("q".contentEquals(((TextView) key).getText())) q = key;
        }
        q.performClick();
        for (int i = 0; i < 50 && received.size() < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(2, received.size());
        assertEquals(keys(LdMessage.KeyEvent.forNumber(Integer.parseInt(q.getTag().toString()))),
                received.get(0).getVirtualKeyEventReq().getKeyEventsList());
        assertEquals(keys(), received.get(1).getVirtualKeyEventReq().getKeyEventsList());
    }

    /** The shown keys of the keyboard: clickable views tagged with a key code. */
    private static List<View> keys(View v, List<View> out) {
        if (v.isShown() && v.hasOnClickListeners() && v instanceof TextView && v.getTag() != null && v.getTag().toString().matches("\\d+")) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) keys(((ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    private static PreviewActivity openDesktop() throws InterruptedException {
        HomeDevicesJobTest.signIn();
        Player desktop = DeviceController.getOrCreatePlayer("77", Player.PLAYER_INDEX_WINDOWS);
        desktop.playerStatus = 1;
        desktop.link.protoVersionRemote = new LinkInfo.ProtoVersion(1022700);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra(PreviewActivity.EXTRA_DEVICE_ID, "77")
                .putExtra(PreviewActivity.EXTRA_PLAYER_INDEX, Player.PLAYER_INDEX_WINDOWS);
        PreviewActivity screen = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    @Test
    public void escAndTaskManagerFromTheWindowsPanelReachThePc() throws Exception {
        PreviewActivity screen = openDesktop();
        List<LdMessage.Msg> received = playDesktop(screen.player);

        // Esc: pressed, then released, on the desktop; the panel closes.
        press(screen, ToolLayoutWinLand.ESC_KEY, received, 2);
        assertEquals(View.GONE, screen.winToolLayout.getVisibility());
        assertEquals(Player.PLAYER_INDEX_WINDOWS, received.get(0).getUniIndexEmu());
        assertEquals(keys(LdMessage.KeyEvent.LD_ESC), received.get(0).getVirtualKeyEventReq().getKeyEventsList());
        assertEquals(keys(), received.get(1).getVirtualKeyEventReq().getKeyEventsList());
        // Task manager: Ctrl+Shift+Esc together.
        press(screen, ToolLayoutWinLand.TASK_MANAGER, received, 4);
        assertEquals(keys(LdMessage.KeyEvent.LD_CTRL, LdMessage.KeyEvent.LD_SHIFT, LdMessage.KeyEvent.LD_ESC),
                received.get(2).getVirtualKeyEventReq().getKeyEventsList());
        assertEquals(keys(), received.get(3).getVirtualKeyEventReq().getKeyEventsList());
    }

    /** The bar's "more" opens the Windows panel; the item is tapped; waits for the PC to get {@code count} messages. */
    private static void press(PreviewActivity screen, int itemId, List<LdMessage.Msg> received, int count) throws Exception {
        screen.onVirtualMenuClick(screen.virtualMenu.findViewById(R.id.btn_windows_more));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, screen.winToolLayout.getVisibility());
        item(screen.winToolLayout, itemId).performClick();
        for (int i = 0; i < 50 && received.size() < count; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals(count, received.size());
    }

    /** The eight 32-bit masks of a VirtualKeyEventReq with these keys down. */
    private static List<Integer> keys(LdMessage.KeyEvent... down) {
        Integer[] masks = {0, 0, 0, 0, 0, 0, 0, 0};
        for (LdMessage.KeyEvent key : down) masks[(key.getNumber() - 1) / 32] |= 1 << ((key.getNumber() - 1) % 32);
        return java.util.Arrays.asList(masks);
    }

    /** The PC publishes its desktop into its media room (ZEGO stand-in) and reads the app's control data stream. */
    private List<LdMessage.Msg> playDesktop(Player desktop) {
        List<LdMessage.Msg> received = new CopyOnWriteArrayList<>();
        String roomId = "880000001", streamId = "s-desktop";
        MediaController media = AppContext.getInstance().getSessionManager();
        media.streamSession.init("10001", "", 1L, "sign", 0, RuntimeEnvironment.getApplication());
        media.deviceSession.init();
        before = media.streamManager;
        media.streamManager = new StreamManager(media.streamSession, media.deviceSession);
        desktop.user.uid = "10001";
        desktop.link.protoVersionRemote = new LinkInfo.ProtoVersion(1022700);
        StreamRequest.PlayerSlot slot = new StreamRequest.PlayerSlot();
        slot.player = desktop;
        slot.textureView = new TextureView(RuntimeEnvironment.getApplication());
        slot.onMediaListener = new StreamEventListener() {
            public void onStreamQualityUpdate(String s, MiveDorQualityLevel a, MiveDorQualityLevel b) {
            }

            public void onStreamStart(int code, String message, String id, int i, int rate, int quality, ViewRenderer view) {
            }

            public void onMessageReceived(int type, LdMessage.Msg msg) {
            }

            public void onMessageSent(int type, LdMessage.Msg msg) {
            }

            public void onStreamEvent(StreamEvent event) {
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
        ZegoPublisherConfig config = new ZegoPublisherConfig();
        config.roomID = roomId;
        pc.startPublishingStream(streamId, config, ZegoPublishChannel.MAIN);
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
                .addLayoutList(LdMessage.Layout.newBuilder().setUniIndexEmu(desktop.playerIndex).setWidth(1).setHeight(1)).build()));
        RenderTarget target = media.streamManager.streamMap.get(streamId);
        media.setPreviewStream(target);
        media.setCurrentStream(target);
        ShadowLooper.idleMainLooper();
        return received;
    }

    private static View item(ToolLayoutWinLand panel, int id) {
        for (int i = 0; i < panel.recyclerView.getChildCount(); i++) {
            View cell = panel.recyclerView.getChildAt(i);
            if (cell.getTag() instanceof BaseItem && ((BaseItem) cell.getTag()).id == id) return cell;
        }
        throw new AssertionError("no item " + id + " in the panel");
    }
}
