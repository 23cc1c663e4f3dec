/*
 * Holds the menu bar reply as an envelope plus a nested DataBean. Unlike the start-game and ready
 * beans, every field here has a setter and none is filled at construction. A new instance
 * therefore holds 0 and null until set.
 */
package com.renrivia.game.bean;

/**
 * Reply to the cloud PC's menu bar query: client type and the bar settings.
 */
public class HostGameMemuBean {
    /**
     * This clientTyp is not read from StreamMessageBean. It stays 0 unless setClientTyp is called.
     */
    private int clientTyp;
    private String buinessLine;
    private String id;
    /**
     * data is null until set, so callers must set it before reading its fields.
     */
    private DataBean data;

    public int getClientTyp() {
        return clientTyp;
    }

    public void setClientTyp(int clientTyp) {
        this.clientTyp = clientTyp;
    }

    public String getBuinessLine() {
        return buinessLine;
    }

    public void setBuinessLine(String buinessLine) {
        this.buinessLine = buinessLine;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Menu bar settings.
     */
    public static class DataBean {
        /**
         * eventType is an int here, whereas the start-game and ready beans hold their eventType as
         * a String.
         */
        private int eventType;
        /**
         * city_id is an int, while channel_id is a String. The accessors keep the underscore in
         * their names, as in getCity_id.
         */
        private int city_id;
        private String ip;
        private String channel_id;
        private String mac;
        private int wire_type; // 1: 有线 2: 无线
        /**
         * client_type in the data is separate from clientTyp in the envelope, and setting one does
         * not change the other.
         */
        private int client_type;
        /**
         * show_switch_btn and closeKeyboard are ints, not booleans, and read 0 until set. This
         * class attaches no meaning to their values.
         */
        private int show_switch_btn;
        private int closeKeyboard;
        /**
         * An unset barclient_type reads 0, which is none of the values listed beside it.
         */
        private int barclient_type; // 1: 普通 2: 提示 3: 优化

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public int getWire_type() {
            return wire_type;
        }

        public void setWire_type(int wire_type) {
            this.wire_type = wire_type;
        }

        public int getClient_type() {
            return client_type;
        }

        public void setClient_type(int client_type) {
            this.client_type = client_type;
        }

        public int getShow_switch_btn() {
            return show_switch_btn;
        }

        public void setShow_switch_btn(int show_switch_btn) {
            this.show_switch_btn = show_switch_btn;
        }

        public int getCloseKeyboard() {
            return closeKeyboard;
        }

        public void setCloseKeyboard(int closeKeyboard) {
            this.closeKeyboard = closeKeyboard;
        }

        public int getBarclient_type() {
            return barclient_type;
        }

        public void setBarclient_type(int barclient_type) {
            this.barclient_type = barclient_type;
        }

    }
}
