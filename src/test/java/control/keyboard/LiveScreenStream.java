package control.keyboard;

import android.content.Intent;

import com.ld.cloud.core.LdMessage;
import com.prinono.cloud.core.device.DeviceController;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.preview.PreviewActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.core3.AppContext;
import app.homepage.HomeDevicesJobTest;
import device.DevicePlayers;
import standin.tcp.GatewayStandIn;
import standin.tcp.PcClientStandIn;
import stream.media.MediaController;

/**
 * The running live screen of player {@code index} of the demo account's PC, opened as a device tap
 * opens it: PreviewActivity asks the PC (stand-in) for the stream, plays it from the ZEGO stand-in
 * and hands it on as the stream that carries touches and keys. {@link #received()} is what reached
 * the PC for that player over the stream's control data.
 */
public final class LiveScreenStream {
    public final PreviewActivity screen;
    public final Player player;
    private final int index;

    public LiveScreenStream(int index) throws InterruptedException {
        this.index = index;
        HomeDevicesJobTest.signIn();
        String pc = PcClientStandIn.PC_SOURCE_ID;
        DeviceController devices = AppContext.getInstance().getDeviceManager();
        devices.fetchAllDeviceList(null);
        await(() -> devices.getOnlineDevice(pc) != null && playing(DeviceController.getPlayer(pc, index)));
        player = DeviceController.getPlayer(pc, index);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra(PreviewActivity.EXTRA_DEVICE_ID, player.deviceId).putExtra(PreviewActivity.EXTRA_PLAYER_INDEX, index)
                .putExtra(PreviewActivity.EXTRA_MODE, player.isWindows() ? DevicePlayers.MODE_THREE : DevicePlayers.MODE_ONE);   // as the PC's and the home's taps
        screen = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        MediaController media = AppContext.getInstance().getSessionManager();
        await(() -> media.streamManager.previewStream != null && media.streamManager.previewStream.request == screen.streamRequest);
        org.junit.Assert.assertSame("not handed on: " + media.getStreamObjects() + " " + GatewayStandIn.received(index),
                screen.streamRequest, media.streamManager.previewStream.request);
        GatewayStandIn.clearReceived();
    }

    /** Listed as running (what a tap on it needs), its PC's protocol version known (the stream request depends on it). */
    private static boolean playing(Player p) {
        return p != null && p.playerStatus == 1 && p.link.protoVersionRemote != null && p.link.protoVersionRemote.version > 0;
    }

    /** What reached the PC for this player over the live screen's data stream, oldest first. */
    public List<LdMessage.Msg> received() {
        List<LdMessage.Msg> out = new ArrayList<>();
        for (GatewayStandIn.Received r : GatewayStandIn.received()) {
            if (r.via.equals("data") && r.phoneIndex == index) out.add(r.msg);
        }
        return out;
    }

    /**
     * Runs the main looper while the stand-ins work, until the condition holds (at most ~60 s). Its
     * clock moves with real time: what the screen and its renderer wait for (frames, delayed posts)
     * comes due as on a device, and a clock run ahead of the stand-ins would fire the channel's login
     * and heartbeat timeouts early.
     */
    public static void await(BooleanSupplier until) throws InterruptedException {
        for (long last = System.currentTimeMillis(), end = last + 60_000; !until.getAsBoolean() && last < end; ) {
            Thread.sleep(50);
            long now = System.currentTimeMillis();
            ShadowLooper.idleMainLooper(now - last, TimeUnit.MILLISECONDS);
            last = now;
        }
    }

    public void close() {
        screen.finish();
        ShadowLooper.idleMainLooper();
    }
}
