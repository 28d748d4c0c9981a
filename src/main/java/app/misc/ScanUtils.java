/*
 * Drives QR scanning from the permission check to handling of the decoded text. checkCameraAndScan
 * either opens the scanner or shows a camera-permission dialog whose confirmation requests CAMERA
 * through XXPermissions. A grant opens LivePreviewActivity, and its result comes back through
 * onScanResult. handleScanResult routes the text by what it contains: a login confirmation popup,
 * a mirror verification request to CloudApiClient, a browser for http or https links, or a plain
 * dialog. Links open in the com.android.browser package when it resolves, and otherwise through
 * Intent.parseUri with the component, selector and URI-grant flags removed.
 */
package app.misc;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.ld.playstream.R;
import com.ld.projectcore.base.LDActivity;
import com.ld.projectcore.view.barcode.LivePreviewActivity;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.dialog.DialogPermissionCameraView;
import com.prinono.cloud.view.dialog.ScanQrCodeLoginConfirmPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.safedk.android.utils.Logger;

import java.net.URI;
import java.util.List;

import api.CloudApiClient;
import io.reactivex.rxjava3.functions.Consumer;
import app.cloud.CloudLog;
import com.lxj.xpopup.XPopup;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;
import rx.RxSchedulers;

public class ScanUtils {
    public final static String LOG_TAG = "Scan--ScanUtils:";
    public static void launchScanner(final Activity activity) {
        startLivePreview(activity);
    }

    /**
     * 判断浏览器（特指官方浏览器）是否存在
     */
    public static boolean canResolveBrowser(Context context, Intent browserIntent) {
        // Only checks whether some activity from a package whose name contains com.android.browser
        // handles the intent under MATCH_DEFAULT_ONLY; an empty list gives false.
        List<ResolveInfo> resolveInfoList = context.getPackageManager()
                .queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : resolveInfoList) {
            if (info.activityInfo.packageName.contains("com.android.browser")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 以浏览器方式打开网页
     */
    public static void openInBrowser(Context context, String url) {
        Intent intent= new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        // If the package resolves but the explicit BrowserActivity component is missing, the
        // ActivityNotFoundException falls back to openIntentUri.
        if (canResolveBrowser(context, intent)) {
            // 优先使用官方内置浏览器
            try {
                ComponentName componentName = new ComponentName("com.android.browser", "com.android.browser.BrowserActivity");
                intent.setComponent(componentName);
                startActivitySafely(context, intent);
            } catch (ActivityNotFoundException e) {
                openIntentUri(context, url);
            }
        } else {
            openIntentUri(context, url);
        }
    }

    public static void onCameraDialogConfirmed(Activity activity, Boolean isConfirm, DialogPermissionCameraView dialogPermissionCameraView) {
        requestCameraPermission(activity);
    }

    public static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    public static void onScanResult(Activity activity, int resultCode, Intent data) {
        // A cancelled scan or missing data ends here without any message; the decoded text comes
        // from the codeValue extra.
        if (resultCode != Activity.RESULT_OK || data == null) return;

        String content = data.getStringExtra("codeValue");
        CloudLog.infoSafe(LOG_TAG,"scan result ==> " + content);
        handleScanResult(activity, content);
    }

    public static void handleMirrorScan(String content) {
        try {
            URI uri = new URI(content);
            // The query is split on & and each pair on =. A malformed URI, a URI without a query,
            // or a pair without = throws and lands in the catch, which shows the raw content as a
            // toast. A value containing its own = keeps only the part before it.
            String[] params = uri.getQuery().split("&");

            for (String param : params) {
                String[] keyValue = param.split("=");
                String key = keyValue[0];
                String value = keyValue[1];

                // Only the first scanMirror pair is sent; the method returns right after
                // subscribing, so later pairs are not read.
                if (key.equals("scanMirror")) {
                    CloudApiClient.getInstance()
                            .verifyRequest(value)
                            .compose(RxSchedulers.applySchedulers())
                            .subscribe(new Consumer<ApiResponse>() {
                                @Override
                                public void accept(ApiResponse apiResponse) {
                                    // Codes 1001, 20, 41 and 49 show parameter error, QR code
                                    // expired (scan again), verification failed, and use the
                                    // designated device to scan; any other code shows nothing.
                                    switch (apiResponse.code) {
                                        case 1001:
                                            ToastUtils.show("参数错误");
                                            break;
                                        case 20:
                                            ToastUtils.show("二维码已过期，请重新扫码");
                                            break;
                                        case 41:
                                            ToastUtils.show("验证失败");
                                            break;
                                        case 49:
                                            ToastUtils.show("请使用指定设备扫码");
                                            break;
                                    }
                                }
                            });
                    return;
                }
            }
        } catch (Exception ex) {
            ToastUtils.show(content);
        }
    }

    public static void checkCameraAndScan(Activity activity) {
        // With CAMERA already granted, the scanner opens at once; otherwise the explanation dialog
        // comes first.
        boolean hasPermission = XXPermissions.isGranted(activity, Manifest.permission.CAMERA);
        if (!hasPermission) {
            DialogHelper.showPermissionCameraDialog(activity, (isConfirm, cameraView) -> onCameraDialogConfirmed(activity, isConfirm, cameraView));
        } else {
            launchScanner(activity);
        }
    }

    public static void requestCameraPermission(Activity activity) {
        XXPermissions.with(activity).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
            public BasePopupView popupView;
            @Override
            public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                OnPermissionCallback.super.onDenied(permissions, doNotAskAgain);
                // Only a permanent denial shows the settings dialog; an ordinary denial ends
                // without any message.
                if (doNotAskAgain) {
                    // popupView is held in a field of the callback so that both dialog buttons can
                    // act on the popup they belong to.
                    popupView = DialogHelper.showSimpleConfirm4Dialog(activity, "需要开启相机权限，扫描二维码，登录电脑端"
                            , "请到应用信息页面手动打开相机权限"
                            , ResourceUtils.getString(R.string.cancel)
                            , ResourceUtils.getString(R.string.sure), new DialogHelper.DialogCallback() {
                                @Override
                                public void onCancel() {
                                    popupView.o();
                                }

                                @Override
                                public void onConfirm() {
                                    popupView.o();
                                    // Confirm opens this app's details page in system settings,
                                    // where the camera permission can be enabled by hand.
                                    com.blankj.utilcode.util.AppUtils.launchAppDetailsSettings();
                                }
                            });
                }
            }

            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) {
                // Only CAMERA is requested, so any grant here means the scanner can open.
                launchScanner(activity);
            }
        });
    }

    public static void handleScanResult(Activity activity, String content) {
        // Null or empty text is ignored.
        if (content == null || content.equals("")) {
            return;
        }
        // Order matters: a link containing ldScanLogin= or scanMirror= goes to that handler rather
        // than to the browser, and the login check wins over the mirror check.
        if (content.contains("ldScanLogin=")) {
            new XPopup.Builder(activity)
                    .isDestroyOnDismiss(true).isViewMode(true).dismissOnTouchOutside(false)
                    .asCustom(new ScanQrCodeLoginConfirmPopup(activity, content))
                    .show();
        } else if (content.contains("scanMirror=")) {
            handleMirrorScan(content);
        } else if (content.contains("https://") || content.contains("http://")) {
            openInBrowser(activity, content);
        } else {
            // Anything else is shown as-is in a dialog, after a leading newline.
            showScanResultDialog(activity, content);
        }
    }

    public static void showScanResultDialog(Activity activity, String content) {
        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.scan_result))
                .setMessage("\n" + content)
                .setPositiveButton(activity.getString(R.string.close), (dialog, which) -> dismissDialog(dialog, which))
                .show();
    }

    public static void startLivePreview(Activity activity) {
        // Other Activity types get no scanner and no result; the result callback is delivered
        // through LDActivity's startActivity overload.
        if (activity instanceof LDActivity) {
            ((LDActivity) activity).startActivity(LivePreviewActivity.class, new Bundle(), (resultCode, data) -> onScanResult(activity, resultCode, data));
        }
    }


    public static void openIntentUri(Context context, String url) {
        try {
            // With flags 0, parseUri turns a plain link into an ACTION_VIEW intent for it; a parse
            // failure or a missing handler is caught and only printed.
            Intent intent = Intent.parseUri(url, 0);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component, the selector and the four grant flags keeps the parsed
            // string from choosing a specific component or passing URI permissions, so the intent
            // resolves through intent filters with CATEGORY_BROWSABLE.
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            // NEW_TASK is needed because the context passed in need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(context, intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is skipped; a failure to start is not caught here, so callers handle
        // ActivityNotFoundException themselves, as openInBrowser does.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
