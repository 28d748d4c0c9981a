package account;

import android.text.TextUtils;

import com.ld.projectcore.entity.UserInfo;
import com.ld.projectcore.entity.UserMedalInfo;

import java.util.UUID;

import app.core3.AppContext;
import app.prefs.AppHolder;
import app.sdk.AccountApi;

/**
 * Static view of the signed-in account: reads the user the account manager holds, so it always
 * shows the latest login. Times in UserInfo (cutofftime, minctime, nowtime) are in seconds.
 * In the VIP list, type 1 is SVIP and type 11 VIP; the ad-reward VIP time is the type-11 entry's
 * minctime.
 */
public class UserSession {
    public static final int VIP_TYPE_SVIP = 1;
    public static final int VIP_TYPE_VIP = 11;

    /** This login's audio stream id; made on first use and dropped by clear(). */
    private static String audioStreamId;

    public static UserInfo getUserInfo() {
        return AppContext.getInstance().getAccountManager().getUserInfo();
    }

    public static UserInfo getVipInfo() {
        return getUserInfo();
    }

    public static UserInfo getLoginInfo() {
        return getUserInfo();
    }

    public static UserInfo getAccountInfo() {
        return getUserInfo();
    }

    public static UserInfo getSettings() {
        return getUserInfo();
    }

    public static UserInfo currentUser() {
        return getUserInfo();
    }

    public static UserInfo getCurrent() {
        return getUserInfo();
    }

    public static UserInfo getCurrentUser() {
        return getUserInfo();
    }

    public static UserInfo getInstance() {
        return getUserInfo();
    }

    public static String getUserId() {
        return getUserInfo().userId;
    }

    public static String getUid() {
        return getUserId();
    }

    public static String uid() {
        return getUserId();
    }

    public static String userId() {
        return getUserId();
    }

    public static String getSessionUid() {
        return getUserId();
    }

    public static String getLoginUserId() {
        return getUserId();
    }

    public static String getZegoUid() {
        return getUserId();
    }

    public static String getUserName() {
        return getUserInfo().userName;
    }

    public static String getToken() {
        return getUserInfo().token;
    }

    /** The account service's session is the login token. */
    public static String getSessionId() {
        return getToken();
    }

    /** This phone's id on the server: the sourceid its registration got at login (AccountManager.saveSourceIdAndTime). */
    public static String getDeviceId() {
        String id = getUserInfo().sourceId;
        return id == null ? "" : id;
    }

    /** The app id the account service knows this client by. */
    public static String getAppId() {
        return AccountApi.getInstance(AppHolder.appContext).gameId;
    }

    public static String getAvatarUrl() {
        return getUserInfo().portrait;
    }

    public static String getUserKey() {
        return getAvatarUrl();
    }

    /** Prefix for keys stored per user. */
    public static String getKeyPrefix() {
        return getUserId() + "_";
    }

    public static synchronized String getAudioStreamId() {
        if (audioStreamId == null) {
            audioStreamId = "and-a-" + UUID.randomUUID().toString().replace("-", "");
        }
        return audioStreamId;
    }

    public static synchronized void clear() {
        audioStreamId = null;
    }

    public static boolean isLoggedIn() {
        return AppContext.getInstance().getAccountManager().isLoggedIn();
    }

    public static boolean isVip() {
        return getUserInfo().viptype == 1;
    }

    public static boolean isMember() {
        return isVip();
    }

    /** A VIP with time left. */
    public static boolean isVipActive() {
        UserInfo info = getUserInfo();
        return info.cutofftime > info.nowtime;
    }

    public static boolean isBuyVip() {
        return isVip();
    }

    /** Was a VIP once and is not now. */
    public static boolean isExpiredVip() {
        UserInfo info = getUserInfo();
        return info.viptype != 1 && info.cutofftime > 0;
    }

    /** The server's vipexpl: 0 means no expiry tips. */
    public static boolean isExpireTipsDisabled() {
        return getUserInfo().vipexpl == 0;
    }

    /** VIP with a time limit (astrict 1). */
    public static boolean isMonthlyVip() {
        return isVip() && getUserInfo().astrict == 1;
    }

    /** VIP without a time limit (astrict 0). */
    public static boolean isLifetimeVip() {
        return isVip() && getUserInfo().astrict == 0;
    }

    public static boolean isSvip(int vipType) {
        return vipType == VIP_TYPE_SVIP;
    }

    public static boolean isStandardVip(UserInfo info) {
        return activeEntry(info, VIP_TYPE_VIP) != null;
    }

    public static boolean isSuperVip(UserInfo info) {
        return activeEntry(info, VIP_TYPE_SVIP) != null;
    }

    public static boolean isRealNameVerified() {
        return getUserInfo().isrealname == 1;
    }

    public static long getVipRemainSeconds() {
        return remainSeconds(VIP_TYPE_VIP);
    }

    public static long getSvipRemainSeconds() {
        return remainSeconds(VIP_TYPE_SVIP);
    }

    /** Ad-reward VIP time left in seconds. */
    public static long getAdVipFreeTimeLeft() {
        UserInfo info = getUserInfo();
        UserInfo.MemberInfo entry = entry(info, VIP_TYPE_VIP);
        return entry == null ? 0 : Math.max(0, entry.minctime - info.nowtime);
    }

    public static long getAdVipFreeTime() {
        UserInfo.MemberInfo entry = entry(getUserInfo(), VIP_TYPE_VIP);
        return entry == null ? 0 : entry.minctime;
    }

    /** Free time left to a time-limited non-VIP account. */
    public static long getNonVipFreeTimeLeft() {
        UserInfo info = getUserInfo();
        return info.astrict == 1 ? info.residuetime : 0;
    }

    public static UserMedalInfo getMedalInfo(int medalType) {
        UserInfo info = getUserInfo();
        if (info.medallist != null) {
            for (UserMedalInfo medal : info.medallist) {
                if (medal.medaltype == medalType) {
                    return medal;
                }
            }
        }
        return null;
    }

    public static UserMedalInfo medalInfo(int medalType) {
        return getMedalInfo(medalType);
    }

    private static long remainSeconds(int vipType) {
        UserInfo info = getUserInfo();
        UserInfo.MemberInfo entry = entry(info, vipType);
        return entry == null ? 0 : Math.max(0, entry.cutofftime - info.nowtime);
    }

    private static UserInfo.MemberInfo activeEntry(UserInfo info, int vipType) {
        UserInfo.MemberInfo entry = entry(info, vipType);
        return entry != null && entry.cutofftime > info.nowtime ? entry : null;
    }

    private static UserInfo.MemberInfo entry(UserInfo info, int vipType) {
        if (info == null || info.viplist == null) {
            return null;
        }
        for (UserInfo.MemberInfo item : info.viplist) {
            if (item.viptype == vipType) {
                return item;
            }
        }
        return null;
    }
}
