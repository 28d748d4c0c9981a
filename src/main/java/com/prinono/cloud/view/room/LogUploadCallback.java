/*
 * Receives the result of a log upload and, on success, files the uploaded file's URL as feedback
 * along with the current user's phone, passing the reply to FeedbackSubscriber.
 */
package com.prinono.cloud.view.room;

import account.UserSession;

import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.core.log.LogManager;

import api.CloudApiClient;

import rx.RxSchedulers;

public class LogUploadCallback implements LogManager.UploadCallback {

    private final RoomActivity activity;
    /**
     * Package-private so FeedbackSubscriber can read the device id after the feedback request.
     */
    final Player player;

    public LogUploadCallback(RoomActivity activity, Player player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onSuccess(String url) {
        String content = "";
        // Appending an empty string turns a null phone into the text null instead of throwing.
        String phone = UserSession.getUserInfo().phone + "";
        CloudApiClient.getInstance().submitFeedback(url, false, "主动上传", content, phone)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new FeedbackSubscriber(this));
    }

    @Override
    public void onFailure(LogManager.LogUploadException e) {

    }
}
