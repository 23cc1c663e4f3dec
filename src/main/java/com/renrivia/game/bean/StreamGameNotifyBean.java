/*
 * Models one notification in a streaming game session. Three strings select its meaning: type,
 * eventType and dataType. A list of DataInfo results may come with it, and the mouse, screen and
 * machine fields carry query details. Each is… predicate compares one of those strings with a
 * fixed literal. Because the literal comes first in equals, a null type or eventType makes the
 * matching predicates false instead of throwing.
 */
package com.renrivia.game.bean;

import java.util.List;

public class StreamGameNotifyBean {

    /**
     * city and cityCode are public, but this class reads them only in toString.
     */
    public String city;

    public String cityCode;

    String eventType;

    /**
     * id and dataType have getters but no setters in this class.
     */
    String id;
    String type;   //    "queryinfo": 通知类型 "exit_2":退出 2  "exit_3"：退出 3  "start_2"：开始2(表示可以开始第二个游戏)
    String pkgname;  //    "queryinfo": 游戏名字
    String pkgid;  // “queryinfo“:游戏包名
    String dataType;
    /**
     * Starts at -1 and has no setter here, so getGrade returns -1 unless the field is assigned
     * directly.
     */
    int grade = -1;  //评价星级

    List<DataInfo> data;

    // 数据传送
    String version; //数据版本

    // query info
    Integer dpi; //鼠标灵敏度
    /**
     * Boxed types let each query value be null when absent, and the getters pass that null
     * through, so callers must check before unboxing.
     */
    Double scale; //鼠标移动放大系数
    Integer screen_height;// 手机分辨率
    Integer mouse_y;// 鼠标移动 Y轴
    Integer mouse_x;// 鼠标移动 X轴
    Integer caret_y;// 鼠标点击 Y轴
    Integer caret_x;// 鼠标点击 X轴
    String machine_name;//连接计算机机器名

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * An exact string match, so "4" or "4.0.1" is not v4, and null gives false.
     */
    public boolean isV4() {
        return version != null && version.equals("4.0");
    }

    /**
     * isRequest and isRespond each test one exact dataType, so at most one is true, and a null or
     * other dataType makes both false.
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

    public String getDataType() {
        return dataType;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * getName and setName read and write pkgname. pkgid is a separate field with its own
     * accessors.
     */
    public String getName() {
        return pkgname;
    }

    public void setName(String pkgname) {
        this.pkgname = pkgname;
    }

    public String getPkgid() {
        return pkgid;
    }

    public void setPkgid(String pkgid) {
        this.pkgid = pkgid;
    }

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
     * Tests "hangup_2", a different value from the "hangup" that isHangup tests.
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
     * True when type is "cityinfo".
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
     * isGameReady and isStartCloudGame read eventType, not type. isStartCloudGame and isStartGame
     * both test "startgame" but on different fields, so one message can satisfy either, both or
     * neither.
     */
    public boolean isGameReady() {
        return "gameready".equals(eventType);
    }

    public boolean isStartCloudGame() {
        return "startgame".equals(eventType);
    }


    public List<DataInfo> getData() {
        return data;
    }

    public void setData(List<DataInfo> data) {
        this.data = data;
    }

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
     * Leaves out id, dataType and the query fields, and prints data through each DataInfo's own
     * toString.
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
     * One result entry in data (a success flag, message, game id and picture URL), with getters
     * only and no setters.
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
