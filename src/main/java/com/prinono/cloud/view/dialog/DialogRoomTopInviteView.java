/*
 * Shows a full-width bottom sheet with two invite options, each of which reports its type constant
 * to the callback and then closes the sheet.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.BottomPopupView;

import app.prefs.CallbackHolder;
import app.prefs.ScreenUtils;

public class DialogRoomTopInviteView extends BottomPopupView {

    /**
     * Receives INVITE_CODE_TYPE or INVITE_USER_TYPE as the first argument and null as the second;
     * it has to be set before either option is tapped.
     */
    public CallbackHolder.ResultCallback<Integer, Object> callback;
    public static final int INVITE_CODE_TYPE = 1;
    public static final int INVITE_USER_TYPE = 2;

    public DialogRoomTopInviteView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.invite_code).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.invoke(INVITE_CODE_TYPE, null);
                dismiss();
            }
        });
        findViewById(R.id.invite_user).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.invoke(INVITE_USER_TYPE, null);
                dismiss();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_room_top_invite_view;
    }

    @Override
    public int getPopupWidth() {
        // Returns the full screen width so the sheet spans the display edge to edge.
        return ScreenUtils.getScreenWidth(getContext());
    }

    public void setCallback(CallbackHolder.ResultCallback<Integer, Object> callback) {
        this.callback = callback;
    }
}
