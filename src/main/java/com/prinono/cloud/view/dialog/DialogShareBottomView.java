/*
 * Shows a bottom sheet with WeChat and QQ share buttons that send the title, text and link given
 * at construction. shareType selects the payload: 1 sends plain text and 2 sends a web page with a
 * title and thumbnail. For any other value neither share method sends anything, yet the sheet
 * still closes after the tap. WeChat shares go through the shared WXAPI instance, QQ text shares
 * through an explicit intent to the QQ app, and QQ link shares through the Tencent SDK.
 */
package com.prinono.cloud.view.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.projectcore.base.application.BaseApplication;
import com.lxj.xpopup.core.BottomPopupView;
import com.safedk.android.utils.Logger;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.bralavan.connect.WXAPI;

import app.cloud.CloudLog;

import app.prefs.AppHolder;
import app.prefs.JumpUtils;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

public class DialogShareBottomView extends BottomPopupView {

    public String text;
    public int shareType;
    public String title;
    public String shareUrl;

    public DialogShareBottomView(@NonNull Context context, int shareType, String title, String text, String shareUrl) {
        super(context);
        this.title = title;
        this.text = text;
        this.shareType = shareType;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.share_wx).setOnClickListener(this::onWeChatClicked);
        findViewById(R.id.share_qq).setOnClickListener(this::onQqClicked);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_bottom_share;
    }

    private void onWeChatClicked(View view) {
        shareToWeChat();
        // The sheet closes as soon as the request is handed off; the share outcome is not awaited.
        dismiss();
    }

    private void onQqClicked(View view) {
        shareToQq();
        dismiss();
    }

    public final void shareToWeChat() {
        if (shareType == 1) {
            // The text also serves as the message description and as the transaction tag of the
            // request.
            WXTextObject textObject = new WXTextObject();
            textObject.text = text;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = textObject;
            msg.description = text;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = text;
            req.message = msg;
            // WXSceneSession sends the message to a chat.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            WXAPI.getApi().sendReq(req);
        } else if (shareType == 2) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = this.shareUrl;
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = webpage;
            msg.description = text;
            msg.title = this.title;
            // WeChat takes the thumbnail as bytes, so the bundled logo is decoded to a bitmap and
            // then converted.
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.ic_share_logo);
            msg.thumbData = JumpUtils.toByteArray(thumb, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = text;
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            WXAPI.getApi().sendReq(req);
        }

    }

    public final void shareToQq() {
        try {
            if (shareType == 1) {
                Intent openUrl = new Intent(Intent.ACTION_SEND);
                openUrl.setType("text/plain");
                openUrl.putExtra(Intent.EXTRA_SUBJECT, R.string.share_benefits);
                openUrl.putExtra(Intent.EXTRA_TEXT, text);
                // The intent is started from AppHolder.appContext, so the new-task flag lets it
                // launch outside an activity's task.
                openUrl.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Because the intent targets a fixed QQ component, the catch below shows a failure
                // toast when that activity cannot be found.
                openUrl.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
                startActivityLogged(AppHolder.appContext, openUrl);
            } else if (shareType == 2) {
                String mAppid = "YOUR_QQ_APP_ID";
                Tencent mTencent = Tencent.createInstance(mAppid, BaseApplication.getInstance());
                Tencent.setIsPermissionGranted(true);
                final Bundle params = new Bundle();
                params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);

                params.putString(QQShare.SHARE_TO_QQ_TITLE, this.title);//标题
                params.putString(QQShare.SHARE_TO_QQ_SUMMARY, text);//概述
                params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, this.shareUrl);//网络路径
                params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, "https://cdn.example/img/ic_share_logo.png");//网络图片
                params.putString(QQShare.SHARE_TO_QQ_APP_NAME, ResourceUtils.getString(R.string.app_name));//应用名称
                // The share call requires the dialog's context to be an Activity. Only errors are
                // logged; completion, warning and cancel are ignored.
                mTencent.shareToQQ((Activity) getContext(), params, new IUiListener() {
                    @Override
                    public void onComplete(Object o) {

                    }

                    @Override
                    public void onError(UiError uiError) {
                        CloudLog.infoSafe("shareToQQ","shareToQQ ==> " +uiError);
                    }

                    @Override
                    public void onWarning(int i) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(getContext().getString(R.string.failed_to_start_qq));
        }

    }

    /**
     * Logs a fixed message, returns without action on a null intent, and otherwise starts the
     * intent on the given context.
     */
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
