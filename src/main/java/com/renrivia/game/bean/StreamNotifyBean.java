/*
 * Holds one notification received from the streaming side. Most predicates compare the type string
 * against a fixed literal; two compare eventType instead, and isV4, isRequest and isRespond read
 * version and dataType. Each comparison either puts the literal first or checks for null, so a
 * missing field gives false instead of throwing. The position, caret, screen and machine-name
 * fields carry reply values and are read through plain getters. toString prints only the routing
 * fields and data.
 */
package com.renrivia.game.bean;

public class StreamNotifyBean {

    public String city;

    public String cityCode;

    /**
     * Starts at -1, so getGrade returns -1 when no grade was ever set.
     */
    int grade = -1;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The match is exact: "4" or "4.00" gives false, and so does a null version.
     */
    public boolean isV4() {
        return version != null && version.equals("4.0");
    }

    /**
     * The comparison is case-sensitive, so "Request" counts as neither a request nor a respond. A
     * null dataType is also neither.
     */
    public boolean isRequest() {
        return dataType != null && dataType.equals("request");
    }

    public boolean isRespond() {
        return dataType != null && dataType.equals("respond");
    }

    public String getId() {
        return id;
    }

    String id;

    String dataType;

    String eventType;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    String version;

    /**
     * 消息类型，如 startgame、queryinfo、exit_2 ~ exit_5、start_2、hangup、hangup_2、exit、check、switch、
     * game_start、game_exit
     */
    String type;

    public String getType() {
        return type;
    }

    String pkgname;

    /**
     * Reads pkgname, despite the shorter name. setName writes the same field.
     */
    public String getName() {
        return pkgname;
    }

    public void setName(String name) {
        this.pkgname = name;
    }

    public String getPkgid() {
        return pkgid;
    }

    public void setPkgid(String pkgid) {
        this.pkgid = pkgid;
    }

    String pkgid;

    public int getGrade() {
        return grade;
    }

    public boolean isQueryInfo() {
        return "queryinfo".equals(type);
    }

    public boolean isExit2() {
        return "exit_2".equals(type);
    }

    public boolean isExit3() {
        return "exit_3".equals(type);
    }

    public boolean isExit4() {
        return "exit_4".equals(type);
    }

    public boolean isExit5() {
        return "exit_5".equals(type);
    }

    public boolean isStart2() {
        return "start_2".equals(type);
    }

    public boolean isHangup() {
        return "hangup".equals(type);
    }

    /**
     * Matches only "hangup_2". The plain "hangup" type is tested separately by isHangup.
     */
    public boolean isHngup_2Exit() {
        return "hangup_2".equals(type);
    }

    public boolean isExit() {
        return "exit".equals(type);
    }

    public boolean isSwitchBackground() {
        return "switch".equals(type);
    }

    public boolean isStartGame() {
        return "startgame".equals(type);
    }

    public boolean isGrade() {
        return "grade".equals(type);
    }

    public boolean isCheck() {
        return "check".equals(type);
    }

    public boolean isEdit() {
        return "edit".equals(type);
    }

    /**
     * Tests for the type literal "cityinfo".
     */
    public boolean isRemoteLogin() {
        return "cityinfo".equals(type);
    }

    public boolean isGetQueryBarInfo() {
        return "querybarinfo".equals(type);
    }

    public boolean isRemoteMousePos() {
        return "remote_mouse_pos".equals(type);
    }

    public boolean isRemoteMachineName() {
        return "remote_machine_name".equals(type);
    }

    public boolean isGameStart() {
        return "game_start".equals(type);
    }

    public boolean isGameExit() {
        return "game_exit".equals(type);
    }

    public boolean isRunningGames() {
        return "running_games".equals(type);
    }

    /**
     * This and isStartCloudGame read eventType, not type. A message whose type is "startgame"
     * satisfies isStartGame but fails isStartCloudGame unless its eventType is also "startgame".
     */
    public boolean isGameReady() {
        return "gameready".equals(eventType);
    }

    public boolean isStartCloudGame() {
        return "startgame".equals(eventType);
    }

    public DataInfo getData() {
        return data;
    }

    public void setData(DataInfo data) {
        this.data = data;
    }

    DataInfo data;

    /**
     * These fields are boxed and stay null when absent. A caller that unboxes a getter result into
     * an int or double will throw NullPointerException on a message that lacks the field.
     */
    Integer dpi;
    Double scale;
    Integer screen_height;
    Integer mouse_y;
    Integer mouse_x;
    Integer caret_y;
    Integer caret_x;
    String machine_name;

    public Integer getDpi() {
        return dpi;
    }

    public void setDpi(Integer dpi) {
        this.dpi = dpi;
    }

    public Double getScale() {
        return scale;
    }

    public void setScale(Double scale) {
        this.scale = scale;
    }

    public Integer getScreen_height() {
        return screen_height;
    }

    public void setScreen_height(Integer screen_height) {
        this.screen_height = screen_height;
    }

    public Integer getMouse_y() {
        return mouse_y;
    }

    public void setMouse_y(Integer mouse_y) {
        this.mouse_y = mouse_y;
    }

    public Integer getMouse_x() {
        return mouse_x;
    }

    public void setMouse_x(Integer mouse_x) {
        this.mouse_x = mouse_x;
    }

    public Integer getCaret_y() {
        return caret_y;
    }

    public void setCaret_y(Integer caret_y) {
        this.caret_y = caret_y;
    }

    public Integer getCaret_x() {
        return caret_x;
    }

    public void setCaret_x(Integer caret_x) {
        this.caret_x = caret_x;
    }

    public String getMachine_name() {
        return machine_name;
    }

    public void setMachine_name(String machine_name) {
        this.machine_name = machine_name;
    }

    /**
     * Leaves out id, dataType, dpi, scale, the screen, mouse and caret fields, and machine_name.
     */
    @Override
    public String toString() {
        return "StreamNotifyBean{" +
                "type='" + type + '\'' +
                ", pkgname='" + pkgname + '\'' +
                ", pkgid='" + pkgid + '\'' +
                ", grade=" + grade +
                ", city='" + city + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", eventType='" + eventType + '\'' +
                ", version='" + version + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * result and gameId are primitives, so a missing value reads as false or 0. That is
     * indistinguishable from an explicit false or 0.
     */
    public static class DataInfo {

        boolean result;
        String message;
        int gameId;
        String picUrl;

        public String getMessage() {
            return message;
        }

        public boolean isResult() {
            return result;
        }

        public int getGameId() {
            return gameId;
        }

        public String getPicUrl() {
            return picUrl;
        }

        @Override
        public String toString() {
            return "DataInfo{" +
                    "result=" + result +
                    ", message='" + message + '\'' +
                    ", gameId=" + gameId +
                    ", picUrl='" + picUrl + '\'' +
                    '}';
        }
    }
}
