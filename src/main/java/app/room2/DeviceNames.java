/*
 * Static helpers for rooms: reading an invite from the clipboard, checking a player's rights and
 * names in the current room, building share text and joining by invite code. handleClipboardInvite
 * pulls out a code and looks it up through CloudApiClient. The reply goes to a RoomJoinObserver,
 * whose confirm dialog calls joinRoom. joinRoom passes 0 or 3 to its callback and, on success,
 * opens the main activity on tab 1. The room checks read the current room from the RoomController
 * held by AppContext's device manager and return false or an empty name when there is no current
 * room.
 */
package app.room2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.device.Player;
import com.safedk.android.utils.Logger;

import api.BaseObserver;
import api.CloudApiClient;
import app.core.EnvState;
import app.core3.AppContext;
import app.prefs.CallbackHolder;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;
import app.room.RoomState;

import com.blankj.utilcode.util.ClipboardUtils;

import rx.RxSchedulers;

public class DeviceNames {
    public static final String TAG = "Room--RoomUtils:";

    public static void handleClipboardInvite(Activity activity) {
        // Any failure reading the clipboard is swallowed, leaving clipText null, so nothing
        // further happens.
        CharSequence clipText = null;
        try {
            clipText = ClipboardUtils.getText();
        } catch (Throwable unused) {
        }
        String str = "";
        if (!TextUtils.isEmpty(clipText)) {
            // The room code follows ": " in the shared invite text and ends at the next space
            try {
                String text = clipText.toString();
                // Text is accepted when it holds the localized invite sentence together with ": ",
                // or when it contains ": fj" on its own.
                if ((text.contains(activity.getString(R.string.i_shared_a_cloud_phone_with_you_in_my_room)) && text.contains(": ")) || text.contains(": fj")) {
                    // Example: "...room: ABC123 tap" leaves "ABC123 tap", giving the code
                    // "ABC123". If no space follows the code, str stays empty and no lookup is
                    // made.
                    String substring = text.substring(text.indexOf(": ") + 2);
                    int indexOf = substring.indexOf(" ");
                    if (indexOf != -1) {
                        str = substring.substring(0, indexOf);
                    }
                }
            } catch (Throwable unused2) {
            }
        }
        if (!TextUtils.isEmpty(str)) {
            // The lookup result is delivered on the schedulers set by RxSchedulers.applySchedulers
            // and is handled by RoomJoinObserver.
            CloudApiClient.getInstance().getRoomByCode(str).compose(RxSchedulers.applySchedulers()).subscribe(new DeviceNames$RoomJoinObserver(activity, str));
        }
    }

    public static boolean isPlayerControllable(Player player) {
        RoomState room = AppContext.getInstance().getDeviceManager().getPlayerLinkManager().getCurrentRoom();
        if (room != null) {
            return room.isRoomAdmin(player);
        }
        return false;
    }

    public static String getPlayerTag(Player player) {
        RoomState room = AppContext.getInstance().getDeviceManager().getPlayerLinkManager().getCurrentRoom();
        return room != null ? room.getRoomPlayerName(player) : "";
    }

    /**
     * str, str2 and i10 fill the first three format slots. When EnvState is enabled the fourth is
     * the obrinor name; otherwise the app website and app name follow.
     */
    public static String buildShareText(String str, String str2, int i10) {
        return EnvState.isEnabled() ? ResourceUtils.format(R.string.share_room_text_obrinor, str, str2, "" + i10, ResourceUtils.getString(R.string.obrinor)) : ResourceUtils.format(R.string.share_room_text, str, str2, "" + i10, AppConfig.configInfo.website, ResourceUtils.getString(R.string.app_name));
    }

    public static boolean isRoomAccessible(String str) {
        boolean accessible;
        RoomState room = AppContext.getInstance().getDeviceManager().getPlayerLinkManager().getCurrentRoom();
        if (room != null) {
            // When roomModel is 2, only a room manager identified by str passes. Any other model
            // lets everyone through.
            if (room.roomModel == 2) {
                accessible = room.isRoomManager(str);
            } else {
                accessible = true;
            }
            return accessible;
        }
        return false;
    }

    public static void joinRoom(final Activity activity, final String str, final CallbackHolder.Callback2<Integer> callback2) {
        CloudApiClient.getInstance().joinRoomByInviteCode(str).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ApiResponse>() {
            @Override
            public void onError(@NonNull Throwable th) {
                ToastUtils.show(ResourceUtils.getString(R.string.join_fail));
                // Network errors report 3, the same code as an unsuccessful response below.
                callback2.invoke(3);
            }

            @Override
            public void onNext(@NonNull ApiResponse apiResponse) {
                // The superclass handler runs before the success check.
                super.onNext(apiResponse);
                if (apiResponse.isSuccess()) {
                    ToastUtils.show(ResourceUtils.getString(R.string.join_success));
                    callback2.invoke(0);
                    Intent intent = new Intent();
                    intent.putExtra("tab", 1);
                    // The target activity is named by a fixed class name inside this app's own
                    // package, with the extra "tab" set to 1.
                    intent.setComponent(new ComponentName(activity.getPackageName(), "com.bralavan.connect.main.MainActivity"));
                    startActivityLogged(activity, intent);
                    return;
                }
                ToastUtils.show(apiResponse.message);
                callback2.invoke(3);
            }
        });
    }

    /**
     * Logs a fixed debug line, then starts the intent. A null intent is ignored after the log.
     */
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
