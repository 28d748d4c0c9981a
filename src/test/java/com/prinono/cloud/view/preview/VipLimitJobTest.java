package com.prinono.cloud.view.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ld.cloud.core.LdMessage;
import com.ld.home.TabHomeFragment;
import com.ld.mine.MineScreens;
import com.ld.mine.fragment.BuyVipFragment;
import com.ld.playstream.R;
import com.ld.projectcore.base.LDFragmentActivity;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import account.UserSession;
import app.core3.AppContext;
import app.homepage.DeviceMenusJobTest;
import app.homepage.HomeScreens;
import control.keyboard.LiveScreenStream;
import standin.http.ApiStandIn;
import standin.tcp.GatewayStandIn;
import standin.tcp.PcClientStandIn;
import start.StartApp;

/**
 * The purchase check: the demo account is no VIP, and rcmnq/init lets a non-VIP use two phones. A third
 * phone, an Android 9 one made from the home tab and started, opens on a live screen that shows the VIP tip instead of its stream,
 * and a touch or the clipboard on it reaches nothing. The tip's buy key opens the VIP purchase; once the order is paid (the test's
 * own call at the stand-in) and the user comes back, the same phone streams and takes the touch and the clipboard,
 * which it holds.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // draws the screenshot
public class VipLimitJobTest {

    @BeforeClass
    public static void startStandIns() {
        StartApp.startStandIns();
    }

    @Test
    public void phonePastTheNonVipLimitShowsTheTipUntilTheAccountIsVip() throws Exception {
        Activity main = start.FirstLaunchTest.signedIn();
        TabHomeFragment home = start.FirstLaunchTest.tab(main, 0, TabHomeFragment.class);
        HomeScreens.settle(() -> HomeScreens.reveal("Phone-1") != null);
        DeviceMenusJobTest.tap(main, R.id.header_menu);
        HomeScreens.click("New");   // a new cloud phone, Android 9 (the type in the index's top byte)
        DeviceMenusJobTest.tap(main, R.id.button_android9);
        DeviceMenusJobTest.tap(main, R.id.create);
        LiveScreenStream.startFromHome(home, PHONE_3);
        assertFalse(UserSession.isVip());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(android.content.Context.CLIPBOARD_SERVICE);

        clipboard.setPrimaryClip(ClipData.newPlainText(null, "Rua Augusta 21"));
        HomeScreens.click("Phone-3");
        Intent opened;
        do opened = shadowOf(main).getNextStartedActivity(); while (opened != null && !PreviewActivity.class.getName().equals(opened.getComponent().getClassName()));
        assertTrue("the tap opened the live screen", opened != null);
        PreviewActivity screen = Robolectric.buildActivity(PreviewActivity.class, opened).setup().get();
        LiveScreenStream.await(() -> false, 2000);
        StartApp.screenshot(screen, new File("target/live-screen-vip-limit.png"));
        View buy = screen.vipTips.vipNow;
        assertTrue("the tip shows", StartApp.visible(buy));
        assertNull("no stream plays", screen.streamRequest);
        View video = screen.videoContainer.getCurItemInfo().binding.videoView;
        touch(video);
        LiveScreenStream.await(() -> false, 1000);
        assertEquals("the touch reaches nothing", 0, received(LdMessage.Msg.Type.MultiTouchReq));
        assertEquals("nor does the clipboard", 0, received(LdMessage.Msg.Type.ImeClipboardReq));
        // Phone-1 picked from the pull-down (its stream syncs the clipboard), then Phone-3 again: Phone-3's copy stays there.
        for (String phone : new String[] {"Phone-1", "Phone-3"}) {
            LiveScreenStream.tap(StartApp.find(screen, R.id.btn_more));
            StartApp.find(screen, R.id.device_name).performClick();
            LiveScreenStream.await(() -> StartApp.find(screen, R.id.playerListRecyclerView) != null, 10_000);
            HomeScreens.click(phone);
            LiveScreenStream.await(() -> phone.equals(screen.player.disPlayName()) && (screen.streamRequest == null) == screen.vipLimited);
        }
        assertTrue("the tip shows again", StartApp.visible(buy));
        GatewayStandIn.push(LdMessage.Msg.newBuilder().setType(LdMessage.Msg.Type.AndroidClipboardNotify).setUniIndexEmu(PHONE_3)
                .setImeClipboardReq(LdMessage.ImeClipboardReq.newBuilder().setText("Porto 4000")).build());
        LiveScreenStream.await(() -> false, 1000);
        assertEquals("nor does its copy reach here", "Rua Augusta 21", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The buy key opens the purchase; paid there with Alipay, and back.
        LiveScreenStream.tap(buy);
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        LDFragmentActivity host = Robolectric.buildActivity(LDFragmentActivity.class, asked.intent).setup().get();
        BuyVipFragment purchase = (BuyVipFragment) host.getCurrentFragment();
        MineScreens.settle(() -> purchase.selectedProduct != null);
        MineScreens.tap(purchase.getBinding().alipay);
        MineScreens.tap(purchase.getBinding().payNow);
        MineScreens.settle(() -> !ApiStandIn.received("pay/unified/query").isEmpty());
        ApiStandIn.Received query = ApiStandIn.received("pay/unified/query").get(0);
        Matcher id = Pattern.compile("orderid\"?[=:]\"?(\\d+)").matcher(query.body + "&" + query.query);
        assertTrue(query.toString(), id.find());
        assertTrue(ApiStandIn.payOrder(id.group(1)));
        MineScreens.settle(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        MineScreens.tap(purchase.getBinding().header.backButton);
        shadowOf(screen).receiveResult(asked.intent, shadowOf(host).getResultCode(), null);

        LiveScreenStream.await(() -> screen.streamRequest != null
                && AppContext.getInstance().getSessionManager().streamManager.previewStream != null
                && AppContext.getInstance().getSessionManager().streamManager.previewStream.request == screen.streamRequest);
        assertTrue(UserSession.isVip());
        assertFalse("the tip is gone", StartApp.visible(buy));
        touch(video);
        LiveScreenStream.await(() -> received(LdMessage.Msg.Type.MultiTouchReq) > 0);
        assertEquals(1, received(LdMessage.Msg.Type.MultiTouchReq));
        assertEquals(1, received(LdMessage.Msg.Type.ImeClipboardReq));
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "VIP now: Sesimbra"));   // a local copy reaches the phone, which holds it
        LiveScreenStream.await(() -> received(LdMessage.Msg.Type.ImeClipboardReq) > 1);
        assertEquals("VIP now: Sesimbra", GatewayStandIn.pc().phone(PHONE_3).clipboard);
        screen.finish();
    }

    /** Phone-3's index: Android 9 in the top byte, number 2. */
    private static final int PHONE_3 = PcClientStandIn.TYPE_ANDROID9 << 24 | 2;

    /** The messages of this type that reached Phone-3. */
    private static long received(LdMessage.Msg.Type type) {
        return GatewayStandIn.received(PHONE_3).stream().filter(m -> m.getType() == type).count();
    }

    private static void touch(View video) {
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, video.getWidth() / 2f, video.getHeight() / 2f, 0));
    }
}
