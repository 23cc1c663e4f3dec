/*
 * Holds a quick-start payload: an upload URL and a list of launchable games. Each GamelistBean is
 * a list item bound to the game launcher layout and can be passed through Android's Parcelable
 * mechanism, writing and reading its fields in one fixed order. Two GamelistBean objects are equal
 * when their id matches.
 */
package com.renrivia.game.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrivia.game.R;
import com.renrivia.game.comm.BaseBindingAdapter;

import java.util.List;

public class QuickStartGameBean {


    private String uploadUrl;
    private List<GamelistBean> gamelist;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public List<GamelistBean> getGamelist() {
        return gamelist;
    }

    public void setGamelist(List<GamelistBean> gamelist) {
        this.gamelist = gamelist;
    }

    public static class GamelistBean extends BaseBindingAdapter.BindingItem implements Parcelable {
        @Override
        public int getLayoutId() {
            return R.layout.item_game_launcher;
        }

        /**
         * Equal when id matches, whatever gameId, name or flags hold; for any other type it falls
         * back to the superclass equals.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof GamelistBean) {
                GamelistBean bean = (GamelistBean) obj;
                return this.id == bean.getId();
            }

            return super.equals(obj);
        }

        /**
         * Leaves cacheKey at -1 and every other field at its default.
         */
        public GamelistBean() {
        }

        private boolean showReduceLogo;
        private boolean showIncreaseLogo;
        private boolean enableClick;
        private String backPicAddress;
        private int gameId;
        private String gameName;
        private int id;
        private int keyConfig;
        private String picAddress;
        private String processName;
        private String remark;

        private int priority;
        /**
         * Stays -1 until setCacheKey; the parcel carries it, so an unset value is still -1 after a
         * round trip.
         */
        private int cacheKey = -1;

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public boolean isEnableClick() {
            return enableClick;
        }

        public void setEnableClick(boolean enableClick) {
            this.enableClick = enableClick;
        }

        public int getCacheKey() {
            return cacheKey;
        }

        public void setCacheKey(int cacheKey) {
            this.cacheKey = cacheKey;
        }

        public boolean isShowReduceLogo() {
            return showReduceLogo;
        }

        public void setShowReduceLogo(boolean showReduceLogo) {
            this.showReduceLogo = showReduceLogo;
        }

        public boolean isShowIncreaseLogo() {
            return showIncreaseLogo;
        }

        public void setShowIncreaseLogo(boolean showIncreaseLogo) {
            this.showIncreaseLogo = showIncreaseLogo;
        }

        public String getBackPicAddress() {
            return backPicAddress;
        }

        public void setBackPicAddress(String backPicAddress) {
            this.backPicAddress = backPicAddress;
        }

        public int getGameId() {
            return gameId;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public String getGameName() {
            return gameName;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getKeyConfig() {
            return keyConfig;
        }

        public void setKeyConfig(int keyConfig) {
            this.keyConfig = keyConfig;
        }

        public String getPicAddress() {
            return picAddress;
        }

        public void setPicAddress(String picAddress) {
            this.picAddress = picAddress;
        }

        public String getProcessName() {
            return processName;
        }

        public void setProcessName(String processName) {
            this.processName = processName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: string, int, string, int,
         * int, three strings, three bytes, then two ints. A change to the order or types in one
         * method must be mirrored in the other, or later fields read the wrong data. Booleans come
         * back true for any non-zero byte.
         */
        protected GamelistBean(Parcel in) {
            backPicAddress = in.readString();
            gameId = in.readInt();
            gameName = in.readString();
            id = in.readInt();
            keyConfig = in.readInt();
            picAddress = in.readString();
            processName = in.readString();
            remark = in.readString();
            showReduceLogo = in.readByte() != 0;
            showIncreaseLogo = in.readByte() != 0;
            enableClick = in.readByte() != 0;
            priority = in.readInt();
            cacheKey = in.readInt();
        }

        /**
         * Booleans are written as byte 1 or 0, e.g. enableClick true becomes 1 and reads back as
         * true.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(backPicAddress);
            dest.writeInt(gameId);
            dest.writeString(gameName);
            dest.writeInt(id);
            dest.writeInt(keyConfig);
            dest.writeString(picAddress);
            dest.writeString(processName);
            dest.writeString(remark);
            dest.writeByte((byte) (showReduceLogo ? 1 : 0));
            dest.writeByte((byte) (showIncreaseLogo ? 1 : 0));
            dest.writeByte((byte) (enableClick ? 1 : 0));
            dest.writeInt(priority);
            dest.writeInt(cacheKey);
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this to rebuild GamelistBean objects and arrays from a Parcel;
         * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
         * array of nulls of the given size.
         */
        public static final Creator<GamelistBean> CREATOR = new Creator<GamelistBean>() {
            @Override
            public GamelistBean createFromParcel(Parcel in) {
                return new GamelistBean(in);
            }

            @Override
            public GamelistBean[] newArray(int size) {
                return new GamelistBean[size];
            }
        };
    }
}
