/*
 * Carries the state of one remote streaming session: the target computer's host, port and token,
 * the dispatch order and queue figures, card and stock-time options, storage flags, and a
 * lifecycle action code taken from the constants below. It is Parcelable, so writeToParcel and the
 * Parcel constructor must keep the same field order. Ten fields, such as the mapping address,
 * queue position and temporaryClosure, are not parcelled and come back at their initial values. A
 * few getters derive values: getQuota reduces quota and temporaryClosure to 0 or 100,
 * getBusinessToken builds and caches a JSON token, and getServerInfo prefixes the server name with
 * its tier.
 */
package com.renrivia.game.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.renrivia.game.ui.login.manager.LoginManager;

import java.text.MessageFormat;

public class StreamBean implements Parcelable {

    //退出
    public static final int EXIT = 0;

    //后台中
    public static final int BACKGROUNDING = 1;

    //前台中
    public static final int FOREGROUNDING = 2;

    //断开连接
    public static final int STOPING = 3;

    /**
     * FINISHING and NORMAL carry no label. NORMAL is the value action starts with, and of these
     * codes only BACKGROUNDING is tested in this class, by isBackgroundState.
     */
    public static final int FINISHING = 4;

    public static final int NORMAL = 5;

    //串流保存中
    public static final int STORAGESAVEING = 6;

    /**
     * Fixed defaults for host, port and token. The (ip, port) constructor replaces the first two,
     * and the five-argument constructor replaces none of them.
     */
    private String computerIp = "192.168.29.142";
    private String computerPort = "8800";
    private String computerToken = "123";
    /**
     * computerServerId, mappingIp, mappingPort and routerLineType are not written to the Parcel. A
     * bean rebuilt from a Parcel therefore has an empty server id, a null mapping address and
     * route type 0.
     */
    private String computerServerId = "";
    private String mappingIp;
    private String mappingPort;

    private int routerLineType; //1 router, 2 P2P


    private boolean supportStorage = false; //是否支持存储
    // getQuota() 只返回 0 或 100
    private int quota = -1;


    // 计算临时关闭
    private boolean temporaryClosure = false;
    /**
     * isBackground, temporaryClosure and isOnHookBack are not parcelled, so they are false in an
     * unparcelled copy. isBackground is separate from the action code that isBackgroundState
     * reads.
     */
    private boolean isBackground;

    // 是否给用户显示过计算存储的弹框
    private boolean showedStorageDialog = false;

    /**
     * Empty means the token has not been built yet; getBusinessToken fills it on first use.
     * writeToParcel writes whatever is cached, so a token built before parcelling is reused after
     * unparcelling rather than rebuilt.
     */
    private String businessToken = "";


    /**
     * Not parcelled, so an unparcelled copy goes back to this default even if setSignalingService
     * changed it.
     */
    private String signalingService = "https://signal.stream.example";

    /**
     * -1 matches no case in getServerInfo, so until a type is set that method returns an empty
     * string and isUseFreeServer returns false.
     */
    private int type = -1;   //0 免费，1 付费，2 SVIP
    private String serverName; // 具体的计算机名称
    private int maxTime;
    private String dispatchOrderNo; //已经生成的订单号
    private int lineUpNum;
    private int total;

    private int currentStockCardStatus;//当前订单的畅玩卡状态

    private UserStockTimeBean userStockTimeBean;
    private boolean isShowUseStockTips = true;//是否显示库存时长使用提示弹窗
    private boolean isNotUseStockTime;
    private boolean isClickCancelCard = false;
    /**
     * Holds one of the lifecycle constants above.
     */
    private int action = NORMAL; //1 后台， 2 前台
    private int appointmentStatus;
    private int isCardTime = 0; //1:卡类分钟播放,2:卡类按次播放
    private String identityCode;
    private String verifyCode;
    private int linkType = 2;//连接模式 //1 桥接模式 2 MOSNAT-P2P模式 3 中转模式

    boolean isOnHookBack;

    private String computingConfigId;



    /**
     * Leaves every field at its initializer, including the fixed host defaults, and operator stays
     * null.
     */
    public StreamBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel values are positional,
     * so adding, removing or reordering a read on one side without the other shifts every later
     * value. Field initializers run before this body, so fields not read here keep their declared
     * defaults.
     */
    protected StreamBean(Parcel in) {
        computerIp = in.readString();
        computerPort = in.readString();
        computerToken = in.readString();
        maxTime = in.readInt();
        dispatchOrderNo = in.readString();
        businessToken = in.readString();
        type = in.readInt();
        serverName = in.readString();

        lineUpNum = in.readInt();
        total = in.readInt();
        currentStockCardStatus = in.readInt();
        userStockTimeBean = in.readParcelable(UserStockTimeBean.class.getClassLoader());
        isShowUseStockTips = in.readByte() != 0;
        isNotUseStockTime = in.readByte() != 0;
        isClickCancelCard = in.readByte() != 0;
        action = in.readInt();
        appointmentStatus = in.readInt();
        isCardTime = in.readInt();
        linkType = in.readInt();
        isUsePayTime = in.readByte() != 0;
        isShowUsePayTips = in.readByte() != 0;
        supportStorage = in.readByte() != 0;
        showedStorageDialog = in.readByte() != 0;
        quota = in.readInt();

        identityCode = in.readString();
        verifyCode = in.readString();
        computingConfigId = in.readString();
        operator = in.readString();

        orderStartType = in.readInt();
    }

    /**
     * computerIp, computerPort and computerToken keep their fixed defaults. operator is set to an
     * empty string here, whereas the other public constructors leave it null.
     */
    public StreamBean(String identityCode, String verifyCode, String dispatchOrderNo, String serverName,
            int orderStartType) {
        this.identityCode = identityCode;
        this.verifyCode = verifyCode;
        this.dispatchOrderNo = dispatchOrderNo;
        this.serverName = serverName;
        operator = "";
        this.orderStartType = orderStartType;
    }


    public int getOrderStartType() {
        return orderStartType;
    }

    public void setOrderStartType(int orderStartType) {
        this.orderStartType = orderStartType;
    }

    // -1 支付列表     0  非首页   1 视觉上首页（分钟卡，按次卡） 2 分类卡，3  VIP卡，4 远程视讯
    private int orderStartType = 1;


    public boolean isBackground() {
        return isBackground;
    }


    public void setComputingConfigId(String computingConfigId) {
        this.computingConfigId = computingConfigId;
    }

    public String getComputingConfigId() {
        return computingConfigId;
    }

    public boolean getShowedStorageDialog() {
        return showedStorageDialog;
    }

    public void setShowedStorageDialog(boolean showedStorageDialog) {
        this.showedStorageDialog = showedStorageDialog;
    }

    public void setBackground(boolean background) {
        isBackground = background;
    }


    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    private String operator;

    /**
     * Only host and port are replaced; the token and every other field keep their defaults.
     */
    public StreamBean(String computerIp, String computerPort) {
        this.computerIp = computerIp;
        this.computerPort = computerPort;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public int getIsCardTime() {
        return isCardTime;
    }

    public void setIsCardTime(int isCardTime) {
        this.isCardTime = isCardTime;
    }

    public int getAppointmentStatus() {
        return appointmentStatus;
    }

    public void setAppointmentStatus(int appointmentStatus) {
        this.appointmentStatus = appointmentStatus;
    }

    public boolean getTemporaryClosure() {
        return temporaryClosure;
    }

    public void setTemporaryClosure(boolean temporaryClosure) {
        this.temporaryClosure = temporaryClosure;
    }

    public boolean getSupportStorage() {
        return supportStorage;
    }

    public void setSupportStorage(boolean supportStorage) {
        this.supportStorage = supportStorage;
    }

    /**
     * Only an exact 0 in quota counts as none, so any other stored value, including the initial
     * -1, counts as available. For example, quota -1 with temporaryClosure false gives 100, quota
     * 5 with temporaryClosure true gives 0, and quota 0 gives 0 whatever the flag.
     */
    public int getQuota() {
        if (quota == 0) {
            return 0;
        }
        if (temporaryClosure) {
            return 0;
        } else {
            return 100;
        }
    }

    public void setQuota(int quota) {
        this.quota = quota;
    }

    public int getCurrentStockCardStatus() {
        return currentStockCardStatus;
    }

    public void setCurrentStockCardStatus(int currentStockCardStatus) {
        this.currentStockCardStatus = currentStockCardStatus;
    }

    public boolean isOnHookBack() {
        return isOnHookBack;
    }

    public void setOnHookBack(boolean onHookBack) {
        isOnHookBack = onHookBack;
    }

    public boolean isShowUseStockTips() {
        return isShowUseStockTips;
    }

    public void setShowUseStockTips(boolean showUseStockTips) {
        isShowUseStockTips = showUseStockTips;
    }

    public boolean isShowUsePayTips() {
        return isShowUsePayTips;
    }

    public boolean isClickCancelCard() {
        return isClickCancelCard;
    }

    public void setShowUsePayTips(boolean showUsePayTips) {
        isShowUsePayTips = showUsePayTips;
    }

    public void setClickCancelCard(boolean clickCancelCard) {
        isClickCancelCard = clickCancelCard;
    }

    private boolean isShowUsePayTips = true;//是否显示使用按次卡弹窗

    public boolean isNotUseStockTime() {
        return isNotUseStockTime;
    }

    public void setNotUseStockTime(boolean notUseStockTime) {
        isNotUseStockTime = notUseStockTime;
    }

    public UserStockTimeBean getUserStockTimeBean() {
        return userStockTimeBean;
    }

    public void setUserStockTimeBean(UserStockTimeBean userStockTimeBean) {
        this.userStockTimeBean = userStockTimeBean;
    }

    public boolean isUsePayTime() {
        return isUsePayTime;
    }

    public void setUsePayTime(boolean usePayTime) {
        isUsePayTime = usePayTime;
    }

    private boolean isUsePayTime;//使用按次卡

    public int getAction() {
        return action;
    }

    /**
     * Returns this, so another call can be chained on the same bean.
     */
    public StreamBean setAction(int action) {
        this.action = action;
        return this;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getComputerIp() {
        return computerIp;
    }

    public void setComputerIp(String computerIp) {
        this.computerIp = computerIp;
    }

    public String getComputerPort() {
        return computerPort;
    }

    public void setComputerPort(String computerPort) {
        this.computerPort = computerPort;
    }

    public String getComputerToken() {
        return computerToken;
    }

    public void setComputerToken(String computerToken) {
        this.computerToken = computerToken;
    }


    public int getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    public String getDispatchOrderNo() {
        return dispatchOrderNo;
    }

    public void setDispatchOrderNo(String dispatchOrderNo) {
        this.dispatchOrderNo = dispatchOrderNo;
    }

    // 返回排队数
    public int getLineUpNum() {
        return lineUpNum;
    }



    public void setBmiId(int bmiId) {
        this.bmiId = bmiId;
    }

    public int getBmiId() {
        return bmiId;
    }

    public String getMappingIp() {
        return mappingIp;
    }

    public String getMappingPort() {
        return mappingPort;
    }

    public int getRouterLineType() {
        return routerLineType;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public int getQueuePosition() {
        return queuePosition;
    }

    public void setMappingIp(String mappingIp) {
        this.mappingIp = mappingIp;
    }

    public void setMappingPort(String mappingPort) {
        this.mappingPort = mappingPort;
    }

    public void setRouterLineType(int routerLineType) {
        this.routerLineType = routerLineType;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setQueuePosition(int queuePosition) {
        this.queuePosition = queuePosition;
    }

    /**
     * Set only through their setters and not parcelled, so both read 0 after unparcelling.
     */
    private int bmiId;
    private int queuePosition;


    public void setLineUpNum(int lineUpNum) {
        this.lineUpNum = lineUpNum;
    }

    /**
     * True only when an order number exists and action is BACKGROUNDING. For example, action 1
     * with a null or empty dispatchOrderNo gives false.
     */
    public boolean isBackgroundState() {
        if (!TextUtils.isEmpty(dispatchOrderNo) && action == BACKGROUNDING) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Built lazily: while the field is empty and LoginManager.getUser() returns non-null,
     * StreamMessageBean.getBusinessToken derives a bean from this session and Gson serialises it
     * into businessToken. Once non-empty, it is never rebuilt, even if this bean's fields change
     * later. With no user, the empty value is returned.
     */
    public String getBusinessToken() {
        if (TextUtils.isEmpty(businessToken) && LoginManager.getUser() != null) {
            StreamMessageBean bean = StreamMessageBean.getBusinessToken(StreamBean.this);
            businessToken = GsonUtils.toJson(bean);
        }
        return businessToken;
    }

    /**
     * The local type and serverName shadow the fields. Types 0, 1 and 2 get a tier prefix before
     * the server name, so type 1 with server name "A" gives "付费-A". Any other type, including the
     * initial -1, leaves the empty string.
     */
    public String getServerInfo() {
        int type = getType();
        String serverName = "";
        switch (type) {
            case 0:
                serverName = MessageFormat.format("免费-{0}", getServerName());
                break;
            case 1:
                serverName = MessageFormat.format("付费-{0}", getServerName());
                break;
            case 2:
                serverName = MessageFormat.format("SVIP-{0}", getServerName());
                break;
        }

        return serverName;
    }

    public boolean isUseFreeServer() {
        return getType() == 0;
    }


    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as single bytes (1 or 0), and quota is written as its raw stored value,
     * not the 0/100 form from getQuota. The Parcel constructor must read in this same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(computerIp);
        dest.writeString(computerPort);
        dest.writeString(computerToken);
        dest.writeInt(maxTime);
        dest.writeString(dispatchOrderNo);
        dest.writeString(businessToken);
        dest.writeInt(type);

        dest.writeString(serverName);
        dest.writeInt(lineUpNum);
        dest.writeInt(total);
        dest.writeInt(currentStockCardStatus);

        // The reader passes UserStockTimeBean's class loader to rebuild this nested Parcelable,
        // and a null value is written and read back as null.
        dest.writeParcelable(userStockTimeBean, flags);
        dest.writeByte((byte) (isShowUseStockTips ? 1 : 0));
        dest.writeByte((byte) (isNotUseStockTime ? 1 : 0));
        dest.writeByte((byte) (isClickCancelCard ? 1 : 0));
        dest.writeInt(action);
        dest.writeInt(appointmentStatus);
        dest.writeInt(isCardTime);
        dest.writeInt(linkType);

        dest.writeByte((byte) (isUsePayTime ? 1 : 0));
        dest.writeByte((byte) (isShowUsePayTips ? 1 : 0));
        dest.writeByte((byte) (supportStorage ? 1 : 0));
        dest.writeByte((byte) (showedStorageDialog ? 1 : 0));
        dest.writeInt((quota));

        dest.writeString(identityCode);
        dest.writeString(verifyCode);
        dest.writeString(computingConfigId);
        dest.writeString(operator);

        dest.writeInt(orderStartType);
    }


    /**
     * Required by the Parcelable contract: the framework calls createFromParcel to rebuild a bean
     * and newArray to size typed arrays.
     */
    public static final Creator<StreamBean> CREATOR = new Creator<StreamBean>() {
        @Override
        public StreamBean createFromParcel(Parcel in) {
            return new StreamBean(in);
        }

        @Override
        public StreamBean[] newArray(int size) {
            return new StreamBean[size];
        }
    };

    public String getSignalingService() {
        return signalingService;
    }

    public void setSignalingService(String signalingService) {
        this.signalingService = signalingService;
    }



    public String getComputerServerId() {
        return computerServerId;
    }

    public void setComputerServerId(String computerServerId) {
        this.computerServerId = computerServerId;
    }
}
