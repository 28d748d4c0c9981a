/*
 * Declares the HTTP endpoints the app calls for device listing and registration, grouping, rooms,
 * payments and VIP products, medals, push settings, file records and log reporting, as a Retrofit
 * service interface that Retrofit turns into a proxy at runtime. Each method maps one annotated
 * verb and path to a request. Map or request-bean parameters marked @Body become the serialized
 * request body, and @Query, @Path or @Url values are spliced into the address. Most methods return
 * an RxJava3 Observable, so nothing is sent until it is subscribed. The few that return Call run
 * only when executed or enqueued.
 */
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

import io.reactivex.rxjava3.core.Observable;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Relative paths such as "rcmnq/alllist" resolve against the base URL of the Retrofit instance
 * that builds this proxy. A full URL in an annotation replaces that base. A path with a leading
 * slash, as in the room online-user call, keeps only the host of the base URL and drops its path.
 * Several methods share one endpoint but declare different return types, so the same reply is
 * decoded into whichever type the caller picks: file/get as Observable or Call, rcmnq/medal/{id}
 * as study or question info, and rcmnq/modify with either request shape. Observable returns work
 * only if an RxJava3 call adapter is registered on that instance.
 */
public interface CloudApi extends BaseApi {
    //设备列表
    @POST("rcmnq/alllist")
    Observable<ApiResponse<DeviceListResult>> listDevices(@Body Map<String, Object> params);

    //pc zip配置列表
    @POST("rcmnq/pcZipConfList")
    Observable<ApiResponse<List<GameKeyFileGlobalBean>>> getPcZipConfList(@Body Map<String, String> params);

    //conf文件
    @POST("rcmnq/pcZipConf")
    Observable<ApiResponse<GameKeyFileBean>> getPcZipConf(@Body Map<String, String> params);

    //游戏图标zip配置
    @POST("rcmnq/gameIconZipConf")
    Observable<ApiResponse<GameKeyFileBean>> getGameIconZipConf(@Body Map<String, String> params);

    //创建订单
    @POST("pay/unified/create")
    Observable<ApiResponse<UnifiedOrder>> createUnifiedPayOrder(@Body Map<String, String> params);

    //支付回调
    @POST("https://payment-gateway.example/pay/googlePay/notify")
    Observable<ApiResponse> notifyGooglePay(@Body Map<String, String> params);

    //创建支付宝订单
    @POST("pay/alipay/create")
    Observable<ApiResponse<String>> createAlipayOrder(@Body Map<String, String> params);

    //创建微信订单
    @POST("pay/wechat/newcreate")
    Observable<ApiResponse<WXPayResult>> createWechatOrder(@Body Map<String, String> params);

    //查询是否支付成功
    @POST("pay/unified/query")
    Observable<ApiResponse<PayStatus>> queryPayStatus(@Body Map<String, String> params);

    //查询appConfig
    @POST("rcmnq/init")
    Observable<ApiResponse<AppConfig.AppConfigInfo>> initAppConfig(@Body Map<String, Object> params);

    //设备认证
    @POST("rcmnq/auth")
    Observable<ApiResponse<AuthResp>> authDevice(@Body AuthReq params);

    //上报日志
    @POST("log/rcOperate/reportP2POperateApp")
    Observable<ApiResponse> reportP2pOperate(@Body Map<String, String> params);

    //上报日志
    @POST("log/report/reportP2PLog")
    Observable<ApiResponse> reportP2pLog(@Body Map<String, Object> params);

    //上报日志
    @POST("log/report/actionGsh")
    Observable<ApiResponse<GPerInfo>> reportGshAction(@Body Map<String, Object> params);

    //上报qc的ip
    @POST("log/qc/getIp")
    Observable<ApiResponse> getIp(@Body Map<String, Object> params);

    //上报日志
    @POST("log/report/reportVipActivLog")
    Observable<ApiResponse> reportVipActivity(@Body Map<String, Object> params);

    //获取文件信息
    @POST("file/get")
    Observable<ApiResponse<UploadFileBean>> getFileInfo(@Body Map<String, Object> params);

    //获取文件信息（同步调用）
    @POST("file/get")
    Call<ApiResponse<UploadFileBean>> fetchFile(@Body Map<String, Object> params);

    //添加文件记录
    @POST("file/add")
    Observable<ApiResponse<UploadFileBean>> addFile(@Body Map<String, Object> params);

    //添加文件记录
    @POST("file/add")
    Call<ApiResponse<UploadFileBean>> uploadFile(@Query("uid") String uid, @Query("fileMd5") String fileMd5,
                                                 @Query("fileName") String fileName, @Query("size") long size,
                                                 @Query("url") String url, @Query("exdesc") String exdesc);

    //删除文件记录
    @POST("file/del")
    Observable<ApiResponse> deleteFile(@Body Map<String, Object> params);

    //查询全部文件
    @POST("file/all_file")
    Observable<ApiResponse<List<UploadFileBean>>> listUploadedFiles(@Body Map<String, Object> params);

    //上报连接信息
    @POST("log/connect/report?")
    Observable<ApiResponse> reportConnect(@Query("uid") String uid, @Body Map<String, String> params);

    //查询服务器时间
    @POST("log/connect/getNow")
    Observable<ApiResponse<ServerTimeInfo>> getServerTime(@Body Map<String, String> params);

    //获取应用临时参数
    @GET("rc/appTempParam.data")
    Observable<Map<String, String>> getAppTempParams();

    //广告设置接口
    @POST("userRelat/getAdJoinInfoV2")
    Observable<ApiResponse<AppConfig.AdInfo>> getAdJoinInfo(@Body Map<String, String> params);

    //删除设备
    @POST("rcmnq/delDevice")
    Observable<ApiResponse> deleteDevice(@Body DeleteComputerReq params);

    //删除分享设备
    @POST("rcmnq/delShareMnq")
    Observable<ApiResponse> deleteShareDevice(@Body DeleteShareMnqReq params);

    //增加到分组
    @POST("rcmnq/addGroupMnq")
    Observable<ApiResponse> addDeviceToGroup(@Body GroupingReq groupingReq);

    //创建分组
    @POST("rcmnq/createGroup")
    Observable<ApiResponse<GroupingRsp>> createGroup(@Body GroupingReq groupingReq);

    //删除分组
    @POST("rcmnq/removeGroup")
    Observable<ApiResponse> removeGroup(@Body GroupingReq groupingReq);

    //移出分组
    @POST("rcmnq/removeGroupMnq")
    Observable<ApiResponse> removeDeviceFromGroup(@Body GroupingReq groupingReq);

    //修改分组
    @POST("rcmnq/modifyGroup")
    Observable<ApiResponse> modifyGroup(@Body GroupingReq groupingReq);

    //设备操作日志
    @POST("rcmnq/getMnqOpLog")
    Observable<ApiResponse<List<OpLogBean>>> getDeviceOpLog(@Body OpLogReqBean opLogReqBean);

    //修改设备
    @POST("rcmnq/modify")
    Observable<ApiResponse<String>> modifyDevice(@Body DeviceReq deviceReq);

    //获取冻结信息
    @POST("rcmnq/getFreezeInfo")
    Observable<ApiResponse<FreezeTime>> getFreezeInfo(@Body Map<String, Object> params);

    //风控信息
    @POST("rcmnq/mirrorRisk")
    Observable<ApiResponse<AirControlRiskInfo>> getMirrorRiskInfo(@Body Map<String, String> params);

    //二维码
    @POST("rcmnq/mirrorQRcode")
    Observable<ApiResponse<AirControlRiskInfo>> getMirrorQrCode(@Body Map<String, String> params);

    //二维码扫描
    @POST("rcmnq/mirrorQRcodeScan")
    Observable<ApiResponse> scanMirrorQrCode(@Body Map<String, String> params);

    //二维码验证
    @POST("rcmnq/mirrorQRcodeVerify")
    Observable<ApiResponse<AcMirrorQrCodeVerify>> verifyMirrorQrCode(@Body Map<String, String> params);

    //上报控制时间
    @POST("user/reportControlTime")
    Observable<ApiResponse<UsedLimitTimeItem>> reportControlTime(@Body Map<String, String> params);

    //分享
    @POST("rcmnq/share")
    Observable<ApiResponse<EumResp>> shareDevice(@Body DeviceReq deviceReq);

    //会员中心
    @POST("userVip/getVipProductInfoV11")
    Observable<ApiResponse<List<Product>>> getVipProductListV11(@Body Map<String, String> params);

    //会员中心
    @POST("userVip/getVipProductInfoV22")
    Observable<ApiResponse<List<Product>>> getVipProductListV22(@Body Map<String, String> params);

    //会员中心
    @POST("userVip/getVipProductInfoV12")
    Observable<ApiResponse<List<ProductResult>>> getVipProductListV12(@Body Map<String, String> params);

    //创建会员订单
    @POST("userVip/createVipOrder")
    Observable<ApiResponse<Order>> createVipOrder(@Body Map<String, String> params);

    //创建优惠券会员订单
    @POST("userVip/createCouponVipOrder")
    Observable<ApiResponse<Order>> createCouponVipOrder(@Body Map<String, Object> params);

    //创建统一订单
    @POST("https://payment-gateway.example/pay/unified/newCreate")
    Observable<ApiResponse<UnifiedOrder>> createNewUnifiedOrder(@Body Map<String, String> params);

    //查询是否支付成功
    @POST("userVip/querySuccVipOrder")
    Observable<ApiResponse<List<PayRecord>>> querySuccessfulVipOrders(@Body Map<String, String> params);

    //查询会员信息
    @POST("userRelat/getAllUserVipInfo")
    Observable<ApiResponse<List<UserInfo>>> getAllUserVipInfo(@Body Map<String, Object> params);

    //视频广告领取时间
    @POST("userRelat/adVideoAcquireTime")
    Observable<ApiResponse<VipRewardInfo>> getAdVideoRewardTime(@Body Map<String, String> params);

    //游戏领取时间
    @POST("userRelat/adGameAcquireTime")
    Observable<ApiResponse<VipRewardInfo>> getAdGameRewardTime(@Body Map<String, String> params);

    //游戏领取时间
    @POST("userRelat/adUniteGameAcquireTime")
    Observable<ApiResponse<VipRewardInfo>> getAdUniteGameRewardTime(@Body Map<String, String> params);

    //上报设备序列号
    @POST("rcmnq/reportDeviceSerialno")
    Observable<ApiResponse> reportDeviceSerialNo(@Body Map<String, Object> params);

    //获取勋章弹窗图片
    @POST("user/getMedalPopupImg")
    Observable<ApiResponse<MedalPopupImgInfo>> getMedalPopupImage(@Body Map<String, String> params);

    //上报勋章弹窗
    @POST("user/reportMedalPopup")
    Observable<ApiResponse<Boolean>> reportMedalPopup(@Body Map<String, String> params);

    //申请勋章奖励
    @POST("user/applyMedalAward")
    Observable<ApiResponse<UserVipChangePopup>> applyMedalAward(@Body Map<String, String> params);

    //获取勋章奖励列表
    @POST("user/getMedalAwardList")
    Observable<ApiResponse<MedalAwardListResult>> getMedalAwardList(@Body Map<String, String> params);

    //勋章学习信息
    @GET("rcmnq/medal/{id}")
    Observable<ApiResponse<List<UserMedalResStudyInfo>>> getMedalStudyInfo(@Path("id") String id);

    //勋章问卷信息
    @GET("rcmnq/medal/{id}")
    Observable<ApiResponse<List<UserMedalResQuestionInfo>>> getMedalQuestionInfo(@Path("id") String id);

    //修改推送语言
    @POST("user/editUserPushLang")
    Observable<ApiResponse> editUserPushLanguage(@Body Map<String, String> params);

    //修改推送开关
    @POST("user/editUserRonPushwitch")
    Observable<ApiResponse> editRonPushSwitch(@Body Map<String, String> params);

    //上传推送设备token
    @POST("rcmnqMPush/uploadPushDevicetoken")
    Observable<ApiResponse> uploadPushDeviceToken(@Body Map<String, Object> params);

    /**
     * Posts the given string map to user/reportMSLook. The reply is read as a bare ApiResponse
     * with no type argument, so no payload type is decoded and callers can rely only on the
     * wrapper itself. Because the body is a Map of String to String, every value, numbers and
     * flags included, must be put in as text before the call.
     */
    @POST("user/reportMSLook")
    Observable<ApiResponse> reportMsLook(@Body Map<String, String> params);

    //VIP 活动
    @POST("userVip/getGameActivInfo")
    Observable<ApiResponse<VipEventInfo>> getGameActivityInfo(@Body Map<String, String> params);

    //礼包码
    @POST("userRelat/cdkey")
    Observable<ApiResponse<VipRewardInfo>> redeemCdKey(@Body Map<String, Object> params);

    //推广码
    @POST("userRelat/promocode")
    Observable<ApiResponse<Boolean>> redeemPromoCode(@Body Map<String, Object> params);

    //限时活动信息
    @POST("userVip/getTimeLimitInfo")
    Observable<ApiResponse<VipEventInfo>> getTimeLimitInfo(@Body Map<String, String> params);

    //个人信息验证
    @POST("user/verifyIDcard")
    Observable<ApiResponse<Map<String, Integer>>> verifyIdCard(@Body Map<String, String> params);

    //个人信息获取
    @POST("user/getUserIDcardInfo")
    Observable<ApiResponse<Map<String, Object>>> getUserIdCardInfo(@Body Map<String, String> params);

    //专属优惠
    @POST("userVip/getSpecificPayInfo2")
    Observable<ApiResponse<CouponVipEventInfo>> getSpecificPayInfo(@Body Map<String, String> params);

    //华为支付渠道信息
    @POST("userVip/getWjHwPayChannelInfo")
    Observable<ApiResponse<Map<String, List<PayAreaSelect>>>> getHwPayChannelInfo(@Body Map<String, String> params);

    //华为创建
    @POST("userVip/hwCreateVipOrder2")
    Observable<ApiResponse<UniOrder>> createHwVipOrder(@Body Map<String, String> params);

    //华为接口h5支付
    @POST("userVip/getHwPayInfo")
    Observable<ApiResponse<H5PayResult>> getHwPayInfo(@Body Map<String, String> params);

    //优惠券
    @POST("userVip/getUsableCouponList")
    Observable<ApiResponse<List<CouponItemInfo>>> getUsableCouponList(@Body Map<String, String> params);

    //上报勋章进度
    @POST("user/reportMedaltProgress")
    Observable<ApiResponse<UserMedalInfo>> reportMedalProgress(@Body Map<String, String> params);

    //抽取优惠券
    @POST("userVip/payActivityLottery")
    Observable<ApiResponse<CouponItemInfo>> drawPayActivityLottery(@Body Map<String, String> params);

    //关闭支付活动
    @POST("userVip/payActivityShut")
    Observable<ApiResponse> shutPayActivity(@Body Map<String, String> params);

    //游戏参与排行
    @POST("userVip/getGameJoinRank")
    Observable<ApiResponse<Map<String, Object>>> getGameJoinRank(@Body Map<String, String> params);

    //获取支付活动信息
    @POST("userVip/getPayActivityInfo")
    Observable<ApiResponse<ActivityItemInfo>> getPayActivityInfo(@Body Map<String, String> params);
    //提交游戏参与信息
    @POST("userVip/submitGameJoinInfo")
    Observable<ApiResponse<Boolean>> submitGameJoinInfo(@Body Map<String, String> params);
    //反馈日志
    @POST("rcmnq/feedbacklog")
    Observable<ApiResponse<Object>> submitFeedbackLog(@Body Map<String, String> params);

    //勋章列表
    @GET("rcmnq/medal/medalList")
    Observable<ApiResponse<List<UserMedalResInfo>>> getMedalList();

    //华为勋章列表
    @GET("rcmnq/medal/medalListHw")
    Observable<ApiResponse<List<UserMedalResInfo>>> getHwMedalList();

    //确认房间消息
    @POST("rcmnqRoom/ackMsgRoomIn2")
    Observable<ApiResponse> ackRoomMessage(@Body Map<String, Object> params);

    //上报用户行为数据
    @POST("log/report/reportAction")
    Observable<ApiResponse<Boolean>> reportAction(@Body Map<String, Object> params);

    //上报App2App时长
    @POST("user/reportApp2AppTime")
    Observable<ApiResponse<Phone2PhoneTime>> reportAppToAppTime(@Body Map<String, String> params);

    //上报流信息
    @POST("loglow/ra/reportStreamInfo")
    Observable<ApiResponse> reportStreamInfo(@Body Map<String, Object> params);

    //上报PC游戏日志
    @POST("log/report/reportPcgameLog")
    Observable<ApiResponse> reportPcGameLog(@Body Map<String, Object> params);
    //上报染色日志
    @POST("log/report/reportDyeLogInfo")
    Observable<ApiResponse> reportDyeLog(@Body Map<String, Object> params);

    //选择网关
    @POST("rcmnq/selectRcmnqNetGateway")
    Observable<ApiResponse<NetGatewayResp>> selectNetGateway(@Body NetGatewayReq params);

    /**
     * Reports to rcmnq/vChange with a text-only body map and an untyped ApiResponse reply. As with
     * the other Observable calls, the request goes out once per subscription. Subscribing twice
     * sends the report twice, and not subscribing at all sends nothing. A failed HTTP status or an
     * unreadable body reaches the subscriber as an error rather than as a normal item.
     */
    @POST("rcmnq/vChange")
    Observable<ApiResponse> reportVChange(@Body Map<String, String> params);

    @POST
    Observable<ApiResponse> postUrlWithBody(@Url String url, @Body Map<String, String> params);

    @POST
    Call<ResponseBody> postUrl(@Url String url);

    @GET
    Call<ResponseBody> get(@Url String url);

    //检查版本
    @POST("rcmnq/checkVersion")
    Observable<ApiResponse<AppUpdateBean>> checkAppVersion(@Body Map<String, Object> params);

    //修改设备名
    @POST("rcmnq/modify")
    Observable<ApiResponse> modifyDeviceName(@Body ModifyDeviceNameBean modifyDeviceNameBean);

    /**
     * The annotation holds an absolute URL, so this request ignores the base URL entirely. The
     * reply is decoded straight into a String-to-String map rather than an ApiResponse wrapper, so
     * the JSON must be a flat object whose values convert to strings. A nested object or array in
     * the reply makes conversion fail and surfaces as an Observable error. LinkedHashMap keeps
     * entries in the order they were inserted while decoding.
     */
    @GET("https://ad-service.example/getIpCountryJsonFile")
    Observable<LinkedHashMap<String, String>> getIpCountryJson();

    //设备注册
    @POST("rcmnq/regDevice")
    Observable<ApiResponse<RegisterDeviceBean>> registerDevice(@Body Map<String, Object> params);

    //创建房间
    @POST("rcmnqRoom/createRoom")
    Observable<ApiResponse<RoomItemBean>> createRoom(@Body Map<String, Object> params);

    //处理房间消息
    @POST("rcmnqRoom/handleRoomMsg")
    Observable<ApiResponse> handleRoomMessage(@Body Map<String, Object> params);

    //房间设置
    @POST("rcmnqRoom/cutRoomSet")
    Observable<ApiResponse> cutRoomSettings(@Body Map<String, Object> params);

    //修改权限
    @POST("rcmnqRoom/modifyOptionauth2")
    Observable<ApiResponse> modifyOptionAuth(@Body Map<String, Object> params);

    //修改房间名
    @POST("rcmnqRoom/modifyName")
    Observable<ApiResponse> modifyRoomName(@Body Map<String, Object> params);

    //邀请进房间
    @POST("rcmnqRoom/inviteInRoom")
    Observable<ApiResponse> inviteIntoRoom(@Body Map<String, Object> params);

    //通过房间邀请码查询房间信息
    @POST("rcmnqRoom/getRoomInfoByCode")
    Observable<ApiResponse<RoomItemBean>> getRoomInfoByCode(@Body Map<String, Object> params);

    //通过房间邀请码加入房间
    @POST("rcmnqRoom/inRoomByCode")
    Observable<ApiResponse> joinRoomByCode(@Body Map<String, Object> params);

    //移出房间
    @POST("rcmnqRoom/inviteOutRoom")
    Observable<ApiResponse> inviteOutOfRoom(@Body Map<String, Object> params);

    //解散
    @POST("rcmnqRoom/dissolveRoom")
    Observable<ApiResponse> dissolveRoom(@Body Map<String, Object> params);

    //在线用户
    @POST("/rcmnqRoom/getRoomOnlineUserNum")
    Observable<ApiResponse<Map<String, Integer>>> getRoomOnlineUserNum(@Body Map<String, Object> params);

    //房间列表
    @POST("rcmnqRoom/getUserRoomListInfo")
    Observable<ApiResponse<RoomBean>> getUserRoomList(@Body Map<String, Object> params);

    //房间列表（含详情）
    @POST("rcmnqRoom/getUserRoomListInfoHasDetail2")
    Observable<ApiResponse<RoomBean>> getUserRoomDetailList(@Body Map<String, Object> params);

    //获取详情
    @POST("rcmnqRoom/getOneRoomDetailInfo2")
    Observable<ApiResponse<RoomItemBean>> getRoomDetail(@Body Map<String, Object> params);

    //获取邀请码
    @POST("rcmnqRoom/getRoomInvitationCode")
    Observable<ApiResponse<RoomInvitationCodeBean>> getRoomInvitationCode(@Body Map<String, Object> params);

    //互动权限
    @POST("rcmnqRoom/getMsgRoomIn2List")
    Observable<ApiResponse<List<RoomUserPermissionsBean>>> getRoomPermissionsList(@Body Map<String, Object> params);

    //设备移出房间
    @POST("rcmnqRoom/userDeviceOutRoom")
    Observable<ApiResponse> removeDeviceFromRoom(@Body Map<String, Object> params);

    //添加进房间
    @POST("rcmnqRoom/userDeviceInRoom")
    Observable<ApiResponse> addDeviceToRoom(@Body Map<String, Object> params);

    //房间锁定
    @POST("rcmnqRoom/onOffRoomLock")
    Observable<ApiResponse> toggleRoomLock(@Body Map<String, Object> params);

    //房间邀请消息列表
    @POST("rcmnqRoom/getMsgRoomInviteLists")
    Observable<ApiResponse<List<InviteBean>>> getRoomInviteList(@Body Map<String, Object> params);

    //公告列表
    @POST("rcmnq/getNoticeList")
    Observable<ApiResponse<List<NoticeDetail>>> getNoticeList(@Body Map<String, Object> params);

    //批量电脑
    @POST("rcmnq/list")
    Observable<ApiResponse<List<GroupPlayerItemRsp>>> listGroupPlayers(@Body Map<String, Object> params);

    //推送消息
    @POST("rcmnqMPush/pushRonMsg")
    Observable<ApiResponse> pushRonMessage(@Body Map<String, Object> params);

    //查询sfid列表
    @POST("rcmnq/sfid")
    Observable<ApiResponse<List<String>>> getSfidList(@Body IDReq idReq);

    //回收设备
    @POST("rcmnq/recovery")
    Observable<ApiResponse<EumResp>> recoverDevice(@Body RecycleEumReq recoverReq);

    //回收全部设备
    @POST("rcmnq/recoveryAll")
    Observable<ApiResponse> recoverAllDevices(@Body RecycleEumReq recoverReq);

    //更新推送别名或标签
    @POST("rcmnqMPush/updatePushAliasOrTag")
    Observable<ApiResponse> updatePushAliasOrTag(@Body Map<String, Object> params);

    //设备评估
    @POST("rcmnq/assessDevice")
    Observable<ApiResponse<RiskItem>> assessDevice(@Body Map<String, Object> params);

    //无障碍开启教程视频（按手机品牌）
    @POST("rcmnq/accessibilityVideoConf")
    Observable<ResponseBody> getAccessibilityVideoConf(@Body Map<String, String> params);

    //自动开启开发者选项 / USB调试的点击配置
    @POST("rcmnq/autoOpenConf")
    Observable<ResponseBody> getAutoOpenConf(@Body Map<String, String> params);

}
