/*
 * Declares the program's HTTP endpoints as a Retrofit interface, so Retrofit can build an
 * implementation whose methods turn each call into a request on a path relative to the base URL of
 * the Retrofit instance that creates it. Each method returns an rx.Observable; with Retrofit's
 * RxJava call adapter nothing is sent until the Observable is subscribed, and each new
 * subscription sends the request again. Most endpoints send a serialized body object and unwrap
 * the reply as BaseResponse<T>. The three form-encoded endpoints near the end reply with
 * BusinessResponse instead. The location and static-data endpoints at the end are parsed straight
 * into their beans with no envelope. Several paths are bound to two methods, such as
 * business/getServerTime, keyboard/page, keyboard/delete, userFeedbackQuestion/generateUploadUrl,
 * ws/location/v1/ip and ipJson.jsp, so changing one path leaves its twin unchanged.
 */
package com.renrivia.game.net;

import com.google.gson.JsonObject;
import com.renrivia.game.bean.AccountBean;
import com.renrivia.game.bean.ActiveDialogBean;
import com.renrivia.game.bean.ActiveStateBean;
import com.renrivia.game.bean.AppVersionInfoBean;
import com.renrivia.game.bean.AutoRenewDataBean;
import com.renrivia.game.bean.AutoRenewOrderResultBean;
import com.renrivia.game.bean.BaseRequest;
import com.renrivia.game.bean.BaseResponse;
import com.renrivia.game.bean.BindingAccountInfoBean;
import com.renrivia.game.bean.BusinessResponse;
import com.renrivia.game.bean.ChangeAgreementBean;
import com.renrivia.game.bean.ChargeRuleBean;
import com.renrivia.game.bean.ExistDispatchOrderBean;
import com.renrivia.game.bean.GameSearchHistoryBean;
import com.renrivia.game.bean.GameSearchResultBean;
import com.renrivia.game.bean.GivingRecordsBean;
import com.renrivia.game.bean.GoodsBean;
import com.renrivia.game.bean.GoodsBenefitsBean;
import com.renrivia.game.bean.ListGamesBean;
import com.renrivia.game.bean.ListResponse;
import com.renrivia.game.bean.PayBean;
import com.renrivia.game.bean.PromoCodeBean;
import com.renrivia.game.bean.RecUserKeyboardBean;
import com.renrivia.game.bean.RecordBean;
import com.renrivia.game.bean.RequestIpBean;
import com.renrivia.game.bean.SaveAccountBean;
import com.renrivia.game.bean.SaveKeyResp;
import com.renrivia.game.bean.SaveUserMaterialBean;
import com.renrivia.game.bean.ServerCurrentTimeBean;
import com.renrivia.game.bean.ServiceMessageBean;
import com.renrivia.game.bean.SignedRecordBean;
import com.renrivia.game.bean.StreamBean;
import com.renrivia.game.bean.StreamOrderBean;
import com.renrivia.game.bean.StreamTimeBean;
import com.renrivia.game.bean.TimeAndCoinBean;
import com.renrivia.game.bean.TimeCardInfo;
import com.renrivia.game.bean.UpLoadResultBean;
import com.renrivia.game.bean.UpdateRecommendBean;
import com.renrivia.game.bean.UserAvatarListBean;
import com.renrivia.game.bean.UserBean;
import com.renrivia.game.bean.UserCheckIdCardAuthResponse;
import com.renrivia.game.bean.UserConfigSettingBean;
import com.renrivia.game.bean.UserCouponBean;
import com.renrivia.game.bean.UserGameKeyboardBean;
import com.renrivia.game.bean.UserIdCardAuthResponse;
import com.renrivia.game.bean.UserInfiniteCardInfoBean;
import com.renrivia.game.bean.UserKeyboardBean;
import com.renrivia.game.bean.UserStockTimeBean;
import com.renrivia.game.bean.home.AllNodeDataBean;
import com.renrivia.game.bean.home.BenefitsListBean;
import com.renrivia.game.bean.home.FindGameBean;
import com.renrivia.game.bean.home.FindGameDetailBean;
import com.renrivia.game.bean.home.HomeBean;
import com.renrivia.game.bean.home.ListRankBean;
import com.renrivia.game.bean.home.MaterialBean;
import com.renrivia.game.bean.home.PersonalStorageBean;
import com.renrivia.game.bean.home.QuickStartGameBean;
import com.renrivia.game.bean.home.StorageOnDispatcherBean;
import com.renrivia.game.bean.location.CityCodeBean;
import com.renrivia.game.bean.location.IpInfoBean;
import com.renrivia.game.bean.location.TcDistanceBean;
import com.renrivia.game.bean.location.TencentLocationBean;
import com.renrivia.game.bean.requests.AutoRenewOrderRequest;
import com.renrivia.game.bean.requests.FeedbackRequestBean;
import com.renrivia.game.bean.requests.PagingRequestBean;
import com.renrivia.game.bean.requests.SearchGameRequestBean;
import com.renrivia.game.bean.requests.SignedRecordRequest;
import com.renrivia.game.bean.requests.TaskIdBean;
import com.renrivia.game.bean.requests.UploadRequest;
import com.renrivia.game.bean.requests.UserEditNameOrIconBean;
import com.renrivia.game.bean.requests.UserIdCardAuthRequest;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Methods here are matched by signature, not by path, so streamRequest and checkStream each exist
 * twice. One version posts a BaseRequest body; the other is form-encoded and sends four fields:
 * reqJson, siteId, time (filled from the salt argument) and sign (filled from the token argument).
 * Endpoints declared with a raw BaseResponse, or with BaseResponse<Object>, give callers no typed
 * data, so only the envelope's code and message are meant to be read. getFindGameList and
 * getFindGameDetail take a Gson JsonObject as the body, so their payload is built by hand rather
 * than from a request bean.
 */
public interface Api {

    /* 通讯接口  */

    /**
     * 获取请求ip
     */
    @GET("business/getIp")
    Observable<BaseResponse<RequestIpBean>> getRequestIp();

    /* 用户相关 */


    /**
     * 一键登录
     */
    @POST("login/oneClickLogin")
    Observable<BaseResponse<UserBean>> oneClickLogin(@Query("fromIp") String fromIp, @Body BaseRequest requestBean);

    /**
     * 获取基本的用户信息
     */
    @POST("stock/surplusTime")
    Observable<BaseResponse<UserBean>> getUserInfo(@Body BaseRequest requestBean);


    /**
     * 微信登录
     */
    @POST("login/loginByWechat")
    Observable<BaseResponse<UserBean>> loginByWechat(@Query("fromIp") String fromIp, @Body BaseRequest requestBean);

    /**
     * 手机号登录
     */
    @POST("login/loginByMobilePhoneNum")
    Observable<BaseResponse<UserBean>> loginByPhone(@Query("fromIp") String fromIp, @Body BaseRequest requestBean);

    /**
     * 更改用户头像和昵称
     */

    @POST("user/updateAvatar")
    Observable<BaseResponse<Object>> editUserNameOrIcon(@Body UserEditNameOrIconBean editNameOrIconBean);

    /**
     * 绑定手机
     */
    @POST("login/mobileConfirm")
    Observable<BaseResponse> bindPhone(@Body BaseRequest requestBean);


    /**
     * 查询所有可关联账户
     */
    @POST("login/getBindingAccountInfo")
    Observable<BaseResponse<List<BindingAccountInfoBean>>> getUserBindingAccounts();

    /**
     * 关联微信
     */

    @POST("login/appWechatBinding")
    Observable<BaseResponse<Object>> userBindingAccount(@Query("fromIp") String fromIp, @Body BaseRequest baseRequest);


    /**
     * 多账户管理
     */
    @POST("multiAccountList")
    Observable<BaseResponse<List<AccountBean>>> getMultiAccountList(@Body BaseRequest requestBean);

    /**
     * 保存账户
     */
    @POST("saveMultiAccount")
    Observable<BaseResponse<Object>> saveAccount(@Body SaveAccountBean saveAccountBean);


    /**
     * 发送验证码
     */
    @POST("login/mobileSendActiveNo")
    Observable<BaseResponse> getPhoneCode(@Body BaseRequest baseRequest);


    /**
     * 登陆页获取验证码时发送验证码
     */
    @POST("login/loginMobileSendActiveNo")
    Observable<BaseResponse> getCodeByPhone(@Body BaseRequest baseRequest);


    /**
     * 检测用户时长是是否充足
     */
    @POST("stock/checkUserStockTime")
    Observable<BaseResponse<UserStockTimeBean>> checkUserStockTime(@Body BaseRequest baseRequest);


    /**
     * 获取用户当前时长总数（用于刷新个人信息）
     */
    @POST("stock/getUserAvailableTimeAndCoin")
    Observable<BaseResponse<TimeAndCoinBean>> getUserAvailableTimeAndCoin();


    /* 商品相关 */


    /**
     * 云币商品价格列表
     */
    @POST("benefits/list")
    Observable<BaseResponse<List<GoodsBenefitsBean>>> getBenefitsList(@Body BaseRequest requestBean);

    /**
     * 获取权益商品列表
     */
    @POST("user_storage_benefits/list")
    Observable<BaseResponse<List<BenefitsListBean>>> getBenefitsListNew(@Body BaseRequest requestBean);


    /**
     * 商品列表
     */
    @POST("goods/goodsList")
    Observable<BaseResponse<List<GoodsBean>>> getGoodsList(@Body BaseRequest requestBean);

    /**
     * 时间卡列表
     */
    @POST("stock/timeSlotCardList")
    Observable<BaseResponse<List<TimeCardInfo>>> getTimeSlotCardList(@Body BaseRequest requestBean);


    /**
     * Posts a BaseRequest to coupon/getUserCoupons and parses data as a list of UserCouponBean.
     * There are no query parameters, so any selection the server applies must be carried inside
     * the request body. The element type matches getGoodsCoupons, so the same parsing and handling
     * code can take the result of either call.
     */
    @POST("coupon/getUserCoupons")
    Observable<BaseResponse<List<UserCouponBean>>> getUserCoupons(@Body BaseRequest requestBean);

    /**
     * Same body type and result shape as getUserCoupons. Only the path differs
     * (coupon/getGoodsCoupons), so which coupons come back depends on that path and on the fields
     * set in the BaseRequest. Changing UserCouponBean affects how both endpoints are parsed.
     */
    @POST("coupon/getGoodsCoupons")
    Observable<BaseResponse<List<UserCouponBean>>> getGoodsCoupons(@Body BaseRequest requestBean);

    /**
     * Returns List<TimeCardInfo>, the same element type as getTimeSlotCardList, which posts to
     * stock/timeSlotCardList. Both card lists therefore decode into one bean class and differ only
     * in the endpoint path. A field added to TimeCardInfo for one list is read from both replies,
     * and stays at its default where a reply lacks it.
     */
    @POST("stock/periodCardList")
    Observable<BaseResponse<List<TimeCardInfo>>> getPeriodCardList(@Body BaseRequest requestBean);


    /* 支付相关 */

    /**
     * 支付下单接口
     */
    @POST("pay/v2/appPay")
    Observable<BaseResponse<PayBean>> makeOrder(@Body BaseRequest orderRequestBean);
    /**
     * 生成支付二维码
     */
    @POST("pay/qrcode")
    Observable<BaseResponse<AutoRenewOrderResultBean>> qrcodeRequest(@Body AutoRenewOrderRequest orderRequestBean);


    /**
     * 支付校验接口
     */
    @POST("pay/v2/check")
    Observable<BaseResponse<PayBean>> checkOrderState(@Body BaseRequest orderRequestBean);

    /**
     * 商品订单记录列表
     */
    @POST("order/goodOrderList")
    Observable<BaseResponse<ListResponse<RecordBean>>> getRecordList(@Body BaseRequest baseRequest);

    /**
     * 启动预约申请
     */
    @POST("stock/appointUserStockTime")
    Observable<BaseResponse<Object>> goAppointment(@Body BaseRequest baseRequest);

    /* 流程相关接口 */

    /**
     * 流程申请接口
     */
    @POST("dispatch/start")
    Observable<BaseResponse<StreamBean>> streamRequest(@Body BaseRequest baseRequest);


    /**
     * 开始挂机
     */
    @POST("dispatch/startHangUp")
    Observable<BaseResponse> startHangUp(@Body BaseRequest baseRequest);

    /**
     * 心跳接口
     */
    @POST("dispatch/heartbeat")
    Observable<BaseResponse<StreamTimeBean>> checkStream(@Body BaseRequest baseRequest);

    /**
     * 退出流程
     */
    @POST("dispatch/stop")
    Observable<BaseResponse> exitStream(@Body BaseRequest baseRequest);

    /**
     * 更改用户时长
     */
    @POST("changeUserStockTime")
    Observable<BaseResponse<Object>> doUseCord(@Body BaseRequest baseRequest);


    /**
     * 离开排队队列
     */
    @POST("dispatch/leaveQueue")
    Observable<BaseResponse<Object>> cancelDispatchQueue(@Body BaseRequest baseRequest);


    /**
     * 用户存档列表
     */
    @POST("userStorage/list")
    Observable<BaseResponse<List<StorageOnDispatcherBean>>> getUserStorageList(@Body BaseRequest baseRequest);

    /**
     * 查看存档 智能存档
     */
    @POST("userStorage/getOnDispatch")
    Observable<BaseResponse<StorageOnDispatcherBean>> getStorageOnDispatcher(@Body BaseRequest baseRequest);

    /**
     * 个人智能存档权益详情   智能存档使用权益详情
     */
    @POST("userStorage/detail")
    Observable<BaseResponse<PersonalStorageBean>> getStorageBenefits(@Body BaseRequest baseRequest);

    /**
     * 获取订单计费规则
     */
    @POST("dispatch/getOrderChargeRule")
    Observable<BaseResponse<ChargeRuleBean>> getOrderChargeRule(@Body BaseRequest baseRequest);

    /* 获取配置 */

    /**
     * 应用server时间
     */
    @POST("business/getServerTime")
    Observable<BaseResponse<ServerCurrentTimeBean>> getAppServerCurrentTime();

    /**
     * 获取服务器当前时间
     */
    @POST("business/getServerTime")
    Observable<BaseResponse<ServerCurrentTimeBean>> getCurrentServiceTime();

    /**
     * 获取app版本信息
     */
    @POST("apk/update")
    Observable<BaseResponse<AppVersionInfoBean>> checkUpdateVersion(@Body BaseRequest baseRequest);

    /**
     * 检查协议是否有更新
     */
    @POST("agreement/agreementUpdate/checkAgreementUpdate")
    Observable<BaseResponse<ChangeAgreementBean>> getChangeAgreementUpdate(@Body BaseRequest baseRequest);

    /**
     * 获取激活界面提示信息
     */
    @POST("activePromote")
    Observable<BaseResponse<ActiveDialogBean>> getActiveDialog(@Body BaseRequest baseRequest);

    /**
     * 获取激活后的状态信息
     */
    @POST("loadActiveInfo")
    Observable<BaseResponse<ActiveStateBean>> getActiveState(@Body BaseRequest baseRequest);

    /**
     * 获取用户部分账号信息（头像，昵称）
     */
    @POST("user/loadUserInfo")
    Observable<BaseResponse<SaveUserMaterialBean>> getUserMaterial(@Body BaseRequest baseRequest);

    /**
     * 保存用户部分账号信息（头像，昵称）
     */
    @POST("user/saveUserInfo")
    Observable<BaseResponse<Object>> saveUserMaterial(@Body SaveUserMaterialBean bean);


    /**
     * 获取用户的设置信息
     */
    @POST("userSetting/get")
    Observable<BaseResponse<UserConfigSettingBean>> getUserSetting();


    /**
     * 更新用户的设置信息
     */
    @POST("userSetting/update")
    Observable<BaseResponse<Object>> updateUserSetting(@Body BaseRequest baseRequest);


    /**
     * 服务器节点列表
     */
    @POST("region/list")
    Observable<BaseResponse<List<AllNodeDataBean>>> getServiceList(@Body BaseRequest baseRequest);

    /**
     * 服务器排队节点
     */

    @POST("region/listRank")
    Observable<BaseResponse<List<ListRankBean>>> getServiceRankList(@Body BaseRequest baseRequest);


    /**
     * 查询自动续费信息
     */
    @POST("stock/getAutoRenewInfo")
    Observable<BaseResponse<AutoRenewDataBean>> getAutoRenewInfo(@Body BaseRequest requestBean);


    /**
     * 获取用户快捷开始游戏列表
     */
    @POST("game/gameList")
    Observable<BaseResponse<QuickStartGameBean>> getGameQuickStartData(@Body BaseRequest baseRequest);

    /**
     * 获取首页数据
     */
    @POST("index")
    Observable<BaseResponse<HomeBean>> getHomeData(@Body BaseRequest baseRequest);

    /**
     * 获取用户游戏列表
     */
    @POST("user/listGames")
    Observable<BaseResponse<ListGamesBean>> getUserListGames(@Body BaseRequest baseRequest);


    /**
     * 获取开屏广告数据
     */
    @POST("apk/openAppPic")
    Observable<BaseResponse<HomeBean.AdBean>> getSplashAdData(@Body BaseRequest baseRequest);


    /**
     * 校验用户是否受未成年限制
     */
    @POST("actual/isNonageLimited")
    Observable<BaseResponse<UserCheckIdCardAuthResponse>> checkUserAuth();


    /**
     * 进行实人认证
     */
    @POST("actual/gameActu")
    Observable<BaseResponse<UserIdCardAuthResponse>> userIdCardAuth(@Body UserIdCardAuthRequest saveUserMaterialBean);

    /* 键盘相关*/

    /**
     * 获取平台键盘
     */
    @POST("keyboard/defaultPagePk")
    Observable<BaseResponse<ListResponse<UserKeyboardBean>>> getKeyboardList(@Body BaseRequest requestBean);

    /**
     * 查询所有键盘
     */
    @POST("keyboard/page")
    Observable<BaseResponse<ListResponse<UserKeyboardBean>>> getMyKeyBoards(@Body PagingRequestBean requestBean);


    /**
     * 查询用户键盘
     */
    @POST("keyboard/page")
    Observable<BaseResponse<ListResponse<UserKeyboardBean>>> getUserKeyboardList(@Body BaseRequest requestBean);


    /**
     * 获取官方游戏虚拟键列表
     */
    @POST("greenGameVirtualButton/pageOfficialButton")
    Observable<BaseResponse<ListResponse<UserGameKeyboardBean>>> getGameKeyboardList(@Body BaseRequest requestBean);


    /**
     * 获取用户的游戏虚拟键列表
     */
    @POST("greenGameVirtualButton/pageUserButton")
    Observable<BaseResponse<ListResponse<UserGameKeyboardBean>>> getUserGameKeyboardList(@Body BaseRequest requestBean);


    /**
     * 查询我的键盘
     */
    @POST("keyboard/userKeyboard")
    Observable<BaseResponse<ListResponse<UserKeyboardBean>>> getMyKeyboard(@Body BaseRequest requestBean);


    /**
     * 查询收藏键盘
     */
    @POST("keyboard/favorite")
    Observable<BaseResponse<ListResponse<UserKeyboardBean>>> getCollectKeyboardList(@Body BaseRequest requestBean);


    /**
     * 查询推荐键盘
     */
    @POST("keyboard/recommend")
    Observable<BaseResponse<UserKeyboardBean>> getKeyboardRecommend(@Body BaseRequest requestBean);

    /**
     * 获取玩家分享的键盘列表
     */
    @POST("keyboard/playerShare")
    Observable<BaseResponse<ListResponse<UserKeyboardBean>>> getUserShareKeyboard(@Body BaseRequest requestBean);


    /**
     * 平台根据游戏推荐键盘列表
     */
    @POST("keyboard/platformRecommend")
    Observable<BaseResponse<List<RecUserKeyboardBean>>> getPlatformKeyboard(@Body BaseRequest requestBean);

    /**
     * 搜索平台键盘
     */
    @POST("keyboard/pagePk")
    Observable<BaseResponse<ListResponse<UserKeyboardBean>>> searchKeyboard(@Body BaseRequest requestBean);


    /**
     * 添加键盘收藏
     */
    @POST("keyboard/addFavorite")
    Observable<BaseResponse<SaveKeyResp>> addUserCollect(@Body BaseRequest collectBean);

    /**
     * 删除用户收藏
     */
    @POST("keyboard/removeFavorite")
    Observable<BaseResponse<SaveKeyResp>> deleteUserCollect(@Body BaseRequest collectBean);


    /**
     * 删除键盘
     */
    @POST("keyboard/delete")
    Observable<BaseResponse> deleteUserKeyboard(@Body BaseRequest baseRequest);


    /**
     * 移除键盘
     */
    @POST("keyboard/delete")
    Observable<BaseResponse> removeUserKeyboard(@Body BaseRequest baseRequest);


    /**
     * 保存或更新键盘
     */
    @POST("keyboard/saveOrUpdate")
    Observable<BaseResponse<SaveKeyResp>> saveUserKeyboard(@Body BaseRequest baseRequest);


    /**
     * 新建用户的游戏虚拟键
     */
    @POST("greenGameVirtualButton/createUserButton")
    Observable<BaseResponse> saveUserGameKeyboard(@Body BaseRequest baseRequest);


    /**
     * 修改用户的游戏虚拟键
     */
    @POST("greenGameVirtualButton/updateUserButton")
    Observable<BaseResponse> updateUserGameKeyboard(@Body BaseRequest baseRequest);


    /**
     * 删除用户的游戏虚拟键
     */
    @POST("greenGameVirtualButton/deleteUserButton")
    Observable<BaseResponse> deleteUserGameKeyboard(@Body BaseRequest baseRequest);


    /**
     * 获取用户键盘列表
     */
    @POST("keyboard/list")
    Observable<BaseResponse<List<UserKeyboardBean>>> loadUserKeyboard(@Body BaseRequest baseRequest);


    /**
     * 上传键盘
     */
    @POST("keyboard/upload")
    Observable<BaseResponse> uploadUserKeyboard(@Body BaseRequest baseRequest);


    /* 活动相关接口*/

    /**
     * 取消自动续费签约
     */
    @POST("userAutoRenew/cancelSign")
    Observable<BaseResponse<Object>> cancelSign(@Body SignedRecordRequest requestBean);

    /**
     * 查看活动是否签约
     */
    @POST("userAutoRenew/getSignedRecord")
    Observable<BaseResponse<SignedRecordBean>> getSignedRecord(@Body SignedRecordRequest requestBean);

    /**
     * 获取签约记录列表
     */
    @POST("userAutoRenew/signedRecordList")
    Observable<BaseResponse<List<SignedRecordBean>>> getSignedRecordList(@Body SignedRecordRequest requestBean);

    /**
     * 获取最新赠送信息
     */
    @POST("gift/giftPlanOrders")
    Observable<BaseResponse<GivingRecordsBean>> getGiftPlanOrders(@Body BaseRequest baseRequest);

    /**
     * 查询是否存在流程
     */
    @POST("dispatch/getOrder")
    Observable<BaseResponse<StreamOrderBean>> getDispatchOrder(@Body BaseRequest baseRequest);

    /**
     * 查询历史排队记录
     */
    @POST("dispatchOrderList")
    Observable<BaseResponse<List<ExistDispatchOrderBean>>> getExistDispatchOrders(@Body BaseRequest baseRequest);


    /* 游戏相关接口 */

    /**
     * 获取排行榜榜单列表
     */
    @POST("homePage/listOperationsModules")
    Observable<BaseResponse<List<FindGameBean>>> getFindGameList(@Body JsonObject jsonObject);


    /**
     * 获取榜单详情列表
     */
    @POST("gameRank/detail")
    Observable<BaseResponse<FindGameDetailBean>> getFindGameDetail(@Body JsonObject jsonObject);

    /**
     * 游戏搜索
     */
    @POST("game/gameSearch")
    Observable<BaseResponse<GameSearchResultBean>> searchGame(@Body SearchGameRequestBean requestBean);


    /**
     * 获取历史搜索
     */
    @POST("game/gameSerHistory")
    Observable<BaseResponse<GameSearchHistoryBean>> getSearchHistory(@Body SearchGameRequestBean requestBean);


    /**
     * 添加快捷开始
     */
    @POST("game/addQuickGame")
    Observable<BaseResponse<Object>> addQuickGame(@Body SearchGameRequestBean requestBean);


    /**
     * 添加推荐游戏
     */
    @POST("game/gameRecomAdd")
    Observable<BaseResponse<Object>> addRemmondGame(@Body SearchGameRequestBean requestBean);


    /**
     * 游戏热度更新
     */
    @POST("game/gamePushMore")
    Observable<BaseResponse<Object>> gamePushUpdate(@Body SearchGameRequestBean requestBean);

    /**
     * 获取app支持的游戏帧率列表
     */
    @POST("computingConfig/getFrameRate")
    Observable<BaseResponse<List<Integer>>> getFrameRate(@Body BaseRequest baseRequest);


    /* 存档 上传 */

    /**
     * 删除用户存档
     */
    @POST("userStorage/delete")
    Observable<BaseResponse<Object>> deleteStorage(@Body BaseRequest baseRequest);


    /**
     * 获取文件上传地址
     */
    @POST("userFeedbackQuestion/generateUploadUrl")
    Observable<BaseResponse<UpLoadResultBean>> uploadFile(@Body UploadRequest uploadRequestBean);

    /**
     * 获取图片上传地址
     */
    @POST("userFeedbackQuestion/generateUploadUrl")
    Observable<BaseResponse<UpLoadResultBean>> uploadPic(@Body UploadRequest uploadRequestBean);

    /**
     * 上报断线检测
     */
    @POST("dispatch/detectDisconnect")
    Observable<BaseResponse<Object>> detectDisconnect(@Body BaseRequest baseRequest);


    /* 其他*/

    /**
     * 用户反馈问题提交
     */
    @POST("userFeedbackQuestion/add")
    Observable<BaseResponse<Object>> feedbackUpLoad(@Body FeedbackRequestBean feedbackRequestBean);


    /**
     * 检查应用服务信息
     */
    @POST("homePage/indexMessage")
    Observable<BaseResponse<ServiceMessageBean>> checkServiceMessage(@Body BaseRequest baseRequest);


    /**
     * 获取更新推荐信息
     */
    @POST("business/updateRecommend")
    Observable<BaseResponse<UpdateRecommendBean>> updateRecommend(@Body BaseRequest baseRequest);


    /**
     * 更新推荐键盘使用次数
     */
    @POST("keyboard/updatePkUseCounts")
    Observable<BaseResponse> useKeyboard(@Body BaseRequest baseRequest);


    /**
     * 获取头像配置列表
     */
    @POST("avatar/getAvatarConfigs")
    Observable<BaseResponse<List<UserAvatarListBean>>> getUserAvatarList();


    /**
     * 注销前判断用户是否可注销
     */
    @GET("login/checkLogOff")
    Observable<BaseResponse<Object>> doLogOff();


    /**
     * 校验激活码
     */
    @POST("activityCode/activate")
    Observable<BaseResponse<PromoCodeBean>> checkPromoCode(@Body BaseRequest baseRequest);


    /**
     * 获取微信公众号绑定二维码
     */
    @POST("wechat/getWechatOfficialBindQrcode")
    Observable<BaseResponse<String>> getWechatOfficialBindQrcode();


    /**
     * 发送友盟推送标识
     */
    @POST("user/sendUmengCode")
    Observable<BaseResponse> sendUmengCode(@Body BaseRequest baseRequest);


    /**
     * 上报广点通广告数据
     */
    @POST("nexus/reportData")
    Observable<BaseResponse> pushGDTAdInfo(@Body BaseRequest baseRequest);


    /**
     * 领取发放任务
     */
    @POST("productGrantTask/receive")
    Observable<BaseResponse<Object>> getGrantTask(@Body TaskIdBean baseRequest);


    /**
     * 校验是否触发活动条件
     */
    @POST("userTask/confirmAdView")
    Observable<BaseResponse<Object>> checkReward(@Body BaseRequest baseRequest);


    /**
     * 小米数据回传
     */
    @POST("xiaomi/report")
    Observable<BaseResponse> pushXiaoMiAdInfo(@Body BaseRequest baseRequest);


    /**
     * Oppo数据回传
     */
    @POST("oppo/report")
    Observable<BaseResponse> pushOppoAdInfo(@Body BaseRequest baseRequest);


    /**
     * Vivo数据回传
     */
    @POST("vivo/report")
    Observable<BaseResponse> pushVivoAdInfo(@Body BaseRequest baseRequest);


    /**
     * 应用推送上报记录
     */
    @POST("appPushReportRecord/add")
    Observable<BaseResponse> appPushReportRecord(@Body BaseRequest baseRequest);


    /* 改 流程相关接口 */

    /**
     * 发送调度申请
     */
    @FormUrlEncoded
    @POST("ypc/v1/sendDispatchApplyDirect")
    Observable<BusinessResponse> streamRequest(@Field("reqJson") String req, @Field("siteId") String siteId, @Field("time") String salt, @Field("sign") String token);

    /**
     * 心跳接口
     */

    @FormUrlEncoded
    @POST("comm/service/heartbeat")
    Observable<BusinessResponse<PayBean>> checkStream(@Field("reqJson") String req, @Field("siteId") String siteId,  @Field("time") String salt, @Field("sign") String token);


    /**
     * 支付接口
     */
    @FormUrlEncoded
    @POST("dispatch/service/appPay")
    Observable<BusinessResponse<PayBean>> pay(@Field("reqJson") String req, @Field("siteId") String siteId, @Field("time") String salt, @Field("sign") String token);


    /* 定位相关 */

    /**
     * IP定位
     */
    @GET("ws/location/v1/ip")
    Observable<TencentLocationBean> getLocation(@Query("key") String key);


    /**
     * 根据ip定位
     */
    @GET("ws/location/v1/ip")
    Observable<TencentLocationBean> getLocationByIp(@Query("ip") String ip, @Query("key") String key);


    /**
     * 城市和地区的id
     */

    @GET("ipJson.jsp")
    Observable<IpInfoBean> getOperators(@Query("json") String json);


    /**
     * 根据ip获取城市和地区信息
     */
    @GET("ipJson.jsp")
    Observable<IpInfoBean> getOperatorsByIp(@Query("ip") String ip, @Query("json") String json);


    /**
     * 距离详情
     */
    @GET("ws/distance/v1/")
    Observable<TcDistanceBean> computerDistance(@Query("from") String form, @Query("to") String to, @Query("key") String key);


    /**
     * 获取城市数据
     */
    @GET("constant/City.json")
    Observable<HashMap<String, HashMap<String, String>>> getCitydata();


    /**
     * 获取城市id
     */
    @POST("business/resolveIp")
    Observable<BaseResponse<CityCodeBean>> getCityId();

    /**
     * 获取用户相关静态素材
     */
    @GET("constant/UserRelate.json")
    Observable<MaterialBean> getStaticMaterial();

    /**
     * 获取用户无限卡信息
     */

    @POST("stock/userHaveFunExpDate")
    Observable<BaseResponse<UserInfiniteCardInfoBean>> getUserInfiniteCardInfo(@Body BaseRequest body);
}
