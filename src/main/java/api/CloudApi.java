package api;

import com.ld.projectcore.entity.AppUpdateBean;
import com.ld.projectcore.entity.MedalAwardListResult;
import com.ld.projectcore.entity.MedalPopupImgInfo;
import com.ld.projectcore.entity.NetGatewayReq;
import com.ld.projectcore.entity.NetGatewayResp;
import com.ld.projectcore.entity.RiskItem;
import com.ld.projectcore.entity.UserInfo;
import com.ld.projectcore.entity.UserMedalInfo;
import com.ld.projectcore.entity.UserMedalResInfo;
import com.ld.projectcore.entity.UserMedalResQuestionInfo;
import com.ld.projectcore.entity.UserMedalResStudyInfo;
import com.ld.projectcore.entity.VipRewardInfo;
import com.ld.sdk.account.api.result.ApiResponse;
import com.ld.sdk.account.entry.account.UsedLimitTimeItem;
import com.ld.sdk.account.entry.info.Phone2PhoneTime;
import com.ld.sdk.account.entry.vip.ActivityItemInfo;
import com.ld.sdk.account.entry.vip.CouponItemInfo;
import com.ld.sdk.account.entry.vip.UserVipChangePopup;
import com.prinono.cloud.core.AppConfig;
import com.prinono.cloud.core.aircontrol.bean.ServerTimeInfo;
import com.prinono.cloud.core.room.entry.InviteBean;
import com.prinono.cloud.core.room.entry.RoomBean;
import com.prinono.cloud.core.room.entry.RoomInvitationCodeBean;
import com.prinono.cloud.core.room.entry.RoomItemBean;
import com.prinono.cloud.core.room.entry.RoomUserPermissionsBean;
import com.prinono.cloud.core.server.bean.AcMirrorQrCodeVerify;
import com.prinono.cloud.core.server.bean.AirControlRiskInfo;
import com.prinono.cloud.core.server.bean.CouponVipEventInfo;
import com.prinono.cloud.core.server.bean.DeviceListResult;
import com.prinono.cloud.core.server.bean.FreezeTime;
import com.prinono.cloud.core.server.bean.GameKeyFileBean;
import com.prinono.cloud.core.server.bean.GameKeyFileGlobalBean;
import com.prinono.cloud.core.server.bean.GroupPlayerItemRsp;
import com.prinono.cloud.core.server.bean.GroupingReq;
import com.prinono.cloud.core.server.bean.GroupingRsp;
import com.prinono.cloud.core.server.bean.IDReq;
import com.prinono.cloud.core.server.bean.ModifyDeviceNameBean;
import com.prinono.cloud.core.server.bean.NoticeDetail;
import com.prinono.cloud.core.server.bean.OpLogBean;
import com.prinono.cloud.core.server.bean.OpLogReqBean;
import com.prinono.cloud.core.server.bean.RegisterDeviceBean;
import com.prinono.cloud.core.server.bean.UploadFileBean;
import com.prinono.cloud.core.server.bean.VipEventInfo;
import com.prinono.cloud.core.server.entity.AuthReq;
import com.prinono.cloud.core.server.entity.AuthResp;
import com.prinono.cloud.core.server.entity.DeleteComputerReq;
import com.prinono.cloud.core.server.entity.DeleteShareMnqReq;
import com.prinono.cloud.core.server.entity.DeviceReq;
import com.prinono.cloud.core.server.entity.EumResp;
import com.prinono.cloud.core.server.entity.GPerInfo;
import com.prinono.cloud.core.server.entity.RecycleEumReq;
import com.bralavan.connect.pay.entry.H5PayResult;
import com.bralavan.connect.pay.entry.Order;
import com.bralavan.connect.pay.entry.PayAreaSelect;
import com.bralavan.connect.pay.entry.PayRecord;
import com.bralavan.connect.pay.entry.PayStatus;
import com.bralavan.connect.pay.entry.Product;
import com.bralavan.connect.pay.entry.ProductResult;
import com.bralavan.connect.pay.entry.UniOrder;
import com.bralavan.connect.pay.entry.UnifiedOrder;
import com.bralavan.connect.pay.entry.WXPayResult;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kn.g0;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit service interface: relative paths resolve against the base URL, while the absolute
 * payment-gateway and ad-service URLs bypass it.
 */
public interface CloudApi extends BaseApi {
    //设备列表
    @POST("rcmnq/alllist")
    g0<ApiResponse<DeviceListResult>> listDevices(@Body Map<String, Object> params);

    //pc zip配置列表
    @POST("rcmnq/pcZipConfList")
    g0<ApiResponse<List<GameKeyFileGlobalBean>>> getPcZipConfList(@Body Map<String, String> params);

    //conf文件
    @POST("rcmnq/pcZipConf")
    g0<ApiResponse<GameKeyFileBean>> getPcZipConf(@Body Map<String, String> params);

    //游戏图标zip配置
    @POST("rcmnq/gameIconZipConf")
    g0<ApiResponse<GameKeyFileBean>> getGameIconZipConf(@Body Map<String, String> params);

    //创建订单
    @POST("pay/unified/create")
    g0<ApiResponse<UnifiedOrder>> createUnifiedPayOrder(@Body Map<String, String> params);

    //支付回调
    @POST("https://payment-gateway.example/pay/googlePay/notify")
    g0<ApiResponse> notifyGooglePay(@Body Map<String, String> params);

    //创建支付宝订单
    @POST("pay/alipay/create")
    g0<ApiResponse<String>> createAlipayOrder(@Body Map<String, String> params);

    //创建微信订单
    @POST("pay/wechat/newcreate")
    g0<ApiResponse<WXPayResult>> createWechatOrder(@Body Map<String, String> params);

    //查询是否支付成功
    @POST("pay/unified/query")
    g0<ApiResponse<PayStatus>> queryPayStatus(@Body Map<String, String> params);

    //查询appConfig
    @POST("rcmnq/init")
    g0<ApiResponse<AppConfig.AppConfigInfo>> initAppConfig(@Body Map<String, Object> params);

    //设备认证
    @POST("rcmnq/auth")
    g0<ApiResponse<AuthResp>> authDevice(@Body AuthReq params);

    //上报日志
    @POST("log/rcOperate/reportP2POperateApp")
    g0<ApiResponse> reportP2pOperate(@Body Map<String, String> params);

    //上报日志
    @POST("log/report/reportP2PLog")
    g0<ApiResponse> reportP2pLog(@Body Map<String, Object> params);

    //上报日志
    @POST("log/report/actionGsh")
    g0<ApiResponse<GPerInfo>> reportGshAction(@Body Map<String, Object> params);

    //上报qc的ip
    @POST("log/qc/getIp")
    g0<ApiResponse> getIp(@Body Map<String, Object> params);

    //上报日志
    @POST("log/report/reportVipActivLog")
    g0<ApiResponse> reportVipActivity(@Body Map<String, Object> params);

    //获取文件信息
    @POST("file/get")
    g0<ApiResponse<UploadFileBean>> getFileInfo(@Body Map<String, Object> params);

    //获取文件信息（同步调用）
    @POST("file/get")
    Call<ApiResponse<UploadFileBean>> fetchFile(@Body Map<String, Object> params);

    //添加文件记录
    @POST("file/add")
    g0<ApiResponse<UploadFileBean>> addFile(@Body Map<String, Object> params);

    //添加文件记录
    @POST("file/add")
    Call<ApiResponse<UploadFileBean>> uploadFile(@Query("uid") String uid, @Query("fileMd5") String fileMd5,
                                                 @Query("fileName") String fileName, @Query("size") long size,
                                                 @Query("url") String url, @Query("exdesc") String exdesc);

    //删除文件记录
    @POST("file/del")
    g0<ApiResponse> deleteFile(@Body Map<String, Object> params);

    //查询全部文件
    @POST("file/all_file")
    g0<ApiResponse<List<UploadFileBean>>> listUploadedFiles(@Body Map<String, Object> params);

    //上报连接信息
    @POST("log/connect/report?")
    g0<ApiResponse> reportConnect(@Query("uid") String uid, @Body Map<String, String> params);

    //查询服务器时间
    @POST("log/connect/getNow")
    g0<ApiResponse<ServerTimeInfo>> getServerTime(@Body Map<String, String> params);

    //获取应用临时参数
    @GET("rc/appTempParam.data")
    g0<Map<String, String>> getAppTempParams();

    //广告设置接口
    @POST("userRelat/getAdJoinInfoV2")
    g0<ApiResponse<AppConfig.AdInfo>> getAdJoinInfo(@Body Map<String, String> params);

    //删除设备
    @POST("rcmnq/delDevice")
    g0<ApiResponse> deleteDevice(@Body DeleteComputerReq params);

    //删除分享设备
    @POST("rcmnq/delShareMnq")
    g0<ApiResponse> deleteShareDevice(@Body DeleteShareMnqReq params);

    //增加到分组
    @POST("rcmnq/addGroupMnq")
    g0<ApiResponse> addDeviceToGroup(@Body GroupingReq groupingReq);

    //创建分组
    @POST("rcmnq/createGroup")
    g0<ApiResponse<GroupingRsp>> createGroup(@Body GroupingReq groupingReq);

    //删除分组
    @POST("rcmnq/removeGroup")
    g0<ApiResponse> removeGroup(@Body GroupingReq groupingReq);

    //移出分组
    @POST("rcmnq/removeGroupMnq")
    g0<ApiResponse> removeDeviceFromGroup(@Body GroupingReq groupingReq);

    //修改分组
    @POST("rcmnq/modifyGroup")
    g0<ApiResponse> modifyGroup(@Body GroupingReq groupingReq);

    //设备操作日志
    @POST("rcmnq/getMnqOpLog")
    g0<ApiResponse<List<OpLogBean>>> getDeviceOpLog(@Body OpLogReqBean opLogReqBean);

    //修改设备
    @POST("rcmnq/modify")
    g0<ApiResponse<String>> modifyDevice(@Body DeviceReq deviceReq);

    //获取冻结信息
    @POST("rcmnq/getFreezeInfo")
    g0<ApiResponse<FreezeTime>> getFreezeInfo(@Body Map<String, Object> params);

    //风控信息
    @POST("rcmnq/mirrorRisk")
    g0<ApiResponse<AirControlRiskInfo>> getMirrorRiskInfo(@Body Map<String, String> params);

    //二维码
    @POST("rcmnq/mirrorQRcode")
    g0<ApiResponse<AirControlRiskInfo>> getMirrorQrCode(@Body Map<String, String> params);

    //二维码扫描
    @POST("rcmnq/mirrorQRcodeScan")
    g0<ApiResponse> scanMirrorQrCode(@Body Map<String, String> params);

    //二维码验证
    @POST("rcmnq/mirrorQRcodeVerify")
    g0<ApiResponse<AcMirrorQrCodeVerify>> verifyMirrorQrCode(@Body Map<String, String> params);

    //上报控制时间
    @POST("user/reportControlTime")
    g0<ApiResponse<UsedLimitTimeItem>> reportControlTime(@Body Map<String, String> params);

    //分享
    @POST("rcmnq/share")
    g0<ApiResponse<EumResp>> shareDevice(@Body DeviceReq deviceReq);

    //会员中心
    @POST("userVip/getVipProductInfoV11")
    g0<ApiResponse<List<Product>>> getVipProductListV11(@Body Map<String, String> params);

    //会员中心
    @POST("userVip/getVipProductInfoV22")
    g0<ApiResponse<List<Product>>> getVipProductListV22(@Body Map<String, String> params);

    //会员中心
    @POST("userVip/getVipProductInfoV12")
    g0<ApiResponse<List<ProductResult>>> getVipProductListV12(@Body Map<String, String> params);

    //创建会员订单
    @POST("userVip/createVipOrder")
    g0<ApiResponse<Order>> createVipOrder(@Body Map<String, String> params);

    //创建优惠券会员订单
    @POST("userVip/createCouponVipOrder")
    g0<ApiResponse<Order>> createCouponVipOrder(@Body Map<String, Object> params);

    //创建统一订单
    @POST("https://payment-gateway.example/pay/unified/newCreate")
    g0<ApiResponse<UnifiedOrder>> createNewUnifiedOrder(@Body Map<String, String> params);

    //查询是否支付成功
    @POST("userVip/querySuccVipOrder")
    g0<ApiResponse<List<PayRecord>>> querySuccessfulVipOrders(@Body Map<String, String> params);

    //查询会员信息
    @POST("userRelat/getAllUserVipInfo")
    g0<ApiResponse<List<UserInfo>>> getAllUserVipInfo(@Body Map<String, Object> params);

    //视频广告领取时间
    @POST("userRelat/adVideoAcquireTime")
    g0<ApiResponse<VipRewardInfo>> getAdVideoRewardTime(@Body Map<String, String> params);

    //游戏领取时间
    @POST("userRelat/adGameAcquireTime")
    g0<ApiResponse<VipRewardInfo>> getAdGameRewardTime(@Body Map<String, String> params);

    //游戏领取时间
    @POST("userRelat/adUniteGameAcquireTime")
    g0<ApiResponse<VipRewardInfo>> getAdUniteGameRewardTime(@Body Map<String, String> params);

    //上报设备序列号
    @POST("rcmnq/reportDeviceSerialno")
    g0<ApiResponse> reportDeviceSerialNo(@Body Map<String, Object> params);

    //获取勋章弹窗图片
    @POST("user/getMedalPopupImg")
    g0<ApiResponse<MedalPopupImgInfo>> getMedalPopupImage(@Body Map<String, String> params);

    //上报勋章弹窗
    @POST("user/reportMedalPopup")
    g0<ApiResponse<Boolean>> reportMedalPopup(@Body Map<String, String> params);

    //申请勋章奖励
    @POST("user/applyMedalAward")
    g0<ApiResponse<UserVipChangePopup>> applyMedalAward(@Body Map<String, String> params);

    //获取勋章奖励列表
    @POST("user/getMedalAwardList")
    g0<ApiResponse<MedalAwardListResult>> getMedalAwardList(@Body Map<String, String> params);

    //勋章学习信息
    @GET("rcmnq/medal/{id}")
    g0<ApiResponse<List<UserMedalResStudyInfo>>> getMedalStudyInfo(@Path("id") String id);

    //勋章问卷信息
    @GET("rcmnq/medal/{id}")
    g0<ApiResponse<List<UserMedalResQuestionInfo>>> getMedalQuestionInfo(@Path("id") String id);

    //修改推送语言
    @POST("user/editUserPushLang")
    g0<ApiResponse> editUserPushLanguage(@Body Map<String, String> params);

    //修改推送开关
    @POST("user/editUserRonPushwitch")
    g0<ApiResponse> editRonPushSwitch(@Body Map<String, String> params);

    //上传推送设备token
    @POST("rcmnqMPush/uploadPushDevicetoken")
    g0<ApiResponse> uploadPushDeviceToken(@Body Map<String, Object> params);

    /**
     * Posts a string map with no typed result, so callers can only check the ApiResponse status
     * fields.
     */
    @POST("user/reportMSLook")
    g0<ApiResponse> reportMsLook(@Body Map<String, String> params);

    //VIP 活动
    @POST("userVip/getGameActivInfo")
    g0<ApiResponse<VipEventInfo>> getGameActivityInfo(@Body Map<String, String> params);

    //礼包码
    @POST("userRelat/cdkey")
    g0<ApiResponse<VipRewardInfo>> redeemCdKey(@Body Map<String, Object> params);

    //推广码
    @POST("userRelat/promocode")
    g0<ApiResponse<Boolean>> redeemPromoCode(@Body Map<String, Object> params);

    //限时活动信息
    @POST("userVip/getTimeLimitInfo")
    g0<ApiResponse<VipEventInfo>> getTimeLimitInfo(@Body Map<String, String> params);

    //个人信息验证
    @POST("user/verifyIDcard")
    g0<ApiResponse<Map<String, Integer>>> verifyIdCard(@Body Map<String, String> params);

    //个人信息获取
    @POST("user/getUserIDcardInfo")
    g0<ApiResponse<Map<String, Object>>> getUserIdCardInfo(@Body Map<String, String> params);

    //专属优惠
    @POST("userVip/getSpecificPayInfo2")
    g0<ApiResponse<CouponVipEventInfo>> getSpecificPayInfo(@Body Map<String, String> params);

    //华为支付渠道信息
    @POST("userVip/getWjHwPayChannelInfo")
    g0<ApiResponse<Map<String, List<PayAreaSelect>>>> getHwPayChannelInfo(@Body Map<String, String> params);

    //华为创建
    @POST("userVip/hwCreateVipOrder2")
    g0<ApiResponse<UniOrder>> createHwVipOrder(@Body Map<String, String> params);

    //华为接口h5支付
    @POST("userVip/getHwPayInfo")
    g0<ApiResponse<H5PayResult>> getHwPayInfo(@Body Map<String, String> params);

    //优惠券
    @POST("userVip/getUsableCouponList")
    g0<ApiResponse<List<CouponItemInfo>>> getUsableCouponList(@Body Map<String, String> params);

    //上报勋章进度
    @POST("user/reportMedaltProgress")
    g0<ApiResponse<UserMedalInfo>> reportMedalProgress(@Body Map<String, String> params);

    //抽取优惠券
    @POST("userVip/payActivityLottery")
    g0<ApiResponse<CouponItemInfo>> drawPayActivityLottery(@Body Map<String, String> params);

    //关闭支付活动
    @POST("userVip/payActivityShut")
    g0<ApiResponse> shutPayActivity(@Body Map<String, String> params);

    //游戏参与排行
    @POST("userVip/getGameJoinRank")
    g0<ApiResponse<Map<String, Object>>> getGameJoinRank(@Body Map<String, String> params);

    //获取支付活动信息
    @POST("userVip/getPayActivityInfo")
    g0<ApiResponse<ActivityItemInfo>> getPayActivityInfo(@Body Map<String, String> params);
    //提交游戏参与信息
    @POST("userVip/submitGameJoinInfo")
    g0<ApiResponse<Boolean>> submitGameJoinInfo(@Body Map<String, String> params);
    //反馈日志
    @POST("rcmnq/feedbacklog")
    g0<ApiResponse<Object>> submitFeedbackLog(@Body Map<String, String> params);

    //勋章列表
    @GET("rcmnq/medal/medalList")
    g0<ApiResponse<List<UserMedalResInfo>>> getMedalList();

    //华为勋章列表
    @GET("rcmnq/medal/medalListHw")
    g0<ApiResponse<List<UserMedalResInfo>>> getHwMedalList();

    //确认房间消息
    @POST("rcmnqRoom/ackMsgRoomIn2")
    g0<ApiResponse> ackRoomMessage(@Body Map<String, Object> params);

    //上报用户行为数据
    @POST("log/report/reportAction")
    g0<ApiResponse<Boolean>> reportAction(@Body Map<String, Object> params);

    //上报App2App时长
    @POST("user/reportApp2AppTime")
    g0<ApiResponse<Phone2PhoneTime>> reportAppToAppTime(@Body Map<String, String> params);

    //上报流信息
    @POST("loglow/ra/reportStreamInfo")
    g0<ApiResponse> reportStreamInfo(@Body Map<String, Object> params);

    //上报PC游戏日志
    @POST("log/report/reportPcgameLog")
    g0<ApiResponse> reportPcGameLog(@Body Map<String, Object> params);
    //上报染色日志
    @POST("log/report/reportDyeLogInfo")
    g0<ApiResponse> reportDyeLog(@Body Map<String, Object> params);

    //选择网关
    @POST("rcmnq/selectRcmnqNetGateway")
    g0<ApiResponse<NetGatewayResp>> selectNetGateway(@Body NetGatewayReq params);

    /**
     * The body is a flat string map. Any non-string value must be converted by the caller before
     * it is put into the map.
     */
    @POST("rcmnq/vChange")
    g0<ApiResponse> reportVChange(@Body Map<String, String> params);

    @POST
    g0<ApiResponse> postUrlWithBody(@Url String url, @Body Map<String, String> params);

    /**
     * Returns the raw ResponseBody with no conversion and sends no request body. The caller must
     * close the body once it has been read, or the connection stays held.
     */
    @POST
    Call<ResponseBody> postUrl(@Url String url);

    /**
     * Same rules as postUrl: the URL comes entirely from the argument, and the raw body must be
     * closed by the caller.
     */
    @GET
    Call<ResponseBody> get(@Url String url);

    //检查版本
    @POST("rcmnq/checkVersion")
    g0<ApiResponse<AppUpdateBean>> checkAppVersion(@Body Map<String, Object> params);

    //修改设备名
    @POST("rcmnq/modify")
    g0<ApiResponse> modifyDeviceName(@Body ModifyDeviceNameBean modifyDeviceNameBean);

    /**
     * The absolute URL ignores the base URL. The response is not wrapped in ApiResponse, so the
     * JSON root must be a flat object of string values.
     */
    @GET("https://ad-service.example/getIpCountryJsonFile")
    g0<LinkedHashMap<String, String>> getIpCountryJson();

    //设备注册
    @POST("rcmnq/regDevice")
    g0<ApiResponse<RegisterDeviceBean>> registerDevice(@Body Map<String, Object> params);

    //创建房间
    @POST("rcmnqRoom/createRoom")
    g0<ApiResponse<RoomItemBean>> createRoom(@Body Map<String, Object> params);

    //处理房间消息
    @POST("rcmnqRoom/handleRoomMsg")
    g0<ApiResponse> handleRoomMessage(@Body Map<String, Object> params);

    //房间设置
    @POST("rcmnqRoom/cutRoomSet")
    g0<ApiResponse> cutRoomSettings(@Body Map<String, Object> params);

    //修改权限
    @POST("rcmnqRoom/modifyOptionauth2")
    g0<ApiResponse> modifyOptionAuth(@Body Map<String, Object> params);

    //修改房间名
    @POST("rcmnqRoom/modifyName")
    g0<ApiResponse> modifyRoomName(@Body Map<String, Object> params);

    //邀请进房间
    @POST("rcmnqRoom/inviteInRoom")
    g0<ApiResponse> inviteIntoRoom(@Body Map<String, Object> params);

    //通过房间邀请码查询房间信息
    @POST("rcmnqRoom/getRoomInfoByCode")
    g0<ApiResponse<RoomItemBean>> getRoomInfoByCode(@Body Map<String, Object> params);

    //通过房间邀请码加入房间
    @POST("rcmnqRoom/inRoomByCode")
    g0<ApiResponse> joinRoomByCode(@Body Map<String, Object> params);

    //移出房间
    @POST("rcmnqRoom/inviteOutRoom")
    g0<ApiResponse> inviteOutOfRoom(@Body Map<String, Object> params);

    //解散
    @POST("rcmnqRoom/dissolveRoom")
    g0<ApiResponse> dissolveRoom(@Body Map<String, Object> params);

    //在线用户
    @POST("/rcmnqRoom/getRoomOnlineUserNum")
    g0<ApiResponse<Map<String, Integer>>> getRoomOnlineUserNum(@Body Map<String, Object> params);

    //房间列表
    @POST("rcmnqRoom/getUserRoomListInfo")
    g0<ApiResponse<RoomBean>> getUserRoomList(@Body Map<String, Object> params);

    //房间列表（含详情）
    @POST("rcmnqRoom/getUserRoomListInfoHasDetail2")
    g0<ApiResponse<RoomBean>> getUserRoomDetailList(@Body Map<String, Object> params);

    //获取详情
    @POST("rcmnqRoom/getOneRoomDetailInfo2")
    g0<ApiResponse<RoomItemBean>> getRoomDetail(@Body Map<String, Object> params);

    //获取邀请码
    @POST("rcmnqRoom/getRoomInvitationCode")
    g0<ApiResponse<RoomInvitationCodeBean>> getRoomInvitationCode(@Body Map<String, Object> params);

    //互动权限
    @POST("rcmnqRoom/getMsgRoomIn2List")
    g0<ApiResponse<List<RoomUserPermissionsBean>>> getRoomPermissionsList(@Body Map<String, Object> params);

    //设备移出房间
    @POST("rcmnqRoom/userDeviceOutRoom")
    g0<ApiResponse> removeDeviceFromRoom(@Body Map<String, Object> params);

    //添加进房间
    @POST("rcmnqRoom/userDeviceInRoom")
    g0<ApiResponse> addDeviceToRoom(@Body Map<String, Object> params);

    //房间锁定
    @POST("rcmnqRoom/onOffRoomLock")
    g0<ApiResponse> toggleRoomLock(@Body Map<String, Object> params);

    //房间邀请消息列表
    @POST("rcmnqRoom/getMsgRoomInviteLists")
    g0<ApiResponse<List<InviteBean>>> getRoomInviteList(@Body Map<String, Object> params);

    //公告列表
    @POST("rcmnq/getNoticeList")
    g0<ApiResponse<List<NoticeDetail>>> getNoticeList(@Body Map<String, Object> params);

    //批量电脑
    @POST("rcmnq/list")
    g0<ApiResponse<List<GroupPlayerItemRsp>>> listGroupPlayers(@Body Map<String, Object> params);

    //推送消息
    @POST("rcmnqMPush/pushRonMsg")
    g0<ApiResponse> pushRonMessage(@Body Map<String, Object> params);

    //查询sfid列表
    @POST("rcmnq/sfid")
    g0<ApiResponse<List<String>>> getSfidList(@Body IDReq idReq);

    //回收设备
    @POST("rcmnq/recovery")
    g0<ApiResponse<EumResp>> recoverDevice(@Body RecycleEumReq recoverReq);

    //回收全部设备
    @POST("rcmnq/recoveryAll")
    g0<ApiResponse> recoverAllDevices(@Body RecycleEumReq recoverReq);

    //更新推送别名或标签
    @POST("rcmnqMPush/updatePushAliasOrTag")
    g0<ApiResponse> updatePushAliasOrTag(@Body Map<String, Object> params);

    //设备评估
    @POST("rcmnq/assessDevice")
    g0<ApiResponse<RiskItem>> assessDevice(@Body Map<String, Object> params);

}
