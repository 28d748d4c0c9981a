package api;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.bralavan.connect.pay.PayProvider;
import com.bralavan.connect.pay.entry.H5PayResult;
import com.bralavan.connect.pay.entry.Order;
import com.bralavan.connect.pay.entry.PayStatus;
import com.bralavan.connect.pay.entry.Product;
import com.bralavan.connect.pay.entry.UniOrder;
import com.bralavan.connect.pay.entry.UnifiedOrder;
import com.bralavan.connect.pay.entry.WXPayResult;
import com.ld.projectcore.entity.AppUpdateBean;
import com.ld.projectcore.entity.MedalAwardListResult;
import com.ld.projectcore.entity.MedalPopupImgInfo;
import com.ld.projectcore.entity.NetGatewayReq;
import com.ld.projectcore.entity.NetGatewayResp;
import com.ld.projectcore.entity.PushExtObj;
import com.ld.projectcore.entity.RiskItem;
import com.ld.projectcore.entity.UserMedalInfo;
import com.ld.sdk.account.entry.vip.UserVipChangePopup;
import com.ld.projectcore.entity.UserMedalResInfo;
import com.ld.projectcore.entity.UserMedalResQuestionInfo;
import com.ld.projectcore.entity.UserMedalResStudyInfo;
import com.ld.projectcore.entity.VipRewardInfo;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.entry.info.Phone2PhoneTime;
import com.ld.sdk.account.entry.vip.ActivityItemInfo;
import com.ld.sdk.account.entry.vip.CouponItemInfo;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.core.room.entry.InviteBean;
import com.prinono.cloud.core.room.entry.RoomBean;
import com.prinono.cloud.core.room.entry.RoomInvitationCodeBean;
import com.prinono.cloud.core.room.entry.RoomItemBean;
import com.prinono.cloud.core.room.entry.RoomUserPermissionsBean;
import com.prinono.cloud.core.server.bean.AcMirrorQrCodeVerify;
import com.prinono.cloud.core.server.bean.AirControlRiskInfo;
import com.prinono.cloud.core.server.bean.DeviceListResult;
import com.prinono.cloud.core.server.bean.FreezeTime;
import com.prinono.cloud.core.server.bean.GameKeyFileBean;
import com.prinono.cloud.core.server.bean.GameKeyFileGlobalBean;
import com.prinono.cloud.core.server.bean.GroupPlayerItemRsp;
import com.prinono.cloud.core.server.bean.GroupingReq;
import com.prinono.cloud.core.server.bean.GroupingRsp;
import com.prinono.cloud.view.group.GroupingUpdateInfo;
import com.prinono.cloud.core.server.bean.IDReq;
import com.prinono.cloud.core.server.bean.ModifyDeviceNameBean;
import com.prinono.cloud.core.server.bean.NoticeDetail;
import com.prinono.cloud.core.server.bean.OpLogBean;
import com.prinono.cloud.core.server.bean.OpLogInfo;
import com.prinono.cloud.core.server.bean.OpLogReqBean;
import com.prinono.cloud.core.server.bean.RegisterDeviceBean;
import com.prinono.cloud.core.server.bean.UploadFileBean;
import com.prinono.cloud.core.server.entity.AuthReq;
import com.prinono.cloud.core.server.entity.AuthResp;
import com.prinono.cloud.core.server.entity.DeleteComputerReq;
import com.prinono.cloud.core.server.entity.DeviceReq;

import callback.ResultCallback;
import io.reactivex.rxjava3.functions.Consumer;
import rx.RxSchedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.prefs.CallbackHolder;
import io.reactivex.rxjava3.core.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * The app's calls to its business server: each method fills the request for one CloudApi
 * endpoint with the session (uid, token, deviceid) set by initSession, plus its own values.
 */
public class CloudApiClient {
    private static volatile CloudApiClient instance;

    public String uid = "";
    public String token = "";
    public String rtmpIp = "";
    public String gameId = "";

    public static CloudApiClient getInstance() {
        if (instance == null) {
            synchronized (CloudApiClient.class) {
                if (instance == null) {
                    instance = new CloudApiClient();
                }
            }
        }
        return instance;
    }

    public static CloudApi getService() {
        return (CloudApi) ApiFactory.getService(ApiFactory.businessService, CloudApi.class);
    }

    public static CloudApi getUserService() {
        return (CloudApi) ApiFactory.getService(ApiFactory.userService, CloudApi.class);
    }

    public static CloudApi getPayService() {
        return (CloudApi) ApiFactory.getService(ApiFactory.payService, CloudApi.class);
    }

    public static CloudApi getLogService() {
        return (CloudApi) ApiFactory.getService(ApiFactory.logService, CloudApi.class);
    }

    public void initSession(String uid, String token, String rtmpIp, String gameId) {
        this.uid = uid == null ? "" : uid;
        this.token = token == null ? "" : token;
        this.rtmpIp = rtmpIp;
        this.gameId = gameId;
    }

    public String deviceId() {
        return DeviceUtils.getAndroidID();
    }

    /** A fresh request body holding the session. */
    public Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("deviceid", deviceId());
        return map;
    }

    public Map<String, String> stringParams() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("token", token);
        map.put("deviceid", deviceId());
        return map;
    }

    private static String payCode(Object payType) {
        if (payType instanceof PayProvider.PayType2) {
            return ((PayProvider.PayType2) payType).code;
        }
        return payType == null ? "" : String.valueOf(payType);
    }

    private GroupingReq groupingReq() {
        GroupingReq req = new GroupingReq();
        req.uid = uid;
        req.token = token;
        req.deviceid = deviceId();
        return req;
    }

    // ---- devices and groups ----

    public Observable<ApiResponse<DeviceListResult>> getDeviceList() {
        return getService().listDevices(params());
    }

    public Observable<ApiResponse<AuthResp>> getAuthResult() {
        AuthReq req = new AuthReq();
        req.uid = uid;
        req.token = token;
        req.deviceid = deviceId();
        return getService().authDevice(req);
    }

    public Observable<ApiResponse<NetGatewayResp>> getNetGateway() {
        NetGatewayReq req = new NetGatewayReq();
        req.uid = uid;
        req.token = token;
        req.deviceid = deviceId();
        req.gameid = gameId;
        req.clienttype = "android";
        req.clienttypeno = 1;
        req.clientversion = AppUtils.getAppVersionCode();
        req.showversion = AppUtils.getAppVersionName();
        return getService().selectNetGateway(req);
    }

    public Observable<ApiResponse<RegisterDeviceBean>> registerDevice(String nodeId, String token, boolean needSourceId) {
        Map<String, Object> map = params();
        map.put("token", token);
        map.put("nodeid", nodeId);
        map.put("needsourceid", needSourceId ? 1 : 0);
        return getService().registerDevice(map);
    }

    /** Registers a shared device entry for a player screen (isob marks one that is not ours). */
    public Observable<ApiResponse<String>> createMnqDevice(String title, int playerIndex, String mac, String deviceName, boolean other) {
        DeviceReq req = new DeviceReq();
        req.uid = uid;
        req.token = token;
        req.deviceid = deviceId();
        req.optype = "add";
        req.mnqname = title;
        req.mnqsid = String.valueOf(playerIndex);
        req.rcmac = mac;
        req.devicename = deviceName;
        req.isob = other ? 1 : 0;
        return getService().modifyDevice(req);
    }

    public Observable<ApiResponse<?>> modifyDeviceName(String deviceName, String mac) {
        ModifyDeviceNameBean bean = new ModifyDeviceNameBean();
        bean.uid = uid;
        bean.token = token;
        bean.deviceid = deviceId();
        bean.clienttype = "android";
        bean.optype = "modify";
        bean.devicename = deviceName;
        bean.rcmac = mac;
        return getService().modifyDeviceName(bean).map(r -> (ApiResponse<?>) r);
    }

    public Observable<ApiResponse> deleteComputer(String deviceName, String mac, int serverId) {
        DeleteComputerReq req = new DeleteComputerReq();
        req.uid = uid;
        req.token = token;
        req.deviceid = deviceId();
        req.clienttype = "pc";
        req.optype = "del";
        req.devicename = deviceName;
        req.rcmac = mac;
        req.pcid = serverId;
        return getService().deleteDevice(req);
    }

    public Observable<ApiResponse<?>> deleteComputerMobile(int serverId) {
        DeleteComputerReq req = new DeleteComputerReq();
        req.uid = uid;
        req.token = token;
        req.deviceid = deviceId();
        req.clienttype = "android";
        req.optype = "del";
        req.pcid = serverId;
        return getService().deleteDevice(req).map(r -> (ApiResponse<?>) r);
    }

    public Observable<ApiResponse<GroupingRsp>> createGroup(String groupName) {
        GroupingReq req = groupingReq();
        req.groupname = groupName;
        return getService().createGroup(req);
    }

    public Observable<ApiResponse> renameGroup(int groupId, String groupName) {
        GroupingReq req = groupingReq();
        req.groupid = groupId;
        req.groupname = groupName;
        return getService().modifyGroup(req);
    }

    public Observable<ApiResponse> deleteGroup(int groupId) {
        GroupingReq req = groupingReq();
        req.groupid = groupId;
        return getService().removeGroup(req);
    }

    public Observable<ApiResponse> deleteGroupItem(int groupId, int playerIndex, String mac) {
        GroupingReq req = groupingReq();
        req.groupid = groupId;
        req.mnqsid = playerIndex;
        req.rcmac = mac;
        return getService().removeDeviceFromGroup(req);
    }

    public Observable<ApiResponse> updateGroupDevices(int groupId, List<GroupingUpdateInfo> devices) {
        GroupingReq req = groupingReq();
        req.groupid = groupId;
        req.rcmnqlist = devices;
        return getService().addDeviceToGroup(req);
    }

    public Observable<ApiResponse<List<GroupPlayerItemRsp>>> getGroupPlayers(int groupId) {
        Map<String, Object> map = params();
        map.put("groupid", groupId);
        return getService().listGroupPlayers(map);
    }

    public Observable<ApiResponse<List<OpLogBean>>> getOpLogs(Player player) {
        OpLogReqBean req = new OpLogReqBean();
        req.uid = uid;
        req.token = token;
        req.deviceid = deviceId();
        OpLogInfo info = new OpLogInfo();
        info.rcmac = player.link.deviceMac;
        info.msid = player.playerIndex;
        req.rcmnqlist = new ArrayList<>(Collections.singletonList(info));
        return getService().getDeviceOpLog(req);
    }

    public Observable<ApiResponse<List<String>>> getSfNumList(int sfnum) {
        IDReq req = new IDReq();
        req.uid = uid;
        req.token = token;
        req.deviceid = deviceId();
        req.sfnum = sfnum;
        return getService().getSfidList(req);
    }

    public Observable<ApiResponse<FreezeTime>> getFreezeTime() {
        return getService().getFreezeInfo(params());
    }

    public Observable<ApiResponse<RiskItem>> getRiskItem(String deviceId) {
        Map<String, Object> map = params();
        map.put("targetdeviceid", deviceId);
        return getService().assessDevice(map);
    }

    public Observable<ApiResponse> reportSerial(String serialNo) {
        Map<String, Object> map = params();
        map.put("serialno", serialNo);
        return getService().reportDeviceSerialNo(map);
    }

    // ---- phone to phone (air control) ----

    /** The accessibility lesson videos per phone brand, as the server's JSON text ("" when it fails), on the main thread. */
    public void loadVideoConf(Consumer<String> callback) {
        getService().getAccessibilityVideoConf(stringParams())
                .map(okhttp3.ResponseBody::string)
                .compose(RxSchedulers.ioToMain())
                .subscribe(callback, e -> callback.accept(""));
    }

    /**
     * What to tap to switch on developer options (type 1) or USB debugging (type 2) on this make
     * and system version, as the server's JSON text (null when it fails), on the main thread.
     */
    public void getAutoOpenList(int type, String manufacturer, String osVersion, ResultCallback callback) {
        Map<String, String> map = stringParams();
        map.put("conftype", String.valueOf(type));
        map.put("devicefactory", manufacturer);
        map.put("systemversion", osVersion);
        getService().getAutoOpenConf(map)
                .map(okhttp3.ResponseBody::string)
                .compose(RxSchedulers.ioToMain())
                .subscribe(callback::onResult, e -> callback.onResult(null));
    }

    public Observable<ApiResponse<AirControlRiskInfo>> getAirControlRiskInfo(String targetUid, String targetDeviceId) {
        Map<String, String> map = stringParams();
        map.put("touid", targetUid);
        map.put("todeviceid", targetDeviceId);
        return getService().getMirrorRiskInfo(map);
    }

    public Observable<ApiResponse<AirControlRiskInfo>> refreshAcQrCode(String targetUid, String targetDeviceId, String refTime) {
        Map<String, String> map = stringParams();
        map.put("touid", targetUid);
        map.put("todeviceid", targetDeviceId);
        map.put("reftime", refTime);
        return getService().getMirrorQrCode(map);
    }

    public Observable<ApiResponse<AcMirrorQrCodeVerify>> verifyAcMirror(String targetUid, String targetDeviceId, String sign) {
        Map<String, String> map = stringParams();
        map.put("touid", targetUid);
        map.put("todeviceid", targetDeviceId);
        map.put("sign", sign);
        return getService().verifyMirrorQrCode(map);
    }

    /** Sends a scanned QR code's content to be confirmed. */
    public Observable<ApiResponse> verifyRequest(String value) {
        Map<String, String> map = stringParams();
        map.put("code", value);
        return getService().scanMirrorQrCode(map);
    }

    public Observable<ApiResponse<Phone2PhoneTime>> getPhoneTime(long seconds) {
        Map<String, String> map = stringParams();
        map.put("usetime", String.valueOf(seconds));
        return getService().reportAppToAppTime(map);
    }

    public Observable<ApiResponse> reportConnectTrace(String targetUid, String targetDeviceId) {
        Map<String, Object> map = params();
        map.put("touid", targetUid);
        map.put("todeviceid", targetDeviceId);
        return getLogService().reportP2pLog(map);
    }

    public Observable<ApiResponse> reportInstalledApp(String packageName) {
        Map<String, String> map = stringParams();
        map.put("packagename", packageName);
        return getLogService().reportP2pOperate(map);
    }

    public Observable<ApiResponse> reportLaunch() {
        Map<String, Object> map = params();
        map.put("action", "launch");
        return getLogService().reportP2pLog(map);
    }

    // ---- files ----

    public Observable<ApiResponse<List<UploadFileBean>>> getUploadFiles() {
        return getService().listUploadedFiles(params());
    }

    public Observable<ApiResponse<UploadFileBean>> createUploadRecord(String fileMd5, String fileName, long size, String url, String uploadUrl) {
        Map<String, Object> map = params();
        map.put("fileMd5", fileMd5);
        map.put("fileName", fileName);
        map.put("size", size);
        map.put("url", url);
        map.put("exdesc", uploadUrl);
        return getService().addFile(map);
    }

    /** Runs on the caller's thread; null when the request fails. */
    public ApiResponse<UploadFileBean> fetchUploadFile(String userId, String fileMd5) {
        Map<String, Object> map = params();
        map.put("uid", userId);
        map.put("fileMd5", fileMd5);
        try {
            Response<ApiResponse<UploadFileBean>> response = getService().fetchFile(map).execute();
            return response.body();
        } catch (Exception e) {
            return null;
        }
    }

    public Observable<ApiResponse> removeRooms(Object fileId) {
        Map<String, Object> map = params();
        map.put("id", fileId);
        return getService().deleteFile(map);
    }

    // ---- app, config, notices ----

    public Observable<ApiResponse<AppUpdateBean>> getAppUpdate() {
        return getAppUpdateExpected(AppUtils.getAppVersionCode());
    }

    public Observable<ApiResponse<AppUpdateBean>> getAppUpdateExpected(int version) {
        Map<String, Object> map = params();
        map.put("versioncode", version);
        map.put("clienttype", "android");
        return getService().checkAppVersion(map);
    }

    public Observable<ApiResponse<List<NoticeDetail>>> getNoticeList(List<Long> noticeNos) {
        Map<String, Object> map = params();
        map.put("noticenolist", noticeNos);
        return getService().getNoticeList(map);
    }

    public Observable<ApiResponse<GameKeyFileBean>> getGameKeyFile() {
        return getService().getPcZipConf(stringParams());
    }

    public Observable<ApiResponse<List<GameKeyFileGlobalBean>>> getGameKeyGlobal() {
        return getService().getPcZipConfList(stringParams());
    }

    public Observable<ApiResponse<GameKeyFileBean>> getPcGameKeyStyleConfig() {
        return getService().getGameIconZipConf(stringParams());
    }

    /** Reports the network type the device is on. */
    public Observable<ApiResponse> getTypeSetting(Object netType) {
        Map<String, String> map = stringParams();
        map.put("nettype", String.valueOf(netType));
        return getService().reportVChange(map);
    }

    public Observable<ApiResponse<Object>> submitFeedback(String logUrl, boolean withLog, String text, String images, String contact) {
        Map<String, String> map = stringParams();
        map.put("logurl", logUrl);
        map.put("haslog", withLog ? "1" : "0");
        map.put("content", text);
        map.put("images", images);
        map.put("contact", contact);
        return getService().submitFeedbackLog(map);
    }

    // ---- reports and push ----

    public Observable<ApiResponse<Boolean>> reportEvent(String event, Map<String, Object> data) {
        Map<String, Object> map = params();
        map.put("event", event);
        map.put("data", data);
        return getLogService().reportAction(map);
    }

    public Observable<ApiResponse> reportActivityStep(Object actType, Object activityId, Object step) {
        Map<String, Object> map = params();
        map.put("acttype", actType);
        map.put("activityid", activityId);
        map.put("step", step);
        return getLogService().reportVipActivity(map);
    }

    public Observable<ApiResponse> reportActivityStepWithImage(Object actType, Object activityId, Object step, Object type) {
        Map<String, Object> map = params();
        map.put("acttype", actType);
        map.put("activityid", activityId);
        map.put("step", step);
        map.put("type", type);
        return getLogService().reportVipActivity(map);
    }

    public Observable<ApiResponse> reportTraffic(int streamCount, int traffic) {
        Map<String, Object> map = params();
        map.put("streamcount", streamCount);
        map.put("traffic", traffic);
        return getLogService().reportStreamInfo(map);
    }

    public Observable<ApiResponse> sendDyeCodes(int type, List<Integer> codes) {
        Map<String, Object> map = params();
        map.put("type", type);
        map.put("codelist", codes);
        return getLogService().reportDyeLog(map);
    }

    public Observable<ApiResponse> sendPushRequest(PushExtObj extObj) {
        Map<String, String> map = stringParams();
        map.put("msg", String.valueOf(extObj));
        return getService().reportMsLook(map);
    }

    public Observable<ApiResponse> bindPushAlias(String pushToken, Map<String, Object> extra) {
        Map<String, Object> map = params();
        map.put("devicetoken", pushToken);
        if (extra != null) {
            map.putAll(extra);
        }
        return getService().uploadPushDeviceToken(map);
    }

    public Observable<ApiResponse> pushRegister(String alias, String tag, Map<String, Object> extra) {
        Map<String, Object> map = params();
        map.put("alias", alias);
        map.put("tag", tag);
        if (extra != null) {
            map.putAll(extra);
        }
        return getService().updatePushAliasOrTag(map);
    }

    // ---- rooms ----

    public Observable<ApiResponse<RoomItemBean>> createRoom(String roomName) {
        Map<String, Object> map = params();
        map.put("roomname", roomName);
        return getService().createRoom(map);
    }

    public Observable<ApiResponse<RoomBean>> getJoinedRoom() {
        return getService().getUserRoomDetailList(params());
    }

    public Observable<ApiResponse<RoomItemBean>> getRoomItem(Object roomId) {
        Map<String, Object> map = params();
        map.put("roomid", roomId);
        return getService().getRoomDetail(map);
    }

    public Observable<ApiResponse<RoomItemBean>> getRoomByCode(String code) {
        Map<String, Object> map = params();
        map.put("roomcode", code);
        return getService().getRoomInfoByCode(map);
    }

    public Observable<ApiResponse> joinRoomByInviteCode(String code) {
        Map<String, Object> map = params();
        map.put("invitationcode", code);
        return getService().joinRoomByCode(map);
    }

    public Observable<ApiResponse> joinRoomByPassword(String password) {
        Map<String, Object> map = params();
        map.put("roomcode", password);
        return getService().joinRoomByCode(map);
    }

    public Observable<ApiResponse<RoomInvitationCodeBean>> getRoomInvitationCode(Object roomId) {
        Map<String, Object> map = params();
        map.put("roomid", roomId);
        return getService().getRoomInvitationCode(map);
    }

    public Observable<ApiResponse<Map<String, Integer>>> getRoomOnlineUserNum(List<String> roomCodes) {
        Map<String, Object> map = params();
        map.put("roomcodes", roomCodes);
        return getService().getRoomOnlineUserNum(map);
    }

    public Observable<ApiResponse<List<RoomUserPermissionsBean>>> getRoomPermissions(Object roomId) {
        Map<String, Object> map = params();
        map.put("roomid", roomId);
        return getService().getRoomPermissionsList(map);
    }

    public Observable<ApiResponse<List<InviteBean>>> getInviteList() {
        return getService().getRoomInviteList(params());
    }

    public Observable<ApiResponse> modifyRoomName(Object roomId, String roomName) {
        Map<String, Object> map = params();
        map.put("roomid", roomId);
        map.put("roomname", roomName);
        return getService().modifyRoomName(map);
    }

    public Observable<ApiResponse> renameRoomNickname(Object roomId, Object roomCode, String nickname) {
        Map<String, Object> map = params();
        map.put("roomid", roomId);
        map.put("roomcode", roomCode);
        map.put("nickname", nickname);
        return getService().cutRoomSettings(map);
    }

    public Observable<ApiResponse> inviteRoomUser(Object roomId, String userName) {
        Map<String, Object> map = params();
        map.put("roomid", roomId);
        map.put("username", userName);
        return getService().inviteIntoRoom(map);
    }

    public Observable<ApiResponse> kickRoomUser(Object roomId, Object userId) {
        Map<String, Object> map = params();
        map.put("roomid", roomId);
        map.put("touid", userId);
        return getService().inviteOutOfRoom(map);
    }

    public Observable<ApiResponse> dismissRoom(Object roomId) {
        Map<String, Object> map = params();
        map.put("roomid", roomId);
        return getService().dissolveRoom(map);
    }

    public Observable<ApiResponse> setRoomAutoJoin(Object roomId, boolean autoJoin) {
        Map<String, Object> map = params();
        map.put("roomid", roomId);
        map.put("lock", autoJoin ? 0 : 1);
        return getService().toggleRoomLock(map);
    }

    public Observable<ApiResponse> setRoomPermission(Object roomId, String key, int value) {
        Map<String, Object> map = params();
        map.put("roomid", roomId);
        map.put(key, value);
        return getService().cutRoomSettings(map);
    }

    public Observable<ApiResponse> setRoomOptionAuth(Object roomId, String key, int value) {
        Map<String, Object> map = params();
        map.put("roomid", roomId);
        map.put(key, value);
        return getService().modifyOptionAuth(map);
    }

    public Observable<ApiResponse> setRoomUserAuth(Object roomId, String key, int value, Object userId) {
        Map<String, Object> map = params();
        map.put("roomid", roomId);
        map.put(key, value);
        map.put("touid", userId);
        return getService().modifyOptionAuth(map);
    }

    /** Shares the chosen players into the room; share tells whether members may operate them. */
    public Observable<ApiResponse> updateRoomPlayers(Object roomId, boolean share, Collection<Player> players) {
        Map<String, Object> map = params();
        map.put("roomid", roomId);
        map.put("optionauth", share ? 1 : 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Player player : players) {
            Map<String, Object> item = new HashMap<>();
            item.put("rcmac", player.link.deviceMac);
            item.put("mnqsid", player.playerIndex);
            list.add(item);
        }
        map.put("rcmnqlist", list);
        return getService().addDeviceToRoom(map);
    }

    public Observable<ApiResponse> pushRoomMessage(String key, String roomName, List<String> users) {
        Map<String, Object> map = params();
        map.put("key", key);
        map.put("roomname", roomName);
        map.put("uids", users);
        return getService().pushRonMessage(map);
    }

    public Observable<ApiResponse> acceptRoomMessage(String key, boolean accept) {
        Map<String, Object> map = params();
        map.put("key", key);
        map.put("accept", accept ? 1 : 0);
        return getService().handleRoomMessage(map);
    }

    public Observable<ApiResponse> deleteRoomMsg(Object roomId, Object msgId) {
        Map<String, Object> map = params();
        map.put("roomid", roomId);
        map.put("id", msgId);
        return getService().ackRoomMessage(map);
    }

    // ---- VIP, pay, activities, medals ----

    public Observable<ApiResponse<List<Product>>> getProducts() {
        return getPayService().getVipProductListV22(stringParams());
    }

    public Observable<ApiResponse<List<Product>>> getProductList() {
        return getPayService().getVipProductListV11(stringParams());
    }

    public Observable<ApiResponse<Order>> createOrder(Object productId, Object googlePid, Object payType) {
        Map<String, String> map = stringParams();
        map.put("productid", String.valueOf(productId));
        map.put("googlepid", String.valueOf(googlePid));
        map.put("paytype", payCode(payType));
        return getPayService().createVipOrder(map);
    }

    public Observable<ApiResponse<Order>> createCouponOrder(Object productId, Object googlePid, Object payType,
                                                           List<Integer> couponIds, boolean autoRenew) {
        Map<String, Object> map = params();
        map.put("productid", productId);
        map.put("googlepid", googlePid);
        map.put("paytype", payCode(payType));
        map.put("couponids", couponIds);
        map.put("autorenew", autoRenew ? 1 : 0);
        return getPayService().createCouponVipOrder(map);
    }

    public Observable<ApiResponse<UnifiedOrder>> createPayOrder(Order order, Object googlePid, String payCode) {
        Map<String, String> map = stringParams();
        map.put("orderno", String.valueOf(order.orderno));
        map.put("googlepid", String.valueOf(googlePid));
        map.put("paychannel", payCode);
        return getPayService().createUnifiedPayOrder(map);
    }

    public Observable<ApiResponse<UnifiedOrder>> createOverseasOrder(Order order, Object googlePid, String payCode) {
        Map<String, String> map = stringParams();
        map.put("orderno", String.valueOf(order.orderno));
        map.put("googlepid", String.valueOf(googlePid));
        map.put("paychannel", payCode);
        return getPayService().createNewUnifiedOrder(map);
    }

    public Observable<ApiResponse<UniOrder>> createUniOrder(Object productId, Object payType) {
        Map<String, String> map = stringParams();
        map.put("productid", String.valueOf(productId));
        map.put("paytype", payCode(payType));
        return getPayService().createHwVipOrder(map);
    }

    public Observable<ApiResponse<H5PayResult>> getH5PayResult(String orderNo, String payCode) {
        Map<String, String> map = stringParams();
        map.put("orderno", orderNo);
        map.put("paychannel", payCode);
        return getPayService().getHwPayInfo(map);
    }

    /** The auto-renew (contract) sign order for Alipay. */
    public Observable<ApiResponse<String>> createContractOrder(Order order, UnifiedOrder unifiedOrder) {
        Map<String, String> map = stringParams();
        map.put("orderno", String.valueOf(order.orderno));
        map.put("unifiedorder", String.valueOf(unifiedOrder));
        return getPayService().createAlipayOrder(map);
    }

    public Observable<ApiResponse<WXPayResult>> createWxPay(UnifiedOrder unifiedOrder) {
        Map<String, String> map = stringParams();
        map.put("unifiedorder", String.valueOf(unifiedOrder));
        return getPayService().createWechatOrder(map);
    }

    public Observable<ApiResponse<PayStatus>> checkPayOrder(Object orderId) {
        Map<String, String> map = stringParams();
        map.put("orderid", String.valueOf(orderId));
        return getPayService().queryPayStatus(map);
    }

    /** Hands a Google Play purchase to the pay gateway for checking. */
    /** The arguments in the order PayManager.GooglePayNotifier hands them on (GooglePayNotifyCallback passes them as they come). */
    public Observable<ApiResponse> checkOrder(String googleOrderId, String platformOrderId, String appProductId, String googleProductId, String purchaseToken) {
        Map<String, String> map = stringParams();
        map.put("googleorderid", googleOrderId);
        map.put("orderid", platformOrderId);
        map.put("appproductid", appProductId);
        map.put("googleproductid", googleProductId);
        map.put("purchasetoken", purchaseToken);
        return getPayService().notifyGooglePay(map);
    }

    public Observable<ApiResponse<ActivityItemInfo>> getActivityItem() {
        return getPayService().getPayActivityInfo(stringParams());
    }

    public Observable<ApiResponse<List<CouponItemInfo>>> getCouponList() {
        return getPayService().getUsableCouponList(stringParams());
    }

    public Observable<ApiResponse<CouponItemInfo>> getCouponInfo(String activityId) {
        Map<String, String> map = stringParams();
        map.put("activityid", activityId);
        return getPayService().drawPayActivityLottery(map);
    }

    public Observable<ApiResponse> useActivity(String activityId) {
        Map<String, String> map = stringParams();
        map.put("activityid", activityId);
        return getPayService().shutPayActivity(map);
    }

    public Observable<ApiResponse<Map<String, Object>>> getActivityInfo(Object gameActivityId) {
        Map<String, String> map = stringParams();
        map.put("gameactivid", String.valueOf(gameActivityId));
        return getPayService().getGameJoinRank(map);
    }

    public Observable<ApiResponse<Boolean>> checkActivity(Object gameActivityId, String pageName, long downloadTime,
                                                          long installTime, long launchTime, String url) {
        Map<String, String> map = stringParams();
        map.put("gameactivid", String.valueOf(gameActivityId));
        map.put("gamepagename", pageName);
        map.put("downloadtime", String.valueOf(downloadTime));
        map.put("installtime", String.valueOf(installTime));
        map.put("launchtime", String.valueOf(launchTime));
        map.put("url", url);
        return getPayService().submitGameJoinInfo(map);
    }

    public Observable<ApiResponse<VipRewardInfo>> getVipRewards() {
        return getService().getAdVideoRewardTime(stringParams());
    }

    /** The claim carries the session's uid and the device's advertising id (GlobalADListFragment passes it from requestAppConfig). */
    public Observable<ApiResponse<VipRewardInfo>> claimAdGameReward(Object adId, Object uniteGameId, String pageName) {
        Map<String, String> map = stringParams();
        map.put("adid", String.valueOf(adId));
        map.put("unitegameid", String.valueOf(uniteGameId));
        map.put("gamepagename", pageName);
        return getService().getAdUniteGameRewardTime(map);
    }

    public Observable<ApiResponse<VipRewardInfo>> redeemVipCdkey(String cdkey) {
        Map<String, Object> map = params();
        map.put("cdkey", cdkey);
        return getService().redeemCdKey(map);
    }

    public Observable<ApiResponse<Boolean>> redeemCdkey(String code) {
        Map<String, Object> map = params();
        map.put("promocode", code);
        return getService().redeemPromoCode(map);
    }

    public Observable<ApiResponse<MedalPopupImgInfo>> getMedalPopupImg() {
        return getService().getMedalPopupImage(stringParams());
    }

    public Observable<ApiResponse<Boolean>> checkMedalPopup(Object popupId) {
        Map<String, String> map = stringParams();
        map.put("popupid", String.valueOf(popupId));
        return getService().reportMedalPopup(map);
    }

    /**
     * Downloads the screen-cast restriction file (fkparam.json) from the res host and hands its
     * text to callback; a failed download leaves the callback uncalled.
     */
    public void downloadFkParam(CallbackHolder.Callback2<String> callback) {
        getService().get(ApiFactory.getResBaseUrl() + "fkparam.json").enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        callback.invoke(body.string());
                    }
                } catch (java.io.IOException ignored) {
                    // an unreadable file counts as no download
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
            }
        });
    }

    /** Takes the reward picked from the medal award list. */
    public Observable<ApiResponse<UserVipChangePopup>> applyMedalAward(String couponId) {
        Map<String, String> map = stringParams();
        map.put("couponid", couponId);
        return getService().applyMedalAward(map);
    }

    public Observable<ApiResponse<MedalAwardListResult>> getMedalAward() {
        return getService().getMedalAwardList(stringParams());
    }

    public Observable<ApiResponse<List<UserMedalResInfo>>> getMedalResList() {
        return getService().getMedalList();
    }

    public Observable<ApiResponse<List<UserMedalResStudyInfo>>> getStudyList() {
        return getService().getMedalStudyInfo("study");
    }

    public Observable<ApiResponse<List<UserMedalResQuestionInfo>>> getExamList() {
        return getService().getMedalQuestionInfo("question");
    }

    public Observable<ApiResponse<UserMedalInfo>> submitMedalAnswer(int answerCount) {
        Map<String, String> map = stringParams();
        map.put("answernum", String.valueOf(answerCount));
        return getService().reportMedalProgress(map);
    }
}
