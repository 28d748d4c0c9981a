/*
 * Runs a network speed test in a centered popup and shows the outcome. startTest registers
 * onUploadInfo as the speed-test listener and sends requestSpeedTest with the flag true. A dot
 * animation runs while the test waits. Each upload update goes through setUploadResult to
 * showResult, which swaps to the result layout and has updateInfoList fill an eight-cell grid.
 * Download metrics arrive only through setDownloadResult. The constructor runs initViews before
 * startTest, and F() sends the request again with the flag false and stops the dots.
 */
package com.prinono.cloud.view.dialog;

import app.zego.StreamEvent;
import app.cloud.CloudLog;
import app.core3.AppContext;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.ld.playstream.databinding.DialogTestSpeedBinding;
import com.ld.projectcore.entity.BaseItem;
import com.prinono.cloud.core.channel.MsgWrapper;
import com.lxj.xpopup.core.CenterPopupView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 支持网络测速弹框
 */
public class DialogTestSpeedView extends CenterPopupView {
    public static final String LOG_TAG = "TestSpeed--View:";
    /**
     * Each cell shows name followed by desc. The text is colored with the item's iconRes, which is
     * used as a color int rather than a resource id, so every item added here must carry a color
     * in that field.
     */
    public BaseQuickAdapter<BaseItem, BaseViewHolder> adapter = new BaseQuickAdapter<BaseItem, BaseViewHolder>(R.layout.view_test_speed_item) {
        @Override
        public void convert(@NonNull BaseViewHolder helper, BaseItem item) {
            helper.setText(R.id.text, item.name + item.desc);
            helper.setTextColor(R.id.text, item.iconRes);
        }
    };
    public String serverAddress;
    public String serverToken;
    /**
     * Set through onUploadInfo or setUploadResult and cleared by each startTest; showResult does
     * nothing while it is null.
     */
    public StreamEvent uploadResult;
    /**
     * Set only through setDownloadResult; until then the download cells built by updateInfoList
     * are empty.
     */
    public StreamEvent downloadResult;
    public DialogTestSpeedBinding binding;
    public Runnable dotRunnable;
    public int dotIndex = 0;

    public DialogTestSpeedView(@NonNull Context context, String serverAddress, String serverToken) {
        super(context);
        P();
        this.binding = DialogTestSpeedBinding.bind(y);
        this.serverAddress = serverAddress;
        this.serverToken = serverToken;
        initViews();
        startTest();
    }

    /**
     * Limits the showResult log line to once per successful start; onStartTestResult resets it to
     * false on success.
     */
    public boolean resultShown = false;

    @Override
    public void E() {
        super.E();
    }

    @Override
    public void F() {
        super.F();
        // Sends requestSpeedTest with the flag false and the empty onStopResult callback, the
        // counterpart of the true call in startTest. It then removes the pending dot step so it
        // stops reposting.
        AppContext.getInstance().getSessionManager().getSpeedTest().requestSpeedTest(serverAddress, 0, serverToken, false,DialogTestSpeedView::onStopResult);
        if (binding != null){
            binding.testLoadingText.removeCallbacks(dotRunnable);
        }
        CloudLog.infoSafe(LOG_TAG, "onDismiss");
    }

    @Override
    public void H() {
        super.H();
        CloudLog.infoSafe(LOG_TAG, "onShow");
    }

    /**
     * Empty static callback: the result of the request in F() is ignored, and the method reference
     * captures no view.
     */
    public static void onStopResult(MsgWrapper ret) {

    }

    /**
     * Wraps each quality update in a fresh StreamEvent with only upStreamQuality filled, and sends
     * it down the same path that external callers of setUploadResult use.
     */
    private void onUploadInfo(StreamEvent.UpStreamQuality upStreamQuality) {
        StreamEvent streamEvent = new StreamEvent();
        streamEvent.upStreamQuality = upStreamQuality;
        setUploadResult(streamEvent);
    }

    /**
     * On success the dots restart and resultShown is cleared so the next result is logged. On
     * failure o() is called instead and no animation starts.
     */
    private void onStartTestResult(MsgWrapper ret) {
        if (ret.isSuccess()) {
            startDotAnimation();
            resultShown = false;
            CloudLog.infoSafe(LOG_TAG, "startTest return");
        } else {
            this.o();
            CloudLog.infoSafe(LOG_TAG, "startTest end fail");
        }
    }

    private void onRetryClick(View view) {
        startTest();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_test_speed;
    }

    public final void stopDotAnimation() {
        if (binding != null){
            binding.testLoadingText.removeCallbacks(dotRunnable);
        }
    }

    public final void initViews() {
        binding.testList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.testList.setAdapter(adapter);
        binding.refresh.setOnClickListener(this::onRetryClick);
    }

    /**
     * Shows "." at once, then every 200 ms advances to "..", then "...", then back to "."; each
     * step reposts itself.
     */
    public final void startDotAnimation() {
        final String[] dots = {".", "..", "..."};
        dotIndex = 0;
        binding.testLoadingText.setText(dots[dotIndex]);

        // Cancels the chain left by any earlier call before dotRunnable is replaced. Without this,
        // a retry would keep the old runnable running and the text would advance twice per 200 ms.
        binding.testLoadingText.removeCallbacks(dotRunnable);

        dotRunnable = new Runnable() {
            @Override
            public void run() {
                dotIndex = (dotIndex + 1) % dots.length;
                binding.testLoadingText.setText(dots[dotIndex]);
                binding.testLoadingText.postDelayed(this, 200);
            }
        };

        binding.testLoadingText.postDelayed(dotRunnable, 200);
    }

    /**
     * Runs on every upload or download update. It returns early until an upload result exists and
     * its testResult is neither -100 nor -1, so the waiting layout stays visible until then.
     */
    public final void showResult() {
        if (uploadResult == null) {
            return;
        }
        int testResult = uploadResult.upStreamQuality.testResult;
        if (testResult == -100 || testResult == -1) {
            return;
        }
        binding.testStartLayout.setVisibility(View.GONE);
        binding.testResultLayout.setVisibility(View.VISIBLE);
        // Green is the default for any other testResult; 2 and 3 give red text and 1 gives yellow.
        String resultTips = "<font color='#23D174'>网络质量良好</font>";
        if (uploadResult.upStreamQuality.testResult == 2) {
            resultTips = "<font color='#F03F31'>上⾏网络受限</font>";
        } else if (uploadResult.upStreamQuality.testResult == 3) {
            resultTips = "<font color='#F03F31'>测速失败</font>";
        } else if (uploadResult.upStreamQuality.testResult == 1){
            resultTips = "<font color='#ECB821'>⽹络正常,恢复状态中</font>";
        }
        resultTips = "测试结果: " + resultTips;
        binding.testResultText.setText(Html.fromHtml(resultTips));
        stopDotAnimation();
        updateInfoList();
        // Layouts and the list refresh on every call, but the log line is written only on the
        // first call after a start.
        if (!resultShown) {
            resultShown = true;
            CloudLog.infoSafe(LOG_TAG, "showResult result: %s  info: %s", uploadResult.upStreamQuality, adapter.getData());
        }
    }

    /**
     * Rebuilds all eight cells on each call. In the two-column grid the left cells hold upload
     * values and the right cells hold download values. A missing result or quality gives an empty
     * value.
     */
    public final void updateInfoList() {
        NumberFormat numberFormat = new DecimalFormat("#0.00");
        NumberFormat percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMaximumFractionDigits(2);
        List<BaseItem> data = new ArrayList<>();
        data.add(new BaseItem("PC端网络情况：", "", Color.parseColor("#ccFFFFFF")));
        data.add(new BaseItem("手机端网络情况：", "", Color.parseColor("#ccFFFFFF")));
        // videoKBPS / 1024.0 is formatted with #0.00, so 3072 gives 3.00 and 512 gives 0.50.
        data.add(new BaseItem("上传/Mbps：", uploadResult != null
                && uploadResult.upStreamQuality != null ?
                ("" + numberFormat.format(uploadResult.upStreamQuality.videoKBPS / 1024.0)) : "", Color.parseColor("#FFFFFF")));
        data.add(new BaseItem("下载/Mbps：", downloadResult != null
                && downloadResult.playQuality != null ?
                ("" + numberFormat.format(downloadResult.playQuality.videoKBPS / 1024.0)) : "", Color.parseColor("#FFFFFF")));
        // packetLostRate is read as a fraction of one: 0.0125 shows as 1.25% in the default
        // locale's style, with at most two fraction digits.
        data.add(new BaseItem("丢包率：", uploadResult != null
                && uploadResult.upStreamQuality != null ?
                ("" + percentFormat.format(uploadResult.upStreamQuality.packetLostRate)) : "", Color.parseColor("#FFFFFF")));
        data.add(new BaseItem("丢包率：", downloadResult != null
                && downloadResult.playQuality != null ?
                ("" + percentFormat.format(downloadResult.playQuality.packetLostRate)) : "", Color.parseColor("#FFFFFF")));
        data.add(new BaseItem("延迟：", uploadResult != null
                && uploadResult.upStreamQuality != null ?
                (uploadResult.upStreamQuality.rtt + "ms") : "", Color.parseColor("#FFFFFF")));
        data.add(new BaseItem("延迟：", downloadResult != null
                && downloadResult.playQuality != null ?
                (downloadResult.playQuality.rtt + "ms") : "", Color.parseColor("#FFFFFF")));
        adapter.setNewData(data);
    }

    /**
     * The value is stored even when binding is null or B() is true, so a later showResult still
     * includes it.
     */
    public void setDownloadResult(StreamEvent downloadResult) {
        this.downloadResult = downloadResult; // 保存下载结果数据
        if (binding != null && !B()){
            showResult(); // 显示测试结果
        }
    }

    public void setUploadResult(StreamEvent uploadResult) {
        this.uploadResult = uploadResult; // 保存上传结果数据
        if (binding != null && !B()){
            showResult(); // 显示测试结果
        }
    }

    /**
     * Returns the view to the waiting layout and clears only uploadResult; downloadResult keeps
     * its last value. The listener is registered before requestSpeedTest, so it is in place when
     * the test starts.
     */
    public final void startTest() {
        CloudLog.infoSafe(LOG_TAG, "startTest");
        binding.testStartLayout.setVisibility(View.VISIBLE);
        binding.testResultLayout.setVisibility(View.GONE);
        uploadResult = null; // 清空上传结果
        // 订阅网络质量的结果更新
        AppContext.getInstance().getSessionManager().getSpeedTest().setSpeedTestListener(this::onUploadInfo);
        // 开始网络测速操作
        AppContext.getInstance().getSessionManager().getSpeedTest().requestSpeedTest(serverAddress, 0, serverToken, true,this::onStartTestResult);

    }
}
