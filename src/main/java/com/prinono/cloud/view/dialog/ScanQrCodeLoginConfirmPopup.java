/*
 * Shows a full-screen confirmation for a scanned QR login and drives three account requests for
 * one qrCode. onCreate binds the views and then parses the scanned text in setData, which stores
 * qrCode and at once sends confirmQrLogin. The authorize button sends authorizeQrLogin through
 * startLogin. Any dismiss while confirmed is false sends cancelQrLogin through checkLoginStatus,
 * so the confirmed flag decides whether closing also cancels.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ld.playstream.R;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfHomeEventBus;

import java.util.Map;

import account.UserSession;
import app.core3.AppContext;
import app.prefs.AppHolder;
import app.prefs.ImageLoader;
import app.prefs.ToastUtils;
import app.sdk.AccountApi;

/**
 * Full-screen popup that confirms a scanned QR login. Any dismiss not marked confirmed first sends
 * cancelQrLogin for the stored qrCode.
 */
public class ScanQrCodeLoginConfirmPopup extends FullScreenPopupView implements View.OnClickListener {
    /**
     * Response code that startLogin treats as a successful authorization; any other code only
     * shows the response message.
     */
    public static final int CODE_OK = 21;
    public ImageView gameIcon;
    public TextView gameName;
    public TextView authLoginView;
    public String data;
    /**
     * Set from the "qrcode" key in setData; if parsing fails before that, it stays null, and the
     * cancel sent by the resulting dismiss carries null.
     */
    public String qrCode;
    /**
     * Set before dismiss() so a path that has already sent its request skips the cancelQrLogin
     * call made there.
     */
    public boolean confirmed;

    public ScanQrCodeLoginConfirmPopup(@NonNull Context context, String json) {
        super(context);
        data = json;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
        // Must follow initViews, since setData writes into gameIcon and gameName and may dismiss
        // the popup.
        setData(data);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        Log.e("tag", "CustomFullScreenPopup onDismiss");
    }

    @Override
    public void onShow() {
        super.onShow();
        Log.e("tag", "CustomFullScreenPopup onShow");
    }

    public final void initViews() {
        gameIcon = findViewById(R.id.game_icon);
        gameName = findViewById(R.id.game_name);
        authLoginView = findViewById(R.id.auth_login);
        TextView clearAuthLoginView = findViewById(R.id.clear_auth_login);
        View closeView = findViewById(R.id.close_img);
        authLoginView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        clearAuthLoginView.setOnClickListener(this);
    }

    public final void checkLoginStatus() {
        // Sends cancelQrLogin for qrCode with the current user's id and token; the response
        // message is toasted only while the popup is still showing.
        AccountApi.getInstance(getContext()).cancelQrLogin(AppContext.getInstance().getAccountManager().getUserInfo().userId,
                AppContext.getInstance().getAccountManager().getUserInfo().token, qrCode, (apiResponse, throwable) -> {
                    if (isShow()) {
                        if (apiResponse != null) {
                            ToastUtils.show(apiResponse.message);
                        }
                    }
                });
    }

    public final void requestLogin() {
        // Called from setData as soon as qrCode is parsed, before the gameId check; its response
        // is ignored.
        AccountApi.getInstance(getContext()).confirmQrLogin(AppContext.getInstance().getAccountManager().getUserInfo().userId,
                AppContext.getInstance().getAccountManager().getUserInfo().token, qrCode, (apiResponse, throwable) -> {
                });
    }


    public final void startLogin() {
        String string = authLoginView.getText().toString();
        // The button label doubles as an in-flight flag: while it shows the in-progress text, a
        // second tap returns here, so taps do not stack authorizeQrLogin requests.
        if (string.contains(AppHolder.appContext.getString(R.string.auth_to_logining))) {
            return;
        }
        authLoginView.setText(R.string.auth_to_logining);
        AccountApi.getInstance(getContext()).authorizeQrLogin(AppContext.getInstance().getAccountManager().getUserInfo().userId,
                AppContext.getInstance().getAccountManager().getUserInfo().token, qrCode, (apiResponse, throwable) -> {
                    // The label is restored before any result check, so a failed or rejected
                    // request makes the button usable again.
                    authLoginView.setText(R.string.auth_to_login);
                    if (apiResponse == null) {
                        ToastUtils.show(AppHolder.appContext.getString(R.string.send_fail));
                        return;
                    }
                    // confirmed is set before dismiss(), so dismissing here does not also send
                    // cancelQrLogin.
                    if (apiResponse.code == CODE_OK) {
                        confirmed = true;
                        EventDefineOfHomeEventBus.scanDeviceOnline().e(1);
                        dismiss();
                    }
                    // Reached for every non-null response, including code 21 after dismiss(); the
                    // toast is gated on isShow().
                    if (isShow()) {
                        ToastUtils.show(apiResponse.message);
                    }
                });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.scan_qrcode_login_layout;
    }

    @Override
    public void dismiss() {
        // Any dismissal that leaves confirmed false, such as setData's failure branches, cancels
        // the QR login first.
        if (!confirmed) {
            checkLoginStatus();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Close and clear both cancel explicitly, then set confirmed so the overridden dismiss()
        // does not send cancelQrLogin a second time.
        if (view.getId() == R.id.clear_auth_login || view.getId() == R.id.close_img) {
            checkLoginStatus();
            confirmed = true;
            dismiss();
        } else if (view.getId() == R.id.auth_login) {
            startLogin();
            // Set right after startLogin, whatever the response, so a later dismiss of this popup
            // no longer sends cancelQrLogin.
            confirmed = true;
        }
    }

    public void setData(String content) {
        try {
            // Takes everything after the "ldScanLogin=" marker as JSON, e.g. "x?ldScanLogin={...}"
            // yields "{...}". With no marker, indexOf gives -1, substring throws, and the catch
            // below handles it.
            String data = content.substring(content.indexOf("ldScanLogin=")).replace("ldScanLogin=", "");
            Gson gson = new GsonBuilder().create();
            Map<String, String> map = gson.fromJson(data, new TypeToken<Map<String, String>>() {
            }.getType());
            if (map != null) {
                qrCode = map.get("qrcode");
                requestLogin();
                String gameId = map.get("gameId");
                // Only a gameId of "12345" shows the current user's avatar and display name. Any
                // other or missing gameId dismisses with a failure toast, which also cancels the
                // login because confirmed is still false.
                if (gameId != null && gameId.equals("12345")) {
                    gameIcon.setVisibility(GONE);
                    gameName.setText(R.string.bralavan_apply_to_use);
                    ImageView head = findViewById(R.id.avatar);
                    TextView name = findViewById(R.id.name);
                    ImageLoader.load(getContext(), head, UserSession.getAvatarUrl(), R.drawable.default_head_portrait);
                    name.setText(UserSession.getUserInfo().getDisplayName());

                } else {
                    ToastUtils.show(getContext().getString(R.string.recognition_fail));
                    dismiss();
                }
            } else {
                ToastUtils.show(getContext().getString(R.string.recognition_fail));
                dismiss();
            }

        } catch (Exception exception) {
            ToastUtils.show(getContext().getString(R.string.recognition_fail));
            dismiss();
        }
    }
}
