/*
 * Collects per-session status codes for the stages of bringing up a stream (login, pull, first
 * frame, SEI, PC notify error) and reports them in one request. start binds the shared INSTANCE to
 * a contentId and resets every stage to 404. The setters record a stage's code only for that
 * contentId. reportLogDye folds in player stream statuses, zeroes the stages after the first one
 * not equal to OK_CODE, and sends the codes through CloudApiClient on the Rx schedulers. start
 * must run before any setter or report, because the stage objects are null until then.
 */
package app.cloud;

import app.zego.RenderTarget;

import androidx.annotation.NonNull;

import com.ld.sdk.account.api.result.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import api.BaseObserver;
import api.CloudApiClient;

import stream.media.StreamRequest;

import rx.RxSchedulers;

public class LogDye {

    public static LogDye INSTANCE = new LogDye();

    public static final String TAG = "Log--LogDye:";

    /**
     * The code a stage must hold to count as passed; every check in reportLogDye compares against
     * it.
     */
    public static int OK_CODE = 1;

    public static class DyeCode {
        public String label;

        public int code;

        public DyeCode(String label, int code) {
            this.label = label;

            this.code = code;
        }

        @Override
        public String toString() {
            return "[" + label + ", " + code + "]";
        }
    }

    /**
     * The session the stored codes belong to; setters called with any other id are ignored.
     */
    public long contentId;

    public DyeCode loginStep;//连接服务器

    public DyeCode pullStep; //拉流

    public DyeCode seiStep; //sei解析

    public DyeCode firstFrameStep; //首帧

    public DyeCode pcNotifyErrorStep;//Notify的error的值

    public void start(long contentId) {

        this.contentId = contentId;

        CloudLog.infoSafe(TAG, "start contentId: %s", contentId);

        // 404 marks a stage that has not been reported yet; a stage left at 404 fails the OK_CODE
        // checks in reportLogDye.
        loginStep = new DyeCode("login", 404);

        pullStep = new DyeCode("pull", 404);

        seiStep = new DyeCode("sei", 404);

        firstFrameStep = new DyeCode("firstFrame", 404);

        pcNotifyErrorStep = new DyeCode("pcNotifyError", 404);
    }

    public void reportLogDye(RenderTarget renderTarget) {

        if (contentId == contentId) {

            // Non-zero player statuses are offset by platform: status 5 becomes 1005 on Windows
            // and 2005 otherwise. The code is stored only when renderTarget.contentId equals
            // contentId.
            for (StreamRequest.PlayerSlot playerSlot : renderTarget.request.mediaRequestItems) {
                if (!playerSlot.callbackToUi
                        && playerSlot.player.videoStreamStatus != 0) {
                    if (playerSlot.player.isWindows()) {
                        INSTANCE.setPCNotifyErrorCode(renderTarget.contentId, playerSlot.player.videoStreamStatus + 1000);
                    } else {
                        INSTANCE.setPCNotifyErrorCode(renderTarget.contentId, playerSlot.player.videoStreamStatus + 2000);
                    }
                }
            }

            // The order of this list is the order of the codes sent: login, pull, firstFrame, sei,
            // pcNotifyError, so sei comes after firstFrame, unlike the field order. The list holds
            // the stage objects themselves, so the zeroing below changes the fields, and the
            // second log line shows the result.
            List<DyeCode> logDyeCodeList = new ArrayList<>();

            logDyeCodeList.add(loginStep);

            logDyeCodeList.add(pullStep);

            logDyeCodeList.add(firstFrameStep);

            logDyeCodeList.add(seiStep);

            logDyeCodeList.add(pcNotifyErrorStep);

            CloudLog.infoSafe(TAG, "report contentId: %s logDyeCodeList start ==> %s", contentId, logDyeCodeList);

            // Because OK_CODE is 1, each test reduces to code != 1, and only the first failing
            // stage in the chain takes effect. For example, login 1, pull 1, firstFrame 5, sei 1
            // and pcNotifyError 1005 keep firstFrame at 5, zero the last two and send [1, 1, 5, 0,
            // 0]. When the first three stages pass, a sei other than 1 is sent as 0.
            if (loginStep.code == 404 || loginStep.code != OK_CODE) { //如果登录未打点，则不算数打点
                pullStep.code = 0;
                firstFrameStep.code = 0;
                seiStep.code = 0;
                pcNotifyErrorStep.code = 0;
            } else if (pullStep.code == 404 || pullStep.code != OK_CODE) {//如果拉流未打点，则不算 首帧打点和sei
                firstFrameStep.code = 0;
                seiStep.code = 0;
                pcNotifyErrorStep.code = 0;
            } else if (firstFrameStep.code == 404 || firstFrameStep.code != OK_CODE) {//如果首帧未打点，则不算 sei
                seiStep.code = 0;
                pcNotifyErrorStep.code = 0;
            } else if ((seiStep.code == 404 || seiStep.code != OK_CODE) && (pcNotifyErrorStep.code == 404 && pcNotifyErrorStep.code == OK_CODE)) {
                //如果黑边打点未成功，则不算notify的code
                pcNotifyErrorStep.code = 0;
            } else if (seiStep.code == 404 || seiStep.code != OK_CODE) {
                //如果seiStep失败了，则sei的code记为0
                seiStep.code = 0;
            }

            CloudLog.infoSafe(TAG, "report contentId: %s logDyeCodeList end ==> %s", contentId, logDyeCodeList);

            List<Integer> codeList = new ArrayList<>();

            for (DyeCode dyeCode : logDyeCodeList) {
                codeList.add(dyeCode.code);
            }

            // The codes go out asynchronously; the stage fields keep their zeroed values until the
            // next start, and the response is only logged.
            CloudApiClient.getInstance().sendDyeCodes(1000, codeList)
                    .compose(RxSchedulers.<ApiResponse>applySchedulers())
                    .subscribe(new BaseObserver<ApiResponse>() {
                        @Override
                        public void onNext(@NonNull ApiResponse apiResponse) {
                            super.onNext(apiResponse);

                            CloudLog.infoSafe(TAG, "report end: %s", apiResponse);
                        }
                    });
        }
    }

    /**
     * Like the other setters, a call for a different contentId is dropped, so late callbacks from
     * an earlier session do not overwrite the current one.
     */
    public void setLoginCode(long contentId, int code) {

        if (this.contentId == contentId) {
            CloudLog.infoSafe(TAG, "setLoginCode contentId: %s code: %s", contentId, code);

            loginStep.code = code;
        }
    }

    /**
     * Unlike the other setters, this one writes the code without logging it.
     */
    public void setSeiCode(long contentId, int code) {

        if (this.contentId == contentId) {

            seiStep.code = code;
        }
    }

    public void setPCNotifyErrorCode(long contentId, int code) {

        if (this.contentId == contentId) {

            CloudLog.infoSafe(TAG, "setPCNotifyErrorCode contentId: %s code: %s", contentId, code);

            pcNotifyErrorStep.code = code;
        }
    }

    public void setPullCode(long contentId, int code) {

        if (this.contentId == contentId) {
            CloudLog.infoSafe(TAG, "setPullCode contentId: %s code: %s", contentId, code);

            pullStep.code = code;
        }
    }

    public void setFirstFrameCode(long contentId, int code) {

        if (this.contentId == contentId) {
            CloudLog.infoSafe(TAG, "setFirstFrameCode contentId: %s code: %s", contentId, code);

            firstFrameStep.code = code;
        }
    }
}
