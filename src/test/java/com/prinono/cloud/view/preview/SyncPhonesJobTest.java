package com.prinono.cloud.view.preview;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;
import com.ld.projectcore.entity.BaseItem;
import com.prinono.cloud.core.device.LinkInfo;
import com.prinono.cloud.core.device.Player;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core3.AppContext;
import app.homepage.HomeDevicesJobTest;
import control.keyboard.SyncController;
import device.DevicePlayers;
import standin.tcp.GatewayStandIn;

/**
 * Job 49: controlling several phones at once. The tool panel's sync item opens the sync panel;
 * choosing all phones and starting makes SyncController ask the API for a room and stream id, join
 * the ZEGO room and invite the PC's phones over TCP; a touch then reaches both phones through the
 * room. (DeviceToolListener.isSyncEnabled() is read by nothing.) BaseApplication, as signIn() needs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SyncPhonesJobTest {

    @BeforeClass
    public static void startStandIns() {
        start.StartApp.startStandIns();
    }

    @Test
    public void startingSyncInvitesBothPhonesAndATouchReachesBoth() throws Exception {
        HomeDevicesJobTest.signIn();
        DevicePlayers pc = AppContext.getInstance().getDeviceManager().getOrCreateDevice("77", 1);
        pc.isOnline = true;
        pc.linkInfo.protoVersionRemote = new LinkInfo.ProtoVersion(1022700);
        Player first = pc.getOrCreatePlayer("77", 2), second = pc.getOrCreatePlayer("77", 3);
        first.playerStatus = second.playerStatus = 1;
        first.user.uid = second.user.uid = account.UserSession.getUid();   // the user's own phones
        first.link.protoVersionRemote = second.link.protoVersionRemote = pc.linkInfo.protoVersionRemote;
        AppContext.getInstance().getDeviceManager().deviceStore.selectedDevice = pc;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra(PreviewActivity.EXTRA_DEVICE_ID, "77").putExtra(PreviewActivity.EXTRA_PLAYER_INDEX, 2);
        PreviewActivity screen = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        HomeDevicesJobTest.settle(() -> screen.players.size() == 2);
        GatewayStandIn.clearReceived();

        screen.onVirtualMenuClick(screen.virtualMenu.findViewById(R.id.btn_more));
        screen.toolLayout.deviceToolListener.onToolItemClick(null, new BaseItem(ToolLayoutLand.ITEM_SYNC, 0, ""));
        screen.toolLayout.selectAllView.performClick();
        screen.toolLayout.findViewById(R.id.start_sync).performClick();
        HomeDevicesJobTest.settle(() -> invited(2) && invited(3) && screen.touchSender.channel != null);
        SyncController sync = AppContext.getInstance().getSessionManager().getPlayerQuery();
        assertTrue(sync.getRoomIdValue() + " " + GatewayStandIn.received(), invited(2) && invited(3));
        assertTrue(sync.isRoomJoined());

        long now = SystemClock.uptimeMillis();
        screen.touchSender.sendMultiTouch(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 100, 0), 100, 200);
        HomeDevicesJobTest.settle(() -> touched(2) && touched(3));
        assertTrue(GatewayStandIn.received().toString(), touched(2) && touched(3));
        sync.stop(true);
    }

    private static boolean invited(int index) {
        for (GatewayStandIn.Received r : GatewayStandIn.received()) {
            if (r.msg.getType() == LdMessage.Msg.Type.InviteIntoRoomReq
                    && r.msg.getInviteIntoRoomReq().getUniIndexEmuList().contains(index)) return true;
        }
        return false;
    }

    private static boolean touched(int index) {
        for (GatewayStandIn.Received r : GatewayStandIn.received()) {
            if ("data".equals(r.via) && r.phoneIndex == index && r.msg.getType().name().startsWith("MultiTouch")) return true;
        }
        return false;
    }
}
