package com.prinono.cloud.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ld.cloud.core.LdMessage;
import com.ld.projectcore.base.application.BaseApplication;
import com.ld.projectcore.entity.BaseItem;
import com.lxj.xpopup.XPopup;
import com.prinono.cloud.core.channel.MsgWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.core3.AppContext;

/**
 * Job 51, network speed test: the dialog opens as DialogHelper opens it and starts the test; the
 * PC's speed-test notice, pushed on the TCP channel, fills in the result and the upload figures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DialogTestSpeedViewJobTest {

    @Test
    public void pcSpeedNoticeShowsTheResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DialogTestSpeedView dialog = new DialogTestSpeedView(activity, "pc-channel", "stream-1");
        new XPopup.Builder(activity).asCustom(dialog).show();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, dialog.binding.testStartLayout.getVisibility());

        MsgWrapper push = new MsgWrapper();
        push.msgId = 10001;
        push.channelId = "pc-channel";
        push.msg = LdMessage.Msg.newBuilder().setType(LdMessage.Msg.Type.VideoSpeedTestNotify)
                .setVideoSpeedTestNotify(LdMessage.VideoSpeedTestNotify.newBuilder().setResult(0)
                        .setVideoKBPS(2560).setLostRate(0.0123f).setRtt(35)).build();
        AppContext.getInstance().getSessionManager().onReceive(push);
        ShadowLooper.idleMainLooper();

        assertEquals(View.GONE, dialog.binding.testStartLayout.getVisibility());
        assertEquals(View.VISIBLE, dialog.binding.testResultLayout.getVisibility());
        assertTrue(dialog.binding.testResultText.getText().toString().contains("网络质量良好"));
        List<String> rows = new ArrayList<>();
        for (Object item : dialog.adapter.getData()) {
            rows.add(((BaseItem) item).name + ((BaseItem) item).desc);
        }
        assertTrue(rows.toString(), rows.contains("上传/Mbps：2.50"));
        assertTrue(rows.toString(), rows.contains("丢包率：1.23%"));
        assertTrue(rows.toString(), rows.contains("延迟：35ms"));
    }
}
