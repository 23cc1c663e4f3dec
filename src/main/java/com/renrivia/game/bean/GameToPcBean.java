/*
 * Packages a request naming a game package and its exe name, together with order and start
 * settings, and makes it Parcelable so it can pass between Android components. The outer bean
 * carries a business line string, a client type and one DataBean. Each class writes its fields to
 * a Parcel, and its Parcel constructor reads them back in exactly the same order. The nested
 * DataBean is written through writeParcelable.
 */
package com.renrivia.game.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GameToPcBean implements Parcelable {
    /**
     * These defaults apply only to beans built by a normal constructor. The Parcel constructor
     * overwrites both with the parcelled values.
     */
    private String buinessLine = "NetApply";
    private int clientTyp = 2;
    private DataBean data;

    /**
     * Leaves data null. writeParcelable then writes a null marker, and readParcelable restores
     * null.
     */
    public GameToPcBean() {
    }

    /**
     * Creates the DataBean with its defaults: eventType 1, orderType 1, orderStartType 1,
     * gameStartType 0 and gameInfoUrl null. Only the package id and exe name are set here.
     */
    public GameToPcBean(int pkgID, String exeName) {
        data = new DataBean();
        data.pkgID = pkgID;
        data.exeName = exeName;
    }

    /**
     * Builds on the two-argument form, then overwrites the order type, both start types and the
     * info URL. Of the DataBean defaults, only eventType survives.
     */
    public GameToPcBean(int pkgID, String exeName, int orderType, int gameStartType, int orderStartType, String gameInfoUrl) {
        this(pkgID, exeName);
        data.setOrderType(orderType);
        data.setGameStartType(gameStartType);
        data.setOrderStartType(orderStartType);
        data.setGameInfoUrl(gameInfoUrl);
    }

    public String getBuinessLine() {
        return buinessLine;
    }

    public void setBuinessLine(String buinessLine) {
        this.buinessLine = buinessLine;
    }

    public int getClientTyp() {
        return clientTyp;
    }

    public void setClientTyp(int clientTyp) {
        this.clientTyp = clientTyp;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Reads in the order writeToParcel writes: string, int, then the nested DataBean through its
     * own class loader.
     */
    protected GameToPcBean(Parcel in) {
        buinessLine = in.readString();
        clientTyp = in.readInt();
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(buinessLine);
        dest.writeInt(clientTyp);
        dest.writeParcelable(data, flags);
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<GameToPcBean> CREATOR = new Creator<GameToPcBean>() {
        @Override
        public GameToPcBean createFromParcel(Parcel in) {
            return new GameToPcBean(in);
        }

        @Override
        public GameToPcBean[] newArray(int size) {
            return new GameToPcBean[size];
        }
    };

    public static class DataBean implements Parcelable {
        /**
         * 事件ID
         */
        private int eventType = 1;
        /**
         * 游戏包ID
         */
        private int pkgID;

        /**
         * 游戏的exe名称
         */
        private String exeName;

        /**
         * 预约类型
         */
        private int orderType = 1;

        /**
         * 预约启动类型，默认1
         */
        private int orderStartType = 1;

        /**
         * 游戏启动类型
         */
        private int gameStartType;

        /**
         * 账号预约信息记录 名称的URL
         */
        private String gameInfoUrl;

        public String getGameInfoUrl() {
            return gameInfoUrl;
        }

        public void setGameInfoUrl(String gameInfoUrl) {
            this.gameInfoUrl = gameInfoUrl;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getOrderStartType() {
            return orderStartType;
        }

        public void setOrderStartType(int orderStartType) {
            this.orderStartType = orderStartType;
        }

        public int getGameStartType() {
            return gameStartType;
        }

        public void setGameStartType(int gameStartType) {
            this.gameStartType = gameStartType;
        }

        public int getEventType() {
            return eventType;
        }

        public void setEventType(int eventType) {
            this.eventType = eventType;
        }

        public int getPkgID() {
            return pkgID;
        }

        public void setPkgID(int pkgID) {
            this.pkgID = pkgID;
        }

        public String getExeName() {
            return exeName;
        }

        public void setExeName(String exeName) {
            this.exeName = exeName;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order puts gameStartType before orderStartType, unlike the field
            // declarations. The Parcel constructor below must keep this same order, or values land
            // in the wrong fields.
            dest.writeInt(this.eventType);
            dest.writeInt(this.pkgID);
            dest.writeString(this.exeName);
            dest.writeInt(this.orderType);
            dest.writeInt(this.gameStartType);
            dest.writeInt(this.orderStartType);
            dest.writeString(this.gameInfoUrl);
        }

        public DataBean() {
        }

        /**
         * Mirrors writeToParcel field for field: eventType, pkgID, exeName, orderType,
         * gameStartType, orderStartType, gameInfoUrl.
         */
        protected DataBean(Parcel in) {
            this.eventType = in.readInt();
            this.pkgID = in.readInt();
            this.exeName = in.readString();
            this.orderType = in.readInt();
            this.gameStartType = in.readInt();
            this.orderStartType = in.readInt();
            this.gameInfoUrl = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
