/*
 * Builds the outgoing messages for a streaming session. Each static factory creates a DataEntity,
 * sets a numeric eventType and only the fields that event uses, and wraps it in a
 * StreamMessageBean. The constructor stamps every message with the client type, the fixed business
 * line "NetApply" and an id taken from the current time in milliseconds. Nothing is sent from
 * here; callers receive the finished bean.
 */
package com.renrivia.game.bean;

import com.renrivia.game.comm.AppConfig;
import com.renrivia.game.ui.login.manager.LoginManager;

public class StreamMessageBean {

    /**
     * Computed again for each message from the AppConfig flags, so it follows those flags as they
     * stand at construction time.
     */
    private int clientTyp;

    private String buinessLine;
    private String id;
    private DataEntity data;

    public StreamMessageBean(DataEntity data) {
        this.clientTyp = getClientTyp();
        this.buinessLine = "NetApply";
        // The id is the millisecond clock, so two messages built within the same millisecond get
        // the same id.
        this.id = String.valueOf(System.currentTimeMillis());
        this.data = data;
    }

    /**
     * IS_PAD is checked first, so a device with both flags set reports 3. A device with neither
     * flag set reports 2.
     */
    public static int getClientTyp() {
        return AppConfig.IS_PAD ? 3 : AppConfig.IS_TV ? 7 : 2;
    }

    // 发送开始菜单
    public static StreamMessageBean getStartMenuBean() {
        DataEntity dataEntity = new DataEntity();
        dataEntity.eventType = 6;
        dataEntity.delTaskMgr = false;
        // The doubled backslash in the literal is a single backslash in the resulting path string.
        dataEntity.exeName = "NBMSClient\\BarClientView.exe";

        return new StreamMessageBean(dataEntity);
    }

    // 复制到云电脑
    public static StreamMessageBean getCopy2CloudBean(String info) {
        DataEntity dataEntity = new DataEntity();
        dataEntity.eventType = 7;
        dataEntity.info = info;

        return new StreamMessageBean(dataEntity);
    }

    /**
     * When no user is logged in, session and kedou stay null and the message carries only the
     * order number. streamBean must not be null, because its order number is read unconditionally.
     */
    public static StreamMessageBean getBusinessToken(StreamBean streamBean) {
        DataEntity dataEntity = new DataEntity();
        dataEntity.eventType = 2;
        UserBean userBean = LoginManager.getUser();
        if (userBean != null) {
            dataEntity.session = userBean.getToken();
            dataEntity.kedou = userBean.getKedouId();
        }
        dataEntity.order = streamBean.getDispatchOrderNo();
        return new StreamMessageBean(dataEntity);
    }

    // 剩余时间
    public static StreamMessageBean getStreamTimeBean(StreamTimeBean timeBean) {
        DataEntity dataEntity = new DataEntity();
        dataEntity.eventType = 3;
        dataEntity.payTime = timeBean.getPayTime();
        // Only paid time comes from timeBean. Free and svip time are always sent as 0, whatever
        // the bean holds.
        dataEntity.freeTime = 0;
        dataEntity.svipTime = 0;

        return new StreamMessageBean(dataEntity);
    }

    // 设置码率
    public static StreamMessageBean getAutoBitrate(boolean auto, int bitrate) {
        DataEntity dataEntity = new DataEntity();
        dataEntity.eventType = 8;
        dataEntity.auto = auto;
        dataEntity.startGrade = bitrate;
        return new StreamMessageBean(dataEntity);
    }

    public static StreamMessageBean getIsOriginTouchBean(boolean isOriginTouch) {
        DataEntity dataEntity = new DataEntity();
        dataEntity.eventType = 23;
        dataEntity.touch = isOriginTouch;
        return new StreamMessageBean(dataEntity);
    }

    // GET_RUNNING_GAMES
    public static StreamMessageBean getRunningGame() {
        DataEntity dataEntity = new DataEntity();
        dataEntity.eventType = 29;
        return new StreamMessageBean(dataEntity);
    }

    /**
     * Converts a percentage scale into an index from 0 to 6, one step for each 25 percent starting
     * at 100. For example, 175 becomes 3. Any value not listed, such as 120 or 0, falls to the
     * default and becomes 2, the same as 150.
     */
    public static StreamMessageBean getDpiSettingBean(int dpi) {
        DataEntity dataEntity = new DataEntity();
        dataEntity.eventType = 22;
        switch (dpi) {
            default:
                // 未知的缩放比例按 150 处理
                dpi = 2;
                break;
            case 100:
                dpi = 0;
                break;
            case 125:
                dpi = 1;
                break;
            case 150:
                dpi = 2;
                break;
            case 175:
                dpi = 3;
                break;
            case 200:
                dpi = 4;
                break;
            case 225:
                dpi = 5;
                break;
            case 250:
                dpi = 6;
                break;
        }
        dataEntity.dpi = dpi;
        return new StreamMessageBean(dataEntity);
    }

    public static StreamMessageBean getCpcInputPosition() {
        DataEntity dataEntity = new DataEntity();
        dataEntity.eventType = 27;
        return new StreamMessageBean(dataEntity);
    }

    public static StreamMessageBean getMachineName() {
        DataEntity dataEntity = new DataEntity();
        dataEntity.eventType = 28;
        return new StreamMessageBean(dataEntity);
    }


    /**
     * dataBean must not be null. Its exe name and package id are copied without checks.
     */
    public static StreamMessageBean getStartGameBean(GameToPcBean.DataBean dataBean) {
        DataEntity dataEntity = new DataEntity();
        dataEntity.eventType = 1;
        dataEntity.exeName = dataBean.getExeName();
        dataEntity.pkgID = dataBean.getPkgID();
        return new StreamMessageBean(dataEntity);
    }


    /**
     * closeKeyboard starts at 1 in every message. The boxed fields stay null unless a factory sets
     * them, while eventType is a primitive int and defaults to 0.
     */
    public static class DataEntity {

        private int eventType;
        private String info;
        private int closeKeyboard = 1;
        private String order;
        private Boolean delTaskMgr;
        private String exeName;
        private String session;
        private String kedou;
        private Integer payTime;
        private Integer svipTime;
        private Integer freeTime;
        private Boolean auto;
        private Integer startGrade;
        private Boolean touch;
        private Integer dpi;
        private Integer userType;
        private Integer pkgID;
        private String city;
        private String cityCode;
    }
}
