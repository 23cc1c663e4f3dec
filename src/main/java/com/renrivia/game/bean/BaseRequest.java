/*
 * Collects every value a request may send in one flat object, and most fields stay null until a
 * setter assigns them. Numeric fields are boxed Integer, so an unset value stays null and is
 * distinct from 0 or -1. Only the constructor runs logic: it reads AppConfig once to pre-fill
 * epCode, and every other member just stores or returns a field. The fields are package-private,
 * so code in the same package can also read or write them without the accessors.
 */
package com.renrivia.game.bean;

import android.text.TextUtils;

import com.renrivia.game.comm.AppConfig;

import java.util.List;

public class BaseRequest {
    /**
     * 随机会话id
     */
    String processId;
    /**
     * 版本号_打包日期
     */
    String version;
    /**
     * Typed as Object, so any value can be stored here; getAction returns it as Object and callers
     * must cast it themselves.
     */
    Object action;
    /**
     * 渠道包名
     */
    String channelNo;
    /**
     * 用户id
     */
    String userId;
    /**
     * token(用于与云游戏服务建立安全绑定的通道)
     */
    String token;
    /**
     * 设备编号
     */
    String deviceCode;
    /**
     * 手机型号
     */
    String deviceModel;
    /**
     * 手机品牌
     */
    String deviceBrand;
    /**
     * android系统版本号 4.4
     */
    String systemVersion;
    /**
     * app版本号
     */
    String appVersion;
    /**
     * 渠道code
     */
    String channel;
    /**
     * imei 01
     */
    String imei;
    /**
     * oaid 02
     */
    String oaId;
    /**
     * androidId 03
     */
    String androidId;
    /**
     * mac 04
     */
    String mac;
    /**
     * eventType
     */
    String eventType;
    /**
     * 推送token
     */
    String deviceToken;

    /**
     * 设备指纹
     */
    String deviceFingerprint;
    /**
     * deviceCode 和 deviceFingerprint 的类型
     * 1-androidid
     * 2-虚拟设备自己生成的id
     */
    Integer signChannel;

    /**
     * 按小时套餐购买类型，1-APP端 2,TV端
     */
    Integer productType;
    /**
     * 申请准备3/设备就绪2/准备中取消1
     */
    Integer id;
    /**
     * 分配锁机校验码
     */
    String checkCode;
    /**
     * 任务id
     */
    Integer taskId;
    /**
     * 任务id
     */
    Integer userTaskId;
    /**
     * 检测场景 1 手机登录
     */
    Integer detectScene;
    /**
     * No accessor enforces a format, so the string is stored and returned as given, alongside
     * detectScene.
     */
    String detectOs;
    /**
     * 游戏启动类型，1=手机app，2=APK资源启动
     */
    Integer gameStartType;
    /**
     * 转账唯一id
     */
    String transId;
    /**
     * 1按分钟，2按小时,3按天
     */
    Integer orderType;
    /**
     * 终端操作系统，1 Android 2 iOS 3 windows 4 Mac 5 ios智能电视 6 Android智能电视 7 鸿蒙智能电视 8 鸿蒙手机&平板
     */
    Integer platform;
    /**
     * 第三方softtoken
     */
    String singleAccountToken;
    /**
     * 分配锁机认证码
     */
    String authCode;
    /**
     * 备注说明
     */
    String remark;
    /**
     * 场景code
     */
    String sceneCode;
    /**
     * 手机号
     */
    String mobile;
    /**
     * 分配算力微云平台流水号
     */
    String dispatchOrderNo;
    /**
     * 非必传，预留字段json格式
     */
    String extInfo;
    /**
     * 友盟设备码
     */
    String umengCode;
    /**
     * 每页多少条记录
     */
    Integer pageSize;
    /**
     * 当前页来嘛的页码，默认为1
     */
    Integer current;
    /**
     * 支付渠道
     */
    Integer payMode;
    /**
     * 商品id
     */
    String goodsId;
    /**
     * 商品订单号
     */
    String goodsOrderNo;
    /**
     * 渠道码
     */
    String epCode;
    /**
     * 购买数量
     */
    Integer buyCnt;
    /**
     * 类型1
     */
    Integer type;
    /**
     * 当前页来嘛的页码，默认为1
     */
    Integer page;
    /**
     * 每页多少条记录
     */
    Integer rp;
    /**
     * 推广码
     */
    String promoCode;
    /**
     * 计算资源的大分类，非必传，普通云 = 0
     */
    Integer classify;
    /**
     * 终端类型 1=TV机顶盒，2=APP，3=平板骁龙
     */
    Integer clientType;
    /**
     * 服务器id
     */
    Integer serverId;
    /**
     * 游戏id
     */
    Integer gameId;
    /**
     * 服务区域id
     */
    Integer computingConfigId;

    /**
     * setResourceIdList stores the caller's list reference as is, so later changes to that list
     * show through getResourceIdList. Null is allowed.
     */
    List<Integer> resourceIdList;
    /**
     * 按小时套餐类型，非小时类型置0; 3=十分钟畅玩包，4=小时包，5=半小时包
     */
    Integer computingRegionConfigId;

    /**
     * 是否为点卡时间(1=点卡时间,2=非点卡时间)
     */
    Integer isCardTime;
    /**
     * 版本号必须是数字
     */
    Integer versionNum;
    /**
     * 客户端版本名称
     */
    String clientVersion;
    /**
     * 标记app类型，默认为0，0=普通非弯曲机顶盒，1=弯曲机顶盒，2=手机版，3=骁龙平板
     */
    Integer appType;
    /**
     * 飞行状态高中低，1=高 2=中 3=低
     */
    Integer routerLineType;
    /**
     * 弹窗提醒，-1为取消，分钟为单位（以分钟为单位）
     */
    Integer durationPopupReminder;
    /**
     * 语音提醒，-1为取消，分钟为单位（以分钟为单位）
     */
    Integer durationVoiceReminder;
    /**
     * 预约id
     */
    Integer activeId;
    /**
     * 服务器区域
     */
    List<Integer> computingRegionConfigIdList;
    /**
     * 优惠券id，未选择传 -1
     */
    Integer couponId;
    /**
     * 	//优惠券领取id
     */
    Integer couponGetId;
    /**
     * 	//试玩的 ID
     */
    Integer productId;
    /**
     * 流水号
     */
    String businessKey;
    /**
     * 金额(单位:分)
     */
    Integer amount;

    /**
     * 键盘id
     */
    Integer publicKeyboardId;
    /**
     * 键盘名称
     */
    String keyboardName;
    /**
     * 键盘配置信息
     */
    String keyboardConfig;
    /**
     * 用户的键盘id
     */
    Integer userKeyboardId;
    /**
     * 用户键盘保持记录id
     */
    Integer userKeyboardKeepId;

    /**
     * 激活来源
     */
    Integer source;

    /**
     * 商品类型 1 流量 2电费 3流量+电费
     */
    Integer goodsType;

    /**
     * 	//支付id：充值有记录到支付表（pay），充值成功之后金额会累加到订单表开通时长对应字段
     */
    String payId;

    /**
     * 	//充值金额 单位(分)
     */
    Integer payAmount;

    /**
     * 游戏关联id
     */
    Integer greenGameId;
    /**
     * 游戏关联id
     */
    List<Integer> greenGameIds;
    /**
     * 键盘类型 0-虚拟键盘 1-自定义虚拟按键
     * 默认为0
     */
    Integer buttonType;
    /**
     * 虚拟按键名称
     */
    String buttonName;

    /**
     * remark：编辑虚拟按键信息：
     * 虚拟按键名称：
     * 3个按键：
     * 按键类型：1/2/3
     * 虚拟按键总宽度：
     * 虚拟按键总高度：
     * 虚拟总数：
     * 虚拟按键：回车的键盘类型、名称、details、左边顶离父控件边缘横向距离、顶边顶离父控件边缘纵向距离，
     * 虚拟按键：回车的键盘类型、名称、details、左边顶离父控件边缘横向距离、顶边顶离父控件边缘纵向距离，
     * 虚拟按键：回车的键盘类型、名称、details、左边顶离父控件边缘横向距离、顶边顶离父控件边缘纵向距离，
     * 虚拟按键：回车的键盘类型、名称、details、左边顶离父控件边缘横向距离、顶边顶离父控件边缘纵向距离，
     * vir_btn: [{
     * type: 1,                       //键盘类型
     * name:'上'，                    //名称
     * details:'W',                  //按键编码
     * marginLeft:'140',           //左边顶离父控件边缘横向距离
     * marginTop:'404',           //顶边顶离父控件边缘纵向距离
     * }],
     */
    String buttonConfig;

    /**
     * 用户虚拟按键id
     */
    Integer userVirtualButtonId;
    /**
     * activityCode and the scene field below have no field comment. Each has its own getter and
     * setter further down and no other use in this class.
     */
    String activityCode;
    String scene;

    /**
     * Declared above its field. Java resolves field access regardless of declaration order, so
     * this getter works even though the streamStatus field appears later in the source.
     */
    public Integer getStreamStatus() {
        return streamStatus;
    }

    public void setStreamStatus(Integer streamStatus) {
        this.streamStatus = streamStatus;
    }

    /**
     * 横竖屏幕切换调用此接口，横屏 1 竖屏 0
     */
    Integer streamStatus;

    /**
     * Getters and setters in this class are not kept next to each other, and one field's pair may
     * sit far apart, so search by field name before changing one.
     */
    public String getUserId() {
        return userId;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public String getDispatchOrderNo() {
        return dispatchOrderNo;
    }


    public String getSingleAccountToken() {
        return singleAccountToken;
    }


    public Integer getServerId() {
        return serverId;
    }

    public Integer getComputingRegionConfigId() {
        return computingRegionConfigId;
    }

    public Integer getBuyCnt() {
        return buyCnt;
    }

    public Integer getPayMode() {
        return payMode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsOrderNo() {
        return goodsOrderNo;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getDeviceFingerprint() {
        return deviceFingerprint;
    }

    public Integer getRp() {
        return rp;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getCurrent() {
        return current;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public String getVersion() {
        return version;
    }



    public String getChannelNo() {
        return channelNo;
    }

    public String getUmengCode() {
        return umengCode;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public Integer getUserKeyboardId() {
        return userKeyboardId;
    }

    public String getKeyboardName() {
        return keyboardName;
    }

    public String getKeyboardConfig() {
        return keyboardConfig;
    }

    public Integer getPublicKeyboardId() {
        return publicKeyboardId;
    }

    public Integer getUserKeyboardKeepId() {
        return userKeyboardKeepId;
    }

    public Integer getClassify() {
        return classify;
    }

    public Integer getClientType() {
        return clientType;
    }


    public Integer getActiveId() {
        return activeId;
    }

    public String getImei() {
        return imei;
    }

    public String getOaId() {
        return oaId;
    }

    public String getAndroidId() {
        return androidId;
    }

    /**
     * setAndroidId and setAndroidid further down both write the same androidId field, so whichever
     * is called last decides the value.
     */
    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getEventType() {
        return eventType;
    }

    public Integer getRouterLineType() {
        return routerLineType;
    }

    public Integer getDurationVoiceReminder() {
        return durationVoiceReminder;
    }

    public Integer getComputingConfigId() {
        return computingConfigId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getDeviceBrand() {
        return deviceBrand;
    }

    public void setDeviceBrand(String deviceBrand) {
        this.deviceBrand = deviceBrand;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Like getStreamStatus, this accessor pair sits above the field it reads. registerResult stays
     * null until it is set, which is different from the 0 that the field comment uses for failure.
     */
    public Integer getRegisterResult() {
        return registerResult;
    }

    public void setRegisterResult(Integer registerResult) {
        this.registerResult = registerResult;
    }

    /**
     * 注册结果
     * 0=失败；1=成功
     */
    Integer registerResult;


    public List<Integer> getComputingRegionConfigIdList() {
        return computingRegionConfigIdList;
    }

    public Integer getProductId() {
        return productId;
    }

    public Integer getCouponGetId() {
        return couponGetId;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public Integer getAmount() {
        return amount;
    }

    public String getPayOrderNo() {
        return payOrderNo;
    }

    /**
     * Has no field comment. It is read through getPayOrderNo above and written only by
     * setPayOrderNo at the end of the class.
     */
    String payOrderNo;

    public void setResourceIdList(List<Integer> resourceIdList) {
        this.resourceIdList = resourceIdList;
    }

    public void setUserKeyboardKeepId(Integer userKeyboardKeepId) {
        this.userKeyboardKeepId = userKeyboardKeepId;
    }

    public List<Integer> getResourceIdList() {
        return resourceIdList;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public Object getAction() {
        return action;
    }

    public void setAction(Object action) {
        this.action = action;
    }

    public Integer getPayAmount() {
        return payAmount;
    }

    /**
     * Stored in a boxed Integer, so the largest amount it can hold is 2147483647 of the unit the
     * field comment names. Null means the amount was never set.
     */
    public void setPayAmount(Integer payAmount) {
        this.payAmount = payAmount;
    }

    public Integer getGreenGameId() {
        return greenGameId;
    }

    public void setGreenGameId(Integer greenGameId) {
        this.greenGameId = greenGameId;
    }

    public List<Integer> getGreenGameIds() {
        return greenGameIds;
    }

    /**
     * Keeps the caller's list reference, so edits made to that list afterwards change what
     * getGreenGameIds returns. greenGameId is a separate field that this setter does not touch.
     */
    public void setGreenGameIds(List<Integer> greenGameIds) {
        this.greenGameIds = greenGameIds;
    }

    public Integer getGameId() {
        return gameId;
    }

    public void setGameId(Integer gameId) {
        this.gameId = gameId;
    }

    public Integer getButtonType() {
        return buttonType;
    }

    public void setButtonType(Integer buttonType) {
        this.buttonType = buttonType;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getButtonConfig() {
        return buttonConfig;
    }

    /**
     * Stores the configuration string untouched. The vir_btn layout in the field comment is not
     * parsed or checked here, so a malformed string is kept as is.
     */
    public void setButtonConfig(String buttonConfig) {
        this.buttonConfig = buttonConfig;
    }

    public Integer getUserVirtualButtonId() {
        return userVirtualButtonId;
    }

    public void setUserVirtualButtonId(Integer userVirtualButtonId) {
        this.userVirtualButtonId = userVirtualButtonId;
    }

    public void setComputingConfigId(Integer computingConfigId) {
        this.computingConfigId = computingConfigId;
    }

    public Integer getDurationPopupReminder() {
        return durationPopupReminder;
    }

    /**
     * Passes the value through unchanged, including -1. Null, -1 and a positive minute count are
     * three distinct states for this field.
     */
    public void setDurationPopupReminder(Integer durationPopupReminder) {
        this.durationPopupReminder = durationPopupReminder;
    }

    public void setDurationVoiceReminder(Integer durationVoiceReminder) {
        this.durationVoiceReminder = durationVoiceReminder;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public Integer getUserTaskId() {
        return userTaskId;
    }

    public void setUserTaskId(Integer userTaskId) {
        this.userTaskId = userTaskId;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }

    public Integer getOrderType() {
        return orderType;
    }

    /**
     * Accepts any Integer, including null. The three unit codes in the field comment are
     * documentation only; nothing here maps or checks them.
     */
    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public Integer getPlatform() {
        return platform;
    }

    /**
     * Any int is accepted. The codes in the field comment are not range-checked, so a value
     * outside them is stored as is.
     */
    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public Integer getGameStartType() {
        return gameStartType;
    }

    public void setGameStartType(Integer gameStartType) {
        this.gameStartType = gameStartType;
    }

    public Integer getDetectScene() {
        return detectScene;
    }

    public void setDetectScene(Integer detectScene) {
        this.detectScene = detectScene;
    }

    public String getDetectOs() {
        return detectOs;
    }

    public void setDetectOs(String detectOs) {
        this.detectOs = detectOs;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Here id holds the stage code that its field comment lists, not an entity key. The setter
     * stores the number unchanged.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getProductType() {
        return productType;
    }

    public void setProductType(Integer productType) {
        this.productType = productType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public void setDeviceFingerprint(String deviceFingerprint) {
        this.deviceFingerprint = deviceFingerprint;
    }

    public String getToken() {
        return token;
    }

    /**
     * Stores the token string as given. This class never reads or checks it, and getToken returns
     * the same reference.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getProcessId() {
        return processId;
    }

    /**
     * Nothing in this class generates the session id, so it stays null unless a caller sets it.
     */
    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public String getAuthCode() {
        return authCode;
    }

    /**
     * authCode and checkCode are separate strings set by separate methods, and nothing here pairs
     * or compares them.
     */
    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * Like the other list setters, this keeps the caller's list reference, so a null list and an
     * empty list stay distinct when read back.
     */
    public void setComputingRegionConfigIdList(List<Integer> computingRegionConfigIdList) {
        this.computingRegionConfigIdList = computingRegionConfigIdList;
    }

    public void setRouterLineType(Integer routerLineType) {
        this.routerLineType = routerLineType;
    }

    /**
     * current/pageSize and page/rp are two separate paging pairs. Setting one pair never writes
     * the other.
     */
    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Reads AppConfig once, when the object is built. If isOEM() is true, epCode becomes
     * getChannel(). Otherwise a test code is used, but only when getTestEpCode() is neither null
     * nor empty. If both checks fail, epCode stays null. Later AppConfig changes do not reach
     * requests already built, and a setEpCode call made afterwards overrides the pre-filled value.
     * Subclass constructors run this first, through the implicit super() call.
     */
    public BaseRequest() {
        if (AppConfig.isOEM()) {
            setEpCode(AppConfig.getChannel());
        } else if (!TextUtils.isEmpty(AppConfig.getTestEpCode())) {
            setEpCode(AppConfig.getTestEpCode());
        }
    }


    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public Integer getSignChannel() {
        return signChannel;
    }

    /**
     * The field comment says this value describes both deviceCode and deviceFingerprint. The three
     * are set independently, so callers must keep them consistent.
     */
    public void setSignChannel(Integer signChannel) {
        this.signChannel = signChannel;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public Integer getSource() {
        return source;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    /**
     * Stores any Integer. The codes listed in the field comment are not enforced here.
     */
    public void setGoodsType(Integer goodsType) {
        this.goodsType = goodsType;
    }

    public Integer getGoodsType() {
        return goodsType;
    }

    /**
     * Stores the id as given. A caller that picks no coupon must pass -1 itself, since otherwise
     * the field stays null.
     */
    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public void setActiveId(Integer activeId) {
        this.activeId = activeId;
    }

    public void setClientType(Integer clientType) {
        this.clientType = clientType;
    }

    public void setClassify(Integer classify) {
        this.classify = classify;
    }

    public void setPublicKeyboardId(Integer publicKeyboardId) {
        this.publicKeyboardId = publicKeyboardId;
    }

    /**
     * Called from the constructor, so a subclass that overrides it would run before that
     * subclass's own field initializers.
     */
    public void setEpCode(String epCode) {
        this.epCode = epCode;
    }

    public void setSingleAccountToken(String singleAccountToken) {
        this.singleAccountToken = singleAccountToken;
    }

    public void setUmengCode(String umengCode) {
        this.umengCode = umengCode;
    }

    public Integer getVersionNum() {
        return versionNum;
    }

    /**
     * Kept apart from clientVersion and version. No accessor derives any of these values from
     * another.
     */
    public void setVersionNum(Integer versionNum) {
        this.versionNum = versionNum;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public Integer getAppType() {
        return appType;
    }

    public void setAppType(Integer appType) {
        this.appType = appType;
    }

    public Integer getIsCardTime() {
        return isCardTime;
    }

    /**
     * Uses 1 and 2, per the field comment, rather than a boolean. 0 and null can also be stored,
     * and this class gives them no meaning.
     */
    public void setIsCardTime(Integer isCardTime) {
        this.isCardTime = isCardTime;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Returns null when both of the constructor's checks failed and setEpCode was not called
     * later.
     */
    public String getEpCode() {
        return epCode;
    }

    public void setUserKeyboardId(Integer userKeyboardId) {
        this.userKeyboardId = userKeyboardId;
    }

    public void setKeyboardName(String keyboardName) {
        this.keyboardName = keyboardName;
    }

    /**
     * Like buttonConfig, the keyboard configuration is an opaque string here and is stored without
     * parsing.
     */
    public void setKeyboardConfig(String keyboardConfig) {
        this.keyboardConfig = keyboardConfig;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    /**
     * Stored as one string. The version-and-date form in the field comment is not built or checked
     * by this class.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setGoodsOrderNo(String goodsOrderNo) {
        this.goodsOrderNo = goodsOrderNo;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * A boxed count with no lower-bound check, so 0 or a negative number is stored just like a
     * positive one.
     */
    public void setBuyCnt(Integer buyCnt) {
        this.buyCnt = buyCnt;
    }

    public void setPayMode(Integer payMode) {
        this.payMode = payMode;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setServerId(Integer serverId) {
        this.serverId = serverId;
    }

    /**
     * The single-id counterpart of computingRegionConfigIdList. The two fields are independent,
     * and neither setter clears the other.
     */
    public void setComputingRegionConfigId(Integer computingRegionConfigId) {
        this.computingRegionConfigId = computingRegionConfigId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    /**
     * userId is a String here, so numeric ids are carried as text; this class does no conversion.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * extInfo is kept as a raw string. No JSON parsing or validation happens in this class.
     */
    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setDispatchOrderNo(String dispatchOrderNo) {
        this.dispatchOrderNo = dispatchOrderNo;
    }

    public void setRp(Integer rp) {
        this.rp = rp;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    /**
     * Writes the same androidId field as setAndroidId, and both names can be called.
     */
    public void setAndroidid(String androidId) {
        this.androidId = androidId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setCouponGetId(Integer couponGetId) {
        this.couponGetId = couponGetId;
    }

    public void setBusinessKey(String businessKey) {
        this.businessKey = businessKey;
    }

    /**
     * Boxed like payAmount, so null means unset while 0 is an explicit zero. The largest value it
     * can hold is 2147483647.
     */
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    /**
     * The only writer of payOrderNo, so getPayOrderNo returns null until this runs.
     */
    public void setPayOrderNo(String payOrderNo) {
        this.payOrderNo = payOrderNo;
    }
}
